/*
 * Fills the lower part of another user's profile: a footprint map, a label for shared
 * destinations, and the "been" and "want" country/city summaries, plus entries for trips, plans,
 * asks and partners. onInitView sizes the map and shows placeholder counts of "0".
 * invalidate(UserProfile) then replaces them with loaded data. Each click is forwarded through
 * callbackWidgetViewClickListener to the listener the activity registers, which dispatches by view
 * id.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 他主页底部，用户list，计划，问答，约伴等
 */
public class UserDetailTaFooterWidget extends ExViewWidget implements QaDimenConstant, View.OnClickListener {

    private FrescoImageView mAivMap;
    private TextView mTvTogetherDest;
    private TextView mTvUserBeen;
    private TextView mTvUserWant;

    public UserDetailTaFooterWidget(Activity activity, View contentView) {
        super(activity, contentView);
    }

    @Override
    protected void onInitView(View contentView, Object... params) {
        mAivMap = (FrescoImageView) contentView.findViewById(R.id.aivUserMap);
        // The width is the screen width minus 16dp on each side. For example, if dip2px(16) gives
        // 48, a 1080px screen yields 984.
        mAivMap.getLayoutParams().width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(16.0F) * 2;
        // The height keeps a 1.83 width-to-height ratio and is truncated, so 984 / 1.83 = 537.7
        // becomes 537.
        mAivMap.getLayoutParams().height = (int) (mAivMap.getLayoutParams().width / 1.83);
        contentView.findViewById(R.id.vUserMapClicker).setOnClickListener(this);

        mTvTogetherDest = (TextView) contentView.findViewById(R.id.tvUserTogetherDest);
        // Hidden until invalidate finds shared destinations. INVISIBLE rather than GONE keeps its
        // space in the layout.
        mTvTogetherDest.setVisibility(View.INVISIBLE);
        if (mTvTogetherDest.getBackground() != null) {
            // Makes the label's background partly transparent (180 of 255) when the label has one.
            mTvTogetherDest.getBackground().setAlpha(180);
        }

        mTvUserBeen = (TextView) contentView.findViewById(R.id.tvUserBeen);
        mTvUserBeen.setOnClickListener(this);
        // Placeholder text with zero country and city counts, shown until the profile arrives. The
        // same colors are used again in invalidate.
        mTvUserBeen.setText(QaTextSpanUtil.getUserDetailTaItem(getActivity().getString(R.string.ta_been),
                0xFF40C4FF, "0", getActivity().getString(R.string.country), "0", getActivity().getString(
                R.string.city)));

        mTvUserWant = (TextView) contentView.findViewById(R.id.tvUserWant);
        mTvUserWant.setOnClickListener(this);
        mTvUserWant.setText(QaTextSpanUtil.getUserDetailTaItem(getActivity().getString(R.string.ta_want),
                0xFFFF4081, "0", getActivity().getString(R.string.country), "0", getActivity().getString(
                R.string.city)));

        contentView.findViewById(R.id.tvUserTrip).setOnClickListener(this);
        contentView.findViewById(R.id.tvUserPlan).setOnClickListener(this);
        contentView.findViewById(R.id.tvUserAsk).setOnClickListener(this);
        contentView.findViewById(R.id.tvUserPartner).setOnClickListener(this);
    }

    public void invalidate(UserProfile userDetail) {
        // 地图
        if (!userDetail.isBeenEmpty()) {
            mAivMap.resize(UserHtpUtil.wrapUserTrackMapUrl(userDetail.getMap(), userDetail.getCountries()), DeviceUtil
                    .getScreenWidth() - DensityUtil.dip2px(16.0F) * 2, (int) (mAivMap
                    .getLayoutParams().width / 1.83));
        }
        // 一同前往的国家
        if (userDetail.isTogetherBothCountryCity()) {
            mTvTogetherDest.setVisibility(View.VISIBLE);
            mTvTogetherDest.setText(getActivity().getString(R.string.fmt_together_both, userDetail
                    .getTogether_country_total(), userDetail.getTogether_city_total()));
        } else if (userDetail.isTogetherOnlyCountry()) {
            mTvTogetherDest.setVisibility(View.VISIBLE);
            mTvTogetherDest.setText(getActivity().getString(R.string.fmt_together_country, userDetail
                    .getTogether_country_total()));
        } else if (userDetail.isTogetherOnlyCity()) {
            mTvTogetherDest.setVisibility(View.VISIBLE);
            mTvTogetherDest.setText(getActivity().getString(R.string.fmt_together_city, userDetail
                    .getTogether_city_total()));
        } else {
            mTvTogetherDest.setVisibility(View.INVISIBLE);
        }

        // 国家和城市
        mTvUserBeen.setText(QaTextSpanUtil.getUserDetailTaItem(getActivity().getString(R.string.ta_been),
                0xFF40C4FF, userDetail.getBeenCountriesAlignStyle(), getActivity().getString(R.string
                        .country), userDetail.getBeenCitiesAlignStyle(), getActivity().getString(R.string.city)));

        mTvUserWant.setText(QaTextSpanUtil.getUserDetailTaItem(getActivity().getString(R.string.ta_want),
                0xFFFF4081, userDetail.getWantCountriesAlignStyle(), getActivity().getString(R.string.country),
                userDetail.getWantCitiesAlignStyle(), getActivity().getString(R.string.city)));
    }

    @Override
    public void onClick(View view) {
        // Passes the tapped view on unchanged, so the receiver must tell the entries apart by view
        // id.
        callbackWidgetViewClickListener(view);
    }

}
