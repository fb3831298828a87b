/*
 * Vertical container of function views keyed by int, with at most one of them visible at a time.
 * toggleFuncView chooses between a function view and the soft keyboard. showFuncView and
 * hideAllFuncView set the visible view and the current key. setVisibility(boolean) sizes the panel
 * to the stored height and notifies the OnFuncKeyBoardListener list. The stored height starts at a
 * fixed dp default until updateHeight replaces it.
 */
package com.sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sj.keyboard.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel area below the input bar. It takes the height of the soft keyboard and shows one
 * function view (such as the emoticons) at a time, or stays empty behind the keyboard.
 */
public class FuncLayout extends LinearLayout {

    /** no function view shown, only the soft keyboard */
    public static final int DEF_KEY = Integer.MIN_VALUE;

    /**
     * Height in dp used until updateHeight is called; at a density of 3 it becomes 750 px.
     */
    private static final int DEF_HEIGHT_DP = 250;

    /**
     * Every view here is also a child of this layout. SparseArray keeps its keys sorted, so
     * showFuncView walks them by index.
     */
    private final SparseArray<View> mFuncViewMap = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> mListenerList = new ArrayList<>();
    private OnFuncChangeListener mOnFuncChangeListener;
    /**
     * Starts as DEF_KEY, so isOnlyShowSoftKeyboard is true before any view is shown.
     */
    private int mCurrentFuncKey = DEF_KEY;
    private int mHeight;

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeight = (int) (DEF_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }

    public void addFuncView(int key, View view) {
        // A second view for a key already present is ignored, and the first one stays.
        if (mFuncViewMap.get(key) != null) {
            return;
        }
        mFuncViewMap.put(key, view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added hidden; only showFuncView makes it visible.
        view.setVisibility(GONE);
    }

    /**
     * Shows the function view of key, closing the soft keyboard; when it is shown already, opens
     * the soft keyboard in its place.
     */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        // Pressing the key of the view already shown hides every view but keeps the panel visible
        // at the stored height while the keyboard opens.
        if (mCurrentFuncKey == key) {
            showFuncView(DEF_KEY);
            EmoticonsKeyboardUtils.openSoftKeyboard(editText);
        } else {
            // The keyboard is closed before the view is shown, and only when the caller reports it
            // open.
            if (isSoftKeyboardPop) {
                EmoticonsKeyboardUtils.closeSoftKeyboard(editText);
            }
            showFuncView(key);
        }
    }

    /**
     * Every call, DEF_KEY included, makes the panel visible. So each time, the keyboard listeners
     * get OnFuncPop and the change listener gets the new key.
     */
    private void showFuncView(int key) {
        for (int i = 0; i < mFuncViewMap.size(); i++) {
            mFuncViewMap.valueAt(i).setVisibility(mFuncViewMap.keyAt(i) == key ? VISIBLE : GONE);
        }
        mCurrentFuncKey = key;
        setVisibility(true);
        if (mOnFuncChangeListener != null) {
            mOnFuncChangeListener.onFuncChange(key);
        }
    }

    /**
     * Unlike showFuncView, this doesn't call the OnFuncChangeListener; only the keyboard listeners
     * hear OnFuncClose.
     */
    public void hideAllFuncView() {
        for (int i = 0; i < mFuncViewMap.size(); i++) {
            mFuncViewMap.valueAt(i).setVisibility(GONE);
        }
        mCurrentFuncKey = DEF_KEY;
        setVisibility(false);
    }

    public int getCurrentFuncKey() {
        return mCurrentFuncKey;
    }

    /**
     * True both while the panel is hidden and while it is up with no view shown.
     */
    public boolean isOnlyShowSoftKeyboard() {
        return mCurrentFuncKey == DEF_KEY;
    }

    /**
     * The height is stored even before layout params exist, so the next setVisibility(true)
     * applies it.
     */
    public void updateHeight(int height) {
        mHeight = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * Shows the panel at the keyboard height, or hides it, and tells the listeners.
     */
    public void setVisibility(boolean visible) {
        // Overloads View.setVisibility(int), which the branches call to do the actual showing and
        // hiding.
        if (visible) {
            setVisibility(VISIBLE);
            updateHeight(mHeight);
            for (OnFuncKeyBoardListener l : mListenerList) {
                l.OnFuncPop(mHeight);
            }
        } else {
            setVisibility(GONE);
            for (OnFuncKeyBoardListener l : mListenerList) {
                l.OnFuncClose();
            }
        }
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener l) {
        mListenerList.add(l);
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        mOnFuncChangeListener = listener;
    }

    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }
}
