/*
 * Shows the list of places a user wants to visit in one city, with a category filter in the title
 * bar and, on the user's own list, a floating button for adding more. The base list activity calls
 * initData, initTitleView and initContentView, asks getRequest for the query, and hands each
 * response to invalidateContent and getListOnInvalidateContent. The category popup sets mCateId
 * and reloads the list. Tapping a row's been-to control posts a create or remove request and
 * updates that row's icon and label. A broadcast receiver only sets a flag, and the list reloads
 * at the next onResume.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.view.listener.OnTouchGestureListener;
import com.rentalor.window.pop.ExListPopWindow;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CommentEditActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.adapter.dest.PoiTypeAdapter;
import com.torbelio.android.jinnang.adapter.user.WantCityPoiListAdapter;
import com.torbelio.android.jinnang.bean.dest.CityFootprintPoi;
import com.torbelio.android.jinnang.bean.dest.Types;
import com.torbelio.android.jinnang.bean.user.FootprintPoi;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.view.QaFloatHorView;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 用户想去的poi列表
 */
public class UserWantPoiListActivity extends QaHttpFrameLvActivity<CityFootprintPoi> implements UmengEvent {

	private static final String	EXTRA_CITY_ID		= "EXTRA_CITY_ID";
	private static final String	EXTRA_CITY_NAME		= "EXTRA_CITY_NAME";
	private static final String	EXTRA_USER_ID		= "EXTRA_USER_ID";
	private static final String	EXTRA_FROM			= "EXTRA_FROM";

	/**
	 * Built in initData before initContentView attaches it to the list view, so the base class's
	 * setup order must keep initData first.
	 */
	private WantCityPoiListAdapter	mAdapter;
	/**
	 * Category id sent with every request; it starts as "", which matches the id of the first
	 * entry in the category list.
	 */
	private String					mCateId				= "";
	private String					mCityId;
	private PoiTypeAdapter			mTitleAdapter;
	private TextView				mTvTitleRight;
	private ExListPopWindow			mCatePopWindow;
	private QaFloatHorView			mFloatBtnAdd;

