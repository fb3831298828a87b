/*
 * Binds a feed search result into item_search_feed_eaasy from either a SearchFeedBean or a
 * HomeFeedItemSubitems with item_type "8". convert sets the cover image, column tag, title,
 * description and update date. It then hides the title view when the title is empty.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.view.View;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemSubitems;
import com.torbelio.android.jinnang.bean.search.SearchFeedBean;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.text.SimpleDateFormat;

public class SearchFeedProvider extends BaseItemProvider<Object, BaseViewHolder> {
	private int                mType;
	/**
	 * Formats dates to day precision as yyyy-MM-dd. One instance is shared by every row this
	 * provider binds.
	 */
	private SimpleDateFormat   mSdf = new SimpleDateFormat("yyyy-MM-dd");

	public SearchFeedProvider(int itemtype) {
		mType = itemtype;
	}

	@Override
	public int viewType() {
		return mType;
	}

	@Override
	public int layout() {
		return R.layout.item_search_feed_eaasy;
	}

	@Override
	public void convert(BaseViewHolder helper, Object oldItem, int position) {
		if (oldItem != null) {
			SearchFeedBean data = null;
			if (oldItem instanceof SearchFeedBean) {
				data = (SearchFeedBean) oldItem;
			} else if (oldItem instanceof HomeFeedItemSubitems && ((HomeFeedItemSubitems) oldItem).getItem_type().equals("8")) {
				data = (SearchFeedBean) ((HomeFeedItemSubitems) oldItem).getNewSync();
			}

			FrescoImageView fivPic = helper.getView(R.id.fiv_feed_photo);
			QaTextView tvColumn = helper.getView(R.id.tv_tag);
			QaTextView tvTitle = helper.getView(R.id.tv_title);
			QaTextView tvSubject = helper.getView(R.id.tv_sub_title);
			QaTextView tvTime = helper.getView(R.id.tv_time);

			fivPic.setImageURI(data.getCover());
			tvColumn.setText(data.getColumn());
			tvTitle.setText(data.getTitle());
			tvSubject.setText(data.getDesc());
			// update_time is read as seconds and multiplied by 1000 to get the milliseconds that
			// format expects, so 1600000000 becomes 1600000000000.
			tvTime.setText(mSdf.format(NumberUtil.parseLong(data.getUpdate_time(), 0) * 1000));
			// The title view is set to gone when the title is empty, so the row takes no space for
			// a blank title.
			tvTitle.setVisibility(TextUtil.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
		}
	}
}
