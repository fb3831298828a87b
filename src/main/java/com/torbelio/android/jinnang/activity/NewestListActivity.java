/*
 * Shows a list screen whose content is built and refreshed by a NewestListController attached to
 * the jinnang_list root layout. The activity only forwards events to it: dialog answers and
 * connection changes trigger an adapter refresh. A return from request code 100 marks the
 * recommend and local lists for notification before refreshing. Resume and stop switch the
 * controller's active state on and off.
 */
package com.torbelio.android.jinnang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.connection.ConnectionMgr;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.view.controller.NewestListController;

public class NewestListActivity extends BaseActivity {

    private LinearLayout mRoot;
    private NewestListController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView; the title bar is set up in
        // initView instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jinnang_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitleBar(5, null, "\u6700\u65b0\u9526\u56ca", null);
        mRoot = (LinearLayout) findViewById(R.id.jinnang_list_root);
        // mController is created here, so every later callback that uses it depends on initView
        // having already run.
        mController = new NewestListController(this, mRoot);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void handleTitleBarEvent(int id) {

    }

    @Override
    public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType type) {
        super.onDialogClickResult(type);
        switch (type) {
            // Only the continue-download answer refreshes the adapter; other dialog types are
            // handled by the base class alone.
            case ENetChangeContinueDownload:
                mController.refreshAdapter();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnOptChanged(ConnectionMgr.TConnType type) {
        mController.refreshAdapter();
        super.onConnOptChanged(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return with request code 100, even a cancelled one,
        // marks both lists and refreshes.
        if (requestCode == 100) {
            Gl.setListNotifyState(Gl.TListNotifyType.ERecommendList, true);
            Gl.setListNotifyState(Gl.TListNotifyType.ELocalList, true);
            mController.refreshAdapter();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mController.setActivatedState(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mController.setActivatedState(false);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so every list is flagged for refresh whenever this screen
        // closes.
        Gl.needRefreshAllList();
    }

}
