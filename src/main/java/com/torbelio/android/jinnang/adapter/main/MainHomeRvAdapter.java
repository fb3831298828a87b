/*
 * Feeds home feed items into a RecyclerView and, through ItemsProvider, reports which rows hold
 * playable video. getItemProviders builds the fourteen providers and also keeps the video and
 * ad-video providers in fields. onResume, onPause and getListItem read those fields, so they
 * depend on that method having run. Six view types get holders built with the activity or the
 * ad-video provider. The lifecycle methods resume or stop whatever video view each video provider
 * still weakly references.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.main.providers.home.MainHomeAdsProvider;
import com.torbelio.android.jinnang.adapter.main.providers.home.MainHomeAdsSlideProvider;
import com.torbelio.android.jinnang.adapter.main.providers.home.MainHomeAdsVideoProvider;
import com.torbelio.android.jinnang.adapter.main.providers.home.MainHomeAppProvider;
import com.torbelio.android.jinnang.adapter.main.providers.home.MainHomeArticleProvider;
import com.torbelio.android.jinnang.adapter.main.providers.home.MainHomeArticleWithAuthorProvider;
import com.torbelio.android.jinnang.adapter.main.providers.home.MainHomeDailyTopicProvider;
import com.torbelio.android.jinnang.adapter.main.providers.home.MainHomeFeedGroupProvider;
import com.torbelio.android.jinnang.adapter.main.providers.home.MainHomeFollowProvider;
import com.torbelio.android.jinnang.adapter.main.providers.home.MainHomeHotDestProvider;
import com.torbelio.android.jinnang.adapter.main.providers.home.MainHomeRankProvider;
import com.torbelio.android.jinnang.adapter.main.providers.home.MainHomeVideoProvider;
import com.torbelio.android.jinnang.adapter.main.providers.home.MainHomeVoteProvider;
import com.torbelio.android.jinnang.adapter.main.providers.home.MainHomeWeekSelectedProvider;
import com.torbelio.android.jinnang.adapter.video.items.ListItem;
import com.torbelio.android.jinnang.adapter.video.scroll.ItemsProvider;
import com.torbelio.android.jinnang.adapter.video.widget.TextureVideoView;
import com.torbelio.android.jinnang.bean.main.IMainHomeItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MainHomeRvAdapter extends BaseMultipleRvAdapter<IMainHomeItem, BaseViewHolder> implements ItemsProvider{


    private Activity       mActivity;
    /**
     * Kept so that lifecycle calls can reach the provider's current video view. It is also
     * returned directly as the ListItem for type-2 rows.
     */
    private MainHomeVideoProvider videoProvider;
    private MainHomeAdsVideoProvider adsVideoProvider;


    public MainHomeRvAdapter(Activity activity){
        this.mActivity=activity;
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IMainHomeItem iMainHomeItem) {
        return iMainHomeItem.getItemIType();
    }

    @Override
    protected void convert(BaseViewHolder helper, IMainHomeItem item) {
        super.convert(helper, item);

    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> list = new ArrayList<>();
        list.add(new MainHomeArticleProvider(mActivity));
        list.add(new MainHomeArticleWithAuthorProvider(mActivity));
        // Stored in a field as well as added, because onResume, onPause and getListItem all use
        // this same instance.
        videoProvider = new MainHomeVideoProvider();
        list.add(videoProvider);
        list.add(new MainHomeRankProvider(mActivity));
        list.add(new MainHomeAdsProvider(mActivity));
        list.add(new MainHomeAppProvider(mActivity));
        list.add(new MainHomeAdsSlideProvider(mActivity));
        adsVideoProvider = new MainHomeAdsVideoProvider();
        list.add(adsVideoProvider);
        list.add(new MainHomeWeekSelectedProvider(mActivity));
        list.add(new MainHomeDailyTopicProvider(mActivity));
        list.add(new MainHomeHotDestProvider(mActivity));
        list.add(new MainHomeFeedGroupProvider(mActivity));
        list.add(new MainHomeFollowProvider(mActivity));
        list.add(new MainHomeVoteProvider(mActivity));
        return list;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The layout id is looked up for every type, including those that fall through to the base
        // holder creation.
        int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
        BaseViewHolder holder;
        switch (viewType) {
            case 2:
                holder = new MainHomeVideoProvider.VideoViewHolder(inflateItemView(layoutId, parent));
                break;
            case -111:
                // The ad-video holder is the only one given its provider. This is the same
                // instance that getListItem returns for type -111.
                holder = new MainHomeAdsVideoProvider.AdsVideoViewHolder(adsVideoProvider, inflateItemView(layoutId, parent));
                break;
            case 4:
                holder = new MainHomeWeekSelectedProvider.MainHomeWeekSelectedHolder(inflateItemView(layoutId, parent), mActivity);
                break;
            case 6:
                holder = new MainHomeHotDestProvider.MainHomeHotDestHolder(inflateItemView(layoutId, parent), mActivity);
                break;
            case 5:
                holder = new MainHomeDailyTopicProvider.MainHomeDailyTopicHolder(inflateItemView(layoutId, parent), mActivity);
                break;
            case -11:
                holder = new MainHomeAdsSlideProvider.MainHomeAdsSlideHolder(inflateItemView(layoutId, parent), mActivity);
                break;
            default:
                holder = super.onCreateDefViewHolder(parent, viewType);
                break;
        }
        return holder;
    }


    public void onResume() {
      // Either reference may be null or already cleared; resumeVideoView checks both before
      // touching the view.
      resumeVideoView(videoProvider.getTexureViewWeakRef());
      resumeVideoView(adsVideoProvider.getVideoViewWeakReference());
    }

    public void onPause(){
        pauseVideoView(videoProvider.getTexureViewWeakRef());
        pauseVideoView(adsVideoProvider.getVideoViewWeakReference());

    }

    private void resumeVideoView(WeakReference<TextureVideoView> videoViewWeakReference){
        if(videoViewWeakReference!=null&&videoViewWeakReference.get()!=null){
            // Sound is turned back on before playback restarts.
            videoViewWeakReference.get().unMute();
            videoViewWeakReference.get().start();
        }
    }
    private void pauseVideoView(WeakReference<TextureVideoView> videoViewWeakReference){
        if(videoViewWeakReference!=null&&videoViewWeakReference.get()!=null){
            // Pausing stops the view outright. A later resume unmutes it and starts it again.
            videoViewWeakReference.get().stop();
        }
    }

    @Override
    public ListItem getListItem(int position) {
        // The position is shifted back by the header count before the type lookup: with one
        // header, position 4 checks the type at 3. Only the two video types map to a ListItem, and
        // that item is the provider object, shared by every row of its type.
        int type = getItemViewType(position-getHeaderLayoutCount());
        switch (type){
            case 2:
                return videoProvider;
            case -111:
                return adsVideoProvider;
            default:
                return null;
        }
    }

    @Override
    public int listItemSize() {
        // Reports the adapter's full item count.
        return getItemCount();
    }
}
