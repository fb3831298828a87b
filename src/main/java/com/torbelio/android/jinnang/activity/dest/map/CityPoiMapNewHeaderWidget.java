/*
 * Builds the header of the city POI map screen: a title bar, a category tab group, a "selected
 * filters" strip, an error strip, a timed re-search button and a union-pay toggle. onCreateView
 * inflates the layout and wires the clickable children to this widget, whose onClick hands each
 * click to callbackWidgetViewClickListener so the owner decides what it means. A user tab change
 * calls back into CityPoiMapNewActivity (setCategory, clearFilterInfo, executeMapData), and the
 * activity drives the header through the package-visible setters. The listener acts only while
 * isRadioButtonClick is true; checkRadio and clearCategoryCheck set it false so their own checks
 * don't trigger a reload.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaAnimUtil;
import com.torbelio.android.lib.util.UmengAgent;

public class CityPoiMapNewHeaderWidget extends ExLayoutWidget implements View.OnClickListener {

    private       TextView   mTvTitle;
    private       TextView   mTvFilterInfo;
    private       View       mFilterDiv;
    private       View       mTitlebar;
    private       ImageView  mIvArea;
    /**
     * Start as empty strings rather than null so changeFilterInfo can call trim() before any tag
     * has been set.
     */
    private       String     mFilterTagName = "";
    private       String     mAreaTagName   = "";
    private       View       mReSearchBtn;
    private       RadioGroup mRadioGroup;
    /**
     * Package-visible gate for the tab listener; while false, onCheckedChanged returns before
     * logging, changing category or reloading.
     */
    boolean isRadioButtonClick;
    private       View       mIvRedDot;
    private       ImageView  mIvUnionPay;
    private       View       mErrorDiv;
    /**
     * A single shared instance so openResearchView can cancel a pending hide before posting a new
     * one.
     */
    private final Runnable   mHideResearchViewRunnable = new Runnable() {
        @Override
        public void run() {
            hideResearchView();
        }
    };
    private View     mVSplit;

    public CityPoiMapNewHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_city_poi_map_header, null);
        initContentView(view);
        return view;
    }

    private void initContentView(View view) {
        initTitlebar(view);
    }

    private void initTitlebar(View view) {
        mTitlebar = view.findViewById(R.id.llRootDiv);
        mTvTitle = (TextView) view.findViewById(R.id.tvMapTitle);
        mReSearchBtn = view.findViewById(R.id.tv_reload_data);
        mIvArea = (ImageView) view.findViewById(R.id.ivIconArea);
        mIvRedDot = view.findViewById(R.id.vRedDot);
        mIvUnionPay = (ImageView) view.findViewById(R.id.ivUnionPay);
        mVSplit = view.findViewById(R.id.vUnionPaySplit);

        mIvUnionPay.setOnClickListener(this);
        mReSearchBtn.setOnClickListener(this);
        mTitlebar.setOnClickListener(this);
        view.findViewById(R.id.ivBack).setOnClickListener(this);
        view.findViewById(R.id.ivSearch).setOnClickListener(this);
        view.findViewById(R.id.ivFilter).setOnClickListener(this);
        view.findViewById(R.id.ivArea).setOnClickListener(this);

        // Below API 19 (KitKat) the child with id "view" is removed from layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ViewUtil.goneView(view.findViewById(R.id.view));
        }
        // The host must be a CityPoiMapNewActivity or this cast throws ClassCastException; the
        // same holds for every later cast in this class.
        mTvTitle.setText(((CityPoiMapNewActivity) getActivity()).getPoiName());

        initRadioGroup(view);
        initFilterView(view);
        initErrorView(view);
    }

    private void initErrorView(View view) {
        mErrorDiv = view.findViewById(R.id.rlErrorDiv);
        view.findViewById(R.id.tvReload).setOnClickListener(this);
        // The error strip starts gone until the owner calls setErrorDivStatus(true).
        setErrorDivStatus(false);
    }

    private void initFilterView(View view) {
        mFilterDiv = view.findViewById(R.id.rlFilterDiv);
        mTvFilterInfo = (TextView) view.findViewById(R.id.tvInfoFilter);
        view.findViewById(R.id.tvClearFilter).setOnClickListener(this);
        ViewUtil.goneView(mFilterDiv);
    }

    private void initRadioGroup(View view) {
        mRadioGroup = (RadioGroup) view.findViewById(R.id.rgTab);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Programmatic checks from checkRadio or clearCategoryCheck stop here, so they
                // neither send analytics nor reload data.
                if (!isRadioButtonClick) return;
                // Each tab maps to a category string sent to both analytics and the activity; the
                // hotel tab sends "0" and logs a separate event without that parameter. An
                // unmatched id, such as -1 from clearCheck, skips the switch but still reaches
                // executeMapData.
                switch (checkedId) {
                    case R.id.rbPoi:
                        UmengAgent.onEvent(getActivity(), "CityMap_maintap", "151");
                        ((CityPoiMapNewActivity) getActivity()).setCategory("151");
                        clearFilterInfo();
                        break;
                    case R.id.rbAct:
                        UmengAgent.onEvent(getActivity(), "CityMap_maintap", "152,153,154,155,156");
                        ((CityPoiMapNewActivity) getActivity()).setCategory("152,153,154,155,156");
                        clearFilterInfo();
                        break;
                    case R.id.rbFood:
                        UmengAgent.onEvent(getActivity(), "CityMap_maintap", "78");
                        ((CityPoiMapNewActivity) getActivity()).setCategory("78");
                        clearFilterInfo();
                        break;
                    case R.id.rbHotel:
                        UmengAgent.onEvent(getActivity(), "CityMap_hoteltap");
                        ((CityPoiMapNewActivity) getActivity()).setCategory("0");
                        clearFilterInfo();
                        break;
                    case R.id.rbShop:
                        UmengAgent.onEvent(getActivity(), "CityMap_maintap", "147");
                        ((CityPoiMapNewActivity) getActivity()).setCategory("147");
                        clearFilterInfo();
                        break;
                }
                ((CityPoiMapNewActivity) getActivity()).executeMapData();
            }
        });
    }

    private void clearFilterInfo() {
        ((CityPoiMapNewActivity) getActivity()).clearFilterInfo();
        // Clears the filter tag and hides the red dot; the filter strip is hidden only if the area
        // name is also empty.
        setFilterTagInfo("");
    }

    void setFilterTagInfo(String tagName) {
        mFilterTagName = tagName;
        // tagName must not be null; a whitespace-only tag such as "  " counts as empty and hides
        // the red dot.
        if (TextUtil.isEmpty(tagName.trim())) {
            ViewUtil.goneView(mIvRedDot);
        } else {
            ViewUtil.showView(mIvRedDot);
        }
        changeFilterInfo();
    }

    void setAreaTagInfo(String areaName) {
        mAreaTagName = areaName;
        changeFilterInfo();
    }

    private void changeFilterInfo() {
        // Only the filter tag is trimmed, so an area of " " still shows the strip. Example: area
        // "A", tag "" shows "已选择:A  " with the trailing spaces.
        if (TextUtil.isEmpty(mFilterTagName.trim()) && TextUtil.isEmpty(mAreaTagName)) {
            ViewUtil.goneView(mFilterDiv);
        } else {
            ViewUtil.showView(mFilterDiv);
            mTvFilterInfo.setText("已选择:" + mAreaTagName + "  " + mFilterTagName);
        }
    }

    void checkRadio(String category) {
        // Set before clearCheck and check so the listener ignores both change events they fire.
        isRadioButtonClick = false;
        mRadioGroup.clearCheck();
        // These strings must match those the listener passes to setCategory; an unrecognised
        // category leaves no tab checked.
        switch (category) {
            case "151":
                mRadioGroup.check(R.id.rbPoi);
                break;
            case "78":
                mRadioGroup.check(R.id.rbFood);
                break;
            case "147":
                mRadioGroup.check(R.id.rbShop);
                break;
            case "152,153,154,155,156":
                mRadioGroup.check(R.id.rbAct);
                break;
            case "0":
                mRadioGroup.check(R.id.rbHotel);
                break;
        }
    }

    void clearCategoryCheck() {
        isRadioButtonClick = false;
        mRadioGroup.clearCheck();
    }

    View getTitlebar() {
        return mTitlebar;
    }

    void openResearchView() {
        // Fades in only when not already shown; each call restarts the 3000 ms timer, so repeated
        // calls keep the button up until 3 s after the last one.
        if (mReSearchBtn.getVisibility() != View.VISIBLE) {
            mReSearchBtn.startAnimation(QaAnimUtil.getFloatViewAlphaShowAnim());
            ViewUtil.showView(mReSearchBtn);
        }
        mReSearchBtn.removeCallbacks(mHideResearchViewRunnable);
        mReSearchBtn.postDelayed(mHideResearchViewRunnable, 3000);
    }

    void hideResearchView() {
        // The guard stops the hide animation replaying on an already hidden button; removing the
        // callback cancels the timer when this is called directly.
        if (mReSearchBtn.getVisibility() == View.VISIBLE) {
            mReSearchBtn.removeCallbacks(mHideResearchViewRunnable);
            mReSearchBtn.startAnimation(QaAnimUtil.getFloatViewAlphaHideAnim());
            ViewUtil.hideView(mReSearchBtn);
        }
    }

    @Override
    public void onClick(View v) {
        // Every wired view lands here, so the owner must tell them apart by view id.
        callbackWidgetViewClickListener(v);
    }

    void setAreaViewStatus(boolean isClick) {
        if (isClick) {
            mIvArea.setImageResource(R.drawable.ic_map_area_pre);
        } else {
            mIvArea.setImageResource(R.drawable.ic_map_area);
        }
    }

    void setErrorDivStatus(boolean isShow) {
        if (isShow) {
            ViewUtil.showView(mErrorDiv);
        } else {
            ViewUtil.goneView(mErrorDiv);
        }
    }

    void showUnionPayTag() {
        ViewUtil.showView(mIvUnionPay);
        ViewUtil.showView(mVSplit);
    }

    void hideUnionPay() {
        ViewUtil.goneView(mIvUnionPay);
        ViewUtil.goneView(mVSplit);
    }


    void setUnionPaySelected(boolean isSelected) {
        // The selected state and the drawable are changed together so isUnionPaySelected matches
        // what is drawn.
        mIvUnionPay.setSelected(isSelected);
        if (isSelected) {
            mIvUnionPay.setImageResource(R.drawable.ic_union_pay_tab_selected);
        } else {
            mIvUnionPay.setImageResource(R.drawable.ic_map_union_pay_normal);
        }
    }

    boolean isUnionPaySelected() {
        // A hidden toggle reports false whatever its selected state.
        if (!ViewUtil.isVisible(mIvUnionPay)) {
            return false;
        }
        return mIvUnionPay.isSelected();
    }


}
