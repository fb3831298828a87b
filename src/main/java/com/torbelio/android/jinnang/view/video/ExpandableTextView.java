/*
 * A TextView that shows a limited number of lines followed by a styled expand hint, and switches
 * to the full text on click while animating its height between the two. setText lays the text out
 * with a DynamicLayout at the known or promised width, drops blank lines among the first shrink
 * lines, then builds the collapsed text and both heights. toggle flips mCurrState and doAnimation
 * applies the matching text and height. updateForRecyclerView resets all derived state before
 * setText, so a recycled view starts over in the requested state, and mIsInAnimation blocks
 * toggling while a height animation runs.
 */
package com.torbelio.android.jinnang.view.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.carbs.android.expandabletextview.library.R;

import com.rentalor.view.expandabletextview.MyLinkMovementMethod;
import com.ixletro.utils.LogMgr;

import java.lang.reflect.Field;

/**
 * Expandable text view class
 */
public class ExpandableTextView extends AppCompatTextView{
    private static final String TAG = "ExpandableTextView";

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final String GAP_TO_EXPAND_HINT = " ";
    private static final String GAP_TO_SHRINK_HINT = " ";
    /**
     * Default for mMaxLinesOnShrink, the number of lines shown while collapsed; attributes can
     * override it.
     */
    private static final int MAX_LINES_ON_SHRINK = 2;
    private static final boolean SHOW_TO_EXPAND_HINT = true;
    private static final boolean SHOW_TO_SHRINK_HINT = true;
    private static final boolean TOGGLE_ENABLE = true;
    private static final int TO_EXPAND_HINT_COLOR = -13330213;
    private static final int TO_SHRINK_HINT_COLOR = -1618884;
    private static final int TO_EXPAND_HINT_COLOR_BG_PRESSED = 1436129689;
    private static final int TO_SHRINK_HINT_COLOR_BG_PRESSED = 1436129689;
    private static final String ELLIPSIS_HINT = "..";

    /**
     * Framework class names read by reflection in the getOnClickListener helpers.
     */
    private final static String CLASS_NAME_LISTENER_INFO =
            "android.view.View$ListenerInfo";
    private final static String CLASS_NAME_VIEW =
            "android.view.View";

    private String mEllipsisHint;
    private String mToExpandHint;
    private String mToShrinkHint;
    private String mGapToExpandHint = GAP_TO_EXPAND_HINT;
    private String mGapToShrinkHint = GAP_TO_SHRINK_HINT;
    private boolean mShowToExpandHint = SHOW_TO_EXPAND_HINT;
    private boolean mShowToShrinkHint = SHOW_TO_SHRINK_HINT;
    private int mMaxLinesOnShrink = MAX_LINES_ON_SHRINK;
    private int mToExpandHintColor = TO_EXPAND_HINT_COLOR;
    private int mToShrinkHintColor = TO_SHRINK_HINT_COLOR;
    private int mToExpandHintColorBgPressed = TO_EXPAND_HINT_COLOR_BG_PRESSED;
    private int mToShrinkHintColorBgPressed = TO_SHRINK_HINT_COLOR_BG_PRESSED;
    /**
     * True only when the laid-out text needs more lines than mMaxLinesOnShrink; clicks do nothing
     * while it is false.
     */
    private boolean mEnableToggle;
    /**
     * When true, the first expand turns mEnableToggle off, so the text cannot be collapsed again.
     */
    private boolean mDisableToggleAfterExpanded;
    /**
     * State last applied by toggle; before setText it is primed to the opposite of the wanted
     * state, because toggle flips it.
     */
    private int mCurrState = STATE_SHRINK;

    /**
     * Text shown while collapsed: the first lines, trimmed at the end, plus the styled hint.
     */
    private CharSequence mCollapseText;
    private CharSequence mExpandText;
    /**
     * Text last passed to setText; initAndFilterTxt replaces it with its blank-line-filtered copy.
     */
    private CharSequence mOrigText;
    private BufferType mBufferType = BufferType.NORMAL;
    private TextPaint mTextPaint;
    private Layout mLayout;
    private int mTextLineCount = -1;
    /**
     * Pixel width used for layout; 0 means no width could be found and the text is shown
     * unprocessed.
     */
    private int mLayoutWidth = 0;
    /**
     * Width promised by the caller, padding included, for a view not yet measured.
     */
    private int mFutureTextViewWidth = 0;
    /**
     * Heights in pixels: line height times the number of shown lines, plus top and bottom padding.
     */
    private int mCollapseHeight;
    private int mExpandHeight;
    /**
     * Set once the collapsed text and heights are built, so a repeated setText with the same text
     * skips layout.
     */
    private boolean hasInitTextAndHeight;
    private boolean mIsInAnimation;

