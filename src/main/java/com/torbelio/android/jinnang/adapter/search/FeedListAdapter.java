/*
 * Shows search feed results as rows with a cover image, column, title, description and update
 * date. Each holder finds its views once in initConvertView, then refreshes them from the item at
 * mPosition in invalidateConvertView. Row clicks go to the adapter's item view click callback.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchFeedBean;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.text.SimpleDateFormat;

public class FeedListAdapter extends ExAdapter<SearchFeedBean> {

	/**
	 * A single formatter is shared by every row of this adapter and produces day-level dates.
	 */
	private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new DataHolder();
	}

	class DataHolder extends ExViewHolderBase {
		FrescoImageView fivPic;
		QaTextView tvColumn;
		QaTextView tvTitle;
		QaTextView tvSubject;
		QaTextView tvTime;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_feed_eaasy;
		}

		@Override
		public void initConvertView(View convertView) {
			fivPic = (FrescoImageView) convertView.findViewById(R.id.fiv_feed_photo);
			tvColumn = (QaTextView) convertView.findViewById(R.id.tv_tag);
			tvTitle = (QaTextView) convertView.findViewById(R.id.tv_title);
			tvSubject = (QaTextView) convertView.findViewById(R.id.tv_sub_title);
			tvTime = (QaTextView) convertView.findViewById(R.id.tv_time);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// mPosition is read when the click happens, so a reused row reports the item
					// it currently shows.
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			SearchFeedBean data = getItem(mPosition);
			fivPic.setImageURI(data.getCover());
			tvColumn.setText(data.getColumn());
			tvTitle.setText(data.getTitle());
			tvSubject.setText(data.getDesc());
			// update_time holds epoch seconds as text, parsed with 0 as the fallback and scaled to
			// milliseconds, so "1500000000" becomes 1500000000000. An unparseable value formats
			// epoch zero.
			tvTime.setText(mSdf.format(NumberUtil.parseLong(data.getUpdate_time(), 0) * 1000L));
			// Rows with an empty title collapse the title view so it takes no space.
			tvTitle.setVisibility(TextUtil.isEmpty(data.getTitle())?View.GONE:View.VISIBLE);
		}

	}

}
