/*
 * Renders hot-topic cards with a header on the first card, a full-width banner, a title and
 * subtitle, and then either a horizontal deal strip or a text description, depending on topic
 * type. Tapping the banner or a deal logs analytics events and opens the topic URL or the deal's
 * detail page. Each bind builds a fresh inner adapter and first resets the strip, description and
 * see-more views.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.main.HorizontalDealRecyclerAdapterNew;
import com.torbelio.android.jinnang.bean.main.MarketHotTopicEntity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.order.utils.FrescoUtil;

public class DealTopicSalesAdapter extends ExAdapter<MarketHotTopicEntity> {

	/**
	 * Used to start other screens and as the analytics context; its concrete type also decides
	 * whether city and country events are logged.
	 */
	private Activity mActivity;

	public DealTopicSalesAdapter(Activity mActivity) {
		this.mActivity = mActivity;
	}

	@Override
	protected ExViewHolder getViewHolder(int index) {
		return new LastminuteHotTopicViewHolder();
	}

	private class LastminuteHotTopicViewHolder extends ExViewHolderBase {

		private RelativeLayout rlTitle;
		private QaBoldTextView tvModelTitle;
		private RelativeLayout rlSdv;
		private SimpleDraweeView mIvPic;
		private QaBoldTextView tvTitle;
		private QaTextView tvSubTitle;
		private QaTextView tvSeeMore;
		private QaTextView tvDescription;
		private QaTextView tvMore;
		private RecyclerView recyclerView;
		/**
		 * The banner is full screen width at a fixed ratio: a 1080 px wide screen gives 1080 ×
		 * 0.36666667 ≈ 396 px height.
		 */
		private int width = DeviceUtil.getScreenWidth();
		private int height = (int)(width * 0.36666667F);

		@Override
		public int getConvertViewRid() {
			return R.layout.item_hot_topic;
		}

		@Override
		public void initConvertView(View convertView) {
			rlTitle = (RelativeLayout)convertView.findViewById(R.id.rlTitle);
			tvModelTitle = (QaBoldTextView)convertView.findViewById(R.id.tvModelTitle);
			rlSdv = (RelativeLayout)convertView.findViewById(R.id.rlSdv);
			mIvPic = (SimpleDraweeView)convertView.findViewById(R.id.sdvTopicImg);
			recyclerView = (RecyclerView)convertView.findViewById(R.id.rvTopicDeal);
			tvTitle = (QaBoldTextView)convertView.findViewById(R.id.tvTitle);
			tvSubTitle = (QaTextView)convertView.findViewById(R.id.tvSubTitle);
			tvSeeMore = (QaTextView)convertView.findViewById(R.id.tvSeeMore);
			tvDescription = (QaTextView)convertView.findViewById(R.id.tvDescription);
			tvMore = (QaTextView)convertView.findViewById(R.id.tv_more);
			// The more label is gone from the start, and this adapter never shows it again.
			ViewUtil.goneView(tvMore);
			mIvPic.getLayoutParams().height = height;
			mIvPic.getLayoutParams().width = width;
			rlSdv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// mPosition is read at tap time, so the click opens the topic currently bound
					// to this recycled view.
					MarketHotTopicEntity topicItem = getItem(mPosition);

					UmengAgent.onEvent(mActivity, "operation_activityguideclick");

					if (mActivity instanceof DealListActivity || mActivity instanceof CityDetailActivity) {
						UmengAgent.onEvent(mActivity, "city_guideclick");
						UmengAgent.onEvent(mActivity, "country_guideclick");
					}
					ActivityUrlUtil.startActivityByHttpUrl(mActivity, topicItem.getUrl());
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			// Position 0 always shows the header. A later position hides it when the previous item
			// is a non-null topic; a null item fails instanceof and shows it. For example,
			// position 3 hides the header when item 2 is present.
			if (mPosition == 0) {
				rlTitle.setVisibility(View.VISIBLE);
			} else if (mPosition > 0) {
				MarketHotTopicEntity hotTopicEntity = getItem(mPosition - 1);
				if (hotTopicEntity instanceof MarketHotTopicEntity) {
					rlTitle.setVisibility(View.GONE);
				} else {
					rlTitle.setVisibility(View.VISIBLE);
				}
			} else {
				rlTitle.setVisibility(View.GONE);
			}
			MarketHotTopicEntity topicItem = getItem(mPosition);

			FrescoUtil.resizeInAdapter(mIvPic, topicItem.getImg(), width, height);
			tvTitle.setText(topicItem.getTitle());
			// Type tt_b hides the title and tt_a hides the subtitle; any other type, including
			// null, shows both.
			if ("tt_b".equals(topicItem.getTopic_type())) {
				ViewUtil.hideView(tvTitle);
			} else {
				ViewUtil.showView(tvTitle);
			}
			tvSubTitle.setText(topicItem.getSubtitile());
			if ("tt_a".equals(topicItem.getTopic_type())) {
				ViewUtil.hideView(tvSubTitle);
			} else {
				ViewUtil.showView(tvSubTitle);
			}
			// These views are cleared first so a recycled card keeps nothing from the topic it
			// showed before.
			tvDescription.setText("");
			ViewUtil.goneView(recyclerView);

			ViewUtil.goneView(tvDescription);
			ViewUtil.goneView(tvSeeMore);

			// The strip appears only for non-tt_a topics with at least one deal. Otherwise a tt_a
			// topic with non-empty context shows its text and a fixed see-more label, and any
			// other case leaves all three gone.
			if (!"tt_a".equals(topicItem.getTopic_type()) && CollectionUtil.size(topicItem.getList()) > 0) {

				ViewUtil.showView(recyclerView);
				recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
				// a recycled holder keeps its decoration, so add it only once
				if (recyclerView.getItemDecorationCount() == 0) {
					recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(13), DensityUtil.dip2px(6), DensityUtil.dip2px(13)));
				}
				// The flag passed is whether the topic has a non-empty URL.
				final HorizontalDealRecyclerAdapterNew dealRecyclerAdapter = new HorizontalDealRecyclerAdapterNew(TextUtil.isNotEmpty(topicItem.getUrl()));
				dealRecyclerAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<DealFilterList.ListEntity>() {

					@Override
					public void onItemClick(BaseRvAdapter adapter, View view, int position, DealFilterList.ListEntity item) {
						// Reads the topic from the holder's current position when a deal is
						// tapped.
						MarketHotTopicEntity topicItem = getItem(mPosition);

						if (mActivity instanceof DealListActivity || mActivity instanceof CityDetailActivity) {
							UmengAgent.onEvent(mActivity, "city_guideclick");
							UmengAgent.onEvent(mActivity, "country_guideclick");
						}
						// A row of view type 0 opens the deal at the same index in the topic's
						// list and skips null entries. Any other view type opens the topic URL.
						if (adapter.getItemViewType(position) == 0) {
							DealFilterList.ListEntity dealitem = topicItem.getList().get(position);
							if (dealitem != null) {
								DealDetailActivity.startActivity(mActivity, String.valueOf(dealitem.getId()));
							}
						} else {
							ActivityUrlUtil.startActivityByHttpUrl(mActivity, topicItem.getUrl());
						}
					}
				});
				recyclerView.setAdapter(dealRecyclerAdapter);
				dealRecyclerAdapter.setData(topicItem.getList());
				dealRecyclerAdapter.notifyDataSetChanged();

			} else {
				if ("tt_a".equals(topicItem.getTopic_type()) && TextUtil.isNotEmpty(topicItem.getTopic_context())) {
					ViewUtil.showView(tvSeeMore);
					tvSeeMore.setText("点击查看更多");
					ViewUtil.showView(tvDescription);
					tvDescription.setText(topicItem.getTopic_context());
				}

			}
		}
	}
}
