/*
 * Footer view widget that forwards clicks on five text views (user content, partner, ask, article,
 * been-to) to the widget's registered view-click callback, where the receiver tells them apart by
 * view id.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.view.View;

import com.rentalor.plugin.ExViewWidget;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

public class UserDetailFooterWidget extends ExViewWidget implements QaDimenConstant, View.OnClickListener {

    private View contentView;

    public UserDetailFooterWidget(Activity activity, View parent) {
        super(activity, parent);
    }

    @Override
    protected void onInitView(View contentView, Object... args) {
        this.contentView = contentView;

        // Each id must exist in the inflated footer, or findViewById returns null and setting the
        // listener throws.
        contentView.findViewById(R.id.tvUser_ugc).setOnClickListener(this);
        contentView.findViewById(R.id.tvPartner).setOnClickListener(this);
        contentView.findViewById(R.id.tvAsk).setOnClickListener(this);
        contentView.findViewById(R.id.tvArticle).setOnClickListener(this);
        contentView.findViewById(R.id.tvUser_beento).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves all five views; the clicked view itself is passed on.
        callbackWidgetViewClickListener(v);
    }
}
