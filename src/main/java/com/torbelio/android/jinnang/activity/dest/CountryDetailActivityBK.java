/*
 * Shows one country's detail screen: a list with a scrolling picture header, an optional entry
 * header, a footer bar and a map button in the title bar. The frame base class loads the country
 * data over HTTP. invalidateContent then passes the result to the header, entry and footer
 * widgets, the title and the adapter, and afterwards finishes any want or been action the user
 * started before logging in. The want and been flags are kept as "0"/"1" strings. The toggle
 * methods flip a flag at once, send the request, and the listeners reset the flag when the request
 * fails. A broadcast receiver, registered in onCreate and removed in onDestroy, marks the flags as
 * set when another screen reports them, and onRestart pushes the flags to the widgets.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.destination.DealMainActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.dest.DestCountryDetailAdapter;
import com.torbelio.android.jinnang.adapter.dest.DestPicturePagerAdapter;
import com.torbelio.android.jinnang.bean.dest.CountryDetail;
import com.torbelio.android.jinnang.bean.dest.HotCity;
import com.torbelio.android.jinnang.bean.dest.HotDeal;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.widget.CoverTitleWidget;
import com.torbelio.android.lib.httptask.ExtraEntity;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.util.RaAnalysis;

/**
 * The type argument CountryDetail is the parsed result passed to invalidateContent. The class
 * listens both to widget clicks (the want and been areas) and to item clicks raised by the
 * adapter.
 */
@Deprecated
public class CountryDetailActivityBK extends QaHttpFrameLvActivity<CountryDetail> implements ExBaseWidget.OnWidgetViewClickListener,OnItemViewClickListener {
	
	private CoverTitleWidget mTitleWidget;
	private CountryDetailHeaderWidget mHeaderWidget;
	private CountryDetailFooterWidget mFooterWidget;
	private CountryDetailEntryWidget mEntryWidget;
	
	private ImageView mIcMap;
	
	private DestCountryDetailAdapter mAdapter;
	
	private String mCountryId;
	/**
	 * "0" means not set. Any other value, null included, makes the toggles treat the flag as set
	 * and send a cancel request, because they only test "0".equals(...).
	 */
	private String mWantto;
	private String mBeento;
	
	private String mCountryName;
	private String mCountryEnName;
	
	/**
	 * Guards invalidateIsAddListHeaderView so the entry header is added to the list at most once.
	 */
	private boolean mIsAddEntrys = false;
	
