/*
 * Shows deals for one country or city in a DesLocalFragment, under a clickable title that toggles
 * a drop-down place picker. The target place arrives as intent extras, with the unused id left
 * empty. On create, a request for all filter places fills the picker when it returns. Picking a
 * city in the picker rewrites the title, passes the chosen id to the fragment, and closes the
 * picker.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.filter.DealListSearchPopWidget;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.lib.activity.QyerFragmentActivity;

import java.util.List;

import rx.functions.Action1;

public class DesLocalActivity extends QyerFragmentActivity {

	private DesLocalFragment     mLocalFragment;
	/**
	 * Mirrors picker visibility; the title click toggles it, and a city pick clears it.
	 */
	private boolean              mIsPopShowing;
	private DealListSearchPopWidget mSearchPopWidget;
	private TextView                mTvTitle;

	/**
	 * A country target leaves cityId as an empty string; startActivityByCity does the reverse.
	 */
	public static void startActivityByCountry(Activity activity, String countryId, String desName, String tagName) {
		startActivity(activity, countryId, "", desName, tagName);
	}

	public static void startActivityByCity(Activity activity, String cityId, String desName, String tagName) {
		startActivity(activity, "", cityId, desName, tagName);

	}

	/**
	 * All four extras are read back in initTitleView and initContentView.
	 */
	public static void startActivity(Activity activity, String countryId, String cityId, String desName, String tagName) {
		Intent intent = new Intent(activity, DesLocalActivity.class);
		intent.putExtra("countryId", countryId);
		intent.putExtra("cityId", cityId);
		intent.putExtra("desName", desName);
		intent.putExtra("tagName", tagName);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_des_local);
		// Any error from this request is swallowed, so the picker then has no destination data.
		executeGetFilterAllPlaceRequest();
		// Reports a display event under this key.
		onUmengEvent("lm_destinationshowtimes");
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView();
		// The search icon is added with no listener and hidden at once.
		ViewUtil.hideView(addTitleRightImageView(R.drawable.ic_search_black, null));
		// Swap the plain title text for a clickable title with a drop-down arrow
		TextView tv = addTitleMiddleTextView(getIntent().getStringExtra("desName"));
		LinearLayout parent = (LinearLayout) tv.getParent();
		// The custom layout replaces the plain text view and is appended to the same parent.
		parent.removeView(tv);
		LinearLayout layout = getTitleTextview();
		parent.addView(layout);
	}

	/**
	 * Builds a horizontal row of the bold 17dp name and a down arrow set 7dp to its right, centred
	 * vertically. The whole row is the click target, and its text view is kept in mTvTitle so that
	 * selections can rewrite it.
	 */
	private LinearLayout getTitleTextview() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);

		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra("desName"));
		text.setTextColor(getResources().getColor(R.color.black_trans90));
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		text.getPaint().setFakeBoldText(true);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		layout.addView(text, layoutParams);

		ImageView icon = new ImageView(this);
		icon.setImageResource(R.drawable.ic_arrow_green_down_big);
		LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		iconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		iconLayoutParams.leftMargin = DensityUtil.dip2px(7);
		icon.setLayoutParams(iconLayoutParams);
		layout.addView(icon, iconLayoutParams);

		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams1.gravity = Gravity.CENTER;
		layout.setLayoutParams(layoutParams1);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click that comes before the picker exists does nothing.
				if (null != mSearchPopWidget) {
					if (mIsPopShowing) {
						mSearchPopWidget.hide();
						mIsPopShowing = false;
					} else {
						mSearchPopWidget.show();
						mIsPopShowing = true;
					}
				}
			}
		});
		mTvTitle = text;
		return layout;
	}

	@Override
	protected void initContentView() {
		// Both ids are passed through; one of them is empty, depending on the start method used.
		mLocalFragment = DesLocalFragment.newInstance(this, getIntent().getStringExtra("countryId"), getIntent().getStringExtra("cityId"), getIntent().getStringExtra
				("desName"), getIntent().getStringExtra
				("tagName"));
		addFragment(R.id.flContainer, mLocalFragment);
		// The picker is laid out to fill the space below the title bar.
		final int id = getTitleView().getId();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, id);
		mSearchPopWidget = new DealListSearchPopWidget(this);

		mSearchPopWidget.setOnLvItemClickListener(new DealListSearchPopWidget.OnLvItemClickListener() {
			// Continent and country clicks are ignored; only a city click acts.
			@Override
			public void onContinentLvClick(DealFilterList.FilterEntity.PoiEntity poiEntity, String text, View itemView) {

			}

			@Override
			public void oncountryLvClick(DealFilterList.FilterEntity.PoiEntity.CountryEntity countryEntity, String text,
										 View itemView) {

			}

			@Override
			public void onCityLvClick(DealFilterList.FilterEntity.PoiEntity.CountryEntity.CityListEntity cityListEntity, String text, View itemView) {
				mTvTitle.setText(text);
				// The key decides which slot gets the value: key "city_id" with value V calls
				// refreshLocation("", V, text). With any other key the title still changes and the
				// picker closes, but the fragment is not refreshed.
				if ("country_id".equals(cityListEntity.getKey())) {
					mLocalFragment.refreshLocation(cityListEntity.getValue(), "", text);
				} else if ("city_id".equals(cityListEntity.getKey())) {
					mLocalFragment.refreshLocation("", cityListEntity.getValue(), text);
				}
				mSearchPopWidget.hide();
				mIsPopShowing = false;
			}
		});
		// Hidden before being attached, so the picker starts closed and matches mIsPopShowing
		// being false.
		mSearchPopWidget.hide();
		getExDecorView().addView(mSearchPopWidget.getContentView(), params);
	}

	private void executeGetFilterAllPlaceRequest() {
		QyerRequest filterPlacePostReq = QyerReqFactory.newGet(HttpApi.URL_GET_FILTER_ALL_PLACES, DealFilterList.FilterEntity.PoiEntity.class,
				DealHtpUtil
						.getFilterAllPlacesParams(), DealHtpUtil.getBaseHeader());

		JoyHttp.getLauncher().launchRefreshOnly(filterPlacePostReq).subscribe(new Action1<List<DealFilterList.FilterEntity.PoiEntity>>() {
			@Override
			public void call(List<DealFilterList.FilterEntity.PoiEntity> filterPoiEntityList) {
				// The picker receives the whole list at once, replacing nothing else on screen.
				mSearchPopWidget.setDestinationData(filterPoiEntityList);
			}
		}, new JoyErrorAction() {
			@Override
			public void call(Throwable throwable) {
			}
		});
	}
}
