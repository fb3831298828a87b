/*
 * Shows the combined "all results" search tab. A first request fetches the place, hotel, feed,
 * thread, jn and ask categories plus the ask list in one call and stores them in result. A second
 * request then fetches deals, merges them into the same result, rebuilds the adapter rows in a
 * fixed order, and either shows the list with a chat footer or an empty tip. The footer opens a
 * dialog that offers a chat, with login first if needed, or a switch to another search tab.
 * setSearchKey reloads only after onActivityCreated has set isInit.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivityNew;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.search.SearchAllTipsAdapter;
import com.torbelio.android.jinnang.bean.search.SearchAllCategoryBean;
import com.torbelio.android.jinnang.bean.search.SearchKeyWord;
import com.torbelio.android.jinnang.bean.search.SearchList;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.window.dialog.AskDiversionDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SearchTravelTipsFragment extends QaHttpFrameXlvFragment<SearchAllCategoryBean> implements SearchFragment {

	/**
	 * Request code for the login screen; onActivityResult opens the chat only for this code with
	 * RESULT_OK and a logged-in user.
	 */
	private static final int REQUEST_CHAT = 2;
	private boolean isInit;
	private String key;
	/**
	 * Items per category per page sent with the main request.
	 */
	private int pageLimit = 3;
	/**
	 * Shared by invalidateContent, updateList and updateFinally; the deal response is merged into
	 * it.
	 */
	private SearchList result;
	private SearchAllTipsAdapter tipsAdapter;

	private QaTextView textChatView;
	private View bottomView;
	private AskDiversionDialog diversionDialog;
	/**
	 * Type of the last keyword seen by invalidateListView; empty until then.
	 */
	private String keyWordType = "";

	public SearchTravelTipsFragment() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		isInit = true;
		launchRefreshOnly();
	}

	@Override
	public void setSearchKey(String KeyWord, boolean isFlash) {
		this.key = KeyWord;
		if (isFlash && isInit) {
			launchRefreshOnly();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Resumes the chat that goChat started once the user has logged in.
		if (requestCode == REQUEST_CHAT && resultCode == Activity.RESULT_OK && QaApplication.getUserManager().isLogin()) {
			ChatSessionActivityNew.startActivity(getActivity(), "4997295", "搜索助手", "qyer", 0, "搜索反馈：", "search");
		}

	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initContentView() {
		setPageLimit(pageLimit);
		setSwipeRefreshEnable(false);

		// The key passed here may be stale, so setKey is called again before every fill.
		tipsAdapter = new SearchAllTipsAdapter<SearchList>(getActivity(), key);
		getListView().setAdapter(tipsAdapter);

		getListView().setBackgroundResource(R.color.bg_gray_item);

		addHeaderView(ViewUtil.inflateSpaceViewBydp(10));

		// 互动区
		initBottom();
		diversionDialog = new AskDiversionDialog(getActivity());
		diversionDialog.setOnButtonClickListener(new AskDiversionDialog.OnButtonClickListener() {

			@Override
			public void goChat() {
				diversionDialog.cancel();
				User user = QaApplication.getUserManager().getUser();
				if (user.isLogin()) {
					ChatSessionActivityNew.startActivity(getActivity(), "4997295", "搜索助手", "qyer", 0, "搜索反馈：", "search");
				} else {
					// Not logged in: login opens for a result and onActivityResult finishes
					// opening the chat.
					LoginActivity.startLoginActivityForResultFromFrament(SearchTravelTipsFragment.this, REQUEST_CHAT);
				}
			}

			@Override
			public void goAsk() {
				// Closes the dialog, then switches the host's search tabs to index 2; the cast
				// requires the host to be QyerSearchActivity.
				diversionDialog.cancel();
				((QyerSearchActivity) getActivity()).searchTabFragment.onClickTabTriggered(2);
			}
		});
	}

	private void initBottom() {
		bottomView = ViewUtil.inflateLayout(R.layout.view_search_add_chat);
		textChatView = (QaTextView) bottomView.findViewById(R.id.tvChat);

		textChatView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Guards against opening the dialog a second time while it is showing.
				if (diversionDialog != null && !diversionDialog.isShowing()) {
					diversionDialog.show();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		if (tipsAdapter != null) {
			tipsAdapter.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected Request<SearchAllCategoryBean> getRequest() {
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<SearchAllCategoryBean> getXListViewRequest(int nextPageStartIndex, int pageLimit) {

		return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, SearchAllCategoryBean.class,
				SearchHttpUtil.getSearchListAllContentParams(key,
						pageLimit,
						nextPageStartIndex, // 页数索引
						"place,hotel,feed,thread,jn,ask", "qyer/search/index:list,qyer/ask/question/search_list:askList"),
				SearchHttpUtil.getBaseHeader());
	}

	@Override
	protected boolean invalidateContent(SearchAllCategoryBean getResult) {
		// A null response returns false; any other response returns true and always leads on to
		// the deal request.
		if (getResult != null) {
			result = getResult.getList();
			// The ask list is attached only when the list part is present.
			if (result != null) {
				result.setAsk(getResult.getAskList());
			}

			// Rows are added only if at least one category has entries; otherwise only the deal
			// request runs.
			if (result != null
					&& ((result.getPlace() != null && CollectionUtil.isNotEmpty(result.getPlace().getEntry()))
							|| (result.getFeed() != null && CollectionUtil.isNotEmpty(result.getFeed().getEntry()))
							|| (result.getJn() != null && CollectionUtil.isNotEmpty(result.getJn().getEntry()))
							|| (result.getThread() != null && CollectionUtil.isNotEmpty(result.getThread().getEntry()))
							|| (result.getAsk() != null && CollectionUtil.isNotEmpty(result.getAsk().getList())) || (result.getHotel() != null && CollectionUtil
								.isNotEmpty(result.getHotel().getEntry())))) {
				tipsAdapter.setKey(key);
				tipsAdapter.addAll(invalidateListView(result));
				tipsAdapter.notifyDataSetChanged();

				getRequestData();

			} else {
				getRequestData();
			}

			return true;
		}
		return false;
	}

	/**
	 * 刷新模块
	 */
	private void updateFinally() {
		// Deals alone or keyword info alone is enough to show content; only when everything is
		// empty does the empty tip appear.
		if (result != null
				&& ((result.getPlace() != null && CollectionUtil.isNotEmpty(result.getPlace().getEntry()))
						|| (result.getJn() != null && CollectionUtil.isNotEmpty(result.getJn().getEntry()))
						|| (result.getFeed() != null && CollectionUtil.isNotEmpty(result.getFeed().getEntry()))
						|| (result.getDealList() != null && CollectionUtil.isNotEmpty(result.getDealList().getList()))
						|| (result.getAsk() != null && CollectionUtil.isNotEmpty(result.getAsk().getList()))
						|| (result.getThread() != null && CollectionUtil.isNotEmpty(result.getThread().getEntry()))
						|| (result.getKeyword() != null && result.getKeyword().getInfo() != null) || (result.getHotel() != null && CollectionUtil
							.isNotEmpty(result.getHotel().getEntry())))) {
			showContent();
			// Removing before adding keeps exactly one footer, since this runs after every deal
			// response.
			getListView().removeFooterView(bottomView);
			getListView().addFooterView(bottomView);
		} else {
			hideContent();
			showEmptyTip();
		}

	}

	/** 刷新单个模块 */
	private void updateList(SearchAllCategoryBean getList) {
		// Clears and rebuilds from result, replacing the rows added in invalidateContent so the
		// deals land in their ordered slot.
		tipsAdapter.clear();

		// A deal response without a deal list keeps any deals already stored in result.
		if (result != null && getList != null && getList.getDealList() != null) {
			result.setDealList(getList.getDealList());
		}

		tipsAdapter.setKey(key);
		tipsAdapter.setData(result != null ? invalidateListView(result) : new ArrayList<Object>());
		tipsAdapter.notifyDataSetChanged();
	}

	private void getRequestData() {
		// Deals are always fetched as page 1 with 5 items.
		RequestDealList(5);
	}

	private void RequestDealList(int pageLimitCount) {
		Request<SearchAllCategoryBean> request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, SearchAllCategoryBean.class,
				SearchHttpUtil.getSearchListAllContentParams(key,
						pageLimitCount,
						1, // 页数索引
						"deal", "qyer/discount/zk/search_list:dealList"), SearchHttpUtil.getBaseHeader());

		// On success updateList runs before updateFinally, so the content or empty decision sees
		// the merged deals. On failure only the base error handling runs and neither method is
		// called.
		JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<SearchAllCategoryBean>() {

			@Override
			public void call(SearchAllCategoryBean response) {
				updateList(response);
				updateFinally();
			}
		}, new QyerErrorAction() {

			@Override
			public void call(Throwable t) {
				super.call(t);
			}

			@Override
			public void call(JoyError error) {
				super.call(error);
			}
		});
	}

	/**
	 * Builds rows in a fixed order: an optional lead row, then place, jn, hotel, deals, thread and
	 * feed, then ask. An "ask" keyword moves the ask list to the front, and "extra_info" or
	 * "place" puts the keyword itself first. For example, type "place" gives [keyword, place, …,
	 * ask].
	 */
	private List invalidateListView(SearchList result) {
		List<Object> list = new ArrayList<Object>();
		boolean hasAddAsk = false;

		if (result.getKeyword() != null) {
			SearchKeyWord keyWord = result.getKeyword();
			if (keyWord != null) {
				keyWordType = keyWord.getType();

				// Checking keyWordType first avoids calling equals on a null type.
				if (TextUtil.isNotEmpty(keyWordType) && keyWord.getType().equals("ask")) {
					if (result.getAsk() != null && CollectionUtil.isNotEmpty(result.getAsk().getList())) {
						hasAddAsk = true;
						list.add(result.getAsk());
					}
				} else if (TextUtil.isNotEmpty(keyWordType)
						&& (keyWord.getType().equals("extra_info") || keyWord.getType().equals("place"))) {
					list.add(keyWord);
				}
			}

		}

		if (result.getPlace() != null && CollectionUtil.isNotEmpty(result.getPlace().getEntry())) {
			list.add(result.getPlace());
		}
		if (result.getJn() != null && CollectionUtil.isNotEmpty(result.getJn().getEntry())) {
			list.add(result.getJn());
		}
		if (result.getHotel() != null && CollectionUtil.isNotEmpty(result.getHotel().getEntry())) {
			list.add(result.getHotel());
		}

		if (result.getDealList() != null && CollectionUtil.isNotEmpty(result.getDealList().getList())) {
			list.add(result.getDealList());
		}

		if (result.getThread() != null && CollectionUtil.isNotEmpty(result.getThread().getEntry())) {
			list.add(result.getThread());
		}
		if (result.getFeed() != null && CollectionUtil.isNotEmpty(result.getFeed().getEntry())) {
			list.add(result.getFeed());
		}

		// hasAddAsk stops the ask list from appearing twice when it was already placed first.
		if (result.getAsk() != null && CollectionUtil.isNotEmpty(result.getAsk().getList()) && !hasAddAsk) {
			list.add(result.getAsk());
		}

		return list;
	}

}
