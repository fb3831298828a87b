/*
 * Hosts a search list whose views and data are owned by a SearchListController built on the
 * list_search_root layout. The activity passes events on: dialog answers and connection changes
 * make the controller reinitialise. A return with request code 100 flags the recommend and local
 * lists before refreshing the adapter. Resume and stop switch the controller between active and
 * inactive, and closing the screen asks Gl to refresh all lists.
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
import com.torbelio.android.jinnang.view.controller.SearchListController;

public class SearchListActivity extends BaseActivity {

    private LinearLayout mRoot;
    private SearchListController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jinnang_list_search);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mRoot = (LinearLayout) findViewById(R.id.list_search_root);
        mController = new SearchListController(this, mRoot);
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
        // Reinitialises for every dialog answer type, after the base class has handled the answer.
        mController.reInit();
    }

    @Override
    public void onConnOptChanged(ConnectionMgr.TConnType type) {
        super.onConnOptChanged(type);
        // Base handling runs first here, then the controller reinitialises.
        mController.reInit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored; only the request code decides whether the lists are flagged.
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
        // Called after super.finish, so the refresh flag is set on every close of this screen.
        Gl.needRefreshAllList();
    }
}
