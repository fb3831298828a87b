/*
 * Drives a row of tabs inside a RecyclerView list, where each tab maps to the adapter position of
 * a section header. Those positions are kept in ascending order in the bound item's position list.
 * An adapter observer keeps the positions in step as rows are inserted, removed or moved, using
 * two binary searches over the list. Selecting a tab smooth-scrolls its header to just below a
 * sticky band at the top, and a scroll listener works out which section sits under that band and
 * moves every bound TabLayout's indicator to match. The isScrolled flag, set from the scroll
 * state, decides which path acts: tab taps scroll only when the list is idle, and indicator
 * updates run only while it moves.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailTab;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import java.util.Collections;
import java.util.WeakHashMap;

public class HotelDetailTabProvider extends BaseItemProvider<HotelDetailTab, BaseViewHolder> {

    //top using sticky
    private int STICKY_TOP_MARGIN = DensityUtil.dip2px(100) + DimenCons.STATUS_BAR_HEIGHT;
    /**
     * The bound tab item, captured in convert. Its position list is the shared state that the
     * observer edits in place and that the scroll and tab code read. Until the first bind it is
     * null, and the observer callbacks, both searches and onScrolled return early.
     */
    private HotelDetailTab mTabData;
    /**
     * Weak keys let TabLayouts that are no longer referenced drop out. Membership marks a
     * TabLayout whose tabs and listeners are already set up.
     */
    private WeakHashMap<TabLayout, Integer> mTabLayoutMap = new WeakHashMap<>();

    public HotelDetailTabProvider(RecyclerView.Adapter adapter) {
        // Structural changes to the adapter are mirrored onto the header positions so that tab
        // taps keep targeting the right rows.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (mTabData == null) {
                    return;
                }
                int size = CollectionUtil.size(mTabData.getPoistionList());
                if (size > 0) {
                    // Finds the first header at or after the insertion point; it and every later
                    // header move down by itemCount. Example: headers [3, 10, 20] with 2 rows
                    // inserted at 10 give [3, 12, 22], since a header sitting at positionStart is
                    // pushed along.
                    int headerIndex = findHeaderIndexOrNext(positionStart);
                    while (headerIndex != -1 && headerIndex < size) {
                        mTabData.getPoistionList().set(headerIndex, mTabData.getPoistionList().get(headerIndex) + itemCount);
                        headerIndex++;
                    }
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (mTabData == null) {
                    return;
                }
                int size = CollectionUtil.size(mTabData.getPoistionList());
                if (size > 0) {
                    // Each removed position that is exactly a header has its entry dropped, and
                    // size is reduced to match for the shifting loop below.
                    for (int i = positionStart + itemCount - 1; i >= positionStart; i--) {
                        int index = findHeaderIndex(i);
                        if (index != -1) {
                            mTabData.getPoistionList().remove(index);
                            size--;
                        }
                    }
                    // Headers after the removed block shift up by itemCount. Example: headers [3,
                    // 10, 20] with rows 9 and 10 removed lose 10, then 20 becomes 18, giving [3,
                    // 18].
                    int headerIndex = findHeaderIndexOrNext(positionStart + itemCount);
                    while (headerIndex != -1 && headerIndex < size) {
                        mTabData.getPoistionList().set(headerIndex, mTabData.getPoistionList().get(headerIndex) - itemCount);
                        headerIndex++;
                    }
                }

            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (mTabData == null) {
                    return;
                }
                int size = mTabData.getPoistionList().size();
                if (size > 0) {
                    if (fromPosition < toPosition) {
                        //全部向上移动
                        int headerIndex = findHeaderIndexOrNext(fromPosition);
                        //当前位置是头部需要向当前位置toPosition移动
                        while (headerIndex != -1 && headerIndex < size) {
                            // Headers are visited from the lower bound of fromPosition. Those
                            // inside the moved block jump by the move distance, those between the
                            // block's end and toPosition slide up by itemCount, and the first
                            // header outside both ends the loop. Example: headers [2, 5, 9] with 1
                            // row moved from 2 to 5 give 2→5 and 5→4, then 9 stops the loop.
                            int curItemPos = mTabData.getPoistionList().get(headerIndex);
                            if (curItemPos >= fromPosition && curItemPos < fromPosition + itemCount) {
                                int offset = toPosition - fromPosition;
                                int newPos = curItemPos + offset;
                                mTabData.getPoistionList().set(headerIndex, newPos);
                            } else if (curItemPos >= fromPosition + itemCount && curItemPos <= toPosition) {
                                int newPos = curItemPos - itemCount;
                                mTabData.getPoistionList().set(headerIndex, newPos);
                            } else {
                                break;
                            }
                            headerIndex++;
                        }
                        // Block headers can now be larger than the shifted ones, so the list is
                        // re-sorted to restore the ascending order both binary searches rely on.
                        // In the example above this yields [4, 5, 9].
                        Collections.sort(mTabData.getPoistionList());
                    } else {
                        //全部向下移动
                        int headerIndex = findHeaderIndexOrNext(toPosition);
                        //当前位置是头部需要向当前位置toPosition移动
                        while (headerIndex != -1 && headerIndex < size) {
                            // Scanning starts at the lower bound of toPosition. Block headers move
                            // back by the distance, and headers from toPosition through
                            // fromPosition move down by itemCount; each changed value is then
                            // reinserted in order by sortHeaderAtIndex.
                            int curItemPos = mTabData.getPoistionList().get(headerIndex);
                            if (curItemPos >= fromPosition && curItemPos < fromPosition + itemCount) {
                                int offset = toPosition - fromPosition;
                                int newPos = curItemPos + offset;
                                mTabData.getPoistionList().set(headerIndex, newPos);
                                sortHeaderAtIndex(headerIndex);
                            } else if (curItemPos >= toPosition && curItemPos <= fromPosition) {
                                int newPos = curItemPos + itemCount;
                                mTabData.getPoistionList().set(headerIndex, newPos);
                                sortHeaderAtIndex(headerIndex);
                            } else {
                                break;
                            }
                            headerIndex++;
                        }
                    }
                }
            }

            private void sortHeaderAtIndex(int headerIndex) {
                // Takes the value out and puts it back before the first remaining header that is
                // not smaller, or at the end when none is, so the list stays ascending after one
                // value changes.
                int curItemPos = mTabData.getPoistionList().remove(headerIndex);
                headerIndex = findHeaderIndexOrNext(curItemPos);
                if(headerIndex != -1){
                    mTabData.getPoistionList().add(headerIndex,curItemPos);
                }else{
                    mTabData.getPoistionList().add(curItemPos);
                }
            }
        });
    }

    /** using binary search */
    private int findHeaderIndex(int position) {
        if (mTabData == null) {
            return -1;
        }

        if (CollectionUtil.isEmpty(mTabData.getPoistionList())) {
            return -1;
        }

        // Exact-match binary search over the ascending list. It returns the list index of the
        // header at position, or -1 when position is not a header. Example: in [3, 10, 20], 10
        // gives 1 and 11 gives -1.
        int left = 0;
        int right = mTabData.getPoistionList().size() - 1;
        while (left <= right) {
            int mid = (left + right) / 2;
            if (mTabData.getPoistionList().get(mid) > position) {
                right = mid - 1;
            } else if (mTabData.getPoistionList().get(mid) < position) {
                left = mid + 1;
            } else {
                return mid;
            }
        }
        return -1;
    }

    /**
     * Lower-bound search that returns the index of the first header whose position is at least
     * position. It returns -1 when every header is smaller or there is no data. Example: in [3,
     * 10, 20], both 4 and 10 give 1, and 21 gives -1.
     */
    private int findHeaderIndexOrNext(int position) {
        if (mTabData == null) {
            return -1;
        }

        if (CollectionUtil.isEmpty(mTabData.getPoistionList())) {
            return -1;
        }

        int left = 0;
        int right = mTabData.getPoistionList().size() - 1;
        while (left <= right) {
            int mid = (left + right) / 2;
            // Moves left while the previous entry already meets the bound, so the mid finally
            // returned is the first qualifying index, not just any of them.
            if (mid > 0 && mTabData.getPoistionList().get(mid - 1) >= position) {
                right = mid - 1;
            } else if (mTabData.getPoistionList().get(mid) < position) {
                left = mid + 1;
            } else {
                return mid;
            }
        }
        return -1;
    }

    /**
     * True while the RecyclerView is dragging or settling and false once it is idle. It is written
     * by the scroll listener and read by onScrolled and by tab selection.
     */
    private boolean isScrolled;
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LogMgr.e("TabLayout", "onScrollStateChanged newState = " + newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isScrolled = false;
            } else {
                isScrolled = true;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LogMgr.e("TabLayout", "onScrolled");
            if (mTabData == null || CollectionUtil.isEmpty(mTabData.getPoistionList()) || CollectionUtil.isEmpty(mTabLayoutMap)) {
                return;
            }
            //插入新的数据也会回调到该方法, 该方法根据RecyclerView.getLayoutManager().findFirstVisibleItemPosition获取
            //topPos,当插入数据topPos未发生变化,因此多余设置tabLayout位置, 同时由于不回调onScrollStateChanged
            //需要isScrolled控制
            if (isScrolled) {
                // Assumes a LinearLayoutManager. The first visible row is the fallback when no
                // child lies under the probe point.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int topPos = layoutManager.findFirstVisibleItemPosition();
                int bottomPos = layoutManager.findLastVisibleItemPosition();

                // 取吸顶标签下方条目的位置
                View view = recyclerView.findChildViewUnder(10f, STICKY_TOP_MARGIN + 2);
                // The probe point sits 10px in from the left and 2px below the sticky band, so it
                // hits the row just under the band. That row's position comes from its
                // tag_recycler_view tag, which must hold an Integer.
                if (view != null) {
                    topPos = (Integer) view.getTag(R.id.tag_recycler_view);
                }
                LogMgr.e("onScrolled  top:" + topPos + " bottom:" + bottomPos);
                int pos = 0;
                int size = mTabData.getPoistionList().size();
                int lastPosionVal = mTabData.getPoistionList().get(size - 1);
                int firstPositionVal = mTabData.getPoistionList().get(0);

                //<=没有头部显示
                if (topPos < firstPositionVal) {
                    // Above the first header no section has been reached yet, so the indicator is
                    // left as it is.
                    return;
                }

                //还在包裹中
                if (topPos < lastPosionVal) {
                    if (topPos >= firstPositionVal) {
                        //寻找当前位置的TAB
                        for (int i = 0; i < size - 1; i++) {
                            // Finds the section whose header is at or before topPos and whose next
                            // header is after it. Example: headers [3, 10, 20] with topPos 12 give
                            // pos 1, while topPos 20 or beyond takes the else branch and picks the
                            // last tab, 2.
                            if (topPos == mTabData.getPoistionList().get(i)
                                    || topPos > mTabData.getPoistionList().get(i)
                                    && topPos < mTabData.getPoistionList().get(i + 1)) {
                                pos = i;
                                break;
                            }
                        }
                    }
                } else {
                    pos = size - 1;
                }
                LogMgr.e("onScrolled  top:" + topPos + " bottom:" + bottomPos + "  pos:" + pos);

                // Every bound TabLayout is given the same indicator position.
                for (TabLayout tabLayout : mTabLayoutMap.keySet()) {
                    tabLayout.setScrollPosition(pos, 0, true);
                }
            }
        }
    };

    @Override
    public void convert(BaseViewHolder helper, HotelDetailTab item, int position) {
        // Each bind replaces the shared tab data, so the observer and the scroll listener work on
        // the most recently bound item.
        mTabData = item;
        TabLayout tabLayout = helper.getView(R.id.tablayout);
        LogMgr.d("TabLayout", "bottom = " + tabLayout.getBottom());
        LogMgr.d("TabLayout", helper.itemView.toString());

        // Setup runs once per TabLayout instance. Later binds of the same view only refresh
        // mTabData and leave the existing tabs as they are.
        if (!mTabLayoutMap.containsKey(tabLayout)) {
            tabLayout.removeAllTabs();
            for (String title : item.getTilteList()) {
                tabLayout.addTab(tabLayout.newTab()
                        .setText(title));
            }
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
                    // Reselecting the current tab runs the same path, so tapping it again scrolls
                    // back to its header.
                    onTabSelected(tab);
                }

            });
            recyclerView.addOnScrollListener(onScrollListener);
        }
    }

    private void callbackOnTabSelected(TabLayout.Tab tab, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int pos = tab.getPosition();
        LogMgr.d("TabLayout", "onTabSelected pos = " + pos);
        mTabData.setSelectedPosition(tab.getPosition());
        // While the list is moving, a selection only records the index. A smooth scroll starts
        // only from an idle list, targeting the tab's header position with the sticky band height
        // as offset.
        if (!isScrolled) {
            TopSmoothScroller topSmoothScroller = new TopSmoothScroller(recyclerView.getContext());
            topSmoothScroller.setTargetPosition(mTabData.getPoistionList().get(pos));
            topSmoothScroller.setOffset(STICKY_TOP_MARGIN);
            layoutManager.startSmoothScroll(topSmoothScroller);
        }
    }

    /**
     * Smooth scroller that aligns the target row's start with the list's start and then shifts it
     * by offset pixels. With SNAP_TO_START the base result is boxStart minus viewStart, so adding
     * offset leaves the row offset pixels below the top, here beneath the sticky band.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {

        private int offset;

        public TopSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Must be set before the scroll starts. Left at 0, it gives a plain snap to start.
         */
        public void setOffset(int offset) {
            this.offset = offset;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + offset;
        }
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_tab;
    }

    @Override
    public int viewType() {
        return 7;
    }
}
