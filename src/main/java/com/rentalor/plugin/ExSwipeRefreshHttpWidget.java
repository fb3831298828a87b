/*
 * Ties a pull-to-refresh layout to a single HTTP request at a time. A pull calls the registered
 * OnSwipeRefreshListener, and its handler can call launch. launch aborts any earlier request,
 * shows the spinner and passes the request to the JoyHttp launcher. The stored request is the
 * state that isSwipeRefreshing reads, and stopSwipeRefresh aborts it.
 */
package com.rentalor.plugin;

import android.app.Activity;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.LaunchMode;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.TextUtil;

import rx.Observable;

/**
 * 集成了http请求的SwipeRefreshWidget
 *
 */
public class ExSwipeRefreshHttpWidget extends ExSwipeRefreshWidget implements
		SwipeRefreshLayout.OnRefreshListener {

	private OnSwipeRefreshListener mOnSwipeRefreshLisn;
	private Request mRequest;

	public ExSwipeRefreshHttpWidget(Activity activity, View view) {
		super(activity, view);
	}

	@Override
	protected final void onInitView(View view, Object... args) {
		super.onInitView(view, args);
		// Registers through super because this class's own setOnRefreshListener does nothing;
		// calling that one would leave pulls unhandled.
		super.setOnRefreshListener(this);
	}

	@Override
	public void setSwipeRefreshEnable(boolean isEnable) {
		super.setSwipeRefreshEnable(isEnable);
		if (!isEnable) // 停止之前可能正在接口的请求
			stopSwipeRefresh();
	}

	@Override
	public void onRefresh() {
		// A pull is ignored while the stored request is still running, so it cannot start a
		// second, overlapping request.
		if (mOnSwipeRefreshLisn != null && !isSwipeRefreshing()) {
			mOnSwipeRefreshLisn.onSwipeRefresh();
		}
	}

	public void stopSwipeRefresh() {
		abortLauncher();
		setRefreshing(false);
	}

	public final <T> Observable<T> launch(Request<T> request, LaunchMode launchMode) {

		if (request == null) {
			throw new NullPointerException("You need override the getRequest() method.");
		}

		// 请求之前先终止没完成的请求
		abortLauncher();

		mRequest = request;

		mRequest.setLaunchMode(launchMode);

		// A user pull has already shown the spinner, so only a launch started from code needs to
		// turn it on.
		if (!getSwipeRefreshView().isRefreshing())
			setRefreshing(true);

		return JoyHttp.getLauncher()
				.launch(mRequest, launchMode);
	}

	protected final void abortLauncher() {
		if (mRequest != null) {
			JoyHttp.getLauncher().abort(mRequest);
			mRequest = null;
		}
	}
	
	/**
	 * 判断当前请求是否正在进行中
	 */
	@Override
	public boolean isSwipeRefreshing() {

		// This reflects the request, not the spinner: it is true only when a request is stored,
		// its tag is non-empty, and JoyHttp still reports that tag as launched.
		return mRequest != null 
				&& mRequest.getTag() != null 
				&& !TextUtil.isEmpty(mRequest.getTag().toString())
				&& JoyHttp.isRequestLaunched(mRequest.getTag());

	}

	public interface OnSwipeRefreshListener {
		void onSwipeRefresh();
	}

	public void setOnSwipeRefreshListener(OnSwipeRefreshListener l) {

		mOnSwipeRefreshLisn = l;
	}

	// 刷新监听由本类自己处理，外部设置无效
	@Override
	public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener l) {
	}
}
