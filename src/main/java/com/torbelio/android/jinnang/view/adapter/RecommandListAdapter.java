/*
 * Feeds the recommended entries held by the DataMgr singleton into a list view, reusing
 * BaseListAdapter for item handling. Re-download and update dialog answers flag the local list for
 * refresh and ask the owning controller to refresh. So setController must be called before any
 * such dialog can answer. Long clicks are swallowed.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.view.controller.RecommandListController;

import java.util.ArrayList;

/**
 * @Title: RecommandListAdapter.java
 * @Description: jn数据列表适配器// 数据适配器 （list view的数据适配器）
 */
public class RecommandListAdapter extends BaseListAdapter {

    /**
     * Set only through setController and null until then, so the dialog handler below depends on
     * it having been called.
     */
    private RecommandListController mParentController;


    public RecommandListAdapter(Activity activity, ListView listView) {
        super(activity);
        setParentView(listView);
    }


    public void setController(RecommandListController controller) {
        this.mParentController = controller;
    }


    @Override
    public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType result) {
        super.onDialogClickResult(result);
        switch (result) {
            // Both re-download answers, confirmed or cancelled, mark the local list stale and
            // refresh through the controller rather than through notifyDataSetChanged.
            case EReDownloadConfirm:
            case EReDownloadCancel:
                Gl.setListNotifyState(Gl.TListNotifyType.ELocalList, true);
                mParentController.refreshAdapter();
                break;
            case EUpdateConfirm:
                Gl.setListNotifyState(Gl.TListNotifyType.ELocalList, true);
                mParentController.refreshAdapter();
                break;
            default:
                break;
        }
    }


    @Override
    protected ArrayList<JinNang> getJns() {
        return DataMgr.getInstance().getRecommandJns();
    }


    @Override
    protected TAdapteType getAdapteType() {
        return TAdapteType.ERecommand;
    }


    @Override
    public boolean onLongClick(View v) {
        return true;
    }


    /**
     * Returns the recommended list's size, so an empty list gives zero rows.
     */
    @Override
    public int getCount() {
        return getJns().size() != 0 ? getJns().size() : 0;
    }

}
