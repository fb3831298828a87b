/*
 * Builds a vertical list of tappable guide names in code, with no layout file. onCreateView makes
 * the empty container, invalidate refills it from the guide list, and setUmengKey stores the event
 * that a tap reports. The key is read at tap time, so it can be set before or after invalidate.
 * invalidate writes into the container, so onCreateView must have run first.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.guide.GuideJnDetailActivity;
import com.torbelio.android.jinnang.bean.guide.JnInfoJson;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * The guides (jinnang) of a destination page, one row each with its name; a tap opens the guide
 * and records the page's event ("umeng key"). The destination's id, country and name are given
 * with the guides, which carry their own ids.
 */
public class DestDetailGuideWidget extends ExLayoutWidget {

    private LinearLayout mLlGuides;
    private String       mUmengKey;

    public DestDetailGuideWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        mLlGuides = new LinearLayout(activity);
        mLlGuides.setOrientation(LinearLayout.VERTICAL);
        mLlGuides.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return mLlGuides;
    }

    /**
     * @param destType "city" or "country" ("" for another kind of destination)
     */
    public void invalidate(List<JnInfoJson> guides, String destId, String countryId, String destName, String destType) {
        // Old rows are removed first, so a null list leaves the widget empty, just as an empty
        // list does.
        mLlGuides.removeAllViews();
        if (guides == null) {
            return;
        }
        for (final JnInfoJson guide : guides) {
            TextView tvName = new TextView(getActivity());
            // 15 dp converted to pixels for the screen's density, applied on all four sides of
            // each row.
            int padding = DensityUtil.dip2px(15);
            tvName.setPadding(padding, padding, padding, padding);
            tvName.setTextColor(getActivity().getResources().getColor(R.color.black_trans90));
            // Falls back to the English name when the Chinese one is empty. For example, a guide
            // with no Chinese name and English name "Kyoto" shows "Kyoto".
            tvName.setText(TextUtil.isEmpty(guide.getNameCn()) ? guide.getNameEn() : guide.getNameCn());
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is sent only when a key was set, and the guide opens either way.
                    if (TextUtil.isNotEmpty(mUmengKey)) {
                        UmengAgent.onEvent(getActivity(), mUmengKey);
                    }
                    GuideJnDetailActivity.startActivity(getActivity(), guide.getJnId());
                }
            });
            mLlGuides.addView(tvName);
        }
    }

    public void setUmengKey(String umengKey) {
        mUmengKey = umengKey;
    }
}
