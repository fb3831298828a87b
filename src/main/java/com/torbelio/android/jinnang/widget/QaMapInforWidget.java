/*
 * Builds a fixed-height card for a map point and wires up its two tappable areas. onCreateView
 * inflates the layout and binds the annotated fields. invaladate copies a MapDetail into those
 * views and keeps it for the click handler, so it must run before any tap. A tap on the card opens
 * PoiDetailActivity for the point's id, and a tap on the path area shows a map dialog.
 */
package com.torbelio.android.jinnang.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.MapUtil;
import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.bean.map.MapDetail;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmTitleDialog;

/**
 * 地图详情页卡片
 *
 */
public class QaMapInforWidget extends ExLayoutWidget {
    /**
     * The latest map dialog; each tap on the path area builds a new one.
     */
    QaConfirmTitleDialog dialog;
    MapDetail detail;
    @BindView(R.id.poi_map_infobar_iv_icon)
    FrescoImageView poiMapInfobarIvIcon;
    @BindView(R.id.poi_map_infobar_tv_name_cn)
    TextView poiMapInfobarTvNameCn;
    @BindView(R.id.poi_map_infobar_tv_name_en)
    TextView poiMapInfobarTvNameEn;
    @BindView(R.id.poi_map_infobar_ratingview)
    RatingView poiMapInfobarRatingview;
    @BindView(R.id.poi_map_infobar_tv_name_category)
    TextView poiMapInfobarTvNameCategory;
    @BindView(R.id.tv_poi_infor)
    LinearLayout tvPoiInfor;
    @BindView(R.id.poi_map_infobar_layout)
    RelativeLayout poiMapInfobarLayout;
    @BindView(R.id.poi_map_infobar_layout_path)
    LinearLayout poiMapInfobarLayoutPath;
    @BindView(R.id.tv_right_arrow)
    TextView tvRightArrow;

    public QaMapInforWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... agrs) {
        final View view = View.inflate(activity, R.layout.view_map_common_infobar, null);
        // Full width and 102 dp high, converted to pixels.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(102)));
        // Fills the @BindView fields and the click bindings through QaMapInforWidget_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    public void invaladate(MapDetail detail) {
        this.detail = detail;
        // Stores nothing but detail itself, and the click handlers read it later.
        poiMapInfobarTvNameCn.setText(detail.getCnname());
        poiMapInfobarTvNameEn.setText(detail.getEnname());
        poiMapInfobarRatingview.setRating(detail.getGrade());
        poiMapInfobarTvNameCategory.setText(detail.getBeenstr());
        poiMapInfobarIvIcon.setImageURI(detail.getPhoto());
    }

    @OnClick({R.id.poi_map_infobar_layout, R.id.poi_map_infobar_layout_path})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.poi_map_infobar_layout:
                // Uses detail from the last invaladate call; a tap before that finds it null.
                PoiDetailActivity.startActivity(getActivity(), detail.getId());
                break;
            case R.id.poi_map_infobar_layout_path:
                startMap();
                break;
        }
    }

    /**
     * Lat and lng arrive as strings and are parsed only when the user confirms. A parse failure or
     * any exception from startMapApp falls back to a web map search by the Chinese name, and logs
     * only in debug.
     */
    private void startMap() {
        dialog = QaDialogUtil.getMapDialog(getActivity(),
                new QaBaseDialog.OnViewClickListener() {

                    @Override
                    public void onViewClick(QaBaseDialog dialog, View v) {
                        // Dismissing first closes the dialog whichever launch path runs next.
                        dialog.dismiss();
                        try {
                            MapUtil.startMapApp(getActivity(),
                                    Double.parseDouble(detail.getLat()),
                                    Double.parseDouble(detail.getLng()), detail.getCnname());
                        } catch (Exception e) {
                            if (LogMgr.isDebug()) {
                                LogMgr.e("start map faild!");
                            }
                            MapUtil.startGoogleMapWeb(getActivity(), detail.getCnname());
                        }
                    }
                });
        dialog.show();
    }
}
