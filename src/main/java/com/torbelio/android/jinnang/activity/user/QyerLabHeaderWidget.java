/*
 * Header view for the lab program list: it inflates its layout, binds the title view with
 * ButterKnife, and invalidate writes a program list's title into it.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.QyerLabProgramList;

public class QyerLabHeaderWidget extends ExLayoutWidget {
    private View mContentView;
    @BindView(R.id.programT)
    TextView title;
    public QyerLabHeaderWidget(Activity context) {
        super(context);
    }

    @Override
    protected View onCreateView(Activity context, Object... args) {
        // The layout is inflated with no parent; the caller attaches the returned view as a list
        // header.
        mContentView = context.getLayoutInflater().inflate(R.layout.view_qyer_lab_header,null);
        // The title field stays null until this bind runs, so invalidate works only after the view
        // has been created.
        ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    public void invalidate(QyerLabProgramList result) {
        title.setText(result.getTitle());
    }
}
