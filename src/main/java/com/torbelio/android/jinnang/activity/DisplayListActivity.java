/*
 * Shows a list screen for the guide whose name arrives in the intent extra "jn_name", with
 * DisplayListController doing all list building on the root layout. The activity only forwards
 * lifecycle and app events to the controller. Pause and resume switch its activated state. Resume,
 * a connection change, or choosing to continue downloading in the network-change dialog trigger a
 * refresh. Back press and destroy release it. The title bar reads mStrJinnangName, so the name
 * must be loaded by initData before initView runs or the title is null.
 */
package com.torbelio.android.jinnang.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.connection.ConnectionMgr;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.view.controller.DisplayListController;

public class DisplayListActivity extends BaseActivity {
    private static String TAG = DisplayListActivity.class.getSimpleName();
    private LinearLayout mRoot;
    private DisplayListController mController;
    private String mStrJinnangName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is added, so this
        // comes before both super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jinnang_list_continent);
    }

    @Override
    public void initData() {
        mStrJinnangName = getIntent().getStringExtra("jn_name");
    }

    @Override
    protected void initView() {
        setTitleBar(TYPE_BACK_BUTTON, null, mStrJinnangName, null);
        mRoot = (LinearLayout) findViewById(R.id.list_continent_root);
        mController = new DisplayListController(this, mRoot);
    }


    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        mController.setActivatedState(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The EDisplayList flag is consumed here: the list refreshes once and the flag is cleared,
        // so later resumes skip the refresh until something sets the flag again.
        if (Gl.getListNotify(Gl.TListNotifyType.EDisplayList)) {
            mController.refreshAdapter();
            Gl.setListNotifyState(Gl.TListNotifyType.EDisplayList, false);
        }

        // Activated is set after any refresh, so the controller is active only while this screen
        // is in front.
        mController.setActivatedState(true);
    }

    @Override
    protected void handleTitleBarEvent(int buttonEvent) {

    }

    public Context getContext() {
        return this;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Checking ACTION_DOWN alone means one back press destroys the controller once rather than
        // also on key up. The event still goes to super, so normal back handling continues.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            mController.destroy();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType type) {
        super.onDialogClickResult(type);
        switch (type) {
            case ENetChangeContinueDownload:
                mController.refreshAdapter();
                break;

            default:
                break;
        }
    }

    @Override
    public void onConnOptChanged(ConnectionMgr.TConnType connType) {
        QyerLog.d(TAG, "onConnOptChanged");
        // The list is refreshed before the base class handles the connection change.
        mController.refreshAdapter();
        super.onConnOptChanged(connType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAdapter is called only after the base class has run its own destroy handling.
        mController.releaseAdapter();
    }
}
