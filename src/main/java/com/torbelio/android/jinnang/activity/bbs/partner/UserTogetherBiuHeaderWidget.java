/*
 * Builds the header row for the together-post list: a prompt to turn on notifications, a super
 * exposure row and a tip view for empty and error states. The owning activity sets the exposure
 * image, row visibility and canDoExposure, and taps on the exposure image go back to it through
 * callbackWidgetViewClickListener. The notification prompt appears only while app notifications
 * are disabled, and it is checked again on each resume.
 */
package com.torbelio.android.jinnang.activity.bbs.partner;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ActivityUtil;
import com.ixletro.ui.view.ExTipView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

public class UserTogetherBiuHeaderWidget extends ExLayoutWidget {

    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.rlOpenPush)
    RelativeLayout rlOpenPush;
    @BindView(R.id.rlExposure)
    RelativeLayout rlExposure;
    @BindView(R.id.ivSuperExposure)
    ImageView ivSuperExposure;
    @BindView(R.id.switchBtn)
    SwitchCompat pushBtn;
    @BindView(R.id.tvLabel)
    TextView tvPushText;
    private ExTipView mTipView;
    /**
     * Package-private flag, false until set. The activity writes it after loading and after a
     * successful exposure, and reads it before opening the dialog.
     */
    boolean canDoExposure;

    public UserTogetherBiuHeaderWidget(Activity act) {
        super(act);
    }

    @Override
    protected View onCreateView(Activity act, Object... args) {
        View view = LayoutInflater.from(act).inflate(R.layout.view_user_together_biu_header, null);
        // Binding must come before any use of the bound fields below.
        ButterKnife.bind(this, view);
        tvPushText.setText("不想错过重要消息？打开通知吧");
        configOpenNotificationSwitch();

        // Stays hidden until the activity learns the together status from the first page.
        rlExposure.setVisibility(View.GONE);
        ivSuperExposure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbackWidgetViewClickListener(view);
            }
        });
        pushBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                UmengAgent.onEvent(getActivity(), "mytoge_push");
                QyerAgent.onQyEvent("mytoge_push");
                if (b) {
                    ActivityUtil.startAPPNotifySetting(getActivity());
                }
                // The switch is reset to off every time, so it acts as a button; whether
                // notifications are on is shown by the prompt row's visibility instead.
                compoundButton.setChecked(false);
            }
        });
        addTipView(act);
        return view;
    }

    private void addTipView(Activity act) {
        mTipView = new ExTipView(act);
        mTipView.setVisibility(View.GONE);
        // The tip view is added as the last child of the root and starts hidden.
        llRoot.addView(mTipView);
    }

    ExTipView getTipView() {
        return mTipView;
    }

    void showEmptyView() {
        mTipView.setTipDisableView("你还没有发起过Biu伴", null);
        mTipView.setVisibility(View.VISIBLE);
    }

    void showErrorTip() {
        mTipView.setTipFaildView(mTipView.getContext().getString(R.string.ex_public_error), mTipView.getContext().getString(R.string.ex_reload));
        mTipView.setVisibility(View.VISIBLE);
    }

    void hideTipView() {
        mTipView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks notifications, since the user may come back from the settings screen that the
        // switch opens.
        configOpenNotificationSwitch();
    }

    private boolean configOpenNotificationSwitch() {
        boolean isEnable = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        // The prompt row is hidden once notifications are enabled.
        rlOpenPush.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        return isEnable;
    }

    void setExposeImageResource(int resId) {
        ivSuperExposure.setImageResource(resId);
    }

    void setExposureVisible(boolean isShow) {
        rlExposure.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
