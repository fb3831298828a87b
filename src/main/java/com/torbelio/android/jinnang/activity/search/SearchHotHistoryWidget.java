/*
 * Builds the search landing panel: four category buttons that open a category search screen, a
 * recent-history grid, a hot-keyword grid and a hotel-city grid. onCreateView inflates the layout,
 * works out a three-column chip width, wires the buttons and fills the history grid from the
 * search history QaShareUtil returns. Callers fill the other grids later through invalidateHotItem
 * and addCityHotel, which clear their grids and rebuild them. Every chip comes from getItemView
 * and gets its own click handler, which either reports to SearchHotHistoryListener or opens a
 * booking, subject or hotel screen directly. setListener stores the history listener and at once
 * asks it to refresh hot data.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.hotel.activity.channel.MainHotelActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.hotel.HotelInSpecifiedCity;
import com.torbelio.android.jinnang.bean.hotel.HotelLastlyList;
import com.torbelio.android.jinnang.bean.search.BaseSearchItem;
import com.torbelio.android.jinnang.bean.search.HotRecommendItem;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class SearchHotHistoryWidget extends ExLayoutWidget implements View.OnClickListener, UmengEvent {

    private LinearLayout llHistoryLayout;
    private LinearLayout llHotelLayout;
    private LinearLayout llHotLayout;
    private AutoChangeLineViewGroup historyDiv;
    private AutoChangeLineViewGroup hotDiv;
    private AutoChangeLineViewGroup hotHotelDiv;
    private QaTextView tvClearHistory;
    private QaTextView tvDest, tvAsk, tvHotel, tvUser;

    /**
     * Width given to the wide domain hotel sale chip: three normal chip widths plus 24dp, so it
     * fills a whole row in the wrapping grid.
     */
    private int ChinaHotelWidth;
    /**
     * Width of one ordinary chip, about a third of the usable screen width; every chip except the
     * wide sale chip is added with this width.
     */
    private int mItemWidth;

    /**
     * Receives history-chip clicks and clear-history taps; while it is null, history chips ignore
     * taps and clearing does nothing.
     */
    private SearchHotHistoryListener mListener;
    /**
     * Stored by setHotelListener and only handed out by its getter; no code in this class calls
     * it.
     */
    private SearchHotHotelListener mHotelListener;

    /**
     * Returns whatever setHotelListener last stored, or null if it was never called.
     */
    public SearchHotHotelListener getmHotelListener() {
        return mHotelListener;
    }

    public SearchHotHistoryWidget(Activity activity) {
        super(activity);

    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // Inflated with a null parent, so the root's own layout params are not applied here; the
        // widget's host decides how this view is attached.
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_search_hothistory2, null);
        // The screen width loses two 10dp and two 14dp margins, and the rest is split into three.
        // For example, on a 1080 px screen where dip2px gives 30 and 42 px, the result is (1080 -
        // 60 - 84) / 3 = 312 px.
        mItemWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(10) * 2 - DensityUtil.dip2px(14) * 2) / 3;
        // With the 312 px example and 24dp as 72 px, this gives 312 * 3 + 72 = 1008 px.
        ChinaHotelWidth = mItemWidth * 3 + DensityUtil.dip2px(24);

        tvDest = (QaTextView) contentView.findViewById(R.id.tvSearchDest);
        tvAsk = (QaTextView) contentView.findViewById(R.id.tvSearchAsk);
        tvHotel = (QaTextView) contentView.findViewById(R.id.tvSearchHotel);
        tvUser = (QaTextView) contentView.findViewById(R.id.tvSearchUser);
        llHistoryLayout = (LinearLayout) contentView.findViewById(R.id.llHistoryLayout);
        llHotelLayout = (LinearLayout) contentView.findViewById(R.id.llHotelLayout);
        llHotLayout = (LinearLayout) contentView.findViewById(R.id.llHotLayout);
        historyDiv = (AutoChangeLineViewGroup) contentView.findViewById(R.id.historyDiv);
        hotDiv = (AutoChangeLineViewGroup) contentView.findViewById(R.id.hotDiv);
        hotHotelDiv = (AutoChangeLineViewGroup) contentView.findViewById(R.id.hotHotelDiv);
        tvClearHistory = (QaTextView) contentView.findViewById(R.id.tvClearHistory);
        tvDest.setOnClickListener(this);
        tvAsk.setOnClickListener(this);
        tvHotel.setOnClickListener(this);
        tvUser.setOnClickListener(this);
        tvClearHistory.setOnClickListener(this);
        // Runs last because it needs both the grid views found above and mItemWidth, which every
        // history chip is added with.
        invalidateHistoryItem(QaShareUtil.getGlobalSearchHistoryData(getActivity()));
        return contentView;
    }

    /**
     * Rebuilds the history grid from scratch, one chip per non-empty string, in list order; blank
     * strings are skipped. A null or empty list hides the whole history section and drops its old
     * chips.
     */
    public void invalidateHistoryItem(List<String> data) {
        if (CollectionUtil.isNotEmpty(data)) {
            ViewUtil.showView(llHistoryLayout);
            // Old chips are cleared first, so calling this again replaces the grid instead of
            // appending to it.
            historyDiv.removeAllViews();
            for (String temp : data) {
                if (TextUtil.isNotEmpty(temp)) {
                    historyDiv.addView(createSubItemView(temp), new ViewGroup.LayoutParams(mItemWidth,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } else {
            ViewUtil.goneView(llHistoryLayout);
            if (historyDiv != null) {
                historyDiv.removeAllViews();
            }
        }
    }


    /**
     * Rebuilds both hot grids from one BaseSearchItem. Each section is shown when its list
     * reference is non-null, even if the list is empty, and both grids are always cleared before
     * refilling. A null item hides both sections.
     */
    public void invalidateHotItem(BaseSearchItem data) {
        if (data != null) {
            if (data.getHotel_city() != null) {
                ViewUtil.showView(llHotelLayout);
                hotHotelDiv.removeAllViews();
            } else {
                ViewUtil.goneView(llHotelLayout);
                hotHotelDiv.removeAllViews();
            }
            if (data.getPlace() != null) {
                ViewUtil.showView(llHotLayout);
                hotDiv.removeAllViews();
            } else {
                ViewUtil.goneView(llHotLayout);
                hotDiv.removeAllViews();
            }
            //酒店城市
            if (data != null && data.getHotel_city() != null && CollectionUtil.isNotEmpty(data.getHotel_city())) {
                for (HotRecommendItem temp : data.getHotel_city()) {
                    if (temp != null && TextUtil.isNotEmpty(temp.getCity_name())) {
                        if (temp.getCity_name().equals("国内酒店特卖")) {
                            hotHotelDiv.addView(createHotelSubItemView(temp), new ViewGroup.LayoutParams(ChinaHotelWidth,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                        } else {
                            hotHotelDiv.addView(createHotelSubItemView(temp), new ViewGroup.LayoutParams(mItemWidth,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    }
                }
            }
            // Keyword items and then place strings both go into the same hot grid, so keyword
            // chips always come before place chips. That grid's section is shown or hidden only by
            // whether the place list is null.
            if (data != null && data.getZk() != null && CollectionUtil.isNotEmpty(data.getZk())) {
                for (HotRecommendItem temp : data.getZk()) {
                    if (temp != null && TextUtil.isNotEmpty(temp.getKeyword())) {
                        hotDiv.addView(createCarSubItemView(temp), new ViewGroup.LayoutParams(mItemWidth,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
            if (data != null && data.getPlace() != null && CollectionUtil.isNotEmpty(data.getPlace())) {
                for (String temp : data.getPlace()) {
                    if (TextUtil.isNotEmpty(temp)) {
                        hotDiv.addView(createSubItemView(temp), new ViewGroup.LayoutParams(mItemWidth,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        } else {
            ViewUtil.goneView(llHotelLayout);
            ViewUtil.goneView(llHotLayout);
            if (hotHotelDiv != null) {
                hotHotelDiv.removeAllViews();
            }
            if (hotDiv != null) {
                hotDiv.removeAllViews();
            }
        }
    }

    /**
     * 添加城市酒店数据
     */
    public void addCityHotel(HotelLastlyList data, BaseSearchItem searchItem) {
        // A non-null searchItem resets the hotel grid and adds its hotel-city chips first, the
        // same way invalidateHotItem does. If searchItem is null, the chips already in the grid
        // stay.
        if (searchItem != null) {
            if (searchItem.getHotel_city() != null) {
                ViewUtil.showView(llHotelLayout);
                hotHotelDiv.removeAllViews();
            } else {
                ViewUtil.goneView(llHotelLayout);
                hotHotelDiv.removeAllViews();
            }
            //酒店城市
            if (searchItem != null && searchItem.getHotel_city() != null && CollectionUtil.isNotEmpty(searchItem.getHotel_city())) {
                for (HotRecommendItem temp : searchItem.getHotel_city()) {
                    if (temp != null && TextUtil.isNotEmpty(temp.getCity_name())) {
                        if (temp.getCity_name().equals("国内酒店特卖")) {
                            hotHotelDiv.addView(createHotelSubItemView(temp), new ViewGroup.LayoutParams(ChinaHotelWidth,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                        } else {
                            hotHotelDiv.addView(createHotelSubItemView(temp), new ViewGroup.LayoutParams(mItemWidth,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    }
                }
            }
        }

        // Each of the four fixed city slots that is non-null is appended after the existing chips,
        // in slot order 0 to 3, and the hotel section is forced visible even when no slot is set.
        if (data != null) {
            ViewUtil.showView(llHotelLayout);
            if (data.getItem0() != null) {
                hotHotelDiv.addView(createHotelSearchSubItemView(data.getItem0()), new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams
                        .WRAP_CONTENT));
            }
            if (data.getItem1() != null) {
                hotHotelDiv.addView(createHotelSearchSubItemView(data.getItem1()), new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams
                        .WRAP_CONTENT));
            }
            if (data.getItem2() != null) {
                hotHotelDiv.addView(createHotelSearchSubItemView(data.getItem2()), new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams
                        .WRAP_CONTENT));
            }
            if (data.getItem3() != null) {
                hotHotelDiv.addView(createHotelSearchSubItemView(data.getItem3()), new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams
                        .WRAP_CONTENT));
            }
        }
    }


    /**
     * The string itself is both the label and the value sent to the listener. The view's tag is
     * set only when a tap actually reaches a listener.
     */
    private View createSubItemView(final String data) {
        View convertView = getItemView(data);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    v.setTag(data);
                    mListener.onClickHotHistoryItem(data);
                }
            }
        });
        return convertView;
    }

    /**
     * Tapping opens the subject page for the item's URL. The keyword is stored as the tag when the
     * view is built, not when it is tapped.
     */
    private View createCarSubItemView(final HotRecommendItem item) {
        View convertView = getItemView(item.getKeyword());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubjectDetailActivity.startActivity(getActivity(), item.getUrl());
            }
        });
        convertView.setTag(item.getKeyword());
        return convertView;
    }

    /**
     * A tap can start two screens in order: the sale label first opens the hotel channel screen,
     * and then any item with a URL opens the booking screen for that URL and city id.
     */
    private View createHotelSubItemView(final HotRecommendItem data) {
        View convertView = getItemView(data.getCity_name());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && TextUtil.isNotEmpty(data.getCity_name()) && data.getCity_name().equals("国内酒店特卖")) {
                    MainHotelActivity.startActivity(getActivity());
                }

                if (TextUtil.isNotEmpty(data.getUrl())) {
                    // The analytics event depends on the mark: one for the hot mark (热门), another
                    // for the exclusive mark (专属), and none for any other mark.
                    if (TextUtil.isNotEmpty(data.getMark()) && data.getMark().equals("热门")) {
                        UmengAgent.onEvent(getActivity(), "home_serch_hothotel");
                    } else if (TextUtil.isNotEmpty(data.getMark()) && data.getMark().equals("专属")) {
                        UmengAgent.onEvent(getActivity(), "home_serch_keyhotel");
                    }
                    BookingHotelActivity.startActivity(getActivity(), data.getUrl(), data.getCity_id());
                }
            }
        });
        return convertView;
    }

    /**
     * Used for the city slots from addCityHotel. A tap opens booking only when the city booking
     * URL is non-empty; otherwise it does nothing.
     */
    private View createHotelSearchSubItemView(final HotelInSpecifiedCity data) {
        View convertView = getItemView(data.getCity_name());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtil.isNotEmpty(data.getCity_booking_url())) {
                    BookingHotelActivity.startActivity(getActivity(), data.getCity_booking_url(), data.getCity_id());
                }
            }
        });
        return convertView;
    }

    private View getItemView(String data) {
        // Every chip is inflated without a parent, so callers must give addView explicit
        // LayoutParams; that is why each add passes the width it wants.
        View convertView = getActivity().getLayoutInflater().inflate(R.layout.item_search_hothistory_grid_subitem, null);
        TextView tvSubItem = (TextView) convertView.findViewById(R.id.tvSubItem);
        tvSubItem.setBackgroundResource(R.drawable.shape_round_rect_solid_qa_green);
        // Keeping chips to one line with an end ellipsis stops long names from growing past the
        // fixed chip width.
        tvSubItem.setSingleLine(true);
        tvSubItem.setEllipsize(TextUtils.TruncateAt.END);
        // Only the sale label gets the green text color; other chips keep the layout's default
        // color.
        if (TextUtil.isNotEmpty(data) && data.equals("国内酒店特卖")) {
            tvSubItem.setTextColor(tvSubItem.getResources().getColor(R.color.qa_green));
        }
        tvSubItem.setText(data);
        return convertView;
    }

    /**
     * Setting a non-null listener starts a hot-data refresh right away, so a caller should be
     * ready to handle it before calling this.
     */
    public void setListener(SearchHotHistoryListener listener) {
        mListener = listener;
        if (mListener != null) {
            mListener.executeHotSearchRefresh();
        }
    }

    public void setHotelListener(SearchHotHotelListener listener) {
        mHotelListener = listener;
    }

    /**
     * Each of the four category buttons logs its own analytics event and then opens the category
     * search screen with a type string: "des", "ask", "hotel" or "user".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSearchDest:
                // 搜目的地的搜索提示界面
                UmengAgent.onEvent(getActivity(), "home_serch_Cal_Desc");
                SearchCategoryActivity.startActivity(getActivity(), "des");
                break;
            case R.id.tvSearchAsk:
                UmengAgent.onEvent(getActivity(), "home_serch_Cal_Ask");
                SearchCategoryActivity.startActivity(getActivity(), "ask");
                break;
            case R.id.tvSearchHotel:
                // 搜酒店的搜索提示界面
                UmengAgent.onEvent(getActivity(), "home_serch_Cal_Hotel");
                SearchCategoryActivity.startActivity(getActivity(), "hotel");
                break;
            case R.id.tvSearchUser://搜用户
                UmengAgent.onEvent(getActivity(), "home_serch_Cal_User");
                SearchCategoryActivity.startActivity(getActivity(), "user");
                break;
            // Only the listener is told here; this view does not clear its own history grid.
            case R.id.tvClearHistory:// 清除历史记录
                if (mListener != null) {
                    mListener.onClickClearHistoryView();
                }
                break;
        }
    }
}
