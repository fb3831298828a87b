/*
 * Drives the footer of a city POI map screen: a ViewPager of POI cards kept in step with the map's
 * marker overlay, and a relocate button that puts the user's GPS position on the map as an
 * animated marker turned by the compass. Location fixes arrive through the location listener. Each
 * fix is stored and drawn by addDirectionLay, and while the city is unknown it starts a request
 * that resolves the fix to a city. If that city matches the screen's city the map reloads at the
 * fix; otherwise a confirm dialog offers to switch. Every activity call casts to
 * CityPoiMapNewActivity, so the host must be that class. onStop releases the sensor and location
 * listener.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.MapUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.baidu.location.BDLocation;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.adapter.dest.MapPoiInfoAdapter;
import com.torbelio.android.jinnang.bean.dest.CityDetail;
import com.torbelio.android.jinnang.bean.map.MapDetail;
import com.torbelio.android.jinnang.bean.map.QaMapOverlayItem;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MapHttpUtil;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.map.QyerLocationOverlay;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.SensorEventListenerProxy;
import org.osmdroid.util.GeoPoint;

import rx.functions.Action1;

public class CityPoiMapNewFooterWidget extends ExLayoutWidget implements LocationUtil.QyerLocationListener,SensorEventListener {

	private MapPoiInfoAdapter mAdapter;
	private ViewPager mViewPager;
	private ImageView mIvLocation;
	private ProgressBar mLocationProgress;
	private View mLocationBar;
	private BDLocation mLocation;
	private QyerLocationOverlay mDirectedOverlay;
	private QaConfirmDialog dialog;
	/**
	 * Stays empty until a city lookup succeeds; an empty id is how the code decides that
	 * exeLocationCity still has to run.
	 */
	private String mLocationCityId = "", mLocationCityName;
	private QyerRequest<CityDetail> request;
	/**
	 * Animation frames for the position marker; mIconRefresh steps mIconPosition through them in a
	 * loop.
	 */
	private int[] mLocationIcon = new int[] { 
			R.drawable.ic_map_location1, R.drawable.ic_map_location2, R.drawable.ic_map_location3, 
			R.drawable.ic_map_location4, R.drawable.ic_map_location5, R.drawable.ic_map_location6, };
	private int mIconPosition = 0;
	private SensorEventListenerProxy mSensorListener = null;
	/**
	 * Field initializers run after super(activity) returns, so this lookup happens once, when the
	 * widget is constructed.
	 */
	private SensorManager mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
	private View mRlBottom;

	public CityPoiMapNewFooterWidget(Activity activity) {
		super(activity);
	}
	
	@Override
	protected View onCreateView(Activity aty, Object... params) {
		View contentView = aty.getLayoutInflater().inflate(R.layout.view_city_poi_map_footer, null);
		initContentView(contentView);
		return contentView;
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// The lookup is aborted only when the activity is finishing, so a stop without finishing
		// lets an in-flight city request still deliver its callback.
		if(isActivityFinishing()){
			JoyHttp.abort(request);
		}
		if (mSensorListener != null) {
			mSensorListener.stopListening();
			mSensorListener = null;
		}
		// Fixes stop arriving while stopped; the listener is registered again only by a tap on the
		// location bar.
		QaApplication.getLocationUtil().removeQyerLocationListener(this);
	}
	
	private void initContentView(View contentView) {
		initViewPager(contentView);
		initLocationBar(contentView);
		mRlBottom = contentView.findViewById(R.id.rlBottom);
	}
	
	/**
	 * Replaces every card and refreshes the pager. The location bar is shown only when the list
	 * has POIs, and an empty or null-treated list hides it.
	 */
	public void invaladate(List<MapDetail> list,String name) {
		mAdapter.setData(list);
		mAdapter.setCityName(name);
		mAdapter.notifyDataSetChanged();
		if(CollectionUtil.isEmpty(list)){
			ViewUtil.goneView(mLocationBar);
		}else{
			ViewUtil.showView(mLocationBar);
		}
	}

	private void initViewPager(View view) {
		mAdapter = new MapPoiInfoAdapter();
		
		mViewPager = (ViewPager) view.findViewById(R.id.vpContent);
		
		final View flRootDiv = view.findViewById(R.id.flRootDiv);
		// 10 dp converted to pixels for the current screen density.
		mViewPager.setPageMargin(DensityUtil.dip2px(10));		
		mViewPager.setAdapter(mAdapter);
		// Keeps two pages on each side of the current one alive, so nearby cards are not rebuilt
		// while swiping.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				flRootDiv.invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				// The markers are built after the pages are set, and a reload empties the old ones.
				OsmIconOverlay overlay = ((CityPoiMapNewActivity)getActivity()).getOsmIconOverlay();
				// Page positions map one to one onto overlay item indexes; the bound check skips
				// pages whose markers do not exist yet.
				if (overlay != null && position < overlay.size()) {
					((CityPoiMapNewActivity)getActivity()).changeOverlayItemStatus((QaMapOverlayItem) overlay.getItem(position));
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View view) {
				MapDetail data = mAdapter.getItem(position);
				if(data ==null){
					return;
				}
				
				if (view.getId() == R.id.ll_infor_content) {
					// A card with no price opens the POI detail by id; a card with a price opens
					// booking at its URL.
					if (TextUtil.isEmpty(data.getPrice())) {
						PoiDetailActivity.startActivity(getActivity(), data.getId());
					} else {
						BookingHotelActivity.startActivity(getActivity(), data.getUrl());
					}
				} else if (view.getId() == R.id.rlNavigationDiv) {
					showNavigationDialog(data.getLocation(), data.getTitleName());
				} else if(view.getId() == R.id.rlPlantoDiv){
					// The plan-to button is not handled here and is passed on to the widget's
					// click listener.
					callbackWidgetViewClickListener(view);	
				}
			}
		});
		
	}

	private void initLocationBar(View parentView){
		mLocationProgress = (ProgressBar)parentView.findViewById(R.id.location_progress);
		mIvLocation = (ImageView)parentView.findViewById(R.id.poi_map_iv_my_location);
		mLocationBar = parentView.findViewById(R.id.poi_map_location_bar);
		mLocationBar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UmengAgent.onEvent(getActivity(), "CityMap_relocate");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// On Android 6.0 and later a denied permission triggers a request and the tap
					// ends there, so the location listener is not registered on this tap and the
					// user must tap again after granting.
					if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED){
						List<String> permissionList = new ArrayList<String>();
						permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
						getActivity().requestPermissions(permissionList.toArray(new String[permissionList.size()]), 0);
						return;
					}
				}
				// Four outcomes: no fix yet shows the spinner; a fix with no city starts the
				// lookup; a city equal to the screen's city reloads the map at the fix; a
				// different city asks first.
				if(mLocation == null){
					showLocationLoading();
				}else{
					if(TextUtil.isEmpty(mLocationCityId)){
						exeLocationCity();
					}else{
						if(((CityPoiMapNewActivity)getActivity()).getCityId().equals(mLocationCityId)){
							((CityPoiMapNewActivity)getActivity()).setLocationAndLoadMap(mLocationCityId, mLocationCityName, mLocation.getLatitude() + "", mLocation.getLongitude() + "");
						}else{
							showMoveToLocationDialog(mLocationCityName);
						}
					}
				}
				// Reached on every tap that passes the permission check, asking for updates every
				// 2000 ms.
				QaApplication.getLocationUtil().setQyerLocationListener(CityPoiMapNewFooterWidget.this, 2*1000);	
			}
		});
		
		// Hidden until invaladate receives a non-empty list.
		ViewUtil.goneView(mLocationBar);
	}
	
	private void showLocationLoading(){
		ViewUtil.showView(mLocationProgress);
		ViewUtil.goneView(mIvLocation);
	}
	
	private void showLocationFinish(){
		ViewUtil.goneView(mLocationProgress);
		ViewUtil.showView(mIvLocation);
		mIvLocation.setImageResource(R.drawable.bg_map_location_finish);
	}
	
	@Override
	public void onLocationSuccess(BDLocation location) {
		//只处理GPS定位结果
		if(location.getLocType() != BDLocation.TypeGpsLocation){
			return;
		}
		// Every fix is kept in mLocation, so a later tap reloads the map at the latest one; the
		// first fix also ends the spinner.
		if(mLocation == null){
			showLocationFinish();
		}
		mLocation = location;
		// The marker is created or moved first, so the camera move after a city lookup has an
		// overlay to target.
		addDirectionLay(location);
		mAdapter.setCurrentLocation(location);
		if(TextUtil.isEmpty(mLocationCityId)){
			exeLocationCity();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// For this sensor type, values[0] is the azimuth in degrees from magnetic north, used
		// directly as the marker bearing.
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			if(mDirectedOverlay != null){
				float azimuth = event.values[0];
				mDirectedOverlay.setBearing(azimuth);
				((CityPoiMapNewActivity)getActivity()).getMapView().invalidate();
			}
		}
	}
	
	
	
	/**
	 * Reposts itself on the map view every 200 ms, so the six frames loop every 1.2 s. It stops
	 * once the activity is finishing or there is no overlay. Example: at index 5 the increment
	 * gives 6, which wraps to 0.
	 */
	private Runnable mIconRefresh = new Runnable() {
		
		@Override
		public void run() {
			if(!getActivity().isFinishing() && mDirectedOverlay != null){
				mIconPosition++;
				if(mIconPosition > mLocationIcon.length-1){
					mIconPosition = 0;
				}
				mDirectedOverlay.setIcon(mLocationIcon[mIconPosition]);
				((CityPoiMapNewActivity)getActivity()).getMapView().postDelayed(mIconRefresh, 200);
			}
		}
	};
	
	private void addDirectionLay(BDLocation location) {
		try {
			double lat = location.getLatitude();
			double lon = location.getLongitude();
			GeoPoint newP = new GeoPoint(lat,lon);
			if (mDirectedOverlay != null) {
				mDirectedOverlay.setLocation(newP);
			} else {
				// Only the first fix creates the overlay, adds it to the map and starts the
				// animation, so a single refresh loop runs; later fixes only move the marker.
				mDirectedOverlay = new QyerLocationOverlay(getActivity(), new OsmResourceImpl(getActivity()));
				mDirectedOverlay.setEnabled(true);
				mDirectedOverlay.setIcon(mLocationIcon[mIconPosition]);
				mDirectedOverlay.setLocation(newP);
				((CityPoiMapNewActivity)getActivity()).getMapView().getOverlays().add(mDirectedOverlay);
				((CityPoiMapNewActivity)getActivity()).getMapView().postDelayed(mIconRefresh, 200);
			}
			((CityPoiMapNewActivity)getActivity()).getMapView().invalidate();

			// The sensor listener is created once and reused; onStop stops it and clears the field,
			// so a later location update creates it again.
			if (mSensorListener == null) {
				mSensorListener = new SensorEventListenerProxy(mSensorManager);
				mSensorListener.startListening(this, Sensor.TYPE_ORIENTATION, SensorManager.SENSOR_DELAY_UI);
			}
		} catch (Exception e) {
			// Any failure while drawing is printed and swallowed, so it never escapes the location
			// callback.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Needs mLocation to be set; both callers check this first. The fix is sent as latitude and
	 * longitude strings, and the returned city id and name are stored before they are compared
	 * with the screen's city.
	 */
	private void exeLocationCity(){
		request = QyerReqFactory.newGet(HttpApi.URL_NEAR_MAP_CITYINFO, CityDetail.class, MapHttpUtil.getLocationCity(mLocation.getLatitude() + "", mLocation.getLongitude() + ""), MapHttpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<CityDetail>() {

			@Override
			public void call(CityDetail city) {
				// Storing the id makes later fixes and taps skip the lookup and use the cached
				// city.
				mLocationCityId = city.getCity_id();
				mLocationCityName = city.getCnname();
				if(((CityPoiMapNewActivity)getActivity()).getCityId().equals(mLocationCityId)){
					((CityPoiMapNewActivity)getActivity()).setLocationAndLoadMap(mLocationCityId, mLocationCityName, mLocation.getLatitude() + "", mLocation.getLongitude() + "");
					((CityPoiMapNewActivity)getActivity()).getMapControl().moveCameraToPosition(mDirectedOverlay,true);
				}else{
					showMoveToLocationDialog(mLocationCityName);
				}
			}
		}, new QyerErrorAction(){
			// Errors are left entirely to the base handler; the stored city stays empty, so the
			// next fix or tap retries the lookup.
			@Override
			public void call(Throwable e) {
				super.call(e);
			}

			@Override
			public void call(JoyError error) {
				super.call(error);
			}
		});
	}
	
	private void showMoveToLocationDialog(String cityName){
		// Shows nothing while finishing, and shows no second prompt while one is still on screen.
		if(isActivityFinishing() || ( dialog != null && dialog.isShowing())){
			return;
		}
		// Asks whether to switch to the map of the located city, naming it.
		dialog = QaDialogUtil.getConfirmDialog(getActivity(), "您不在当前城市，是否跳转到" + cityName + "地图", new QaBaseDialog.OnViewClickListener() {
			@Override
			public void onViewClick(QaBaseDialog dialog, View v) {
				((CityPoiMapNewActivity)getActivity()).setLocationAndLoadMap(mLocationCityId, mLocationCityName, mLocation.getLatitude() + "", mLocation.getLongitude() + "");
				((CityPoiMapNewActivity)getActivity()).getMapControl().moveCameraToPosition(mDirectedOverlay,true);
				// The located city is loaded first and the camera is centered on the user's marker
				// before the dialog closes.
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	private void showNavigationDialog(final Location location, final String name) {
		QaDialogUtil.getMapDialog(getActivity(), new QaBaseDialog.OnViewClickListener() {

			@Override
			public void onViewClick(QaBaseDialog dialog, View v) {
				// The dialog is closed before the app switch, so it is not left open when the user
				// comes back.
				dialog.dismiss();
				try {
					// Hands the POI coordinates and name to an external map app; if that throws, a
					// web map is opened by name only.
					MapUtil.startMapApp(getActivity(), location.getLatitude(), location.getLongitude(), name);
				} catch (Exception e) {
					e.printStackTrace();
					MapUtil.startGoogleMapWeb(getActivity(), name);
				}
			}
		}).show();
	}

	@Override
	public void onLocationFailed(int locationType) {
		// Shows the error icon but leaves mLocation as it is, so with no earlier fix a later tap
		// still shows the spinner.
		ViewUtil.goneView(mLocationProgress);
		ViewUtil.showView(mIvLocation);
		mIvLocation.setImageResource(R.drawable.bg_map_location_erro);
	}

	/**
	 * Null until the first GPS fix has been drawn.
	 */
	public QyerLocationOverlay getDirectedOverlay() {
		return mDirectedOverlay;
	}

	public MapPoiInfoAdapter getAdapter() {
		return mAdapter;
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	/**
	 * The bottom container found by initContentView.
	 */
	public View getBottombar() {
		return mRlBottom;
	}
}
