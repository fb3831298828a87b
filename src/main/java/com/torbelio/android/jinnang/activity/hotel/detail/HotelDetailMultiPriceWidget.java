/*
 * Shows a hotel's check-in and check-out dates, the night count and one clickable row per price
 * supplier. onCreateView inflates and binds the layout. invalidateContentView then toggles the
 * loading indicator, refreshes the dates and rebuilds every supplier row through createItemView.
 * Each row takes its logo and background from the lowercased supplier code and shows either a
 * styled price or a full-room notice. Clicking a row with a price logs two events and opens the
 * booking screen with the supplier's URL. invalidateContentView needs onCreateView to have run
 * first.
 */
package com.torbelio.android.jinnang.activity.hotel.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.editmedia.together.SpannableStringUtils;
import com.torbelio.android.jinnang.activity.hotel.HotelJumpUtils;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailMultiPrice;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.utils.QaFontsUtil;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * 酒店详情 多渠道价格
 */
public class HotelDetailMultiPriceWidget extends ExLayoutWidget {

    @BindView(R.id.llContent)
    LinearLayout   llContent;
    @BindView(R.id.tvStartDate)
    TextView       tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView       tvEndDate;
    @BindView(R.id.tvDays)
    TextView       tvDays;
    @BindView(R.id.llProgressDiv)
    LinearLayout   llProgressDiv;
    @BindView(R.id.progress_bar)
    ProgressBar    progressBar;
    @BindView(R.id.llPrice)
    LinearLayout   llMultiPrice;
    @BindView(R.id.ivEmptyTip)
    ImageView      ivEmptyTip;

    public HotelDetailMultiPriceWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View view =ViewUtil.inflateLayout(R.layout.view_hotel_detail_multi_price);
        // Binding has to follow inflation, because each @BindView id is looked up inside the view
        // just inflated.
        ButterKnife.bind(this,view);
        return  view ;
    }

    public void invalidateContentView(HotelDetailMultiPrice multiPrice) {
        if (multiPrice.isI_loading()) {
            ViewUtil.showView(llProgressDiv);
        } else {
            ViewUtil.goneView(llProgressDiv);
        }
        // 入离时间
        setDate(multiPrice.getI_startDateInMillis(),multiPrice.getI_endDateInMillis());

        List<HotelSubItem.Supplier> suppliers = multiPrice.getFirstHotelSuppliers();
        // Old rows are removed first, so repeated calls replace the rows instead of adding to
        // them; an empty or null list leaves only the empty-tip image.
        llMultiPrice.removeAllViews();
        if(CollectionUtil.isEmpty(suppliers)){
            ViewUtil.showView(ivEmptyTip);
        }else{
             ViewUtil.goneView(ivEmptyTip);
            // Each row is 56dp high, with 14dp side margins and 10dp above it; one params object
            // serves every row because the loop never changes it.
            LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(56));
            int hMargin = DensityUtil.dip2px(14);
            int vMargin = DensityUtil.dip2px(10);
            params.leftMargin =hMargin;
            params.rightMargin =hMargin;
            params.topMargin =vMargin;
            for (int i = 0; i < suppliers.size(); i++) {
                boolean isLowest =false;
                // Only the row at index 0 gets the lowest badge, so the order of the list returned
                // by getFirstHotelSuppliers decides which supplier gets it.
                if(i==0){
                    isLowest =true;
                }
                View itemView =createItemView(suppliers.get(i),isLowest);
                llMultiPrice.addView(itemView,params);
            }
        }
    }

    private void setDate(long startDate, long endDate) {
        SpannableStringBuilder ssb = new SpannableStringUtils.Builder()
                .append(TimeUtil.getFormatMonthDay2(startDate)).setBold().append(" 周")
                .append(TimeUtil.getWeekTip(startDate)).create();
        // Text is set only when the string differs, so repeated calls with the same dates skip the
        // setText call.
        if (!ssb.toString().equals(tvStartDate.getText().toString())) {
            tvStartDate.setText(ssb);
        }
        SpannableStringBuilder ssbEnd = new SpannableStringUtils.Builder().append(TimeUtil.getFormatMonthDay2(endDate)).setBold()
                .append(" 周").append(TimeUtil.getWeekTip(endDate)).create();

        if (!ssbEnd.toString().equals(tvEndDate.getText().toString())) {
            tvEndDate.setText(ssbEnd);
        }
        // A day difference of 3 gives "3晚".
        String daysTip =HotelJumpUtils.getDayDiff(startDate, endDate)+"晚";
        if(!daysTip.equals(tvDays.getText().toString())){
            tvDays.setText(daysTip);
        }
    }

    /**
     * 创建单个渠道价格条目
     *
     */
    private View createItemView(HotelSubItem.Supplier supplierBean,boolean isLowestPrice) {
        // 创建View
        View view =ViewUtil.inflateLayout(R.layout.item_multi_price_for_hotel_detail);
        ConstraintLayout clContent =view.findViewById(R.id.clContent);
        ImageView      ivSupplierImg =view.findViewById(R.id.ivSupplierImg);
        TextView tvSupplierName =view.findViewById(R.id.tvSupplierName);
        TextView tvPrice =view.findViewById(R.id.tvPrice);
        TextView tvLowest =view.findViewById(R.id.tvLowest);
        TextView tvPerDay =view.findViewById(R.id.tvPerDay);
        TextView tvFullRoom =view.findViewById(R.id.tvFullRoom);

        // 0 means no resource was chosen; a supplier code outside the three cases below keeps the
        // layout's default logo and background.
        int logoRes =0 ;
        int bgRes = 0 ;
        String supplierName =supplierBean.getSupplierName();
        // Lowercasing lets a code in any letter case match the lowercase cases below.
        String supplier =supplierBean.getSupplier().toLowerCase() ;

        switch (supplier) {
            case "ctrip":
                logoRes = R.drawable.ic_ctrip;
                bgRes = R.drawable.layer_list_bg_ctrip_price;
                break;
            case "agoda":
                logoRes = R.drawable.ic_agoda;
                bgRes = R.drawable.layer_list_bg_agoda_price;
                break;
            case "booking":
                logoRes = R.drawable.ic_booking;
                bgRes = R.drawable.layer_list_bg_booking_price;
                break;
        }

        if(supplierName !=null){
            tvSupplierName.setText(supplierName);
        }
        if(logoRes!=0){
            ivSupplierImg.setImageResource(logoRes);
        }
        if(bgRes!=0){
            clContent.setBackgroundResource(bgRes);
        }
        // A zero price means no rate, so the price, per-night text and lowest badge are hidden and
        // the full-room notice is shown.
        if(TextUtil.isZero(supplierBean.getPrice())){
            ViewUtil.hideView(tvLowest);
            ViewUtil.hideView(tvPrice);
            ViewUtil.hideView(tvPerDay);
            ViewUtil.showView(tvFullRoom);
        }else{
          ViewUtil.hideView(tvFullRoom);
          ViewUtil.showView(tvPrice);
          ViewUtil.showView(tvPerDay);
          // INVISIBLE, unlike GONE, keeps the badge's space, so rows with and without the badge
          // lay out the same.
          tvLowest.setVisibility(isLowestPrice?View.VISIBLE:View.INVISIBLE);
          // A price of 358 is turned into "358" and shown as "¥ 358 起".
          tvPrice.setText(getPriceSSB(String.valueOf(supplierBean.getPrice()),getActivity()));
        }

        // 点击事件
        view.setOnClickListener(new View.OnClickListener() {
            // The price is checked again at click time on the same supplier object, so zero-price
            // rows do nothing when clicked.
            @Override
            public void onClick(View v) {
                // 如果价格为0 不需要跳转预订
                if(TextUtil.isZero(supplierBean.getPrice())){
                    return ;
                }
                // UM统计
                UmengAgent.onEvent(getActivity(), "hotelDetailChannelClick",supplierBean.getSupplier());
                // Qyer统计
                QyerAgent.onQyEvent("hotelDetailChannelClick", supplierBean.getSupplier());
                BookingHotelActivity.startActivity(getActivity(), supplierBean.getUrl());

            }
        });
        return view;

    }

    /**
     * Builds three spans that share one pattern: the currency sign at size 14 in bold, the price
     * at size 22 in the typeface from getDinTypeface, and the trailing " 起" at size 12 in a
     * different color.
     */
    public SpannableStringBuilder getPriceSSB(String price,Context context){
        return new SpannableStringUtils.Builder()
                .append("¥ ").setFontSize(14,true).setBold().setForegroundColor(Color.parseColor("#FF3E6A"))
                .append(price).setFontSize(22,true).setTypeface(QaFontsUtil.getInstance(context).getDinTypeface()).setForegroundColor(Color.parseColor("#FF3E6A"))
                .append(" 起").setFontSize(12,true).setForegroundColor(Color.parseColor("#66000000"))
                .create();
    }
}
