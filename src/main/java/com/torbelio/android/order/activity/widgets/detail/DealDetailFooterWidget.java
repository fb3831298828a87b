/*
 * Builds the footer of a deal detail screen: a contact button and an order button, both forwarding
 * taps to the inherited click callback, plus a supplier line. invalidate sets the order button's
 * label from the status bean, picks its background from the status code, and shows the supplier
 * name only when one is present.
 */
package com.torbelio.android.order.activity.widgets.detail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;

/**
 * 活动界面 下方俩按钮
 */
public class DealDetailFooterWidget extends ExLayoutWidget {

    /**
     * Codes compared with getOrder_final_status() in invalidate. A switch on String matches by
     * equals, and any code not listed leaves the background unchanged.
     */
    public static final String TYPE_ORDER_SALE_OVER      = "0";//该产品已下线
    public static final String TYPE_ORDER_SALE_OUT       = "1";//该产品已售罄
    public static final String TYPE_ORDER_SALE_NOT_START = "2";//尚未开售
    public static final String TYPE_ORDER_SALE_NOW       = "3";//立即购买
    public static final String TYPE_ORDER_SALE_ONLINE    = "4";//该产品预约

    private View mDoncactMall;
    private TextView mBtnOrder;
    private TextView mTvSupplier;


    public DealDetailFooterWidget(Activity context) {
        super(context);
    }

    @Override
    protected View onCreateView(Activity act, Object... params) {
        // Inflated without a parent, so the layout root's params are not applied until the host
        // attaches the view.
        View convertView = act.getLayoutInflater().inflate(R.layout.qyorder_view_deal_detail_footer, null);
        initViews(convertView);
        return convertView;
    }

    private void initViews(View convertView) {
        mDoncactMall = convertView.findViewById(R.id.concact_mall);
        // Both buttons pass the clicked view, so the listener tells them apart by view id.
        mDoncactMall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callbackWidgetViewClickListener(v);
            }
        });

        mBtnOrder = (TextView) convertView.findViewById(R.id.order_type);
        mBtnOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callbackWidgetViewClickListener(v);
            }
        });
        mTvSupplier = convertView.findViewById(R.id.tvSupplierName);
    }

    public void invalidate(DealDetail.StatusInfoBean statusInfo, DealDetail.SupplierBean supplierBean) {
        if (null == statusInfo) {
            return;
        }

        // The label comes from the bean's status name, while only the code picks the background;
        // for example, code "1" gives the sold-out colour.
        mBtnOrder.setText(statusInfo.getOrder_final_status_name());
        String typeOrder = statusInfo.getOrder_final_status();

        switch (typeOrder) {
            case TYPE_ORDER_SALE_OUT:
            case TYPE_ORDER_SALE_OVER:
                mBtnOrder.setBackgroundColor(getActivity().getResources().getColor(R.color.ql_product_type_sale_out));
                break;
            case TYPE_ORDER_SALE_NOT_START:
                mBtnOrder.setBackgroundResource(R.drawable.qyorder_selector_bg_deal_detail_alerm);
                break;
            case TYPE_ORDER_SALE_NOW:
                mBtnOrder.setBackgroundResource(R.drawable.qyorder_shape_rect_red_radius6);
                break;
            case TYPE_ORDER_SALE_ONLINE://该产品预约
                mBtnOrder.setBackgroundResource(R.drawable.qyorder_selector_deal_detail_book);
                break;

        }
        // Hidden when the supplier bean is missing or its name is empty, so no blank line is
        // shown; otherwise the name fills the formatted string resource.
        if (null != supplierBean && TextUtil.isNotEmpty(supplierBean.getCatename())) {
            mTvSupplier.setVisibility(View.VISIBLE);
            mTvSupplier.setText(mTvSupplier.getResources().getString(R.string.qyorder_supplier_provide,
                    supplierBean.getCatename()));
        } else {
            mTvSupplier.setVisibility(View.GONE);
        }
    }
}
