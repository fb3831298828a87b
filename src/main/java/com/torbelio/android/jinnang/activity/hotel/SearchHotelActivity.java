/*
 * Runs the hotel destination search screen on top of the shared search activity. The caller passes
 * a search scope and an optional recommendation, and the history widget fills the screen while no
 * search has run. Typed or auto-completed keywords go to a result fragment placed in fl_content.
 * executeSearchFrameRefresh creates that fragment when needed and adds it only once, and the
 * addFragment and removeFragment overrides keep isFragmentAdded in step with it, so a removal
 * makes the next search build a new fragment. Clearing the text or hiding auto-complete goes back
 * to the history view and shows the keyboard again.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.TextUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.search.HotelAutoResultFragment;
import com.torbelio.android.jinnang.activity.search.BaseSearchActivity;
import com.torbelio.android.jinnang.activity.search.SearchFragment;
import com.torbelio.android.jinnang.view.search.SearchEditTextWidget;

public class SearchHotelActivity extends BaseSearchActivity {
    SearchEditTextWidget mSearchEditTextWidget;
    SearchHotelHistoryWidget historyWidget;
    private TextView mTvCancel;
    /**
     * Search scope read from the "data01" extra: 1 picks the global hint and 0 the domestic one,
     * and the value is passed to both the history widget and the result fragment.
     */
    private int type;
    private HotelSearchRecommend hotelSearchRecommendParam;

    @Override
    protected void initData() {
        super.initData();
        // Both extras are written by startActivityForResultWithFragment. When the screen is opened
        // through startActivity neither is present, so type falls back to 0 and the recommendation
        // is null.
        type = getIntent().getIntExtra("data01", 0);
        hotelSearchRecommendParam = getIntent().getParcelableExtra("data02");
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The cancel label only backs out, so the caller gets a result only if a list entry set
        // one first.
        mTvCancel = addTitleRightTextView("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.lambdaOnClick(v);
                onBackPressed();
            }
        });
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTvCancel.setPadding(DensityUtil.dip2px(11), 0, DensityUtil.dip2px(11), 0);
        setAutoCompleteEnable(true);
        getTitleView().setElevation(DensityUtil.dip2px(4));
        getSearchRootView().setBackgroundResource(R.color.transparent);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // 1: global search, 0: domestic search
        if (type == 1) {
            setSearchHint("全球城市/酒店名称");
        } else if (type == 0) {
            setSearchHint("全国城市/酒店名称");
        }
        mSearchEditTextWidget.setKeywordsEmptyEnable(false);
        mSearchEditTextWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {

            @Override
            public void onWidgetViewClick(View v) {
                switch (v.getId()) {
                    case R.id.ivClearIcon:
                        // Clearing the text goes back to the recent and hot list instead of
                        // leaving the old results on screen.
                        onShowHotHistoryView();
                        break;
                    case R.id.ivSearchIcon:
                        // The search icon takes the same path as auto-complete, using whatever
                        // text is in the box.
                        executeSearchFrameRefresh(getSearchText());
                        break;
                }

            }
        });
        mSearchEditTextWidget.setAutoCompleteActionListener(new SearchEditTextWidget.OnShowAutoCompleteActionListener() {
            @Override
            public void onShowAutoCompleteView() {

            }

            @Override
            public void onHideAutoCompleteView() {
                onShowHotHistoryView();
            }

            @Override
            public void onCancelExecuteAutoCompleteRefresh() {

            }

            @Override
            public void onExecuteAutoCompleteRefresh(String keywords) {
                executeSearchFrameRefresh(keywords);
            }
        });
        setAutoCompleteEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus and cursor are requested again on every resume, so the user can type straight away
        // after coming back to the screen.
        mSearchEditTextWidget.getEditText().setFocusable(true);
        mSearchEditTextWidget.getEditText().setFocusableInTouchMode(true);
        mSearchEditTextWidget.getEditText().requestFocus();
        mSearchEditTextWidget.getEditText().setCursorVisible(true);
    }

    @Override
    public SearchEditTextWidget initSearchEditTextWidget() {
        mSearchEditTextWidget = new SearchEditTextWidget(this, R.layout.view_search_ugc_edittext);
        return mSearchEditTextWidget;
    }

    @Override
    public Fragment getSearchFragment() {
        // Each call builds a new fragment and stores it in hotelRvFragment, which
        // executeSearchFrameRefresh checks before it creates one.
        hotelRvFragment = new HotelAutoResultFragment();
        return hotelRvFragment;
    }

    Fragment hotelRvFragment;

    @Override
    public View setHotHistoryContentView() {
        historyWidget = new SearchHotelHistoryWidget(this);
        historyWidget.setListDest(type, hotelSearchRecommendParam);
        return historyWidget.getContentView();
    }

    @Override
    public void onShowHotHistoryView() {
        getFocusShowSoftInput();
        super.onShowHotHistoryView();
    }

    private boolean isFragmentAdded = false;

    @Override
    public void executeSearchFrameRefresh(String keywords) {
        // When empty keywords are not allowed, a blank query leaves the current view as it is.
        if (TextUtil.isEmpty(keywords) && !isKeywordsEmptyEnable()) {
            return;
        }

        if (hotelRvFragment == null) {
            hotelRvFragment = getSearchFragment();
        }
        // The first search adds the fragment and sets it as the base fragment. Later searches only
        // push the new type and keyword into the fragment already shown.
        if (!isFragmentAdded) {
            addFragment(R.id.fl_content, hotelRvFragment);
            ((HotelAutoResultFragment) hotelRvFragment).setType(type);
            ((SearchFragment) hotelRvFragment).setSearchKey(keywords, true);
            setBaseFragment(hotelRvFragment);
        } else {
            ((HotelAutoResultFragment) hotelRvFragment).setType(type);
            ((SearchFragment) hotelRvFragment).setSearchKey(keywords, true);
        }
        // After each search the keyboard is shown again, with a delay of one second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getFocusShowSoftInput();
            }
        }, 1000);

    }

    @Override
    protected void addFragment(int resId, Fragment fragment) {
        super.addFragment(resId, fragment);
        // Setting the flag here, rather than in executeSearchFrameRefresh, also covers fragments
        // added through calls made by the base class.
        this.isFragmentAdded = true;
    }

    @Override
    protected void removeFragment(Fragment fragment) {
        // Acts only when a fragment was added. Dropping the reference makes the next search create
        // a new fragment through getSearchFragment.
        if (this.isFragmentAdded) {
            this.isFragmentAdded = false;
            super.removeFragment(fragment);
            this.hotelRvFragment = null;
        }
    }

    @Override
    public void saveHistoryKeywords(String keywords) {
    }

    public static void startActivity(Activity activity, String eventLocalPlanId) {
        activity.startActivity(new Intent(activity, SearchHotelActivity.class));

    }

    /**
     * Passes the scope and the optional recommendation under the keys initData reads. The chosen
     * destination comes back in the result Intent under "hotelBean".
     */
    public static void startActivityForResultWithFragment(Fragment fragment, int type, HotelSearchRecommend hotelSearchRecommend, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SearchHotelActivity.class);
        intent.putExtra("data01", type);
        intent.putExtra("data02", hotelSearchRecommend);
        fragment.startActivityForResult(intent, requestCode);

    }
}
