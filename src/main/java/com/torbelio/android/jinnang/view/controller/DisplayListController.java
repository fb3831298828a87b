/*
 * Shows a DisplayListAdapter in an expandable list with a blank footer and keeps every group
 * expanded. Groups are expanded after the adapter is set and again after every refresh. Group
 * clicks are consumed so the groups cannot collapse. Child clicks and download callbacks are left
 * unhandled, and the teardown methods pass straight through to the adapter.
 */
package com.torbelio.android.jinnang.view.controller;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.util.downloadListener.DownloadInterface;
import com.torbelio.android.jinnang.util.downloadListener.DownloadSubscriber;
import com.torbelio.android.jinnang.view.adapter.DisplayListAdapter;

public class DisplayListController implements DownloadSubscriber, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener
{
    protected View mRoot;
    private ExpandableListView mListView;
    private DisplayListAdapter mListAdapter;

    protected Activity mActivity;

    public DisplayListController(Activity act, View root)
    {
        mRoot = root;
        mActivity = act;
        init();
    }

    private void init()
    {



        mListView = (ExpandableListView) mRoot.findViewById(R.id.list_continent_exLv);

        View footer = mActivity.getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
        // The footer is added before initAdapter calls setAdapter, which older ListView versions
        // require.
        mListView.addFooterView(footer);

        initAdapter();

        mListView.setOnGroupClickListener(this);
        mListView.setOnChildClickListener(this);

        // 默认将Group展开
        int count = mListAdapter.getGroupCount();
        // The group count is read after the adapter is set, so every group it provides is
        // expanded.
        for (int iLv = 0; iLv < count; iLv++)
        {
            mListView.expandGroup(iLv);
        }

    }

    public void initAdapter()
    {
        mListAdapter = new DisplayListAdapter(mActivity, mListView);
        mListView.setAdapter(mListAdapter);
    }

    public void destroy()
    {
        mListAdapter.onDestroy();
    }

    @Override
    public void doCallback(DownloadInterface.Result result)
    {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
            long id)
    {

        // Child clicks are not consumed here.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        /**
         *  消费点击事件，分组保持展开
         */
        return true;
    }

    public void refreshAdapter()
    {
        mListAdapter.notifyDataSetChanged();

        // 默认将Group展开

        int count = mListAdapter.getGroupCount();
        // Groups are expanded again after the data change, since groups added by the refresh would
        // otherwise appear collapsed.
        for (int iLv = 0; iLv < count; iLv++)
        {
            mListView.expandGroup(iLv);
        }
    }

    public void setActivatedState(boolean actived)
    {
        mListAdapter.setActivatedState(actived);
    }

    public void releaseAdapter()
    {
        mListAdapter.release();
    }
}
