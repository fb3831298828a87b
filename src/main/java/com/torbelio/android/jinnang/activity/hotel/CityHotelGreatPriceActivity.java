/*
 * Lists discounted hotels for one city, drops entries that report no discount, and links each to
 * its detail page. The city id and name come from the extras startActivity writes. The fetch sends
 * the id with source tag app_android_city_deal, and the loaded list is filtered in place before
 * the base class shows it. A tapped row opens a web page or the native detail screen, depending on
 * UmengAgent.isWebHotel(). A footer link opens the full hotel list for the city.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.activity.webview.WebBrowserActivity;
import com.torbelio.android.jinnang.adapter.hotel.HotelGreatPriceAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelGreatPrices;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * <p/>
 * 城市酒店/特惠酒店列表
 * <p/>
 */
public class CityHotelGreatPriceActivity extends QaHttpFrameLvActivity<List<HotelGreatPrices>> {

	private String				mCityId;
	private String				mCityName;

	private HotelGreatPriceAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		executeFrameRefresh();
	}

	@Override
	protected void initData() {
		mCityId = TextUtil.filterNull(getIntent().getStringExtra("id"));
		mCityName = TextUtil.filterNull(getIntent().getStringExtra("name"));

		mAdapter = new HotelGreatPriceAdapter();
		// Saves Hotellistclickh5 or Hotellistclicknative under umeng_key_event. The row click
		// sends that list later, while checking isWebHotel again to choose its target.
		UmengAgent.saveEventList("umeng_key_event", UmengAgent.isWebHotel() ? "Hotellistclickh5" : "Hotellistclicknative");
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.hotel_greatprice);
	}

	@Override
	protected void initContentView() {
		// The footer must be added before setAdapter, as older Android ListViews refuse a footer
		// once an adapter is set. Its text uses mCityName, so initData must have run.
		getListView().addFooterView(getFooterView());
		getListView().setAdapter(mAdapter);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HotelGreatPrices hotel = (HotelGreatPrices) mAdapter.getItem(position);
                if (hotel != null) {
                    onUmengEvent("Hoteldetail");
                    UmengAgent.sendEventList(CityHotelGreatPriceActivity.this, "umeng_key_event");
                    if (UmengAgent.isWebHotel()) {
                        WebBrowserActivity.startActivityForHotel(CityHotelGreatPriceActivity.this, hotel.getLink());
                    } else {
                        // The source tag matches the one sent with the list request.
                        HotelListDetailAcitivty.startActivityById(CityHotelGreatPriceActivity.this, hotel.getId(), "app_android_city_deal");
                    }
                }
            }
        });
	}

	private View getFooterView() {
		View footerView = getLayoutInflater().inflate(R.layout.view_hotel_city_listview_footer, null);
		TextView tvCityAllHotel = (TextView) footerView.findViewById(R.id.tvCityAllHotel);
		tvCityAllHotel.setText(getString(R.string.fmt_see_all_city_hotel, mCityName));
		tvCityAllHotel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				onUmengEvent("City(allhotel)");
				CityHotelListActivity.startActivity(CityHotelGreatPriceActivity.this, mCityId, mCityName, "app_android_list");
			}
		});
		return footerView;
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		return new HttpFrameParams(HotelHtpUtil.getHotelGreatPrices(mCityId, "app_android_city_deal", false), HotelGreatPrices.class);
	}

    @Override
    protected void showContentDisable() {
        super.showContentDisable();
        // The value is id, name and the no-discount text joined with no separator. For example, id
        // 7 and name Rome give "7Rome" followed by that text.
        onUmengEvent("City(nopreference)", mCityId + mCityName + getString(R.string.nopreference));
    }

    /**
     * Walks from the last index down, so each removal only shifts entries already checked. For
     * example, [A no discount, B, C no discount] removes C at 2 and A at 0, leaving [B]. The
     * caller's list itself is changed, and if every entry lacks a discount an empty list is passed
     * on.
     */
    @Override
    protected List<?> getListOnInvalidateContent(List<HotelGreatPrices> listData) {
        for (int i = listData.size() - 1; i >= 0; i--) {
            if (listData.get(i).isNoDiscountHotel()) {
                listData.remove(i);
            }
        }
        return super.getListOnInvalidateContent(listData);
    }

    /**
     * Writes the id and name extras that initData reads back.
     */
    public static void startActivity(Activity activity, String cityId, String cityName) {
		Intent intent = new Intent(activity, CityHotelGreatPriceActivity.class);
		intent.putExtra("id", cityId);
		intent.putExtra("name", cityName);
		activity.startActivity(intent);
	}

}