	private String					mCityName;
	private String					mUserId;
	private String					mOauthToken;
	private String					mFromPage;
	/**
	 * Index into mTitleAdapter of the selected category; it is 0 until the user picks one, so the
	 * first entry starts selected.
	 */
	private int						mCurrentCateIndex;
	/**
	 * Guards addFloatButtonOnView so the same button view is not added to the frame on every
	 * reload; Android rejects adding a view that already has a parent.
	 */
	private boolean					mFloatBtnIsAdded	= false;
	/**
	 * Set by the receiver and cleared by updateViewsIfChanged, so any number of broadcasts while
	 * the screen is hidden cause one reload.
	 */
	private boolean					mIsNeedToRefreshData = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy; the two calls must stay paired or the
		// receiver leaks.
		registerReceiver();
		setContentListView();
		launchRefreshOnly();
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateViewsIfChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			onReceiveBroadcast(intent);
		}
	};

	@Override
	protected void initData() {
		mUserId = getIntent().getStringExtra(EXTRA_USER_ID);
		mCityId = getIntent().getStringExtra(EXTRA_CITY_ID);
		mCityName = getIntent().getStringExtra(EXTRA_CITY_NAME);
		mFromPage = getIntent().getStringExtra(EXTRA_FROM);
		// Access token captured once at creation and used for every been-to request made later on
		// this screen.
		mOauthToken = QaApplication.getUserManager().getUser().getAccessToken();
		mAdapter = new WantCityPoiListAdapter(mFromPage);
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				FootprintPoi data = mAdapter.getItem(position);

				if (data != null) {
					// Only the been-to control inside a row reaches this listener; a tap elsewhere
					// on the row goes to the list's item click listener in initContentView.
					onBeentoViewClick(data, clickView);
				}
			}
		});

		initRightTitleAdapter();
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(mCityName);
		// The right title label starts as the name of the first category and is replaced with the
		// chosen category's name in callbackOnClickRightTitle.
		mTvTitleRight = addTitleRightTextView(R.string.all, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCatePopWindow();
			}
		});
	}

	@Override
	protected void initContentView() {
		getListView().setBackgroundResource(android.R.color.white);
		getListView().setAdapter(mAdapter);
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FootprintPoi poi = mAdapter.getItem(position);
				if (poi != null) {
					// Opens the place's detail page, passing its numeric id as a string.
					PoiDetailActivity.startActivity(UserWantPoiListActivity.this, "" + poi.getId());
				}
			}
		});
		initFloatBtnView();
	}

	@Override
	protected boolean invalidateContent(CityFootprintPoi result) {
		// Runs on the place list before the base class renders it, so the adapter receives the
		// list after CollectionUtil.filterNull has processed it.
		CollectionUtil.filterNull(result.getPoi_list());
		// The floating button joins the frame only after the first successful load; on other
		// users' lists mFloatBtnAdd is null and nothing happens.
		addFloatButtonOnView();
		return super.invalidateContent(result);
	}

	@Override
	protected List<?> getListOnInvalidateContent(CityFootprintPoi result) {
		return result.getPoi_list();
	}

	@Override
	protected Request<CityFootprintPoi> getRequest() {
		// Reads mUserId, mCityId and mCateId at call time, so a category change takes effect on
		// the next launchRefreshOnly.
		return QyerReqFactory.newGet(HttpApi.URL_USER_WANTGO_POI, CityFootprintPoi.class,
				UserHtpUtil.getWantGoPoisList(mUserId, mCityId, mCateId));
	}

	@Override
	protected void showEmptyTip() {
		super.showEmptyTip();
		// The empty message differs depending on whether the list is the viewer's own.
		if (FROM_SELF.equals(mFromPage)) {
			getTipView().getmContent().setText("还没有添加旅行地");
		} else {
			getTipView().getmContent().setText("Ta还没有添加旅行地");
		}
	}

	/**********************************************************************
	 * 标题内容
	 **********************************************************************/

	private void initRightTitleAdapter() {
		// Each id is paired with the label at the same index in names; the chosen id becomes
		// mCateId.
		String[] ids = new String[] { "", "32", "78", "147", "148" };
		String[] names = new String[] { getString(R.string.all), getString(R.string.poilist_view), getString(R.string.poilist_food), getString(R.string.shopping), getString(R.string.active) };

		mTitleAdapter = new PoiTypeAdapter();

		ArrayList<Types> list = new ArrayList<Types>();
		for (int i = 0; i < ids.length; i++) {
			Types data = new Types();
			data.setId(ids[i]);
			data.setName(names[i]);
			// Marks the entry at mCurrentCateIndex so the popup shows the current choice when it
			// first opens.
			if (i == mCurrentCateIndex) {
				data.setSelected(true);
			}
			list.add(data);
		}
		mTitleAdapter.setData(list);
		mTitleAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				callbackOnClickRightTitle(position);
			}
		});
	}

	private void initCatePop() {
		// Needs mTitleAdapter from initData and the title's right view, so it is built lazily on
		// the first showCatePopWindow call rather than during setup.
		mCatePopWindow = new ExListPopWindow(this, mTitleAdapter);
		mCatePopWindow.getListView().setBackgroundResource(R.drawable.selector_bg_card_item_round_deep);
		mCatePopWindow.setFramePadding(0, 0, 0, DensityUtil.dip2px(24.0f));
		mCatePopWindow.setDropDownAttr(getTitleRightView(), DensityUtil.dip2px(-43.0f), DensityUtil.dip2px(-45.0f));
		mCatePopWindow.setLayoutParams(DensityUtil.dip2px(100.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private static final String	FROM_SELF	= "FROM_SELF";

	/**
	 * The add button exists only when the caller passed FROM_SELF as the origin.
	 */
	private void initFloatBtnView() {
		if (FROM_SELF.equals(mFromPage)) {
			mFloatBtnAdd = new QaFloatHorView(this);
			mFloatBtnAdd.setImageResource(R.drawable.ic_plus);
			mFloatBtnAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When the first-add flag is set, the hint bubble sits at index 0; the first
					// click removes it and saves the flag so later visits do not add it again.
					if (QaApplication.getCommonPrefs().isFirstAddFootprintPoi()) {
						mFloatBtnAdd.removeViewAtIndex(0);
						QaApplication.getCommonPrefs().saveFirstAddFootprintPoi();
					}
					onUmengEvent("Mytogopoiadd");
					CityDetailActivity.startActivity(UserWantPoiListActivity.this, mCityId);
				}
			});
			// Adds the hint bubble beside the button only for a user who has not yet added a
			// place.
			if (QaApplication.getCommonPrefs().isFirstAddFootprintPoi()) {
				TextView tv = new TextView(this);
				tv.setBackgroundResource(R.drawable.bg_user_footprint_popup);
				tv.setTextColor(0xffffffff);
				tv.setGravity(Gravity.CENTER);
				tv.setText(R.string.add_dest);
				tv.setPadding(DensityUtil.dip2px(12.0f), 0, DensityUtil.dip2px(16.0f), 0);
				mFloatBtnAdd.addViewAtIndex(tv, 0);
			}

			// Hides the button while a finger is on the list and shows it again on release, so it
			// does not cover rows during scrolling.
			getListView().setOnTouchListener(new OnTouchGestureListener() {

				@Override
				public void onGestureChanged(int gestureAction) {
					// 2: touch released, 1: touch started
					if (gestureAction == 2) {
						mFloatBtnAdd.show();
					} else if (gestureAction == 1) {
						mFloatBtnAdd.hide();
					}
				}
			});
		}
	}

	/**********************************************************************
	 * 右边标题类别
	 **********************************************************************/

	private void callbackOnClickRightTitle(int position) {
		// Clears the old selection before moving the index, so only one entry stays selected in
		// the popup.
		Types data = mTitleAdapter.getItem(mCurrentCateIndex);
		if (data != null) {
			data.setSelected(false);
		}
		mCurrentCateIndex = position;
		Types data1 = mTitleAdapter.getItem(mCurrentCateIndex);
		if (data1 != null) {
			data1.setSelected(true);
			mCateId = data1.getId();
			mTvTitleRight.setText(data1.getName());
			// Reloads with the new mCateId, then closes the popup; if the new entry is null, the
			// index still moves but nothing reloads.
			launchRefreshOnly();
			dismissCatePopWindow();
		}
	}


	private void showCatePopWindow() {
		if (mCatePopWindow == null) {
			initCatePop();
		}
		if (!mCatePopWindow.isShowing()) {
			mCatePopWindow.showAsDropDown();
		}
	}

	private void dismissCatePopWindow() {
		if (mCatePopWindow != null && mCatePopWindow.isShowing()) {
			mCatePopWindow.dismiss();
		}
	}

	private void addFloatButtonOnView() {
		if (mFloatBtnAdd != null && !mFloatBtnIsAdded) {
			mFloatBtnIsAdded = true;
			getFrameView().addView(mFloatBtnAdd);
		}
	}


	/**********************************************************************
	 * 去过
	 **********************************************************************/

	private void onBeentoViewClick(FootprintPoi data, View view) {
		// Checks the network before making any change, so with no network the row's display does
		// not change at all.
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_no_network);
		} else {
			executeBeento(data, view);
		}
	}

	private void executeBeento(final FootprintPoi data, final View view) {
		// Flips the row's display at once, before the request. data.isBeento() still holds the old
		// value, so the branch below picks remove when it was true and create when it was false.
		ChangeBeentoState(!data.isBeento(), view);
		if (data.isBeento()) {
			QyerRequest<Object> request = QyerReqFactory.newPost(DestPoiHtpUtil.URL_POI_FOOTPRINT_REMOVE, Object.class,
					DestPoiHtpUtil.getPoiBeenRemoveParams(mOauthToken, "" + data.getId()), DestPoiHtpUtil.getBaseHeader());
			JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<Object>() {

				@Override
				public void call(Object o) {
					data.setBeento(false);
				}
			}, new QyerErrorAction() {
				@Override
				public void call(Throwable t) {
					super.call(t);
				}

				@Override
				public void call(JoyError error) {
					super.call(error);
					// A server-defined error is treated as the place already being removed; any
					// other error restores the been-to state and shows a toast unless the request
					// was cancelled.
					if (error.isServerDefinedError()) {
						data.setBeento(false);
					} else {
						data.setBeento(true);
						if (!error.isCancelCaused()) {
							showToast(R.string.toast_been_cancel_failed);
						}
					}
					// Redraws the row from the final flag, undoing the early display change when
					// the removal failed.
					ChangeBeentoState(data.isBeento(), view);

				}
			});
		} else {
			QyerRequest<Object> request = QyerReqFactory.newPost(DestPoiHtpUtil.URL_POI_FOOTPRINT_CREATE, Object.class,
					DestPoiHtpUtil.getPoiBeenCreateParams(mOauthToken, "" + data.getId()), DestPoiHtpUtil.getBaseHeader());
			JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<Object>() {

				@Override
				public void call(Object o) {
					data.setBeento(true);

					// Opens the review editor for the place just marked; the ranking string is
					// parsed as a float and doubled, for example "3.5" becomes 7.0.
					CommentEditActivity.startActivity(UserWantPoiListActivity.this, String.valueOf(data.getId()), "" + data.getComment_id(), data.getMy_reivew(), NumberUtil.parseFloat(data
							.getMy_review_ranking(), 0) * 2, data.getPhoto(), data.getCnname(), data.getEnname(), data.getPhotos());
				}
			}, new QyerErrorAction() {
				@Override
				public void call(Throwable t) {
					super.call(t);
				}

				@Override
				public void call(JoyError error) {
					super.call(error);
					// Mirrors the removal branch: a server-defined error counts as already marked,
					// while other failures revert the flag and report the failure unless
					// cancelled.
					if (error.isServerDefinedError()) {
						data.setBeento(true);
					} else {
						data.setBeento(false);
						if (!error.isCancelCaused()) {
							showToast(R.string.toast_been_create_failed);
						}
					}
					ChangeBeentoState(data.isBeento(), view);

				}
			});
		}
	}

	private void onReceiveBroadcast(Intent intent) {
		// Reacts to the same three actions registered in registerReceiver; any one of them
		// schedules a reload rather than reloading right away.
		if ("android.qa.intent.action.commenton.update".equals(intent.getAction()) || 
				"android.qa.intent.action.beento.update".equals(intent.getAction()) || 
				"android.qa.intent.action.planto.update".equals(intent.getAction())) {
			mIsNeedToRefreshData = true;
		}
	}
	
	private void updateViewsIfChanged() {
		if (mIsNeedToRefreshData) {
			mIsNeedToRefreshData = false;
			// The flag is cleared before the reload so a broadcast that arrives during the reload
			// schedules another one.
			launchRefreshOnly();
		}
	}
	
	/**
	 * Looks up the icon and label inside the given row view and does nothing if either is missing;
	 * true selects the icon and shows the already-been text.
	 */
	public void ChangeBeentoState(boolean state, View view) {
		ImageView ivBeento = (ImageView) view.findViewById(R.id.ivBeento);
		TextView tvBeento = (TextView) view.findViewById(R.id.tvBeento);
		if (ivBeento != null && tvBeento != null) {
			ivBeento.setSelected(state);
			if (!state) {
				tvBeento.setText(R.string.been);
			} else {
				tvBeento.setText(R.string.been_already);
			}
		}
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.qa.intent.action.commenton.update");
		filter.addAction("android.qa.intent.action.beento.update");
		filter.addAction("android.qa.intent.action.planto.update");
		registerReceiver(mReceiver, filter);
	}

	/**********************************************************************
	 * activity跳转
	 **********************************************************************/

	public static void startActivity(Activity activity, String cityId, String cityName, String userId, String FromPage) {
		Intent intent = new Intent(activity, UserWantPoiListActivity.class);
		intent.putExtra(EXTRA_CITY_ID, cityId);
		intent.putExtra(EXTRA_CITY_NAME, cityName);
		intent.putExtra(EXTRA_USER_ID, userId);
		intent.putExtra(EXTRA_FROM, FromPage);
		activity.startActivity(intent);
	}
}
