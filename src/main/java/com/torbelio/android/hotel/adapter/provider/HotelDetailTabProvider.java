/*
 * Shows a row of section tabs inside a RecyclerView list and keeps it in step with the list. Each
 * tab index matches an index in the data's list of section-header positions. Picking a tab
 * smooth-scrolls so that header lands just below a sticky top margin, and scrolling the list moves
 * the tab indicator to the section under that margin. An adapter observer shifts the stored header
 * positions on insert, remove and move, and the searches rely on that list staying ascending.
 * isScrolled is shared state: a tab pick scrolls only while the list is idle, and indicator
 * updates run only while it is not.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelDetailTab;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import java.util.Collections;
import java.util.Iterator;
import java.util.WeakHashMap;

public class HotelDetailTabProvider extends BaseItemProvider<HotelDetailTab, BaseViewHolder> {

    /**
     * Holds every TabLayout that has been set up, with the adapter position it was bound at. Weak
     * keys let a layout be collected once nothing else refers to it, and presence in the map tells
     * convert the layout already has its tabs and listener.
     */
    private WeakHashMap<TabLayout, Integer> mTabLayoutMap = new WeakHashMap<>();
    /**
     * True while the RecyclerView is dragging or settling; it is written only by
     * onScrollStateChanged.
     */
    private boolean isScrolled;
    /**
     * The data from the latest bind; the observer edits its position list in place, and the
     * observer and listeners do nothing until the first bind.
     */
    private HotelDetailTab mTabData;
    /**
     * Pixel height of the area kept clear at the top, 100dp plus the status bar, used both as the
     * scroll offset and as the y coordinate for finding the top item.
     */
    private int STICKY_TOP_MARGIN = DensityUtil.dip2px(100) + DimenCons.STATUS_BAR_HEIGHT;

    public HotelDetailTabProvider(RecyclerView.Adapter adapter) {
        // The observer keeps each stored header position pointing at the same item after the
        // adapter changes.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (mTabData == null) {
                    return;
                }
                int headSize = CollectionUtil.size(mTabData.getPoistionList());
                if (headSize > 0) {
                    // Headers at or after the insert point move down by itemCount. Example:
                    // headers [3,8,12] with 2 items inserted at 8 gives start index 1 and the list
                    // [3,10,14].
                    int headerLayoutIndex = findHeaderIndexOrNext(positionStart);
                    if (headerLayoutIndex == -1) {
                        return;
                    }
                    for (int i = headerLayoutIndex; i < headSize; i++) {
                        mTabData.getPoistionList().set(i, mTabData.getPoistionList().get(i) + itemCount);
                    }
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (mTabData == null) {
                    return;
                }
                int headSize = CollectionUtil.size(mTabData.getPoistionList());
                if (headSize > 0) {
                    // Walks the removed range from its end backward and drops any header inside
                    // it, while localItemCount tracks how many entries remain.
                    int end = positionStart + itemCount;
                    int localItemCount = headSize;
                    for (int i = end - 1; i >= positionStart; i--) {
                        int headerLayoutIndex = findHeaderIndex(i);
                        if (headerLayoutIndex == -1) {
                            continue;
                        }
                        mTabData.getPoistionList().remove(headerLayoutIndex);
                        localItemCount--;
                    }
                    // Clamped so the shift loop below never gets a negative bound.
                    localItemCount = localItemCount >= 0 ? localItemCount : 0;

                    // Headers after the removed block move up by itemCount. Example: headers
                    // [3,8,12] with 2 items removed at 7 drops 8, leaving [3,12], then 12 becomes
                    // 10, giving [3,10].
                    int headerLayoutIndex = findHeaderIndexOrNext(end);
                    if (headerLayoutIndex == -1) {
                        return;
                    }
                    for (int i = headerLayoutIndex; i < localItemCount; i++) {
                        mTabData.getPoistionList().set(i, mTabData.getPoistionList().get(i) - itemCount);
                    }
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (mTabData == null) {
                    return;
                }
                int headSize = mTabData.getPoistionList().size();
                if (headSize > 0) {
                    // In a forward move, headers inside the moved block shift by the distance
                    // moved, and headers between the block and the target shift back by itemCount.
                    // The loop stops at the first header in neither range. Example: headers
                    // [2,5,9] with 2 items moved from 1 to 6 become [7,3,9], then after sorting
                    // [3,7,9].
                    if (fromPosition < toPosition) {
                        int headerLayoutIndex = findHeaderIndexOrNext(fromPosition);
                        if (headerLayoutIndex == -1) {
                            return;
                        }
                        for (int i = headerLayoutIndex; i < headSize; i++) {
                            int headerViewPosition = mTabData.getPoistionList().get(i);
                            if (headerViewPosition >= fromPosition && headerViewPosition < fromPosition + itemCount) {
                                mTabData.getPoistionList().set(i, headerViewPosition + (toPosition - fromPosition));
                            } else if (headerViewPosition >= fromPosition + itemCount
                                    && headerViewPosition <= toPosition) {
                                mTabData.getPoistionList().set(i, headerViewPosition - itemCount);
                            } else {
                                break;
                            }
                        }
                        // Sorted once after the loop so the list stays ascending for the searches.
                        Collections.sort(mTabData.getPoistionList());
                    } else {
                        // In a backward move, headers inside the block shift back by the distance
                        // and headers from toPosition to fromPosition shift forward by itemCount.
                        // Each changed entry is put back in order straight away.
                        int headerLayoutIndex = findHeaderIndexOrNext(toPosition);
                        if (headerLayoutIndex == -1) {
                            return;
                        }
                        for (int i = headerLayoutIndex; i < headSize; i++) {
                            int headerViewPosition = mTabData.getPoistionList().get(i);
                            if (headerViewPosition >= fromPosition && headerViewPosition < fromPosition + itemCount) {
                                mTabData.getPoistionList().set(i, headerViewPosition + (toPosition - fromPosition));
                                sortHeaderAtIndex(i);
                            } else if (headerViewPosition >= toPosition && headerViewPosition <= fromPosition) {
                                mTabData.getPoistionList().set(i, headerViewPosition + itemCount);
                                sortHeaderAtIndex(i);
                            } else {
                                break;
                            }
                        }
                    }
                }
            }

            /**
             * when move item positions, the header layout position is changed
             */
            private void sortHeaderAtIndex(int headerViewIndex) {
                // Takes the entry out and inserts it before the first header whose position is at
                // least its own, or appends it when all are smaller, so the list stays ascending.
                int headerViewPosition = mTabData.getPoistionList().remove(headerViewIndex);
                int newHeaderIndex = findHeaderIndexOrNext(headerViewPosition);
                if (newHeaderIndex != -1) {
                    mTabData.getPoistionList().add(newHeaderIndex, headerViewPosition);
                } else {
                    mTabData.getPoistionList().add(headerViewPosition);
                }
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.qh_item_hotel_detail_tab;
    }

    @Override
    public void convert(final BaseViewHolder helper, HotelDetailTab data, int position) {


        // Replaced on every bind, so the observer, the tab listener and the scroll listener all
        // work on the most recent data.
        mTabData = data;

        TabLayout tabLayout = helper.getView(R.id.tablayout);

        LogMgr.d("TabLayout", "bottom = " + tabLayout.getBottom());
        LogMgr.d("TabLayout", helper.itemView.toString());

        // A layout seen before is left as it is, so listeners are never stacked on a recycled view
        // and its tabs are not rebuilt on rebind.
        if (!mTabLayoutMap.containsKey(tabLayout)) {
            //初始化tab

            tabLayout.removeAllTabs();
            for (String title : data.getTilteList()) {
                tabLayout.addTab(tabLayout.newTab()
                        .setText(title));
            }

            // Recording the layout here is what makes later binds skip this block.
            mTabLayoutMap.put(tabLayout, position);

            RecyclerView recyclerView = helper.getAdapter().getRecyclerView();

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    callbackOnTabSelected(tab, recyclerView);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    LogMgr.d("TabLayout", "onTabReselected");
                    // Tapping the current tab runs the same path again, scrolling back to the
                    // start of its section.
                    onTabSelected(tab);
                }
            });
            // The one shared scroll listener is added for each newly set-up layout.
            recyclerView.addOnScrollListener(onScrollListener);
        }

    }

    private void callbackOnTabSelected(TabLayout.Tab tab, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int pos = tab.getPosition();
        LogMgr.d("TabLayout", "onTabSelected pos = " + pos);
        // The tab index is saved on the data before any scroll is tried.
        mTabData.setSelectedPosition(tab.getPosition());
        // A selection made while the list is still moving starts no smooth scroll.
        if (!isScrolled) {
            TopSmoothScroller topSmoothScroller = new TopSmoothScroller(recyclerView.getContext());
            // The tab index is used directly as an index into the header positions, so each tab
            // must have a matching entry.
            topSmoothScroller.setTargetPosition(mTabData.getPoistionList().get(pos));
            // The offset stops the header STICKY_TOP_MARGIN pixels below the top instead of flush
            // with it.
            topSmoothScroller.setOffset(STICKY_TOP_MARGIN);
            layoutManager.startSmoothScroll(topSmoothScroller);
        }
    }


    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LogMgr.e("TabLayout", "onScrolled");

            if (mTabData == null || CollectionUtil.isEmpty(mTabData.getPoistionList())) {
                return;
            }
            if (CollectionUtil.isEmpty(mTabLayoutMap)) {
                return;
            }

            // Indicator updates happen only while the list is moving.
            if (isScrolled) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // The child just below the top margin counts as the top item, and its position
                // comes from its tag. This skips rows that have scrolled under the margin; when no
                // child is there, the first visible position is used.
                View topChild = recyclerView.findChildViewUnder(10.f, STICKY_TOP_MARGIN + 2);
                if (topChild != null) {
                    findFirstVisibleItemPosition = (int) topChild.getTag(R.id.tag_recycler_view);
                }

                LogMgr.e("onScrolled  " + "top:" + findFirstVisibleItemPosition + " bottom:" + findLastVisibleItemPosition);

                int poistionListSize = mTabData.getPoistionList().size();


                int bottomPosition = mTabData.getPoistionList().get(poistionListSize - 1);

                int topPosition = mTabData.getPoistionList().get(0);

                // Above the first header the indicator is left where it is.
                if (findFirstVisibleItemPosition < topPosition) {
                    return;
                }

                // Defaults to the last tab when the top item is at or past the last header.
                int tabPosition = poistionListSize - 1;

                if (findFirstVisibleItemPosition < bottomPosition) {
                    tabPosition = 0;
                    if (findFirstVisibleItemPosition >= topPosition) {
                        // Looks for i with header[i] <= top < header[i+1]. Example: headers
                        // [3,10,20] with top 12 gives tab 1, top 25 keeps tab 2, and top 2 has
                        // already returned.
                        for (int i = 0; i < poistionListSize - 1; i++) {

                            if (findFirstVisibleItemPosition == mTabData.getPoistionList().get(i)) {
                                tabPosition = i;
                                break;
                            } else if (findFirstVisibleItemPosition > mTabData.getPoistionList()
                                    .get(i) && findFirstVisibleItemPosition < mTabData.getPoistionList()
                                    .get(i + 1)) {
                                tabPosition = i;
                                break;
                            }
                        }
                    }
                }

                LogMgr.e("onScrolled  " + "top:" + findFirstVisibleItemPosition + " bottom:" + findLastVisibleItemPosition
                        + "  pos:" + tabPosition);

                // Every tracked layout gets the same indicator position.
                Iterator<TabLayout> iterator = mTabLayoutMap.keySet().iterator();
                while (iterator.hasNext()) {
                    TabLayout tabLayout = iterator.next();
                    tabLayout.setScrollPosition(tabPosition, 0, true);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LogMgr.e("TabLayout", "onScrollStateChanged newState = " + newState);
            // Any state other than idle counts as scrolling.
            isScrolled = newState == RecyclerView.SCROLL_STATE_IDLE ? false : true;

        }
    };

    @Override
    public int viewType() {
        // View type id that the adapter uses to send items to this provider.
        return 7;
    }

    /**
     * Exact binary search over the ascending header positions, returning -1 when the position is
     * not a header.
     */
    private int findHeaderIndex(int position) {
        if (mTabData == null || CollectionUtil.isEmpty(mTabData.getPoistionList())) {
            return -1;
        }
        int low = 0;
        int high = mTabData.getPoistionList().size() - 1;
        while (low <= high) {
            int middle = (low + high) / 2;
            if (mTabData.getPoistionList().get(middle) > position) {
                high = middle - 1;
            } else if (mTabData.getPoistionList().get(middle) < position) {
                low = middle + 1;
            } else {
                return middle;
            }
        }
        return -1;
    }

    /**
     * Finds the index of the header at the given position, or of the first header after it; -1 if none.
     */
    private int findHeaderIndexOrNext(int position) {
        // A lower-bound search: stepping left whenever the previous entry already qualifies makes
        // it return the first match. Example: [3,10,14] with 8 checks index 1, finds 3 < 8 before
        // it and 10 >= 8, so it returns 1; 15 gives -1.
        if (mTabData == null || CollectionUtil.isEmpty(mTabData.getPoistionList())) {
            return -1;
        }
        int low = 0;
        int high = mTabData.getPoistionList().size() - 1;
        while (low <= high) {
            int middle = (low + high) / 2;
            if (middle > 0 && mTabData.getPoistionList().get(middle - 1) >= position) {
                high = middle - 1;
                continue;
            }
            if (mTabData.getPoistionList().get(middle) < position) {
                low = middle + 1;
            } else {
                return middle;
            }
        }
        return -1;
    }


    /**
     * Smooth scroller that aligns the target's start with the list start and then adds a fixed
     * pixel offset.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {

        private int offset;

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int
                boxEnd, int snapPreference) {
            // With SNAP_TO_START the base result lines the view's start up with boxStart; adding
            // offset stops the view that many pixels lower. Example: an offset of 300 leaves the
            // header 300px below the top.
            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + offset;
        }
    }
}
