/*
 * Shows a paged list of question-and-answer items fetched from one of two endpoints, chosen by
 * whether the launching intent carries the rail_euro extra. initData derives the mode and page
 * title from the intent. In non-rail mode a destination filter popup is created below the title
 * bar. A separate places request started in onCreate fills the popup, and tapping the title's
 * right-hand area toggles it. Picking a country or city replaces countryId or cityId, empties the
 * other, and relaunches the list request, which getXListViewRequest builds from those fields plus
 * the page start and limit.
 */
package com.torbelio.android.jinnang.activity.deal.destination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.filter.DealListSearchPopWidget;
import com.torbelio.android.jinnang.adapter.deal.category.DealQuestionListAdapter;
import com.torbelio.android.jinnang.bean.deal.category.CatagoryAskInfoItem;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 折扣问答
 */
public class DealQuestionListActivity extends QaHttpFrameXlvActivity<List<CatagoryAskInfoItem>> {


    /**
     * Label inside the custom title view; a popup pick replaces its text with the chosen place
     * name.
     */
    private TextView mTvTitle;
    /**
     * Place filters sent with the featured-question request; a popup pick sets one of the pair and
     * empties the other.
     */
    private String countryId;
    private String cityId;
    private DealQuestionListAdapter adapter;
    private DealListSearchPopWidget mSearchPopWidget;
    /**
     * Tracks popup visibility so a title tap can toggle it; reset to false wherever code hides the
     * popup.
     */
    private boolean mIsPopShowing;
    /**
     * Middle title text, set by initData according to mode.
     */
    private String mTitleStr = "";

    /**
     * Only the presence of this extra is checked, never its value.
     */
    private static final String EXTRA_RAIL_EURO = "rail_euro";
    private boolean mIsRailEuro;//是否是欧票问答


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        setPageLimit(10);
        // Fetches destination data for the popup; returns at once in rail mode.
        executeGetFilterAllPlaceRequest();
        // Loads the first page of questions.
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        // Both may be null when started through startActivityByRaiEuro, which puts neither; the
        // rail branch of the request ignores them.
        countryId = getIntent().getStringExtra("countryId");
        cityId = getIntent().getStringExtra("cityId");

