/*
 * A vertical tag list whose model is a list of Tag entries, each holding a name and a selected
 * flag. setTag or appendTag fill the model, showView rebuilds the child TextViews from it, and a
 * click on a child flips both its Tag's flag and the view's selected state. getSelectedTags and
 * getSelectedTagStr read the flags back. Edits made through setTag, appendTag or setSelected leave
 * existing children untouched, so showView must run again before they appear.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.utillib.Arrays;
import com.torbelio.android.jinnang.R;

import java.util.ArrayList;
import java.util.List;

public class QaTagView extends LinearLayout implements View.OnClickListener {

    /**
     * Created by every constructor, so setTag and appendTag can always add to it.
     */
    List<Tag> content;
    int       textSize;
    int       textColor;
    int       selectedTextColor;
    int mBackgroundResource;
    int       mPaddingLeft;
    int       mPaddingRight;
    int       mPaddingTop;
    int       mPaddingBottom;

    /**
     * Split in half above and below each row built by getNextLine.
     */
    int       mLineSpace;
    int                mRowSpace;

    /**
     * Skips initView, so every style field stays 0 and the orientation stays at LinearLayout's
     * default, horizontal.
     */
    public QaTagView(Context context) {
        super(context);
        content = new ArrayList<Tag>();
    }

    public QaTagView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    public QaTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(attrs);
    }

    public QaTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        content = new ArrayList<Tag>();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.QaTagView);
        // Shared fallback for the four side paddings, 10dp by default; e.g. tv_padding of 6dp with
        // only tv_padding_top set to 2dp gives 2dp on top and 6dp on the other three sides.
        int pading = typedArray.getDimensionPixelSize(R.styleable.QaTagView_tv_padding, DensityUtil.dip2px(10));

        mPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.QaTagView_tv_padding_bottom, pading);
        mPaddingTop = typedArray.getDimensionPixelSize(R.styleable.QaTagView_tv_padding_top, pading);
        mPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.QaTagView_tv_padding_left, pading);
        mPaddingRight = typedArray.getDimensionPixelSize(R.styleable.QaTagView_tv_padding_right, pading);

        mLineSpace = typedArray.getDimensionPixelSize(R.styleable.QaTagView_tv_lineSpacing, DensityUtil.dip2px(10));
        mRowSpace = typedArray.getDimensionPixelSize(R.styleable.QaTagView_tv_rowSpacing, DensityUtil.dip2px(10));

        textSize = typedArray.getDimensionPixelSize(R.styleable.QaTagView_tv_textSize,
                (int) getContext().getResources().getDimension(R.dimen.qa_text_label));
        textColor = typedArray.getColor(R.styleable.QaTagView_tv_textColor,
                ContextCompat.getColor(getContext(), R.color.black_trans54));
        // Falls back to the normal text color when tv_selectedTextColor is absent.
        selectedTextColor = typedArray.getColor(R.styleable.QaTagView_tv_selectedTextColor,
                textColor);
        mBackgroundResource = typedArray.getResourceId(R.styleable.QaTagView_tv_background,
                R.drawable.selector_tagview_defult);

        setOrientation(VERTICAL);
        // Must come after the last read, because a recycled TypedArray cannot be used again.
        typedArray.recycle();
    }

    /**
     * Each view carries its Tag as the view tag, which onClick reads back; the selected state lets
     * the background selector reflect the Tag's flag.
     */
    private TextView getTagView(Tag tag) {

        TextView tv = new TextView(getContext());
        tv.setTag(tag);
        tv.setOnClickListener(this);
        tv.setText(tag.tagName);
        // The size read from attributes is already in pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setTextColor(textColor);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
        tv.setBackgroundResource(mBackgroundResource);
        tv.setSelected(tag.isSelected);

        return tv;
    }

    private LinearLayout getNextLine() {
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(HORIZONTAL);
        // Half the line spacing goes on each side, so two stacked rows end up a full mLineSpace
        // apart; e.g. 10dp gives 5dp above and 5dp below.
        ll.setPadding(0, mLineSpace / 2, 0, mLineSpace / 2);
        ll.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return ll;
    }


    /**
     * Clears all children first, so repeated calls never duplicate views; an empty model leaves
     * the view empty.
     */
    public void showView() {
        LogMgr.i("QaTagView _ ChildCount:" + getChildCount());
        if (getChildCount() > 0) {
            removeAllViews();
        }

        if (CollectionUtil.isEmpty(content)) {
            return;
        }

        getNextLine();

        // One TextView per Tag in list order, added directly to this vertical layout so each tag
        // sits on its own row.
        for (Tag tag : content) {
            addView(getTagView(tag));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    }

    @Override
    public void onClick(View view) {
        // The Tag set in getTagView is changed in place, keeping the model in step with what is
        // shown.
        Tag tag = (Tag) view.getTag();
        tag.isSelected = !tag.isSelected;
        view.setSelected(tag.isSelected);
        view.invalidate();
    }

    /**
     * Names of the selected tags in list order; the result is never null and is empty when no tags
     * exist.
     */
    public List<String> getSelectedTags() {
        List<String> ret = new ArrayList<String>();
        if (CollectionUtil.isEmpty(content)) {
            return ret;
        }

        for (Tag tag : content) {
            if (tag.isSelected) {
                ret.add(new String(tag.tagName));
            }
        }

        return ret;
    }

    public String getSelectedTagStr() {

        // An empty model returns an empty string without going through the array formatting.
        if (CollectionUtil.isEmpty(content)) {
            return "";
        }

        // Every space is removed, including spaces inside tag names, before the first and last
        // characters are cut off.
        String ret = Arrays.toString(getSelectedTags().toArray()).replaceAll(" ", "").substring(1);
        return ret.substring(0, ret.length() - 1);
    }

    /**
     * A name already in the list only has its flag updated, so no duplicate is added; new names go
     * to the end.
     */
    public void appendTag(String tag, boolean isSelected) {
        if (setSelected(tag, isSelected)) {
            return;
        }

        content.add(new Tag(tag, isSelected));
    }

    /**
     * Replaces the whole model with unselected tags; duplicate names in the list stay as separate
     * entries, and setSelected by name reaches only the first of them.
     */
    public void setTag(List<String> list) {
        if (CollectionUtil.isNotEmpty(content)) {
            content.clear();
        }

        for (String str : list) {
            content.add(new Tag(str));
        }
    }

    /**
     * Only ever selects: names not in the model are ignored, and tags left unnamed keep their
     * current flag.
     */
    public void setSelected(List<String> list) {
        if (CollectionUtil.isEmpty(content)) {
            return;
        }
        for (String tag : list) {
            setSelected(tag, true);
        }
    }

    /**
     * Updates the first tag whose name equals tag and reports whether such a tag was found.
     */
    public boolean setSelected(String tag, boolean isSelected) {
        for (Tag ta : content) {
            if (ta.tagName.equals(tag)) {
                ta.isSelected = isSelected;
                return true;
            }
        }
        return false;
    }

    private class Tag {
        String  tagName;
        int     Id;
        boolean isSelected;

        public Tag(String tagName) {
            this.tagName = tagName;
            this.isSelected = false;
        }

        public Tag(String tagName, boolean isSelected) {
            this.isSelected = isSelected;
            this.tagName = tagName;
        }
    }
}
