/*
 * Shows the download task list, with TaskListController built on the root of layout jinnang_list
 * doing the list work. The activity is a thin host. Any dialog result and any connection change
 * make the controller refresh its adapter, and destroy is forwarded to the controller's onDestroy.
 * Title bar button presses are only logged, and resume and pause add nothing to the base
 * behaviour.
 */
package com.torbelio.android.jinnang.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.connection.ConnectionMgr;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.view.controller.TaskListController;

public class DownloadTaskActivity extends BaseActivity {

    private static final String TAG = "DownloadTaskActivity";

    private LinearLayout mRoot;
    private TaskListController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jinnang_list);
    }

    @Override
    protected void initView() {
        // Normal title bar with a fixed title from resources and no side labels.
        setTitleBar(TYPE_NORMAL, null, getStringFromRes(R.string.title_download_task), null);
        mRoot = (LinearLayout) findViewById(R.id.jinnang_list_root);
        mController = new TaskListController(this, mRoot);
    }


    @Override
    protected void onViewClick(View v) {

    }


    @Override
    protected void handleTitleBarEvent(int buttonEvent) {
        // Each recognised button only writes a debug log; none navigates or changes the list.
        switch (buttonEvent) {
            case RIGHT_BUTTON:
                QyerLog.d("RIGHT_BUTTON is onClick");
                break;
            case LEFT_IMAGE_BUTTON:
                QyerLog.d("LEFT_BUTTON is onClick");
                break;
            case RIGHT_BUTTON_SEARCH:
                QyerLog.d("RIGHT_BUTTON_SEARCH is onClick");
                break;
            case RIGHT_BUTTON_MORE:
                QyerLog.d("RIGHT_BUTTON_MORE is onClick");
                break;
            default:
                break;
        }
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is torn down after the base class's destroy handling.
        mController.onDestroy();
    }

    @Override
    public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType type) {
        super.onDialogClickResult(type);
        QyerLog.d(TAG, "onDialogResult");
        // The refresh happens for every dialog result type, not only a specific choice.
        mController.refreshAdapter();
    }

    @Override
    public void onConnOptChanged(ConnectionMgr.TConnType connType) {
        QyerLog.d(TAG, "onConnOptChanged");
        // Refreshing before calling super means the list reflects the new connection type before
        // the base class reacts.
        mController.refreshAdapter();
        super.onConnOptChanged(connType);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
