/*
 * Bottom-anchored dialog that offers ways to consult about a deal: chat with the business,
 * customer service, phone, and a cancel entry. Each of the three contact entries hands the
 * activity, this dialog, the deal and the tapped view to the pay-result callback from
 * OrderService, then cancels the dialog. Because all three share one call, the callback tells them
 * apart by the view it receives.
 */
package com.torbelio.android.order.dialog.detail;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.dialog.base.QaBaseDialog;
import com.torbelio.order.R;

public class DealConsultDialog extends QaBaseDialog {

    private Activity activity;
    private TextView consultBusiness;
    private TextView consultService;
    private TextView consultPhone;
    private TextView consultCancel;
    private DealDetail dealDetail;

    public DealConsultDialog(Activity activity, DealDetail dealDetail) {
        // The window is made edge to edge before the content is set: decor padding is removed,
        // width is full, height fits the content, and the window is pinned to the bottom.
        super(activity, R.style.BottomDialog);
        this.activity = activity;
        this.dealDetail = dealDetail;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.qyorder_dialog_item_consult);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initContentView() {
        consultBusiness = (TextView) findViewById(R.id.order_consult_business);
        consultService = (TextView) findViewById(R.id.order_consult_service);
        consultPhone = (TextView) findViewById(R.id.order_consult_phone);
        consultCancel = (TextView) findViewById(R.id.order_consult_cancel);

        // getSupplier must not return null here. The business entry is hidden when the supplier
        // has no chat uid; its listener is still attached, but a view that is gone cannot be
        // tapped.
        if (TextUtil.isEmpty(dealDetail.getSupplier().getChat_uid())) {
            consultBusiness.setVisibility(View.GONE);
        }

        consultBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel runs after the callback, so the dialog is still showing while the
                // callback handles the tap. Dialog.cancel also fires any cancel listener before it
                // dismisses.
                OrderService.getPayResultCallback().onConsultClick(activity, DealConsultDialog.this, dealDetail, v);
                cancel();
            }
        });
        consultService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderService.getPayResultCallback().onConsultClick(activity, DealConsultDialog.this, dealDetail, v);
                cancel();
            }
        });
        consultPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderService.getPayResultCallback().onConsultClick(activity, DealConsultDialog.this, dealDetail, v);
                cancel();
            }
        });
        consultCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

}
