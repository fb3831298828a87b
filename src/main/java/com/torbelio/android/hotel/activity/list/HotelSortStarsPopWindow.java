/*
 * Bottom popup for star and price filters, made of a four-column grid of multi-select star entries
 * and a range seek bar over 0–2000. Taps and the reset text change only pending state. Confirm
 * sends that state to the listener through notifyFilters, and dismiss keeps it only after confirm.
 * Otherwise dismiss restores the star flags from selectedStars and the price bounds from
 * lastMinPrice and lastMaxPrice. The seek bar listener keeps mPriceRange and mTitle current for
 * the next notifyFilters call.
 */
package com.torbelio.android.hotel.activity.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.view.recyclerview.GridSpacingItemDecoration;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.view.RangeSeekBar;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 酒店星级筛选弹框
 */

public class HotelSortStarsPopWindow extends BasePopupWindow implements BaseRvAdapter.OnItemClickListener<HotelFilters.StarPricesBean> {
    @BindView(R.id.cityStarsTv)
    TextView cityStarsTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.resetTv)
    TextView resetTv;
    @BindView(R.id.confrimTv)
    TextView confrimTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.rangSeekbar)
    RangeSeekBar<Integer> rangSeekbar;
    private Context mContext;
    private String mCityName;
    private SortAdapter adapter;
    private OnSelectedItemChangedListener mLisn;

    private int minPrice = 0;
    private int maxPrice = 2000;
    /**
     * Price bounds last confirmed. A dismiss without confirm puts the seek bar back to them.
     */
    private int lastMinPrice = 0;
    private int lastMaxPrice = 2000;
    /**
     * Price filter written as "min,max". An open upper end is written as 100000, so this default
     * covers the full range.
     */
    private String mPriceRange = "0,100000";
    private String mTitle = "价格星级";
    /**
     * Seek bar ends, used to detect an open lower or upper price bound.
     */
    private int MIN_PRICE = 0;
    private int MAX_PRICE = 2000;

    /**
     * Set by confirm just before dismiss so that dismiss keeps the new values instead of restoring
     * the old ones. Cleared after each dismiss.
     */
    private boolean isClickConfrim = false;

    private int[] selectedStars;//记录上一次选中的星级


    public HotelSortStarsPopWindow(Context context, String cityName) {
        super(context);
        mContext = context;
        mCityName = cityName;
        setContentView(createPopupById(R.layout.qh_view_hotel_star_filter_pop));
        ButterKnife.bind(this, getContentView());
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initListener();
    }

    public void setData(List<HotelFilters.StarPricesBean> data) {
        if (CollectionUtil.isEmpty(data)) {
            ViewUtil.goneView(recyclerView);
            ViewUtil.goneView(cityStarsTv);
        } else {
            ViewUtil.showView(recyclerView);
            ViewUtil.showView(cityStarsTv);
        }
        adapter.setData(data);
        // A fresh snapshot of zeros means that a dismiss without confirm clears every star flag of
        // the new list.
        selectedStars = new int[data.size()];
        reset();
    }

    private void reset() {
        lastMinPrice = 0;
        minPrice = 0;
        lastMaxPrice = 2000;
        maxPrice = 2000;
        rangSeekbar.setSelectedMinValue(0);
        rangSeekbar.setSelectedMaxValue(maxPrice);
        isClickConfrim = false;
    }

    public void setCityName(String cityName) {
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener lisn) {
        mLisn = lisn;
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 8, false));
        adapter = new SortAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        update();
    }

    private void initListener() {
        resetTv.setOnClickListener((view) -> {
            if (CollectionUtil.isNotEmpty(adapter.getData())) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelected(false);
                }
            }
            // Reset clears the stars and the price range without calling the listener or closing.
            // The change stays pending until confirm, and a plain dismiss undoes it.
            adapter.notifyDataSetChanged();
            rangSeekbar.resetSelectedValues();
        });

        confrimTv.setOnClickListener((view) -> {
            // The flag must be set before dismiss runs, or the new price bounds would be rolled
            // back.
            notifyFilters(true);
            isClickConfrim = true;
            dismiss();
        });

        rangSeekbar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                // handle changed range values
                LogMgr.e("rangebar" + maxValue);
                minPrice = minValue;
                maxPrice = maxValue;
                // Maps the range to a filter string and a title. Examples: 0–2000 gives "0,100000"
                // and the default title, 0–500 gives "0,500" and "¥500以下", 300–2000 gives
                // "300,100000" and "¥300以上", and 300–800 gives "300,800" and "¥300-¥800".
                if (minPrice == MIN_PRICE && maxPrice == MAX_PRICE) {
                    mPriceRange = "0,100000";
                    mTitle = "价格星级";
                } else {
                    if (minPrice == MIN_PRICE) {
                        mPriceRange = "0," + maxPrice;
                        mTitle = String.format("¥%s以下", maxPrice);
                    } else if (maxPrice == MAX_PRICE) {
                        mPriceRange = minPrice + ",100000";
                        mTitle = String.format("¥%s以上", minPrice);
                    } else {
                        mPriceRange = minPrice + "," + maxPrice;
                        mTitle = String.format("¥%s-¥%s", minPrice, maxPrice);
                    }
                }
                // The label stays empty while the title is the default one.
                priceTv.setText(TextUtils.equals("价格星级", mTitle) ? "" : mTitle);

            }
        });
    }

    private void notifyFilters(boolean requestStars) {
        // Nothing is sent when there is no listener; with an empty star list the price alone is
        // sent.
        if (mLisn != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < adapter.getData().size(); i++) {
                HotelFilters.StarPricesBean bean = adapter.getData().get(i);
                // Besides building the value list, this loop rewrites the selectedStars snapshot,
                // so whatever is sent becomes the state that a later dismiss restores.
                if (bean.isSelected()) {
                    //有效
                    builder.append(bean.getValue()).append(",");
                    selectedStars[i] = 1;
                } else {
                    selectedStars[i] = 0;
                }
            }
            // The regex strips the trailing comma, so selected values 3 and 5 yield "3,5", and no
            // selection yields an empty string.
            mLisn.onSelectedItemChanged(requestStars,
                    builder.toString().replaceAll(",$", ""),
                    mPriceRange, mTitle);
        }
    }


    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, HotelFilters.StarPricesBean item) {
        if (item != null) {
            // Only the pending flag flips, and nothing is reported until confirm.
            this.adapter.getData().get(position).setSelected(!item.isSelected());
        }
        this.adapter.notifyItemChanged(position);

    }

    @Override
    public void dismiss() {

        if (isClickConfrim) {
            lastMinPrice = minPrice;
            lastMaxPrice = maxPrice;
        } else {
            // Any exception while restoring is printed, and the popup still dismisses.
            try {
                //没有点击确定时，恢复正前选中的数据
                rangSeekbar.setSelectedMinValue(lastMinPrice);
                rangSeekbar.setSelectedMaxValue(lastMaxPrice);
                for (int i = 0; i < selectedStars.length; i++) {
                    this.adapter.getData().get(i).setSelected(selectedStars[i] != 0);
                }
                this.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The flag is cleared only after super.dismiss, so every later close counts as a cancel
        // until confirm is pressed again.
        super.dismiss();
        isClickConfrim = false;
    }

    public void selectItem(int pos, boolean isSelect) {
        // A position past the end of the list is ignored. Unlike a tap, this reports at once with
        // isRequest false and also updates the snapshot, so the change survives a dismiss without
        // confirm.
        if (pos < adapter.getData().size()) {
            HotelFilters.StarPricesBean item = adapter.getData().get(pos);
            item.setSelected(isSelect);
            adapter.notifyItemChanged(pos);
            notifyFilters(false);
        }
    }

    class SortAdapter extends BaseRvAdapter<HotelFilters.StarPricesBean, BaseViewHolder> {
        private int selectedColor = Color.WHITE;
        private int unSelectedColor = Color.BLACK;
        private int unSelectedColor2 = Color.parseColor("#66000000");

        public SortAdapter() {
            super(R.layout.qh_item_hotel_stars_pop);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelFilters.StarPricesBean item) {
            helper.setText(R.id.starTv, item.getName());
            if (TextUtil.isNotEmpty(item.getPrice_range())) {
                helper.setText(R.id.priceTv, String.format("¥%s", item.getPrice_range()));
                helper.setGone(R.id.priceTv, true);
            } else {
                helper.setGone(R.id.priceTv, false);
            }
            // Unlike the adapters in the other popups, the highlight here follows each bean's own
            // selected flag rather than a stored position, which allows several stars to be
            // highlighted at once.
            if (item.isSelected()) {
                helper.setBackgroundRes(R.id.container, R.drawable.shape_bg_rectangle_gradient_purple_corner);
                helper.setTextColor(R.id.starTv, selectedColor);
                helper.setTextColor(R.id.priceTv, selectedColor);
            } else {
                helper.setBackgroundRes(R.id.container, R.drawable.qh_shape_bg_corner_round_f5);
                helper.setTextColor(R.id.starTv, unSelectedColor);
                helper.setTextColor(R.id.priceTv, unSelectedColor2);
            }
        }
    }

    public interface OnSelectedItemChangedListener {
        /**
         * starValue is the comma-joined values of the selected stars, startPriceValue is the
         * "min,max" range, and priceTvText is the title.
         */
        void onSelectedItemChanged(boolean isRequest, String starValue, String startPriceValue, String priceTvText);
    }

}
