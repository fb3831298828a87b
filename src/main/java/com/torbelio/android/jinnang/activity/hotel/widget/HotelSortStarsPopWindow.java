/*
 * A drop-down popup where the user picks hotel star categories from a three-column grid and a
 * price range from a range seek bar, then reports the choice through
 * OnSelectedItemChangedListener. Tapping an item toggles the selection flag on the adapter's own
 * beans at once. Confirm sends the comma-joined values, a price-range string and a title, marks
 * the state as confirmed and dismisses. selectedStars and lastMinPrice/lastMaxPrice hold the last
 * reported state, and any dismissal without confirm restores the bar and the bean flags from them.
 * setData must run first because it sizes selectedStars and resets the prices.
 */
package com.torbelio.android.jinnang.activity.hotel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.view.recyclerview.GridSpacingItemDecoration;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.model.HotelFilters.StarPricesBean;

import java.util.List;

public class HotelSortStarsPopWindow extends PopupWindow implements BaseRvAdapter.OnItemClickListener<StarPricesBean>, OnClickListener {

    private SortAdapter adapter;
    private Context     mContext;

    private String mCityName;

    private RangeSeekBar<Integer>   rangSeekbar;
    private int                     minPrice = 0;
    private int                     maxPrice = 2000;
    private int                     lastMinPrice = 0;
    private int                     lastMaxPrice = 2000;
    /**
     * Price range as "min,max"; 100000 stands in for the upper end whenever the bar sits at
     * MAX_PRICE.
     */
    private String                  mPriceRange = "0,100000";;
    private String                  mTitle = "价格星级";
    /**
     * One slot per item: 1 if that item was selected at the last notifyFilters, else 0; an
     * unconfirmed dismiss copies these back onto the beans.
     */
    private int[]                   selectedStars;
    private OnSelectedItemChangedListener mLisn;
    private View                    mContentView;
    private TextView                priceTv;
    private TextView                cityStarsTv;

    /**
     * A fresh all-zero snapshot means a cancel before any report leaves every item deselected.
     */
    public void setData(List<StarPricesBean> data) {
        adapter.setData(data);
        selectedStars = new int[data.size()];
        reset();
    }

    /**
     * Both the live and the last-confirmed prices go back to 0–2000; mPriceRange and mTitle are
     * not touched here.
     */
    private void reset() {
        lastMinPrice = minPrice = 0;
        lastMaxPrice = maxPrice = 2000;
        rangSeekbar.setSelectedMinValue(minPrice);
        rangSeekbar.setSelectedMaxValue(maxPrice);
        isClickConfrim = false;
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener) {
        mLisn = listener;
    }

    /**
     * The bar listener compares against these ends to choose the open-ended range and title forms.
     */
    private     int MIN_PRICE   = 0;
    private     int MAX_PRICE   = 2000;

    /**
     * hotelCategory is the selected values joined by commas, and an empty string when none are
     * selected.
     */
    public interface OnSelectedItemChangedListener {
        void onSelectedItemChanged(boolean isConfirm, @Nullable String hotelCategory, String
            priceRanges, String title);
    }

    public HotelSortStarsPopWindow(Context context, String cityName) {
        super(context);
        mContext = context;
        this.mCityName = cityName;
        // initLisenter uses mContentView and rangSeekbar, so it must run after initView.
        initView();
        initLisenter();
    }

