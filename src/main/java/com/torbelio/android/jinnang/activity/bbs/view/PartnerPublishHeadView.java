/*
 * Shows a tip header whose text comes from a string resource, with a button that dismisses it.
 * Tapping the button stores is_know as true in preferences named after this class's simple name
 * and removes the header from the layout.
 */
package com.torbelio.android.jinnang.activity.bbs.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.prefs.ExSharedPrefs;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

public class PartnerPublishHeadView extends LinearLayout {

    private View             mMainView;

    public PartnerPublishHeadView(Context context, int tipResId) {
        super(context);
        mMainView = ViewUtil.inflateLayout(R.layout.view_bbs_partner_publish_head, this);
        initView(tipResId);
    }

    private void initView(int tipResId) {
        TextView textView = (TextView) mMainView.findViewById(R.id.tvTip);
        textView.setText(tipResId);
        View button = mMainView.findViewById(R.id.tvKnow);
        // The button is made visible whatever its state in the layout.
        ViewUtil.showView(button);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ExSharedPrefs exSharedPrefs = new ExSharedPrefs(getContext(), PartnerPublishHeadView.class.getSimpleName());
                exSharedPrefs.putBoolean("is_know", true);
                // Gone rather than invisible, so the header no longer takes up space.
                ViewUtil.goneView(mMainView);
            }
        });
    }

}
