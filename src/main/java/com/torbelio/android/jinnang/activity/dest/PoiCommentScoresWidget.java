/*
 * Builds in code a white, padded column of six text lines: one grade line and five star-count
 * lines. onCreateView creates these views once. invalidate fills them from a PoiCommentAll's
 * scores and must come after onCreateView, since it writes to those views.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiCommentAll;
import com.torbelio.android.jinnang.bean.dest.PoiCommentScores;

/**
 * The header of a POI's comment list: its overall grade and rate of good comments, then the
 * number of comments for each star count, five stars first.
 */
public class PoiCommentScoresWidget extends ExLayoutWidget {

    private TextView   mTvGrade;
    private TextView[] mTvStars;

    public PoiCommentScoresWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 15 dp converted to pixels for this screen, used on all four sides.
        int padding = DensityUtil.dip2px(15);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(activity.getResources().getColor(R.color.white));
        mTvGrade = new TextView(activity);
        mTvGrade.setTextColor(activity.getResources().getColor(R.color.black_trans90));
        root.addView(mTvGrade);
        // Exactly five lines, with index 0 for five stars down to index 4 for one star; invalidate
        // relies on this length and order.
        mTvStars = new TextView[5];
        for (int i = 0; i < mTvStars.length; i++) {
            mTvStars[i] = new TextView(activity);
            mTvStars[i].setTextColor(activity.getResources().getColor(R.color.black_trans60));
            root.addView(mTvStars[i]);
        }
        return root;
    }

    public void invalidate(PoiCommentAll bean) {
        // bean itself must not be null, and a null score part leaves the text from the previous
        // call in place.
        PoiCommentScores scores = bean.getPoi_info();
        if (scores == null) {
            return;
        }
        // Writes grade and star, exactly as the bean returns them, after their labels, with four
        // spaces between the two parts.
        mTvGrade.setText("评分 " + scores.getGrade() + "    好评率 " + scores.getStar());
        String[] counts = {scores.getFive(), scores.getFour(), scores.getThree(), scores.getTwo(), scores.getOne()};
        for (int i = 0; i < counts.length; i++) {
            // Line i is labelled with 5 - i stars: i = 0 gives "5星  " plus the five-star count,
            // and i = 4 gives "1星  " plus the one-star count.
            mTvStars[i].setText((5 - i) + "星  " + counts[i]);
        }
    }
}
