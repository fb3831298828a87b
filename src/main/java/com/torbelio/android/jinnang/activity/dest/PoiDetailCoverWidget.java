/*
 * Builds the header of a point-of-interest detail screen. The constructor inflates the layout at
 * full width with wrapped height, then binds the annotated view fields. invalidate fills the cover
 * photo, picture count, Chinese and English names and been-to state from a PoiDetail, and keeps
 * that detail for later clicks. invalidate must run before the cover is tapped, because the cover
 * handler reads the stored detail. Cover taps open the photo gallery; taps on the been-to area go
 * to the base widget's view-click callback.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.widget.ExBaseWidget;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * POI点头部View
 */
public class PoiDetailCoverWidget extends ExBaseWidget {
    @BindView(R.id.ivCover)
    FrescoImage ivCover;
    @BindView(R.id.pic_number)
    QaTextView picNumber;
    @BindView(R.id.tvCnName)
    QaTextView tvCnName;
    @BindView(R.id.tvEnName)
    QaTextView tvEnName;
    @BindView(R.id.ivBeen)
    ImageView ivBeen;
    @BindView(R.id.tvBeen)
    QaTextView tvBeen;
    @BindView(R.id.llBeenDiv)
    LinearLayout llBeenDiv;

    /**
     * Detail last passed to invalidate; the cover click handler reads its photo count, id, names
     * and cover URL.
     */
    private PoiDetail mPoiDetail;

    public PoiDetailCoverWidget(Activity activity) {
        super(activity);
        setContentView(R.layout.view_dest_poi_detail_cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding needs the content view that setContentView just installed, so these two calls
        // must stay in this order.
        ButterKnife.bind(this, getContentView());
    }

    public void invalidate(PoiDetail poiDetail) {
        this.mPoiDetail = poiDetail;
        ivCover.setImageURI(poiDetail.getPhoto());

        // A zero count hides the label; otherwise the count, e.g. 12 as the string "12", fills the
        // format resource's placeholder.
        if (poiDetail.getImg_count() != 0) {
            ViewUtil.showView(picNumber);
            picNumber.setText(String.format(getActivity().getString(R.string.dest_country_city_detail_pic_number), String.valueOf(poiDetail.getImg_count())));
        } else ViewUtil.goneView(picNumber);
        tvCnName.setText(poiDetail.getChinesename());
        tvEnName.setText(poiDetail.getEnglishname());

        // The been-to icon follows the detail's isBeento flag; ChangeBeentoState can also be
        // called alone to update only that state.
        ChangeBeentoState(poiDetail.isBeento());
    }

    /**
     * 改变Beento按钮图片
     */
    public void ChangeBeentoState(boolean been) {
        // true selects the pressed drawable and false the normal one; both branches set the same
        // label resource.
        if (been) {
            ivBeen.setBackgroundResource(R.drawable.ic_onway_beento_pressed);
            tvBeen.setText(R.string.been);
        } else {
            ivBeen.setBackgroundResource(R.drawable.ic_onway_beento);
            tvBeen.setText(R.string.been);
        }
    }

    @OnClick({R.id.ivCover, R.id.llBeenDiv})
    public void onClick(View v) {
        // Any id other than the cover, including llBeenDiv, is passed unchanged to the base
        // widget's view-click callback.
        switch (v.getId()) {
            case R.id.ivCover:  //图片
                callbackPhotoCoverOnClick();
                break;
            case R.id.llBeenDiv:
                callbackOnViewClickListener(v);
                break;
            default:
                callbackOnViewClickListener(v);
                break;
        }
    }

    /**
     * 普通照片封面
     */
    private void callbackPhotoCoverOnClick() {
        // With no photos, a toast replaces the gallery; with photos but the network disabled, a
        // different toast is shown instead.
        if (mPoiDetail.getImg_count() == 0) {
            showToast(R.string.toast_no_photo);
        } else {
            if (DeviceUtil.isNetworkDisable()) {
                showToast(R.string.toast_common_no_network);
            } else {
                // Records the "place_poi_pic" analytics event before the gallery is launched.
                UmengAgent.onEvent(getActivity(), "place_poi_pic");
                // The gallery receives the POI id as a string, null as the second argument, both
                // names, the common photo list URL and the cover photo URL.
                DestPhotoAllActivity.startActivity(getActivity(), String.valueOf(mPoiDetail.getId()), null,
                        mPoiDetail.getChinesename(), mPoiDetail.getEnglishname(), HttpApi
                                .URL_POI_COMMON_PHOYO_LIST, mPoiDetail.getPhoto());
            }
        }
    }
}
