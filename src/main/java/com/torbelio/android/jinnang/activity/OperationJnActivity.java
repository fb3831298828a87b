/*
 * Shows one Operation passed in the intent under the key "operation". Its title and content fill a
 * header view above a list of related entries. initData looks those entries up with
 * DataMgr.getJnByIds using the operation's ids and wraps them in a RelationListAdapter. initView
 * finds the ListView, adds the header and attaches the adapter.
 */
package com.torbelio.android.jinnang.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.entity.Operation;
import com.torbelio.android.jinnang.view.adapter.RelationListAdapter;

public class OperationJnActivity extends BaseActivity {

    /**
     * Read once in initData; initHeaderView later takes the title and content from it.
     */
    private Operation mOperation;
    private ListView mLvOps;
    private RelationListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jinnang_list);
        initTitleBar();
    }

    private void initTitleBar() {
        setTitleBar(TYPE_BACK, null, getString(R.string.title_operation), null);
    }

    @Override
    public void initData() {
        super.initData();
        // The extra must hold an Operation, because the next line reads its ids straight away.
        mOperation = (Operation) getIntent().getSerializableExtra("operation");
        mAdapter = new RelationListAdapter(this, mLvOps, DataMgr.getInstance().getJnByIds(mOperation.getIds()));
    }

    private void initHeaderView() {
        RelativeLayout mHeadView = (RelativeLayout) getLayoutInflater().inflate(R.layout.operation_header_view, null);
        TextView mTvOpTitle = (TextView) mHeadView.findViewById(R.id.mTvOperationTitle);
        TextView mTvOpContent = (TextView) mHeadView.findViewById(R.id.mTvOperationContent);
        mTvOpTitle.setText(mOperation.getTitle());
        mTvOpContent.setText(mOperation.getContent());
        // The header is added before setAdapter is called in initView, which older ListView
        // versions require.
        mLvOps.addHeaderView(mHeadView);
    }

    @Override
    protected void initView() {
        mLvOps = (ListView) findViewById(R.id.jn_lv);
        initHeaderView();
        mLvOps.setAdapter(mAdapter);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void handleTitleBarEvent(int id) {

    }

}
