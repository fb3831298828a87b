/*
 * Hosts a two-tab deal fragment for a city or a country, with a sort and filter toolbar. The
 * static startActivity helpers put type, id, title and tab into intent extras; initData reads
 * them, builds the fragment and attaches a title listener and a scroll listener. Scrolling down
 * hides the toolbar and scrolling up shows it. The sort dialog and the filter screen's result both
 * push time, order and abroad into the fragment through SetArguments, which reloads it. The
 * activity makes no request of its own.
 */
package com.torbelio.android.jinnang.activity.deal.destination;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragmentActivity;
import com.torbelio.android.jinnang.activity.hotel.OnDataLoadListener;
import com.torbelio.android.jinnang.adapter.deal.DealSortAdapter;
import com.torbelio.android.jinnang.bean.deal.DealArea;
import com.torbelio.android.jinnang.window.dialog.QaListTitleDialog;

@Deprecated
public class DealMainActivity extends QaHttpFrameVFragmentActivity implements View.OnClickListener {

	private static String	INTENT_KEY_TITILE	= "KEY_TITLE";
	private static String	INTENT_KEY_ID		= "KEY_ID";
	private static String	INTENT_KEY_STATE	= "KEY_STATE";
	/**
	 * State values carried under INTENT_KEY_STATE; initData falls back to INTENT_VALUE_MAIN when
	 * the extra is missing.
	 */
	private static int		INTENT_VALUE_CITY	= 2;
	private static int		INTENT_VALUE_COUNTRY	= 1;
	private static int		INTENT_VALUE_MAIN	= 0;														// 主页面
	private static String	INTENT_KEY_TAB		= "KEY_TAB";

	/**
	 * startActivity sends Hot_Deal as tab 0 and Local_Deal as tab 1.
	 */
	public static enum TAB {
		/* 当地好去处 */
		Local_Deal,
		/* 热门特价 */
		Hot_Deal
	}

	public static enum TYPE {
		/* 城市 */
		City,
		/* 国家 */
		Country;
	}

	private String				title		= "";
	private String				ID			= "";
	private int					State		= 0;														//0主页面 1国家 2城市
	/**
	 * Sort order starts at "2", which is the value the first row of the sort dialog maps to
	 * (position + 2).
	 */
	private String order="2";
	private String time = "1";
	private String abroad = "";
	/**
	 * Set true when the sort dialog opens and false when it is dismissed.
	 */
	private boolean mIsShowDialog = false;
	/**
	 * Last first-visible position seen by the scroll listener; comparing against it tells the
	 * scroll direction.
	 */
	int currentItem=0;

