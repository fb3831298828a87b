/*
 * Shows a city's recommended hotels both as price markers on an osmdroid map and as swipeable
 * cards in a ViewPager, with a hidden star filter. initData reads the city and star from the
 * intent, and getRequest fetches hotels for the current mStar. invalidateContent fills the pager
 * and clears the map, then builds the overlay items on a worker thread. When that finishes,
 * mHandler attaches the overlay on the main thread, fits the camera, selects the first hotel and
 * reveals the filter. Page swipes and marker taps stay in step through changeOverlayItemStatus,
 * which keeps one selected item in mSelectOverlayItem.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.dest.map.OsmIconOverlay;
import com.torbelio.android.jinnang.adapter.hotel.HotelInfoPageAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelCityRecommends;
import com.torbelio.android.jinnang.bean.map.MapControl;
import com.torbelio.android.jinnang.bean.map.QaMapOverlayItem;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;

/**
 * Description 城市酒店推荐 地图界面
 *
 */
public class CityHotelRecommendMapActivity extends QaHttpFrameVActivity<HotelCityRecommends> implements
		ItemizedIconOverlay.OnItemGestureListener<QaMapOverlayItem> {

	private String mCityId = "";
	private String mStar = ""; // 星级

	private RadioGroup mRadioGroup;
	/**
	 * Swallows the first checked-change callback, which initHotelCate's programmatic check is
	 * expected to fire, so that restoring the intent's star does not start another load.
	 */
	private boolean isInit = true;

	private MapView mMapView;
	private OsmIconOverlay mOsmIconOverlay;
	/**
	 * Created lazily by clearMapData. It is filled by the worker thread in addOverlays and then
	 * read by mHandler after the message is sent.
	 */
	private List<QaMapOverlayItem> mOverlayItems; //酒店overlayItem
	private MapControl mMapControl;
	/**
	 * Compared by identity in changeOverlayItemStatus, so selecting the already selected item does
	 * nothing.
	 */
	private QaMapOverlayItem mSelectOverlayItem; //当前选中的item

	private ViewPager mViewPager;
	private HotelInfoPageAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_hotel_recommend_map);
	}

	@Override
	protected void initData() {
		mCityId = TextUtil.filterNull(getIntent().getStringExtra("cityId"));
		mStar = TextUtil.filterNull(getIntent().getStringExtra("star"));

		mAdapter = new HotelInfoPageAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View view) {
				if (mAdapter.getItem(position) != null) {
					BookingHotelActivity.startActivity(CityHotelRecommendMapActivity.this, mAdapter.getItem(position).getUrl(), mCityId);
				}
			}
		});
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView();
	}

	@Override
	protected void initContentView() {
		initMapView();
		initViewPager();
		initHotelCate();
	}

	@Override
	protected Request<HotelCityRecommends> getRequest() {
		return QyerReqFactory.newGet(HttpApi.URL_GET_HOTEL_RECOMMEND, HotelCityRecommends.class,
				HotelHtpUtil.getCityHotelRecommends(mCityId, mStar, "qyerandroid-webview-hotelrec-map", 1, 20, true, true));
	}

	@Override
	protected boolean invalidateContent(final HotelCityRecommends result) {
		// A null result is rejected with false. An empty list still returns true after showing the
		// "no hotels" toast.
		if (result == null) {
			return false;
		}
		mAdapter.setData(result.getList());
		mAdapter.notifyDataSetChanged();

		// Old markers must go before the new list's markers are added; otherwise markers from the
		// previous star filter would stay on the map.
		clearMapData();

		if (!CollectionUtil.isEmpty(result.getList())) {
			// Each marker inflates a view and renders it to a bitmap, so items are built off the
			// main thread. Only mHandler touches the MapView.
			new Thread(new Runnable() {
				@Override
				public void run() {
					addOverlays(result.getList());
				}
			}).start();
		} else {
			showToast("暂时没有对应星级的酒店");
		}

		return true;
	}

	private void initHotelCate() {
		mRadioGroup = ((RadioGroup) findViewById(R.id.rgTab));
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The first call only clears the flag. Later calls map the checked button to a
				// star string that getCheckId reverses: "" for all, or "5", "4", "3".
				if (isInit) {
					isInit = false;
					return;
				}
				switch (checkedId) {
				case R.id.rbAll:
					mStar = "";
					launchRefreshOnly();
					break;
				case R.id.rbRank5:
					mStar = "5";
					launchRefreshOnly();
					break;
				case R.id.rbRank4:
					mStar = "4";
					launchRefreshOnly();
					break;
				case R.id.rbRank3:
					mStar = "3";
					launchRefreshOnly();
					break;
				default:
					break;
				}
			}
		});
		// Selects the button matching the intent's star. The radio group stays hidden until
		// mHandler shows it after the first markers are drawn.
		mRadioGroup.check(getCheckId());
		hideView(mRadioGroup);
	}

	private void initViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.vpContent);
		final View llRootDiv = findViewById(R.id.llRootDiv);
		mViewPager.setPageMargin(DensityUtil.dip2px(10));
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Redraws the container on every scroll step, so that with the 10dp page margin
				// the neighbouring cards are repainted as they slide.
				llRootDiv.invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				// mOsmIconOverlay is null while markers are being rebuilt. Page index equals
				// overlay index because initMapOverLay stores each hotel's list index as its
				// position.
				if (mOsmIconOverlay != null) {
					changeOverlayItemStatus((QaMapOverlayItem) mOsmIconOverlay.getItem(position));
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void initMapView() {
		mMapView = (MapView) findViewById(R.id.map);
		mMapControl = new MapControl(mMapView);
	}

	private void addOverlays(List<HotelSubItem> data) {
		for (int i = 0; i < data.size(); i++) {
			// The loop index becomes the item's position, which links it to the pager page showing
			// the same hotel.
			QaMapOverlayItem item = initMapOverLay(data.get(i), i);
			mOverlayItems.add(item);
		}
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * Created in a field initializer on the main thread, so handleMessage runs there even though
	 * addOverlays posts from the worker thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The activity serves as both the context and the tap listener for the overlay.
			mOsmIconOverlay = new OsmIconOverlay<QaMapOverlayItem>(mOverlayItems, CityHotelRecommendMapActivity.this, CityHotelRecommendMapActivity.this);
			mMapView.getOverlays().add(mOsmIconOverlay);
			mMapControl.setMoveCameraAndZoomByOverlay(mOverlayItems);

			// Index 0 exists because addOverlays only runs for a non-empty list. This highlights
			// the first marker and moves the pager to it.
			changeOverlayItemStatus((QaMapOverlayItem) mOsmIconOverlay.getItem(0));
			mViewPager.setCurrentItem(0, true);
			showView(mRadioGroup);
			mMapView.invalidate();
		}
	};

	@Override
	public boolean onItemSingleTapUp(int index, QaMapOverlayItem item) {
		// Tapping a marker only moves the pager; onPageSelected then highlights the marker and
		// pans the map.
		mViewPager.setCurrentItem(item.getPosition(), true);
		return true;
	}

	@Override
	public boolean onItemLongPress(int index, QaMapOverlayItem item) {
		return false;
	}

	private void changeOverlayItemStatus(QaMapOverlayItem item) {
		if (item == mSelectOverlayItem) {
			return;
		}

		// The newly chosen marker is redrawn in the selected style. The previous one is set back
		// to unselected before its marker is redrawn, because getMarkerDrawable gets the state as
		// an argument.
		item.setSelected(true);
		item.setMarker(getMarkerDrawable((HotelSubItem) item.getDataObject(), true));

		if (mSelectOverlayItem != null) {
			mSelectOverlayItem.setSelected(false);
			//刚改变selected变量 再变marker
			mSelectOverlayItem.setMarker(getMarkerDrawable((HotelSubItem) mSelectOverlayItem.getDataObject(), false));
		}

		IGeoPoint itemPoint = item.getPoint();
		if (itemPoint != null) {
			mMapView.getController().animateTo(itemPoint);
		}
		// Keeps the overlay's focus on the same index as the pager page.
		mOsmIconOverlay.setFocusedItem(item.getPosition());

		mSelectOverlayItem = item;
	}

	private QaMapOverlayItem initMapOverLay(HotelSubItem subItem, int index) {
		QaMapOverlayItem item = new QaMapOverlayItem("title", "snippet", new GeoPoint(subItem.getLat(), subItem.getLon()));
		// The marker reflects the item's current selected flag. Later selection changes redraw it
		// through changeOverlayItemStatus.
		item.setMarker(getMarkerDrawable(subItem, item.isSelected()));
		item.setDataObject(subItem);
		item.setPosition(index);
		return item;
	}

	/**
	 * Inflates the marker layout, fills in the score, star and "¥" price, and picks the pressed or
	 * normal background with white or green text. The view is then rasterised into a bitmap
	 * drawable. It runs once per hotel on the worker thread and twice on each selection change.
	 */
	private Drawable getMarkerDrawable(HotelSubItem subItem, boolean isSelected) {
		View markerView = ViewUtil.inflateLayout(R.layout.view_hotel_head_map_marker);
		TextView tvRank = (TextView) markerView.findViewById(R.id.tvRank);
		TextView tvStar = (TextView) markerView.findViewById(R.id.tvStar);
		TextView tvMoney = (TextView) markerView.findViewById(R.id.tvMoney);

		tvRank.setText(getString(R.string.fmt_score, subItem.getGrade()));
		tvStar.setText(getString(R.string.fmt_hotel_star, subItem.getStar()));
		tvMoney.setText("¥" + subItem.getPrice());

		if (isSelected) {
			markerView.setBackgroundResource(R.drawable.bg_hotel_recommend_map_maker_pre);
			tvMoney.setTextColor(getResources().getColorStateList(R.color.white));
			tvStar.setTextColor(getResources().getColorStateList(R.color.white));
			tvRank.setTextColor(getResources().getColorStateList(R.color.white));
		} else {
			markerView.setBackgroundResource(R.drawable.bg_hotel_recommend_map_maker_nor);
			tvMoney.setTextColor(getResources().getColorStateList(R.color.qa_text_green_11bd78));
			tvStar.setTextColor(getResources().getColorStateList(R.color.qa_text_green_11bd78));
			tvRank.setTextColor(getResources().getColorStateList(R.color.qa_text_green_11bd78));
		}
		return new BitmapDrawable(null, BitmapUtils.convertViewToBitmap(markerView));
	}

	/**
	 * Removes every overlay on the map, not only the hotel one. Nulling mOsmIconOverlay makes
	 * onPageSelected skip until mHandler builds the new overlay.
	 */
	private void clearMapData() {
		if (mOverlayItems == null) {
			mOverlayItems = new ArrayList<>();
		}
		mOverlayItems.clear();
		mMapView.getOverlays().clear();
		mOsmIconOverlay = null;
	}

	/**
	 * Maps the star string to a button id in two steps. For example, "4" gives position 1, which
	 * returns rbRank4. Any other value, including "", falls back to rbAll.
	 */
	private int getCheckId() {
		int position = -1;
		switch (mStar) {
		case "5":
			position = 0;
			break;
		case "4":
			position = 1;
			break;
		case "3":
			position = 2;
			break;
		default:
			break;
		}
		switch (position) {
		case 0:
			return R.id.rbRank5;
		case 1:
			return R.id.rbRank4;
		case 2:
			return R.id.rbRank3;
		default:
			return R.id.rbAll;
		}
	}

	public static void startActivity(Activity activity, String cityId, String star) {
		Intent intent = new Intent();
		intent.putExtra("cityId", cityId);
		intent.putExtra("star", star);
		intent.setClass(activity, CityHotelRecommendMapActivity.class);
		activity.startActivity(intent);
	}
}
