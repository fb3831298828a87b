/*
 * Intercepts a drag only when its dominant axis matches the LinearLayoutManager orientation, so
 * cross-axis drags reach its children. A scroll listener keeps a scrolling flag, which changes how
 * ACTION_DOWN is handled at either end of the list. When the list is horizontal and its context is
 * MainActivity, dispatchTouchEvent also asks an enclosing ViewPager not to intercept during
 * horizontal drags. It lifts that request on up or cancel.
 */
package com.torbelio.android.jinnang.view.gravitySnapHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torbelio.android.jinnang.activity.main.MainActivity;

public class OrientationAwareRecyclerView extends RecyclerView {

	private float lastX = 0;
	private float lastY = 0;
	/**
	 * Starts at 1, which is LinearLayoutManager.VERTICAL; setLayoutManager changes it only when a
	 * LinearLayoutManager or a subclass is set.
	 */
	private int	orientation	= 1;
	private boolean scrolling;// 是否正在滚动

	public OrientationAwareRecyclerView(Context context) {
		this(context, null);
	}

	public OrientationAwareRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OrientationAwareRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		addOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Dragging and settling both count as scrolling; only the idle state clears it.
				scrolling = newState != SCROLL_STATE_IDLE;
			}
		});
	}

	@Override
	public void setLayoutManager(LayoutManager layout) {
		super.setLayoutManager(layout);
		if (layout instanceof LinearLayoutManager) {
			orientation = ((LinearLayoutManager) layout).getOrientation();
		}
	}

	private float startX;
	private float startY;
	private ViewParent mVpParent;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = true;
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = ev.getX();
				lastY = ev.getY();
				// When scrolling and unable to scroll in both directions, super receives a copy of
				// the down event with its action set to ACTION_UP, and that result is returned.
				if (scrolling && !(canScrollVertically(-1) && canScrollVertically(1))) {
					// 滚动中且已到顶部或底部时, 以抬起事件交给父类处理
					MotionEvent clone = MotionEvent.obtain(ev);
					clone.setAction(MotionEvent.ACTION_UP);
					return super.onInterceptTouchEvent(clone);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float endX = ev.getX();
				float endY = ev.getY();
				float distanceX = Math.abs(endX - lastX);
				float distanceY = Math.abs(endY - lastY);
				// Each move is compared with the down point. A mostly vertical drag is intercepted
				// only by a vertical list; a horizontal or equal drag only by a horizontal list.
				// Example: 30 pixels sideways and 10 vertical on a vertical list returns false,
				// leaving the move to the children.
				if (distanceY > distanceX) {
					intercept = orientation == LinearLayoutManager.VERTICAL;
				} else {
					intercept = orientation == LinearLayoutManager.HORIZONTAL;
				}
				break;
		}
		// Actions other than down and move keep intercept true and leave the decision to
		// RecyclerView.
		if (!intercept) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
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
				// This uses its own start-point fields, separate from onInterceptTouchEvent, and
				// acts only for horizontal lists whose context is MainActivity.
				if (orientation == LinearLayoutManager.HORIZONTAL
						&& distanceX > distanceY
						&& getContext() instanceof MainActivity) {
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
				if (orientation == LinearLayoutManager.HORIZONTAL
						&& getContext() instanceof MainActivity) {
					if (null == mVpParent) {
						mVpParent = getVpParent();
					}
					if (mVpParent instanceof ViewPager) {
						// 恢复ViewPager拦截touch事件
						mVpParent.requestDisallowInterceptTouchEvent(false);
					}
				}

				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private ViewParent getVpParent (){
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
