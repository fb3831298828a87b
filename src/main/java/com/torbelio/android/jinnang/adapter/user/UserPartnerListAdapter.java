/*
 * Fills the rows of a partner post list. ExAdapter gets a PartnerHolder from getViewHolder, which
 * binds the views with ButterKnife and then writes the PartnerItem at mPosition into them. Taps
 * and long presses on the row container go back through the adapter's click and long-click
 * callbacks, with the row position and llItem.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TimeUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.partner.PartnerItem;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserPartnerListAdapter extends ExAdapter<PartnerItem> {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new PartnerHolder();
	}

	class PartnerHolder extends ExViewHolderBase {

		@BindView(R.id.aiv_user_photo)
		FrescoImageView		aivUserPhoto;								// 用户头像
		@BindView(R.id.tv_user_name)
		TextView			tvUserName;								// 用户名称
		@BindView(R.id.tv_article_title)
		TextView			tvArticleTitle;								// 游记标题
		@BindView(R.id.tv_travel_time)
		TextView			tvTravelTime;								// 出行时间
		@BindView(R.id.tv_travel_place)
		TextView			tvTravelPlace;								// 出行地点
		@BindView(R.id.tv_bbs_read)
		TextView			tvBbsRead;									// 人已读
		@BindView(R.id.tv_publish_time)
		TextView			tvPublishTime;								// 发表时间
		@BindView(R.id.tv_reply)
		TextView			tvReply;									// 回复数
		@BindView(R.id.ll_item)
		LinearLayout		llItem;										// 侣伴对象

		/**
		 * The item last written into this row, replaced on every invalidateConvertView call.
		 */
		PartnerItem			item;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_photo_partner;
		}

		@Override
		public void initConvertView(View convertView) {
			ButterKnife.bind(this, convertView);
		}

		@Override
		public void invalidateConvertView() {
			item = getItem(mPosition);
			tvUserName.setText(item.getUsername());
			aivUserPhoto.setImageURI(item.getAvatar());
			tvArticleTitle.setText(item.getTitle());
			// Shows the trip as the start and end dates joined by a hyphen, each formatted by
			// TimeUtil.getSimpleDataText.
			tvTravelTime.setText(TimeUtil.getSimpleDataText(item.getStart_time()) + "-" + TimeUtil.getSimpleDataText(item.getEnd_time()));
			tvTravelPlace.setText(item.getCitys_str());
			tvBbsRead.setText(item.getViews() + "人浏览");
			tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText(item.getPublish_time()));
			tvReply.setText(item.getReplys() + "");

			// A new listener replaces the previous one on each bind, and it reads mPosition when
			// pressed. Returning true consumes the long press, so no click is also delivered when
			// the finger lifts.
			llItem.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					callbackOnItemViewLongClickListener(mPosition, v);
					return true;
				}
			});
		}

		@OnClick(R.id.ll_item)
		public void onClick() {
			// Reports llItem as the clicked view, because the bound listener passes none.
			callbackOnItemViewClickListener(mPosition, llItem);
		}

	}
}