    private void initView() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.view_hotel_star_filter_pop, null);
        RecyclerView starics = (RecyclerView) mContentView.findViewById(R.id.recyclerView);
        priceTv = (TextView) mContentView.findViewById(R.id.priceTv);
        cityStarsTv = (TextView) mContentView.findViewById(R.id.cityStarsTv);
        rangSeekbar = (RangeSeekBar) mContentView.findViewById(R.id.rangSeekbar);

        // The city label is only replaced when a city name is present; otherwise the layout's own
        // text stays.
        if (TextUtil.isNotEmpty(mCityName)) {
            cityStarsTv.setText(String.format("%s酒店等级", mCityName));
        }

        starics.setLayoutManager(new GridLayoutManager(mContext, 3));
        starics.addItemDecoration(new GridSpacingItemDecoration(3, 28, false));
        adapter = new SortAdapter();
        starics.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Taps on this area of the content view close the popup through dismiss(), so they count
        // as a cancel.
        mContentView.findViewById(R.id.outSideArea).setOnClickListener(this);

        setHeight(LayoutParams.WRAP_CONTENT);
        setWidth(LayoutParams.MATCH_PARENT);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable plus outside-touchable lets a touch outside the window close it; that path
        // also runs the overridden dismiss() and rolls back.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.black_trans30)));
    }

    private void initLisenter() {
        // Reset only clears the flags and the bar; it reports nothing, so closing without confirm
        // afterwards restores the previous selection.
        mContentView.findViewById(R.id.resetTv).setOnClickListener(v -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                StarPricesBean bean = adapter.getData().get(i);
                bean.setSelected(false);
            }
            adapter.notifyDataSetChanged();
            rangSeekbar.resetSelectedValues();
        });
        // notifyFilters runs first so the snapshot is current; the flag is set before dismiss so
        // the prices are kept as the last confirmed ones.
        mContentView.findViewById(R.id.confrimTv).setOnClickListener(v -> {
            notifyFilters(true);
            isClickConfrim = true;
            dismiss();
        });

        // Maps bar values to the range string and title, e.g. 0 and 500 give "0,500", 300 and 2000
        // give "300,100000", 0 and 2000 give "0,100000" with the default title.
        rangSeekbar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer
                    minValue, Integer maxValue) {
                LogMgr.e("rangebar" + maxValue);
                minPrice = minValue;
                maxPrice = maxValue;
                if (minPrice == MIN_PRICE && maxPrice == MAX_PRICE) {
                    mPriceRange = "0,100000";
                    mTitle = "价格星级";
                } else if (minPrice == MIN_PRICE) {
                    mPriceRange = "0," + maxPrice;
                    mTitle = String.format("¥%s以下", maxPrice);
                } else if (maxPrice == MAX_PRICE) {
                    mPriceRange = minPrice + ",100000";
                    mTitle = String.format("¥%s以上", minPrice);
                } else {
                    mPriceRange = minPrice + "," + maxPrice;
                    mTitle = String.format("¥%s-¥%s", minPrice, maxPrice);
                }
                priceTv.setText(mTitle);
            }
        });
    }

    /**
     * With no listener set this does nothing, not even refresh the snapshot. The trailing comma is
     * stripped by the regex, e.g. values 3 and 4 build "3,4," and send "3,4".
     */
    private void notifyFilters(boolean isConfirm) {
        if (mLisn != null) {
            StringBuilder starBuider = new StringBuilder();

            for (int i = 0; i < adapter.getData().size(); i++) {
                StarPricesBean bean = adapter.getData().get(i);
                if (bean.isSelected()) {
                    starBuider.append(bean.getValue());
                    starBuider.append(",");
                    selectedStars[i] = 1;
                } else {
                    selectedStars[i] = 0;
                }
            }

            mLisn.onSelectedItemChanged(isConfirm, starBuider.toString().replaceAll(",$", ""), mPriceRange, mTitle);
        }
    }

    /**
     * The content view is attached on each show. On API 24 the height becomes the space below the
     * anchor's visible bottom, e.g. a 1920-pixel screen with the anchor ending at 400 gives 1520;
     * other versions keep WRAP_CONTENT.
     */
    @Override
    public void showAsDropDown(View anchor) {
        setContentView(mContentView);
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Toggles the bean in the adapter's list and rebinds that row so convert repaints it; nothing
     * is reported until confirm.
     */
    @Override
    public void onItemClick(BaseRvAdapter parent, View view, int position, @Nullable StarPricesBean item) {
        if (item != null) {
            adapter.getData().get(position).setSelected(!item.isSelected());
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * convert shows the name and price text, and swaps the background and text colours by the
     * item's selection flag.
     */
    class SortAdapter extends BaseRvAdapter<StarPricesBean, BaseViewHolder> {
        private int selectedColor = Color.WHITE;
        private int unSelectedColor = Color.BLACK;
        private int unSelectedColor2 = Color.parseColor("#66000000");

        public SortAdapter() {
            super(R.layout.item_hotel_stars_pop);
        }

        @Override
        protected void convert(BaseViewHolder helper, StarPricesBean item) {
            helper.setText(R.id.starTv, item.getName());
            helper.setText(R.id.priceTv, String.format("约¥%s", item.getPrice_range()));
            if (item.isSelected()) {
                helper.setBackgroundRes(R.id.container, R.drawable
                        .shape_bg_rectangle_gradient_purple_corner);
                helper.setTextColor(R.id.starTv, selectedColor);
                helper.setTextColor(R.id.priceTv, selectedColor);
            } else {
                helper.setBackgroundRes(R.id.container, R.drawable
                        .shape_bg_corner_round_white);
                helper.setTextColor(R.id.starTv, unSelectedColor);
                helper.setTextColor(R.id.priceTv, unSelectedColor2);
            }
        }
    }

    /**
     * Set only by confirm; dismiss reads it and then clears it, so every other way of closing is
     * treated as a cancel.
     */
    private boolean isClickConfrim = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.outSideArea:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Confirmed: keep the current prices as the ones to restore next time. Otherwise restore
        // the bar and each flag, and any exception in the rollback is printed without stopping the
        // dismissal.
        if (isClickConfrim) {
            lastMinPrice = minPrice;
            lastMaxPrice = maxPrice;
        } else {
            //未确认 做回滚操作
            try {
                rangSeekbar.setSelectedMinValue(lastMinPrice);
                rangSeekbar.setSelectedMaxValue(lastMaxPrice);

                for (int i = 0; i < selectedStars.length; i++) {
                    StarPricesBean bean = adapter.getData().get(i);
                    bean.setSelected(selectedStars[i] == 0 ? false : true);
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.dismiss();
        // Cleared after super.dismiss so the next opening starts unconfirmed.
        isClickConfrim = false;
    }

    /**
     * Selects from code and reports at once with isConfirm false, which also refreshes the
     * snapshot, so a later cancel keeps this selection. Positions at or past the end are ignored.
     */
    public void selectItem(int position, boolean selected) {
        if (position < adapter.getData().size()) {
            adapter.getData().get(position).setSelected(selected);
            adapter.notifyItemChanged(position);
            notifyFilters(false);
        }
    }
}
