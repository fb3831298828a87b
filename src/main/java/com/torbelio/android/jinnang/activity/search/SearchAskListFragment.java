/*
 * Shows Q&A search results for a keyword in a paged list and refreshes them when the hosting
 * search screen sends a new key through setSearchKey. Each key change also fetches a separate ad
 * item. When a result page holds more than one entry, that ad is spliced in as the second row. The
 * list header carries a product widget, filled from each result's model list, and a blank spacer
 * that sits under a fixed "new question" bar overlaid on the frame. isInit keeps refreshes from
 * running before the list view exists.
 */
package com.torbelio.android.jinnang.activity.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.bbs.ask.ASKADActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskProductHeaderWidget;
import com.torbelio.android.jinnang.activity.bbs.ask.AskPublishActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.bbs.Partner.ASKListAdapter;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.bean.bbs.ask.AskList;
import com.torbelio.android.jinnang.bean.search.SearchAskItem;
import com.torbelio.android.jinnang.httptask.AskHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

import rx.functions.Action1;

public class SearchAskListFragment extends QaHttpFrameXlvFragment<AskList> implements SearchFragment, ExBaseWidget.OnWidgetViewClickListener {

	ExAdapter adapter;
	SearchAskItem askItem;
	String mKeyWord;
	/**
	 * Allows the ad to be inserted only once per result; it is reset on every invalidateContent
	 * call.
	 */
	boolean isFirstRequest = true;

	/**
	 * Set once the list view is ready. Until then setSearchKey only stores the key, and the first
	 * load comes from onActivityCreated.
	 */
	boolean isInit;// 是否初始化过视图

	AbsListView.OnScrollListener listener;

