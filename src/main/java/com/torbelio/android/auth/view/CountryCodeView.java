/*
 * A label that shows a dialing country code through a format string resource and opens the country
 * code picker when tapped. It starts at "86". updateCode strips leading zeros from a new code and
 * re-renders the label, and getCountryCode returns the stored code. On a tap, onClick first
 * notifies the optional listener, then starts the picker for a result from the activity given to
 * init(Activity), using request code 1223.
 */
package com.torbelio.android.auth.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.activity.CountryCodeActivity;
import com.torbelio.android.auth.manager.CountryCodeListener;

/**
 * 国家码
 */
public class CountryCodeView extends AppCompatTextView implements View.OnClickListener {

    private String mCountryCode = "86";

    private Activity mActivity;

    private CountryCodeListener listener;


    public void setListener(CountryCodeListener listener) {
        this.listener = listener;
    }

    public CountryCodeView(Context context) {
        super(context);
        init(context);
    }

    public CountryCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountryCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // At construction this formats the default "86", because updateCode has not run yet.
        setText(context.getString(R.string.fmt_account_country_code, mCountryCode));
        setOnClickListener(this);
    }

    public void init(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Stores the stripped code and redraws the label, so "0086" is shown and returned as "86".
     */
    public void updateCode(String countryCode) {
        this.mCountryCode = getSimpleCountryCode(countryCode);
        setText(getContext().getString(R.string.fmt_account_country_code, mCountryCode));
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onCodeListener();
        }
        // mActivity stays null until init(Activity) has been called, so that call should come
        // before the first tap.
        CountryCodeActivity.startActivityForResult(mActivity, 1223);
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    /**
     * Null, empty or blank input is returned unchanged. Otherwise leading zeros are removed one at
     * a time, so "0044" becomes "44" and "000" becomes "", where the loop stops because "" does
     * not start with "0".
     */
    public String getSimpleCountryCode(String code) {
        if (!TextUtil.isEmptyTrim(code)) {
            while (code.startsWith("0") && code.length() > 0) {
                code = code.substring(1);
            }
        }
        return code;
    }
}