    /**
     * Uses only the default hints and settings, since no attributes are read.
     */
    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(context, attrs);
        init();
    }

    /**
     * Copies each attribute present in the XML onto its field; absent ones keep the declared
     * defaults. The TypedArray is recycled at the end, so nothing may read it afterwards.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        if (a == null) {
            return;
        }
        // attr 为 R.styleable.ExpandableTextView 中的下标
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            // Each branch fills one field; any index not listed here is ignored.
            if (attr == 11) {
                mMaxLinesOnShrink = a.getInteger(attr, MAX_LINES_ON_SHRINK);
            } else if (attr == 6) {
                mEllipsisHint = a.getString(attr);
            } else if (attr == 12) {
                mToExpandHint = a.getString(attr);
            } else if (attr == 16) {
                mToShrinkHint = a.getString(attr);
            } else if (attr == 15) {
                mShowToExpandHint = a.getBoolean(attr, SHOW_TO_EXPAND_HINT);
            } else if (attr == 19) {
                mShowToShrinkHint = a.getBoolean(attr, SHOW_TO_SHRINK_HINT);
            } else if (attr == 13) {
                mToExpandHintColor = a.getInteger(attr, TO_EXPAND_HINT_COLOR);
            } else if (attr == 17) {
                mToShrinkHintColor = a.getInteger(attr, TO_SHRINK_HINT_COLOR);
            } else if (attr == 14) {
                mToExpandHintColorBgPressed = a.getInteger(attr, TO_EXPAND_HINT_COLOR_BG_PRESSED);
            } else if (attr == 18) {
                mToShrinkHintColorBgPressed = a.getInteger(attr, TO_SHRINK_HINT_COLOR_BG_PRESSED);
            } else if (attr == 10) {
                mCurrState = a.getInteger(attr, STATE_SHRINK);
            } else if (attr == 8) {
                mGapToExpandHint = a.getString(attr);
            } else if (attr == 9) {
                mGapToShrinkHint = a.getString(attr);
            }
        }
        a.recycle();
    }

    /**
     * Fills any hint left empty by the attributes with its default, so initCollapseTxt always has
     * hint text to append. It also installs the click listener that drives toggle.
     */
    private void init() {
        setMovementMethod(MyLinkMovementMethod.getInstance());
        if (TextUtils.isEmpty(mEllipsisHint)) {
            mEllipsisHint = ELLIPSIS_HINT;
        }
        if (TextUtils.isEmpty(mToExpandHint)) {
            mToExpandHint = getResources().getString(com.torbelio.android.jinnang.R.string.to_expand_hint);
        }
        if (TextUtils.isEmpty(mToShrinkHint)) {
            mToShrinkHint = getResources().getString(com.torbelio.android.jinnang.R.string.to_shrink_hint);
        }

        setOnClickListener(new ExpandableClickListener());
    }


    /**
     * 通过重置,更新ExapndableTextView状态
     *
     * @param text
     * @param futureTextViewWidth
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expanableLess, boolean disableToggleAfterExpanded) {
        updateForRecyclerView(text, null, futureTextViewWidth, expanableLess, disableToggleAfterExpanded);
    }

    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth) {
        updateForRecyclerView(text, null, futureTextViewWidth, STATE_SHRINK, false);
    }


    /**
     * The four-argument overloads route here. A null type goes through setText(CharSequence),
     * which TextView forwards to the overridden two-argument setText.
     */
    public void updateForRecyclerView(CharSequence text, BufferType type, int futureTextViewWidth, int expanableLess, boolean disableToggleAfterExpanded) {
        mFutureTextViewWidth = futureTextViewWidth;
        // resetStatus has to run before mCurrState and mDisableToggleAfterExpanded are set below,
        // since it clears both. Its reset of hasInitTextAndHeight also forces setText to redo the
        // layout even for the same text.
        resetStatus();

        //这里的负责将mEnableToggle反转
        mCurrState = (expanableLess == STATE_EXPAND ? STATE_SHRINK : STATE_EXPAND);
        mDisableToggleAfterExpanded = disableToggleAfterExpanded;
        // Because setText ends in toggle(false), which flips mCurrState, passing STATE_EXPAND
        // primes STATE_SHRINK and the view ends expanded, while STATE_SHRINK ends collapsed. Text
        // that fits always ends showing the full text.
        if (type == null) {
            setText(text);
        } else {
            setText(text, type);
        }
    }

    /**
     * Clears the derived layout, texts, heights and flags; putting mLayoutWidth back to 0 makes
     * initAndFilterTxt look up the width again.
     */
    private void resetStatus() {
        mCurrState = STATE_EXPAND;
        mLayout = null;
        mTextLineCount = 0;
        mLayoutWidth = 0;
        mCollapseText = "";
        mExpandText = "";
        mCollapseHeight = 0;
        mExpandHeight = 0;
        mEnableToggle = false;
        mDisableToggleAfterExpanded = false;
        hasInitTextAndHeight = false;
        mIsInAnimation = false;
    }

    public int getExpandState() {
        return mCurrState;
    }

    /**
     * Finds a layout width, lays mOrigText out, removes blank lines that start within the first
     * mMaxLinesOnShrink lines, then lays the result out again and builds both texts. Width comes
     * from the current layout, else from the view width minus padding, else from
     * mFutureTextViewWidth minus padding. If both widths are 0, it returns with mLayoutWidth still
     * 0. Example with two shrink lines: "ab\n\ncd" lays out as "ab\n", "\n" and "cd"; the second
     * line starts with a newline, so the copy becomes "ab\n" plus "cd", giving "ab\ncd".
     */
    private void initAndFilterTxt() {
        if (TextUtils.isEmpty(mOrigText)) {
            return;
        }

        //desired width
        mLayout = getLayout();
        if (mLayout != null) {
            mLayoutWidth = mLayout.getWidth();
        }

        if (mLayoutWidth <= 0) {
            if (getWidth() == 0) {
                if (mFutureTextViewWidth == 0) {
                    return;
                } else {
                    mLayoutWidth = mFutureTextViewWidth - getPaddingLeft() - getPaddingRight();
                }
            } else {
                mLayoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }
        mTextPaint = getPaint();
        mLayout = new DynamicLayout(mOrigText, mTextPaint, mLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        mTextLineCount = mLayout.getLineCount();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int endLine = mTextLineCount > mMaxLinesOnShrink ? mMaxLinesOnShrink : mTextLineCount;
        // Start of the pending run of kept text, -1 until a non-blank line is seen. A blank line
        // flushes the run before it and moves the start past itself.
        int newLineContinuedCount = -1;
        for (int lineIndex = 0; lineIndex < endLine; lineIndex++) {
            int lineStart = mLayout.getLineStart(lineIndex);
            int lineEnd = mLayout.getLineEnd(lineIndex);

            //移除首行多余空行
            if (lineStart < mOrigText.length() && mOrigText.charAt(lineStart) == '\n') {
                if (newLineContinuedCount != -1 && newLineContinuedCount != lineEnd) {
                    ssb.append(mOrigText, newLineContinuedCount, lineStart);
                }
                newLineContinuedCount = lineEnd;
            } else {
                if (newLineContinuedCount == -1) {
                    newLineContinuedCount = lineStart;
                }
            }
        }
        // The tail from the pending start to the end of the last line is copied whole, so blank
        // lines beyond the shrink lines are kept.
        int lineEnd = mLayout.getLineEnd(mTextLineCount - 1);
        ssb.append(mOrigText, newLineContinuedCount, lineEnd);
        // Later setText calls compare against this filtered copy, so passing the unfiltered string
        // again counts as new text.
        mOrigText = ssb;
        LogMgr.w(TAG, "length2 = " + mOrigText.length());
        //更新mLayout
        mLayout = new DynamicLayout(mOrigText, mTextPaint, mLayoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        initCollapseTxt();
        initExpandTxt();
    }

    /**
     * 初始化收起状态时的显示信息
     */
    private void initCollapseTxt() {
        // Counts lines again on the filtered layout, which can have fewer lines than before
        // filtering.
        mTextLineCount = mLayout.getLineCount();

        //2.整行显示，不需要切换
        if (mTextLineCount <= mMaxLinesOnShrink) {
            mCollapseText = mOrigText;
            mExpandHeight = mCollapseHeight =  getLineHeight() * mTextLineCount + getPaddingBottom() + getPaddingTop();
            mEnableToggle = false;
            // hasInitTextAndHeight stays false on this path, so text that fits is laid out again
            // on each setText.
            return;
        }

        //3.1 can toggle when shrinking
        mEnableToggle = TOGGLE_ENABLE;
        // Example: lineHeight 40, mMaxLinesOnShrink 2, 5 laid-out lines and 10 px top and bottom
        // padding give a collapse height of 100 and an expand height of 220.
        mCollapseHeight =  getLineHeight() * mMaxLinesOnShrink + getPaddingBottom() + getPaddingTop();
        mExpandHeight =  getLineHeight() * mTextLineCount + getPaddingBottom() + getPaddingTop();

        // Bounds of the last line shown while collapsed; endPos is exclusive.
        int endPos = mLayout.getLineEnd(mMaxLinesOnShrink - 1);
        int startPos = mLayout.getLineStart(mMaxLinesOnShrink - 1);
        //拼接收起的时候显示的内容
        if (mShowToExpandHint) {
            int width = mLayout.getWidth();
            // A line that starts or ends with a newline loses one character from its end, so the
            // hint stays on this line instead of moving to a new one.
            if (mOrigText.charAt(startPos) == '\n' || mOrigText.charAt(endPos - 1) == '\n') {
                endPos -= 1;
            }
            //添加展开的提示
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(mEllipsisHint);
            ssb.append(mToExpandHint);
            ssb.append(mGapToExpandHint);

            //获取所要添加的提示语句的长度
            int shrinkHintLength = (int) (mTextPaint.measureText(ssb, 0, ssb.length() - 1) + 0.5);
            //最后一行原文之后剩余的宽度
            int lengthTooLong = width - (startPos >= endPos ? 0 : (int) (mTextPaint.measureText(mOrigText, startPos, endPos) + 0.5));
            //剩余可用长度不够,逐个裁掉末尾字符
            if (lengthTooLong < shrinkHintLength) {
                while (lengthTooLong < shrinkHintLength) {
                    if (startPos <= endPos - 1) {
                        endPos -= 1;
                        lengthTooLong = width - (int) (mTextPaint.measureText(mOrigText, startPos,
                                endPos) + 0.5);
                    } else {
                        // The line is empty; the hint is appended even if it still does not fit.
                        break;
                    }
                }
            }

            SpannableStringBuilder collapseText = new SpannableStringBuilder();
            collapseText.append(mOrigText.subSequence(0, endPos));
            // The whole hint is styled at 14 dip, in the black_trans90 colour from resources, and
            // in bold.
            SpannableString ss = new SpannableString(ssb);
            //提示语字号14dp
            ss.setSpan(new AbsoluteSizeSpan(14,
                    true), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(com.torbelio.android.jinnang.R.color
                    .black_trans90)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            collapseText.append(ss);
            mCollapseText = collapseText;
        } else {
            // Without the hint, the collapsed text simply ends where the last shown line ends.
            mCollapseText = mOrigText.subSequence(0, endPos);
        }
        hasInitTextAndHeight = true;
    }

    /**
     * 初始化展开状态时的显示信息
     */
    private void initExpandTxt() {
        // The full text is the filtered mOrigText, with blank lines already removed.
        mExpandText = mOrigText;
    }


    private class ExpandableClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            // Clicks on text that fits, or on text after a one-way expand, do nothing.
            if (mEnableToggle) {
                toggle(true);
            }
        }
    }

    /**
     * 注册展开折叠监听
     *
     * @param onExpandListener listener
     */
    public void setExpandListener(OnExpandListener onExpandListener) {
        this.mOnExpandListener = onExpandListener;
    }

    private OnExpandListener mOnExpandListener;

    /**
     * onExpand reports whether the change animates; onShrink is called only from toggle's collapse
     * branch.
     */
    public interface OnExpandListener {
        void onExpand(ExpandableTextView view, boolean viaAnim);

        void onShrink(ExpandableTextView view);
    }


    /**
     * Flips mCurrState, notifies the listener, then shows the new state. With toggling off it
     * always lands on STATE_EXPAND, showing the full text at the full height. While an animation
     * runs, calls are dropped and nothing changes.
     */
    private void toggle(boolean viaAnim) {

        //动态切换
        if (mIsInAnimation) {
            return;
        }

        if (!mEnableToggle) {
            mCurrState = ExpandableTextView.STATE_SHRINK;
        }
        switch (mCurrState) {
            case ExpandableTextView.STATE_SHRINK:
                // Disabling here leaves the view expanded for good: later clicks are ignored and
                // toggle keeps landing on STATE_EXPAND.
                if(mDisableToggleAfterExpanded){
                    mEnableToggle = false;
                }
                mCurrState = ExpandableTextView.STATE_EXPAND;
                if (mOnExpandListener != null) {
                    mOnExpandListener.onExpand(this, viaAnim);
                }
                break;
            case ExpandableTextView.STATE_EXPAND:
                mCurrState = ExpandableTextView.STATE_SHRINK;
                if (mOnExpandListener != null) {
                    mOnExpandListener.onShrink(this);
                }

                break;
        }
        doAnimation(mCurrState, viaAnim);

    }

    /**
     * Every setText with a known width goes through toggle(false) and so flips the shown state;
     * with none the text is shown as given. Layout work runs only while hasInitTextAndHeight is
     * false, and resetStatus or a new text clears it.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        LogMgr.w(TAG, "setText(CharSequence text, BufferType type)");
        // TextUtils.equals compares contents, so the same characters in a new object keep the
        // cached state.
        if (!TextUtils.equals(text, mOrigText)) {
            hasInitTextAndHeight = false;
        }
        mOrigText = text;
        mBufferType = type;
        if (!hasInitTextAndHeight) {
            initAndFilterTxt();
            // No width yet: the raw text is shown as given, and toggle is skipped, so mCurrState
            // keeps its primed value for a later setText.
            if (mLayoutWidth <= 0) {
                super.setText(text, type);
                return;
            }
        }
        toggle(false);
    }

    /**
     * Null-tolerant length: null counts as 0.
     */
    private int getLengthOfString(String string) {
        if (string == null) {
            return 0;
        }
        return string.length();
    }


    /**
     * Reads the click listener currently stored on view through reflection on framework fields. It
     * returns null, after printing the exception, if a field is missing or cannot be read.
     */
    public View.OnClickListener getOnClickListener(View view) {
        OnClickListener onClickListener = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            onClickListener = getOnClickListenerV14(view);
        } else {
            onClickListener = getOnClickListenerV(view);
        }
        return onClickListener;
    }


    /**
     * Used below API 14, where the listener is read straight from the View field mOnClickListener.
     */
    private OnClickListener getOnClickListenerV(View view) {
        OnClickListener retrievedListener = null;
        Field field;
        try {
            field = Class.forName(CLASS_NAME_VIEW).getDeclaredField("mOnClickListener");
            field.setAccessible(true);
            retrievedListener = (OnClickListener) field.get(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return retrievedListener;
    }

    /**
     * From API 14 the listener sits in a ListenerInfo object held by View.mListenerInfo, so it is
     * read in two steps; an unset ListenerInfo yields null.
     */
    private OnClickListener getOnClickListenerV14(View view) {
        OnClickListener retrievedListener = null;
        Field field;
        Object listenerInfo = null;

        try {
            field = Class.forName(CLASS_NAME_VIEW).getDeclaredField("mListenerInfo");
            if (field != null) {
                field.setAccessible(true);
                listenerInfo = field.get(view);
            }
            field = Class.forName(CLASS_NAME_LISTENER_INFO).getDeclaredField("mOnClickListener");
            if (field != null && listenerInfo != null) {
                field.setAccessible(true);
                retrievedListener = (OnClickListener) field.get(listenerInfo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return retrievedListener;
    }

    /**
     * Applies finalState. When animated, the height runs between the two stored heights over 300
     * ms. The full text is set when the animation starts, so it is revealed as the view grows, and
     * the collapsed text only when it ends, so the full text stays visible while shrinking.
     * mIsInAnimation covers that interval. Without animation, the text and height are set at once.
     */
    private void doAnimation(final int finalState, boolean viaAnim) {
        if (viaAnim) {
            ValueAnimator valueAnimator;
            if (finalState == ExpandableTextView.STATE_SHRINK) {
                //set to shrink complete types' mode
                valueAnimator = ValueAnimator.ofInt(mExpandHeight, mCollapseHeight);
            } else {
                //set to expand complete types' mode
                valueAnimator = ValueAnimator.ofInt(mCollapseHeight, mExpandHeight);
            }

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //set heights and texts in time
                    setHeight((int) animation.getAnimatedValue());
                }
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (finalState == ExpandableTextView.STATE_SHRINK) {
                        // super.setText bypasses the override, so no new layout or toggle is
                        // triggered.
                        ExpandableTextView.super.setText(mCollapseText, mBufferType);
                    }
                    mIsInAnimation = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (finalState == ExpandableTextView.STATE_EXPAND) {
                        ExpandableTextView.super.setText(mExpandText, mBufferType);
                    }
                    mIsInAnimation = true;
                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();
        } else {
            if (finalState == ExpandableTextView.STATE_SHRINK) {
                super.setText(mCollapseText, mBufferType);
                setHeight(mCollapseHeight);
            } else {
                super.setText(mExpandText, mBufferType);
                setHeight(mExpandHeight);
            }
        }
    }

    /**
     * Null-tolerant content: null becomes an empty string.
     */
    private String getContentOfString(String string) {
        if (string == null) {
            return "";
        }
        return string;
    }
}
