/*
 * Shows one surcharge as a price line and a count line that starts at "x 0"; the owner updates the
 * count with setChargesNumTxt.
 */
package com.torbelio.android.order.activity.widgets.select;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.order.bean.NumSurcharges;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;

public class ExtraChargesWidget extends ExLayoutWidget {
    TextView mTvChargesPrice;
    TextView mTvChargesNum;

    public ExtraChargesWidget(Activity activity, NumSurcharges surcharge) {
        super(activity, surcharge);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View root = LayoutInflater.inflate(activity, R.layout.view_euro_extra_charges);
        // Expects args[0] to be the NumSurcharges given to the constructor; any other first
        // argument fails this cast.
        NumSurcharges surcharge = (NumSurcharges) args[0];
        mTvChargesPrice = (TextView) root.findViewById(R.id.tvChargesPrice);
        mTvChargesNum = (TextView) root.findViewById(R.id.tvChargesNum);
        mTvChargesPrice.setText(surcharge.getPrice());
        mTvChargesNum.setText("x 0");
        return root;
    }

    /**
     * Writes the number as given, with no range check, so 3 shows "x 3".
     */
    public void setChargesNumTxt(int num) {
        mTvChargesNum.setText("x " + num);
    }
}
