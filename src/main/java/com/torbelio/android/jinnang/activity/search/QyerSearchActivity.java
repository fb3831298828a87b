/*
 * Search screen that takes its launch options from the Intent: a starting tab, preset keywords, a
 * search-parameter object, an optional hint with its own keyword and URL, and a transition flag.
 * When the flag is set, it fades in while sliding the cancel button and the scroll view. Typed
 * text starts autocomplete requests whose results fill the autocomplete widget. A submitted
 * keyword is written into the shared SearchListParamsHelper; once the soft keyboard is hidden, the
 * results fragment is replaced by a new SearchTabRvFragment carrying the current tab, parameters,
 * hot-click flag and destination list. The destination list is fetched at creation, cached in
 * allDestinations and pushed into the fragment whenever it arrives.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.search.widget.GuideHistoryAndHotWidget;
import com.torbelio.android.jinnang.adapter.search.PlaceAutoCompleteAdapter;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.search.PlaceAutoComplete;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;
import com.torbelio.android.jinnang.bean.search.SearchSpecialExtra;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.LatestVisitDesUtil;
import com.torbelio.android.jinnang.utils.QaQyerIntent;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.jinnang.view.search.SearchEditTextWidget;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.List;

import rx.functions.Action1;

/**
 * 穷游-搜索页
 */
public class QyerSearchActivity extends BaseSearchActivity implements SearchHotHistoryListener {
    /**
     * One parameter object for the whole screen, taken from the "params" extra or created empty.
     * Keyword searches, autocomplete and updateRemoveFromOther change it, and each new results
     * fragment receives it.
     */
    private SearchListParamsHelper paramsHelper;
    /**
     * Tag handed to launchRefreshOnly with every autocomplete request.
     */
    private final int REQUEST_TAG_AUTO_COMPLETE = 0;
    /**
     * Not reassigned in this class, so getAutoCompleteParams always gets the empty string.
     */
    private String autoType = "";
    /**
     * Tab indices passed as "currentPage"; SEARCH_ALL is the default when the extra is absent.
     */
    public static final int SEARCH_ALL = 0;
    public static final int SEARCH_HOTEL = 1;
    public static final int SEARCH_ARTICLE = 2;
    public static final int SEARCH_ASK = 3;
    public static final int SEARCH_DEAL = 4;
    public static final int SEARCH_USER = 5;
    private String mDefaultKeywords = "";
    private QaAutoCompleteWidget mAutoCompleteWidget;
    private GuideHistoryAndHotWidget mDefHotHistoryWidget;
    /**
     * Replaced by a new instance on every non-empty search, so references to an older fragment go
     * stale.
     */
    public SearchTabRvFragment searchTabFragment;
    private boolean isrefresh = false;

    private SearchEditTextWidget mSearchEditTextWidget;
    private TextView mTvCancel;
    /**
     * Also changed by the fragment's TypeChange callback, so the next search reopens on the tab
     * the user last chose.
     */
    private int currentPage;    //记录当前位置

    private String searchKey;   //搜索关键词
    boolean isClickHot = false;

    /**
     * Read from the "transitionEnter" extra; gates the fade setup, keeping the edit text
     * unfocusable, and the hot/history widget's 400 argument.
     */
    private boolean transitionEnter;
    /**
     * Set true on create and false on back, so the fade listener runs the slide animations and
     * keyboard focus only while entering.
     */
    private boolean isEnter;

    /**
     * Null until the destination request returns.
     */
    private List<DealFilterList.FilterEntity.PoiEntity> allDestinations;  //全部目的地

