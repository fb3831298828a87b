/*
 * Builds a search field view whose clear icon follows the text through the TextWatcher callbacks.
 * Its clicks, the clear icon's included, go to the widget's click listener. The clear icon starts
 * hidden and the delete button gone. hideClearView turns the icon off for good by clearing
 * mClearEnabled.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

/**
 * Search field for a title bar: a text field, a clear icon shown while there is text, and an
 * optional delete button whose click goes to the widget's click listener.
 */
public class SeachTitleWidget extends ExLayoutWidget implements View.OnClickListener, TextWatcher {

    private EditText mEtSearch;
    private View mIvClear;
    private View mTvDelete;
    /**
     * Once false, afterTextChanged no longer shows the icon, and nothing sets it back to true.
     */
    private boolean mClearEnabled = true;

    public SeachTitleWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // Inflated without a parent, so the layout root's layout params are not applied here.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_seach_title_widget, null);
        mEtSearch = (EditText) view.findViewById(R.id.etSearchText);
        mIvClear = view.findViewById(R.id.ivClearIcon);
        mTvDelete = view.findViewById(R.id.tvDelete);
        ViewUtil.hideView(mIvClear);
        ViewUtil.goneView(mTvDelete);
        mEtSearch.addTextChangedListener(this);
        mIvClear.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        return view;
    }

    public EditText getEtSearch() {
        return mEtSearch;
    }

    public String getText() {
        // The text is trimmed, so a field holding only spaces gives an empty string.
        return mEtSearch.getText().toString().trim();
    }

    /**
     * Keeps the clear icon hidden whatever the text.
     */
    public void hideClearView() {
        mClearEnabled = false;
        ViewUtil.hideView(mIvClear);
    }

    public void showDeleteView(boolean show) {
        mTvDelete.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTextHinit(String hint, int hintColorRes) {
        mEtSearch.setHint(hint);
        mEtSearch.setHintTextColor(getActivity().getResources().getColor(hintColorRes));
    }

    public void showInputWindow() {
        mEtSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // No keyboard is shown when the input service is unavailable.
            imm.showSoftInput(mEtSearch, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mIvClear) {
            // Clearing the text fires afterTextChanged with length 0, which hides the icon again.
            mEtSearch.setText(null);
        }
        // Every click, the clear icon's and the delete button's included, is passed on after any
        // handling here.
        callbackWidgetViewClickListener(v);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mClearEnabled) {
            // The icon is made INVISIBLE rather than GONE, so it keeps its space and the field
            // doesn't shift when text appears.
            mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
