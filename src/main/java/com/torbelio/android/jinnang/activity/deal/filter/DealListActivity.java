/*
 * Shows a deal list whose search and filter state lives in a DealListParamsHelper, taken from the
 * "params_helper" intent extra or created fresh. onCreate resets the saved keyword model, sets the
 * layout and calls launchCacheAndRefresh. initData builds the helper and the list fragment.
 * initTitleView reads that helper, so it relies on initData having run first. getRequest fetches
 * the place list and invalidateContent hands it to the fragment, while title search clicks update
 * the helper and ask the fragment to reload by keyword. The static starters each build the intent
 * for one entry point.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragmentActivity;
import com.torbelio.android.jinnang.activity.deal.DealAllSeachTitleWidget;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.search.SearchDealActivity;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.DealListParamsHelper;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.order.utils.SoftInputHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The type argument is the response type: getRequest parses PoiEntity items and invalidateContent
 * receives them as a list.
 */
public class DealListActivity extends QaHttpFrameVFragmentActivity<List<DealFilterList.FilterEntity.PoiEntity>> {

    private DealAllSeachTitleWidget mSearTileWidget;
    private SoftInputHandler        mInputHandler;
    private DealListParamsHelper    mFrameHelper;
    private DealFilterListCommonFragment mDealListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //先清除之前的数据
        QaApplication.getCommonPrefs().changeKeywordsSaveModel();
        setContentView(R.layout.act_test);
        launchCacheAndRefresh();
    }

    @Override
    protected void initData() {
        mInputHandler = new SoftInputHandler(this);

        mFrameHelper = (DealListParamsHelper) getIntent().getSerializableExtra("params_helper");
        if (mFrameHelper == null) {
            mFrameHelper = new DealListParamsHelper(getClass().getSimpleName());
        }

        // Kept in a field because invalidateContent and the search click both call into this
        // fragment after creation.
        mDealListFragment = DealFilterListCommonFragment.newInstanceByHelper(this, mFrameHelper, DealListFragment.class);
        addFragment(R.id.flContainer, mDealListFragment);
    }

    @Override
    protected void initContentView() {}

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        mSearTileWidget = new DealAllSeachTitleWidget(this);
        mSearTileWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {

            @Override
            public void onWidgetViewClick(View v) {
                onTitleSearchOnClick(v);
            }
        });
        addTitleMiddleView(mSearTileWidget.getContentView());

        // Keywords are chosen in this order: the helper's own keywords, then the "searchKeyword"
        // extra, then the last saved destination. For example, with no helper keywords and an
        // extra of "Tokyo", the box shows "Tokyo" with the cursor at index 5.
        String keywords = mFrameHelper.getSearchKeyWords();
        if (TextUtil.isEmpty(keywords)) {
            //判断首页是否传了过来
            String homeKeywords = getIntent().getStringExtra("searchKeyword");
            if(TextUtil.isNotEmpty(homeKeywords)){
                mSearTileWidget.getEditText().setText(homeKeywords);
                mSearTileWidget.getEditText().setSelection(homeKeywords.length());
                return;
            }else{
                String lastSearchKeywords = QaApplication.getCommonPrefs().getDealLastFilterDestName();
                // 保存上次的搜索内容
                if (TextUtil.isNotEmpty(lastSearchKeywords)) {
                    // The last destination goes in only as a hint, so the box looks empty, yet it
                    // is stored as the helper's keywords and still applies to the search state.
                    mSearTileWidget.getEditText().setHint(lastSearchKeywords);
                    mFrameHelper.setSearchKeyWords(lastSearchKeywords);
                }
            }
        } else {
            mSearTileWidget.getEditText().setText(keywords);
            mSearTileWidget.getEditText().setSelection(keywords.length());
        }
        // dip2px converts 2dp to pixels for the title bar shadow.
        getTitleView().setElevation(DensityUtil.dip2px(2f));
    }

    @Override
    protected Request<List<DealFilterList.FilterEntity.PoiEntity>> getRequest() {
        // GET to the all-places filter endpoint, with params and headers from DealHtpUtil.
        return QyerReqFactory.newGet(HttpApi.URL_GET_FILTER_ALL_PLACES, DealFilterList.FilterEntity.PoiEntity.class, DealHtpUtil.getFilterAllPlacesParams(),
                DealHtpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(List<DealFilterList.FilterEntity.PoiEntity> object) {
    	// A null result leaves the fragment untouched and returns false; any non-null list, even
    	// an empty one, is passed on and returns true.
    	if (object != null) {
            mDealListFragment.setDesFilterEntity((ArrayList<DealFilterList.FilterEntity.PoiEntity>)object);
        }
    	return object != null;
    }

    /**
     * 标题搜索事件
     * 
     * @param v
     */
    private void onTitleSearchOnClick(View v) {
        // Only the clear and search icons are handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.ivClearIcon:
                // 清空EditText
                mFrameHelper.setSearchKeyWords(null);
                break;
            case R.id.ivSearchIcon:
                //key关键字搜索
                mInputHandler.hideSoftInputPost(mSearTileWidget.getEditText(), new Runnable() {
                    @Override
                    public void run() {
                        // Resetting the topic to -1 drops any topic set by startActivityByHome
                        // before the keyword reload.
                        mFrameHelper.setTopicId(-1);
                        // The text may be empty; an empty string is still sent to the fragment,
                        // logged and saved to history.
                        String keywords = mSearTileWidget.getEditText().getText().toString();
                        mDealListFragment.refreshDealListByKeywords(keywords);
                        onUmengEvent("LmSearchBar");
                        onUmengEvent("lmsearch_searchdestination");
                        QyerAgent.setSearchEvent("deal2Search", keywords, "商城", 0);
                        saveSearchHistory(keywords);
                    }
                });

                break;
        }
    }

    /**
     * Appends the keyword to the search history in the shared common prefs.
     */
    private void saveSearchHistory(String keywords) {
        QaApplication.getCommonPrefs().addSearchKeyWords(keywords);
    }

    /**
     * Sets the text only, without moving the cursor or reloading; mSearTileWidget must exist, so
     * call it only after initTitleView.
     */
    public void setSearchTitleText(String title) {
        mSearTileWidget.getEditText().setText(title);
    }


    /**
     * 通过Web url启动
     * 
     * @param activity
     * @param url
     */
    public static void startActivityByWebUrl(Activity activity, String url) {
        // Stays "" if decoding throws, e.g. on a malformed escape like "%zz"; the helper then gets
        // an empty web url. On success "a%20b+c" becomes "a b c", since URLDecoder also turns '+'
        // into a space.
        String tempUrl = "";
        DealListParamsHelper helper = new DealListParamsHelper(DealListActivity.class.getSimpleName());
        try {
            tempUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            if(LogMgr.isDebug()){
                e.printStackTrace();
            }
        }
        LogMgr.e("deallist", tempUrl);
        helper.setWeb_url(tempUrl);
        startActivityByHelper(activity, helper);
    }

    /**
     * 通过extra帮助类启动
     * 
     * @param activity
     * @param helper
     */
    public static void startActivityByHelper(Activity activity, DealListParamsHelper helper) {
        // Common launcher: the helper travels as a Serializable extra under "params_helper", the
        // key initData reads.
        Intent intent = new Intent();
        intent.setClass(activity, DealListActivity.class);
        intent.putExtra("params_helper", helper);
        activity.startActivity(intent);
    }

    /**
     * 启动
     * 
     * @param activity
     */
    public static void startActivity(Activity activity) {
        // No extra, so initData falls back to a default helper and initTitleView falls back to the
        // saved last destination.
        Intent intent = new Intent();
        intent.setClass(activity, DealListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 跳转至搜索（启动） 　可以传个keywords，不传也可以
     * 
     * @param activity
     */
    public static void startActivityForSearch(Activity activity,String ...keywords) {
        // Opens SearchDealActivity, not this class. Only the first keyword is sent; any further
        // varargs are ignored.
        Intent intent = new Intent();
        intent.setClass(activity, SearchDealActivity.class);
        if(keywords!=null&&keywords.length>0){
            intent.putExtra("searchKeyword", keywords[0]);
        }
        activity.startActivity(intent);
    }

    /**
     * 跳转至搜索（启动）--分类页面
     *
     * @param activity
     */
    public static void startActivityForCategorySearch(Activity activity, String tag) {
        // Also opens SearchDealActivity, passing a helper that carries only the tag when one is
        // given.
        Intent intent = new Intent();
        intent.setClass(activity, SearchDealActivity.class);
        DealListParamsHelper helper = new DealListParamsHelper(DealListActivity.class.getSimpleName());
        if (TextUtil.isNotEmpty(tag)) {
            helper.setTag(tag);
        }
        intent.putExtra("params_helper", helper);
        activity.startActivity(intent);
    }

    /**
     * 通过搜索关键字启动
     * 
     * @param activity
     * @param keyWords
     *            搜索关键字
     */
    public static void startActivityByKeywords(Activity activity, String keyWords) {
        // initTitleView later shows these keywords in the search box with the cursor at the end.
        DealListParamsHelper helper = new DealListParamsHelper(DealListActivity.class.getSimpleName());
        helper.setSearchKeyWords(keyWords);
        startActivityByHelper(activity, helper);
    }

    /**
     * 跳转至热卖（启动）
     *
     * @param activity
     * @param searchKeywords
     * @param showCateHeaders
     */
    public static void startActivityByHome(Activity activity, String tag, String searchKeywords, int topicId, boolean... showCateHeaders) {
        // Tag is set only when non-empty, but keywords and topicId are set as given, even null.
        // The "showCateHeader" flag is sent only when at least one boolean is passed, and only the
        // first is used.
        DealListParamsHelper helper = new DealListParamsHelper(DealListActivity.class.getSimpleName());
        if (TextUtil.isNotEmpty(tag)) {
            helper.setTag(tag);
        }
        helper.setSearchKeyWords(searchKeywords);
        helper.setTopicId(topicId);
        Intent intent = new Intent();
        intent.setClass(activity, DealListActivity.class);
        intent.putExtra("params_helper", helper);
        if (showCateHeaders != null && showCateHeaders.length > 0) {
            intent.putExtra("showCateHeader", showCateHeaders[0]);
        }
        activity.startActivity(intent);
    }

    /**
     * 通过国家id启动
     * 
     * @param activity
     * @param countryId
     */
    public static void startActivityByCountryId(Activity activity, String tag, String countryId) {
        DealListParamsHelper helper = new DealListParamsHelper(DealListActivity.class.getSimpleName());
        if (TextUtil.isNotEmpty(tag)) {
            helper.setTag(tag);
        }
        // The destination is a key/value pair: "country_id" here and "city_id" in
        // startActivityByCityId, with the id passed through unchecked.
        DealFilterList.FilterEntity.SuperPoi superPoi = new DealFilterList.FilterEntity.SuperPoi();
        superPoi.setKey("country_id");
        superPoi.setValue(countryId);
        helper.setDest(superPoi);
        startActivityByHelper(activity, helper);
    }

    /**
     * 通过城市id启动
     * 
     * @param activity
     * @param cityId
     */
    public static void startActivityByCityId(Activity activity, String tag, String cityId) {
        DealListParamsHelper helper = new DealListParamsHelper(DealListActivity.class.getSimpleName());
        if (TextUtil.isNotEmpty(tag)) {
            helper.setTag(tag);
        }
        DealFilterList.FilterEntity.SuperPoi superPoi = new DealFilterList.FilterEntity.SuperPoi();
        superPoi.setKey("city_id");
        superPoi.setValue(cityId);
        helper.setDest(superPoi);
        startActivityByHelper(activity, helper);
    }

    /**
     * 通过分类id启动
     * 
     * @param activity
     * @param categoryId
     */
    public static void startActivityByCategoryId(Activity activity, String categoryId) {
        // The category id is stored as the helper's tag; no destination is set.
        DealListParamsHelper helper = new DealListParamsHelper(DealListActivity.class.getSimpleName());
        if (TextUtil.isNotEmpty(categoryId)) {
            helper.setTag(categoryId);
        }
        startActivityByHelper(activity, helper);
    }
}
