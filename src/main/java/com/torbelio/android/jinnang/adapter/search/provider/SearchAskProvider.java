/*
 * Binds a question-and-answer search result into item_search_all_ask. It accepts either a
 * SearchAskItem or a HomeFeedItemSubitems whose item_type is "7" and whose getNewSync() holds one.
 * convert fills the title, content, answer count, avatar, author and time, and sets the row click
 * to open AskDetailActivity with the item's appview_url. The adapter selects this provider by the
 * view type passed to the constructor.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemSubitems;
import com.torbelio.android.jinnang.bean.search.SearchAskItem;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SearchAskProvider extends BaseItemProvider<Object, BaseViewHolder> {
	private Activity mActivity;
	private int      type;

	/**
	 * The caller supplies the view type, so the provider answers for whatever id the adapter
	 * registers it under, for example 17 in SearchAllTipRvAdapter.
	 */
	public SearchAskProvider(Activity activity, int itemtype) {
		mActivity = activity;
		type = itemtype;
	}

	@Override
	public int viewType() {
		return type;
	}

	@Override
	public int layout() {
		return R.layout.item_search_all_ask;
	}

	@Override
	public void convert(BaseViewHolder helper, Object oldItem, int position) {
		if (oldItem == null) {
			return;
		}

		SearchAskItem item = null;
		if (oldItem instanceof SearchAskItem) {
			item = (SearchAskItem) oldItem;
		} else if (oldItem instanceof HomeFeedItemSubitems && ((HomeFeedItemSubitems) oldItem).getItem_type().equals("7")) {
			item = (SearchAskItem) ((HomeFeedItemSubitems) oldItem).getNewSync();
		}
		((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
		((TextView) helper.getView(R.id.tv_sub_title)).setText(item.getContent());
		// The count view is gone at zero or below, and counts above 99 are capped: 150 shows
		// 99+回答, while 42 shows 42回答.
		if (item.getAnswer_num() > 0) {
			helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
			if (item.getAnswer_num() > 99) {
				((TextView) helper.getView(R.id.tv_number)).setText("99+回答");
			} else {
				((TextView) helper.getView(R.id.tv_number)).setText(item.getAnswer_num() + "回答");
			}
		} else {
			((TextView) helper.getView(R.id.tv_number)).setVisibility(View.GONE);
		}
		((FrescoImageView) helper.getView(R.id.fiv_user_photo)).setImageURI(item.getAvatar());
		((TextView) helper.getView(R.id.tv_user_name)).setText(item.getAuthorStr());
		((TextView) helper.getView(R.id.tv_time)).setText(QaTimeUtil.getCommonTimeFormatText(NumberUtil.parseLong(item.getAdd_timeStr(), 0) * 1000));
		// The url is copied into a final local so the anonymous listener can read it; when it is
		// empty, the click does nothing.
		final String url = item.getAppview_url();
		helper.getView(R.id.ll_item).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (TextUtil.isNotEmpty(url)) {
							AskDetailActivity.startActivity(mActivity, url);
						}
					}
				}
		);
	}
}
