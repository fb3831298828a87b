/*
 * Wraps the widget's view in an ExSwipeRefreshLayout and exposes that layout's refresh controls.
 * onInitView builds the layout and adds the view to fill it. The other methods delegate to the
 * layout, so none of them works before onInitView has run.
 */
package com.rentalor.plugin;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rentalor.view.ExSwipeRefreshLayout;

/**
 * 下拉刷新插件组件
 * 
 * 特性：支持取消下拉刷新
 */
public class ExSwipeRefreshWidget extends ExViewWidget  {
	
	private ExSwipeRefreshLayout mSwipeRefreshLayout;
	
	public ExSwipeRefreshWidget(Activity activity, View view) {
		super(activity, view);
	}
	
	@Override
	protected void onInitView(View view, Object... params) {
		
		mSwipeRefreshLayout = new ExSwipeRefreshLayout(view.getContext());

		mSwipeRefreshLayout.addView(view, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

	}
	
	public void setRefreshing(boolean isRefreshing){
		
		mSwipeRefreshLayout.setRefreshing(isRefreshing);
		
	}
	
	public SwipeRefreshLayout getSwipeRefreshView() {
		return mSwipeRefreshLayout;
	}
	
	/**
	 * 父层可以调用强制取消刷新功能
	 * @param isCanScroll 是否可下拉刷新
	 */
	public void setSwipeRefreshEnable(boolean isCanScroll) {
		mSwipeRefreshLayout.setCanRefresh(isCanScroll);
	}
	
	/**
	 * 设置刷新监听
	 * @param l 刷新监听
	 */
	public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener l) {
		mSwipeRefreshLayout.setOnRefreshListener(l);
	}
 
	public boolean isSwipeRefreshEnable(){
		return mSwipeRefreshLayout.isRefreshEnale();
	}
	
	/**
	 * Reports the layout's spinner state; ExSwipeRefreshHttpWidget overrides this to report
	 * whether its request is running.
	 */
	public boolean isSwipeRefreshing(){
		return mSwipeRefreshLayout.isRefreshing();
	}

}
