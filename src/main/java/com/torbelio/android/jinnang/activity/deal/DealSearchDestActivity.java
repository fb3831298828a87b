/*
 * Shows a destination search screen: a grid of hot destinations passed in by the caller and, above
 * it, a results panel that fills as the user types in the title search box. The static starter
 * puts a DealHotDestination extra under "hotDestList", and initData reads it back under the same
 * key. initData and initTitleView must run before initContentView, which needs hotDestination and
 * the title widget's EditText. Each text change or search-icon tap sends one autocomplete request,
 * and its response decides whether the panel shows results or an empty view.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalActivity;
import com.torbelio.android.jinnang.bean.deal.DealDestSearch;
import com.torbelio.android.jinnang.bean.deal.DealHotCountry;
import com.torbelio.android.jinnang.bean.deal.DealHotDestination;
import com.torbelio.android.jinnang.httptask.DealListParamsHelper;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.order.utils.SoftInputHandler;

import rx.functions.Action1;

/**
 * 目的地搜索页面
 */
public class DealSearchDestActivity extends QyerActivity {

	private DealAllSeachTitleWidget mSearTileWidget;
	/** 联想结果 */
	private DealDestSearchResultWidget resultWidget;
	/** 热门地点 */
	private DealHotDestination hotDestination;
	/** 热门目的地 */
	private AutoChangeLineViewGroup group;

	/**
	 * Built with this class's simple name. Here it is only used to clear the search keyword.
	 */
	private DealListParamsHelper mFrameHelper;
	private SoftInputHandler mInputHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_deal_hot_dest);
	}

	protected void initData() {

		hotDestination = (DealHotDestination) getIntent().getSerializableExtra("hotDestList");

		// The null check keeps an existing helper if initData runs again.
		if (mFrameHelper == null) {
			mFrameHelper = new DealListParamsHelper(getClass().getSimpleName());
		}

		mInputHandler = new SoftInputHandler(this);
	}

	protected void initTitleView() {
		addTitleLeftBackView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// The click listener handles both title icons (clear and search) through
		// onTitleSearchOnClick.
		mSearTileWidget = new DealAllSeachTitleWidget(this);
		mSearTileWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
			@Override
			public void onWidgetViewClick(View v) {
				onTitleSearchOnClick(v);
			}
		});
		mSearTileWidget.getEditText().setHint("搜索目的地");
		addTitleMiddleView(mSearTileWidget.getContentView());
	}

	protected void initContentView() {

		mSearTileWidget.getEditText().addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The trimmed-empty check uses s, but the query sends the EditText's untrimmed
				// text. Clearing the box hides the panel instead of sending a query.
				final String text = mSearTileWidget.getEditText().getText().toString();
				if (TextUtil.isEmptyTrim(s.toString())) {
					mFrameHelper.setSearchKeyWords(null);
					ViewUtil.goneView(resultWidget.getContentView());
				} else {
					if (TextUtil.isNotEmpty(text)) {
						getSearchResult(text);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		//热门目的地
		group = (AutoChangeLineViewGroup) findViewById(R.id.hotDiv);
		if (hotDestination != null && CollectionUtil.isNotEmpty(hotDestination.getList())) {

			// Width of one of three columns after two 12dp margins on each side. For example, on a
			// 1080px screen where dip2px(12) returns 36: (1080 - 72 - 72) / 3 = 312px.
			final int itemMaxWidth = (DeviceUtil.getScreenWidth()
					- DensityUtil.dip2px(12) * 2
					- DensityUtil.dip2px(12) * 2) / 3;
			for (DealHotCountry dealHotDestArea : hotDestination.getList()) {
				View v = createHotelSubItemView(dealHotDestArea);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(itemMaxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
				group.addView(v, lp);
			}
		}
		// The results panel goes into the decor view below the title, filling the rest of the
		// screen and covering the hot-destination grid. It starts hidden until a query returns.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, getTitleView().getId());
		resultWidget = new DealDestSearchResultWidget(this);
		getExDecorView().addView(resultWidget.getContentView(), params);
		ViewUtil.goneView(resultWidget.getContentView());
	}

	private View createHotelSubItemView(final DealHotCountry data) {
		View v = getItemView(data.getTitle());
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UmengAgent.onEvent(DealSearchDestActivity.this, "lmdes_desclik", data.getTitle());// 地点精选
				// Opens the local deal list for this item's country and city ids, with its title
				// and an empty final argument.
				DesLocalActivity.startActivity(DealSearchDestActivity.this, data.getCountry_id(), data.getCity_id(), data.getTitle(),"");
			}
		});
		return v;
	}

	private View getItemView(String tag) {
		// Inflated with no parent, so the size comes from the LayoutParams given to group.addView.
		View subItemView = getLayoutInflater().inflate(R.layout.item_search_hothistory_grid_subitem, null);
		TextView mTvSubItem = (TextView) subItemView.findViewById(R.id.tvSubItem);
		mTvSubItem.setBackgroundResource(R.drawable.shape_rectangle_radius_stroke_gray);
		mTvSubItem.setSingleLine(true);
		mTvSubItem.setEllipsize(TextUtils.TruncateAt.END);
		mTvSubItem.setText(tag);
		return subItemView;
	}

	private void onTitleSearchOnClick(View v) {
		switch (v.getId()) {
			case R.id.ivClearIcon:
				mFrameHelper.setSearchKeyWords(null);
				ViewUtil.goneView(resultWidget.getContentView());
				break;
			case R.id.ivSearchIcon:
				final String searchText = mSearTileWidget.getEditText().getText().toString();
				if (TextUtil.isNotEmpty(searchText)) {
					// The query runs only after the soft keyboard has been hidden. An empty box
					// shows a toast and sends nothing.
					mInputHandler.hideSoftInputPost(mSearTileWidget.getEditText(), new Runnable() {
						@Override
						public void run() {
							getSearchResult(searchText);
						}
					});
				} else {
					ToastUtil.showToast("请输入目的地");
				}
				break;
		}
	}

	/**
	 * 联想搜索
	 */
	private void getSearchResult(String str) {
		QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_DEAL_GET_DEST_COMPLETE, DealDestSearch.class, SearchHttpUtil.getDealDestAutoCompleteParams(str));
		// On success the panel is shown first. A null response or an empty type gives the empty
		// view; otherwise the panel is filled with the response. The error action leaves the panel
		// as it is.
		JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<DealDestSearch>() {
			@Override
			public void call(DealDestSearch dealDestSearch) {
				ViewUtil.showView(resultWidget.getContentView());
				if(dealDestSearch != null && TextUtil.isNotEmpty(dealDestSearch.getType())) {
					resultWidget.invalidate(dealDestSearch);
					ViewUtil.showView(resultWidget.getContentView());
				}else {
					resultWidget.setEmptyView();
				}
			}
		}, new JoyErrorAction() {
			@Override
			public void call(Throwable throwable) {

			}
		});
	}

	public static void startActivity(Activity activity,DealHotDestination dealHotDestination){
		Intent intent = new Intent();
		intent.setClass(activity,DealSearchDestActivity.class);
		// The key must match the one initData reads, or hotDestination stays null and no hot
		// destinations are shown.
		intent.putExtra("hotDestList",dealHotDestination);
		activity.startActivity(intent);
	}
}
