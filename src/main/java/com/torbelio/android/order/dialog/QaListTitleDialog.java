/*
 * Shows a title dialog holding a single list. The setters only store the adapter, the item click
 * listener and the list height. initContentView then applies whichever of these are set to the
 * ListView after the title view is filled. Values set after initContentView has run only change
 * the fields, because nothing else reads them.
 */
package com.torbelio.android.order.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.torbelio.android.order.dialog.base.QaTitleDialog;
import com.torbelio.order.R;

/**
 * 带标题的列表对话框
 */
public class QaListTitleDialog extends QaTitleDialog {

    private BaseAdapter                mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickLisn;
    /**
     * 列表高度，不大于0时使用布局中的高度
     */
    private int                        mListHeight;

    public QaListTitleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.qyorder_dialog_qa_list_title);
    }

    @Override
    protected void initContentView() {

        initTitleView();

        ListView lv = (ListView) findViewById(R.id.lv);
        // A null adapter or listener leaves the ListView as the layout defines it.
        if (mAdapter != null) {
            lv.setAdapter(mAdapter);
        }
        if (mOnItemClickLisn != null) {
            lv.setOnItemClickListener(mOnItemClickLisn);
        }
        // For example, setListHeight(600) sets the ListView's layout height to 600 pixels, while 0
        // or a negative value keeps the layout's own height.
        if (mListHeight > 0) {
            lv.getLayoutParams().height = mListHeight;
        }
    }

    public void setAdapter(BaseAdapter adapter) {

        this.mAdapter = adapter;
    }

    public void setListHeight(int height) {

        this.mListHeight = height;
    }

    public void setListOnItemClickListener(AdapterView.OnItemClickListener listener) {

        this.mOnItemClickLisn = listener;
    }
}
