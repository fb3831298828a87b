/*
 * Adds a checkbox to the confirm dialog. The setters store the checkbox text, default state and
 * change listener in fields, and only initContentView copies them onto the checkbox, so they take
 * effect only if set before it runs. isCheckBoxChecked reads the live checkbox.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;

public class QaConfirmCheckBoxDialog extends QaConfirmDialog {

    private String                             mCheckText   = "";
    private boolean                            mDefChecked;
    private CheckBox                           mCbSetting;
    private CompoundButton.OnCheckedChangeListener mCheckedLisn;

    public QaConfirmCheckBoxDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Does not call super.onCreate. This layout replaces the confirm layout and must also hold
        // any views the inherited initContentView looks up.
        setContentView(R.layout.dialog_qa_confirm_checkbox);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mCbSetting = (CheckBox) findViewById(R.id.cb);
        mCbSetting.setText(mCheckText);
        mCbSetting.setChecked(mDefChecked);
        // The listener is attached after setChecked, so the default state set here does not fire
        // it.
        mCbSetting.setOnCheckedChangeListener(mCheckedLisn);
    }

    public void setCheckBoxText(int checkTextResId) {
        mCheckText = getContext().getString(checkTextResId);
    }

    public void setCheckBoxText(String checkText) {
        mCheckText = TextUtil.filterNull(checkText);
    }

    public void setCheckBoxDefaultChecked(boolean checked) {
        mDefChecked = checked;
    }

    public boolean isCheckBoxChecked() {
        // Returns false until initContentView has found the checkbox, even when the default is set
        // to checked.
        return mCbSetting == null ? false : mCbSetting.isChecked();
    }

    public void setCheckBoxOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener lisn) {
        mCheckedLisn = lisn;
    }

}
