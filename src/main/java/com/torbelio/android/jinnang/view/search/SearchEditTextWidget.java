/*
 * Runs a search header built from an inflated layout with an edit box, a search icon and a clear
 * icon, and turns typing, taps and the keyboard's search action into calls on two optional
 * listeners. One listener drives an auto-complete list and the other a hot/history view. Each user
 * edit shows or hides these views and the clear icon depending on whether the trimmed text is
 * empty. setText swaps text in without firing the watcher and marks the text as set by the
 * program. Every handled click, except an empty search that is refused, is passed on through
 * callbackWidgetViewClickListener.
 */
package com.torbelio.android.jinnang.view.search;

import android.app.Activity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

/**
 * @title 搜索框页头
 */
public class SearchEditTextWidget extends ExLayoutWidget implements QaDimenConstant, View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {

    private EditText mEditText;
    public View mIvSearchIcon;
    private View mIvClearIcon;

    /**
     * 记录是否是程序设置了文本，true时则不调用自动补完接口，false时则用户直接输入文本为true。
     */
    private boolean mIsSetTextProgrammatically = false;
    private boolean mIsAutoCompleteEnable = false;
    private boolean mIsOnlyNotEmptyHideEnable = true;
    private boolean mIsKeywordsEmptyEnable = false;

    public SearchEditTextWidget(Activity activity, int layoutResId) {
        super(activity, layoutResId);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // Expects params[0] to be an Integer layout resource id; the layout is inflated with no
        // parent.
        View contentView = activity.getLayoutInflater().inflate((Integer) params[0], null);
        initContentView(contentView);
        return contentView;
    }

    /**
     * The layout must hold views with these three ids. The widget registers itself as
     * editor-action, text and click listener, then takes focus.
     */
    protected void initContentView(View contentView) {
        mEditText = (EditText) contentView.findViewById(R.id.etSearchEditText);
        mIvSearchIcon = contentView.findViewById(R.id.ivSearchIcon);
        mIvClearIcon = contentView.findViewById(R.id.ivClearIcon);

        mEditText.setOnEditorActionListener(this);
        mEditText.addTextChangedListener(this);
        mEditText.setOnClickListener(this);
        mIvSearchIcon.setOnClickListener(this);
        mIvClearIcon.setOnClickListener(this);

        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
    }