        /**判断是否欧票问答*/
        if (getIntent().hasExtra(EXTRA_RAIL_EURO)) {
            mIsRailEuro = true;
            mTitleStr = "欧铁问答";
        } else {
            mIsRailEuro = false;
            mTitleStr = "精选问答";
        }

    }


    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView(mTitleStr);
        // The helper-built right view is used only to reach its parent container, then swapped for
        // the custom view from getTitleTextview.
        TextView rightView = addTitleRightTextView(getIntent().getStringExtra("desName"), null);

        // The cast assumes the helper places the text view directly inside a LinearLayout, and
        // throws ClassCastException otherwise.
        LinearLayout mTitleRight = (LinearLayout) rightView.getParent();
        mTitleRight.removeView(rightView);
        mTitleRight.addView(getTitleTextview());


    }

    /**
     * Builds the right-hand title area: the destination name text, plus in non-rail mode a down
     * arrow and a click handler that toggles the filter popup.
     */
    private LinearLayout getTitleTextview() {
        LinearLayout mLlTitleRight = new LinearLayout(this);
        mLlTitleRight.setOrientation(LinearLayout.HORIZONTAL);// 水平
        TextView mTextView = new TextView(this);
        mTextView.setText(getIntent().getStringExtra("desName"));
        mTextView.setTextColor(getResources().getColor(R.color.white));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mParams.gravity = Gravity.CENTER_VERTICAL;
        // Converts 4 dp to pixels for the current screen density.
        mParams.rightMargin = DensityUtil.dip2px(4f);
        mLlTitleRight.addView(mTextView, mParams);
        if (!mIsRailEuro) {
            ImageView mIvRight = new ImageView(this);
            mIvRight.setImageResource(R.drawable.ic_arrow_down);
            LinearLayout.LayoutParams mParamsImageView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mParamsImageView.gravity = Gravity.CENTER_VERTICAL;
            mParamsImageView.rightMargin = DensityUtil.dip2px(7f);
            mIvRight.setLayoutParams(mParamsImageView);
            mLlTitleRight.addView(mIvRight, mParamsImageView);
            LinearLayout.LayoutParams mLlTitleRightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLlTitleRightParams.gravity = Gravity.CENTER;
            mLlTitleRight.setLayoutParams(mLlTitleRightParams);
            mLlTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping does nothing if the popup was never created, as in rail mode.
                    if (mSearchPopWidget != null) {
                        if (mIsPopShowing) {
                            mSearchPopWidget.hide();
                            mIsPopShowing = false;
                        } else {
                            mSearchPopWidget.show();
                            mIsPopShowing = true;
                        }
                    }
                }
            });

        }
        // Kept so popup selections can rewrite the shown destination name.
        mTvTitle = mTextView;

        return mLlTitleRight;
    }

    @Override
    protected void initContentView() {
        // The popup exists only in non-rail mode; it is laid out below the title view, filling the
        // remaining space.
        if (!mIsRailEuro) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, getTitleView().getId());
            mSearchPopWidget = new DealListSearchPopWidget(this);
            mSearchPopWidget.setOnLvItemClickListener(new DealListSearchPopWidget.OnLvItemClickListener() {
                // Continent and country rows do nothing here; only the leaf entries change the
                // filter.
                @Override
                public void onContinentLvClick(DealFilterList.FilterEntity.PoiEntity poiEntity, String poiName, View parent) {
                }

                @Override
                public void oncountryLvClick(DealFilterList.FilterEntity.PoiEntity.CountryEntity countryEntity, String cityName,
                                             View parent) {
                }

                @Override
                public void onCityLvClick(DealFilterList.FilterEntity.PoiEntity.CountryEntity.CityListEntity cityList, String
                        cityName, View parent) {
                    mTvTitle.setText(cityName);
                    // The entry key decides which id receives the value. For example, key
                    // "city_id" with value "v" gives cityId="v" and countryId="" before reloading.
                    // Any other key only updates the label and closes the popup.
                    if ("country_id".equals(cityList.getKey())) {
                        //点击的国家
                        countryId = cityList.getValue();
                        cityId = "";
                        launchRefreshOnly();

                    } else if ("city_id".equals(cityList.getKey())) {
                        //点击的城市
                        countryId = "";
                        cityId = cityList.getValue();
                        launchRefreshOnly();
                    }
                    mSearchPopWidget.hide();
                    mIsPopShowing = false;
                }

            });
            // Starts hidden so it matches mIsPopShowing's initial false.
            mSearchPopWidget.hide();
            getExDecorView().addView(mSearchPopWidget.getContentView(), params);
        }

        adapter = new DealQuestionListAdapter(this);
        getListView().setAdapter(adapter);
        setSwipeRefreshEnable(true);
        setPageLimit(10);
        // Load-more is turned off, so the list is only refreshed, never extended, from this
        // screen.
        setLoadMoreEnable(false);


    }

    private void executeGetFilterAllPlaceRequest() {
        // Rail mode has no popup, so no places are requested.
        if (mIsRailEuro) return;

        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_FILTER_ALL_PLACES, DealFilterList.FilterEntity.PoiEntity.class,
                DealHtpUtil.getFilterAllPlacesParams(), DealHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<List<DealFilterList.FilterEntity.PoiEntity>>() {

            @Override
            public void call(List<DealFilterList.FilterEntity.PoiEntity> entity) {
                // Hands the place tree to the popup. The error handler is empty, so a failed
                // request leaves the popup without data.
                mSearchPopWidget.setDestinationData(entity);
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable error) {
            }
        });

    }

    @Override
    protected Request<List<CatagoryAskInfoItem>> getRequest() {
        // Uses the base class's current start index and the page limit set to 10.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<List<CatagoryAskInfoItem>> getXListViewRequest(int start, int limit) {
        // Rail mode sends start and limit as "page" and "count" on top of the base params.
        // Otherwise the deal helper builds the params from the place ids, start and limit.
        if (mIsRailEuro) {
            Map<String, String> params = BaseHtpUtil.getBaseParams();
            params.put("page", start + "");
            params.put("count", limit + "");
            return QyerReqFactory.newGet(HttpApi.URL_GET_RAIL_EURO_ASK_LIST, CatagoryAskInfoItem.class,
                    params, SearchHttpUtil.getBaseHeader());
        } else {
            return QyerReqFactory.newGet(HttpApi.URL_DESCOUNT_GET_ASK_PRODUCTS_LIST, CatagoryAskInfoItem.class,
                    DealHtpUtil.getQyerFeaturedDealParams(countryId, cityId, start, limit), SearchHttpUtil.getBaseHeader());
        }
    }

    @Override
    protected void showEmptyTip() {
        super.showEmptyTip();
    }

    @Override
    protected List<?> getListOnInvalidateContent(List<CatagoryAskInfoItem> t) {
        // The response list is shown unchanged.
        return t;
    }

    /**
     * Opens the place-filtered mode. tagName is put on the intent but not read in this class.
     */
    public static void startActivity(Activity activity, String countryId, String cityId, String desName, String tagName) {
        Intent intent = new Intent(activity, DealQuestionListActivity.class);
        intent.putExtra("countryId", countryId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("desName", desName);
        intent.putExtra("tagName", tagName);
        activity.startActivity(intent);
    }

    /**
     * Opens rail mode; only the extra's presence matters, not the value put here.
     */
    public static void startActivityByRaiEuro(Activity activity) {
        Intent intent = new Intent(activity, DealQuestionListActivity.class);
        intent.putExtra(EXTRA_RAIL_EURO, "rail_euro");
        activity.startActivity(intent);
    }

}
