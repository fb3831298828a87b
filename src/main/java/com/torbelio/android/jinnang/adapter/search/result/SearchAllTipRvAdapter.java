/*
 * Multi-type list adapter for the combined search results. Each ISearchAllType item reports its
 * own view type, and getItemProviders registers providers that supply the layout and binding for
 * each type. onCreateDefViewHolder replaces holder creation for the keyword and guide types. Those
 * holders need extra objects: the shared keyword widget or the activity.
 */
package com.torbelio.android.jinnang.adapter.search.result;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.activity.search.widget.QaSearchKeywordWidget;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.provider.SearchAskProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchDealProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchDestProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchFeedProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchGotoChatProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchGuideProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchHotelProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchKeyWordProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchSeeMoreProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchThreadProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchTitleProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchAllTipRvAdapter extends BaseMultipleRvAdapter<ISearchAllType, BaseViewHolder> {

	private QaSearchKeywordWidget keywordWidget;
	private Activity mActivity;
	private String key;

	/**
	 * mActivity is assigned before finishInitialize(), and before getItemProviders or
	 * onCreateDefViewHolder can read it. The keyword widget is created here once and shared by
	 * every keyword holder.
	 */
	public SearchAllTipRvAdapter(Activity  activity) {
		mActivity=activity;
		if (keywordWidget == null) {
			keywordWidget = new QaSearchKeywordWidget(mActivity);
		}
		finishInitialize();
	}

	public void setKey(String key){
		this.key=key;
	}
	@Override
	protected int getItemViewType(ISearchAllType iSearchAllType) {
		return iSearchAllType.getItemIType();
	}

	@Override
	protected List<BaseItemProvider> getItemProviders() {
		List<BaseItemProvider> list = new ArrayList<>();
		list.add(new SearchKeyWordProvider());  // 关键字搜索结果
		list.add(new SearchGuideProvider());    // 攻略搜索结果
		list.add(new SearchDestProvider(12));        // 目的地结果
		list.add(new SearchHotelProvider(mActivity, 0));                      // 民宿结果
		list.add(new SearchDealProvider(14));
		list.add(new SearchAskProvider(mActivity, 17));        // 问答列表
		list.add(new SearchFeedProvider(15));
		list.add(new SearchThreadProvider(mActivity, 16)); // 讨论区
		list.add(new SearchTitleProvider());  // 搜索标题栏
		list.add(new SearchSeeMoreProvider());  // 查看更多
		list.add(new SearchGotoChatProvider());
		return list;
	}

	@Override
	protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder vh = null;

		// Types 5 and 1 get custom holders built on the layout registered for that type. The
		// keyword holder receives the shared keywordWidget and the guide holder receives the
		// activity. Every other type falls back to the base holder.
		if (viewType == 5) {
			// 关键字搜索结果
			int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
			vh = new SearchKeyWordProvider.KeyWordTodayHolder(
					inflateItemView(layoutId, parent), keywordWidget);
		} else if (viewType == 1) {
			// 攻略搜索结果
			int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
			vh = new SearchGuideProvider.GuideHolder(inflateItemView(layoutId, parent),mActivity);
		} else {
			vh = super.onCreateDefViewHolder(parent, viewType);
		}

		return vh;
	}

}