    /**
     * Parcelable "hint" extra: its content becomes the placeholder, its keyword is searched when
     * the input is empty, and its URL is routed when there is no keyword.
     */
    private SearchSpecialExtra hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isEnter = true;
        // transitionEnter is set only in initData, so this check is true only if initData has
        // already run by this point.
        if (transitionEnter) {
            setEnterTransition();
        }
        // Started on every creation; the result is stored even before any results fragment exists.
        executeGetFilterAllPlaceRequest();
    }

    /**
     * 初始化转场动画
     */

    private void setEnterTransition() {
        // The 400 ms fade outlasts the 300 ms slide animations started at its beginning.
        Fade fade = new Fade();
        fade.setDuration(400);
        fade.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                if (isEnter) {
                    startTransXAnim();//X轴
                    startTransYAnim();//Y轴
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Undoes the unfocusable state set in initSearchEditTextWidget, then clicks the
                // edit text to bring up the keyboard once the fade finishes.
                if (isEnter) {
                    mSearchEditTextWidget.getEditText().setFocusable(true);
                    mSearchEditTextWidget.getEditText().setFocusableInTouchMode(true);
                    mSearchEditTextWidget.getEditText().performClick();//自动弹出软键盘
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        getWindow().setEnterTransition(fade);
    }

    @Override
    public void onBackPressed() {
        // Cleared before super so the fade listener skips animations and focus if the fade plays
        // while the window leaves.
        isEnter = false;
        super.onBackPressed();
    }

    private void startTransXAnim() {
        // The X offset runs from 300 px to 0 over 300 ms while the Y offset stays fixed at getY().
        // fillAfter keeps the final frame applied.
        TranslateAnimation animation = new TranslateAnimation(300,
                0, mTvCancel.getY(), mTvCancel.getY());
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        mTvCancel.startAnimation(animation);
    }

    private void startTransYAnim() {
        View view = findViewById(R.id.scrollView);
        // Moves the scroll view from a 500 px downward offset to 0 in 300 ms. Without fillAfter,
        // the view snaps back to its layout position when the animation ends.
        TranslateAnimation animation = new TranslateAnimation(view.getX(), view.getX(), 500, 0);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    @Override
    protected void initData() {
        super.initData();
        // Every option below comes from the launching Intent; see the static starters at the end
        // for which extras each entry point sets.
        transitionEnter = getIntent().getBooleanExtra("transitionEnter", false);
        currentPage = getIntent().getIntExtra("currentPage", SEARCH_ALL);
        // filterNull keeps mDefaultKeywords from being null, so initContentView only tests it for
        // emptiness.
        mDefaultKeywords = TextUtil.filterNull(getIntent().getStringExtra("keywords"));
        hint = getIntent().getParcelableExtra("hint");
        //入参封装
        paramsHelper = (SearchListParamsHelper) getIntent().getSerializableExtra("params");
        // A launch without "params" still gets an empty helper, so later setKeyword calls never
        // see null.
        if (paramsHelper == null) {
            paramsHelper = new SearchListParamsHelper();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once a results fragment is attached, the hot/history view is hidden when the screen
        // stops.
        if (searchTabFragment != null && isFragmentAdded()) {
            ViewUtil.hideView(getmSearchHotHistoryView());
        }
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        if (getExDecorView() != null) {
            getExDecorView().setBackgroundColor(Color.WHITE);
        }
        // Cancel goes through onBackPressed, so it clears isEnter just like the back key.
        mTvCancel = addTitleRightTextView("取消", view -> onBackPressed());
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTvCancel.setPadding(DensityUtil.dip2px(11), 0, DensityUtil.dip2px(11), 0);
        setAutoCompleteEnable(true);
        // A 4 dp shadow is set here; onHideHotHistoryView sets it to 0 and onShowHotHistoryView
        // restores it.
        getTitleView().setElevation(DensityUtil.dip2px(4));
        getSearchRootView().setBackgroundResource(R.color.transparent);
    }

    @Override
    public SearchEditTextWidget initSearchEditTextWidget() {
        mSearchEditTextWidget = new SearchEditTextWidget(this, R.layout.view_search_ugc_edittext);
        // During a transition entry the edit text starts unfocusable, so the keyboard cannot open
        // mid-fade; the fade's end callback restores focus.
        if (transitionEnter) {
            mSearchEditTextWidget.getEditText().setFocusable(false);
            mSearchEditTextWidget.getEditText().setFocusableInTouchMode(false);
        }
        return mSearchEditTextWidget;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setAutoCompleteWidget(mAutoCompleteWidget = new QaAutoCompleteWidget<>(this));
        // A hint with content but neither keyword nor URL disables empty submission. A hint with a
        // keyword or URL enables it, so an empty submit falls back to that keyword or URL.
        if (hint != null && TextUtil.isNotEmpty(hint.getContent())) {
            setSearchHint(hint.getContent());
            if (TextUtil.isEmpty(hint.getKeyword()) && TextUtil.isEmpty(hint.getUrl())) {
                setKeywordsEmptyEnable(false);
            } else {
                setKeywordsEmptyEnable(true);
            }
        } else {
            setSearchHint("搜索国家、城市、景点、美食");
        }
        // Only starters that put a "keywords" extra trigger an immediate search here.
        if (TextUtil.isNotEmpty(mDefaultKeywords)) {
            executeSelectedKeywordsSearch(mDefaultKeywords);
        }
    }

    /**
     * 取消关联
     */
    public void updateRemoveFromOther() {
        // Clears the pre_id, from-type and pre_name links, then repeats the search with the
        // unchanged keyword.
        if (paramsHelper != null) {
            paramsHelper.setPre_id("");
            paramsHelper.setKeywordFromType("");
            paramsHelper.setPre_name("");
            executeSearchFrameRefresh(paramsHelper.getKeyword());
        }
    }

    @Override
    public View setHotHistoryContentView() {
        // When a transition entry is used, passes 400, equal to the fade duration; otherwise 0.
        mDefHotHistoryWidget = new GuideHistoryAndHotWidget(this, transitionEnter ? 400 : 0);
        mDefHotHistoryWidget.setmListener(this);
        return mDefHotHistoryWidget.getContentView();
    }

    @Override
    public SearchTabRvFragment getSearchFragment() {
        // Builds a new fragment on each call and attaches the tab listener that keeps currentPage
        // in sync.
        searchTabFragment = new SearchTabRvFragment();
        searchTabFragment.setTypeChangeListener(new SearchTabRvFragment.SearchTypeChangeListener() {
            @Override
            public void TypeChange(int type) {
                currentPage = type;
            }
        });
        return searchTabFragment;
    }

    @Override
    public void onShowHotHistoryView() {
        // Requests focus and the soft keyboard before the parent shows the hot/history view.
        getFocusShowSoftInput();
        super.onShowHotHistoryView();
        getTitleView().setElevation(DensityUtil.dip2px(4));

    }

    @Override
    public void onHideHotHistoryView() {
        super.onHideHotHistoryView();
        // The title shadow is dropped while the hot/history view is hidden.
        getTitleView().setElevation(DensityUtil.dip2px(0));
    }

    /**
     * 刷新搜索页
     *
     * @param kw
     */
    @Override
    public void executeSearchFrameRefresh(String kw) {
        // Three cases. With empty input, a hint and empty submission enabled, the hint's keyword
        // is searched and history saving is turned off. Non-empty input turns history saving on.
        // Empty input with empty submission disabled returns without doing anything. Empty input
        // with no hint and empty submission enabled matches none of these and ends with an empty
        // searchKey.
        searchKey = kw;
        if (hint != null && TextUtil.isEmpty(kw) && isKeywordsEmptyEnable()) {
            setSaveHistoryKeywordsEnable(false);
            searchKey = hint.getKeyword();
        } else if (TextUtil.isNotEmpty(kw)) {
            setSaveHistoryKeywordsEnable(true);
        } else if (TextUtil.isEmpty(kw) && !isKeywordsEmptyEnable()) {
            return;
        }
        paramsHelper.setKeyword(searchKey);
        // The edit text loses focus, and the rest of the work runs only after the keyboard hide
        // has been posted.
        mSearchEditTextWidget.getEditText().setFocusable(false);
        getSoftInputHandler().hideSoftInputPost(mSearchEditTextWidget.getEditText(), new Runnable() {
            @Override
            public void run() {
                // Copied and reset at once, so only the search started by the hot/history click
                // carries the flag.
                final boolean clickHot = isClickHot;
                isClickHot = false;
                // The old fragment is removed before its replacement is built. Because
                // allDestinations is passed here, a late-arriving list is also pushed by the
                // destination request callback.
                if (TextUtil.isNotEmpty(searchKey)) {
                    onHideHotHistoryView();
                    removeFragment(searchTabFragment);
                    searchTabFragment = getSearchFragment();
                    searchTabFragment.setType(currentPage);
                    searchTabFragment.setSearchKey(paramsHelper, true);
                    searchTabFragment.setShow(true);
                    searchTabFragment.setClickHot(clickHot);
                    searchTabFragment.setAllDestinations(allDestinations);
                    setBaseFragment(searchTabFragment);
                    addFragment(R.id.fl_content, searchTabFragment);
                    saveHistoryKeywords(searchKey);
                } else if (hint != null && !isSaveHistoryKeywordsEnable() && TextUtil.isNotEmpty(hint.getUrl())) {
                    onShowHotHistoryView();
                    QaApplication.getUrlRouter().doMatch(hint.getUrl(), new MatchListener() {
                        @Override
                        public boolean callBack(TypePool pool, UrlOption option, String url) {
                            return ActivityUrlUtil2.startActivityByHttpUrl(QyerSearchActivity.this, pool, option, url);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onExecuteAutoCompleteRefresh(final String kw) {
        // The keyword is stored in the shared parameters first, because the request parameters are
        // built from them.
        paramsHelper.setKeyword(kw);
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_AUTOCOMPLATE, PlaceAutoComplete.class, SearchHttpUtil.getAutoCompleteParams(paramsHelper, autoType));
        JoyHttp.getLauncher().launchRefreshOnly(request, REQUEST_TAG_AUTO_COMPLETE)
                .subscribe(new Action1<PlaceAutoComplete>() {
                    @Override
                    public void call(PlaceAutoComplete autoComplete) {
                        // A new adapter is created with the current keyword on each response. An
                        // empty entry list clears the widget and hides it, and so does a failed
                        // request.
                        if (CollectionUtil.isNotEmpty(autoComplete.getEntry())) {
                            mAutoCompleteWidget.setAdapter(new PlaceAutoCompleteAdapter(kw));
                            mAutoCompleteWidget.setData(autoComplete.getEntry());
                            onShowAutoCompleteView();
                        } else {
                            mAutoCompleteWidget.clearData();
                            onHideAutoCompleteView();
                        }
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        mAutoCompleteWidget.clearData();
                        onHideAutoCompleteView();
                    }
                });
    }

    /*
    刷新历史搜索
     */
    @Override
    public void invalidateHistoryViewContent(List<String> newHistoryData) {
        super.invalidateHistoryViewContent(newHistoryData);//父亲的也要刷新
        if (mDefHotHistoryWidget != null) {
            // The widget reloads history from QaShareUtil instead of using newHistoryData; the
            // parent class receives newHistoryData.
            mDefHotHistoryWidget.invalidateHistoryItem(QaShareUtil.getGlobalSearchHistoryData(this));

        }
    }

    @Override
    public void executeHotSearchRefresh() {

    }

    @Override
    public void onClickClearHistoryView() {

    }


    @Override
    public void onAutoCompleteItemClick(Object obj) {
        super.onAutoCompleteItemClick(obj);

        UmengAgent.onEvent(this, "searchSuggestClick");
        // The cast requires every autocomplete item to be a PlaceAutoCompleteItem.
        PlaceAutoComplete.PlaceAutoCompleteItem autoCompleteItem = (PlaceAutoComplete.PlaceAutoCompleteItem) obj;
        // Types "2" and "3" save a Dest whose last argument is 1 or 0 and open the destination
        // page. Type "4" opens the POI detail. A null or any other type starts a keyword search
        // with the Chinese name.
        if (autoCompleteItem.getPlace_type() != null && autoCompleteItem.getPlace_type().equals("2")) {
            LatestVisitDesUtil.saveLatestVisitList(new Dest(autoCompleteItem.getId(), autoCompleteItem.getCnname(), autoCompleteItem.getEnname(), 1));
            QaQyerIntent.startQyerActivity(this, "qyer://main/type/dest");
        } else if (autoCompleteItem.getPlace_type() != null && autoCompleteItem.getPlace_type().equals("3")) {
            LatestVisitDesUtil.saveLatestVisitList(new Dest(autoCompleteItem.getId(), autoCompleteItem.getCnname(), autoCompleteItem.getEnname(), 0));
            QaQyerIntent.startQyerActivity(this, "qyer://main/type/dest");
        } else if (autoCompleteItem.getPlace_type() != null && autoCompleteItem.getPlace_type().equals("4")) {
            PoiDetailActivity.startActivity(this, autoCompleteItem.getId());
        } else {
            executeSelectedKeywordsSearch(autoCompleteItem.getCnname());
        }
    }

    private void executeGetFilterAllPlaceRequest() {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_FILTER_ALL_PLACES,
                DealFilterList.FilterEntity.PoiEntity.class, DealHtpUtil.getFilterAllPlacesParams(), DealHtpUtil.getBaseHeader());
        // Each delivered list replaces allDestinations and is pushed into an attached results
        // fragment. On error, allDestinations keeps its earlier value.
        JoyHttp.getLauncher().launchCacheAndRefresh(request).subscribe(new Action1<List<DealFilterList.FilterEntity.PoiEntity>>() {
            @Override
            public void call(List<DealFilterList.FilterEntity.PoiEntity> list) {
                allDestinations = list;
                if (searchTabFragment != null && isFragmentAdded()) {
                    searchTabFragment.setAllDestinations(allDestinations);
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }


    @Override
    public void onClickHotHistoryItem(String hot) {
        // The flag is read and reset by the deferred search runnable, which copies it into the
        // fragment, so only hot/history clicks are marked.
        isClickHot = true;
        executeSelectedKeywordsSearch(hot);
    }

    public static void startActivity(Activity context) {
        // Opens on the default tab with no keyword, using the right-slide animation.
        context.startActivity(new Intent(context, QyerSearchActivity.class));
        context.overridePendingTransition(R.anim.anim_rightout_to_in, R.anim.zslide_stay);
    }

    public static void startActivity(Activity context, int type) {
        Intent intent = new Intent(context, QyerSearchActivity.class);
        // Only the starting tab is set; nothing is searched on open.
        intent.putExtra("currentPage", type);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_rightout_to_in, R.anim.zslide_stay);
    }

    /**
     * 选中关键字并刷新
     *
     * @param context
     * @param type
     * @param kw
     */

    public static void startActivitySelectAndRefresh(Activity context, int type, String kw) {
        // The keyword goes both into "keywords", which initContentView searches immediately, and
        // into the parameters.
        Intent intent = new Intent(context, QyerSearchActivity.class);
        intent.putExtra("currentPage", type);
        intent.putExtra("keywords", kw);
        SearchListParamsHelper search = new SearchListParamsHelper();
        search.setKeyword(kw);
        intent.putExtra("params", search);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_rightout_to_in, R.anim.zslide_stay);
    }

    public static void startActivityAndRefresh(Activity context, String kw) {
        Intent intent = new Intent(context, QyerSearchActivity.class);
        intent.putExtra("keywords", kw);
        SearchListParamsHelper search = new SearchListParamsHelper();
        search.setKeyword(kw);
        intent.putExtra("params", search);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_rightout_to_in, R.anim.zslide_stay);
    }

    /**
     * 从国家城市的点击事件
     */
    public static void startActivityFromCountryOrCity(Activity context, String kw, String pre_id, String from_type) {
        // There is no "keywords" extra, so nothing is searched on open. The keyword sits in the
        // parameters together with pre_id and from-type, and pre_name is set to the same keyword.
        Intent intent = new Intent(context, QyerSearchActivity.class);
        SearchListParamsHelper params = new SearchListParamsHelper();
        params.setKeyword(kw);
        params.setPre_id(pre_id);
        params.setPre_name(kw);
        params.setKeywordFromType(from_type);
        intent.putExtra("params", params);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_rightout_to_in, R.anim.zslide_stay);
    }

    /**
     * 根据传入的特殊位置-显示
     *
     * @param context
     * @param extra
     */
    public static void startActivityWithHint(Activity context, SearchSpecialExtra extra) {
        // Only the hint is passed; the transition flag stays false, so the usual slide animation
        // plays.
        Intent intent = new Intent(context, QyerSearchActivity.class);
        intent.putExtra("hint", extra);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_rightout_to_in, R.anim.zslide_stay);
    }

    /**
     * There is no overridePendingTransition here; the options bundle and the transitionEnter flag
     * enable the fade entry instead.
     */
    public static void startActivityByTransition(Activity context, SearchSpecialExtra extra, Bundle options) {
        Intent intent = new Intent(context, QyerSearchActivity.class);
        intent.putExtra("hint", extra);
        intent.putExtra("transitionEnter", true);
        context.startActivity(intent, options);
    }
}
