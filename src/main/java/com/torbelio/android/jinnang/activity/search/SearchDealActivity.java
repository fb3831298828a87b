/*
 * Deal search screen: typed keywords, choices made in a destination pop-up and autocomplete picks
 * each open DealListActivity. onCreate changes the keyword-saving mode and starts loading all
 * filter places into the pop-up widget. The search box cannot take focus, and its hint comes from
 * the last filtered destination. An autocomplete request is stored so it can be aborted. Its
 * results show or hide the suggestion view, and picking an item opens that item's group URL.
 */
package com.torbelio.android.jinnang.activity.search;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListSearchPopWidget;
import com.torbelio.android.jinnang.adapter.deal.DealDestAutoCompleteAdapter;
import com.torbelio.android.jinnang.bean.deal.DealDestAutoComplete;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.lib.util.QyerAgent;

import java.util.List;

import rx.functions.Action1;

public class SearchDealActivity extends BaseSearchActivity {

    private DealListSearchPopWidget mSearchPopWidget;
    private QaAutoCompleteWidget<DealDestAutoCompleteAdapter> mAutoCompleteWidget;
    private DealDestAutoCompleteAdapter mAutoCompleteAdapter;

    /**
     * Holds the latest autocomplete request so onCancelExecuteAutoCompleteRefresh can abort it.
     */
    private QyerRequest<List<DealDestAutoComplete>> mAutoCompleteRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QaApplication.getCommonPrefs().changeKeywordsSaveModel();
        // The response fills mSearchPopWidget, which is created in initContentView.
        executeGetFilterAllPlaceRequest();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        getSoftInputHandler().hideSoftInput(getSearchRootView());
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        addTitleLeftBackView(mOnBackViewClickListener);
        getSearchRootView().setPadding(0, 0, DensityUtil.dip2px(10), 0);
        // The hint uses the last filtered destination name, with search_deal_hint passed in.
        setSearchHint(QaApplication.getCommonPrefs().getDealLastFilterDestName(getResources().getString(R.string.search_deal_hint)));
        // Non-focusable, so the box cannot receive typed text directly.
        getSearchEditText().setFocusable(false);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Empty keywords are allowed, so an empty search still opens the deal list.
        setKeywordsEmptyEnable(true);

        // These params make a view fill the area below the title. They are shared by the pop-up
        // and the autocomplete view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, getTitleView().getId());

        mSearchPopWidget = new DealListSearchPopWidget(this);
        getExDecorView().addView(mSearchPopWidget.getContentView(), params);
        mSearchPopWidget.show();
        mSearchPopWidget.setOnActivityRefresh(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View v) {
                // The keyboard is hidden first and the search runs afterwards. The pop-up's
                // keywords are copied into the box, so getSearchText() returns them when the list
                // opens.
                getSoftInputHandler().hideSoftInputPost(getSearchRootView(), new Runnable() {
                    @Override
                    public void run() {
                        setSearchText(mSearchPopWidget.getSearchKeyWords());
                        // Logged with 1 here, while a search run through executeSearchFrameRefresh
                        // logs 0.
                        QyerAgent.setSearchEvent("dealSearch", mSearchPopWidget.getSearchKeyWords(), "商城", 1);
                        DealListActivity.startActivityByKeywords(SearchDealActivity.this, getSearchText());
                    }
                });
            }
        });

        mAutoCompleteAdapter = new DealDestAutoCompleteAdapter(this);
        mAutoCompleteWidget = new QaAutoCompleteWidget<DealDestAutoCompleteAdapter>(this);
        mAutoCompleteWidget.getContentView().setBackgroundResource(R.color.white);
        mAutoCompleteWidget.setAdapter(mAutoCompleteAdapter);
        setAutoCompleteWidget(mAutoCompleteWidget);
        mAutoCompleteWidget.getContentView().setLayoutParams(params);

    }


    @Override
    public void onAutoCompleteItemClick(Object item) {
        // The event is logged for any item, but only DealDestAutoComplete entries open a list.
        onUmengEvent("lm_desassociativecpageclick");
        if (item instanceof DealDestAutoComplete) {
            DealDestAutoComplete entity = ((DealDestAutoComplete) item);
            DealListActivity.startActivityByWebUrl(SearchDealActivity.this, entity.getGroup_url());
        }
    }

    @Override
    public void executeSearchFrameRefresh(String keywords) {
        // Replaces the base search without calling super. It records the keyword, logs the event
        // and opens the deal list.
        QaApplication.getCommonPrefs().addSearchKeyWords(keywords);

        QyerAgent.setSearchEvent("dealSearch", keywords, "商城", 0);
        DealListActivity.startActivityByKeywords(SearchDealActivity.this, keywords);
    }

    private void executeGetFilterAllPlaceRequest() {
        QyerRequest request = QyerReqFactory.newGet(
                HttpApi.URL_GET_FILTER_ALL_PLACES,
                DealFilterList.FilterEntity.PoiEntity.class,
                DealHtpUtil.getFilterAllPlacesParams(),
                DealHtpUtil.getBaseHeader());

        // Refresh only, with no cache. On error the pop-up gets no destination data.
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<List<DealFilterList.FilterEntity.PoiEntity>>() {
            @Override
            public void call(List<DealFilterList.FilterEntity.PoiEntity> items) {
                mSearchPopWidget.setDestinationData(items);
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable v) {

            }
        });

    }

    @Override
    public void onExecuteAutoCompleteRefresh(final String keywords) {
        mAutoCompleteRequest = QyerReqFactory.newGet(
                HttpApi.URL_DEAL_GET_AUTO_COMPLETE,
                DealDestAutoComplete.class,
                SearchHttpUtil.getDealDestAutoCompleteParams(keywords));

        JoyHttp.getLauncher().launchRefreshOnly(mAutoCompleteRequest).subscribe(new Action1<List<DealDestAutoComplete>>() {
            @Override
            public void call(List<DealDestAutoComplete> items) {
                if (CollectionUtil.isNotEmpty(items)) {
                    mAutoCompleteAdapter.setKeywords(keywords);
                    mAutoCompleteWidget.setData(items);
                    onShowAutoCompleteView();
                } else {
                    onHideAutoCompleteView();
                    mAutoCompleteWidget.clearData();
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                mAutoCompleteWidget.clearData();
                onHideAutoCompleteView();
            }
        });
    }

    @Override
    public void onCancelExecuteAutoCompleteRefresh() {
        // Aborts only the last stored request, which stops its callbacks from updating the
        // suggestions.
        JoyHttp.getLauncher().abort(mAutoCompleteRequest);
    }

}
