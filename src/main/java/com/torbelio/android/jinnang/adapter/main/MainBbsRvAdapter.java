/*
 * Feeds a mixed list of forum items into a RecyclerView, picking each row's layout from the item's
 * own type code and eight item providers. The constructor builds one banner widget and one today
 * widget before finishInitialize. onCreateDefViewHolder hands those same instances to every holder
 * of view types 7 and 1, so all such rows share one widget each. The owning screen forwards
 * lifecycle and scroll events through the pause and resume methods, which reach only the banner
 * widget.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.activity.bbs.widget.MainBbsBannerWidget;
import com.torbelio.android.jinnang.activity.bbs.widget.MainBbsTodayQyerWidget;
import com.torbelio.android.jinnang.adapter.main.providers.bbs.MainBbsArticleProvider;
import com.torbelio.android.jinnang.adapter.main.providers.bbs.MainBbsBannerProvider;
import com.torbelio.android.jinnang.adapter.main.providers.bbs.MainBbsCategoryProvider;
import com.torbelio.android.jinnang.adapter.main.providers.bbs.MainBbsCompanyProvider;
import com.torbelio.android.jinnang.adapter.main.providers.bbs.MainBbsRecommendAuthorProvider;
import com.torbelio.android.jinnang.adapter.main.providers.bbs.MainBbsTitleProvider;
import com.torbelio.android.jinnang.adapter.main.providers.bbs.MainBbsTodayQyerProvider;
import com.torbelio.android.jinnang.adapter.main.providers.bbs.MainBbsTopicProvider;
import com.torbelio.android.jinnang.bean.main.IMainBbsItem;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@SuppressWarnings("unchecked")
public class MainBbsRvAdapter extends BaseMultipleRvAdapter<IMainBbsItem, BaseViewHolder> {

    /**
     * The single banner widget passed into every type-7 holder; it is the only widget the pause
     * and resume methods touch.
     */
    private MainBbsBannerWidget  bannerWidget;
    private MainBbsTodayQyerWidget qyerWidget;
    private Activity             mActivity;


    public MainBbsRvAdapter(Activity activity) {
        this.mActivity = activity;
        if (bannerWidget == null) {
            bannerWidget = new MainBbsBannerWidget(mActivity);
        }
        if (qyerWidget == null) {
            qyerWidget = new MainBbsTodayQyerWidget(mActivity);
        }
        // Called last, only after mActivity and both widgets are assigned.
        finishInitialize();
    }

    public void onPause() {
        bannerWidget.onPause();
    }

    public void onResume() {
        bannerWidget.onResume();
    }

    /**
     * Has the same effect as onPause: scrolling stops only the banner, and the today widget is
     * left untouched.
     */
    public void onScrollPause() {
        bannerWidget.onPause();
    }

    public void onScrollResume() {
        bannerWidget.onResume();
    }

    @Override
    protected int getItemViewType(IMainBbsItem iMainBbsItem) {
        // The view type comes straight from the item, so each item's code must match one of the
        // types handled here or by the providers below.
        return iMainBbsItem.getItemIType();
    }

    @Override
    protected void convert(BaseViewHolder helper, IMainBbsItem item) {
        super.convert(helper, item);
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // The list is built fresh on each call, and the providers that take the activity rely on
        // mActivity already being set.
        List<BaseItemProvider> list = new ArrayList<>();
        list.add(new MainBbsBannerProvider());
        list.add(new MainBbsCategoryProvider(mActivity));
        list.add(new MainBbsTopicProvider(mActivity));
        list.add(new MainBbsTodayQyerProvider());
        list.add(new MainBbsCompanyProvider(mActivity));
        list.add(new MainBbsTitleProvider());
        list.add(new MainBbsArticleProvider(mActivity));
        list.add(new MainBbsRecommendAuthorProvider(mActivity));
        return list;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Only types 7, 1 and 0 get custom holders, each inflated from the layout that the type
        // delegate maps to that type. Type 0 receives the activity rather than a shared widget,
        // and every other type falls back to the base adapter's holder creation.
        if (viewType == 7) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            holder = new MainBbsBannerProvider.MainBbsBannerHolderRv(inflateItemView(layoutId, parent), bannerWidget);
        } else if (viewType == 1) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            holder = new MainBbsTodayQyerProvider.MainBbsTodayHolder(inflateItemView(layoutId, parent), qyerWidget);
        } else if (viewType == 0) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            holder = new MainBbsTopicProvider.MainBbsTopicHolder(inflateItemView(layoutId, parent), mActivity);
        } else {
            holder = super.onCreateDefViewHolder(parent, viewType);
        }
        return holder;
    }

}
