/*
 * Runs a search screen for inserting a topic, place or hotel tag into a post, with the kind chosen
 * by the int "type" extra. initData reads the extras and builds a TagInsertFragmentController,
 * which supplies a suggestion fragment and a result fragment. Both fragments are added to
 * fl_content together and then swapped with show/hide transactions, and mCurrentFrag records which
 * one is visible. A keyword from the search icon or the auto-complete callback goes through
 * executeSearchFrameRefresh, which shows the result fragment and passes the keyword on through the
 * controller. Clearing the box or hiding auto-complete swaps back to the suggestions.
 */
package com.torbelio.android.jinnang.activity.post.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.BaseSearchActivity;
import com.torbelio.android.jinnang.activity.search.QaAutoCompleteWidget;
import com.torbelio.android.jinnang.activity.search.SearchHotHistoryListener;
import com.torbelio.android.jinnang.view.search.SearchEditTextWidget;
import com.torbelio.android.lib.util.QyerAgent;

/**
 * UGC发帖插入地点：地点搜索type=1，话题搜索type=0
 */
public class InsertAndSearchUgcContentActivity extends BaseSearchActivity implements SearchHotHistoryListener {

    /**
     * Values of the "type" extra: TagInsertFragmentController treats only TYPE_SEARCH_TOPIC
     * specially, so location and hotel share the same fragments.
     */
    public static final int TYPE_SEARCH_TOPIC    = 0;
    public static final int TYPE_SEARCH_LOCATION = 1;
    public static final int TYPE_SEARCH_HOTEL    = 2;
    private TagInsertFragmentController mTagInsertFragmentController;
    /**
     * Holds whichever of the two fragments is shown; it is compared by identity to decide whether
     * a swap is needed.
     */
    private Fragment                    mCurrentFrag;
    private Fragment                    mSuggestFragment;// 历史
    private Fragment                    mSearchResultFragment;// 点击搜索之后的数据
    /**
     * Set in initFragmentsByType and read in initTitleView, so the hint stays empty unless
     * initData has already run.
     */
    private String hintSearch   = "";
    /**
     * Starts as the "content" extra, is overwritten by every submitted keyword (even an empty one)
     * and is restored from the extra when the box is cleared.
     */
    private String mSearchKey;
    private String picLocationJson;
    private int    mType;
    private SearchEditTextWidget mSearchEditTextWidget;
    private QaAutoCompleteWidget mAutoCompleteWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // The default of 0 means a launch with no "type" extra behaves as a topic search.
        mType = getIntent().getIntExtra("type", 0);
        mSearchKey = getIntent().getStringExtra("content");
        picLocationJson = getIntent().getStringExtra("picGpsJson");
        initFragmentsByType();
    }

    private void initFragmentsByType() {
        // The controller creates each fragment once and caches it, so the later calls in this
        // class return the same instances.
        mTagInsertFragmentController = new TagInsertFragmentController(this, mType);
        // 添加历史搜索结果view
        mSuggestFragment = mTagInsertFragmentController.getSuggestFragment(mSearchKey, picLocationJson);
        hintSearch = mTagInsertFragmentController.getHintSearchTxt();

        // 添加搜索结果集合view
        mSearchResultFragment = mTagInsertFragmentController.getResultFragment();

        // 同时add两个view
        addFragment(R.id.fl_content, mCurrentFrag = mSuggestFragment);
        addFragment(R.id.fl_content, mSearchResultFragment);

        // Leaves the suggestions visible and the results hidden, so only one of the two stacked
        // fragments shows at a time.
        FragmentTransaction clearTransaction = getSupportFragmentManager().beginTransaction();
        clearTransaction.show(mCurrentFrag);
        clearTransaction.hide(mSearchResultFragment);
        clearTransaction.commit();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setSearchHint(hintSearch);

        addTitleRightTextView("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setElevation takes pixels, so 4dp is converted first.
        getTitleView().setElevation(DensityUtil.dip2px(4));
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mAutoCompleteWidget = new QaAutoCompleteWidget(this);
        setAutoCompleteWidget(mAutoCompleteWidget);

        // Relies on initSearchEditTextWidget having already assigned mSearchEditTextWidget;
        // otherwise this line throws a NullPointerException.
        mSearchEditTextWidget.setKeywordsEmptyEnable(false);
        mSearchEditTextWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View view) {
                switch (view.getId()) {
                    case R.id.ivSearchIcon:
                        executeSearchFrameRefresh(getSearchText());
                        break;
                    case R.id.ivClearIcon:
                        // Restores the launch keyword before switching back, so a suggestion
                        // fragment rebuilt by recoverRecommendFragmentByType gets the original
                        // content.
                        mSearchKey = getIntent().getStringExtra("content");
                        onShowHotHistoryView();
                        break;
                }
            }
        });
        mSearchEditTextWidget.setAutoCompleteActionListener(new SearchEditTextWidget.OnShowAutoCompleteActionListener() {
            @Override
            public void onShowAutoCompleteView() {
            }

            @Override
            public void onExecuteAutoCompleteRefresh(String keyword) {
                InsertAndSearchUgcContentActivity.this.executeSearchFrameRefresh(keyword);
            }

            @Override
            public void onCancelExecuteAutoCompleteRefresh() {

            }

            @Override
            public void onHideAutoCompleteView() {
                // Only an empty box resets the key; if text is still there, the last submitted
                // keyword is kept.
                if (TextUtil.isEmpty(getSearchEditText().getText().toString())){
                    mSearchKey = getIntent().getStringExtra("content");
                }
                onShowHotHistoryView();
            }


        });

        setAutoCompleteEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus and cursor are re-enabled on every resume so the box is ready for typing when the
        // user returns to the screen.
        mSearchEditTextWidget.getEditText().setFocusable(true);
        mSearchEditTextWidget.getEditText().setFocusableInTouchMode(true);
        mSearchEditTextWidget.getEditText().requestFocus();
        mSearchEditTextWidget.getEditText().setCursorVisible(true);
    }

    /**
     * The hot and history hooks of SearchHotHistoryListener are no-ops here; the suggestions come
     * from the controller's suggestion fragment instead.
     */
    @Override
    public void addHotHistoryContentView(View view) {

    }


    @Override
    public void executeHotSearchRefresh() {

    }

    @Override
    public SearchEditTextWidget initSearchEditTextWidget() {
        // Assigning the field here is a side effect that initContentView and onResume depend on.
        return mSearchEditTextWidget = new SearchEditTextWidget(this, R.layout.view_search_ugc_edittext);
    }

    @Override
    public void onClickHotHistoryItem(String keyword) {

    }

    @Override
    public void onClickClearHistoryView() {

    }

    @Override
    public void onShowHotHistoryView() {
        // Acts only when the results are showing; if the suggestions are already visible, nothing
        // changes.
        if (mCurrentFrag != null && mCurrentFrag == mSearchResultFragment) {
            FragmentTransaction clearTransaction = getSupportFragmentManager().beginTransaction();
            Fragment recommendTopicFragment = recoverRecommendFragmentByType();
            clearTransaction.hide(mCurrentFrag);
            clearTransaction.show(recommendTopicFragment);
            clearTransaction.commit();
            mCurrentFrag = recommendTopicFragment;
        }
    }

    /**
     * mSuggestFragment is set in initFragmentsByType, so the null branch only re-creates and
     * re-adds it if that step never ran.
     */
    private Fragment recoverRecommendFragmentByType() {
        if (mSuggestFragment == null) {
            mSuggestFragment = mTagInsertFragmentController.getSuggestFragment(mSearchKey, picLocationJson);
            addFragment(R.id.fl_content, mSuggestFragment);
        }
        return mSuggestFragment;
    }

    private void initResultFragmentController() {
        if (mTagInsertFragmentController == null) {
            mTagInsertFragmentController = new TagInsertFragmentController(this, mType);
        }
    }

    /**
     * Builds the controller on demand so the call works before initData; in that case mType is
     * still 0 and a topic fragment is returned.
     */
    @Override
    public Fragment getSearchFragment() {
        if (mTagInsertFragmentController == null) {
            initResultFragmentController();
        }
        return mTagInsertFragmentController.getResultFragment();
    }

    /**
     * The key is stored before validation. With empty keywords disabled, an empty key shows a
     * toast; if they are enabled, an empty key still does nothing because of the second check.
     */
    @Override
    public void executeSearchFrameRefresh(String tmpKey) {
        this.mSearchKey = tmpKey;
        if (TextUtil.isEmpty(mSearchKey) && !isKeywordsEmptyEnable()) {
            ToastUtil.showToast("请输入搜索内容");
            return;
        }

        if (TextUtil.isNotEmpty(mSearchKey)) {
            // The event is logged with the topic label whatever mType is.
            QyerAgent.setSearchEvent("topicSearch", mSearchKey, "话题", 0);
            showResultFragment();
        }
    }

    /**
     * Hides mSuggestFragment directly rather than mCurrentFrag. The refresh below runs on every
     * call, so resubmitting while the results are shown queries again.
     */
    private void showResultFragment() {
        if (mCurrentFrag != mSearchResultFragment) {
            FragmentTransaction clearTransaction = getSupportFragmentManager().beginTransaction();
            clearTransaction.hide(mSuggestFragment);
            clearTransaction.show(mSearchResultFragment);
            clearTransaction.commit();
            mCurrentFrag = mSearchResultFragment;
        }
        mTagInsertFragmentController.onKeyWordRefresh(mSearchKey);
        mSearchEditTextWidget.getEditText().setFocusable(true);

    }

    @Override
    public void onExecuteAutoCompleteRefresh(String tmpKey) {
        executeSearchFrameRefresh(tmpKey);
    }


    /**
     * All three public starters funnel here; the extra keys must match those read in initData, and
     * the caller receives the picked item in onActivityResult under requestCode.
     */
    private static void startActivityAndRefresh(Activity activity, int type, String content, String picGpsJson, int requestCode) {
        Intent intent = new Intent(activity, InsertAndSearchUgcContentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        intent.putExtra("picGpsJson", picGpsJson);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.anim_rightout_to_in, R.anim.zslide_stay);
    }

    public static void startActivityByTopicForResult(Activity activity, String content, String picGpsJson, int requestCode) {
        startActivityAndRefresh(activity, TYPE_SEARCH_TOPIC, content, picGpsJson, requestCode);
    }

    public static void startActivityByLocationForResult(Activity activity, String content, String picGpsJson, int requestCode) {
        startActivityAndRefresh(activity, TYPE_SEARCH_LOCATION, content, picGpsJson, requestCode);
    }

    public static void startActivityByHotelForResult(Activity activity, String content, String picGpsJson, int requestCode) {
        startActivityAndRefresh(activity, TYPE_SEARCH_HOTEL, content, picGpsJson, requestCode);
    }

    /**
     * Used by TagInsertFragmentController to choose between the topic fragments and the
     * place/hotel fragments.
     */
    public static boolean isTopicType(int type) {
        return type == TYPE_SEARCH_TOPIC;
    }
}
