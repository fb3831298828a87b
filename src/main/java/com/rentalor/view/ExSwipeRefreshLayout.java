/*
 * Swipe-to-refresh container that lets a flag turn off gesture interception and skips intercepting
 * shallow downward drags so children can handle them. It also wraps refresh-indicator calls so
 * that showing or hiding is only requested when the state actually changes.
 */
package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ExSwipeRefreshLayout extends SwipeRefreshLayout{
    private static final String TAG = ExSwipeRefreshLayout.class.getCanonicalName();
    private boolean isCanRefresh = true;
    private float startX;
    private float startY;

    public ExSwipeRefreshLayout(Context context){
        this(context, null);
    }


    public ExSwipeRefreshLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
        // When the flag is off nothing is intercepted, so children get every gesture while the
        // layout itself stays enabled.
        if(isCanRefresh) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
            } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
                float y = event.getY();
                float x = event.getX();
                float temp = y - startY;
                // Only downward moves are checked; upward moves keep the start point and go to the
                // parent logic below.
                if(temp > 0) {
                    //向下移动但偏水平方向（斜率不超过 sqrt(0.5)）时不拦截事件
                    float n = (y - startY) / Math.abs(x - startX);
                    if(n > 0 && n <= Math.sqrt(0.5)) {
                        return false;
                    }
                    // The start point advances so the next move is measured from this one.
                    startX = x;
                    startY = y;

                    return super.onInterceptTouchEvent(event);
                }
            }
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }

    }

    /**开/关[Refresh]*/
    public void setCanRefresh(boolean canRefresh){
        isCanRefresh = canRefresh;
    }

    /**
     * Reports the interception flag, not the enabled state set by setSwipeRefreshEnable.
     */
    public boolean isRefreshEnale(){
        return isCanRefresh;
    }

    public void setSwipeRefreshEnable(final boolean enable){
        setEnabled(enable);
    }

    public boolean isSwipeRefreshing(){
        return isRefreshing();
    }

    /**显示[下拉刷新]*/
    public void showSwipeRefresh(){
        if(!isSwipeRefreshing()) {
            setRefreshing(true);
        }
    }

    public void hideSwipeRefresh(){
        if(isSwipeRefreshing()) {
            setRefreshing(false);
        }
    }

    /**
     * The values are color resource ids, not color ints.
     */
    public void setSwipeRefreshColors(final int... colors){
        setColorSchemeResources(colors);
    }
}
