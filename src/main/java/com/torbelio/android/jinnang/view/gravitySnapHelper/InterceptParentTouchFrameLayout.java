/*
 * While a gesture is mostly horizontal, asks the nearest ViewPager ancestor not to intercept
 * touches, so sideways drags stay with this layout's children instead of paging.
 * dispatchTouchEvent records the ACTION_DOWN point and compares each move with it. It restores
 * interception on ACTION_UP or ACTION_CANCEL, and always passes the event on to normal dispatch.
 */
package com.torbelio.android.jinnang.view.gravitySnapHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class InterceptParentTouchFrameLayout extends FrameLayout {

	private float	startX	= 0;
	private float	startY	= 0;
	private ViewParent mVpParent;

	public InterceptParentTouchFrameLayout(Context context) {
		super(context);
	}

	public InterceptParentTouchFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InterceptParentTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startX = ev.getX();
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float endX = ev.getX();
				float endY = ev.getY();
				float distanceX = Math.abs(endX - startX);
				float distanceY = Math.abs(endY - startY);
				// Distances count from the down point, not from the previous move. Once sent, the
				// request holds until up or cancel, even if the drag later turns vertical.
				if (distanceX > distanceY) {
					// The ancestor lookup is cached after the first hit; with no ViewPager above,
					// it stays null and is searched again on later events.
					if (null == mVpParent) {
						mVpParent = getVpParent();
					}
					if (mVpParent instanceof ViewPager) {
						// 水平滑动时禁止ViewPager拦截touch事件
						mVpParent.requestDisallowInterceptTouchEvent(true);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (null == mVpParent) {
					mVpParent = getVpParent();
				}
				if (mVpParent instanceof ViewPager) {
					// 恢复ViewPager拦截touch事件
					mVpParent.requestDisallowInterceptTouchEvent(false);
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private ViewParent getVpParent (){
		// Walks up the parent chain and returns the first ViewPager, or null once it passes the
		// root.
		ViewParent vpParent = this;
		while (null != vpParent) {
			vpParent = vpParent.getParent();
			if (vpParent instanceof ViewPager) {
				break;
			}
		}
		return vpParent;
	}
}
