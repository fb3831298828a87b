/*
 * Shows a bottom prompt with a formatted tip and cancel and post buttons, and reports button
 * presses and closing to one optional listener. The class is itself the PopupWindow and the
 * View.OnClickListener for both buttons; each press calls the matching callback and then
 * dismiss(), whose override forwards a dismiss callback after closing.
 */
package com.torbelio.android.jinnang.window.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.together.TogetherTips;

public class TipsFootPrintPopWindow extends PopupWindow implements View.OnClickListener {

    private TextView     tvTip;
    private TextView     tvCancel;
    private TextView     tvPostBiu;
    private TogetherTips info;
    private int          nvaBarHegit = 0;

    public TipsFootPrintPopWindow(Activity activity) {

        View contentView = ViewUtil.inflateLayout(R.layout.dialog_tips_biu_dest);
        tvTip = (TextView) contentView.findViewById(R.id.tvTip);
        tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        tvPostBiu = (TextView) contentView.findViewById(R.id.tvPostBiu);

        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(true);
        setTouchable(true);

        tvCancel.setOnClickListener(this);
        tvPostBiu.setOnClickListener(this);

        if (DeviceUtil.hasNavigationBar(activity)) {
            nvaBarHegit = DeviceUtil.getNavigationBarHeight(activity);
        }
    }

    /**
     * Named like View.OnClickListener, which is why the class's implements clause spells out the
     * View one; a cancel or post press reaches the listener twice, first cancel() or confirm(),
     * then dismiss().
     */
    public interface OnClickListener {
        void cancel();

        void confirm();

        void dismiss();
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * The text is inserted into the share tip string resource; the window sits 70 dp plus the
     * navigation bar height above the bottom edge, and a second call while showing is ignored.
     */
    public void show(View parent, String LocationTitleEnCn) {
        if (parent == null || isShowing()) {
            return;
        }

        tvTip.setText(tvTip.getResources().getString(R.string.share_biu_tip, LocationTitleEnCn));
        showAtLocation(parent, Gravity.BOTTOM, 0, DensityUtil.dip2px(70) + nvaBarHegit);
    }

    /**
     * Every close that goes through this method, including the button handlers, notifies the
     * listener after the window is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (onClickListener != null) {
            onClickListener.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel) {
            if (onClickListener != null) {
                onClickListener.cancel();
            }
            dismiss();
        }
        if (v.getId() == R.id.tvPostBiu) {
            if (onClickListener != null) {
                onClickListener.confirm();
            }
            dismiss();
        }
    }
}
