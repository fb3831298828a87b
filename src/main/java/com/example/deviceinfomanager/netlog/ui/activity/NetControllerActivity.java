/*
 * Shows the network log in a single ListView that switches between two adapters. The day list
 * comes from NetLogUtil.getNetLogOverViewList, and tapping a day loads that day's requests from
 * NetLogUtil.getNetLogList. mDate records which view is showing. onResume, back and saved state
 * all branch on it, and both show methods keep it in step. Data is read again on every show, so
 * returning to the screen reflects requests logged since.
 */
package com.example.deviceinfomanager.netlog.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.example.deviceinfomanager.netlog.logengine.NetLogOverViewInfo;
import com.example.deviceinfomanager.netlog.logengine.NetLogUtil;
import com.example.deviceinfomanager.netlog.ui.adapter.NetRecordCotrollerAdapter;
import com.example.deviceinfomanager.netlog.ui.adapter.NetRecordListAdapter;
import com.ixletro.ui.adapter.OnItemClickListener;

/**
 * The network log: first the days that hold requests, with their counts; a day opens its requests,
 * oldest first, and back returns to the days.
 */
public class NetControllerActivity extends Activity {

    /**
     * Bundle key under which mDate survives recreation.
     */
    private static final String STATE_DATE = "date";

    private ListView mListView;
    private NetRecordCotrollerAdapter mOverViewAdapter;
    private NetRecordListAdapter mRecordListAdapter;
    /** The day whose requests are shown; null while the days are shown. */
    private String mDate;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, NetControllerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = new ListView(this);
        setContentView(mListView);
        // Built once. A tap on a day switches the same ListView to that day's requests.
        mOverViewAdapter = new NetRecordCotrollerAdapter();
        mOverViewAdapter.setOnItemClickListener(new OnItemClickListener<NetLogOverViewInfo>() {
            @Override
            public void onItemClick(int position, View view, NetLogOverViewInfo item) {
                showRecords(item.getDate());
            }
        });
        mRecordListAdapter = new NetRecordListAdapter(this);
        // Restores the open day so that the following onResume reopens it instead of the day list.
        if (savedInstanceState != null) {
            mDate = savedInstanceState.getString(STATE_DATE);
        }
    }

    /**
     * Reads the log again each time the screen comes back, so new requests show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume always runs after onCreate, so this is where the first load happens as well as
        // every later refresh.
        if (mDate == null) {
            showOverView();
        } else {
            showRecords(mDate);
        }
    }

    private void showOverView() {
        // Clearing mDate first is what makes back leave the screen and a saved state restore to
        // the day list.
        mDate = null;
        setTitle("网络日志");
        mOverViewAdapter.setData(NetLogUtil.getNetLogOverViewList());
        mListView.setAdapter(mOverViewAdapter);
    }

    private void showRecords(String date) {
        mDate = date;
        setTitle(date);
        // Reads the day's requests again and sets the adapter anew, so the list is rebuilt rather
        // than appended to.
        mRecordListAdapter.setData(NetLogUtil.getNetLogList(date));
        mListView.setAdapter(mRecordListAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back from a day's requests returns to the days. Only from the day list does it close the
        // screen.
        if (mDate != null) {
            showOverView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves null when the day list is showing. That reads back as null and restores the day
        // list.
        outState.putString(STATE_DATE, mDate);
    }
}
