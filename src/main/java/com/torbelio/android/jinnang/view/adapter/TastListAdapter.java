/*
 * Backs the task list with the task entries held by DataMgr and lets the user delete one by
 * long-pressing it. A long press finds the pressed entry by its id and stores its position in
 * mCurIndex, then opens the delete dialog. When the delete is confirmed, the base class handles
 * the result first. This class then marks the local and recommend lists for refresh and either
 * closes the activity or redraws the list.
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

public class TastListAdapter extends BaseListAdapter
{
    public TastListAdapter(Activity act, final ListView listView)
    {
        super(act);
        setParentView(listView);
    }

    @Override
    protected ArrayList<JinNang> getJns()
    {
        return DataMgr.getInstance().getTaskJns();
    }

    @Override
    protected TAdapteType getAdapteType()
    {
        return TAdapteType.ETask;
    }

    @Override
    public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType result)
    {
        // The base class handles the result first, so the sizes logged and checked below already
        // reflect any deletion it made.
        super.onDialogClickResult(result);
        QyerLog.d(TAG, "onResult = " + result);

        QyerLog.d(TAG, "mCurIndex = " + mCurIndex);
        QyerLog.d(TAG, "getJns() size = " + getJns().size());

        switch (result)
        {
            case EDeleteConfirm:


                // Other lists built from the same data are flagged so they reload when next shown.
                Gl.setListNotifyState(Gl.TListNotifyType.ELocalList, true);
                Gl.setListNotifyState(Gl.TListNotifyType.ERecommendList, true);
                // Once the last task is gone the host activity closes instead of showing an empty
                // list.
                if (getJns().size() == 0)
                {
                    mAct.finish();
                } else
                {
                    notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v)
    {

        /*
		 * 返回 true ，表示该响应方法已经处理该事件，更长的点击模式不再处理；
		 * 返回 false，表示不会消耗该事件，长事件的点击仍会被触发。
		 */
        JinNang jn = (JinNang) v.getTag();
        int index = -1;
        // The entry is matched by id rather than by row position, so the index always refers to
        // the current contents of getJns().
        for (int iJn = 0; iJn < getJns().size(); iJn++)
        {
            if (jn.getValue(JinNang.TJnAttrs.EId).equals(getJns().get(iJn).getValue(JinNang.TJnAttrs.EId)))
            {
                index = iJn;
                break;
            }
        }

        // The pressed entry was not found by id, so the event is not consumed and no dialog opens.
        if (index == -1)
        {
            return false;
        } else
        {
            // The dialog result later acts on this index, so it must be set before the dialog is
            // shown.
            mCurIndex = index;
            mDialogUtil.showDeleteDialog();

            return true;
        }

    }
}
