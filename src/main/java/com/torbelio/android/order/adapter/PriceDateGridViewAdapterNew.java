/*
 * Lays out one month of priced dates as a calendar grid. The constructor fixes the year and a
 * two-digit month from a PriceDate. setData then builds one slot per day of that month and drops
 * each supplied category into the slot for its date. It pads the front with nulls so day 1 falls
 * under its weekday, and pads the end to at least 35 cells. Each holder draws a null slot as a
 * blank, unclickable cell and a filled one by price, buy status and stock, with a red frame for a
 * selected bookable day.
 */
package com.torbelio.android.order.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.PriceDate;
import com.torbelio.android.order.bean.PriceDateCategory;
import com.torbelio.order.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PriceDateGridViewAdapterNew extends ExLvAdapter<PriceDateGridViewAdapterNew.MyHolder, PriceDateCategory> {

    /**
     * Both stay empty when the constructor gets null; setData and the constructor parse them as
     * integers.
     */
    private String mYear = "", mMonth = "";

    public PriceDateGridViewAdapterNew(PriceDate priceDate) {
        if (priceDate != null) {
            mYear = priceDate.getYear();
            mMonth = priceDate.getMonth();
            // Pads single-digit months, so "3" becomes "03"; the padded form is used in the header
            // text and copied onto every category.
            if (Integer.valueOf(mMonth) < 10) {
                mMonth = "0" + mMonth;
            }
        }
    }

    public String getCurrentYearMonth() {
        return mYear + "年" + mMonth + "月";
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflateLayout(parent, R.layout.qyorder_item_price_date_product2));
    }

    @Override
    public void setData(List<PriceDateCategory> data) {
        // The calendar starts from the current time and only year, month and day are overwritten;
        // Calendar months are zero-based, hence the minus one.
        final Calendar cal = Calendar.getInstance();

        cal.set(Calendar.YEAR, Integer.valueOf(mYear));
        cal.set(Calendar.MONTH, Integer.valueOf(mMonth) - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        final int daysOfCurrentMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the number of leading blanks is
        // that value minus one; a month starting on a Wednesday (4) gets 3 blanks.
        final int firstDayOfCurrentMonth = cal.get(Calendar.DAY_OF_WEEK);
        int kongs;

        // The Sunday case gives 0, the same result the general formula would give.
        if (firstDayOfCurrentMonth == 1) {
            kongs = 0;
        } else {
            kongs = firstDayOfCurrentMonth - 1;
        }

        final List<PriceDateCategory> list = new ArrayList<>();

        // Placeholder categories carry only their day number, so days without supplied data still
        // show a date.
        for (int i = 1; i < daysOfCurrentMonth + 1; i++) {
            PriceDateCategory priceDateCategory = new PriceDateCategory();
            priceDateCategory.setDate(i);
            list.add(priceDateCategory);
        }

        // Each supplied category replaces the placeholder at index date - 1 and is tagged with the
        // shown year and month; a date outside 1 to days-in-month throws
        // IndexOutOfBoundsException, and a later duplicate date overwrites an earlier one.
        for (int i = 0; i < CollectionUtil.size(data); i++) {
            PriceDateCategory category = data.get(i);
            category.setYearShow(mYear);
            category.setMonthShow(mMonth);
            list.set(category.getDate() - 1, category);

        }

        // Inserting nulls at index 0 shifts every day to the right, so day d ends up at index
        // blanks + d - 1.
        for (int i = 0; i < kongs; i++) {
            list.add(0, null);
        }
        // Pads to 35 cells, five rows of seven; a 31-day month starting on a Saturday already has
        // 6 + 31 = 37 cells and gets no padding.
        for (int i = list.size(); i < 35; i++) {
            list.add(null);
        }
        // The base adapter receives the padded list, not the caller's list.
        super.setData(list);
    }

    public Drawable getDrawableResource(Context context, int drawableId) {
        return context.getResources().getDrawable(drawableId);
    }

    public int getColor(Context context, int colorId) {
        return context.getResources().getColor(colorId);
    }

    class MyHolder extends ExLvViewHolder<PriceDateCategory> {

        private TextView mTvDate, mTvPrice, mTvStock;
        /**
         * Keeps the layout's original price colors so a bookable day can restore them after the
         * holder was reused for a sold-out day.
         */
        private ColorStateList mPriceColors;

        public MyHolder(View itemView) {
            super(itemView);

            // Starts without a background; setStock adds the red frame only for a selected day
            // that has stock.
            itemView.setBackgroundDrawable(null);
            mTvDate = (TextView) itemView.findViewById(R.id.tvDate);
            mTvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            mPriceColors = mTvPrice.getTextColors();
            mTvStock = (TextView) itemView.findViewById(R.id.tvStock);
            bindOnClickListener(this, itemView);
        }

        /**
         * 根据是否预定显示最终效果
         */
        private void setContentByStatus(PriceDateCategory priceDateCategory) {
            // Status 0 is bookable and goes on to the stock check; 1 and 2 both show sold out in
            // faded gray; any other value hides stock and price. Only the positive-stock path in
            // setStock leaves the cell clickable.
            switch (priceDateCategory.getBuy_status()) {
                case 0:
                    mTvPrice.setTextColor(mPriceColors);
                    setStock(priceDateCategory);
                    break;
                case 1:
                case 2:
                    mTvStock.setText("已售罄");
                    mTvStock.setTextColor(getColor(R.color.ql_gray_trans_30));
                    mTvPrice.setTextColor(getColor(R.color.ql_gray_trans_30));

                    itemView.setClickable(false);
                    break;
                default:
                    ViewUtil.hideView(mTvStock);
                    ViewUtil.hideView(mTvPrice);
                    itemView.setClickable(false);
                    break;
            }
        }

        /**
         * 设置库存
         */
        private void setStock(PriceDateCategory priceDateCategory) {
            if (!TextUtil.isEmpty(priceDateCategory.getStock())) {
                // Stock must be an integer string or parseInt throws; 0 or negative is shown as
                // sold out and cannot be clicked.
                int stock = Integer.parseInt(priceDateCategory.getStock());
                // Below 20 the exact stock string is shown after the remaining label, so "7" shows
                // as remaining 7; 20 or more shows the plenty label instead of a count.
                if (stock > 0 && stock < 20) {
                    mTvStock.setText("余" + priceDateCategory.getStock());
                    mTvStock.setTextColor(getColor(R.color.ql_gray_trans_60));
                } else if (stock >= 20) {
                    mTvStock.setText("充足");
                    mTvStock.setTextColor(getColor(R.color.ql_gray_trans_60));
                } else {
                    mTvStock.setText("已售罄");
                    mTvStock.setTextColor(getColor(R.color.ql_gray_trans_30));
                    mTvPrice.setTextColor(getColor(R.color.ql_gray_trans_30));
                    itemView.setClickable(false);
                    return;
                }

                // Only days with positive stock get here, so only bookable days can show the red
                // selected frame; otherwise the frame is cleared, because holders are reused.
                if (priceDateCategory.isSelected()) {
                    itemView.setBackgroundDrawable(getDrawableResource(itemView.getContext(), R.drawable
                            .qyorder_shape_bg_stroke_corner_red));
                } else {
                    itemView.setBackgroundDrawable(null);
                }

                itemView.setClickable(true);
            } else {
                ViewUtil.hideView(mTvStock);
                itemView.setClickable(false);
            }
        }

        @Override
        public void invalidateItemView(int position, PriceDateCategory item) {
            // A null item is a padding cell from setData: every text is hidden and the cell cannot
            // be clicked.
            if (item == null) {
                ViewUtil.hideView(mTvDate);
                ViewUtil.hideView(mTvPrice);
                ViewUtil.hideView(mTvStock);
                itemView.setClickable(false);
            } else {
                // Views are shown again first because a reused holder may have hidden them.
                ViewUtil.showView(mTvDate);
                ViewUtil.showView(mTvPrice);
                ViewUtil.showView(mTvStock);
                mTvDate.setText(item.getDate() + "");
                // A day with no price keeps only its date and cannot be clicked.
                if (!TextUtil.isEmpty(item.getPrice())) {
                    mTvPrice.setText(mTvPrice.getResources().getString(R.string.qyorder_yuan_label) + item.getPrice());
                    setContentByStatus(item);
                } else {
                    ViewUtil.hideView(mTvStock);
                    ViewUtil.hideView(mTvPrice);
                    itemView.setClickable(false);
                }
            }
        }
    }
}
