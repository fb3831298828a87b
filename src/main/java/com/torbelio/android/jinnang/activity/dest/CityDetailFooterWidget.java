/*
 * Builds a city page's footer bar with ask, partner and want-to areas. The bar is hidden when it
 * is created, and invalidate fills in the city and country fields from a CityDetail and then shows
 * it. The ask and partner taps log an analytics event and open their list screens with those
 * fields. The want-to tap is handed back to the host, and ChangeWanttoState switches its icon and
 * text.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskListMainActivity;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerMainActivity;
import com.torbelio.android.jinnang.bean.dest.CityDetail;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * 目的地City详情
 */
public class CityDetailFooterWidget extends ExLayoutWidget implements View.OnClickListener {

	private TextView mTvWantto;
	private ImageView mIvWantto;
	/**
	 * Comes from the constructor; the other city and country fields stay null until invalidate
	 * runs.
	 */
	private String mCityId;
	private String mCityCnname;
	private String mCityEnname;
	private String mCountryId;
	private String mCountryCnname;
	private String mCountryEnname;

	public CityDetailFooterWidget(Activity activity, String cityId) {
		super(activity);
		this.mCityId = cityId;
	}

	@Override
	protected View onCreateView(Activity activity, Object... params) {
		View contentView = activity.getLayoutInflater().inflate(R.layout.view_dest_footerbar, null);
		initContentView(contentView);
		//初始隐藏，页面初始化好后显示
		ViewUtil.hideView(contentView);
		return contentView;
	}

	private void initContentView(View contentView) {
		mIvWantto = (ImageView) contentView.findViewById(R.id.ivWantto);
		mTvWantto = (TextView) contentView.findViewById(R.id.tvWantto);
		contentView.findViewById(R.id.llAskDiv).setOnClickListener(this);
		contentView.findViewById(R.id.llMateDiv).setOnClickListener(this);
		contentView.findViewById(R.id.llWanttoDiv).setOnClickListener(this);
	}

	/**
	 * Each call overwrites the stored names and country id and then makes the bar visible, so the
	 * ask and partner taps carry data from the latest CityDetail.
	 */
	public void invalidate(CityDetail cityDetail) {
		mCityCnname = cityDetail.getCnname();
		mCityEnname = cityDetail.getEnname();
		mCountryId = cityDetail.getCountry_id();
		mCountryCnname = cityDetail.getCountry_cnname();
		mCountryEnname = cityDetail.getCountry_enname();
		ViewUtil.showView(getContentView());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llWanttoDiv://想去
				// The want-to tap is not handled here; it is passed to the widget's view-click
				// callback so the host screen decides what happens.
				callbackWidgetViewClickListener(v);
				break;
			case R.id.llMateDiv://结伴	
				UmengAgent.onEvent(getActivity(), "CityTogether");
				PartnerMainActivity.startActivity2City(getActivity(), mCountryCnname, mCountryEnname, mCountryId, mCityCnname, mCityEnname, mCityId);
				break;
			case R.id.llAskDiv://问答	
				UmengAgent.onEvent(getActivity(), "CityAsk");
				AskListMainActivity.startActivityByCity(getActivity(), mCountryId, "", mCityId, mCityCnname);
				break;
		}
	}

	public void ChangeWanttoState(String have_wantto) {
		// Only the exact string "0" gives the normal icon and prompt text; any other value, null
		// included, shows the already-marked state.
		if ("0".equals(have_wantto)) {
			mIvWantto.setBackgroundResource(R.drawable.ic_dest_small_wantto_normal);
			mTvWantto.setText(R.string.citywantto);
		} else {
			mIvWantto.setBackgroundResource(R.drawable.ic_dest_small_wantto_light);
			mTvWantto.setText(R.string.wantto_already);
		}
	}

}
