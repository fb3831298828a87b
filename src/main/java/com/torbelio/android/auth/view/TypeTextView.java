/*
 * Reveals a string one more character at a time through a self-reposting Runnable on the view's
 * message queue. start resets the text and count, and detaching from the window stops the chain.
 */
package com.torbelio.android.auth.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that types its text in, one character at a time.
 */
public class TypeTextView extends AppCompatTextView {

    private static final long TYPE_DELAY = 80L;

    private String   mText = "";
    private int      mShown;
    /**
     * Each run shows one more character and posts itself again after TYPE_DELAY. For "abc" it
     * shows "a" at once, "ab" 80 ms later and "abc" at 160 ms, then stops once mShown reaches the
     * length.
     */
    private final Runnable mTypeNext = new Runnable() {
        @Override
        public void run() {
            if (mShown < mText.length()) {
                mShown++;
                setText(mText.substring(0, mShown));
                postDelayed(this, TYPE_DELAY);
            }
        }
    };

    public TypeTextView(Context context) {
        super(context);
    }

    public TypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(String text) {
        // Removes any chain still running, so two chains never type into the same view at once.
        removeCallbacks(mTypeNext);
        mText = text == null ? "" : text;
        mShown = 0;
        setText("");
        post(mTypeNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending step so it does not keep running after the view leaves the window.
        removeCallbacks(mTypeNext);
        super.onDetachedFromWindow();
    }
}
