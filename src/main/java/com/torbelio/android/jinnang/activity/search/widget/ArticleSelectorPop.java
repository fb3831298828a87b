/*
 * Shows string labels as single-choice rows in a full-width popup. setArticleSelectorData fills
 * the list and checks the current label. A tap passes the position, the row view and the label to
 * the registered listener, then closes the popup.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the article sort or filter labels; the label currently shown is checked.
 * A tap reports the label and closes the window.
 */
public class ArticleSelectorPop extends PopupWindow implements AdapterView.OnItemClickListener {

    private final ListView             mListView;
    private final ArrayAdapter<String> mAdapter;
    /**
     * May stay null; a tap then only dismisses the popup.
     */
    private OnItemClickListener        mOnItemClickListener;

    public ArticleSelectorPop(Context context) {
        super(context);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        mListView = new ListView(context);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setBackgroundColor(context.getResources().getColor(R.color.white));
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        setContentView(mListView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Being focusable and outside-touchable lets a touch outside the list dismiss the window.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_trans30)));
    }

    /**
     * @param data     the labels
     * @param selected the label shown now, checked in the list
     */
    public void setArticleSelectorData(List<String> data, String selected) {
        // The labels and the check are replaced on every call. A null list leaves the popup empty
        // with no row checked.
        mAdapter.clear();
        if (data != null) {
            mAdapter.addAll(data);
        }
        mListView.clearChoices();
        // indexOf returns the first equal label, so with duplicate labels the first copy is
        // checked. For example, "B" in [A, B, C] checks row 1, while "D" gives -1 and leaves every
        // row unchecked.
        int position = data == null ? -1 : data.indexOf(selected);
        if (position >= 0) {
            mListView.setItemChecked(position, true);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position, view, mAdapter.getItem(position));
        }
        // The popup is dismissed after every tap, even with no listener, and only after the
        // listener has returned.
        dismiss();
    }
}
