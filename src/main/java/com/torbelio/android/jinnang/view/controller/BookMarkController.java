/*
 * Shows the saved bookmarks from the JnBookmarkDBAdapter database in an expandable list, or an
 * empty-state layout when there are none. Each refresh reloads the data and builds a new
 * BookmarksAdapter. It then expands every group, and group clicks are consumed so the groups stay
 * open. Tapping a bookmark starts an UnZipTask with that bookmark's fields and the entry's big
 * cover, then logs an analytics event. The network and click callbacks are left empty.
 */
package com.torbelio.android.jinnang.view.controller;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.data.BookmarkData;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.db.JnBookmarkDBAdapter;
import com.torbelio.android.jinnang.entity.JnBookmark;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.utils.UnZipTask;
import com.torbelio.android.jinnang.view.adapter.BookmarksAdapter;

import java.util.ArrayList;

public class BookMarkController extends IViewController implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener
{
    private static final String TAG = BookMarkController.class.getSimpleName();

    private ArrayList<BookmarkData> mBmDatas;

    private BookmarksAdapter mBmsAdapter;

    private ExpandableListView mLvBookmark;

    private LinearLayout mIvNoBookmark;

    private JnBookmarkDBAdapter dbAdapter;

    public BookMarkController(Activity activity, View root)
    {
        mActivity = activity;
        // The cast means the root view passed in must be a RelativeLayout, or construction throws
        // ClassCastException.
        mRoot = (RelativeLayout) root;
        init();
    }

    public void init()
    {
        // The database adapter and the views must exist before refresh, which uses both.
        dbAdapter = new JnBookmarkDBAdapter(mActivity);
        initView();

        refresh();
    }

    public void refresh()
    {
        try
        {
            // mBmDatas is replaced on each refresh and is also what onChildClick indexes, so click
            // positions match the adapter built from it.
            mBmDatas = dbAdapter.getAllBookmark();

            if (!mBmDatas.isEmpty())
            {
                mLvBookmark.setVisibility(View.VISIBLE);
                // A new adapter is built from the reloaded list instead of notifying the old one.
                mBmsAdapter = new BookmarksAdapter(mActivity, mBmDatas);
                mLvBookmark.setAdapter(mBmsAdapter);

                int nGropupCount = mBmsAdapter.getGroupCount();

                // Every group is expanded, and onGroupClick consumes clicks, so groups never
                // collapse.
                for (int i = 0; i < nGropupCount; i++)
                {
                    mLvBookmark.expandGroup(i);
                }

                mIvNoBookmark.setVisibility(View.GONE);

            } else
            {
                mLvBookmark.setVisibility(View.GONE);
                mIvNoBookmark.setVisibility(View.VISIBLE);
            }
        } catch (Exception e)
        {
        }
    }

    private void initView()
    {
        mLvBookmark = (ExpandableListView) mRoot.findViewById(R.id.mLvBookmark);
        mIvNoBookmark = (LinearLayout) mRoot.findViewById(R.id.bookmark_ll_empty);
        mLvBookmark.setOnGroupClickListener(this);
        mLvBookmark.setOnChildClickListener(this);

    }

    @Override
    public void onPre(int actionId)
    {

    }

    @Override
    public void onPostExecute(int actionId, BaseResponse doPostResult)
    {

    }

    @Override
    public void running()
    {

    }

    @Override
    public void taskStoped(int actionId, Exception e)
    {

    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        // Group and child positions map straight onto mBmDatas and each group's bookmark list,
        // because the adapter was built from that same list.
        JnBookmark bm = mBmDatas.get(groupPosition).getBookmarks().get(childPosition);
        UnZipTask task = new UnZipTask(mActivity, false);
        // The arguments go in this fixed order: English name, id, name, page, update time, English
        // name again, then the big cover looked up by id from DataMgr.
        task.execute(bm.getValue(JnBookmark.TBookMarkAttr.EEnName), bm.getValue(JnBookmark.TBookMarkAttr.EId),
                bm.getValue(JnBookmark.TBookMarkAttr.EName), bm.getValue(JnBookmark.TBookMarkAttr.EPage),
                bm.getValue(JnBookmark.TBookMarkAttr.EUpdateTime), bm.getValue(JnBookmark.TBookMarkAttr.EEnName),
                DataMgr.getInstance().getBigCover(bm.getValue(JnBookmark.TBookMarkAttr.EId)));

        UmengEvent.event("bookmarkClickBookmark", bm.getValue(JnBookmark.TBookMarkAttr.EName));
        // Returning false leaves the click unconsumed by this listener.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        // Consuming the group click stops the list from collapsing the group.
        return true;
    }

}
