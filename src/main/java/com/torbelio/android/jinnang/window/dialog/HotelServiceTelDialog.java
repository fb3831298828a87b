/*
 * Shows a themed dialog with a domestic row and an overseas row for service phone numbers. The
 * layout is set in onCreate. initContentView binds the two text views and fills the domestic
 * number from the first supplier. A tap on either row goes to one listener, which receives the
 * text view for that row.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.order.bean.OrderInfoSupplierNew;

import java.util.List;

public class HotelServiceTelDialog extends QaBaseDialog {

    @BindView(R.id.tvDomestic)
    TextView tvDomestic;
    @BindView(R.id.tvOverseas)
    TextView tvOverseas;

    private OnViewClickListener mConfirmViewClickListener;
    private List<OrderInfoSupplierNew> suppliers;

    @OnClick({R.id.rlDomesticDiv, R.id.rlOverseasDiv})
    public void onClick(View view) {
        // Without a listener, taps on either row are ignored and the dialog stays open.
        if (null == mConfirmViewClickListener) {
            return;
        }
        if (view.getId() == R.id.rlDomesticDiv) {
            mConfirmViewClickListener.onViewClick(this, tvDomestic);
        } else if (view.getId() == R.id.rlOverseasDiv) {
            mConfirmViewClickListener.onViewClick(this, tvOverseas);
        }
    }

    public HotelServiceTelDialog(Context context, List<OrderInfoSupplierNew> suppliers) {
        super(context, R.style.ex_theme_dialog);
        this.suppliers = suppliers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_hotel_service_tel);
    }

    @Override
    protected void initContentView() {
        ButterKnife.bind(this);
        // Only the first supplier's tel is shown; when the check fails, tvDomestic keeps whatever
        // text the layout gives it.
        if (CollectionUtil.isNotEmpty(suppliers)) {
            tvDomestic.setText(suppliers.get(0).getTel());
        }
    }

    public void setOnConfirmViewClickListener(OnViewClickListener l) {
        mConfirmViewClickListener = l;
    }

}
