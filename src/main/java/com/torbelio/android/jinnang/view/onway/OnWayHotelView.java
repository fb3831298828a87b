/*
 * Shows a hotel block for a city that stays hidden until a request returns a usable list, then
 * holds one item row per hotel under two tabs, editor picks and best prices. invalidate aborts any
 * pending request, removes the old rows, hides the block and starts a new request. The result
 * callback stores the response in mHotel, builds rows from whichever list has exactly three
 * entries and reveals the block. Tab clicks reuse the existing rows and rebind them by index to
 * the other list, so the number of rows fixed at build time never changes on a tab switch.
 */
package com.torbelio.android.jinnang.view.onway;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelEditorRecommend;
import com.torbelio.android.jinnang.bean.hotel.HotelGreatPrices;
import com.torbelio.android.jinnang.bean.hotel.HotelOnway;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.ArrayList;
import java.util.List;

public class OnWayHotelView extends LinearLayout implements QaDimenConstant {
	private TextView						tvCheapestHotel;
	private TextView						tvRecommendHotel;

	private HotelOnway						mHotel;
	/**
	 * Only sizes the list's initial capacity; the result callback separately requires a list of
	 * exactly three before building rows.
	 */
	private static final int				ITEM_COUNT	= 3;
	/**
	 * Rows currently added to this layout; tab clicks rebind them and destroyViews removes them,
	 * so it must match the children added by initItemView.
	 */
	private List<HotelItemView>				mHotelItemViews;

	/**
	 * The request in flight, or the last one started; abortHttpTask clears it only while it is
	 * still running.
	 */
	private HttpTask						mHttpTask;

