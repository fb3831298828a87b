/*
 * Renders a city's topic section: a large first-topic card, a horizontal list of further topics
 * and a "more" link. invalidateView picks the layout from the list size, fills the card through
 * invidateFirstTopic and hands the remaining items to the nested TopicRvAdapter. A click on the
 * card image or on a list item goes through callbackOnClick, which logs an analytics event and
 * opens the item's URL. The more link opens CityTopicActivity for the city id passed most
 * recently. onCreateView must run first, because it binds the fields and creates the adapter.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.dest.CityReads;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class CityTopicWidget extends ExLayoutWidget {
	/**
	 * Set on every invalidateView call; onMoreClick does nothing while it is empty.
	 */
	private String mCityId;
	@BindView(R.id.rlHotTopics)
	RelativeLayout rlTopics;
	@BindView(R.id.fivTopic)
	FrescoImageView fivTopic;
	@BindView(R.id.tvTopicTitle)
	TextView tvTopicTitle;
	@BindView(R.id.tvTopicSubTitle)
	TextView tvSubTitle;
	@BindView(R.id.rvTopic)
	RecyclerView rvTopic;
	@BindView(R.id.tvMoreTopic)
	TextView tvMoreTopic;
	@BindView(R.id.cvTopic1)
	CardView cvFirstTopic;
	private TopicRvAdapter rvAdapter;

	public CityTopicWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		View contentView = ViewUtil.inflateLayout(R.layout.view_city_detail_topic);
		ButterKnife.bind(this, contentView);
		// The spacing values are given in dp and converted to pixels here.
		rvTopic.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(15), DensityUtil.dip2px(5), DensityUtil.dip2px(15)));
		rvAdapter = new TopicRvAdapter();
		rvAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<CityReads.CityReadItem>() {
			@Override
			public void onItemClick(BaseRvAdapter adapter, View view, int position, @Nullable CityReads.CityReadItem item) {
				// Null items are ignored here, and callbackOnClick checks for null again.
				if (item != null)
					callbackOnClick(item);
			}
		});
		rvTopic.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		rvTopic.setAdapter(rvAdapter);
		return contentView;
	}


	@OnClick(R.id.tvMoreTopic)
	public void onMoreClick() {
		if (TextUtil.isNotEmpty(mCityId)) {
			UmengAgent.onEvent(getActivity(), "City_maintab_megazine_more");
			CityTopicActivity.startActivity(getActivity(), mCityId, "magazine");
		}
	}

	public void invalidateView(List<CityReads.CityReadItem> data, String cityId) {
		mCityId = cityId;
		if (CollectionUtil.isNotEmpty(data)) {
			int size = data.size();
			CityReads.CityReadItem first = data.get(0);
			// The card image's listener is replaced on every call, so it always opens the current
			// first item, even in layouts where the card is hidden.
			fivTopic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnClick(first);
				}
			});
			// At most five items are shown (the card plus four list items), so the more link
			// appears only when there are more than five.
			if (size > 5) {
				ViewUtil.showView(tvMoreTopic);
			} else {
				ViewUtil.goneView(tvMoreTopic);
			}

			// A single item shows only the card, with the list gone.
			if (size == 1) {
				ViewUtil.showView(cvFirstTopic);
				invidateFirstTopic(first);
				ViewUtil.goneView(rvTopic);
				ViewUtil.showView(rlTopics);
			} else {
				List<CityReads.CityReadItem> rvData;
				// Two or three items all go into the list and the card is hidden; for example,
				// size 3 shows items 0 to 2 in the list.
				if (size <= 3) {
					ViewUtil.goneView(cvFirstTopic);
					rvData = data;
				} else {
					ViewUtil.showView(cvFirstTopic);
					invidateFirstTopic(first);
					// Four or more items: item 0 fills the card and items 1 up to 4 go into the
					// list. With size 8, subList(1, 5) shows items 1 to 4 and the more link is
					// visible.
					rvData = data.subList(1, Math.min(5, size));
				}
				ViewUtil.showView(rvTopic);
				rvAdapter.setData(rvData);
				rvAdapter.notifyDataSetChanged();
				// Resets the horizontal scroll so that redrawn data starts at the first item.
				rvTopic.scrollToPosition(0);
				ViewUtil.showView(rlTopics);
			}
		} else {
			// An empty list hides the whole section.
			ViewUtil.goneView(rlTopics);
		}
	}

	private void invidateFirstTopic(CityReads.CityReadItem item) {
		// Requests the cover at the screen width minus 30dp.
		int width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(30);
		fivTopic.setImageURI(item.getCover(), width);
		// With no title, both texts are cleared and the subtitle view stays visible but blank.
		if (TextUtil.isEmpty(item.getTitle())) {
			tvTopicTitle.setText("");
			ViewUtil.showView(tvSubTitle);
			tvSubTitle.setText("");
		} else {
			// A full-width bar splits the title from the subtitle. For example, "A ｜ B" gives
			// title "A" and subtitle "B", while a title without the bar hides the subtitle.
			String[] titles = item.getTitle().split("｜");
			tvTopicTitle.setText(titles[0].trim());
			// The emptiness check is made on the untrimmed second part, before trim is applied.
			if (titles.length > 1 && TextUtil.isNotEmpty(titles[1])) {
				ViewUtil.showView(tvSubTitle);
				tvSubTitle.setText(titles[1].trim());
			} else {
				ViewUtil.goneView(tvSubTitle);
			}
		}
	}

	/**
	 * List cells show the cover and only the part of the title before the full-width bar.
	 */
	class TopicRvAdapter extends BaseRvAdapter<CityReads.CityReadItem, BaseViewHolder> {
		TopicRvAdapter() {
			super(R.layout.item_city_detail_topic);
		}

		@Override
		protected void convert(BaseViewHolder helper, CityReads.CityReadItem item) {
			FrescoImageView fiv = helper.getView(R.id.fivCover);
			fiv.setImageURI(item.getCover());
			if (TextUtil.isNotEmpty(item.getTitle())) {
				helper.setText(R.id.tvTitle, item.getTitle().split("｜")[0].trim());
			}

		}
	}

	/**
	 * Shared by the card and the list: it logs the analytics event first, then opens the item's
	 * URL.
	 */
	private void callbackOnClick(CityReads.CityReadItem item) {
		if (item != null) {
			UmengAgent.onEvent(getActivity(), "City_maintab_megazine");
			ActivityUrlUtil.startActivityByHttpUrl(getActivity(), item.getUrl());
		}
	}

}
