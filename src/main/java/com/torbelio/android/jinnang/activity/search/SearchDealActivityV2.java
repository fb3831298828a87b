/*
 * Runs a deal search screen on BaseSearchActivity. One DealListFilterFragment, added hidden under
 * the tag "DealListFilterFragment", is driven through a DealListFilterViewModel whose listFilter
 * carries the keyword and the filters. The optional "data01" extra is read at start and again in
 * onNewIntent to seed that filter, and a supplied filter starts a search at once.
 * executeSearchFrameRefresh records the keyword and hides the keyboard, and only then shows the
 * fragment and asks for a full refresh. initContentView must run before initIntentData, since
 * listFilterViewModel is created in initLiveData.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.filter.DealListFilterFragment;
import com.torbelio.android.jinnang.activity.deal.filter.DealListFilterParamsHelper;
import com.torbelio.android.jinnang.activity.deal.filter.DealListFilterViewModel;
import com.torbelio.android.jinnang.activity.search.widget.SearchDealHistoryWidget;
import com.torbelio.android.jinnang.bean.search.SearchDealHistory;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.jinnang.view.search.SearchEditTextWidget;
import com.torbelio.android.lib.util.QyerAgent;

public class SearchDealActivityV2 extends BaseSearchActivity {

    private TextView mTvCancel;
    private DealListFilterViewModel listFilterViewModel;
    private DealListFilterFragment mDealRvResultFragment;
    /**
     * Created in initSearchEditTextWidget; the LiveData observers and executeSearchFrameRefresh
     * all write to it, so it has to exist before they run.
     */
    private SearchEditTextWidget mSearchEditTextWidget;
    private SearchDealHistoryWidget historyWidget;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that initIntentData, which reads getIntent(), sees the new
        // "data01" extra instead of the launch one.
        setIntent(intent);
        initIntentData();
    }

    protected void initTitleView() {
        super.initTitleView();
        mTvCancel = addTitleRightTextView("取消", view -> onBackPressed());
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTvCancel.setPadding(DensityUtil.dip2px(11), 0, DensityUtil.dip2px(11), 0);
        setAutoCompleteEnable(true);

        getTitleView().setElevation(4.0F);
        getSearchRootView().setBackgroundResource(R.color.transparent);
        getSearchEditText().setHint(R.string.qy_hint_main_deal_search);
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        setKeywordsEmptyEnable(false);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, getTitleView().getId());

        // The fragment has to exist first: initLiveData calls initIntentData, which may call
        // executeSearchFrameRefresh, and its callback shows mDealRvResultFragment.
        initFragment();
        initLiveData();
    }

    private void initFragment() {
        // Reuses the fragment the FragmentManager restored under this tag, so recreating the
        // activity does not add a second copy.
        if (getSupportFragmentManager().findFragmentByTag("DealListFilterFragment") != null) {
            mDealRvResultFragment = (DealListFilterFragment) getSupportFragmentManager().findFragmentByTag("DealListFilterFragment");
        } else {
            mDealRvResultFragment = DealListFilterFragment.instantiate(this,DealListFilterFragment.DEALS_FOR_MALL);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_content, mDealRvResultFragment, "DealListFilterFragment");
            ft.hide(mDealRvResultFragment);
            ft.commit();
        }
    }

    @Override
    public SearchEditTextWidget initSearchEditTextWidget() {
        mSearchEditTextWidget = new SearchEditTextWidget(this, R.layout.view_search_ugc_edittext);
        mSearchEditTextWidget.setOnlyNotEmptyHideEnable(false);
        return mSearchEditTextWidget;
    }

    private void initLiveData() {
        listFilterViewModel = ViewModelProviders.of(this).get(DealListFilterViewModel.class);
        // Runs before the observers below are attached; LiveData hands its latest value to an
        // observer once it becomes active, so the seeded keyword still reaches the search box.
        initIntentData();


        // Only a non-empty keyword is copied into the box; an empty one leaves the current text
        // alone.
        listFilterViewModel.listFilter.observe(this, dealListFilterParamsHelper -> {
            if (TextUtil.isNotEmpty(dealListFilterParamsHelper.getKeyword())) {
                mSearchEditTextWidget.setText(dealListFilterParamsHelper.getKeyword());
            }
        });

        // The intention's target name is used only while the filter keyword is empty, so an
        // explicit keyword always wins over it.
        listFilterViewModel.intention.observe(this, productList -> {
            // 比如Intention是NG玩转，在这个界面搜索，搜索关键字为IntentionTargetName
            if (TextUtil.isNotEmpty(productList.getTarget_name()) && TextUtil.isEmpty(listFilterViewModel.getListFilter().getKeyword())) {
                mSearchEditTextWidget.setText(productList.getTarget_name());
            }
        });
    }

    /**
     * A missing "data01" extra means a fresh empty filter and the hot/history view stays; a
     * supplied filter hides hot/history and auto-complete and searches with the filter's keyword.
     */
    private void initIntentData() {
        DealListFilterParamsHelper filterHelper = (DealListFilterParamsHelper) getIntent().getSerializableExtra("data01");
        if (filterHelper == null) {
            filterHelper = new DealListFilterParamsHelper();

        } else {
            // A supplied filter skips the hot/history panel and any pending or visible
            // auto-complete, and searches straight away.
            onHideHotHistoryView();
            onCancelExecuteAutoCompleteRefresh();
            onHideAutoCompleteView();
            String keyword = filterHelper.getKeyword();
            // A null keyword becomes "" so the search, the history save and the analytics event
            // never receive null.
            executeSearchFrameRefresh(keyword == null ? "" : keyword);
        }
        listFilterViewModel.listFilter.setValue(filterHelper);
    }

    @Override
    public View setHotHistoryContentView() {
        historyWidget = new SearchDealHistoryWidget(this);
        historyWidget.executeHotSearchRefresh();
        return historyWidget.getContentView();
    }

    @Override
    public void onShowHotHistoryView() {
        getTitleView().setElevation(4.0F);
        getFocusShowSoftInput();


        // Copies the box text back into the filter keyword when returning to the history panel,
        // keeping the two in step.
        listFilterViewModel.getListFilter().setKeyword(mSearchEditTextWidget.getText());
        super.onShowHotHistoryView();
    }

    @Override
    public Fragment getSearchFragment() {
        // Returns a new DealListFilterFragment on each call; the instance
        // executeSearchFrameRefresh shows is mDealRvResultFragment from initFragment.
        return DealListFilterFragment.instantiate(this, DealListFilterFragment.DEALS_FOR_MALL);
    }

    @Override
    public void executeSearchFrameRefresh(String keyWords) {
        QaApplication.getCommonPrefs().addSearchKeyWords(keyWords);
        QyerAgent.setSearchEvent("dealSearch", keyWords, "商城", 0);

        mSearchEditTextWidget.getEditText().setFocusable(false);
        mSearchEditTextWidget.getEditText().setFocusableInTouchMode(false);
        // The panel swap, the fragment show and the refresh wait for this callback, so they happen
        // only after the keyboard hide request.
        getSoftInputHandler().hideSoftInputPost(mSearchEditTextWidget.getContentView(), new Runnable() {
            @Override
            public void run() {
                onHideHotHistoryView();
                getTitleView().setElevation(0.0F);

                // The callback is posted and can run after the activity has saved its state, where
                // a plain commit() would throw IllegalStateException.
                getSupportFragmentManager().beginTransaction()
                        .show(mDealRvResultFragment)
                        .commitAllowingStateLoss();
                mSearchEditTextWidget.setTextProgrammatically(true);
                listFilterViewModel.getListFilter().setKeyword(keyWords);
                // The keyword is set first so that REFRESH_ALL reloads the list with the new term.
                listFilterViewModel.notifyDataSetChange(DealListFilterParamsHelper.STATE.REFRESH_ALL);

                // saveHistoryKeywords uses historyWidget, which setHotHistoryContentView creates.
                saveHistoryKeywords(keyWords);
            }
        });
    }

    @Override
    public void onExecuteAutoCompleteRefresh(String keyWords) {

    }

    @Override
    public void saveHistoryKeywords(String keyWords) {
        CommonMMKV.getInstance(this).saveLatelyDealSearch(new SearchDealHistory(keyWords));
        historyWidget.invalidateHistory();
    }

    /**
     * No extra is attached, so initIntentData builds an empty filter and the hot/history panel
     * stays up.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchDealActivityV2.class);
        activity.startActivity(intent);
    }



    public static void startActivity(Activity activity, DealListFilterParamsHelper filterHelper) {
        // A null filter is replaced so the extra is always set, and initIntentData then takes the
        // search branch; for example, an empty helper runs executeSearchFrameRefresh with "" at
        // once.
        if (filterHelper == null) {
            filterHelper = new DealListFilterParamsHelper();
        }

        Intent intent = new Intent();
        intent.setClass(activity, SearchDealActivityV2.class);
        intent.putExtra("data01", filterHelper);
        activity.startActivity(intent);
    }

}
