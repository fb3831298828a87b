/*
 * Extends the flexbox layout manager to report the number of flex lines to a listener after a
 * layout pass. The report fires only while justOnce is true, there is at least one line and a
 * listener is set. It then clears justOnce, so later layouts stay silent until setJustOnce(true)
 * re-arms it.
 */
package com.torbelio.android.hotel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public class CollapseFlexLayoutManager extends FlexboxLayoutManager {

    /**
     * Starts armed, so the first layout that has lines and a listener is reported.
     */
    private boolean justOnce = true;

    public CollapseFlexLayoutManager(Context context) {
        super(context);
    }

    public CollapseFlexLayoutManager(Context context, int orientation) {
        super(context, orientation);
    }

    public CollapseFlexLayoutManager(Context context, int orientation, int wrapDirection) {
        super(context, orientation, wrapDirection);
    }

    public CollapseFlexLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setLayoutChangeListener(LayoutChangeListener layoutChangeListener) {
        this.layoutChangeListener = layoutChangeListener;
    }

    private LayoutChangeListener layoutChangeListener;

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Logs both line counts on every layout pass, whether or not the listener fires.
        Log.e("-------line", "" + getFlexLines().size() + "---" + getFlexLinesInternal().size());
        if (justOnce && getFlexLines().size() != 0 && layoutChangeListener != null) {
            layoutChangeListener.onLayoutCompleted(getFlexLines().size());
            justOnce = false;
        }
    }

    /**
     * 设置是否在下次布局完成时回调
     */
    public void setJustOnce(boolean justOnce) {
        this.justOnce = justOnce;
    }

    public interface LayoutChangeListener {

        /**
         * 布局完成，回调行数
         */
        void onLayoutCompleted(int size);
    }
}
