/*
 * Used as an item decoration for the area list. It reserves a gap above every row whose first
 * letter differs from the row before it, and in onDraw fills that gap with a background and the
 * uppercased letter. Both getItemOffsets and onDraw decide this through isSectionStart, so the
 * space reserved and the header drawn always agree.
 */
package com.torbelio.android.order.adapter.insurance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.utils.DensityUtil;
import com.torbelio.android.order.bean.insurance.InsuranceArea;
import com.torbelio.order.R;

import java.util.List;

/**
 * Draws the first-letter title above the first row of each letter section of the area list.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * This is held by reference, so its positions must match the adapter's. Rows should also be
     * grouped by letter, or a letter that reappears later gets a second header.
     */
    private final List<InsuranceArea> mDatas;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mPaddingLeft;

    public TitleItemDecoration(Context context, List<InsuranceArea> datas) {
        mDatas = datas;
        // All sizes are converted from dp to pixels once here, so the decoration does not adapt to
        // later density changes.
        mTitleHeight = DensityUtil.dip2px(context, 30);
        mPaddingLeft = DensityUtil.dip2px(context, 15);
        mBgPaint.setColor(context.getResources().getColor(R.color.ql_bg_app_main));
        mTextPaint.setColor(context.getResources().getColor(R.color.black_trans60));
        mTextPaint.setTextSize(DensityUtil.dip2px(context, 13));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The top offset equals the header height, which creates exactly the gap onDraw paints
        // into.
        outRect.set(0, isSectionStart(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The header spans the list's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isSectionStart(position)) {
                continue;
            }
            // The header sits in the reserved gap, ending at the child's top edge.
            int bottom = child.getTop();
            int top = bottom - mTitleHeight;
            c.drawRect(left, top, right, bottom, mBgPaint);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // This centres the text vertically; fm.top is negative. For example, with a 90 px
            // header, top -36 and bottom 10, the baseline is top + (90 - 10 + 36) / 2 = top + 58.
            float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2;
            c.drawText(letterOf(position), left + mPaddingLeft, baseline, mTextPaint);
        }
    }

    private boolean isSectionStart(int position) {
        // A child with no adapter position (-1), a missing list or a position past the end of the
        // list gets no header.
        if (position < 0 || mDatas == null || position >= mDatas.size()) {
            return false;
        }
        // Every section's first row, and row 0 always, counts as a section start. Letters A, A, B
        // give starts at positions 0 and 2.
        return position == 0 || !letterOf(position).equals(letterOf(position - 1));
    }

    private String letterOf(int position) {
        String letter = mDatas.get(position).getFirst_letter();
        // A null letter becomes "", so consecutive rows without letters share one section, and
        // upper-casing puts "a" and "A" together.
        return letter == null ? "" : letter.toUpperCase();
    }
}
