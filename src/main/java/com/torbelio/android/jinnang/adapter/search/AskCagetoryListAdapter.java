/*
 * List adapter for question search results: each ASKItem row shows the title, content, author
 * name, avatar, an answer count and a formatted publish time. DataHolder looks its views up once
 * and wires row clicks to the adapter's item-click callback with the current position.
 * invalidateConvertView then refills those views for each position.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.NumberUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class AskCagetoryListAdapter extends ExAdapter<ASKItem> {


	Activity mActivity;

	public AskCagetoryListAdapter(Activity activity){
		this.mActivity = activity;
	}
	@Override
	protected ExViewHolder getViewHolder(int viewType) {
		return new DataHolder();
	}


	class DataHolder extends ExViewHolderBase {
		FrescoImageView aivUserPhoto;
		TextView tvUserName;
		TextView tvArticleTitle;
		TextView tvPublishTime;
		TextView tvArticleSubTitle;
		TextView tvNum;

		@Override
		public void initConvertView(View convertView) {
			aivUserPhoto = (FrescoImageView) convertView.findViewById(R.id.fiv_user_photo);
			tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
			tvArticleTitle = (TextView) convertView.findViewById(R.id.tv_title);
			tvPublishTime = (TextView) convertView.findViewById(R.id.tv_time);
			tvArticleSubTitle = (TextView) convertView.findViewById(R.id.tv_sub_title);
			tvNum = (TextView) convertView.findViewById(R.id.tv_number);
			convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    callbackOnItemViewClickListener(mPosition, v);

                }
            });
		}

		@Override
		public void invalidateConvertView() {
			ASKItem data = getItem(mPosition);
			tvArticleTitle.setText(data.getTitle());
			tvArticleSubTitle.setText(data.getContent());
			aivUserPhoto.setImageURI(data.getAvatar());
			tvUserName.setText(data.getAuthorStr());
			// Counts above 99 are capped at a "99+" label, so 150 shows 99+ and 5 shows 5. Zero or
			// less hides the count view. The visible branch sets it visible again, so a reused row
			// that was hidden before still shows its count.
			if (data.getAnswer_num() > 0) {
				tvNum.setVisibility(View.VISIBLE);
				if (data.getAnswer_num() > 99) {
					tvNum.setText("99+回答");
				} else {
					tvNum.setText(data.getAnswer_num() + "回答");
				}
			} else {
				tvNum.setVisibility(View.GONE);
			}
            // The stored value is parsed as a long with 0 as the default and multiplied by 1000,
            // turning seconds into milliseconds, so 1500000000 becomes 1500000000000 before
            // formatting.
            tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText(NumberUtil.parseLong(data.getAdd_timeStr(), 0l) * 1000));
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_all_ask;
		}

	}
}
