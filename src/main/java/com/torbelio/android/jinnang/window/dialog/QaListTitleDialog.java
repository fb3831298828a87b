/*
 * Title dialog whose body is a ListView. The setters store an adapter, an item-click listener and
 * a height, and initContentView applies them to the list after initTitleView has set up the title.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.torbelio.android.jinnang.R;

public class QaListTitleDialog extends QaTitleDialog {

    private BaseAdapter                        mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickLisn;
    private int                                mListHeight;

    public QaListTitleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qa_list_title);
    }

    @Override
    protected void initContentView() {
        // Calls initTitleView directly instead of super.initContentView.
        initTitleView();

        ListView lvList = (ListView) findViewById(R.id.lv);
        // Each setting is optional; an unset adapter or listener leaves the list as the layout
        // created it.
        if (mAdapter != null) {
            lvList.setAdapter(mAdapter);
        }
        if (mOnItemClickLisn != null) {
            lvList.setOnItemClickListener(mOnItemClickLisn);
        }
        // A height of zero or below keeps the layout height; 600, for example, sets the list to
        // 600 pixels. The layout params are changed in place.
        if (mListHeight > 0) {
            lvList.getLayoutParams().height = mListHeight;
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
    }

    public void setListHeight(int height) {
        mListHeight = height;
    }

    public void setListOnItemClickListener(AdapterView.OnItemClickListener lisn) {
        mOnItemClickLisn = lisn;
    }

}