	private AskProductHeaderWidget mAskProductHeaderWidget;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setContentListView();
		isInit = true;
		// The first page is loaded with whatever key setSearchKey stored before the views were
		// built.
		launchRefreshOnly();
	}

	@Override
	public void onDestroy() {
		if (mAskProductHeaderWidget != null) {
			mAskProductHeaderWidget.onDestroy();
		}
		super.onDestroy();
	}

	private void requestAdList() {
		QyerRequest<List<SearchAskItem>> request = QyerReqFactory.newGet(HttpApi.URL_GET_ASK_AD_BY_CITY_KEYWORD, SearchAskItem.class, AskHtpUtil.getAskAdByCityKeywork(mKeyWord),
				AskHtpUtil.getBaseHeader());

		JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<List<SearchAskItem>>() {
			@Override
			public void call(List<SearchAskItem> askItems) {
				// Only the first ad is kept. A null or empty reply leaves any earlier askItem in
				// place.
				if (askItems != null && askItems.size() > 0) {
					askItem = askItems.get(0);
				}
			}
		}, new QyerErrorAction() {

			@Override
			public void call(JoyError error) {
				// 取消请求时，不提示
				if (!error.isCancelCaused()) {
					String message = ErrorHelper.getErrorType(getActivity(), error);
					if (TextUtil.isNotEmpty(message)) {
						showToast(message);
					}
				}
			}

			@Override
			public void call(Throwable t) {
				t.printStackTrace();
				super.call(t);
			}
		});
	}

	@Override
	protected List<?> getListOnInvalidateContent(AskList result) {
		List<?> list = null;
		if (result.getList() != null) {
			// Example: a page of 10 entries becomes 11, with the ad at index 1. A page of 1 entry
			// gets no ad, and isFirstRequest stays true.
			if (isFirstRequest && askItem != null) {// 当广告不为null 并且 接口数据大于1
													// 就插入广告到第2个位置
				if (result.getList().size() > 1) {
					result.getList().add(1, askItem);
					isFirstRequest = false;
				}
			}
			// mAskProductHeaderWidget must already exist, created in initContentView, before any
			// result arrives.
			mAskProductHeaderWidget.invalidate(result.getModel_list());
			list = result.getList();
		}
		return list;
	}

	@Override
	protected boolean invalidateContent(AskList result) {
		// Reset even for a null result, so the next non-null result can take the ad again.
		isFirstRequest = true;
		if (result == null) {
			return false;
		}
		((ASKListAdapter) adapter).setKeyWords(mKeyWord, true);
		return super.invalidateContent(result);
	}

	@Override
	protected Request<AskList> getRequest() {
		// The first page request reuses the paging builder with the frame's start index and limit.
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<AskList> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
		QyerRequest<AskList> request = QyerReqFactory.newGet(HttpApi.URL_GET_ASK_ANSWER_SEARCH_LIST, AskList.class, AskHtpUtil.getAskSearchListParams(mKeyWord, "", pageLimit,
				nextPageStartIndex, ""), AskHtpUtil.getBaseHeader());
		return request;
	}

	@Override
	protected void initData() {
		adapter = new ASKListAdapter();
		adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View clickView) {
				ASKItem item;
				try {
					item = (ASKItem) (adapter.getItem(position));
					// Any row with a non-null type opens the ad screen with the current keyword,
					// but only while an ad item exists. Other rows open their detail URL. Any
					// exception from the lookup or cast is caught, and the click does nothing.
					if (askItem != null && (item.getType() != null)) {
						ASKADActivity.startActivity(getActivity(), mKeyWord, askItem);
					} else {
						AskDetailActivity.startActivity(getActivity(), item.getAppview_url());
					}
				} catch (Exception e) {
				}
			}
		});

	}

	@Override
	protected void initContentView() {
		addPublishView();
		mAskProductHeaderWidget = new AskProductHeaderWidget(getActivity());
		mAskProductHeaderWidget.setOnWidgetViewClickListener(this);
		addHeaderView(mAskProductHeaderWidget.getContentView());
		getListView().setAdapter(adapter);
		// Pull-to-refresh is off, so reloads come only from setSearchKey or the frame's paging.
		setSwipeRefreshEnable(false);
		getListView().setBackgroundColor(getResources().getColor(android.R.color.white));
	}

	@Override
	public void setSearchKey(String KeyWord, boolean isFlash) {
		mKeyWord = KeyWord;
		// A reload needs both a refresh request and a built view. The ad request is made on every
		// call, so the ad follows the latest key.
		if (isFlash && isInit) {
			launchRefreshOnly();
		}
		requestAdList();

	}

	/** 添加发布按钮 */
	private void addPublishView() {
		// The bar is 53dp tall and overlays the top of the frame. The blank 53dp header added
		// below pushes the first row out from under it.
		FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(53));
		RelativeLayout content = new RelativeLayout(getActivity());
		content.setBackgroundResource(R.drawable.bg_card_btm_shadow);
		TextView tvPublish = new TextView(getActivity());
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		Drawable leftDrawable = getResources().getDrawable(R.drawable.ic_add_new_ask);
		leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
		tvPublish.setTextColor(getResources().getColor(R.color.green_text));
		tvPublish.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		tvPublish.setText(getResources().getText(R.string.bbs_ask_add_ask));
		tvPublish.setCompoundDrawables(leftDrawable, null, null, null);
		tvPublish.setCompoundDrawablePadding(DensityUtil.dip2px(10));
		tvPublish.setGravity(Gravity.CENTER_VERTICAL);
		rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
		tvPublish.setLayoutParams(rllp);
		content.addView(tvPublish);
		content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Login uses request code 8 and publishing uses 9. SearchActivity's
				// onActivityResult reacts to 8 by opening the publish screen.
				if (!QaApplication.getUserManager().isLogin()) {
					LoginActivity.startLoginActivityForResult(getActivity(), 8);
				} else {
					AskPublishActivity.startActivityForResult(getActivity(), null, null, null, null, "", 9);
				}
			}
		});
		getFrameView().addView(content, fllp);
		View v = new View(getActivity());

		v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(53)));
		addHeaderView(v);
	}

	public static SearchAskListFragment instantiate(FragmentActivity context) {
		// Created with an empty argument bundle; the keyword arrives later through setSearchKey.
		return (SearchAskListFragment) Fragment.instantiate(context, SearchAskListFragment.class.getName(), new Bundle());
	}

	@Override
	public void onWidgetViewClick(View v) {
		// Logs the click event, then opens the deal list filtered by the current keyword.
		UmengAgent.onEvent(getActivity(), "ask_lmmoreclick");
		DealListActivity.startActivityByKeywords(getActivity(), mKeyWord);

	}

}
