/*
 * Bottom sheet built entirely in code: a title above a scrollable column of 18 tappable rows, one
 * for each age from 0 to MAX_AGE. Tapping a row reports its text and number to the listener, then
 * dismisses the sheet. showWithValue marks one row before showing, and rows keep that mark until
 * the next call.
 */
package com.torbelio.android.hotel.window.dialog;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Picks a child's age, from under one to MAX_AGE years, in a sheet at the bottom of the screen.
 */
public class AgeSelectBottomSheetDialog extends BottomSheetDialog {

    public interface onSelectAgeListener {
        /** age is the row's text, acture the age in years (0 for under one). */
        void onSelected(String age, int acture);
    }

    private static final int MAX_AGE = 17;

    private final TextView mTitleView;
    /**
     * Indexed by age, so index 0 is the under-one row. It lets the highlight change without
     * rebuilding the views.
     */
    private final TextView[] mRows = new TextView[MAX_AGE + 1];
    private onSelectAgeListener mListener;

    public AgeSelectBottomSheetDialog(Activity activity) {
        super(activity);
        // 12 dp converted to pixels for the current screen density, used as the padding for the
        // title and every row.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        mTitleView = new TextView(activity);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(padding, padding, padding, padding);
        content.addView(mTitleView);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int age = 0; age <= MAX_AGE; age++) {
            // Copied to a final variable so each row's listener keeps its own age.
            final int value = age;
            final TextView row = new TextView(activity);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setText(ageText(age));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onSelected(ageText(value), value);
                    }
                    // The sheet is dismissed even when no listener is set.
                    dismiss();
                }
            });
            mRows[age] = row;
            list.addView(row);
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        content.addView(scrollView);
        setContentView(content);
    }

    static String ageText(int age) {
        // Zero gets its own text; every other age is the number followed by the same suffix.
        return age == 0 ? "<1岁" : age + "岁";
    }

    public void setListener(onSelectAgeListener listener) {
        mListener = listener;
    }

    /** The sheet's title. */
    public void setData(String title) {
        mTitleView.setText(title);
    }

    /** Shows the sheet with the given age marked. */
    public void showWithValue(int age) {
        for (int i = 0; i < mRows.length; i++) {
            // An age outside 0..17 highlights no row and resets all of them.
            mRows[i].setSelected(i == age);
            mRows[i].setTextColor(i == age ? 0xFF7B61FF : 0xFF212121);
        }
        show();
    }
}
