/*
 * Feeds a horizontal RecyclerView of guide cards laid out so that three cards fit the screen
 * width, each with a sized cover, name, region and update date. convert sets the card's width and
 * left margin by position, fills the views and sets a click handler. That handler logs an
 * analytics event and opens the online guide screen for the item's id, using the Activity given to
 * the constructor.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.guide.online.ui.GuideOnlineActivity;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.GuideItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.text.SimpleDateFormat;

public class HorizontalGuideAdapter extends BaseRvAdapter<GuideItem, BaseViewHolder> {

	private SimpleDateFormat	mSdf;
	private Activity			mActivity;

	public HorizontalGuideAdapter(Activity activity) {
		super(R.layout.item_search_all_guide);
		this.mActivity = activity;
		mSdf = new SimpleDateFormat("yyyy-MM-dd");
	}

	/**
	 * Field initializers run before the constructor body, so these sizes are fixed per adapter.
	 * The screen width minus two 15dp edges and two 3dp gaps is split three ways, for example
	 * 1080px at 3x density gives (1080 - 90 - 18) / 3 = 324px wide. The height is 1.54 times the
	 * width, 324 * 1.54 = 498.96, truncated to 498px.
	 */
	int	imageWidth	= (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(15) * 2 - DensityUtil.dip2px(3) * 2) / 3;
	int	imageheight	= (int) (imageWidth * 1.54);

	@Override
	protected void convert(BaseViewHolder holder, GuideItem item) {
		// The first card gets the 15dp edge margin and the others the 3dp gap. Three cards then
		// take up the screen width minus 15dp, matching the edge on the left.
		if (holder.getLayoutPosition() == 0) {
			RecyclerView.LayoutParams params = new
			RecyclerView.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.leftMargin = DensityUtil.dip2px(15);
			holder.getView(R.id.rlSearchGuide).setLayoutParams(params);
		} else {
			RecyclerView.LayoutParams params = new
			RecyclerView.LayoutParams(
					imageWidth,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.leftMargin = DensityUtil.dip2px(3);
			holder.getView(R.id.rlSearchGuide).setLayoutParams(params);
		}
		FrescoImageView mAivCover = holder.getView(R.id.aivCover);
		mAivCover.resize(item.getCover260390(), imageWidth, imageheight);

		TextView mTvName = holder.getView(R.id.tvName);
		mTvName.setText(item.getName());

		TextView mTvCategory = holder.getView(R.id.tvCategory);
		invalidateCategoryCountry(item.getContinent_name(), item.getCountry_name(), mTvCategory);

		TextView mTvUpdateTime = holder.getView(R.id.tvUpdateTime);
		mTvUpdateTime.setText(mTvUpdateTime.getContext().getString(R.string.fmt_update, mSdf.format(NumberUtil.parseLong(item
				.getUpdatetime(), 0) * 1000)));

		// The listener is replaced on every bind, so it always refers to the item currently shown
		// in this recycled card.
		holder.getView(R.id.rlSearchGuide).setOnClickListener(new
		View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (item != null) {
							UmengAgent.onEvent(mActivity, "NewSerchReuslt_Guide_GuideTop");
							GuideOnlineActivity.startActivity(mActivity, item.getId());
						}
					}
				});
	}

	/**
	 * Same rules as the list adapter's region line: "continent/country", either name alone, or
	 * empty text so a recycled card is cleared.
	 */
	private void invalidateCategoryCountry(String continentName, String countryName, TextView mTvCategory) {
		if (!TextUtil.isEmpty(continentName) && !TextUtil.isEmpty(countryName)) {
			mTvCategory.setText(continentName + "/" + countryName);
		} else if (!TextUtil.isEmpty(continentName)) {
			mTvCategory.setText(continentName);
		} else if (!TextUtil.isEmpty(countryName)) {
			mTvCategory.setText(countryName);
		} else {
			mTvCategory.setText("");
		}
	}
}
