/*
 * Shows a hotel card with a cover image, Chinese and English names and an address, all taken from
 * intent extras filled by startActivity. The screen closes when the vClose view is tapped.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.activity.QyerActivity;

public class UserHotelOrderWayCardActivity extends QyerActivity {


    @BindView(R.id.fivCover)
    FrescoImageView fivCover;
    @BindView(R.id.tvCnName)
    TextView tvCnName;
    @BindView(R.id.tvEnName)
    TextView tvEnName;
    @BindView(R.id.tvAddress)
    TextView tvAddr;


    @OnClick(R.id.vClose)
    public void onCloseButonClick() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hotel_order_way_card);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        // The view fields stay null until this bind, so it must come before the setters below; it
        // also attaches the close click handler.
        ButterKnife.bind(this);
        fivCover.setImageURI(getIntent().getStringExtra("hotel_cover"), -1);
        tvCnName.setText(getIntent().getStringExtra("hotel_cn_name"));
        tvEnName.setText(getIntent().getStringExtra("hotel_en_name"));
        tvAddr.setText(getIntent().getStringExtra("hotel_addr"));
    }


    /**
     * The extra keys must match the ones read in initContentView.
     */
    public static void startActivity(Activity activity, String hotelCover, String hotelCnName, String hotelEnName, String hotelAddr) {
        Intent intent = new Intent();
        intent.setClass(activity, UserHotelOrderWayCardActivity.class);
        intent.putExtra("hotel_cover", hotelCover);
        intent.putExtra("hotel_cn_name", hotelCnName);
        intent.putExtra("hotel_en_name", hotelEnName);
        intent.putExtra("hotel_addr", hotelAddr);
        activity.startActivity(intent);
    }

}
