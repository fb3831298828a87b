/*
 * Lays out one clickable text label per entity, left to right, starting a new line when the next
 * label does not fit. Each label view carries its entity as tag. Clicks and both setSelected
 * methods go through select, which stores the entity and marks only the matching view as selected,
 * so the text color and background selectors show it. onMeasure and onLayout walk the children
 * with the same wrapping rule and the same spacing between labels and between lines.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.LabelEntity;

import java.util.List;

/**
 * 自动换行的标签组：每个 LabelEntity 一个标签，单选，再点已选中的标签取消选中
 */
public class WrapLayout extends ViewGroup implements View.OnClickListener {

    /**
     * Spacing in pixels between labels and between lines; it is also each label's vertical
     * padding, doubled for the horizontal padding.
     */
    private final int mSpacing = DensityUtil.dip2px(8);
    private List<LabelEntity> mLables;
    private LabelEntity mSelected;

    public WrapLayout(Context context) {
        super(context);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * New labels drop the old views and the selection. The list is kept by reference and later
     * searched by the setSelected methods.
     */
    public void setLables(List<LabelEntity> lables) {
        mLables = lables;
        mSelected = null;
        removeAllViews();
        if (lables == null) {
            return;
        }
        for (LabelEntity lable : lables) {
            TextView tv = new TextView(getContext());
            tv.setText(lable.getName());
            tv.setTag(lable);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(getResources().getColorStateList(R.color.selector_text_black_green80));
            tv.setBackgroundResource(R.drawable.selector_wrap_label_jnr2a);
            tv.setPadding(mSpacing * 2, mSpacing, mSpacing * 2, mSpacing);
            tv.setOnClickListener(this);
            addView(tv);
        }
    }

    public LabelEntity getSelectedLables() {
        return mSelected;
    }

    /** Selects the label whose id (or value) is tagId; none when no label matches. */
    public void setSelectedWithTagid(String tagId) {
        LabelEntity found = null;
        if (mLables != null && !TextUtils.isEmpty(tagId)) {
            for (LabelEntity lable : mLables) {
                // The first label matching on either id or value wins; an empty tagId or no match
                // clears the selection.
                if (TextUtils.equals(tagId, lable.getId()) || TextUtils.equals(tagId, lable.getValue())) {
                    found = lable;
                    break;
                }
            }
        }
        select(found);
    }

    public void setSelectedWithTagName(String tagName) {
        LabelEntity found = null;
        if (mLables != null && !TextUtils.isEmpty(tagName)) {
            for (LabelEntity lable : mLables) {
                if (TextUtils.equals(tagName, lable.getName())) {
                    found = lable;
                    break;
                }
            }
        }
        select(found);
    }

    @Override
    public void onClick(View v) {
        LabelEntity lable = (LabelEntity) v.getTag();
        // Clicking the selected label again passes null, which deselects every label.
        select(lable == mSelected ? null : lable);
    }

    private void select(LabelEntity lable) {
        mSelected = lable;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Entities are compared by reference, so only an entity from the current list matches.
            // Passing null never marks a view, even one whose tag is null.
            child.setSelected(child.getTag() == lable && lable != null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A label starts a new line only if it is not the first on its line, so a label wider
            // than the row still gets a line of its own. With an UNSPECIFIED width everything
            // stays on one line.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                height += lineHeight + mSpacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + mSpacing;
            // x carries a trailing spacing after each label, which is taken off when the widest
            // line is recorded. Example: labels 100 and 60 wide with spacing 8 give x 176 and
            // widest 168.
            widest = Math.max(widest, x - mSpacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // No spacing is added under the last line.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // A bounded width is always taken in full; only an unbounded one shrinks to the widest
        // line.
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same rule as in onMeasure, tested against the padded right edge, so the lines placed
            // here match the height measured there.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
