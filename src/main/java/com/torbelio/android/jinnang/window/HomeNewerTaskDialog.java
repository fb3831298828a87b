/*
 * Dialog that requests a promotional newer-task payload as soon as it is built and becomes
 * showable only when the server says to show it and its version differs from the last one shown.
 * When the data arrives it loads the image, wires the image click to the listener, and calls
 * onNewerTaskReady so the caller can call show. show is a no-op until then; on display it stores
 * the version in shared preferences and clears the flag, so a given version appears once. Request
 * errors leave the dialog unshowable.
 */
package com.torbelio.android.jinnang.window;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rentalor.util.DensityUtil;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.SharedPrefsUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeNewerTask;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.util.UmengAgent;

import rx.functions.Action1;

public class HomeNewerTaskDialog extends QaBaseDialog {

    private Activity mActivity;
    private HomeNewerTask mNewerTask;
    private OnNewerTaskReadyListener mOnReadyListener;
    private FrescoImageView mIvIcon;

    /**
     * Set true only by an accepted response and cleared after one display.
     */
    private boolean canShow;

    /**
     * Preferences file and key holding the version last displayed.
     */
    private String mSpName = "HomeNewerTask";
    private String mKeyVersion = "homeNewerTask_version";
    private SharedPrefsUtil mSpUtil;

    public HomeNewerTaskDialog(Activity activity) {
        super(activity, R.style.dialog_coupon_list);
        setContentView(R.layout.dialog_newer_task);
        this.mActivity = activity;
        mSpUtil = new SharedPrefsUtil(QaApplication.getContext(), mSpName);
        // The request starts in the constructor, so a listener set after the response arrives
        // misses onNewerTaskReady, although canShow is still set.
        requestForNewerTask();
    }

    @Override
    protected void initContentView() {
        mIvIcon = (FrescoImageView) findViewById(R.id.ivIcon);
        findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Leaves 28dp in total as side margin; if dip2px(28) gives 84px, a 1080px-wide display
        // yields a 996px dialog.
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(28);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // Calls made before the response or after one display do nothing.
        if (canShow) {
            super.show();
            if (null != mNewerTask) {
                // Storing the version makes the check in the request callback fail for this
                // version from now on; a new version string shows again.
                mSpUtil.putString(mKeyVersion, mNewerTask.getMessioninfo().getVersion());
            }
            canShow = false;
            UmengAgent.onEvent(mActivity, "homePopup");
        }
    }

    private void requestForNewerTask() {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.GET_UGC_NEWER_TASK,
                HomeNewerTask.class, MainHtpUtil.getNewerTask());
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(new Action1<HomeNewerTask>() {
                    @Override
                    public void call(HomeNewerTask homeNewerTask) {
                        // All three must hold: a non-null payload, the server's show flag, and a
                        // stored version (default empty) that differs from the new one.
                        if (homeNewerTask != null && homeNewerTask.isShowMession() &&
                                !mSpUtil.getString(mKeyVersion, "").equals(homeNewerTask.getMessioninfo().getVersion())) {
                            canShow = true;
                            mNewerTask = homeNewerTask;
                            mIvIcon.setImageURI(homeNewerTask.getMessioninfo().getHome_img());
                            mIvIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The click is forwarded and logged only when a listener is
                                    // set; otherwise tapping the image does nothing.
                                    if (mOnReadyListener != null) {
                                        mOnReadyListener.onNewerTaskClick(mNewerTask);
                                        UmengAgent.onEvent(mActivity, "homePopupClick");
                                    }
                                }
                            });
                            //获取到数据回调
                            if (mOnReadyListener != null) {
                                mOnReadyListener.onNewerTaskReady();
                            }
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors go only to the base error action; canShow stays false.
                        super.call(throwable);
                    }
                });
    }

    public void setOnNewerTaskReadyListener(OnNewerTaskReadyListener onReadyListener) {
        this.mOnReadyListener = onReadyListener;
    }

    /**
     * Callbacks for data readiness and for taps on the task image.
     */
    public interface OnNewerTaskReadyListener {
        void onNewerTaskReady();

        void onNewerTaskClick(HomeNewerTask newerTask);
    }

}
