/*
 * Sets the footer's order button from a DealDetail and a server clock. onCreateView inflates the
 * layout and binds three clickable views, and all three pass taps to
 * callbackWidgetViewClickListener, so the host tells them apart by view id. invalidate stores the
 * server time and then calls setUnBookData or setBookData according to the book type. Each of
 * those compares the current time with the first-pay start time and walks an ordered chain of
 * states to pick the button text and background. onCreateView must run before invalidate, because
 * the view fields are assigned only there.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.DealDetail;

public class DealDetailFooterWidget extends ExLayoutWidget{

    public DealDetailFooterWidget(Activity activity) {
        super(activity);
    }

    private TextView         mDoncactMall;
    private TextView         mBtnOrder;
    TextView mTvCollect;

    /**
     * Server "now" as a string of seconds; while it is empty, getSafeNowTimeStamp uses the device
     * clock instead.
     */
    private String mServerTime = "";

    @Override
    protected View onCreateView(Activity activity, Object... data) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_deal_detail_footer, null);
        initViews(view);
        return view;
    }

    /**
     * nowTime is stored before the redraw because both button methods read it through
     * getSafeNowTimeStamp.
     */
    public void invalidate(DealDetail object, String nowTime) {
        this.mServerTime = nowTime;
        invalidateViews(object);
    }

    private void initViews(View view) {
        mDoncactMall = (TextView) view.findViewById(R.id.concact_mall);
        mDoncactMall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                callbackWidgetViewClickListener(view);
            }
        });

        mBtnOrder = (TextView) view.findViewById(R.id.order_type);
        mBtnOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                callbackWidgetViewClickListener(view);
            }
        });

        mTvCollect = (TextView) view.findViewById(R.id.tvCollect);

        mTvCollect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                callbackWidgetViewClickListener(view);
            }
        });
    }

    /**
     * If the book type matches neither constant, the button keeps its earlier text and background.
     */
    private void invalidateViews(DealDetail dealDetail) {
        if (dealDetail.getBooktype() == DealDetail.BookTypeTagEnum.BOOKTYPE_UNBOOK) {
            setUnBookData(dealDetail);
        } else if (dealDetail.getBooktype() == DealDetail.BookTypeTagEnum.BOOKTYPE_BOOK) {
            setBookData(dealDetail);
        }
    }

    public void setUnBookData(DealDetail dealDetail) {
        // The start time is parsed as seconds and scaled to milliseconds to match
        // getSafeNowTimeStamp. Text that is not a number throws NumberFormatException. Example:
        // now "1000" and start "1600" give 1000000 - 1600000 = -600000, so the early-notify branch
        // is taken.
        long firstpay_start = Long.parseLong(dealDetail.getApp_firstpay_start_time()) * 1000;
        long currentTime = getSafeNowTimeStamp() - firstpay_start;
        // The checks run in order, so an expired deal shows sale-over even before its start time.
        // An order type other than 0 or 1 leaves the button unchanged.
        if(dealDetail != null && dealDetail.is_expired()){
            mBtnOrder.setText(R.string.deal_sale_over);
            mBtnOrder.setBackgroundColor(getActivity().getResources().getColor(R.color.ql_product_type_sale_out));
        }else if ((dealDetail!=null && currentTime < 0) || !dealDetail.is_on_sale()) {
            mBtnOrder.setText(R.string.deal_detail_early_notify);
            mBtnOrder.setBackgroundResource(R.drawable.selector_bg_deal_detail_alerm);
        } else if(dealDetail.getOrder_type() == 1){
            mBtnOrder.setText(R.string.deal_detail_order_byphone);
            mBtnOrder.setBackgroundResource(R.drawable.selector_deal_detail_book);
        }else if(dealDetail.getOrder_type() == 0){
            mBtnOrder.setText(R.string.deal_detail_order_online);
            mBtnOrder.setBackgroundResource(R.drawable.selector_deal_detail_book);
        }
    }

    public void setBookData(DealDetail dealDetail) {
        long firstpay_start = Long.parseLong(dealDetail.getApp_firstpay_start_time()) * 1000;
        long currentTime = getSafeNowTimeStamp() - firstpay_start;
        // This is the same chain as setUnBookData, plus a stock check after the expiry check and
        // before the start-time check. A deal with stock 0 therefore shows sold-out even if it has
        // not started. The final else always shows order-now.
        if(dealDetail != null && dealDetail.is_expired()){
            mBtnOrder.setText(R.string.deal_sale_over);
            mBtnOrder.setBackgroundColor(getActivity().getResources().getColor(R.color.ql_product_type_sale_out));
        }else if (dealDetail!=null && dealDetail.getApp_stock() <= 0) {//售完
            mBtnOrder.setText(R.string.deal_sale_out);
            mBtnOrder.setBackgroundColor(getActivity().getResources().getColor(R.color.ql_product_type_sale_out));
        }else if (dealDetail!=null && currentTime < 0 || !dealDetail.is_on_sale()) {
            mBtnOrder.setText(R.string.deal_detail_early_notify);
            mBtnOrder.setBackgroundResource(R.drawable.selector_bg_deal_detail_alerm);
        } else {
            mBtnOrder.setText(R.string.deal_detail_order_now);
            mBtnOrder.setBackgroundResource(R.drawable.selector_deal_detail_book);
        }
    }
    
    /**
     * Both branches return milliseconds: the stored server seconds times 1000, or
     * System.currentTimeMillis() when no server time was given.
     */
    protected long getSafeNowTimeStamp(){
        if(TextUtil.isEmpty(mServerTime)){
            return System.currentTimeMillis();
        }
        else{
            return Long.parseLong(mServerTime) * 1000;
        }
    }

}
