/*
 * Shows a paged list of deals for one id, filtered by a category type that also picks the screen's
 * title and theme. onCreate reads the type and applies the theme before the base activity starts.
 * It then sets up the list and starts the first load. Both the first load and each later page
 * build their request in getXListViewHttpParams from the current start index and page size.
 * Tapping a row opens that deal's detail screen.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.deal.DestDealFreeAdapter;
import com.torbelio.android.jinnang.bean.deal.DestDealItem;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

public class PoiDealListActivity extends QaHttpFrameXlvActivity<List<DestDealItem>> {

    private static final String INTENT_KEY_ID   = "DEAL_ID";
    private static final String INTENT_KEY_TYPE = "DEAL_TYPE";

    private String              id;
    private String              title;
    /**
     * Category sent with the request; it also chose the title and theme in onCreate.
     */
    private int                 Type;

    DestDealFreeAdapter         adapter;

    public static final int INTENT_TYPE_FOOD = 1;
    public static final int INTENT_TYPE_PLAY = 2;
    public static final int INTENT_TYPE_SHOPPING = 3;
    public static final int INTENT_TYPE_VIEW = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The type is read before super.onCreate so that setTheme takes effect before any views
        // are created.
        Type = getIntent().getIntExtra(INTENT_KEY_TYPE, 0);
        // Any type not matched below, including the missing-extra default 0, keeps this fun style
        // and leaves title null.
        int style = R.style.qa_ex_poi_fun;
        switch (Type) {
            case INTENT_TYPE_FOOD:
                title = getResources().getString(R.string.poilist_deal_food);
                style = R.style.qa_ex_poi_food;
                break;
            case INTENT_TYPE_PLAY:
                title = getResources().getString(R.string.poilist_deal_play);
                style = R.style.qa_ex_poi_fun;
                break;
            case INTENT_TYPE_SHOPPING:
                title = getResources().getString(R.string.poilist_deal_shopping);
                style = R.style.qa_ex_poi_shopping;
                break;
            // The view category reuses the play title and fun style; only the request type
            // differs.
            case INTENT_TYPE_VIEW:
                title = getResources().getString(R.string.poilist_deal_play);
                style = R.style.qa_ex_poi_fun;
                break;
        }
        setTheme(style);
        super.onCreate(savedInstanceState);
        // The list content is set and the first page requested only after super.onCreate has set
        // up the base frame.
        setContentListView();
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra(INTENT_KEY_ID);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(title);
    }

    @Override
    protected void initContentView() {
        adapter = new DestDealFreeAdapter();
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int id, View view) {
                // The int the listener receives is used as the index into adapter.getItem, and it
                // shadows the id field inside this callback.
                DestDealItem deal = adapter.getItem(id);
                DealDetailActivity.startActivity(PoiDealListActivity.this, deal.getId());
            }
        });
        getListView().setAdapter(adapter);
        getListView().setBackgroundColor(getResources().getColor(android.R.color.white));
        setLoadmoreProgressBackgroundIcon(R.drawable.ic_loading_yuan_gray);
        // Pull-to-refresh is turned off, so new data arrives only through the first load and
        // load-more paging.
        setSwipeRefreshEnable(false);

    }

    public static void startActivity(Activity activity, String ID, int type) {
        Intent intent = new Intent(activity, PoiDealListActivity.class);
        intent.putExtra(INTENT_KEY_ID, ID);
        intent.putExtra(INTENT_KEY_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int startIndex, int limit) {
        // Paging values are sent as strings in the order id, type, limit, start. For example, the
        // first page with limit 10 sends "10" and "0".
        HttpTaskParams taskparams = DealHtpUtil.getPoiListDealList(id, Type, limit + "", startIndex + "");
        HttpFrameParams framexParams = new HttpFrameParams(taskparams, DestDealItem.class);
        return framexParams;
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // The first frame load goes through the same builder as load-more, starting from the
        // frame's current page index.
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }
}
