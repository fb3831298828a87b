/*
 * Shows deals for a country, a city or a default view, as a scrolling header above a two-page
 * pager of DealListFragment lists. The static starters encode the type as a state (1 country, 2
 * city), the id and a tab index (0 hot, 1 local). initData reads these, and getPagerAdapter builds
 * default fragments or destination fragments from them. When a fragment reports loaded data, the
 * header image, the title frames and the bottom filter/sort bar are added once, and scroll and
 * touch listeners are set on both lists. The filter screen result and the sort dialog both update
 * mTime, mOrder and mAbroad, push them to both fragments and then reload the lists.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.listener.OnTouchGestureListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.HeadViewPagerScrollActivity;
import com.torbelio.android.jinnang.activity.hotel.OnDataLoadListener;
import com.torbelio.android.jinnang.adapter.deal.DealAllViewPager;
import com.torbelio.android.jinnang.adapter.deal.DealSortAdapter;
import com.torbelio.android.jinnang.bean.deal.DealArea;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.DealHeadView;
import com.torbelio.android.jinnang.window.dialog.QaListTitleDialog;
import com.torbelio.android.lib.httptask.HttpFrameParams;

/**
 * 国家或城市的 deal 页面
 */

public class DealHeaderMainScrollActivity extends HeadViewPagerScrollActivity
		implements View.OnClickListener {

	private static String INTENT_KEY_STATE = "KEY_STATE";
	private static String INTENT_KEY_ID = "KEY_ID";
	private static String INTENT_KEY_TAB = "KEY_TAB";

	/**
	 * State codes stored under INTENT_KEY_STATE. MAIN (0) is the default when the extra is absent,
	 * and getPagerAdapter then builds default fragments.
	 */
	private static int INTENT_VALUE_MAIN = 0;
	private static int INTENT_VALUE_CITY = 2;
	private static int INTENT_VALUE_COUNTRY = 1;

	private DealHeadView mHeaderWidget;
	private String mId = "";
	private int mState = INTENT_VALUE_MAIN;
	private DealAllViewPager mDealAllViewPager;

	// 国外，国内膨化frame，并且用变量记录下来以免被消除
	private DealListFragment mFreefragment;
	private DealListFragment mLocalfragment;

	/**
	 * Sort id kept as a string. The sort dialog maps row p to id p+2, so the default "2" selects
	 * row 0.
	 */
	private String mOrder = "2";
	/**
	 * Default time filter, passed to the filter screen and to the destination fragments.
	 */
	private String mTime = "1";
	private String mAbroad = "";

	private boolean mIsShowDialog = false;
	private View mBottomView; // 底部筛选/排序栏

	public static enum TYPE {
		City, Country
	};

	private int mCurrentItem = 0;

	/**
	 * startActivity sends Hot_Deal as tab index 0 and Local_Deal as tab index 1.
	 */
	public static enum TAB {
		Local_Deal, // 国内
		Hot_Deal
	};

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... arg0) {
		return null;
	}

	@Override
	protected boolean invalidateContent(Object arg0) {
		return false;
	}

	@Override
	protected void initData() {
		mState = getIntent().getIntExtra(INTENT_KEY_STATE, INTENT_VALUE_MAIN);
		mId = TextUtil.filterNull(getIntent().getStringExtra(INTENT_KEY_ID));
		// Picks the starting pager page from the tab extra, which defaults to 0.
		setDefaultSelectIndex(getIntent().getIntExtra(INTENT_KEY_TAB, 0));
		mHeaderWidget = new DealHeadView(this);

		setHeadViewScrollRate(true);
	}

	@Override
	protected void initTitleView() {
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		// mHeaderWidget is created in initData, so initData must run before this method.
		setHeadView(mHeaderWidget);
	}

	@Override
	protected ExFragmentPagerAdapter getPagerAdapter(int mHeadViewHeight) {
		// Fragments are only built while one of them is missing, so repeated calls reuse the
		// existing ones.
		if (mLocalfragment == null || mFreefragment == null) {
			// An empty id or a state of 0 or below gives the default lists. For example, a launch
			// with no extras gives mId "" and mState 0, so the default pair is built; a country
			// launch gives state 1 and a non-empty id, so the destination pair is built.
			if (TextUtil.isEmpty(mId) || mState <= 0) {
				if (mFreefragment == null) {
					mFreefragment = DealListFragment.instantiateForDefult(this,
							DealListFragment.INENT_VALUE_PRODUCT_DEFULT_FREE);
				}
				if (mLocalfragment == null) {
					mLocalfragment = DealListFragment
							.instantiateForDefult(
									this,
									DealListFragment.INENT_VALUE_PRODUCT_DEFULT_LOACL);
				}

			} else {
				if (mFreefragment == null) {
					// Destination fragments get the state as a string ("1" or "2"), the current
					// filter and sort values, and the header height.
					mFreefragment = DealListFragment.instantiateForDestFree(
							this, mId, Integer.toString(mState), mTime, mOrder,
							mAbroad, mHeadViewHeight);
				}
				if (mLocalfragment == null) {
					mLocalfragment = DealListFragment.instantiateForDestLocal(
							this, mId, Integer.toString(mState), mTime, mOrder,
							mAbroad, mHeadViewHeight);
				}
			}

			if (mLocalfragment != null) {
				mLocalfragment.setLoadListener(onDataLoadListener);
			}

			if (mFreefragment != null) {
				mFreefragment.setLoadListener(onDataLoadListener);
			}
		}

		// The pager is built once; later calls return the same instance.
		if (mDealAllViewPager == null) {
			mDealAllViewPager = new DealAllViewPager(this, mFreefragment,
					mLocalfragment);
		}

		return mDealAllViewPager;
	}

	/**
	 * Guards the header and bottom bar setup so it runs only on the first load callback.
	 */
	private boolean isAddTitleInfo = false;

	OnDataLoadListener onDataLoadListener = new OnDataLoadListener() {

		@Override
		public void OnDataLoad(Object... object) {
			if (!isAddTitleInfo) {
				// object[0] must be a DealArea, or the cast throws ClassCastException.
				DealArea area = (DealArea) object[0];
				mHeaderWidget.invalidate(area.getImage());

				TextView titleView = mHeaderWidget.getTitleView(area.getName());
				// Places the title frame to the right of the back button and 5 dp from the top, at
				// the main title text size.
				addMoveFramge(titleView, getLeftBackView().getMeasuredWidth(),
						5 * QaDimenConstant.DP_1_PX, getResources()
								.getDimensionPixelSize(
										R.dimen.qa_text_title_main));

				// Places the intro frame under the title: its offset is the title text size plus 8
				// dp.
				addMoveFramge(mHeaderWidget.getIntroView(getResources()
						.getString(R.string.deal_default)), getLeftBackView()
						.getMeasuredWidth(), titleView.getTextSize()
						+ 8 * QaDimenConstant.DP_1_PX, getResources()
						.getDimensionPixelSize(R.dimen.qa_text_title_sub));
				isAddTitleInfo = true;
				addBottomView();
			}
			// 为两个列表设置滑动和手势监听
			setListViewScrollListener(mLocalfragment.getListView());
			setListViewScrollListener(mFreefragment.getListView());
			mLocalfragment.getListView().setOnTouchListener(
					listViewTouchListener);
			mFreefragment.getListView()
					.setOnTouchListener(listViewTouchListener);

		}
	};

	OnTouchGestureListener listViewTouchListener = new OnTouchGestureListener() {
		@Override
		public void onGestureChanged(int changeAction) {
			// Gesture code 2 shows the bottom bar, 1 hides it, and other codes are ignored.
			if (changeAction == 2) {
				showToolBar();
			} else if (changeAction == 1) {
				hiddenToolBar();
			}

		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 0x00 is the request code that onClick uses for the filter screen. With RESULT_OK, data
		// carries "TIME" and "ABROAD" from that screen.
		if (requestCode == 0x00 && resultCode == RESULT_OK) {
			mTime = data.getStringExtra("TIME");
			mAbroad = data.getStringExtra("ABROAD");
			if (null != mFreefragment) {
				// Both fragments get the same values so the two tabs stay in step before the
				// reload.
				mFreefragment.SetArguments(mTime, mOrder, mAbroad);
			}
			if (null != mLocalfragment) {
				mLocalfragment.SetArguments(mTime, mOrder, mAbroad);
			}
			resetListViewReLoad();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_sort) {
			showDialog();
		} else if (v.getId() == R.id.rl_filter) {
			DealFliterActivity.startActivityForResult(this, mTime, mAbroad,
					0x00);
		}
	}

	private void addBottomView() {
		// The bar is built and added only once; later calls do nothing.
		if (mBottomView == null) {
			mBottomView = getBottomeView();
			android.widget.FrameLayout.LayoutParams ls = new android.widget.FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			// Gravity BOTTOM pins the bar to the bottom edge of the container.
			ls.gravity = Gravity.BOTTOM;
			addCustomView(mBottomView, ls);
		}
	}

	private View getBottomeView() {
		View view = ViewUtil.inflateLayout(R.layout.view_deal_bottom);
		view.findViewById(R.id.rl_filter).setOnClickListener(this);
		view.findViewById(R.id.rl_sort).setOnClickListener(this);

		return view;
	}

	private void showDialog() {
		final QaListTitleDialog mDialog = new QaListTitleDialog(this);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.setTitleText(getString(R.string.sort));
		mDialog.setTitleColor(getResources().getColor(R.color.black_trans87));
		final DealSortAdapter adapter = new DealSortAdapter();
		// Maps the sort id back to a row: "2" gives row 0 and "5" gives row 3. parseInt would
		// throw on a non-numeric mOrder.
		adapter.setSelected(Integer.parseInt(mOrder) - 2);
		int count = adapter.getCount();
		// When there are more than six options, the list height is capped at 290 dp.
		if (count > 6) {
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Row to sort id: row 1 becomes "3". The new value goes to both fragments before
				// the reload.
				mOrder = Integer.toString(position + 2);
				if (null != mFreefragment) {
					mFreefragment.SetArguments(mTime, mOrder, mAbroad);
				}
				if (null != mLocalfragment) {
					mLocalfragment.SetArguments(mTime, mOrder, mAbroad);
				}
				resetListViewReLoad();
				adapter.setSelected(position);
				adapter.notifyDataSetChanged();
				mDialog.dismiss();
			}
		});
		mDialog.show();
		mIsShowDialog = true;
	}

	private void hiddenToolBar() {
		if (null != mBottomView) {
			// Animates only when the bar is showing, so repeated hide gestures do nothing.
			if (mBottomView.isShown()) {
				mBottomView.setAnimation(AnimationUtils.loadAnimation(this,
						R.anim.anim_poilist_filter_out));
				// Clears the out-animation from the view 300 ms later. Visibility is set to GONE
				// right away.
				mBottomView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mBottomView.clearAnimation();
					}
				}, 300);
				mBottomView.setVisibility(View.GONE);
			}

		}
	}

	private void showToolBar() {
		if (null != mBottomView) {
			if (!mBottomView.isShown()) {
				mBottomView.setAnimation(AnimationUtils.loadAnimation(this,
						R.anim.anim_poilist_filter_in));
				mBottomView.setVisibility(View.VISIBLE);
			}

		}
	}

	public static void startActivityForCountry(Activity activity,
			String CountryId) {
		startActivity(activity, TYPE.Country, CountryId, TAB.Hot_Deal);
	}

	public static void startActivityForCountryLocal(Activity activity,
			String CountryId) {
		startActivity(activity, TYPE.Country, CountryId, TAB.Local_Deal);
	}

	public static void startActivityForCity(Activity activity, String CityId) {
		startActivity(activity, TYPE.City, CityId, TAB.Hot_Deal);
	}

	public static void startActivityForCityLocal(Activity activity,
			String CityId) {
		startActivity(activity, TYPE.City, CityId, TAB.Local_Deal);
	}

	/**
	 * 
	 * @param activity
	 * @param type
	 *            区分是哪种进来的. ---------city 是城市， country是国家
	 * @param Id
	 *            传入的国家/城市的id
	 */
	public static void startActivity(Activity activity, TYPE type, String Id,
			TAB tab) {
		Intent intent = new Intent(activity,
				DealHeaderMainScrollActivity.class);
		// Any type other than City, including null, is sent as the country state 1.
		if (type == TYPE.City) {
			intent.putExtra(INTENT_KEY_STATE, INTENT_VALUE_CITY);
		} else {
			intent.putExtra(INTENT_KEY_STATE, INTENT_VALUE_COUNTRY);
		}
		intent.putExtra(INTENT_KEY_ID, Id);
		// Hot_Deal is sent as tab 0, and any other tab, including null, as tab 1.
		if (tab == TAB.Hot_Deal) {
			intent.putExtra(INTENT_KEY_TAB, 0);
		} else {
			intent.putExtra(INTENT_KEY_TAB, 1);
		}
		activity.startActivity(intent);
	}

}