	private DealHeaderWidget headerWidget;
	private TwoTabDealFragment content;
    private TextView titleView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_main);
    }

	@Override
	protected void initData() {
		State = getIntent().getIntExtra(INTENT_KEY_STATE, INTENT_VALUE_MAIN);
		title = TextUtil.filterNull(getIntent().getStringExtra(INTENT_KEY_TITILE));
		// With no tab extra this is 0, the hot-deals tab.
		int TabID = getIntent().getIntExtra(INTENT_KEY_TAB, 0);
		ID = TextUtil.filterNull(getIntent().getStringExtra(INTENT_KEY_ID));
		headerWidget = new DealHeaderWidget(this,findViewById(R.id.rl_header) );
        headerWidget.hideHeaderView();
		content = TwoTabDealFragment.instantiate(DealMainActivity.this,ID, State, TabID);
		// When no title was passed, the title comes from the first loaded area: args[0] is cast to
		// DealArea, and a fixed suffix is added after its name. titleView is created in
		// initTitleView, so it has to exist before data arrives.
		if(TextUtil.isEmpty(title)){
			content.setListener(new OnDataLoadListener() {
				@Override
				public void OnDataLoad(Object... args) {
					DealArea area = (DealArea) args[0];
                    titleView.setText(area.getName() + "特价折扣");
				}
			});
		}
		content.setScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// When every item fits on screen, the toolbar is left as it is.
				if (visibleItemCount == totalItemCount) {
					return;
				}
				// A larger first-visible index means scrolling down (for example, 3 after 1 hides
				// the toolbar), and a smaller one shows it. An equal index changes nothing.
				if (firstVisibleItem - currentItem > 0) {
					hiddenToolBar();
				} else if (firstVisibleItem - currentItem < 0) {
					showToolBar();
				}
				currentItem = firstVisibleItem;
			}
		});

	}

    @Override
    protected void initTitleView() {
        titleView=addTitleMiddleTextViewWithBack(title);
    }

	@Override
	protected void initContentView() {
		// Relies on content having been built in initData.
		addFragment(R.id.fl_deal_content, content);
		findViewById(R.id.rl_sort).setOnClickListener(this);
		findViewById(R.id.rl_filter).setOnClickListener(this);
	}

	/**
	 * Returns early when the toolbar is missing or already hidden, so repeated scroll events don't
	 * restart the animation. The view is set to GONE right away while the out animation plays, and
	 * the posted task clears the animation after 300 ms.
	 */
	private void hiddenToolBar() {
		final View mLlFooterView = findViewById(R.id.ll_tool_bar);
		if (mLlFooterView == null || !mLlFooterView.isShown()) {
			return;
		}
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_poilist_filter_out);
		mLlFooterView.setAnimation(animation);
		mLlFooterView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mLlFooterView.clearAnimation();
			}
		}, 300);
		mLlFooterView.setVisibility(View.GONE);
	}

	/**
	 * Mirrors hiddenToolBar: does nothing if the toolbar is already shown; otherwise it plays the
	 * in animation and makes the view visible.
	 */
	private void showToolBar() {
		View mLlFooterView = findViewById(R.id.ll_tool_bar);
		if (mLlFooterView == null || mLlFooterView.isShown()) {
			return;
		}
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_poilist_filter_in);
		mLlFooterView.setAnimation(animation);
		mLlFooterView.setVisibility(View.VISIBLE);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 matches the one onClick passes to the filter screen. The returned TIME
		// and ABROAD values are applied together with the current sort order.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			time = data.getStringExtra("TIME");
			abroad = data.getStringExtra("ABROAD");
			content.SetArguments(time,order,abroad);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_sort) {
			showDialog();
		} else if (v.getId() == R.id.rl_filter) {
			// The filter screen opens with the fragment's current time and abroad values and
			// request code 0.
			DealFliterActivity.startActivityForResult(this, content.getTime(), content.getAborad(),0);
		}
	}

    private void showDialog() {
        final QaListTitleDialog mDialog = new QaListTitleDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setTitleText(getString(R.string.sort));
        mDialog.setTitleColor(this.getResources().getColor(R.color.black_trans87));
        final DealSortAdapter adapter = new DealSortAdapter();
        // The selected row is order minus 2, so order "2" highlights row 0. This assumes the order
        // string is numeric, or parseInt throws.
        adapter.setSelected(Integer.parseInt(content.getOrder()) - 2);
        // When there are more than six options, the list height is capped at 290dp.
        if (adapter.getCount() > 6) {
            mDialog.setListHeight(DensityUtil.dip2px(290));
        }
        mDialog.setAdapter(adapter);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				mIsShowDialog = false;
			}
		});
        mDialog.setListOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row position maps to order position + 2, so row 3 gives "5". The fragment
				// reloads with the new order, the row is marked, and the dialog closes.
				order = Integer.toString(position + 2);
				content.SetArguments(time,order,abroad);
				adapter.setSelected(position);
				adapter.notifyDataSetChanged();
				mDialog.dismiss();
            }
        });
        mDialog.show();
		mIsShowDialog = true;
    }

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	// --------------------------------------------------------------------------------------------------

	/** 国家热门特价 */
	public static void startActivityForCountry(Activity activity, String id) {
		// Overloads without a title pass "", which makes initData take the title from the loaded
		// area data.
		startActivity(activity, TYPE.Country, id, TAB.Hot_Deal,"");
	}

	public static void startActivityForCountry(Activity activity, String id, String title) {
		startActivity(activity, TYPE.Country, id, TAB.Hot_Deal,title);
	}

	/** 城市热门特价 */
	public static void startActivityForCity(Activity activity, String id) {
		startActivity(activity, TYPE.City, id, TAB.Hot_Deal,"");
	}

	public static void startActivityForCity(Activity activity, String id, String title) {
		startActivity(activity, TYPE.City, id, TAB.Hot_Deal,title);
	}

	/** 城市当地好去处特价 */
	public static void startActivityForCityLocal(Activity activity, String id) {
		startActivity(activity, TYPE.City, id, TAB.Local_Deal,"");
	}

	public static void startActivityForCityLocal(Activity activity, String id, String title) {
		startActivity(activity, TYPE.City, id, TAB.Local_Deal,title);
	}

	/**
	 * City is stored as state 2 and any other type as 1, so these helpers never produce the main
	 * state 0. Hot_Deal becomes tab 0 and any other tab 1.
	 */
	public static void startActivity(Activity activity, TYPE type, String id, TAB tab,String title) {
		Intent intent = new Intent(activity, DealMainActivity.class);
		if(type==TYPE.City){
			intent.putExtra(INTENT_KEY_STATE, INTENT_VALUE_CITY);
		}else{
			intent.putExtra(INTENT_KEY_STATE, INTENT_VALUE_COUNTRY);
		}
		intent.putExtra(INTENT_KEY_ID, id);
		intent.putExtra(INTENT_KEY_TITILE, title);
		if(tab==TAB.Hot_Deal){
			intent.putExtra(INTENT_KEY_TAB, 0);
		}else{
			intent.putExtra(INTENT_KEY_TAB, 1);
		}
		activity.startActivity(intent);
	}

	/**
	 * No request and no content handling here; the hosted fragment loads and shows all data.
	 */
	@Override protected Request getRequest() {
		return null;
	}

	@Override protected boolean invalidateContent(Object result) {
		return false;
	}
}
