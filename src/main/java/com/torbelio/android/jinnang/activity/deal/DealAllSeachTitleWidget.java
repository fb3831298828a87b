/*
 * Builds a search bar for the deal screens. onCreateView inflates it and wires the text box,
 * search icon and clear icon. It reports taps, the keyboard's search key and the box gaining focus
 * through callbackWidgetViewClickListener. As the user types, afterTextChanged feeds
 * setSearchKeyWords, which shows the clear icon only while there are keywords. getEditText gives
 * the host the box itself, and any text set through it runs the same watcher.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

public class DealAllSeachTitleWidget extends ExLayoutWidget implements View.OnClickListener, TextWatcher {

    private View      mIvSearchIcon;
    private View      mIvClearIcon;
    private EditText  mEtSearchText;
    private String    mSearchKeyWords = "";

    public DealAllSeachTitleWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_deal_all_search_title, null);

        mEtSearchText = (EditText) view.findViewById(R.id.etSearchText);
        mIvSearchIcon = view.findViewById(R.id.ivSearchIcon);
        mIvClearIcon = view.findViewById(R.id.ivClearIcon);
        // Hidden at start because the box begins empty; the watcher shows it once text arrives.
        ViewUtil.hideView(mIvClearIcon);

        mEtSearchText.setOnClickListener(this);
        mEtSearchText.addTextChangedListener(this);
        mIvSearchIcon.setOnClickListener(this);
        mIvClearIcon.setOnClickListener(this);

        mEtSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is reported as a tap on the search icon, so the host handles both
                // the same way; returning true consumes it, while other actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    callbackWidgetViewClickListener(mIvSearchIcon);
                    return true;
                }
                return false;
            }
        });

        mEtSearchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is reported, with the EditText as the view, just as when it
                // is tapped.
                if (hasFocus) {
                    callbackWidgetViewClickListener(v);
                }
            }
        });

        return view;
    }

    /**
     * Keywords that TextUtil.isEmptyTrim reports as empty hide the clear icon with INVISIBLE,
     * which keeps its space; anything else shows it.
     */
    public void setSearchKeyWords(String keyWords) {
        mSearchKeyWords = keyWords;
        if (TextUtil.isEmptyTrim(keyWords)) {
            mIvClearIcon.setVisibility(View.INVISIBLE);
        } else {
            mIvClearIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etSearchText:
                callbackWidgetViewClickListener(v);
                break;
            case R.id.ivSearchIcon:
                callbackWidgetViewClickListener(v);
                break;
            case R.id.ivClearIcon:
                // Setting null empties the box, which fires afterTextChanged with an empty string
                // and hides the clear icon before the host is told of the tap.
                mEtSearchText.setText(null);
                callbackWidgetViewClickListener(v);

                break;

            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, including programmatic setText calls, so the clear icon always
        // follows the current text.
        setSearchKeyWords(s.toString());
    }

    public EditText getEditText() {
        return mEtSearchText;
    }
}
