/*
 * Drives the product-choice part of an order submission screen: a normal product list and a
 * second-kill list, with one highlighted row across both, plus the buy count, room count,
 * departure date and wifi pickup/return dates for that row. invalidate fills the lists and
 * preselects the first in-stock product; row clicks go through updateSelected and then setDefault,
 * which reset shared fields such as currentType, the two selection indexes, mStock/mLimit,
 * needSelectDate and hasRoomPrice that the plus/minus handlers later read. Calendar pages from
 * setCalendarLayout send a tapped day through selectDepartureDate to invalidateInitBuyValues. Each
 * change is reported to the OnProductClick listener, which is called without null checks and must
 * be set before invalidate.
 */
package com.torbelio.android.jinnang.activity.deal.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExViewPager;
import com.rentalor.view.LinearListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.OnProductClick;
import com.torbelio.android.jinnang.adapter.deal.PriceDateGridViewAdapter;
import com.torbelio.android.jinnang.adapter.deal.PriceDateViewPagerAadpter;
import com.torbelio.android.jinnang.adapter.deal.ProductAdapter;
import com.torbelio.android.jinnang.adapter.deal.SecondKillAdapter;
import com.torbelio.android.jinnang.bean.deal.DepartureDate;
import com.torbelio.android.jinnang.bean.deal.DepartureDateCategory;
import com.torbelio.android.jinnang.bean.deal.Product;
import com.torbelio.android.jinnang.bean.deal.ProductCategoryIntentData;
import com.torbelio.android.jinnang.bean.deal.order.SubmitOrderInfo;
import com.torbelio.android.jinnang.bean.deal.order.WifiGetTime;
import com.torbelio.android.jinnang.utils.DealCommonUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.custom_calendar.CustomCalendar;
import com.torbelio.android.jinnang.view.custom_calendar.CustomControlDelegate;
import com.torbelio.android.jinnang.view.custom_calendar.DayCellForCustomCalendar;
import com.torbelio.android.jinnang.window.dialog.WifiTimeListDialog;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 订单提交页 公共产品类型
 *
 */
public class CommonProductTypeWidget extends ExLayoutWidget implements View.OnClickListener, QaDimenConstant {

    /**
     * Row index selected in the normal list, or -1. updateSelected sets it and mKillProductIndex
     * so that at most one of them is not -1.
     */
    public int mProductSelectIndex = -1;
    /**
     * Row index selected in the second-kill list, or -1 while a normal row or nothing is selected.
     */
    public int mKillProductIndex = -1;

    /**
     * Receives product, count, date, room and wifi-day changes. setDefaultProduct, the row clicks,
     * the buttons and updateUseWifiDay call it without a null check, so it must be set before
     * invalidate.
     */
    private OnProductClick onDealTitleClick;

    public OnProductClick getOnProductClick() {
        return onDealTitleClick;
    }

    public void setOnProductClick(OnProductClick onDealTitleClick) {
        this.onDealTitleClick = onDealTitleClick;
    }

    /**
     * cid value that marks a product whose stock, limit and room price come from a calendar day
     * instead of the product row. setDefaultProduct and updateSelected compare getCid() with it to
     * set needSelectDate.
     */
    private final String needChooseDepartureDate = "0";

