/*
 * Renders a row of nearby-category entries for a POI detail screen and turns a tap on one into a
 * map screen launch. onCreateView inflates the layout and binds the five text entries to this
 * listener. The host then supplies the current detail through invalidate and shows or hides the
 * row with updateNearVisibileState. Four entries pass a TypeCategoryTagEnum constant to
 * startPoiNearCommonActivity, which maps it to a numeric type and colors, while the hotel entry
 * takes its own path with fixed values.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.map.MapActivity;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.lib.util.UmengAgent;

public class PoiDetailNearWidget extends ExLayoutWidget implements View.OnClickListener, UmengEvent {

    /**
     * Set only through invalidate; while it is null, onClick ignores every tap, so the host must
     * call invalidate before the entries do anything.
     */
    private PoiDetail mPoiDetail;

    /**
     * Container toggled by updateNearVisibileState; it is bound in initContentView, so it stays
     * null until onCreateView has run.
     */
    private LinearLayout mLlPoiNearDiv;
    private TextView mTvPoi;
    private TextView mTvFood;
    private TextView mTvShopping;
    private TextView mTvEntertainment;
    private TextView mTvHotel;

    public PoiDetailNearWidget(Activity context) {
        super(context);
    }

    @Override
    protected View onCreateView(Activity context, Object... params) {
        View contentView = context.getLayoutInflater().inflate(R.layout.view_dest_poi_detail_near, null);
        initContentView(contentView);
        return contentView;
    }

    /**
     * Every entry gets this widget as its listener, and onClick tells them apart by reference, so
     * a new entry needs both a field bound here and a branch there.
     */
    private void initContentView(View contentView) {
        mLlPoiNearDiv = (LinearLayout) contentView.findViewById(R.id.llPoiNearDiv);
        mTvPoi = (TextView) contentView.findViewById(R.id.tvPoi);
        mTvPoi.setOnClickListener(this);
        mTvFood = (TextView) contentView.findViewById(R.id.tvFood);
        mTvFood.setOnClickListener(this);
        mTvShopping = (TextView) contentView.findViewById(R.id.tvShopping);
        mTvShopping.setOnClickListener(this);
        mTvEntertainment = (TextView) contentView.findViewById(R.id.tvEntertainment);
        mTvEntertainment.setOnClickListener(this);
        mTvHotel = (TextView) contentView.findViewById(R.id.tvHotel);
        mTvHotel.setOnClickListener(this);
    }

    /**
     * Stores the detail without touching any view, so it only changes what later clicks send to
     * the map screen; passing null disables the entries again.
     */
    protected void invalidate(PoiDetail data) {
        this.mPoiDetail = data;
    }

    /**
     * Must be called after onCreateView, because the container field is bound there.
     */
    protected void updateNearVisibileState(boolean isShow) {
        mLlPoiNearDiv.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The event goes to NBSEventTrace before the null check, so taps are traced even when no
        // detail is set.
        NBSEventTrace.onClickEvent(v);
        if (mPoiDetail != null) {
            if (v == mTvPoi) {
                startPoiNearCommonActivity(TypeCategoryTagEnum.TYPE_CATEGORY_POI);

            } else if (v == mTvFood) {
                startPoiNearCommonActivity(TypeCategoryTagEnum.TYPE_CATEGORY_FOOD);

            } else if (v == mTvShopping) {
                startPoiNearCommonActivity(TypeCategoryTagEnum.TYPE_CATEGORY_SHOPPING);

            } else if (v == mTvEntertainment) {
                // The entertainment entry maps to TYPE_CATEGORY_FUN.
                startPoiNearCommonActivity(TypeCategoryTagEnum.TYPE_CATEGORY_FUN);

            } else if (v == mTvHotel) {
                startPoiNearHotelActivity();
            }
        }

    }

    /**
     * Reports the tap under the category name, derives a numeric type, then launches the map with
     * the category's title and status bar colors, the detail, the code as a string and the name as
     * the title.
     */
    private void startPoiNearCommonActivity(TypeCategoryTagEnum typeCategoryEnum) {
        UmengAgent.onEvent(getActivity(), "POIAround", typeCategoryEnum.getName());
        // A constant outside the four branches, which can only be NONE, leaves poiType at 0; for
        // example, TYPE_CATEGORY_FOOD gives poiType 2 and the code string "78".
        int poiType = 0;
        if (TypeCategoryTagEnum.TYPE_CATEGORY_POI == typeCategoryEnum) {
            poiType = 4;
        } else if (TypeCategoryTagEnum.TYPE_CATEGORY_FOOD == typeCategoryEnum) {
            poiType = 2;
        } else if (TypeCategoryTagEnum.TYPE_CATEGORY_SHOPPING == typeCategoryEnum) {
            poiType = 5;
        } else if (TypeCategoryTagEnum.TYPE_CATEGORY_FUN == typeCategoryEnum) {
            poiType = 1;
        }
        MapActivity.startActivityForNearPoi(getActivity(), typeCategoryEnum.getTitleColor(), typeCategoryEnum.getStatusBarColor(), poiType, mPoiDetail, typeCategoryEnum.getCode() + "",
                typeCategoryEnum.getName());
    }

    /**
     * Hotels bypass the enum: the colors, the type value 3 and the title string are fixed here,
     * and the city id comes from the detail, which onClick has already checked is not null.
     */
    private void startPoiNearHotelActivity() {
        UmengAgent.onEvent(getActivity(), "POIAround", getActivity().getString(R.string.near_hotel));
        MapActivity.startActivityForNearHotle(getActivity(), R.color.qa_bg_title_bar_main_hotel,
                R.color.qa_bg_status_bar_main_hotel, 3, mPoiDetail,
                mPoiDetail.getCity_id(), getActivity().getString(R.string.near_hotel), "app_android_poi");
    }

    /**
     * 周边的分类
     */
    public enum TypeCategoryTagEnum {

        /**
         * NONE is the fallback that valueOfCode returns; its code -1 and transparent colors belong
         * to no real category.
         */
        NONE("无效状态", -1, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent),
        /** 周边景点 */
        TYPE_CATEGORY_POI("周边景点", 32, R.color.qa_bg_title_bar_main_view, R.color.qa_bg_status_bar_main_view, R.color.qa_bg_title_bar_onway_view, R.color.qa_bg_status_bar_onway_view),

        /** 周边美食 */
        TYPE_CATEGORY_FOOD("周边美食", 78, R.color.qa_bg_title_bar_main_food, R.color.qa_bg_status_bar_main_food, R.color.qa_bg_title_bar_onway_food, R.color.qa_bg_status_bar_onway_food),

        /** 周边购物 */
        TYPE_CATEGORY_SHOPPING("周边购物", 147, R.color.qa_bg_title_bar_main_shopping, R.color.qa_bg_status_bar_main_shopping,
                R.color.qa_bg_title_bar_onway_shopping_act, R.color.qa_bg_status_bar_onway_shopping_act),
        /** 周边娱乐 */
        TYPE_CATEGORY_FUN("周边活动", 148, R.color.qa_bg_title_bar_main_act, R.color.qa_bg_status_bar_main_act,
                R.color.qa_bg_title_bar_onway_shopping_act, R.color.qa_bg_status_bar_onway_shopping_act),;

        private String name;
        private int code;
        private int titleColor;
        private int statusBarColor;
        /**
         * Only the titleColor and statusBarColor pair is passed to the map screen here; the OnWay
         * pair is reachable through its getters, and SHOPPING and FUN share the same OnWay colors.
         */
        private int titleColorOnWay;
        private int statusBarColorOnWay;

        public String getName() {
            return name;
        }

        public int getCode() {
            return code;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public int getStatusBarColor() {
            return statusBarColor;
        }

        public int getTitleColorOnWay() {
            return titleColorOnWay;
        }

        public int getStatusBarColorOnWay() {
            return statusBarColorOnWay;
        }

        private TypeCategoryTagEnum(String name, int code, int titleColor, int statusBarColor, int titleColorOnWay, int statusBarColorOnWay) {
            this.name = name;
            this.code = code;
            this.titleColor = titleColor;
            this.statusBarColor = statusBarColor;
            this.titleColorOnWay = titleColorOnWay;
            this.statusBarColorOnWay = statusBarColorOnWay;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code matches;
         * an unknown code such as 0 yields NONE rather than null, while 147 yields
         * TYPE_CATEGORY_SHOPPING.
         */
        public static TypeCategoryTagEnum valueOfCode(int code) {
            for (TypeCategoryTagEnum tcte : TypeCategoryTagEnum.values()) {
                if (tcte.getCode() == code) {
                    return tcte;
                }
            }
            return NONE;
        }
    }
}
