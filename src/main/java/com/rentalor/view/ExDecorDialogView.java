/*
 * Builds the root view of a dialog: a vertical LinearLayout styled from a Style object that is
 * read from theme attributes, from XML attributes, or passed in directly. Each constructor first
 * sets mStyle through one of the initStyle overloads and then calls initExDecorView, which reads
 * mStyle; that order must hold, or the background check would dereference a null style. Only the
 * background is applied here, plus a zero-height top view; getStyle exposes the other sizes and
 * colors.
 */
package com.rentalor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.lib.R;

public class ExDecorDialogView extends LinearLayout {

    /**
     * Holds the resolved sizes in pixels, colors and resource ids; zero means a resource or size
     * is not set.
     */
    public static class Style {
        public int backgroundResId;

        public int viewSpace;

        public int titleTextColor;
        public int titleTextSize;
        /**存在[标题]上下间距不相等的情形，竖直方向可以向0调整*/
        public int titleTextVertiSpace;

        public int titleSplitColor;
        public int titleSplitHeight;

        public int contentTextColor;
        public int contentTextSize;

        public int buttonBackgroundResId;
        public int buttonTextSize;
        public int buttonTextColor;

        public Style(){
        }

        /**
         * Reads each attribute with its default; title color falls back to opaque black, while
         * other colors fall back to 0, which is fully transparent.
         */
        protected Style(final TypedArray ta){
            backgroundResId = ta.getResourceId(R.styleable.ExDecorDialogView_exDialogBackground, 0);
            viewSpace = ta.getDimensionPixelSize(R.styleable.ExDecorDialogView_exViewSpace, 0);
            titleTextColor = ta.getColor(R.styleable.ExDecorDialogView_exDialogTitleTextColor, 0xFF000000);
            titleTextSize = ta.getDimensionPixelSize(R.styleable.ExDecorDialogView_exDialogTitleTextSize, 0);
            // Vertical title spacing is the shared view space minus the offset, so viewSpace 16px
            // with offset 4px gives 12px; an offset larger than viewSpace yields a negative value.
            titleTextVertiSpace = viewSpace - ta.getDimensionPixelSize(R.styleable.ExDecorDialogView_exDialogTitleTextSpaceOffset, 0);
            titleSplitColor = ta.getColor(R.styleable.ExDecorDialogView_exDialogTitleSplitColor, 0);
            titleSplitHeight = ta.getDimensionPixelSize(R.styleable.ExDecorDialogView_exDialogTitleSplitHeight, 0);
            contentTextSize = ta.getDimensionPixelSize(R.styleable.ExDecorDialogView_exDialogContentTextSize, 0);
            contentTextColor = ta.getColor(R.styleable.ExDecorDialogView_exDialogContentTextColor, 0);
            buttonBackgroundResId = ta.getResourceId(R.styleable.ExDecorDialogView_exDialogButtonBackground, 0);
            buttonTextSize = ta.getDimensionPixelSize(R.styleable.ExDecorDialogView_exDialogButtonTextSize, 0);
            buttonTextColor = ta.getColor(R.styleable.ExDecorDialogView_exDialogButtonTextColor, 0);
        }

    }

    private Style mStyle;

    public ExDecorDialogView(Context context){
        super(context);
        // Without an AttributeSet, values come only from the context theme.
        initStyle(context.obtainStyledAttributes(R.styleable.ExDecorDialogView));
        initExDecorView(context);
    }

    public ExDecorDialogView(Context context, AttributeSet attrs){
        super(context, attrs);
        initStyle(context.obtainStyledAttributes(attrs, R.styleable.ExDecorDialogView));
        initExDecorView(context);
    }

    public ExDecorDialogView(Context context, Style style){
        super(context);
        initStyle(style);
        initExDecorView(context);
    }



    /**
     * The TypedArray is recycled once Style has copied every value out of it, so it must not be
     * read afterwards.
     */
    private void initStyle(final TypedArray ta){
        mStyle = new Style(ta);
        ta.recycle();
    }

    /**
     * Uses the given style, or a default one when it is null.
     */
    private void initStyle(final Style style){
        if(style == null){
            mStyle = new Style();
        } else {
            mStyle = style;
        }

    }


    private void initExDecorView(final Context context){
        setId(R.id.ex_decor_dialog_view_root);
        setOrientation(LinearLayout.VERTICAL);

        // A resource id of 0 means none was set, so the existing background is kept.
        if(mStyle.backgroundResId != 0) {
            setBackgroundResource(mStyle.backgroundResId);
        }

        /**顶部零高度占位视图*/
        final View topView = new View(getContext());
        topView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(topView);
    }

    public Style getStyle(){
        return mStyle;
    }
}