    /**
     * The activity is also kept in mActivity because setDefault, the room handlers and
     * getCaDayDialog read resources and build dialogs from it.
     */
    public CommonProductTypeWidget(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * @return the needSelectDate
     */
    public boolean isNeedSelectDate() {
        // True while the selected product needs a calendar day. The room math then reads the date
        // data in the data field instead of the selected Product.
        return needSelectDate;
    }

    /**
     * Data of the picked departure day, stored by invalidateInitBuyValues. It stays null until a
     * day is tapped, so the room calculations check it before use.
     */
    ProductCategoryIntentData data;

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // The layout is inflated with no parent. initView must bind the fields before setListener,
        // which dereferences them.
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_deal_order_common_product, null);
        initView(contentView);
        setListener();
        return contentView;
    }

    /**
     * mLlvProduct holds normal products, mLlvSecondKillProduct the second-kill products. Row
     * highlighting uses their children by index, so each child must line up with the adapter item
     * at the same index.
     */
    public LinearListView mLlvProduct, mLlvSecondKillProduct;
    private LinearLayout lLDepartureDateDiv;
    private LinearLayout room_layout;
    /**
     * mTvNum and mRoomNum hold the buy and room counts as text. getBuyNum and getRoomNum parse
     * them back, so every writer puts a plain integer string there.
     */
    private TextView mTvDate, mTvNum, mTvSurplusNum, room_tvSurplusNum,mRoomNum;
    private TextView TvSingleBookTips;
    private TextView persion_num_label;
    private ImageButton ib_minus, ib_plus,room_minus,room_plus;
    private TextView mTvBookNotice;
    private TextView getWifiText, returnWifiText, getWifiTime, returnWifiTime, wifiUseDay, wifiFreeText;
    private LinearLayout llBookNotice, llSingleBookTip, llSingleDay, llCommonProduct, lLNumAddDiv;
    /**
     * Holder of the month calendar pages, filled by setCalendarLayout and cleared by
     * showDepartDateLoading.
     */
    public LinearLayout llCalendarsDiv;
    public LinearLayout llGetDepartDateLoading;

    /**
     * Binds every view field by id. It runs once from onCreateView, and all other methods assume
     * these fields are non-null.
     */
    private void initView(View contentView) {
        mLlvProduct = (LinearListView) contentView.findViewById(R.id.llvProduct);
        mLlvSecondKillProduct = (LinearListView) contentView.findViewById(R.id.llvSecondProduct);
        lLDepartureDateDiv = (LinearLayout) contentView.findViewById(R.id.lLDepartureDateDiv);
        room_layout =  (LinearLayout) contentView.findViewById(R.id.room_layout);
        //房间和出发日期默认隐藏
        room_layout.setVisibility(View.GONE);
        // The departure row stays hidden until a product whose cid equals needChooseDepartureDate
        // is selected. Its visibility is what getDateDivIsShown reports to the count guards.
        lLDepartureDateDiv.setVisibility(View.GONE);
        mTvDate = (TextView) contentView.findViewById(R.id.tvDate);
        llBookNotice = (LinearLayout) contentView.findViewById(R.id.llBookNotice);
        mTvBookNotice = (TextView) contentView.findViewById(R.id.tvDateTip);
        ib_minus = (ImageButton) contentView.findViewById(R.id.ib_minus);
        ib_plus = (ImageButton) contentView.findViewById(R.id.ib_plues);
        room_minus = (ImageButton) contentView.findViewById(R.id.room_ib_minus);
        room_plus = (ImageButton) contentView.findViewById(R.id.room_ib_plues);
        mTvNum = (TextView) contentView.findViewById(R.id.tv_num);
        mRoomNum = (TextView) contentView.findViewById(R.id.room_tv_num);
        mTvSurplusNum = (TextView) contentView.findViewById(R.id.tvSurplusNum);
        room_tvSurplusNum = (TextView) contentView.findViewById(R.id.room_tvSurplusNum);
        lLNumAddDiv = (LinearLayout) contentView.findViewById(R.id.lLNumAddDiv);
        llSingleBookTip = (LinearLayout) contentView.findViewById(R.id.llSingleBookNotice);
        TvSingleBookTips = (TextView) contentView.findViewById(R.id.tvSingleDateTip);
        llSingleDay = (LinearLayout) contentView.findViewById(R.id.llSingleDay);
        getWifiText = (TextView) contentView.findViewById(R.id.tvGetWifiDate);
        getWifiTime = (TextView) contentView.findViewById(R.id.tvGetWifiTime);
        returnWifiText = (TextView) contentView.findViewById(R.id.tvReturnWifiDate);
        returnWifiTime = (TextView) contentView.findViewById(R.id.tvReturnWifiTime);
        wifiUseDay = (TextView) contentView.findViewById(R.id.tvWifiUseDays);
        wifiFreeText = (TextView) contentView.findViewById(R.id.wifiFreeText);
        llCommonProduct = (LinearLayout) contentView.findViewById(R.id.llCommonProduct);
        llCalendarsDiv = (LinearLayout) contentView.findViewById(R.id.llCalendarsDiv);
        llGetDepartDateLoading = (LinearLayout) contentView.findViewById(R.id.llGetDepartDateLoading);
        persion_num_label = (TextView) contentView.findViewById(R.id.persion_num_label);
    }

    /**
     * Booking notice days from invalidate, added to today to get the earliest wifi pickup date. It
     * stays 0 when bookNoticeDays is empty or not numeric.
     */
    int wifiDays;

    /**
     * Fills both lists and the notice, then prepares the date pickers. A list that is empty or
     * null leaves its old adapter in place, and only a non-empty normal list resets currentType to
     * 0 and preselects a row. The same notice text goes to both the common and the single-day
     * notice views.
     */
    public void invalidate(List<Product> listData, List<Product> secondKilllistData, String bookNotice, String bookNoticeDays) {
        if (!CollectionUtil.isEmpty(listData)) {
            mAdapter = new ProductAdapter(listData);
            mLlvProduct.setAdapter(mAdapter);
            currentType = 0;
            // setDefaultProduct reads the children of mLlvProduct, so the adapter must be set on
            // it first.
            setDefaultProduct();
        }
        if (!CollectionUtil.isEmpty(secondKilllistData)) {
            mKillAdapter = new SecondKillAdapter(secondKilllistData);
            mLlvSecondKillProduct.setAdapter(mKillAdapter);
        }
        if (TextUtil.isNotEmpty(bookNotice)) {
            llBookNotice.setVisibility(View.VISIBLE);
            llSingleBookTip.setVisibility(View.VISIBLE);
            TvSingleBookTips.setText(bookNotice);
            mTvBookNotice.setText(bookNotice);
        } else {
            llSingleBookTip.setVisibility(View.GONE);
            llBookNotice.setVisibility(View.GONE);
        }
        // isNumeric filters out text, but a numeric string too large for an int still makes
        // parseInt throw, and wifiDays then falls back to 0.
        if (TextUtil.isNotEmpty(bookNoticeDays) && TextUtil.isNumeric(bookNoticeDays)) {
            try {
                wifiDays = Integer.parseInt(bookNoticeDays);
            } catch (Exception e) {
                wifiDays = 0;
            }
        }
        // initCalendar reads wifiDays, so it has to run after the parse above.
        initCalendar();
    }

    private ProductAdapter mAdapter;
    private SecondKillAdapter mKillAdapter;

    /**
     * Preselects the first product with stock above 0. For stocks 0, 3, 5 it picks index 1. If no
     * product has stock, nothing is selected and the listener is not called.
     */
    private void setDefaultProduct() {
        if (!mAdapter.isEmpty()) {
            mTvSurplusNum.setVisibility(View.INVISIBLE);
            int hasStock = -1;

            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getItem(i).getStock() > 0) {
                    hasStock = i;
                    break;
                }
            }
            if (hasStock>=0) {
                // For a date product only the departure row is shown here. mStock and mLimit wait
                // for invalidateInitBuyValues, which runs when a day is tapped.
                if(mAdapter.getItem(hasStock).getCid().equals(needChooseDepartureDate)){
                    needSelectDate=true;
                    lLDepartureDateDiv.setVisibility(View.VISIBLE);
                }else {
                    needSelectDate=false;
                    lLDepartureDateDiv.setVisibility(View.GONE);
                    llCalendarsDiv.setVisibility(View.GONE);
                    // currentStock counts what is left after the one unit preset in mTvNum. Stock
                    // 3 gives currentStock 2 and mStock 3.
                    if (mAdapter.getItem(hasStock).getStock() > 0) {
                        currentStock=mAdapter.getItem(hasStock).getStock()-1;
                    } else {
                        currentStock=0;
                    }
                    updateStockLimitPriceValues(mAdapter.getItem(hasStock).getStock(), mAdapter.getItem(hasStock).getBuy_limit());
                }
                // Highlights the chosen row through its child view. This assumes LinearListView
                // has already created one child per adapter item.
                mLlvProduct.getChildAt(hasStock).findViewById(R.id.product_select).setVisibility(View.VISIBLE);
                mLlvProduct.getChildAt(hasStock).setSelected(true);
                mProductSelectIndex = hasStock;
                mTvNum.setText("1");
                // setDefault runs after mTvNum is set to 1 because a single-day wifi product
                // overwrites the count with 0.
                setDefault(hasStock, 0);
                // The last argument is true for this automatic preselection; a row tap passes
                // false.
                onDealTitleClick.onClickProduct(mAdapter.getItem(hasStock), isSingleWifi, true);
            }
        }
    }

    /**
     * Applies per-product display settings: free-time text, the room section and the single-day
     * wifi layout. type 0 reads from mAdapter and any other value from mKillAdapter. Both branches
     * do the same work, but only type 0 updates currentProductPosition and
     * currentKillProductPosition.
     */
    private void setDefault(int position, int type) {
        if (type == 0) {
            currentProductPosition = position;
            currentKillProductPosition = -1;
            if (TextUtil.isNotEmpty(mAdapter.getItem(position).getWifi_free_time_txt())) {
                wifiFreeText.setText(mAdapter.getItem(position).getWifi_free_time_txt());
                wifiFreeText.setVisibility(View.VISIBLE);
            } else {
                wifiFreeText.setText("");
                wifiFreeText.setVisibility(View.GONE);
            }
            // The room section appears only for products that need no date and whose room_price
            // parses to more than 0. A non-numeric room_price makes parseDouble throw here. Date
            // products get their room state from invalidateInitBuyValues instead.
            if (!needSelectDate &&!TextUtil.isEmpty(mAdapter.getItem(position).getRoom_price())&& Double.parseDouble(mAdapter.getItem(position).getRoom_price())>0){
                hasRoomPrice=true;
                room_layout.setVisibility(View.VISIBLE);
                persion_num_label.setText("人数:");
                mRoomNum.setText("1");
                // DealCommonUtil gives the price for one traveller under this room type. It is
                // parsed as a double, so it must be numeric. The total starts equal to it because
                // one person takes the minimum of one room.
                String singleRoomPrice=DealCommonUtil.getSingleRoomPrice(mAdapter.getItem(position).getRoom_type(),"1",mAdapter.getItem(position).getRoom_price());
                byNumSinglePrice=Double.parseDouble(singleRoomPrice);
                room_tvSurplusNum.setText(mActivity.getResources().getString(R.string.fmt_stock_single_room2, singleRoomPrice));
                BigDecimal add1 = new BigDecimal(Double.toString(byNumSinglePrice));
                TotalRoomSinglePrice=add1.doubleValue();
                room_tvSurplusNum.setVisibility(View.VISIBLE);
            }else {
                hasRoomPrice=false;
                room_layout.setVisibility(View.GONE);
                persion_num_label.setText("数量:");
                mRoomNum.setText("0");
                TotalRoomSinglePrice=0.00;
                byNumSinglePrice=0.00;
                room_tvSurplusNum.setVisibility(View.GONE);
            }
            // A flag of "1" switches to the single-day wifi layout. The count row is hidden, the
            // count becomes 0, both time slots reset to id 0, and the day count comes from the
            // date pickers through updateUseWifiDay.
            if (TextUtil.isNotEmpty(mAdapter.getItem(position).getIs_wifi_single_day()) && mAdapter.getItem(position).getIs_wifi_single_day().toString().equals("1")) {
                llSingleDay.setVisibility(View.VISIBLE);
                llCommonProduct.setVisibility(View.GONE);
                currentGetWifiTimeId = 0;
                currentReturnWifiTimeId = 0;
                mTvNum.setText("0");
                isSingleWifi = true;
            } else {
                isSingleWifi = false;
                llSingleDay.setVisibility(View.GONE);
                llCommonProduct.setVisibility(View.VISIBLE);
                lLNumAddDiv.setVisibility(View.VISIBLE);
            }
        } else {
            // Same settings as above, read from the second-kill adapter.
            if (TextUtil.isNotEmpty(mKillAdapter.getItem(position).getWifi_free_time_txt())) {
                wifiFreeText.setText(mKillAdapter.getItem(position).getWifi_free_time_txt());
                wifiFreeText.setVisibility(View.VISIBLE);
            } else {
                wifiFreeText.setText("");
                wifiFreeText.setVisibility(View.GONE);
            }
            if (!needSelectDate &&!TextUtil.isEmpty(mKillAdapter.getItem(position).getRoom_price())&& Double.parseDouble(mKillAdapter.getItem(position).getRoom_price())>0){
                hasRoomPrice=true;
                room_layout.setVisibility(View.VISIBLE);
                persion_num_label.setText("人数:");
                mRoomNum.setText("1");
                String singleRoomPrice=DealCommonUtil.getSingleRoomPrice(mKillAdapter.getItem(position).getRoom_type(),"1",mKillAdapter.getItem(position).getRoom_price());
                byNumSinglePrice=Double.parseDouble(singleRoomPrice);
                room_tvSurplusNum.setText(mActivity.getResources().getString(R.string.fmt_stock_single_room2, singleRoomPrice));
                BigDecimal add1 = new BigDecimal(Double.toString(byNumSinglePrice));
                TotalRoomSinglePrice=add1.doubleValue();
                room_tvSurplusNum.setVisibility(View.VISIBLE);
            }else {
                hasRoomPrice=false;
                room_layout.setVisibility(View.GONE);
                persion_num_label.setText("数量:");
                mRoomNum.setText("0");
                TotalRoomSinglePrice=0.00;
                byNumSinglePrice=0.00;
                room_tvSurplusNum.setVisibility(View.GONE);
            }
            if (TextUtil.isNotEmpty(mKillAdapter.getItem(position).getIs_wifi_single_day()) && mKillAdapter.getItem(position).getIs_wifi_single_day().toString().equals("1")) {
                llSingleDay.setVisibility(View.VISIBLE);
                llCommonProduct.setVisibility(View.GONE);
                currentGetWifiTimeId = 0;
                currentReturnWifiTimeId = 0;
                mTvNum.setText("0");
                isSingleWifi = true;
            } else {
                isSingleWifi = false;
                llSingleDay.setVisibility(View.GONE);
                llCommonProduct.setVisibility(View.VISIBLE);
                lLNumAddDiv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called when a calendar day is chosen. It stores the day, rebuilds tvDateText for
     * getDepartureDateTxt, resets the count to 1, derives the room state from the day's
     * room_price, and replaces the stock and limit with the day's values. Stock 4 gives
     * currentStock 3 and mStock 4.
     */
    protected void invalidateInitBuyValues(ProductCategoryIntentData data) {
        this.data = data;
        //initial buy values according to the selected date
        tvDateText = mTvDate.getResources().getString(R.string.fmt_departure_date, data.getYear(), data.getMonth(),
                data.getDate());
        // Count resets to 1 because the stock and limit below may be lower than the previous
        // count.
        mTvNum.setText("1");

        if (data.getStock() > 0) {
            currentStock=data.getStock()-1;
        }else {
            currentStock=0;
        }

        // Unlike setDefault, this does not check needSelectDate. A calendar day is only picked
        // while the departure row is shown.
        if (!TextUtil.isEmpty(data.getRoom_price())&& Double.parseDouble(data.getRoom_price())>0){
            hasRoomPrice=true;
            mRoomNum.setText("1");
            String singleRoomPrice=DealCommonUtil.getSingleRoomPrice(data.getRoom_type(),"1",data.getRoom_price());
            byNumSinglePrice=Double.parseDouble(singleRoomPrice);
            TotalRoomSinglePrice=byNumSinglePrice;
            room_tvSurplusNum.setText(mActivity.getResources().getString(R.string.fmt_stock_single_room2,DealCommonUtil.formatPrice(byNumSinglePrice)));
            room_tvSurplusNum.setVisibility(View.VISIBLE);
            room_layout.setVisibility(View.VISIBLE);
            persion_num_label.setText("人数:");
        }else {
            hasRoomPrice=false;
            room_layout.setVisibility(View.GONE);
            persion_num_label.setText("数量:");
        }
        // Called last so the plus guard uses this day's stock and limit, not the product's.
        updateStockLimitPriceValues(data.getStock(), data.getBuyLimit());
    }

    /**
     * Runs on a row tap. It clears wifi dates, times and dialogs, sets the type and both index
     * pairs, resets the count and the date, chooses date mode or direct stock, and ends in
     * setDefault. needSelectDate must be set before setDefault, because setDefault's room check
     * reads it.
     */
    private void updateSelected(int position, int type) {
        // Nulling the dialogs makes onClick build new pickers, so min and max dates set for the
        // old product do not carry over.
        getWifiDayDialog = null;
        returnWifiDayDialog = null;
        getWifiText.setText("");
        // Both time texts show the first slot and the ids below are 0 to match, so setWifiDate
        // sends these times unless the user picks others.
        getWifiTime.setText("00:00 ~ 01:00");
        returnWifiText.setText("");
        returnWifiTime.setText("00:00 ~ 01:00");
        wifiUseDay.setText("0");
        currentGetWifiTimeId = 0;
        currentReturnWifiTimeId = 0;
        currentType = type;
        Product data;
        if (type == 0) {
            currentProductPosition = position;
            currentKillProductPosition = -1;
            data = mAdapter.getItem(position);
            mProductSelectIndex = position;
            mKillProductIndex = -1;
        } else {
            currentProductPosition = -1;
            currentKillProductPosition = position;
            data = mKillAdapter.getItem(position);
            mKillProductIndex = position;
            mProductSelectIndex = -1;
        }
        byNumSinglePrice=0.00;
        TotalRoomSinglePrice=0.0;
        byNumSinglePrice=0.00;
        mTvNum.setText("1");
        mTvDate.setText("");
        tvDateText = "";
        if(!TextUtil.isEmpty(data.getCid())&&data.getCid().equals(needChooseDepartureDate)){
            needSelectDate=true;
            lLDepartureDateDiv.setVisibility(View.VISIBLE);
            // Stock and limit are 0 until a day is picked. The count buttons show the select-date
            // toast first anyway, because the departure row is shown and tvDateText was just
            // cleared.
            updateStockLimitPriceValues(0,0);
        }else {
            needSelectDate=false;
            lLDepartureDateDiv.setVisibility(View.GONE);
            // Hides a loading row that a previous date product may have shown.
            goneDepartDateLoading();
            llCalendarsDiv.setVisibility(View.GONE);
            if (data.getStock() > 0) {
                currentStock=data.getStock()-1;
            }else {
                currentStock=0;
            }
            updateStockLimitPriceValues(data.getStock(), data.getBuy_limit());
        }

        setDefault(position, type);
    }
    // default date of the wifi date dialogs: today plus the booking notice days
    int year, monthOfYear, dayOfMonth;
    //wifi
    private WifiTimeListDialog wifiGetTimeDialog;
    private WifiTimeListDialog wifiReturnTimeDialog;
    private DatePickerDialog getWifiDayDialog;
    private DatePickerDialog returnWifiDayDialog;
    /**
     * currentType is 0 for a normal row and 1 for a second-kill row, -1 before any selection. The
     * button handlers use it to pick the adapter.
     */
    private int currentType = -1, currentProductPosition = -1, currentKillProductPosition = -1;
    /**
     * currentCaDialog is 1 for the pickup date picker and 0 for the return picker;
     * currentTimeDialog does the same for the time lists. The shared dialog callbacks read them to
     * know which text to fill.
     */
    private int currentCaDialog = -1, currentTimeDialog = -1;//current slected dialog index
    /**
     * Ids of the chosen pickup and return time slots. updateUseWifiDay compares them with the
     * product's free-time thresholds and with each other.
     */
    private int currentGetWifiTimeId = -1, currentReturnWifiTimeId = -1;

    /**
     * Routes all clicks. The pickup-date test is a separate if, and the else-if chain starts at
     * the return date. Each view matches at most one test, so one branch runs per click.
     */
    @Override
    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        if (view == getWifiText) {
            currentCaDialog = 1;
            if (getWifiDayDialog == null) {
                getWifiDayDialog = getCaDayDialog(getWifiDayDialog);
            }
            if (getWifiDayDialog != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date;
                // The pickup picker's max date is the chosen return date, so pickup cannot be
                // later than return. This applies only once a return date has been chosen.
                if (returnWifiDayDialog != null && !TextUtil.isEmpty(returnWifiText.getText().toString())) {
                    try {
                        date = format.parse(returnWifiText.getText().toString());
                        getWifiDayDialog.getDatePicker().setMaxDate(date.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                Calendar curCalendar = Calendar.getInstance();
                // Calendar is lenient by default, so a day of month past the month's end rolls
                // into the next month; day 30 of a 31-day month plus 3 becomes day 2 of the next
                // month. The pickup min date is today plus wifiDays.
                curCalendar.set(Calendar.DAY_OF_MONTH, curCalendar.get(Calendar.DAY_OF_MONTH) + wifiDays);
                int year = curCalendar.get(Calendar.YEAR);
                int monthOfYear = curCalendar.get(Calendar.MONTH);
                int dayOfMonth = curCalendar.get(Calendar.DAY_OF_MONTH);
                try {
                    // The built string has no zero padding, but the yyyy-MM-dd parser still reads
                    // it. The result is midnight of that day.
                    date = format.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    getWifiDayDialog.getDatePicker().setMinDate(date.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                getWifiDayDialog.setCanceledOnTouchOutside(false);
                getWifiDayDialog.show();
            }
        }
        if (view == returnWifiText) {
            currentCaDialog = 0;
            if (returnWifiDayDialog == null) {
                returnWifiDayDialog = getCaDayDialog(returnWifiDayDialog);
            }
            if (returnWifiDayDialog != null) {
                Date date;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Calendar curCalendar = Calendar.getInstance();
                // The return min date depends on the pickup date. If pickup is the earliest
                // allowed day, return starts the next day; otherwise return may be the pickup day.
                // With wifiDays 2, pickup on day +2 gives min day +3, and pickup on day +5 gives
                // min day +5.
                curCalendar.set(Calendar.DAY_OF_MONTH, curCalendar.get(Calendar.DAY_OF_MONTH) + wifiDays);
                if (returnWifiDayDialog != null && !TextUtil.isEmpty(getWifiText.getText().toString())) {
                    try {
                        date = format.parse(getWifiText.getText().toString());
                        int year = curCalendar.get(Calendar.YEAR);
                        int monthOfYear = curCalendar.get(Calendar.MONTH) + 1;
                        int dayOfMonth = curCalendar.get(Calendar.DAY_OF_MONTH);
                        if (getWifiText.getText().toString().equals(year + "-" + monthOfYear + "-" + dayOfMonth)) {
                            curCalendar = Calendar.getInstance();
                            curCalendar.set(Calendar.DAY_OF_MONTH, curCalendar.get(Calendar.DAY_OF_MONTH) + wifiDays + 1);
                            year = curCalendar.get(Calendar.YEAR);
                            monthOfYear = curCalendar.get(Calendar.MONTH);
                            dayOfMonth = curCalendar.get(Calendar.DAY_OF_MONTH);
                            try {
                                date = format.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                returnWifiDayDialog.getDatePicker().setMinDate(date.getTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {
                            returnWifiDayDialog.getDatePicker().setMinDate(date.getTime());
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no pickup date yet, the earliest return is today plus wifiDays plus
                    // one.
                    Calendar curCalendar1 = Calendar.getInstance();
                    curCalendar1.set(Calendar.DAY_OF_MONTH, curCalendar1.get(Calendar.DAY_OF_MONTH) + wifiDays + 1);
                    int nextDay = curCalendar1.get(Calendar.YEAR);
                    int nextMonth = curCalendar1.get(Calendar.MONTH);
                    int nextOfDayOfMonth = curCalendar1.get(Calendar.DAY_OF_MONTH);
                    try {
                        date = format.parse(nextDay + "-" + (nextMonth + 1) + "-" + nextOfDayOfMonth);
                        returnWifiDayDialog.getDatePicker().setMinDate(date.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                returnWifiDayDialog.setCanceledOnTouchOutside(false);
                returnWifiDayDialog.show();
            }
        } else if (view == getWifiTime) {
            // Each time list is built once on first use and reused. Before showing, the stored
            // slot id is preselected.
            currentTimeDialog = 1;
            if (wifiGetTimeDialog == null) {
                wifiGetTimeDialog = initPopWin(wifiGetTimeDialog);
            }
            if (wifiGetTimeDialog != null) {
                if (currentGetWifiTimeId != -1) {
                    wifiGetTimeDialog.setSeletedPosition(currentGetWifiTimeId);
                }
                wifiGetTimeDialog.show();
            }
        } else if (view == returnWifiTime) {
            currentTimeDialog = 0;
            if (wifiReturnTimeDialog == null) {
                wifiReturnTimeDialog = initPopWin(wifiReturnTimeDialog);
            }
            if (wifiReturnTimeDialog != null) {
                if (currentReturnWifiTimeId != -1) {
                    wifiReturnTimeDialog.setSeletedPosition(currentReturnWifiTimeId);
                }
                wifiReturnTimeDialog.show();
            }
        } else if (view == mTvDate) {
            // The listener decides what a tap on the date row does; the day cells come from
            // setCalendarLayout.
            onDealTitleClick.onClickDate();
        } else if (view == ib_minus) {
            // minusNum writes the new count first, so getBuyNum here reads the updated value. The
            // callback gets the normal product when currentType is 0 and a normal row is set,
            // otherwise the second-kill one.
            minusNum(getBuyNum());
            if (currentType==0&&mAdapter != null && !mAdapter.isEmpty() && mProductSelectIndex != -1) {
                onDealTitleClick.onClickMinus(getBuyNum(), mAdapter.getItem(mProductSelectIndex), lLDepartureDateDiv.isShown());
            }else {
                if (mKillAdapter != null && !mKillAdapter.isEmpty() && mKillProductIndex != -1) {
                    onDealTitleClick.onClickMinus(getBuyNum(), mKillAdapter.getItem(mKillProductIndex), lLDepartureDateDiv.isShown());
                }
            }
        } else if (view == ib_plus) {
            plusNum(getBuyNum());
            if (currentType==0&&mAdapter != null && !mAdapter.isEmpty() && mProductSelectIndex != -1) {
                onDealTitleClick.onClickPlus(getBuyNum(), mAdapter.getItem(mProductSelectIndex), lLDepartureDateDiv.isShown());
            }else {
                if (mKillAdapter != null && !mKillAdapter.isEmpty() && mKillProductIndex != -1) {
                    onDealTitleClick.onClickPlus(getBuyNum(), mKillAdapter.getItem(mKillProductIndex), lLDepartureDateDiv.isShown());
                }
            }
        }
        else if (view == room_minus) {
            // The room buttons pass the buy count, not the room count, to the listener; the room
            // count is read through getRoomNum. These calls use the selection index without
            // checking for -1.
            roomMinusNum(Integer.valueOf(mRoomNum.getText().toString().trim()));
            if (currentType==0&&mAdapter != null && !mAdapter.isEmpty()) {
                onDealTitleClick.onClickRoomMinus(getBuyNum(), mAdapter.getItem(mProductSelectIndex), lLDepartureDateDiv.isShown());
            }else {
                if (mKillAdapter != null && !mKillAdapter.isEmpty()) {
                    onDealTitleClick.onClickRoomMinus(getBuyNum(), mKillAdapter.getItem(mKillProductIndex), lLDepartureDateDiv.isShown());
                }
            }
        } else if (view == room_plus) {
            roomPlusNum(Integer.valueOf(mRoomNum.getText().toString().trim()));
            if (currentType==0&&mAdapter != null && !mAdapter.isEmpty()) {
                onDealTitleClick.onClickRoomPlus(getBuyNum(), mAdapter.getItem(mProductSelectIndex), lLDepartureDateDiv.isShown());
            }else {
                if (mKillAdapter != null && !mKillAdapter.isEmpty()) {
                    onDealTitleClick.onClickRoomPlus(getBuyNum(), mKillAdapter.getItem(mKillProductIndex), lLDepartureDateDiv.isShown());
                }
            }
        }
    }

    /**
     * mStock is the stock of the selected product or day. mLimit is the per-order limit, where 0
     * means no limit. currentStock is what stays after the current count and moves opposite to it.
     */
    private int mStock = 0, currentStock = 0, mLimit = 0;

    /**
     * Lowers the buy count, but not below 1, and is blocked until a day is picked when the
     * departure row is shown. With rooms, the room count is reset to the minimum ceil(count /
     * room_type): type 2 with count 3 gives 2 rooms, count 4 also gives 2. The total is reset to
     * the price for that minimum, so extra rooms chosen earlier are dropped.
     */
    private void minusNum(int num) {
        //must select date
        if (getDateDivIsShown()&&TextUtils.isEmpty(getDepartureDateTxt())) {
            showToast(R.string.toast_select_departure_date);
        } else {
            if (num > 1) {
                num--;
                currentStock ++;
            } else {
                // At count 1 only the toast shows. The count stays 1, but the room refresh below
                // still runs.
                showToast(R.string.toast_buy_num_no_zero);
            }
            mTvNum.setText(num + "");
            if (hasRoomPrice){
                String singleRoomPrice="0";
                // In date mode the room type and price come from the picked day; otherwise they
                // come from the selected product row.
                if (needSelectDate && data != null && data.getRoom_type()>0){
                    if (num%data.getRoom_type()!=0) {
                        mRoomNum.setText((num/data.getRoom_type()+1)+"");
                    }else {
                        mRoomNum.setText(num/data.getRoom_type()+"");
                    }
                    singleRoomPrice=DealCommonUtil.getSingleRoomPrice(data.getRoom_type(),num+"",data.getRoom_price());
                }else {
                    Product product=null;
                    if (currentType==0&&mAdapter != null && !mAdapter.isEmpty()) {
                        product = mAdapter.getItem(mProductSelectIndex);
                    }else {
                        if (mKillAdapter != null && !mKillAdapter.isEmpty()) {
                            product = mKillAdapter.getItem(mKillProductIndex);
                        }
                    }
                    if (product!= null&& product.getRoom_type()>0){
                        if (num%product.getRoom_type()!=0 && product != null) {
                            mRoomNum.setText((num/product.getRoom_type()+1)+"");
                        }else {
                            if (product!=null){
                                mRoomNum.setText(num/product.getRoom_type()+"");
                            }
                        }
                        if (product!=null){
                            singleRoomPrice=DealCommonUtil.getSingleRoomPrice(product.getRoom_type(),num+"",product.getRoom_price());
                        }
                    }
                }
                // singleRoomPrice stays "0" when no room type above 0 is found. The price line is
                // then hidden.
                byNumSinglePrice=Double.parseDouble(singleRoomPrice);
                TotalRoomSinglePrice=byNumSinglePrice;
                if (byNumSinglePrice>0){
                    room_tvSurplusNum.setVisibility(View.VISIBLE);
                    room_tvSurplusNum.setText(mActivity.getResources().getString(R.string.fmt_stock_single_room2, singleRoomPrice));
                }else {
                    room_tvSurplusNum.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Raises the count while it is below mStock and, when mLimit is not 0, below mLimit. With
     * stock 5 and limit 3, count 3 shows the limit toast and stays 3. With stock 2 and no limit,
     * count 2 shows the stock toast. The room refresh matches minusNum.
     */
    private void plusNum(int num) {
        if (getDateDivIsShown()&&TextUtils.isEmpty(getDepartureDateTxt())) {
            showToast(R.string.toast_select_departure_date);
        } else {
            if (mLimit == 0) {
                if (num < mStock) {
                    num++;
                    currentStock --;
                } else {
                    showToast(mTvNum.getResources().getString(R.string.fmt_surplus_can_buy, mStock));
                }
            } else {
                if (num < mStock) {
                    if (num < mLimit) {
                        num++;
                        currentStock--;
                    } else {
                        showToast(mTvNum.getResources().getString(R.string.fmt_more_than_limit, mLimit));
                    }
                } else {
                    showToast(mTvNum.getResources().getString(R.string.fmt_surplus_can_buy, mStock));
                }
            }
            mTvNum.setText(num + "");
            if (hasRoomPrice){
                String singleRoomPrice="0";
                if (needSelectDate && data != null && data.getRoom_type()>0){
                    if (num%data.getRoom_type()!=0) {
                        mRoomNum.setText((num/data.getRoom_type()+1)+"");
                    }else {
                        mRoomNum.setText(num/data.getRoom_type()+"");
                    }
                    singleRoomPrice=DealCommonUtil.getSingleRoomPrice(data.getRoom_type(),num+"",data.getRoom_price());
                }else {
                    Product product=null;
                    if (currentType==0&&mAdapter != null && !mAdapter.isEmpty()) {
                        product = mAdapter.getItem(mProductSelectIndex);
                    }else {
                        if (mKillAdapter != null && !mKillAdapter.isEmpty()) {
                            product = mKillAdapter.getItem(mKillProductIndex);
                        }
                    }
                    if (product!= null&& product.getRoom_type()>0){
                        if (num%product.getRoom_type()!=0 && product != null) {
                            mRoomNum.setText((num/product.getRoom_type()+1)+"");
                        }else {
                            if (product!=null){
                                mRoomNum.setText(num/product.getRoom_type()+"");
                            }
                        }
                        if (product!=null){
                            singleRoomPrice=DealCommonUtil.getSingleRoomPrice(product.getRoom_type(),num+"",product.getRoom_price());
                        }
                    }
                }
                byNumSinglePrice=Double.parseDouble(singleRoomPrice);
                TotalRoomSinglePrice=byNumSinglePrice;
                if (byNumSinglePrice>0){
                    room_tvSurplusNum.setVisibility(View.VISIBLE);
                    room_tvSurplusNum.setText(mActivity.getResources().getString(R.string.fmt_stock_single_room2, singleRoomPrice));
                }else {
                    room_tvSurplusNum.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * byNumSinglePrice is the room price for the current count at the minimum room number.
     * TotalRoomSinglePrice adds the surcharge for rooms above that minimum. Both are boxed and
     * stay null until setDefault or invalidateInitBuyValues assigns them.
     */
    Double byNumSinglePrice;
    Double TotalRoomSinglePrice;

    /**
     * Lowers the room count, but not below ceil(count / room_type). Count 5 with type 2 has a
     * minimum of 3, so pressing minus at 3 rooms keeps 3 and shows the minimum toast. At 0 rooms
     * the minimum stays 0 and the lower-limit toast shows.
     */
    private void roomMinusNum(int num) {
        if (getDateDivIsShown()&&TextUtils.isEmpty(getDepartureDateTxt())) {
            showToast(R.string.toast_select_departure_date);
        }else {
            int roomMinNum=0;
            if (num >= 1) {
                roomMinNum=getRoomMinNum();
                if (num - 1 < roomMinNum){
                    num=roomMinNum;
                    showToast("最小房间数应为"+roomMinNum);
                }else {
                    num--;
                }
            }else {
                showToast("已到最小值");
            }
            mRoomNum.setText(num + "");
            // The total is rebuilt from the distance between the room count and the minimum, so it
            // stays consistent in both directions.
            setTotalRoomSinglePriceData(num,roomMinNum);
            if (TotalRoomSinglePrice>0){
                room_tvSurplusNum.setVisibility(View.VISIBLE);
                room_tvSurplusNum.setText(mActivity.getResources().getString(R.string.fmt_stock_single_room2, DealCommonUtil.formatPrice(TotalRoomSinglePrice)));
            }else {
                room_tvSurplusNum.setVisibility(View.GONE);
            }

        }
    }

    private Activity mActivity;

    /**
     * The total room price for the order, as last computed by the count or room handlers.
     */
    public Double getTotalRoomSinglePrice(){
        return  TotalRoomSinglePrice;
    }

    /**
     * Raises the room count up to the buy count, at most one person per room. With 3 people and 3
     * rooms, the toast shows and the count stays 3.
     */
    private void roomPlusNum(int num) {
        if (getDateDivIsShown()&&TextUtils.isEmpty(getDepartureDateTxt())) {
            showToast(R.string.toast_select_departure_date);
        } else {
           int roomMinNum=getRoomMinNum();
            if (num < getBuyNum()) {
                num++;
            } else {
                showToast("房间数不能超过出行人数");
            }
            mRoomNum.setText(num + "");
            setTotalRoomSinglePriceData(num,roomMinNum);
            if (TotalRoomSinglePrice>0){
                room_tvSurplusNum.setVisibility(View.VISIBLE);
                room_tvSurplusNum.setText(mActivity.getResources().getString(R.string.fmt_stock_single_room2, DealCommonUtil.formatPrice(TotalRoomSinglePrice)));
            }else {
                room_tvSurplusNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Smallest room count for the buy count: the integer quotient plus one when there is a
     * remainder. Count 7 with type 3 gives 2 + 1 = 3; count 6 gives 2. It is 0 when no room type
     * above 0 applies.
     */
    private int getRoomMinNum(){
        int roomMinNum=0;
        if (needSelectDate && data != null && data.getRoom_type()>0) {
            if (getBuyNum() % data.getRoom_type() != 0) {
                roomMinNum = getBuyNum() / data.getRoom_type() + 1;
            } else {
                roomMinNum = getBuyNum() / data.getRoom_type();
            }
        }else {
            Product product=null;
            if (currentType==0&&mAdapter != null && !mAdapter.isEmpty()) {
                product = mAdapter.getItem(mProductSelectIndex);
            }else {
                if (mKillAdapter != null && !mKillAdapter.isEmpty()) {
                    product = mKillAdapter.getItem(mKillProductIndex);
                }
            }
            if (product!= null&& product.getRoom_type()>0){
                if (getBuyNum() % product.getRoom_type() != 0 && product != null) {
                    roomMinNum = getBuyNum() / product.getRoom_type() + 1;
                } else {
                    if (product != null) {
                        roomMinNum = getBuyNum() / product.getRoom_type() ;
                    }
                }
            }
        }
        return  roomMinNum;
    }

    /**
     * The total is byNumSinglePrice plus (rooms - minimum) * room_price * room_type. With a base
     * of 300, room_price 100, type 2, 3 rooms and a minimum of 2, the total is 300 + 1 * 100 * 2 =
     * 500. In date mode this reads data, which must already be set.
     */
    private void setTotalRoomSinglePriceData(int num,int roomMinNum){
        if (needSelectDate){
            TotalRoomSinglePrice=byNumSinglePrice+(num-roomMinNum)*Double.parseDouble(data.getRoom_price())*data.getRoom_type();
        }else {
            Product product=null;
            if (currentType==0&&mAdapter != null && !mAdapter.isEmpty()) {
                product = mAdapter.getItem(mProductSelectIndex);
            }else {
                if (mKillAdapter != null && !mKillAdapter.isEmpty()) {
                    product = mKillAdapter.getItem(mKillProductIndex);
                }
            }
            if (product!=null){
                TotalRoomSinglePrice=byNumSinglePrice+(num-roomMinNum)*Double.parseDouble(product.getRoom_price())*product.getRoom_type();
            }
        }
        // The total goes through BigDecimal from its decimal string and is stored back as a
        // double.
        BigDecimal add1 = new BigDecimal(Double.toString(TotalRoomSinglePrice));
        TotalRoomSinglePrice=add1.doubleValue();
    }

    /**
     * Shows the loading row and reserves three rows of calendar height. Each cell is screen width
     * / 7 wide and 1.2 times that high, so a 1080 px screen gives 154.28 px, 185 px rows and a 555
     * px minimum. The calendar holder is made INVISIBLE, not GONE, so the space stays. Nothing
     * happens once the activity is finishing.
     */
    public void showDepartDateLoading() {
        if (getActivity().isFinishing()) {
            return;
        }
        // isShown guards against clearing the pages twice. It is also false while a parent is
        // hidden, and then the reset runs again.
        if (!llGetDepartDateLoading.isShown()) {
            llGetDepartDateLoading.setVisibility(View.VISIBLE);
            llCalendarsDiv.removeAllViews();
            float itemWidth = (float) DeviceUtil.getScreenWidth() / 7;
            int itemHeight = (int) (itemWidth * 1.2);
            int viewPagerHeight = itemHeight * 3;
            llCalendarsDiv.setMinimumHeight(viewPagerHeight);
            llCalendarsDiv.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Hides the loading row if it is visible. Like showDepartDateLoading, it does nothing while
     * the activity is finishing.
     */
    public void goneDepartDateLoading() {
        if (getActivity().isFinishing()) {
            return;
        }
        if (llGetDepartDateLoading.isShown()) {
            llGetDepartDateLoading.setVisibility(View.GONE);
        }

    }

    /**
     * 设置产品日历
     * @param listData
     * @throws NumberFormatException
     * @throws ParseException
     */

    public void setCalendarLayout(List<DepartureDate> listData) throws NumberFormatException, ParseException {
        // Builds one CustomCalendar page per month in a ViewPager and opens on the first month
        // with stock. Cells are (screen width - 10dp) / 7 wide and 1.2 times as high, and the
        // pager is 7 rows plus 64dp tall. A non-numeric year or month makes Integer.parseInt throw
        // out of this method.
        llCalendarsDiv.setVisibility(View.VISIBLE);
        llCalendarsDiv.removeAllViews();
        final ViewPager viewPager = new ViewPager(getActivity());
        List<View> list = new ArrayList<View>();
        final DateViewPagerAdapter adapter = new DateViewPagerAdapter();
        //计算宽高
        float itemWidth = (float) (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(10)) / 7;
        int itemHeight = (int) (itemWidth * 1.2);
        int viewPagerHeight = itemHeight * 7+DensityUtil.dip2px(64);
        viewPager.setMinimumHeight(viewPagerHeight);
        viewPager.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewPagerHeight);
        viewPager.setLayoutParams(params);
        viewPager.setPadding(5, 0, 5, 0);
        int has_stock = 0;
        boolean isHasStock = false;
        // has_stock keeps the first month that has stock. It stays 0 when no month has any, so the
        // pager opens on the first month.
        for (int i = 0; i < listData.size(); i++) {
            final DepartureDate data = listData.get(i);
            if (!isHasStock && data.isHas_stock()) {
                has_stock = i;
                isHasStock = true;
            }
            CustomCalendar dayView = getCustomCalendarView(data, (int) itemWidth, itemHeight, i, listData.size());

            // The arrows inside each page move the shared pager one step, clamped to the first and
            // last page.
            dayView.setOnWidgetViewClickListener(new CustomCalendar.OnWidgetViewClickListener() {
                @Override
                public void onWidgetViewClick(View v) {
                    if (v.getId() == R.id.preMonth) {
                        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                            int current = viewPager.getCurrentItem();
                            if (current - 1 <= 0) {
                                viewPager.setCurrentItem(0);
                            } else {
                                viewPager.setCurrentItem(current - 1);
                            }
                        }
                    } else if (v.getId() == R.id.nextMonth) {
                        if (adapter != null && adapter.getData() != null && adapter.getCount() > 0) {
                            int current = viewPager.getCurrentItem();
                            if (current + 1 >= adapter.getCount()) {
                                viewPager.setCurrentItem(adapter.getCount() - 1);
                            } else {
                                viewPager.setCurrentItem(current + 1);
                            }
                        }
                    }
                }
            });
            list.add(dayView);
        }
        // The pager is attached only when at least one month page was built. An empty list leaves
        // the holder visible but empty.
        if (!CollectionUtil.isEmpty(list) && list.size() > 0) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(has_stock);
            llCalendarsDiv.addView(viewPager);
        }

    }

    /** 设置产品日历
     * setPriceDateViewPager
     * @param listData
     */
    private void setPriceDateViewPager(List<DepartureDate> listData) {
        // A grid-based calendar with one GridView page per month and a shared header. The header
        // arrows are enabled or disabled to match the current page.
        int firstHasStockPosition = 0;
        final List<GridView> list = new ArrayList<GridView>();
        for (int i = 0; i < CollectionUtil.size(listData); i++) {
            GridView gridView = getItemGridView();
            final DepartureDate departreDate = listData.get(i);
            if (firstHasStockPosition == 0 && departreDate.isHas_stock()) {
                firstHasStockPosition = i;
            }
            final PriceDateGridViewAdapter adapter = new PriceDateGridViewAdapter(departreDate);
            adapter.setData(departreDate.getCategory());
            // Only one cell stays selected across all months. The previous adapter's cell is unset
            // and redrawn before the new adapter and position are stored.
            adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
                @Override
                public void onItemViewClick(int position, View clickView) {
                    if (mLastSelectedAdapter != null) {
                        mLastSelectedAdapter.getItem(mLastSelectedPosition).setIsSelected(
                                false);
                        mLastSelectedAdapter.notifyDataSetChanged();
                    }
                    mLastSelectedAdapter = adapter;
                    mLastSelectedPosition = position;
                    callbackOnItemClick(adapter.getItem(position));
                }
            });
            gridView.setAdapter(adapter);
            list.add(gridView);
        }

        if (CollectionUtil.size(list) > 0) {
            final ExViewPager viewPager = new ExViewPager(getActivity());
            viewPager.setBackgroundColor(Color.WHITE);
            // Pager height is six rows of the measured cell height, five 3dp gaps between rows,
            // and one more 3dp.
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                    getGridViewItemHeight() * 6 + DP_1_PX * 3 * 5 + DP_1_PX * 3));
            viewPager.setPadding(5, 0, 5, 0);
            mPriceDateHeader = initPriceDateHeader(viewPager, listData);

            PriceDateViewPagerAadpter pagerAadpter = new PriceDateViewPagerAadpter();
            pagerAadpter.setData(list);
            // With a single page both arrows are disabled. When the pager starts on page 0, only
            // the left arrow is disabled.
            if (pagerAadpter.getCount() == 1) {
                mIvPreMonth.setClickable(false);
                mIvPreMonth.setImageResource(R.drawable.ic_arrow_left_disable);
                mIvNextMonth.setClickable(false);
                mIvNextMonth.setImageResource(R.drawable.ic_arrow_right_disable);
            } else if (firstHasStockPosition == 0) {
                mIvPreMonth.setClickable(false);
                mIvPreMonth.setImageResource(R.drawable.ic_arrow_left_disable);
            }

            viewPager.setAdapter(pagerAadpter);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The left arrow is enabled on any page after the first, the right arrow while
                    // pages remain after the current one. The header takes its month text from the
                    // page's adapter.
                    if (position > 0 && viewPager.getAdapter().getCount() > position) {
                        mIvPreMonth.setClickable(true);
                        mIvPreMonth.setImageResource(R.drawable.selector_ic_pre_day_action_bar);
                    } else {
                        mIvPreMonth.setClickable(false);
                        mIvPreMonth.setImageResource(R.drawable.ic_arrow_left_disable);
                    }
                    if (viewPager.getAdapter().getCount() - position > 1) {
                        mIvNextMonth.setClickable(true);
                        mIvNextMonth.setImageResource(R.drawable.selector_ic_next_day_action_bar);
                    } else {
                        mIvNextMonth.setClickable(false);
                        mIvNextMonth.setImageResource(R.drawable.ic_arrow_right_disable);
                    }
                    mTvYearMonth.setText(((PriceDateGridViewAdapter) list.get(position).getAdapter())
                            .getCurrentYearMonth());
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
            viewPager.setCurrentItem(firstHasStockPosition);

            llCalendarsDiv.addView(mPriceDateHeader);
            llCalendarsDiv.addView(viewPager);
        }
    }

    /**
     * Inflates one cell and measures it with unspecified size (0, 0) to get its natural height. A
     * new cell is inflated on every call.
     */
    private int getGridViewItemHeight() {
        View view = ViewUtil.inflateLayout(R.layout.item_deal_order_date_price, null);
        view.measure(0, 0);
        LogMgr.w("getGridViewItemHeight", "" + view.getMeasuredHeight());
        return view.getMeasuredHeight();
    }

    /**
     * Returns the stored page view for the position, or null when there is no data.
     */
    class DateViewPagerAdapter extends ExPagerAdapter<View> {
        @Override
        protected View getItem(ViewGroup container, int position) {
            if (!CollectionUtil.isEmpty(getData()) && getData().size() > 0) {
                return getItem(position);
            } else {
                return null;
            }
        }
    }

    /**
     * The title reads listData.get(0), so the list must be non-empty. setPriceDateViewPager only
     * calls this after building at least one page. The arrows step the pager by one, and ViewPager
     * clamps out-of-range items.
     */
    private View initPriceDateHeader(final ViewPager viewPager, List<DepartureDate> listData) {
        mPriceDateHeader = ViewUtil.inflateLayout(R.layout.item_deal_departure_date_select_group, null);
        mPriceDateHeader.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ViewPager.LayoutParams.WRAP_CONTENT));
        mTvYearMonth = (TextView) mPriceDateHeader.findViewById(R.id.tvYearMonth);
        mIvPreMonth = (ImageView) mPriceDateHeader.findViewById(R.id.preMonth);
        mIvNextMonth = (ImageView) mPriceDateHeader.findViewById(R.id.nextMonth);
        mTvYearMonth.setText(listData.get(0).getYear() + "年" + listData.get(0).getMonth() + "月");
        mIvPreMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                NBSEventTrace.onClickEvent(arg0);
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

            }
        });
        mIvNextMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                NBSEventTrace.onClickEvent(arg0);
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
        mPriceDateHeader.setPadding(5, 0, 5, 0);
        return mPriceDateHeader;
    }

    /**
     * The last selected grid adapter and cell, so the next tap can clear it.
     */
    private PriceDateGridViewAdapter mLastSelectedAdapter;
    private int mLastSelectedPosition;
    private View mPriceDateHeader;
    private ImageView mIvPreMonth, mIvNextMonth;
    private TextView mTvYearMonth;

    /**
     * Seven columns, one per weekday, with 3dp gaps. The height follows the same six-row formula
     * as the pager.
     */
    private GridView getItemGridView() {
        GridView gridView = new GridView(getActivity());
        gridView.setGravity(Gravity.CENTER);
        gridView.setNumColumns(7);
        gridView.setHorizontalSpacing(DP_1_PX * 3);
        gridView.setVerticalSpacing(DP_1_PX * 3);
        gridView.setBackgroundColor(Color.TRANSPARENT);
        gridView.setPadding(DP_1_PX * 3, 0, DP_1_PX * 3, 0);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                getGridViewItemHeight() * 6 + DP_1_PX * 3 * 5 + DP_1_PX * 3));
        LogMgr.w("GridViewGridViewGridView", gridView.getHeight() + "==param.height===" + gridView.getLayoutParams().height);
        return gridView;
    }

    //设置团期日历样式
    private CustomCalendar getCustomCalendarView(DepartureDate data, int width, int height, int currentPage, int count) {
        // Only on-sale days with a cid that is neither empty nor "0" react to a tap. The touched
        // state of the previously tapped cell, in any month, is cleared before the new cell is
        // stored and forwarded.
        final CustomCalendar calendarView = new CustomCalendar(getActivity(), width, height, currentPage, count);
        calendarView.setCalendarDate(data.getCategory(), Integer.parseInt(data.getYear()), Integer.parseInt(data.getMonth()));
        calendarView.setDelegate(new CustomControlDelegate() {
            @Override
            public void customControlOnAction(Object contorl, Object actionTypeEnum) {
                CustomCalendar.ACTION actionEnum = (CustomCalendar.ACTION) actionTypeEnum;
                DayCellForCustomCalendar dayCell = (DayCellForCustomCalendar) contorl;
                if (actionEnum == CustomCalendar.ACTION.ACTION_DAY_CLICK) {
                    DepartureDateCategory data = dayCell.getCategory();
                    if (data.getBuy_status() == DepartureDateCategory.BuyStatusTagEnum.BUY_STATUS_ONSALE && !TextUtils.isEmpty(data.getCid()) && !data.getCid().equals("0")) {
                        if (lastview != null && dayCell != lastview) {
                            lastview.setbTouchedDown(false);
                            lastview.invalidate();
                        }
                        lastview = dayCell;
                        callbackOnItemClick(data);
                    }
                }
            }
        });
        return calendarView;
    }

    /**
     * Repeats the on-sale and cid check, so the grid path is filtered the same way as the calendar
     * cells.
     */
    private void callbackOnItemClick(DepartureDateCategory data) {
        if (data.getBuy_status() == DepartureDateCategory.BuyStatusTagEnum.BUY_STATUS_ONSALE && !TextUtils.isEmpty(data.getCid()) && !data.getCid().equals("0")) {
            selectDepartureDate(data);
        }
    }

    private DayCellForCustomCalendar lastview;

    /**
     * Copies the tapped day into a new ProductCategoryIntentData. The stock is parsed from a
     * string, so a non-numeric stock throws. invalidateInitBuyValues runs before the listener, so
     * the widget's count, stock and room state are already updated when the listener reads them.
     */
    private void selectDepartureDate(DepartureDateCategory category) {
        ProductCategoryIntentData data = new ProductCategoryIntentData();
        data.setYear(category.getYearShow());
        data.setMonth(category.getMonthShow());
        data.setCid(category.getCid());
        data.setPrice(category.getPrice());
        data.setStock(Integer.parseInt(category.getStock()));
        data.setDate(category.getDate());
        data.setDays(category.getDays());
        data.setBuyLimit(category.getBuy_limit());
        data.setRoom_price(category.getRoom_price());
        data.setRoom_type(category.getRoom_type());

        invalidateInitBuyValues(data);
        onDealTitleClick.updateDepartDate(data);
    }

    /**
     * The widget handles the buttons and wifi fields itself, while each list gets its own row
     * listener.
     */
    private void setListener() {
        ib_minus.setOnClickListener(this);
        ib_plus.setOnClickListener(this);
        room_minus.setOnClickListener(this);
        room_plus.setOnClickListener(this);
        getWifiText.setOnClickListener(this);
        getWifiTime.setOnClickListener(this);
        returnWifiText.setOnClickListener(this);
        returnWifiTime.setOnClickListener(this);

        mLlvProduct.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps on the selected row or on a row with stock 0 are ignored. Otherwise the
                // highlight is cleared in both lists, so only one row across them stays marked.
                if (currentProductPosition != position && mAdapter.getItem(position).getStock() != 0) {
                    // update vs selected
                    if (mAdapter != null && mAdapter.getCount() > 0) {
                        for (int i = 0; i < mLlvProduct.getChildCount(); i++) {
                            View vs = mLlvProduct.getChildAt(i);
                            vs.setSelected(false);
                            vs.findViewById(R.id.product_select).setVisibility(View.GONE);
                        }
                    }
                    if (mKillAdapter != null && mKillAdapter.getCount() > 0) {
                        for (int i = 0; i < mLlvSecondKillProduct.getChildCount(); i++) {
                            View vs = mLlvSecondKillProduct.getChildAt(i);
                            vs.setSelected(false);
                            // Second-kill rows are repainted as they are cleared: tappable rows in
                            // the darker gray, others in the lighter gray.
                            if (mKillAdapter.getItem(i).isClick()) {
                                ((TextView) vs.findViewById(R.id.tvTitle)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));
                                ((TextView) vs.findViewById(R.id.tvPrice)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));
                            } else {
                                ((TextView) vs.findViewById(R.id.tvTitle)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_40));
                                ((TextView) vs.findViewById(R.id.tvPrice)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_40));
                            }
                            vs.findViewById(R.id.product_select).setVisibility(View.GONE);
                        }
                    }
                    // The new row is highlighted after the clearing. updateSelected runs before
                    // the listener, so isSingleWifi and the other fields already describe the new
                    // product.
                    View view = mLlvProduct.getChildAt(position);
                    view.setSelected(true);
                    view.findViewById(R.id.product_select).setVisibility(View.VISIBLE);
                    updateSelected(position, 0);
                    onDealTitleClick.onClickProduct(mAdapter.getItem(position), isSingleWifi, false);
                }
            }
        });
        // 二次抢购
        mLlvSecondKillProduct.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A second-kill row also needs isClick() to be true to react.
                if (mKillAdapter.getItem(position).isClick() && currentKillProductPosition != position && mKillAdapter.getItem(position).getStock() != 0) {
                    if (mAdapter != null && mAdapter.getCount() > 0) {
                        for (int i = 0; i < mLlvProduct.getChildCount(); i++) {
                            View vs = mLlvProduct.getChildAt(i);
                            vs.setSelected(false);
                            vs.findViewById(R.id.product_select).setVisibility(View.GONE);
                        }
                    }
                    for (int i = 0; i < mLlvSecondKillProduct.getChildCount(); i++) {
                        View vs = mLlvSecondKillProduct.getChildAt(i);
                        vs.setSelected(false);
                        if (mKillAdapter.getItem(i).isClick()) {
                            ((TextView) vs.findViewById(R.id.tvTitle)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));
                            ((TextView) vs.findViewById(R.id.tvPrice)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));
                        } else {
                            ((TextView) vs.findViewById(R.id.tvTitle)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_40));
                            ((TextView) vs.findViewById(R.id.tvPrice)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_40));
                        }
                        vs.findViewById(R.id.product_select).setVisibility(View.GONE);
                    }
                    // update vs selected
                    View view = mLlvSecondKillProduct.getChildAt(position);
                    view.setSelected(true);
                    ((TextView) view.findViewById(R.id.tvTitle)).setTextColor(getActivity().getResources().getColor(R.color.ql_deal_price_red));
                    ((TextView) view.findViewById(R.id.tvPrice)).setTextColor(getActivity().getResources().getColor(R.color.ql_deal_price_red));
                    view.findViewById(R.id.product_select).setVisibility(View.VISIBLE);
                    updateSelected(position, 1);
                    onDealTitleClick.onClickKillProduct(mKillAdapter.getItem(position), isSingleWifi);
                }
            }
        });
    }

    /**
     * wifi 实例化pop窗口
     *
     * @param wifipopWindow
     * @return
     */
    private WifiTimeListDialog initPopWin(WifiTimeListDialog wifipopWindow) {
        // The parameter is overwritten, so a new dialog is always returned. The click listener is
        // shared by both time lists and uses currentTimeDialog to pick which text and id to
        // update. The day count is recomputed after each pick.
        wifipopWindow = new WifiTimeListDialog(getActivity());
        wifipopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WifiGetTime time = (WifiGetTime) parent.getAdapter().getItem(position);
                if (currentTimeDialog == 1 && time != null && wifiGetTimeDialog != null) {
                    currentGetWifiTimeId = time.getId();
                    getWifiTime.setText(time.getDate());
                    wifiGetTimeDialog.dismiss();
                } else if (currentTimeDialog == 0 && time != null && wifiReturnTimeDialog != null) {
                    currentReturnWifiTimeId = time.getId();
                    returnWifiTime.setText(time.getDate());
                    wifiReturnTimeDialog.dismiss();
                }
                updateUseWifiDay();
            }
        });
        return wifipopWindow;
    }

    /**
     * Recomputes the wifi usage days, only when both dates are set. The count starts at
     * TimeUtil.compareDate's result plus one; a result of 3 gives 4 days. Picking up at or after
     * the product's free pickup slot removes a day, and returning before its free return slot
     * removes another, each only while more than one day remains.
     */
    private void updateUseWifiDay() {
        String wifiGetDay = getWifiText.getText().toString();
        String wifuReturnDay = returnWifiText.getText().toString();
        String wifiGetTime = getWifiTime.getText().toString();
        String wifiReturnTime = returnWifiTime.getText().toString();
        int currentDay = 0;
        Product product = null;
        // 两个日期都存在
        if (!TextUtil.isEmpty(wifiGetDay) && !TextUtil.isEmpty(wifuReturnDay)) {
            try {
                // If compareDate throws, currentDay stays 0, and that 0 is shown and sent below.
                currentDay = TimeUtil.compareDate(wifiGetDay, wifuReturnDay, 0) + 1;
            } catch (Exception e) {
                wifiUseDay.setText("0");
            }
            // The normal selection wins when both indexes are set. After updateSelected only one
            // is set.
            if (mProductSelectIndex != -1 && mAdapter != null && !mAdapter.isEmpty()) {
                product = mAdapter.getItem(mProductSelectIndex);
            } else if (mKillProductIndex != -1 && mKillAdapter != null && !mKillAdapter.isEmpty()) {
                product = mKillAdapter.getItem(mKillProductIndex);
            }
            // 当前活动含有免费时间
            // 免费时间跨天限制
            // 用户选择当天取,且选择的时间大于免费时间
            if (product != null && product.getWifi_free_get_time() > 0 && !TextUtil.isEmpty(wifiGetTime) && currentGetWifiTimeId > -1 && currentGetWifiTimeId >= product.getWifi_free_get_time() && currentDay > 1) {
                currentDay--;
            }
            // 当前活动含有免费时间
            // 免费时间跨天限制
            // 用户选择当前还,且选择的时间小于免费时间
            if (product != null && product.getWifi_free_back_time() > 0 && !TextUtil.isEmpty(wifiReturnTime) && currentReturnWifiTimeId > -1 && currentReturnWifiTimeId <= product.getWifi_free_back_time() - 1 && currentDay > 1) {
                currentDay--;
            }
            // For a same-day rental the return slot must be later than the pickup slot. With a
            // free return time, an equal slot is allowed; otherwise it must be strictly later. A
            // bad order shows a toast and sets the count to 0.
            if (product.getWifi_free_back_time() > 0) {
                // 当天日期时间选择都存在的时候
                // 还设备时间应该晚于取设备时间
                if (currentDay == 1 && currentGetWifiTimeId >= 0 && currentReturnWifiTimeId >= 0) {
                    if (currentReturnWifiTimeId < currentGetWifiTimeId) {
                        ToastUtil.showToast("还设备时间 应晚于 取设备时间");
                        currentDay = 0;
                    }
                }
            } else {
                if (currentDay == 1 && currentGetWifiTimeId >= 0 && currentReturnWifiTimeId >= 0) {
                    if (currentReturnWifiTimeId <= currentGetWifiTimeId) {
                        ToastUtil.showToast("还设备时间 应晚于 取设备时间");
                        currentDay = 0;
                    }
                }
            }
            // The count is shown and sent to the listener, which gets the product for the price.
            wifiUseDay.setText("" + currentDay);
            onDealTitleClick.updateWifiPrice(product, currentDay);
        }
    }

    /**
     * True while the selected product or day has a positive room price. It enables the room
     * refresh in the count handlers.
     */
    public boolean hasRoomPrice=false;
    public boolean needSelectDate = false;
    /**
     * True for a single-day wifi product. It is passed to the listener on product selection.
     */
    public boolean isSingleWifi = false;

    /**
     * 创建取/还设备日期选择对话框，创建失败时返回传入的对话框
     */
    private DatePickerDialog getCaDayDialog(DatePickerDialog DayDialog) {
        // The initial date comes from year, monthOfYear and dayOfMonth set by initCalendar. The
        // date listener is null because setCalenDayDialog replaces the positive button. Any
        // failure is swallowed, and the passed-in dialog (null in callers) is returned, which
        // onClick checks.
        try {
            DayDialog = new DatePickerDialog(
                    new ContextThemeWrapper(mActivity, android.R.style.Theme_Holo_Light_Dialog),
                    null,
                    year,
                    monthOfYear,
                    dayOfMonth

            );
            setCalenDayDialog(DayDialog);
        } catch (Exception e) {
        } catch (Throwable throwable) {
        }
        return DayDialog;
    }

    private void setCalenDayDialog(final DatePickerDialog dayDialog) {

        // The confirm button builds a zero-padded yyyy-MM-dd string. Month index 2 becomes 3 and
        // is padded to 03, day 5 becomes 05. The string has the format that onClick parses for the
        // min and max dates.
        dayDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = dayDialog.getDatePicker();
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();
                month += 1;
                String selDay;
                String selMonth;
                if (day < 10){
                    selDay = "0"+day;
                }else {
                    selDay = ""+day;
                }
                if (month < 10){
                    selMonth = "0"+month;
                }else {
                    selMonth = ""+month;
                }
                String date = year + "-" + selMonth + "-" + selDay;
                // currentCaDialog, set when the picker opened, decides whether the pickup or the
                // return field is filled. The day count is refreshed afterwards.
                if (currentCaDialog == 1) {
                    getWifiText.setText("" + date);
                    getWifiDayDialog.cancel();
                } else {
                    returnWifiText.setText("" + date);
                    returnWifiDayDialog.cancel();
                }
                updateUseWifiDay();
            }
        });
        dayDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dayDialog.cancel();
            }
        });
    }

    /**
     * 修改订单提交信息
     */
    public SubmitOrderInfo setWifiDate(SubmitOrderInfo orderProducts) {
        // Copies the wifi dates, the day count and the chosen times into the order and returns the
        // same object. A day count that is not an integer becomes 1. Times are copied only when
        // their slot id is above -1, and updateSelected resets the ids to 0, so times are normally
        // sent once a product is selected.
        String wifiGetDay = getWifiText.getText().toString();
        String wifuReturnDay = returnWifiText.getText().toString();
        String wifiGetTime = getWifiTime.getText().toString();
        String wifiReturnTime = returnWifiTime.getText().toString();
        orderProducts.setDatetime_startdate(wifiGetDay);
        orderProducts.setDatetime_enddate(wifuReturnDay);
        try {
            orderProducts.setNum(Integer.parseInt(wifiUseDay.getText().toString()));
        } catch (Exception e) {
            orderProducts.setNum(1);
        }
        if (currentGetWifiTimeId > -1) {
            orderProducts.setDatetime_starttime(wifiGetTime);
        }
        if (currentReturnWifiTimeId > -1) {
            orderProducts.setDatetime_endtime(wifiReturnTime);
        }
        return orderProducts;
    }

    /**
     * 初始化日期选择对话框的默认日期
     */
    private void initCalendar() {
        //  current date plus the booking notice days
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + wifiDays);
        // Month stays zero-based as DatePickerDialog expects; lenient rollover makes year and
        // month follow when the added days cross a month end.
        year = calendar.get(Calendar.YEAR);
        monthOfYear = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Sets the bounds used by plusNum. A limit of 0 means no per-order limit.
     */
    private void updateStockLimitPriceValues(int stock, int limit) {
        mStock = stock;
        mLimit = limit;
    }

    /**
     * The two overloads take a literal string or a string resource id.
     */
    private void showToast(String txt) {
        ToastUtil.showToast(txt);
    }

    private void showToast(int resId) {
        ToastUtil.showToast(resId);
    }

    /**
     * The adapters are null until invalidate receives a non-empty list.
     */
    public ProductAdapter getProductAdapter() {
        return mAdapter;
    }

    public SecondKillAdapter getmKillAdapter() {
        return mKillAdapter;
    }

    /**
     * isShown is true only when the row and all its ancestors are visible and attached, so a
     * hidden parent disables the select-date guard.
     */
    protected boolean getDateDivIsShown() {
        return lLDepartureDateDiv.isShown();
    }
    /**
     * Formatted departure text set by invalidateInitBuyValues and cleared by updateSelected. The
     * count guards test it instead of mTvDate.
     */
    private String tvDateText = "";
    public String getDepartureDateTxt() {
        // Removes the literal "出发" from the formatted date. An empty result means no day has been
        // picked.
        return tvDateText.replace("出发", "");
    }

    public int getBuyNum() {
        // Parses the count text. It throws NumberFormatException if the text is not an integer.
        return Integer.valueOf(mTvNum.getText().toString().trim());
    }

    protected int getRoomNum() {
        // Parses the room count text the same way.
        return Integer.valueOf(mRoomNum.getText().toString().trim());
    }

}
