/*
 * Builds the search page block that shows two wrapping rows of tappable text chips: past search
 * keywords and hotel cities. onCreateView inflates the layout, computes the chip widths once and
 * fills the history row from the history that QaShareUtil returns. Callers later refill the rows
 * through invalidateHistoryItem, invalidateHotItem or addCityHotel, and all three rely on the
 * views found in onCreateView. Every chip is made by getItemView. Its click either goes to the
 * SearchHotHistoryListener or opens a hotel activity directly. Setting the history listener
 * immediately asks it to refresh the hot searches.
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

public class SearchHotHotelHistoryWidget extends ExLayoutWidget implements View.OnClickListener, UmengEvent {


    /**
     * Wrapping container for the keyword chips; invalidateHistoryItem clears it before each
     * refill.
     */
    private AutoChangeLineViewGroup historyDiv;
    /**
     * Wrapping container for the recommended and recently searched hotel city chips.
     */
    private AutoChangeLineViewGroup hotHotelDiv;
    private QaTextView tvClearHistory;
    private LinearLayout llSearchHistory;
    private LinearLayout llSearchHotHotel;
    /**
     * Pixel width of a normal chip, set in onCreateView before the first invalidateHistoryItem
     * call, which uses it.
     */
    private int mItemWidth;
    /**
     * Width of the one wide city chip: three normal widths plus 24dp, so it spans about a full
     * row.
     */
    private int ChinaHotelWidth;
    /**
     * Receives history chip taps and the clear-history tap; while null, those taps do nothing.
     */
    private SearchHotHistoryListener mListener;
    private SearchHotHotelListener mHotelListener;

    public SearchHotHotelListener getmHotelListener() {
        return mHotelListener;
    }

    public SearchHotHotelHistoryWidget(final Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(final Activity mActivity, final Object... params) {
        final View mView = mActivity.getLayoutInflater().inflate(R.layout.view_search_hotel, null);
        // A third of the screen width left after the side margins. For example, if the screen is
        // 1080 px and dip2px gives 27 for 9 and 42 for 14, the width is (1080 - 54 - 84) / 3 =
        // 314.
        mItemWidth = (DeviceUtil.getScreenWidth() - 2 * DensityUtil.dip2px(9) - DensityUtil.dip2px(14) * 2) / 3;
        ChinaHotelWidth = mItemWidth * 3 + DensityUtil.dip2px(8 * 3);
        llSearchHistory = (LinearLayout) mView.findViewById(R.id.llSearchHistory);
        historyDiv = (AutoChangeLineViewGroup) mView.findViewById(R.id.historyDiv);
        llSearchHotHotel = (LinearLayout) mView.findViewById(R.id.llSearchHotHotel);
        hotHotelDiv = (AutoChangeLineViewGroup) mView.findViewById(R.id.hotHotelDiv);
        tvClearHistory = (QaTextView) mView.findViewById(R.id.tvClearHistory);
        tvClearHistory.setOnClickListener(this);
        // Fills the history row at creation so it shows on first display.
        invalidateHistoryItem(QaShareUtil.getGlobalSearchHistoryData(getActivity()));
        return mView;
    }


    /**
     * Rebuilds the history row from scratch. A null or empty list hides the whole history section,
     * and blank strings in the list get no chip.
     */
    public void invalidateHistoryItem(List<String> historyList) {
        if (CollectionUtil.isNotEmpty(historyList)) {
            ViewUtil.showView(llSearchHistory);
            ViewUtil.showView(historyDiv);
            historyDiv.removeAllViews();
            for (final String item : historyList) {
                if (TextUtil.isNotEmpty(item)) {
                    historyDiv.addView(createSubItemView(item), new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } else {
            ViewUtil.goneView(llSearchHistory);
            // Guard for calls made before onCreateView has found the views.
            if (historyDiv != null) {
                historyDiv.removeAllViews();
            }
        }
    }

    /**
     * Fills the hotel row with recommended cities from item, then appends up to four recently
     * searched cities from hotelLastly (item0 to item3 in that order, null slots skipped). When
     * item is null the row is neither cleared nor hidden, so the recent entries are added after
     * whatever chips are already there.
     */
    public void addCityHotel(HotelLastlyList hotelLastly, BaseSearchItem item) {
        if (item != null) {
            if (item.getHotel_city() != null) {
                ViewUtil.showView(llSearchHotHotel);
                hotHotelDiv.removeAllViews();
            } else {
                ViewUtil.goneView(llSearchHotHotel);
                hotHotelDiv.removeAllViews();
            }
            if (item != null && item.getHotel_city() != null && CollectionUtil.isNotEmpty(item.getHotel_city())) {
                for (final HotRecommendItem itemHotel : item.getHotel_city()) {
                    if (itemHotel != null && TextUtil.isNotEmpty(itemHotel.getCity_name())) {
                        // Only this literal city name gets the wide chip; every other name gets
                        // the normal width.
                        if (itemHotel.getCity_name().equals("国内酒店特卖")) {
                            hotHotelDiv.addView(createHotelSubItemView(itemHotel), new ViewGroup.LayoutParams(ChinaHotelWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                        } else {
                            hotHotelDiv.addView(createHotelSubItemView(itemHotel), new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    }
                }
            }
        }


        //添加自己搜索过的城市
        if (hotelLastly != null) {
            // Any non-null hotelLastly makes the section visible, even if the item branch above
            // hid it.
            ViewUtil.showView(llSearchHotHotel);
            if (hotelLastly.getItem0() != null) {
                // Recent entries always use the normal width and open the booking page by their
                // own URL.
                hotHotelDiv.addView(createHotelSearchSubItemView(hotelLastly.getItem0()), new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (hotelLastly.getItem1() != null) {
                hotHotelDiv.addView(createHotelSearchSubItemView(hotelLastly.getItem1()), new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (hotelLastly.getItem2() != null) {
                hotHotelDiv.addView(createHotelSearchSubItemView(hotelLastly.getItem2()), new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (hotelLastly.getItem3() != null) {
                hotHotelDiv.addView(createHotelSearchSubItemView(hotelLastly.getItem3()), new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Same filling as the first half of addCityHotel, but it also toggles hotHotelDiv itself and
     * hides the section when item is null. It adds no recent-search entries.
     */
    public void invalidateHotItem(BaseSearchItem item) {
        if (item != null) {
            if (item.getHotel_city() != null) {
                ViewUtil.showView(llSearchHotHotel);
                ViewUtil.showView(hotHotelDiv);
                hotHotelDiv.removeAllViews();
            } else {
                ViewUtil.goneView(llSearchHotHotel);
                ViewUtil.goneView(hotHotelDiv);
                hotHotelDiv.removeAllViews();
            }
            if (item != null && item.getHotel_city() != null && CollectionUtil.isNotEmpty(item.getHotel_city())) {
                for (final HotRecommendItem itemHotel : item.getHotel_city()) {
                    if (itemHotel != null && TextUtil.isNotEmpty(itemHotel.getCity_name())) {

                        if (itemHotel.getCity_name().equals("国内酒店特卖")) {
                            hotHotelDiv.addView(createHotelSubItemView(itemHotel), new ViewGroup.LayoutParams(ChinaHotelWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                        } else {
                            hotHotelDiv.addView(createHotelSubItemView(itemHotel), new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    }
                }
            }
        } else {
            ViewUtil.goneView(llSearchHotHotel);
            if (hotHotelDiv != null) {
                hotHotelDiv.removeAllViews();
            }
        }
    }



    /**
     * Chip for a recently searched city. A tap does nothing unless the city has a booking URL,
     * which is then opened together with the city id.
     */
    private View createHotelSearchSubItemView(final HotelInSpecifiedCity data) {
        View view = getItemView(data.getCity_name());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (TextUtil.isNotEmpty(data.getCity_booking_url())) {
                    BookingHotelActivity.startActivity(getActivity(), data.getCity_booking_url(), data.getCity_id());
                }
            }
        });
        return view;
    }

    /**
     * Keyword history chip. A tap is forwarded only when a listener is set, and only then is the
     * keyword stored as the view tag.
     */
    private View createSubItemView(final String item) {
        View view = getItemView(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mListener != null) {
                    v.setTag(item);
                    mListener.onClickHotHistoryItem(item);
                }
            }
        });
        return view;
    }

    /**
     * Recommended city chip. Tapping the special city name opens MainHotelActivity. Separately, a
     * non-empty URL logs a UmengAgent event for the two known mark values and opens the booking
     * page, so a chip with both can start two activities.
     */
    private View createHotelSubItemView(final HotRecommendItem data) {
        View view = getItemView(data.getCity_name());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (data != null){
                    if (TextUtil.isNotEmpty(data.getCity_name()) && data.getCity_name().equals("国内酒店特卖")) {
                        MainHotelActivity.startActivity(getActivity());
                    }
                    if (TextUtil.isNotEmpty(data.getUrl())) {
                        if (TextUtil.isNotEmpty(data.getMark()) && data.getMark().equals("热门")){
                            UmengAgent.onEvent(getActivity(), "home_serch_hothotel");
                        }else if (TextUtil.isNotEmpty(data.getMark()) && data.getMark().equals("专属")){
                            UmengAgent.onEvent(getActivity(), "home_serch_keyhotel");
                        }
                        BookingHotelActivity.startActivity(getActivity(), data.getUrl(), data.getCity_id());
                    }
                }
            }
        });
        return view;
    }

    private View getItemView(final String item) {
        // Inflated without a parent, so the layout's root params are not applied; each caller
        // passes the width through addView instead.
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_hothistory_grid_subitem, null);
        TextView mTv = (TextView) view.findViewById(R.id.tvSubItem);
        mTv.setBackgroundResource(R.drawable.shape_round_rect_solid_qa_green);
        // Single line with end ellipsis, so long names fit the fixed chip width.
        mTv.setSingleLine(true);
        mTv.setEllipsize(TextUtils.TruncateAt.END);
        // Only the special city name is tinted green.
        if (TextUtil.isNotEmpty(item) && item.equals("国内酒店特卖")) {
            mTv.setTextColor(mTv.getResources().getColor(R.color.qa_green));
        }
        mTv.setText(item);
        return view;
    }

    /**
     * A non-null listener triggers executeHotSearchRefresh at once, so the caller must be ready to
     * load before calling this.
     */
    public void setListener(final SearchHotHistoryListener mListener) {
        this.mListener = mListener;
        if (this.mListener != null) {
            mListener.executeHotSearchRefresh();
        }
    }
    public void setHotelListener(final SearchHotHotelListener mHotelListener) {
        this.mHotelListener = mHotelListener;
    }

    @Override
    public void onClick(final View v) {
        // Only the clear-history text is wired to this handler; other ids fall through.
        switch (v.getId()) {
        case R.id.tvClearHistory:
            if (mListener != null) {
                mListener.onClickClearHistoryView();
            }
            break;
        default:
            break;
        }

    }


}