    /**
     * The text must be non-null, since its length places the cursor at the end. The watcher is
     * detached during the change, so onTextChanged does not run and the programmatic flag set here
     * stays true until the next user edit; clear-icon visibility is therefore updated here
     * directly.
     */
    public void setText(String text) {
        mEditText.removeTextChangedListener(this);
        mEditText.setText(text);
        mEditText.setSelection(text.length());
        mIsSetTextProgrammatically = true;
        mEditText.addTextChangedListener(this);
        mIvClearIcon.setVisibility(TextUtil.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * 设置hint
     *
     * @param hint
     *         不可传null
     */
    public void setHint(String hint) {
        // Sizes the whole hint at 14 dp (dip = true) regardless of the edit box's text size.
        SpannableString s = new SpannableString(hint);
        AbsoluteSizeSpan as = new AbsoluteSizeSpan(14, true);
        s.setSpan(as, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEditText.setHint(s);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public boolean isSetTextProgrammatically() {
        return mIsSetTextProgrammatically;
    }

    public void setTextProgrammatically(boolean textProgrammatically) {
        this.mIsSetTextProgrammatically = textProgrammatically;
    }

    public void setAutoCompleteEnable(boolean autoCompleteEnable) {
        this.mIsAutoCompleteEnable = autoCompleteEnable;
    }

    public boolean isAutoCompleteEnable() {
        return mIsAutoCompleteEnable;
    }

    /**
     * 是否要根据空字符串来执行搜索
     *
     * @param enable
     */
    public void setKeywordsEmptyEnable(boolean enable) {
        this.mIsKeywordsEmptyEnable = enable;
    }

    /**
     * 是否要根据空字符串来执行搜索
     */
    public boolean isKeywordsEmptyEnable() {
        return mIsKeywordsEmptyEnable;
    }

    public boolean isOnlyNotEmptyHideEnable() {
        return mIsOnlyNotEmptyHideEnable;
    }

    public void setOnlyNotEmptyHideEnable(boolean onlyNotEmptyHideEnable) {
        this.mIsOnlyNotEmptyHideEnable = onlyNotEmptyHideEnable;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's search key follows the same path as tapping the search icon and consumes
        // the event; other actions fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClick(mIvSearchIcon);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etSearchEditText:
                // Tapping the box regains focus only when it has been lost.
                if (!mEditText.hasFocus()) {
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                    mEditText.requestFocus();
                }
                break;
            case R.id.ivSearchIcon:
                // An empty search is refused unless empty keywords are enabled, and this early
                // return also skips the widget click callback.
                if (!mIsKeywordsEmptyEnable && TextUtil.isEmpty(getText())) {
                    return;
                }
                if (mIsAutoCompleteEnable && mAutoCompleteActionListener != null) {
                    mAutoCompleteActionListener.onHideAutoCompleteView();
                }
                if (mHotHistoryActionListener != null) {
                    mHotHistoryActionListener.onHideHotHistoryView();
                }
                break;
            case R.id.ivClearIcon:
                // Clearing goes through onTextChanged because the watcher stays attached, which
                // hides the clear icon and shows the hot/history view; auto-complete is then
                // hidden again here.
                mEditText.setText(null);
                if (mIsAutoCompleteEnable && mAutoCompleteActionListener != null) {
                    mAutoCompleteActionListener.onHideAutoCompleteView();
                }
                break;

            default:
                break;
        }
        callbackWidgetViewClickListener(v);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any change that reaches the watcher came from the user, since setText detaches it, so
        // the flag is reset first.
        mIsSetTextProgrammatically = false;
        // Whitespace-only input counts as empty, which hides the clear icon and auto-complete and
        // shows the hot/history view.
        if (TextUtil.isEmptyTrim(charSequence.toString())) {
            mIvClearIcon.setVisibility(View.INVISIBLE);
            if (mIsAutoCompleteEnable && mAutoCompleteActionListener != null) {
                mAutoCompleteActionListener.onHideAutoCompleteView();
            }
            if (mHotHistoryActionListener != null) {
                mHotHistoryActionListener.onShowHotHistoryView();
            }
        } else {
            mIvClearIcon.setVisibility(View.VISIBLE);
            if (mIsAutoCompleteEnable && !mIsSetTextProgrammatically && mAutoCompleteActionListener != null) {
                // A pending auto-complete request is cancelled before a new one starts with the
                // current text, so only the latest input is looked up.
                mAutoCompleteActionListener.onCancelExecuteAutoCompleteRefresh();
                mAutoCompleteActionListener.onExecuteAutoCompleteRefresh(charSequence.toString());
            }
            // The hot/history view is hidden on non-empty input only while
            // mIsOnlyNotEmptyHideEnable is set, which it is by default.
            if (mIsOnlyNotEmptyHideEnable && mHotHistoryActionListener != null) {
                mHotHistoryActionListener.onHideHotHistoryView();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * The widget asks the host to cancel and then run a refresh on each user edit, and to hide the
     * list on clear, on empty input and on search.
     */
    public interface OnShowAutoCompleteActionListener {

        void onExecuteAutoCompleteRefresh(String text);

        void onCancelExecuteAutoCompleteRefresh();

        void onShowAutoCompleteView();

        void onHideAutoCompleteView();
    }

    public interface OnShowHotHistoryActionListener {

        void onShowHotHistoryView();

        void onHideHotHistoryView();
    }

    /**
     * Either listener may be null; each call site checks before use, so that part of the behaviour
     * is simply skipped.
     */
    protected OnShowAutoCompleteActionListener mAutoCompleteActionListener;
    protected OnShowHotHistoryActionListener mHotHistoryActionListener;

    public void setAutoCompleteActionListener(OnShowAutoCompleteActionListener autoCompleteActionListener) {
        this.mAutoCompleteActionListener = autoCompleteActionListener;
    }

    public void setShowHotHistoryActionListener(OnShowHotHistoryActionListener hotHistoryActionListener) {
        this.mHotHistoryActionListener = hotHistoryActionListener;
    }
}
