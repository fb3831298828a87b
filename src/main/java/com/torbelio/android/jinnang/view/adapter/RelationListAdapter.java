/*
 * Shows a list of related entries handed in by the caller, kept as a reference rather than fetched
 * from DataMgr. A tap on an item's download button flags all lists for refresh through Gl, and so
 * does any re-download or update dialog answer. Dialog answers also redraw this list at once.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.app.Activity;
import android.view.View;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.utils.DialogUtil;

import java.util.ArrayList;

/**
 * @Title: RelationListAdapter.java
 * @Description: jn数据列表适配器// 数据适配器 （list view的数据适配器）
 */
public class RelationListAdapter extends BaseListAdapter {

    /**
     * The same list object the constructor received; removeAll sets it to null.
     */
    private ArrayList<JinNang>     mRelationJns;


    public RelationListAdapter(Activity activity, View listView,
            ArrayList<JinNang> relationJns) {
        super(activity);
        setParentView(listView);
        this.mRelationJns = relationJns;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.jn_list_item_download_btn) {

            // The base class handles the tap first, and this only adds the global refresh flag.
            Gl.needRefreshAllList();
        }
    }


    @Override
    public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType result) {
        super.onDialogClickResult(result);
        switch (result) {
            case EReDownloadConfirm:
            case EReDownloadCancel:
                Gl.needRefreshAllList();
                notifyDataSetChanged();
                break;
            case EUpdateConfirm:
                Gl.needRefreshAllList();
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    @Override
    protected ArrayList<JinNang> getJns() {
        return mRelationJns;
    }


    @Override
    protected TAdapteType getAdapteType() {
        return TAdapteType.ERelation;
    }


    /**
     * After this call getJns returns null.
     */
    public void removeAll() {
        mRelationJns = null;
    }

}
