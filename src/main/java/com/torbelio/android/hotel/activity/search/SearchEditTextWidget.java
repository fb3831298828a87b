/*
 * Turns a search EditText with search and clear icons into a widget that drives two panels through
 * listeners: an autocomplete panel and a hot/history panel. Typing toggles the clear icon. Empty
 * text shows hot/history and hides autocomplete, while non-empty text restarts autocomplete and
 * hides hot/history. The search icon, or the keyboard search action, hides both panels before the
 * click is passed on through the widget click callback. setText changes the text without firing
 * the watcher.
 */
package com.torbelio.android.hotel.activity.search;

import android.app.Activity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.torbelio.android.hotel.R;

/**
 * @description EditText组件化
 */
public class SearchEditTextWidget extends ExLayoutWidget implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {

    private EditText                     mEditText;
    public View                          mIvSearchIcon;
    private View                         mIvClearIcon;

    // 是否程序方式设置EditText文本
    private boolean                      mIsSetTextProgrammatically  = false;
    private boolean                      mIsAutoCompleteEnable       = false;
    // 关键词非空时是否隐藏热门历史，默认开启
    private boolean                      mIsOnlyNotEmptyHideEnable   = true;
    // 是否重新重新编辑后空关键词时时也可点击搜索按钮请求，默认false
    private boolean                      mIsKeywordsEmptyEnable      = false;
    private OnShowAutoCompleteActionListener mAutoCompleteActionListener;
    private OnShowHotHistoryActionListener   mHotHistoryActionListener;

    public SearchEditTextWidget(Activity activity, int layoutResId) {
        super(activity, layoutResId);
    }

    @Override
    protected View onCreateView(Activity activity, Object... data) {
        // The layout id is expected as an Integer in data[0]; any other type throws a
        // ClassCastException.
        View view = activity.getLayoutInflater().inflate(((Integer) data[0]).intValue(), null);
        initContentView(view);
        return view;
    }

    private void initContentView(View view) {
        mEditText = (EditText) view.findViewById(R.id.etSearchEditText);
        mIvSearchIcon = view.findViewById(R.id.ivSearchIcon);
        mIvClearIcon = view.findViewById(R.id.ivClearIcon);
        mEditText.setOnEditorActionListener(this);
        mEditText.addTextChangedListener(this);
        mEditText.setOnClickListener(this);
        mIvSearchIcon.setOnClickListener(this);
        mIvClearIcon.setOnClickListener(this);

        // 默认进入编辑状态并请求焦点
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();

    }

    public void setText(String text) {
        // Detaching the watcher keeps programmatic text from running onTextChanged, so no
        // autocomplete request or panel switch happens. Because of this, the clear icon is updated
        // by hand below.
        mEditText.removeTextChangedListener(this);
        mEditText.setText(text);
        // 修改字符后光标位置调整到字符串后，以保证优质体验
        mEditText.setSelection(text.length());
        // The flag stays true only until the next user edit, which resets it at the start of
        // onTextChanged.
        mIsSetTextProgrammatically = true;
        mEditText.addTextChangedListener(this);
        mIvClearIcon.setVisibility(TextUtil.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * 设置EditText的提示文本样式
     * 
     * @param hint
     */
    public void setHint(String hint) {
        SpannableString ss = new SpannableString(hint);
        //设置字体大小，单位为dip
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEditText.setHint(ss);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public boolean isSetTextProgrammatically() {
        return mIsSetTextProgrammatically;
    }

    public void setAutoCompleteEnable(boolean isEnable) {
        mIsAutoCompleteEnable = isEnable;
    }

    public boolean isAutoCompleteEnable() {
        return mIsAutoCompleteEnable;
    }

    public void setKeywordsEmptyEnable(boolean isEnabel) {
        mIsKeywordsEmptyEnable = isEnabel;
    }

    public boolean isKeywordsEmptyEnable() {
        return mIsKeywordsEmptyEnable;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard search key goes through the same path as tapping the search icon, including
        // the empty-text check and the click callback.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClick(mIvSearchIcon);
            return true;
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
        mIsSetTextProgrammatically = false;// 恢复为默认用户手动输入状态
        // Whitespace-only text counts as empty, so "  " hides the clear icon and shows the
        // hot/history panel.
        if (TextUtil.isEmptyTrim(text.toString())) {
            // 关键词为空时：关闭关联搜索，开启热门历史
            mIvClearIcon.setVisibility(View.INVISIBLE);
            if (mIsAutoCompleteEnable) {
                if (mAutoCompleteActionListener != null) {
                    mAutoCompleteActionListener.onHideAutoCompleteView();
                }
            }
            if (mHotHistoryActionListener != null) {
                mHotHistoryActionListener.onShowHotHistoryView();
            }
        } else {
            // 关键词为非空时：关闭热门历史，开启关联搜索
            mIvClearIcon.setVisibility(View.VISIBLE);
            if (mIsAutoCompleteEnable && !mIsSetTextProgrammatically) {
                if (mAutoCompleteActionListener != null) {
                    // Any pending autocomplete refresh is cancelled before a new one starts for
                    // the current text.
                    mAutoCompleteActionListener.onCancelExecuteAutoCompleteRefresh();
                    mAutoCompleteActionListener.onExecuteAutoCompleteRefresh(text.toString());
                }
            }
            // The field is private and has no setter, so it stays true and non-empty text always
            // asks for the hot/history panel to be hidden.
            if (mIsOnlyNotEmptyHideEnable) {
                if (mHotHistoryActionListener != null) {
                    mHotHistoryActionListener.onHideHotHistoryView();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ivSearchIcon) {
            // Unlike onTextChanged, this check does not trim. Text of "  " therefore proceeds to
            // search, while empty text stops here unless mIsKeywordsEmptyEnable is set.
            if (!mIsKeywordsEmptyEnable && TextUtil.isEmpty(getText())) {
                return;
            }
            if (mIsAutoCompleteEnable) {
                if (mAutoCompleteActionListener != null) {
                    mAutoCompleteActionListener.onHideAutoCompleteView();
                }
            }
            if (mHotHistoryActionListener != null) {
                mHotHistoryActionListener.onHideHotHistoryView();
            }
        } else if (viewId == R.id.ivClearIcon) {
            // With the watcher attached, clearing the text runs onTextChanged with empty text.
            // That hides the clear icon and shows the hot/history panel.
            mEditText.setText(null);
            if (mIsAutoCompleteEnable) {
                if (mAutoCompleteActionListener != null) {
                    mAutoCompleteActionListener.onHideAutoCompleteView();
                }
            }

        } else if (viewId == R.id.etSearchEditText) {
            // Tapping the field restores focus if it was lost, matching the focus requested in
            // initContentView.
            if (!mEditText.hasFocus()) {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
            }

        }
        // The callback runs for every click except an empty search that returned early.
        callbackWidgetViewClickListener(v);
    }

    public void setAutoCompleteActionListener(OnShowAutoCompleteActionListener listener) {
        mAutoCompleteActionListener = listener;
    }

    public void setShowHotHistoryActionListener(OnShowHotHistoryActionListener listener) {
        mHotHistoryActionListener = listener;
    }

    public interface OnShowAutoCompleteActionListener {

        public void onShowAutoCompleteView();

        public void onHideAutoCompleteView();

        public void onExecuteAutoCompleteRefresh(String text);

        public void onCancelExecuteAutoCompleteRefresh();
    }

    public interface OnShowHotHistoryActionListener {

        public void onShowHotHistoryView();

        public void onHideHotHistoryView();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
