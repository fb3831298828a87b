/*
 * Shows a question-and-answer detail screen. A header is built from the passed ASKItem, and below
 * it sits a paged list of recommended hotels for that item's city, capped at 20 entries. A footer
 * button opens a fuller hotel search for the same city. startActivity packs the city name and the
 * item into the intent, and initData unpacks them and builds the adapter. initContentView needs
 * both the item and the adapter, and getXListViewRequest uses the city id for each page it
 * fetches.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.adapter.hotel.ChinaHotelRecommendAdapter;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.bean.hotel.HotelCityRecommends;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.manager.storage.HotelFromManager;

import java.util.List;

public class ASKADActivity extends QaHttpFrameXlvActivity<HotelCityRecommends> {

    private static final String EXTRA_KEY_STRING_CITYNAME = "cityname";
    private static final String EXTRA_KEY_STRING_KEYINFO = "keyinfo";

    /**
     * Taken from askItem in initData and used for every hotel request, every booking click and the
     * footer search.
     */
    private String mCityId = "";
    private String mCityName = "";
    /**
     * Not reassigned anywhere in this class, so each request sends it with its initial value.
     */
    private String mStar = "";
    private ChinaHotelRecommendAdapter mAdapter;
    private ASKItem askItem;

    private AskADHotelHeaderWidget headerWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        // Fires the first page request right after the list layout is set; getRequest builds that
        // request from the current page start index and page limit.
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        mCityName = TextUtil.filterNull(getIntent().getStringExtra(EXTRA_KEY_STRING_CITYNAME));
        askItem = getIntent().getParcelableExtra(EXTRA_KEY_STRING_KEYINFO);
        // Reads the city id from the parcelable item; startActivity returns early on a null item,
        // so launches through it always carry one.
        mCityId = askItem.getCity_id();
        mAdapter = new ChinaHotelRecommendAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // A position with no item opens nothing; otherwise that item's url and the city id
                // go to the booking screen.
                if (mAdapter.getItem(position) != null) {
                    BookingHotelActivity.startActivity(ASKADActivity.this, mAdapter.getItem(position).getUrl(), mCityId);
                }
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("问答详情");
    }

    @Override
    protected void initContentView() {
        // Five hotels per page, so with the 20-item cap in onLoadMoreRefreshResult the fourth page
        // fills the list.
        setPageLimit(5);

        headerWidget = new AskADHotelHeaderWidget(this);
        // The header is filled from askItem, so this relies on initData having run first, as
        // setAdapter below relies on mAdapter.
        headerWidget.invalidate(askItem);
        addHeaderView(headerWidget.getContentView());


        setAdapter(mAdapter);
        addBottomView();
    }

    @Override
    protected List<?> getListOnInvalidateContent(HotelCityRecommends result) {
        return result.getList();
    }

    @Override
    protected Request<HotelCityRecommends> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<HotelCityRecommends> getXListViewRequest(int start, int limit) {
        // The city id, the star value, the fixed source tag and the paging window all go into the
        // query params, with the common hotel headers.
        return QyerReqFactory.newGet(HttpApi.URL_GET_HOTEL_RECOMMEND, HotelCityRecommends.class, HotelHtpUtil.getCityHotelRecommendsParams(mCityId,
                mStar, "qyerandroid-ask-cityhotel-list", start, limit, true, true), HotelHtpUtil.getBaseHeader());
    }

    @Override
    protected void onLoadMoreRefreshResult(HotelCityRecommends result) {
        try {
            // After the base handling of the new page, a list of 20 or more items is cut to its
            // first 20 and load-more is turned off. For example, pages of 5 give counts of 5, 10,
            // 15 and 20, so the fourth page trips the cap, and a count of 23 would be trimmed to
            // 20.
            super.onLoadMoreRefreshResult(result);
            if (mAdapter != null) {
                if (mAdapter.getCount() >= 20) {
                    mAdapter.setData(mAdapter.getData().subList(0, 20));
                    mAdapter.notifyDataSetChanged();
                    setLoadMoreEnable(false);
                }
            }
        } catch (Exception e) {
            // Any exception while handling or trimming the page also stops further paging.
            setLoadMoreEnable(false);
        }
    }

    private void addBottomView() {
        RelativeLayout layoutBottom = new RelativeLayout(this);
        // A 70dp outer bar with the card shadow; the 332x53dp rounded button is centered inside
        // it.
        RelativeLayout.LayoutParams bottomParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(70));
        layoutBottom.setLayoutParams(bottomParam);
        layoutBottom.setBackgroundResource(R.drawable.bg_card_btm_shadow);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams paramsRelativeLayout = new RelativeLayout.LayoutParams(DensityUtil.dip2px(332), DensityUtil.dip2px(53));
        relativeLayout.setLayoutParams(paramsRelativeLayout);
        relativeLayout.setBackgroundResource(R.drawable.shape_round_corner_light_green);
        paramsRelativeLayout.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textViewMore = new TextView(this);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_green_right);
        // setCompoundDrawables draws only within the drawable's bounds, so they must be set first
        // or the arrow would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textViewMore.setTextColor(getResources().getColor(R.color.qa_bg_map_main_view));
        textViewMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textViewMore.setText("更多相关酒店");
        textViewMore.setCompoundDrawables(null, null, drawable, null);
        textViewMore.setCompoundDrawablePadding(DensityUtil.dip2px(5));
        textViewMore.setGravity(Gravity.CENTER_VERTICAL);
        moreParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textViewMore.setLayoutParams(moreParams);
        relativeLayout.addView(textViewMore);

        layoutBottom.addView(relativeLayout);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the hotel filter for the same city id and name, tagged with the "more"
                // source string and the ask-city-hotel origin.
                HotelJumpUtils.goHotelFilterFromBigSearchHotelTopBar(ASKADActivity.this, mCityId, mCityName, "qyerandroid-ask-cityhotel-list-more",
                        HotelFromManager.from_QyerSearchActivity_AskCityhotel);
            }
        });
        addFooterView(layoutBottom);
    }

    public static void startActivity(Context context, String cityname, ASKItem keyinfo) {
        // A null item starts nothing, since the screen takes its city id from it.
        if (keyinfo == null) {
            return;
        }
        Intent intent = new Intent(context, ASKADActivity.class);
        intent.putExtra(EXTRA_KEY_STRING_CITYNAME, cityname);
        intent.putExtra(EXTRA_KEY_STRING_KEYINFO, keyinfo);
        intent.putExtra("id",keyinfo.getId());
        context.startActivity(intent);
    }
}
