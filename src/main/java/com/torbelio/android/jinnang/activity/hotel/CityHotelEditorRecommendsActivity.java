/*
 * Lists editor-recommended hotels for one city and links each to its detail page. initData reads
 * the city id and name extras that startActivity writes and saves the hotel click event, web or
 * native. The fetch sends that id with source tag app_android_city_rec. A tapped row sends the
 * saved event list and opens either a web page or the native detail screen. A footer link under
 * the list opens the full hotel list for the same city.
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
import com.torbelio.android.jinnang.adapter.hotel.HotelEditorRecommendAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelEditorRecommend;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * <p/>
 * 城市酒店/编辑推荐列表
 * <p/>
 */
public class CityHotelEditorRecommendsActivity extends QaHttpFrameLvActivity<List<HotelEditorRecommend>> {

	private String	mCityId;
	private String	mCityName;

	private HotelEditorRecommendAdapter mAdapter;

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

		mAdapter = new HotelEditorRecommendAdapter();
		// The event is chosen once, here, and sent later under the same umeng_key_event key. The
		// row click checks isWebHotel again on its own to pick where to go.
		UmengAgent.saveEventList("umeng_key_event", UmengAgent.isWebHotel() ? "Hotellistclickh5" : "Hotellistclicknative");
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.hotel_editor);
	}

	@Override
	protected void initContentView() {
		// The footer is added before setAdapter because ListView on older Android versions rejects
		// addFooterView once an adapter is set.
		getListView().addFooterView(getFooterView());
		getListView().setAdapter(mAdapter);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HotelEditorRecommend hotel = (HotelEditorRecommend) mAdapter.getItem(position);
                if (hotel != null) {
                    onUmengEvent("Hoteldetail");
                    UmengAgent.sendEventList(CityHotelEditorRecommendsActivity.this, "umeng_key_event");
                    // The web branch opens the hotel's link. The native branch opens it by hotel
                    // id and passes the same source tag used for the fetch.
                    if (UmengAgent.isWebHotel()) {
                        WebBrowserActivity.startActivityForHotel(CityHotelEditorRecommendsActivity.this, hotel.getLink());
                    } else {
                        HotelListDetailAcitivty.startActivityById(CityHotelEditorRecommendsActivity.this, hotel.getId(), "app_android_city_rec");
                    }
                }
            }
        });
	}

	private View getFooterView() {
		View mFooterView = getLayoutInflater().inflate(R.layout.view_hotel_city_listview_footer, null);
		TextView tvCityAllHotel = (TextView) mFooterView.findViewById(R.id.tvCityAllHotel);
		// mCityName comes from initData, so the footer text is only right if that ran first.
		tvCityAllHotel.setText(getString(R.string.fmt_see_all_city_hotel, mCityName));
		tvCityAllHotel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				onUmengEvent("City(allhotel)");
				CityHotelListActivity.startActivity(CityHotelEditorRecommendsActivity.this, mCityId, mCityName, "app_android_list");
			}
		});
		return mFooterView;
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		return new HttpFrameParams(HotelHtpUtil.getHotelEditorRecommend(mCityId, "app_android_city_rec", false), HotelEditorRecommend.class);
	}

    @Override
    protected void showContentDisable() {
        super.showContentDisable();
        // The event value joins id, name and the no-recommendation text with nothing between them.
        // For example, id 12 and name Tokyo give "12Tokyo" followed by that text.
        onUmengEvent("City(norecommend)", mCityId + mCityName + getString(R.string.norecommend));
    }

	/**
	 * Writes the id and name extras that initData reads back.
	 */
	public static void startActivity(Activity activity, String cityId, String cityName) {
		Intent intent = new Intent(activity, CityHotelEditorRecommendsActivity.class);
		intent.putExtra("id", cityId);
		intent.putExtra("name", cityName);
		activity.startActivity(intent);
	}

}
