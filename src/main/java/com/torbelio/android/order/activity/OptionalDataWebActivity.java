package com.torbelio.android.order.activity;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.LogMgr;
import com.ixletro.webview.ui.BaseWebX5Activity;
import com.torbelio.android.order.dialog.base.QaBaseDialog;
import com.torbelio.android.order.dialog.base.QaConfirmDialog;
import com.torbelio.android.order.dialog.utils.QaDialogBaseUtil;
import com.torbelio.android.order.utils.OrderModuleRaUtil;
import com.torbelio.order.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Function: 补充信息页面
 *
 */
public class OptionalDataWebActivity extends BaseWebX5Activity {

    private QaConfirmDialog mBackDialog;

    @Override
    protected void onResume() {
        super.onResume();
        OrderModuleRaUtil.getInstance().trigger(getClass().getSimpleName());
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        addTitleBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemindDialog();
            }
        });
        setTitle("补充信息");
        ((Toolbar.LayoutParams)getTitleTextView().getLayoutParams()).rightMargin = DimenCons.HORIZONTAL_MARGINS;
    }

    private void showRemindDialog() {
        // The dialog is built on first use and reused afterwards.
        if (mBackDialog == null) {
            mBackDialog = QaDialogBaseUtil.getConfirmDialog(this, R.string.qyorder_user_data_remind, new
                    QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    // Confirm, labelled as continuing to add information, only dismisses so the
                    // user stays on the page.
                    dialog.dismiss();
                }
            });
            mBackDialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    // Cancel, labelled as finishing, closes the screen.
                    finish();
                }
            });
            mBackDialog.setConfirmText(R.string.qyorder_continue_append);
            mBackDialog.setCancelText(R.string.qyorder_confirm_finish);
        }
        // Prevents stacking a second show on a dialog already visible.
        if (!mBackDialog.isShowing()) {
            mBackDialog.show();
        }
    }

    @Override
    public boolean onOverrideUrl(WebView view, String url) {

        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            if (scheme.equals("lastminute") && host.equals("page") && path.equals("/close")) {
                finish();
                return true;
            }
        } catch (Exception e) {
            if (LogMgr.DEBUG) {
                e.printStackTrace();
            }
        }

        return super.onOverrideUrl(view, url);
    }

    public static void startActivity(Activity activity, String url) {
        // Opens the page through the base class's startTarget with the given URL.
        startTarget(OptionalDataWebActivity.class, activity, url);
    }

}
