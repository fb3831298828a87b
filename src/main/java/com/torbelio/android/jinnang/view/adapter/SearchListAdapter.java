/*
 * Lists the search results held by DataMgr and reacts to dialog answers. Each answer is logged. A
 * re-download or update answer then flags both the recommended and local lists for refresh and
 * makes this list redraw itself. Long clicks are consumed without any action.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.utils.DialogUtil;

import java.util.ArrayList;

/**
 * @Title: SearchListAdapter.java
 * @Description: jn数据列表适配器// 数据适配器 （list view的数据适配器）
 */
public class SearchListAdapter extends BaseListAdapter {

    public SearchListAdapter(Activity activity, ListView listView) {
        super(activity);
        setParentView(listView);
    }


    @Override
    public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType result) {
        super.onDialogClickResult(result);
        QyerLog.d(TAG, "onResult = " + result);
        switch (result) {
            case EReDownloadConfirm:
            case EReDownloadCancel:
            // All three answers fall through to one shared path, and any other result is ignored.
            case EUpdateConfirm:
                Gl.setListNotifyState(Gl.TListNotifyType.ERecommendList, true);
                Gl.setListNotifyState(Gl.TListNotifyType.ELocalList, true);
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    @Override
    protected ArrayList<JinNang> getJns() {
        return DataMgr.getInstance().getSearchJns();
    }


    @Override
    protected TAdapteType getAdapteType() {
        return TAdapteType.ESearch;
    }


    /**
     * Returning true marks the long click as handled, so Android starts no further long-press
     * action and the base class handler is not called.
     */
    @Override
    public boolean onLongClick(View v) {
        return true;
    }

}