	public OnWayHotelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The one- and two-argument constructors chain here, so the list exists however the view
		// is created.
		mHotelItemViews = new ArrayList<HotelItemView>(ITEM_COUNT);
	}

	public OnWayHotelView(Context context) {
		this(context, null);
	}

	public OnWayHotelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Must run after the layout is inflated into this view and before any result arrives,
	 * because both tab references are set here.
	 */
	public void initComponent() {
		tvRecommendHotel = (TextView) findViewById(R.id.tvRecommendHotel);
		tvCheapestHotel = (TextView) findViewById(R.id.tvCheapestHotel);
		// Starts with the editor tab selected; mHotel is normally still null here, so neither tab
		// is hidden yet.
		initTabSelected(tvRecommendHotel, tvCheapestHotel);
		tvRecommendHotel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Tapping the tab already shown, or any tab before data arrives or after
				// destroyViews, does nothing.
				if (v.isSelected() || mHotel == null) return;
				initTabSelected(tvRecommendHotel, tvCheapestHotel);
				// Rows are rebound by position only where the list has that index; e.g. with three
				// rows and two editor picks, the third row keeps the hotel it showed before.
				for (int i = 0; i < mHotelItemViews.size(); i++) {
					if (mHotel.getEditor_recommend().size() > i) mHotelItemViews.get(i).invalidateData(
							mHotel.getEditor_recommend().get(i));
				}
			}
		});
		tvCheapestHotel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (v.isSelected() || mHotel == null) return;
				initTabSelected(tvCheapestHotel, tvRecommendHotel);
				for (int i = 0; i < mHotelItemViews.size(); i++) {
					if (mHotel.getGreat_price().size() > i) mHotelItemViews.get(i).invalidateData(
							mHotel.getGreat_price().get(i));
				}
			}
		});
	}

	/**
	 * Expects exactly two tabs: the first becomes selected and white, the second unselected and
	 * half transparent. Once data is loaded, the first tab is hidden when the editor list is empty
	 * and the second when the price list is empty, and the other tab is then forced selected and
	 * white.
	 */
	private void initTabSelected(TextView... tabs) {
		tabs[0].setSelected(true);
		tabs[1].setSelected(false);
		tabs[0].setTextColor(getResources().getColor(android.R.color.white));
		tabs[1].setTextColor(getResources().getColor(R.color.white_trans50));
		if (mHotel != null) {
			if (CollectionUtil.isEmpty(mHotel.getEditor_recommend())) {
				ViewUtil.goneView(tabs[0]);
				tabs[1].setSelected(true);
				tabs[1].setTextColor(getResources().getColor(android.R.color.white));
			} else {
				ViewUtil.showView(tabs[0]);
			}
			if (CollectionUtil.isEmpty(mHotel.getGreat_price())) {
				ViewUtil.goneView(tabs[1]);
				tabs[0].setSelected(true);
				tabs[0].setTextColor(getResources().getColor(android.R.color.white));
			} else {
				ViewUtil.showView(tabs[1]);
			}
		}
	}

	public void invalidate(final String cityId) {
		// Aborting first means executeHttpTask, which refuses to start while a request runs,
		// always starts the request for the new city.
		abortHttpTask();
		// Also nulls mHotel, so tab clicks are ignored until the new result arrives.
		destroyViews();
		//请求完了在显示
		goneThis();

		executeHttpTask(cityId);
	}

	private void goneThis() {
		ViewUtil.goneView(this);
	}

	private void showThis() {
		ViewUtil.showView(this);
	}


	private boolean executeHttpTask(final String cityId) {
		// Returns false without starting anything while a previous request is still running.
		if (isHttpTaskRunning()) return false;
		mHttpTask = new HttpTask(HotelHtpUtil.getHotelEditorGreatPrices(cityId));
		mHttpTask.setListener(new QyerJsonListener<HotelOnway>(HotelOnway.class) {
			@Override
			public void onTaskPre() {

			}

			@Override
			public void onTaskResult(HotelOnway result) {
				// Stored before the size checks, so later tab clicks read this response.
				mHotel = result;
				ArrayList<HotelEditorRecommend> recommends = result.getEditor_recommend();
				ArrayList<HotelGreatPrices> prices = result.getGreat_price();
				// Rows come from the editor list when it has exactly three entries, otherwise from
				// the price list if that has exactly three; with any other counts nothing is added
				// and the block stays hidden.
				if (recommends != null && recommends.size() == 3) {
					createRecommendViews(recommends);
					initTabSelected(tvRecommendHotel, tvCheapestHotel);
					showThis();
				} else if (prices != null && prices.size() == 3) {
					createPriceViews(prices);
					initTabSelected(tvRecommendHotel, tvCheapestHotel);
					showThis();
				}
			}

			// A failed request leaves the block hidden and mHotel null, as invalidate left them.
			@Override
			public void onTaskFailed(int failedCode, String msg) {

			}
		});
		mHttpTask.execute();
		return true;
	}

	private boolean isHttpTaskRunning() {
		return mHttpTask != null && mHttpTask.isRunning();
	}

	public void abortHttpTask() {
		if (isHttpTaskRunning()) {
			mHttpTask.abort();
			mHttpTask = null;
		}
	}

	public void destroyViews() {
		if (!CollectionUtil.isEmpty(mHotelItemViews)) {
			for (HotelItemView itemView : mHotelItemViews) {
				// Each row releases its children before it is detached; clearing the list
				// afterwards keeps it in step with the layout.
				itemView.destroyChildren();
				removeView(itemView);
			}
			mHotelItemViews.clear();
		}

		mHotel = null;
	}

	private void createRecommendViews(ArrayList<HotelEditorRecommend> recommends) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// One params object is shared by all rows, each with a bottom margin of DP_16_PX.
		lp.bottomMargin = DP_16_PX;
		for (int i = 0; i < recommends.size(); i++) {
			addView(initItemView(recommends.get(i)), lp);
		}
	}

	private View initItemView(HotelEditorRecommend recommend) {
		HotelItemView itemView = (HotelItemView) LayoutInflater.from(getContext()).inflate(
				R.layout.item_hotel_recommend_common, null);
		itemView.initChildren();
		itemView.invalidateData(recommend);

		// Registering the row here is what lets tab clicks and destroyViews reach it.
		mHotelItemViews.add(itemView);
		return itemView;
	}

	private void createPriceViews(ArrayList<HotelGreatPrices> prices) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.bottomMargin = DP_16_PX;
		for (int i = 0; i < prices.size(); i++) {
			addView(initItemView(prices.get(i)), lp);
		}
	}

	private View initItemView(HotelGreatPrices price) {
		HotelItemView itemView = (HotelItemView) LayoutInflater.from(getContext()).inflate(
				R.layout.item_hotel_recommend_common, null);
		itemView.initChildren();
		itemView.invalidateData(price);

		mHotelItemViews.add(itemView);
		return itemView;
	}

}