	/**
	 * These request codes are also copied into checkCode, so the refresh that follows a login
	 * knows which action to resume.
	 */
	private int REQUEST_CODE_LOGIN_PLANTO = 101;
	private int REQUEST_CODE_LOGIN_BEENTO = 102;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		executeFrameRefresh();
		registerReceiver();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Flags may have been changed by broadcasts while the screen was hidden, so they are
		// pushed to the widgets here.
		updateIfChanged();
	}
	@Override
	public void onResume() {
		super.onResume();
		// The picture header auto-scrolls only between onResume and onPause.
		mHeaderWidget.startAutoScroll();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		mHeaderWidget.stopAutoScroll();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegisterReceiver();
	}
	
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// The resumed action is not run here. The data is reloaded with the new token so the flags
		// come from the server, and invalidateContent acts on checkCode. If the token is still
		// empty, nothing reloads and checkCode stays set until the next successful load.
		if (resultCode == RESULT_OK) {
			if (reqCode == REQUEST_CODE_LOGIN_BEENTO) {
				checkCode = REQUEST_CODE_LOGIN_BEENTO;
			} else if (reqCode == REQUEST_CODE_LOGIN_PLANTO) {
				checkCode = REQUEST_CODE_LOGIN_PLANTO;
			}
			
			if (!TextUtil.isEmpty(QaApplication.getUserManager().getUserToken())) {
				executeFrameRefresh();
			}
		}
	}
	@Override
	protected void initData() {
		mCountryId = getIntent().getStringExtra("countryId");
		mAdapter = new DestCountryDetailAdapter();
		mAdapter.setOnItemViewClickListener(this);
	}
	@Override
	protected void initTitleView() {
		mTitleWidget = new CoverTitleWidget(this, addTitleMiddleTextViewMainStyle(""), 
				addTitleMiddleTextViewSubStyle(""));
		addTitleLeftBackView();
		mIcMap = addTitleRightImageView(R.drawable.ic_map_white, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				onUmengEvent("CountryMap");
				MapActivity.startActivityForCountry(CountryDetailActivityBK.this, mCountryId, mCountryName, mCountryEnName);
			}
		});
		// The map button stays hidden until data arrives, so the country names passed to
		// MapActivity are filled in by then.
		hideView(mIcMap);
	}
	
	@Override
	protected void initContentView() {
		initListView();
		initFooterView();
		intiScorllAnimation();
	}
	
	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// The request carries the user token, which may be empty when logged out, and the optional
		// pushUrl extra. That extra is null when the screen is opened through startActivity.
		return new HttpFrameParams(DestHtpUtil.getCountryInfo(mCountryId, QaApplication.getUserManager().getUserToken(), 
				getIntent().getStringExtra("pushUrl")), CountryDetail.class);
	}
	
	@Override
	protected boolean invalidateContent(CountryDetail result) {
		// This overload reports success without touching any view; all view updates live in the
		// two-argument overload.
		return true;
	}
	
	@Override
	protected boolean invalidateContent(CountryDetail data, ExtraEntity extra) {
		// Null data leaves every widget unchanged and reports failure by returning false.
		if (data != null) {
			// The entry header must be attached before the entry widget is filled.
			invalidateIsAddListHeaderView(data);
			mHeaderWidget.invalidate(data, extra);
			mEntryWidget.invalidate(data);
			mFooterWidget.invalidate(data);
			invalidateTitle(data);
			invalidateListView(data);
			
			showView(mIcMap);
			/* 登录后收藏统一在这里处理 */
			if (checkCode == REQUEST_CODE_LOGIN_BEENTO) { /* 添加Been */
				// mBeento was just reloaded from the server. "0" means the been mark still has to
				// be created; any other value means it already exists, so the user only gets the
				// confirmation toast.
				boolean isCreateBeen = "0".equals(mBeento);
				if (isCreateBeen) {
					executeBeento();
				} else {
					onUmengEvent("BeenTo(Country)");
					showToast(R.string.toast_been_already);
				}
				
			} else if (checkCode == REQUEST_CODE_LOGIN_PLANTO) { /* 添加want */
				boolean isCreateWant = "0".equals(mWantto);
				if (isCreateWant) {
					executeWantto();
				} else {
					onUmengEvent("Like(Country)");
					showToast(R.string.toast_want_already);
				}
			}
			
			// Cleared so that later refreshes, such as one triggered by a failed load, don't
			// repeat the pending action.
			checkCode = 0;
			return true;
		}
		return false;
	}
	
	private void initFooterView() {
		mFooterWidget = new CountryDetailFooterWidget(this, mCountryId);
		mFooterWidget.setOnWidgetViewClickListener(this);
		// The footer widget sits on the frame view rather than in the list; the list itself only
		// gets a 66dp empty footer.
		getFrameView().addView(mFooterWidget.getContentView());
	}
	
	private void initListView() {
		mHeaderWidget = new CountryDetailHeaderWidget(this, mCountryId);
		mHeaderWidget.setOnWidgetViewClickListener(this);
		mEntryWidget = new CountryDetailEntryWidget(this, mCountryId);
		mEntryWidget.setOnWidgetViewClickListener(this);
		addHeaderView(mHeaderWidget.getContentView());
		addFooterView(ViewUtil.inflateSpaceViewBydp(66));
		setAdapter(mAdapter);
	}
	
	private void intiScorllAnimation() {
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The header's top turns negative as the list scrolls up. For example, top -150
				// with an image height of 300 gives alpha 127, so the title bar fades in as the
				// picture scrolls away.
				int top = -mHeaderWidget.getContentView().getTop();
				int alpha = (int) (255 * (top *1.0 / DestPicturePagerAdapter.VIEW_PAGER_IMAGE_HEIGHT));
				mTitleWidget.exchangeAlpha(alpha);
			}
		});
	}
	
	@Override
	public void onWidgetViewClick(View v) {
		switch (v.getId()) {
		case R.id.llWanttoDiv:
			// 1 selects the want/plan action and 2 the been action, matching clickInfoAreaView.
			clickInfoAreaView(1);
			break;
		case R.id.llBeenDiv:
			clickInfoAreaView(2);
			break;
		}
	}


	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	public void onItemViewClick(int position, View clickView) {
		switch (clickView.getId()) {
		case R.id.tvSeeAll:
			// Position 1 opens the full city list and position 2 the country's deal list. Any
			// other position does nothing.
			clickSeeAllView(position);
			break;
		case R.id.rl_item:
			clickDealView(position);
			break;
		default:
			break;
		}
	}
	
	
	private void clickSeeAllView(int position) {
		switch (position) {
		case 1: 
			onUmengEvent("allCity(Country)");
			CityListActivity.startActivity(this, mCountryId, mCountryName);
			break;
		case 2: 
			onUmengEvent("Countryfreewalkerall");
			DealMainActivity.startActivityForCountry(this, mCountryId);
			RaAnalysis.getInstance().trigger(getClass().getSimpleName(), RaAnalysis.RaDealModel.Country_Lm_More, mCountryId);
			break;
		}
	}
	private void clickDealView(int position) {
		// getDeal may return null for rows that are not deals; those clicks are ignored.
		HotDeal part = mAdapter.getDeal(position);
		if (part != null) {
			onUmengEvent("Countryfreewalkerclick");
			DealDetailActivity.startActivity(this, part.getId());
			RaAnalysis.getInstance().trigger(getClass().getSimpleName(), RaAnalysis.RaDealModel.Country_Lm_List, part.getId());
		}
		
	}
	private void clickCityView(int position) {
		HotCity part = mAdapter.getHotCity(position);
		if (part != null) {
			onUmengEvent("CountryCity");
			CityDetailActivity.startActivity(this, part.getId());
		}
		
	}
	
	private void clickInfoAreaView(int type) {//type==1:plan,2：been
		if (QaApplication.getUserManager().isLogin()) {
			// The network is checked only for logged-in users. Logged-out users go to login first,
			// and the action is resumed after the reload.
			if (DeviceUtil.isNetworkDisable()) {
				showToast(R.string.toast_common_no_network);
			} else {
				if (type == 1) {
					executeWantto();
				} else {
					executeBeento();
				}
			}
		} else {
			LoginActivity.startLoginActivityForResult(this, (type == 1 ? REQUEST_CODE_LOGIN_PLANTO : REQUEST_CODE_LOGIN_BEENTO));
		}
	}
	
	
	private void executeWantto() {
		// Task id 1 is used for want and 2 for been, so a tap while the same request is running is
		// ignored.
		if (!isHttpTaskRunning(1)) {
			boolean isCreatWant = "0".equals(mWantto);
			// The flag and the footer change before the request is sent. For example, "0" becomes
			// "1" and a create request goes out; the listener receives isCreatWant to undo the
			// change if needed.
			mWantto = isCreatWant ? "1" : "0";
			mFooterWidget.ChangeWanttoState(mWantto);
			executeHttpTask(1, DestHtpUtil.changeFootPrint(isCreatWant, QaApplication.getUserManager().getUserToken(),
							"country", mCountryId, "planto"),
							new AreaWantJsonListener(Object.class, isCreatWant));	
		}
	}
	
	private void executeBeento() {
		if (!isHttpTaskRunning(2)) {
			boolean isCreateBeen = "0".equals(mBeento);
			mBeento = isCreateBeen ? "1" : "0";
			mHeaderWidget.ChangeBeentoState(mBeento);
			executeHttpTask(2, DestHtpUtil.changeFootPrint(isCreateBeen,
					QaApplication.getUserManager().getUserToken(),
					"country", mCountryId, "beento"),
					new AreaBeenJsonListener(Object.class, isCreateBeen));
		}
	}
	

	int checkCode = 0;
	class AreaBeenJsonListener extends QyerJsonListener<Object> {
		private boolean isBeen;
		public AreaBeenJsonListener(Class<?> zlass, boolean isBeen) {
			super(zlass);
			this.isBeen = isBeen;
		}
		@Override
		public void onTaskResult(Object result) {
			if (isBeen) {
				onUmengEvent("BeenTo(Country)");
				showToast(R.string.toast_been_already);
			}
			// The broadcast is sent after both a successful create and a successful cancel; only a
			// create shows the toast.
			QaIntentUtil.sendCountryBeentoUpdateBroadcast(CountryDetailActivityBK.this, mCountryId, isBeen);
		}
		@Override
		public void onTaskFailed(int failedCode, String msg) {
			// With failedCode 2 the flag keeps the requested state. Any other code resets it. For
			// example, a failed create with code 5 sets mBeento back to "0". The failure toast is
			// shown in both cases.
			if (failedCode == 2) {
				mBeento = isBeen ? "1" : "0";
			} else {
				mBeento = isBeen ? "0" : "1";
			}
			showToast(isBeen ? R.string.toast_been_create_failed : R.string.toast_been_cancel_failed);
			mHeaderWidget.ChangeBeentoState(mBeento);
		}
	}
	
	class AreaWantJsonListener extends QyerJsonListener<Object> {
		private boolean isWant;
		public AreaWantJsonListener(Class<?> zlass, boolean isWant) {
			super(zlass);
			this.isWant = isWant;
		}
		@Override
		public void onTaskResult(Object result) {
			if (isWant) {
				onUmengEvent("Like(Country)");
				showToast(R.string.toast_want_already);
			}
			QaIntentUtil.sendCountryPlantoUpdateBroadcast(CountryDetailActivityBK.this, mCountryId, isWant);
		}
		@Override
		public void onTaskFailed(int failedCode, String msg) {
			// Same rule as the been listener: code 2 keeps the requested state, and any other code
			// resets it.
			if (failedCode == 2) {
				mWantto = isWant ? "1" : "0";
			} else {
				mWantto = isWant ? "0" : "1";
			}
			showToast(isWant ? R.string.toast_want_create_failed : R.string.toast_want_cancel_failed);
			mFooterWidget.ChangeWanttoState(mWantto);
		}
	}
	
	
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			receiverDeal(intent);
		}
	};
	
	private void receiverDeal(Intent intent) {
		if (intent.getAction().equals("android.qa.intent.action.planto.update")) {
			// Only a true state sets the flag. A false or missing extra leaves it unchanged, and
			// the widgets are refreshed later in onRestart.
			if (intent.getBooleanExtra("plantoState", false)) {
				mWantto = "1";
			}
		}
		
		if (intent.getAction().equals("android.qa.intent.action.beento.update")) {
			if (intent.getBooleanExtra("beentoState", false)) {
				mBeento = "1";
			}
		}
	}
	
	private void registerReceiver() {
		// Exceptions from registering or unregistering are swallowed and printed only in debug
		// builds.
		try {
			IntentFilter intent = new IntentFilter();
			intent.addAction("android.qa.intent.action.planto.update");
			intent.addAction("android.qa.intent.action.beento.update");
			registerReceiver(mReceiver, intent);
		} catch (Exception e) {
			if (LogMgr.isDebug()){
				e.printStackTrace();
			}
		}
	}
	
	private void updateIfChanged() {
		//刷新want、beento状态
		mHeaderWidget.ChangeBeentoState(mBeento);
		mFooterWidget.ChangeWanttoState(mWantto);
	}
	
	private void unRegisterReceiver() {
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
			if (LogMgr.isDebug()){
				e.printStackTrace();
			}
		}
	}
	
	private void invalidateListView(CountryDetail data) {
		// Each load replaces the adapter contents with the whole detail object.
		mAdapter.clear();
		mAdapter.addAll(data);
		mAdapter.notifyDataSetChanged();
	}
	
	private void invalidateTitle(CountryDetail data) {
		mCountryName = data.getCnname();
		mCountryEnName = data.getEnname();
		mTitleWidget.setText(mCountryName, mCountryEnName);
		mWantto = data.getPlanto();
		mBeento = data.getBeento();
		mFooterWidget.ChangeWanttoState(mWantto);
		mHeaderWidget.ChangeBeentoState(mBeento);
	}
	
	private void invalidateIsAddListHeaderView(CountryDetail data) {
		// The entry header is added the first time the icon list is non-empty. The adapter is set
		// again so the list picks up the new header; later loads don't add a second copy.
		if (CollectionUtil.isNotEmpty(data.getIcon_list()) && !mIsAddEntrys) {
			addHeaderView(mEntryWidget.getContentView());
			setAdapter(mAdapter);
			mIsAddEntrys = true;
		}
	}
	
	public static void startActivity(Activity activity, String countryId) {
		// A plain start passes a null pushUrl.
		startActivityByPush(activity, countryId, null);
	}
	
	public static void startActivityByPush(Activity activity, String countryId, String pushUrl) {
        Intent intent = new Intent(activity, CountryDetailActivityBK.class);
        intent.putExtra("countryId", countryId);
        intent.putExtra("pushUrl", pushUrl);
        activity.startActivity(intent);
	}
}
