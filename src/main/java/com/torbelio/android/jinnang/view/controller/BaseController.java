/*
 * Base for list controllers that also listen for download events. The constructor subscribes the
 * controller to the DownloadPublisher singleton, and onDestroy removes that subscription.
 * Subclasses must assign mListAdapter before refreshAdapter, setActivatedState or releaseAdapter
 * is called.
 */
package com.torbelio.android.jinnang.view.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.activity.JnDetailActivity;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.util.downloadListener.DownloadPublisher;
import com.torbelio.android.jinnang.util.downloadListener.DownloadSubscriber;
import com.torbelio.android.jinnang.view.adapter.BaseListAdapter;

import java.util.ArrayList;

public abstract class BaseController  implements DownloadSubscriber,
        View.OnClickListener, AdapterView.OnItemClickListener
{
    protected BaseActivity mActivity;
    protected static final String TAG = BaseController.class.getSimpleName();
    protected View mRoot;
    /**
     * Index of the selected entry, for subclasses to use.
     */
    protected int mCurIndex;

    protected ListView mListView;
    protected BaseListAdapter mListAdapter;

    public BaseController(BaseActivity act, View root)
    {
        mRoot = root;
        mActivity = act;

        // init runs inside the constructor, so a subclass override runs before that subclass's own
        // field initializers.
        init();
    }

    protected void init()
    {
        DownloadPublisher.getInstance().subscribe(this);
    }


    /**
     * Must be called when the host is torn down, or the publisher keeps its reference to this
     * controller.
     */
    public void onDestroy()
    {
        DownloadPublisher.getInstance().unSubscribe(this);
    }

    public void releaseAdapter()
    {
        mListAdapter.release();
    }


    /**
     * 进入锦囊详情页面
     */
    protected void startDetailActivity(final JinNang j)
    {
        Intent intent = new Intent(mActivity, JnDetailActivity.class);

        // Only the entry's id is passed, under the key "jinnang", so the detail screen has to look
        // the entry up itself.
        intent.putExtra("jinnang", j.getValue(JinNang.TJnAttrs.EId));

        // Request code 100 lets the host activity tell this result apart in onActivityResult.
        mActivity.startActivityForResult(intent, 100);
    }

    public void refreshAdapter()
    {
        mListAdapter.notifyDataSetChanged();
        // The tab host whose local tab count followed each refresh (MainTabsActivity) is not part
        // of this version; the list hosts here have no tab count.
    }

    public void setActivatedState(boolean actived)
    {
        mListAdapter.setActivatedState(actived);
    }

    public abstract ArrayList<JinNang> getJns();
}
