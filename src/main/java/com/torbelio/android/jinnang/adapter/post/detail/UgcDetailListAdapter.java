/*
 * Multi-type RecyclerView adapter for a feed of UgcDetail items that mixes post rows, together
 * rows, hotel selection rows, two kinds of ad rows and hotel package rows. On the first holder
 * creation it inflates a few post and together item views ahead of time, chosen by the
 * constructor's type, and hands them out from queues before falling back to normal inflation.
 * Binding runs through the base class and the registered providers. convert first prefetches the
 * next item's cover image into Fresco's bitmap cache, and onBindViewHolder sends one impression
 * event per item id when hosted by UgcDetailListActivity. Payload binds refresh only a holder's
 * hotel list, and as an ItemsProvider the adapter exposes video or full-view rows as ListItem.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.event.GioJson;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.post.detail.UgcDetailListActivity;
import com.torbelio.android.jinnang.adapter.post.comment.OnItemLikeListener;
import com.torbelio.android.jinnang.adapter.post.detail.provider.UgcAd2Provider;
import com.torbelio.android.jinnang.adapter.post.detail.provider.UgcAdProvider;
import com.torbelio.android.jinnang.adapter.post.detail.provider.UgcDetailProvider;
import com.torbelio.android.jinnang.adapter.post.detail.provider.UgcHotelPackageProvider;
import com.torbelio.android.jinnang.adapter.post.detail.provider.UgcHotelSelectionProvider;
import com.torbelio.android.jinnang.adapter.post.detail.provider.UgcTogetherProvider;
import com.torbelio.android.jinnang.adapter.video.items.ListItem;
import com.torbelio.android.jinnang.adapter.video.scroll.ItemsProvider;
import com.torbelio.android.jinnang.bean.post.UgcAdBean;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class UgcDetailListAdapter extends BaseMultipleRvAdapter<UgcDetail, BaseViewHolder> implements ItemsProvider {

    /**
     * These values serve two roles: as item view types (1 post, 2 together, 3 hotel selection
     * holder) and as the constructor's mode, where TYPE_UGC_TOGETHER means both post and together
     * views are preloaded.
     */
    public static final int TYPE_UGC = 1;
    public static final int TYPE_TOGETHER = 2;
    public static final int TYPE_UGC_TOGETHER = 3;

    /**
     * Lets lint restrict parameters marked with UgcItemType to the three constants above; source
     * retention keeps it out of the class file.
     */
    @IntDef(value = {TYPE_UGC, TYPE_TOGETHER, TYPE_UGC_TOGETHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UgcItemType {

    }

    /**
     * Handed to every UgcHotelPackageViewHolder at creation; stays true unless the three-argument
     * constructor passes false.
     */
    private boolean showMoreHotelPackages = true;

    /**
     * Used when the mode is TYPE_UGC_TOGETHER or any mode other than TYPE_TOGETHER.
     */
    private static final int UGC_POOL_SIZE = 4; //RecyclerView的缓存区默认是2,预缓存4个, 中间两个，上下各一个.
    private static final int TOGETHER_POOL_SIZE = 2; //one attach window, one detach widow, no cache

    private Activity mActivity;
    private List<UgcAdBean> mAdsList;
    private int mType;
    /**
     * Guards prepareItemViews so it runs only once, on the first onCreateDefViewHolder call,
     * because inflation needs the parent ViewGroup only available there.
     */
    private boolean hasPreLoadItems;//图文同程和视频同程是同的，在此复用View， 只需要准备两个布局即可。

    /**
     * Both queues stay null until prepareItemViews runs, and a queue whose kind the mode does not
     * preload stays null; views are polled out once and never returned.
     */
    private Queue<View> preLoadUgcItemViews;       //预先创建的图文item View队列
    private Queue<View> preLoadTogetherItemViews;  //预先创建的同程item View队列

    private OnItemLikeListener onItemLikeListener;
    /**
     * Holds the item most recently reported by the impression event; only onBindViewHolder writes
     * it.
     */
    private UgcDetail ugcDetail;
    /**
     * Ids already reported, so each id is logged at most once; the list only grows while the
     * adapter lives.
     */
    private List<String> dataShownList = new ArrayList<>();
    /**
     * One pool shared by every UgcDetailViewHolder and UgcTogetherViewHolder this adapter creates.
     */
    private RecyclerView.RecycledViewPool mViewPool = new RecyclerView.RecycledViewPool();

    public UgcDetailListAdapter(Activity activity, @UgcItemType int type) {
        this.mActivity = activity;
        this.mType = type;
        finishInitialize();
    }

    /**
     * The flag is assigned after the delegating constructor returns, so anything the two-argument
     * constructor does still sees the default true.
     */
    public UgcDetailListAdapter(Activity activity, @UgcItemType int type, boolean showMoreHotelPackages) {
        this(activity, type);
        this.showMoreHotelPackages = showMoreHotelPackages;
    }

    /**
     * Returns the reference last given to setAdsList, or null if it was never called.
     */
    List<UgcAdBean> getAdsList() {
        return mAdsList;
    }

    /**
     * Example: mode TYPE_UGC_TOGETHER inflates 4 post views and 2 together views, 6 in all;
     * TYPE_TOGETHER inflates 2; any other mode inflates 4 post views.
     */
    private void prepareItemViews(ViewGroup parent, @UgcItemType int type) {
        int ugcViewPoolSize = 0, togetherViewPoolSize = 0;
        if (type == TYPE_UGC_TOGETHER) {
            ugcViewPoolSize = UGC_POOL_SIZE;
            togetherViewPoolSize = TOGETHER_POOL_SIZE;
        } else if (type == TYPE_TOGETHER) {
            togetherViewPoolSize = TOGETHER_POOL_SIZE;
        } else {
            ugcViewPoolSize = UGC_POOL_SIZE;
        }

        if (ugcViewPoolSize > 0) {
            preLoadUgcItemViews = new ArrayDeque<>(ugcViewPoolSize);
            for (int i = 0; i < ugcViewPoolSize; i++) {
                // Prepared views always use these two fixed layouts, not the delegate's layout id
                // for the view type.
                View itemView = inflateItemView(R.layout.item_ugc_detail_list, parent);
                preLoadUgcItemViews.add(itemView);
            }
        }

        if (togetherViewPoolSize > 0) {
            preLoadTogetherItemViews = new ArrayDeque<>(togetherViewPoolSize);
            for (int i = 0; i < togetherViewPoolSize; i++) {
                View itemView = inflateItemView(R.layout.item_ugc_together_list, parent);
                preLoadTogetherItemViews.add(itemView);
            }
        }
    }

    //预缓存的View出队激活使用
    @Nullable
    private View getPreparedUgcItemView() {
        // Null means the queue is empty or was never created, and the caller then inflates a new
        // view; poll removes the view so no two holders share it.
        if (CollectionUtil.isNotEmpty(preLoadUgcItemViews)) {
            return preLoadUgcItemViews.poll();
        }
        return null;
    }

    /**
     * Same contract as getPreparedUgcItemView, for the together queue.
     */
    private View getPreparedTogetherItemView() {
        if (CollectionUtil.isNotEmpty(preLoadTogetherItemViews)) {
            return preLoadTogetherItemViews.poll();
        }
        return null;
    }

    /**
     * Drops only the preloaded views no holder has taken yet; holders already created keep their
     * views.
     */
    public void onDestroy() {
        if (CollectionUtil.isNotEmpty(preLoadUgcItemViews)) {
            preLoadUgcItemViews.clear();
        }

        if (CollectionUtil.isNotEmpty(preLoadTogetherItemViews)) {
            preLoadTogetherItemViews.clear();
        }
    }

    /**
     * The listener is captured when a post holder is created, so set it before the first post row
     * is built.
     */
    public void setOnItemLikeListener(OnItemLikeListener onItemLikeListener) {
        this.onItemLikeListener = onItemLikeListener;
    }

    /**
     * The list reference goes into each UgcDetailViewHolder at creation; assigning a different
     * list later does not reach holders already built.
     */
    public void setAdsList(List<UgcAdBean> adsList) {
        mAdsList = adsList;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Preloading happens lazily here, on the first holder creation, because the parent is
        // needed to inflate.
        if (!hasPreLoadItems) {
            prepareItemViews(parent, mType);
            hasPreLoadItems = true;
        }

        BaseViewHolder viewHolder;
        // Dispatch by view type: 1 post, 2 together, 4 UgcAdViewHolder, 5 UgcAd2ViewHolder, 3
        // hotel selection, and any other value a hotel package holder; only types 1 and 2 draw
        // from the prepared queues.
        if (viewType == UgcDetailListAdapter.TYPE_UGC) {
            View preparedudgcView = getPreparedUgcItemView();
            viewHolder = new UgcDetailViewHolder(mActivity, preparedudgcView == null ? inflateItemView(getMultiTypeDelegate().getLayoutId(viewType), parent)
                    : preparedudgcView, mViewPool, mAdsList, onItemLikeListener);
        } else if (viewType == UgcDetailListAdapter.TYPE_TOGETHER) {
            View preparedTogetherView = getPreparedTogetherItemView();
            viewHolder = new UgcTogetherViewHolder(mActivity, preparedTogetherView == null ? inflateItemView(getMultiTypeDelegate().getLayoutId(viewType), parent)
                    : preparedTogetherView, mViewPool);
        } else if (viewType == 4) {
            viewHolder = new UgcAdViewHolder(mActivity, inflateItemView(getMultiTypeDelegate().getLayoutId(viewType), parent));
        } else if (viewType == 5) {
            viewHolder = new UgcAd2ViewHolder(mActivity, inflateItemView(getMultiTypeDelegate().getLayoutId(viewType), parent));
        } else if (viewType == UgcDetailListAdapter.TYPE_UGC_TOGETHER) {
            viewHolder = new UgcHotelSelectionViewHolder(mActivity, inflateItemView(getMultiTypeDelegate().getLayoutId(viewType), parent));
        } else {
            viewHolder = new UgcHotelPackageViewHolder(mActivity, inflateItemView(getMultiTypeDelegate().getLayoutId(viewType), parent), showMoreHotelPackages);
        }

        return viewHolder;
    }

    @Override
    protected int getItemViewType(UgcDetail ugcDetail) {
        // Each item declares its own view type, and it must match a branch in
        // onCreateDefViewHolder or the row gets a hotel package holder.
        return ugcDetail.getAdapterItemType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // A fresh provider list is built on every call; each provider handles one kind of row.
        List<BaseItemProvider> providerList = new ArrayList<>();
        providerList.add(new UgcDetailProvider());
        providerList.add(new UgcTogetherProvider());
        providerList.add(new UgcHotelSelectionProvider());
        providerList.add(new UgcAdProvider());
        providerList.add(new UgcAd2Provider());
        providerList.add(new UgcHotelPackageProvider());
        return providerList;
    }

    @Override
    protected void convert(BaseViewHolder holder, UgcDetail item) {
        // The layout position includes headers, so the header count is subtracted to get the data
        // index before prefetching the next item's image.
        preLoadNextImg(holder.getLayoutPosition() - getHeaderLayoutCount());
        // The time around super.convert is measured and logged as a warning for each bind.
        long starTime = System.currentTimeMillis();

        super.convert(holder, item);

        LogMgr.w("UgcDetailViewHolder", "total convert time = " + (System.currentTimeMillis() - starTime));
    }

    /**
     * Example: data index 3 looks at item 4 only if 4 is below getRealItemCount; it uses the first
     * image's list URL, or the sub cover for a video item, and skips empty URLs. Any exception is
     * caught so prefetching never interrupts binding.
     */
    private void preLoadNextImg(int position) { //预加载下一个item的首图

        try {
            int nextPosition = position + 1;
            if (nextPosition < (getRealItemCount())) {
                UgcDetail detail = getItem(nextPosition);
                if (detail != null) {
                    String url = "";
                    if (CollectionUtil.isNotEmpty(detail.getImg_info())) {
                        url = detail.getImg_info().get(0).getList_url();
                    } else if (detail.getVideo_info() != null) {
                        url = detail.getSub_cover();
                    }
                    if (TextUtil.isNotEmpty(url)) {
                        ImageRequest imageRequest = ImageRequest.fromUri(url);
                        // Skips the prefetch when the bitmap is already in memory.
                        if (!Fresco.getImagePipeline().isInBitmapMemoryCache(imageRequest)) {
                            Fresco.getImagePipeline().prefetchToBitmapCache(imageRequest, QaApplication.getContext());
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Impressions are only reported inside UgcDetailListActivity.
        if (mActivity instanceof UgcDetailListActivity) {
            // The bound position is checked against the data size and the item id against
            // dataShownList before reporting.
            if (position < CollectionUtil.size(getData()) && getItem(position) != null && !dataShownList.contains(getItem(position).getId())) {
                ugcDetail = getItem(position);

                // The type label is chosen from type "1", "2" or "3", and is empty for any other
                // type; the together flag and the position are sent as well.
                QyHotelConfig.getHotelGio().onEvent(mActivity, "biuContentImpr_event", new GioJson()
                        .putBiuType("1".equals(ugcDetail.getType()) ? "图文" : "2".equals(ugcDetail.getType()) ? "语音" : "3".equals(ugcDetail.getType()) ? "视频" : "",
                                ugcDetail.isTogether() ? "是" : "否")
                        .put("contentPosition_var", position)
                        .build());

                // The id is recorded after the event, so later rebinds of the same item send
                // nothing.
                dataShownList.add(ugcDetail.getId());
            }

        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Without payloads this is a full bind. Any non-empty payload refreshes only the hotel
        // list, and other holder types do nothing.
        if (CollectionUtil.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof UgcDetailViewHolder) {
                ((UgcDetailViewHolder) holder).convertHotelRv(getItem(position - getHeaderLayoutCount()));
            } else if (holder instanceof UgcHotelSelectionViewHolder) {
                ((UgcHotelSelectionViewHolder) holder).convertHotelRv();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Passes detachment on to the post holder's converters; other holder types only get the
        // base handling.
        if (holder instanceof UgcDetailViewHolder) {
            ((UgcDetailViewHolder) holder).onDetachedFormWindow();
        }
    }

    @Override
    public ListItem getListItem(int position) {
        // The holder is found by adapter position and the item by data index, the position minus
        // headers.
        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
        UgcDetail detail = getItem(position - getHeaderLayoutCount());
        // A holder is exposed for playback only if it implements ListItem and its item is type "3"
        // or a full-view item; otherwise, or if the row has no holder yet, null is returned.
        if (holder instanceof ListItem && detail != null && "3".equals(detail.getType())) {
            return (ListItem) holder;
        }
        if (holder instanceof ListItem && detail != null && detail.isFullView()) {
            return (ListItem) holder;
        }
        return null;
    }

    @Override
    public int listItemSize() {
        // Reports the full adapter item count, matching the adapter positions getListItem takes.
        return getItemCount();
    }
}
