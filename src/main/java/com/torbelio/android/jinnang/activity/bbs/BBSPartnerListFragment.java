/*
 * Lists partner posts for one forum, filtered by an optional tag id and by the cities, countries
 * and date range held in a tab widget laid over the top of the list. initData reads the "ForumID"
 * and "Filter" arguments and builds the adapter, and initContentView wires the list, tab and
 * spacer header and sets the page size. Each request goes to a search endpoint or to the plain
 * forum list depending on the tab, and invalidateXListView merges every page into the adapter.
 * City and day picks are made by the hosting BbsForumActivity and come back through setdata, which
 * pushes them into the tab and reloads from the first page.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.bbs.view.PartnerTabWidget;
import com.torbelio.android.jinnang.activity.bbs.view.SearchFragment;
import com.torbelio.android.jinnang.adapter.bbs.BBSPartnerListAdapter;
import com.torbelio.android.jinnang.bean.bbs.partner.CityDetail;
import com.torbelio.android.jinnang.bean.bbs.partner.PartnerItem;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.PartnerHtpUtil;
import com.torbelio.android.jinnang.manager.user.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 结伴列表
 */
public class BBSPartnerListFragment extends QaHttpFrameXlvFragment<List<PartnerItem>> implements SearchFragment {

	String ForumId;
	ExAdapter	adapter;
	AbsListView.OnScrollListener	listener;
	PartnerTabWidget	tab;
	/**
	 * Tag filter sent with both request kinds; starts from the "Filter" argument and is replaced
	 * by setSearchParams.
	 */
	String tagId;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {		
		super.onActivityCreated(savedInstanceState);		
		setContentListView();		
		// The list content is built first, then the first page is requested.
		launchRefreshOnly();
	}

	@Override
	protected void initData() {
		// Both keys default to "", so a fragment made through instantiate, which stores no
		// "Filter", gets an empty tagId.
		ForumId = getArguments().getString("ForumID", "");
		tagId = getArguments().getString("Filter", "");
		adapter = new BBSPartnerListAdapter();
		adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			
			@Override
			public void onItemViewClick(int section, View view) {
				try{
					// The section index is used directly as the adapter position; any failure
					// here, such as a failed cast, is swallowed, so the click does nothing.
					PartnerItem item = (PartnerItem) adapter.getItem(section);
					ArticleDetailActivity.startActivityByPartner(getActivity(), item.getAppview_url());
				}catch(Exception e){
				}
			}
		});
	}

	@Override
	protected void initContentView() {
		// Lets a nested-scrolling parent receive this list's scroll events.
		ViewCompat.setNestedScrollingEnabled(getListView(), true);
		getListView().setAdapter(adapter);
		// Pull-to-refresh is off; reloads come only from tab clicks, setdata and setSearchParams.
		setSwipeRefreshEnable(false);
		getListView().setBackgroundColor(getResources().getColor(android.R.color.white));
		tab = new PartnerTabWidget(getActivity());
		tab.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
			
			@Override
			public void onWidgetViewClick(View view) {
				// City and day taps are handled by the host, which gets the current selection so
				// the picker starts from it. The cast requires the fragment to sit in a
				// BbsForumActivity. Any other tab view just reloads the list.
				if (view.getId() == R.id.tv_select_city) {
					((BbsForumActivity)getActivity()).startSelectCity(tab.getList());
				}else if(view.getId() == R.id.tv_select_day){
					((BbsForumActivity)getActivity()).startSelectDay(tab.getmStartTime(), tab.getmEndTime());
				}else{					
					launchRefreshOnly();
				}
			}
		});
		// The tab is 70dp tall, the same height as the spacer header added below.
		android.widget.FrameLayout.LayoutParams param= new  FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(70));
		getFrameView().addView(tab.getContentView(),param);
		// spacer header so the first item is not hidden under the tab widget
		View v=new View(getActivity());
		v.setLayoutParams(new android.widget.AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(70)));
		getListView().addHeaderView(v);
		// Only a listener stored through setListener before this point reaches the list; a later
		// setListener call only updates the field.
		if (listener != null) {
			getListView().setOnScrollListener(listener);
		}
		// Page size 20, which also sets the load-more threshold of 10 in invalidateXListView.
		setPageLimit(20);
	}
	
	@Override
	protected Request<List<PartnerItem>>  getRequest() {
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}
	
	@Override
	protected Request<List<PartnerItem>> getXListViewRequest(int pageStart, int pageLimit) {		
		// The search endpoint is used only when a tab exists and is not empty. Tab times are
		// divided by 1000, so 1500000000000 becomes 1500000000. Without a filter the plain forum
		// list is requested with the forum id and tag id.
		if(null != tab && !tab.isEmpty()){
			return QyerReqFactory.newGet(HttpApi.URL_BBS_PARTNER_SEARCH_LIST, PartnerItem.class,
					PartnerHtpUtil.getBbsSearchListParams(UserManager.getInstance(getActivity()).getUserToken(), tagId, ForumId,
							tab.getmStartTime() / 1000, tab.getmEndTime() / 1000, getCountryIdStr(tab.getList()), getCityIdStr(tab.getList()),
							pageStart, pageLimit), PartnerHtpUtil.getBaseHeader());
		}
		return QyerReqFactory.newGet(HttpApi.URL_BBS_PARTNER_LIST, PartnerItem.class,
				BbsHttpUtil.getBBSPartnerListParams(ForumId, tagId, String.valueOf(pageStart), String.valueOf(pageLimit)),
				BbsHttpUtil.getBaseHeader());
	}

	public void setListener(AbsListView.OnScrollListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Does nothing until initContentView has created the tab; otherwise the tab takes the picker
	 * result for requestCode and the list reloads.
	 */
	public void setdata(int requestCode, Intent data){
		if(null == tab){
			return;
		}
		tab.setData(requestCode, data);
		launchRefreshOnly();
	}

	/**
	 * The tab is created in initContentView, so this and the two time getters need that step to
	 * have run first.
	 */
	public ArrayList getcitydata(){
		return tab.getList();
	}
	
	public long getStartTime(){
		return tab.getmStartTime();
	}
	
	public long getEndTime(){
		return tab.getmEndTime();
	}
		
	/**
	 * Joins the ids of non-country entries with commas and drops the trailing comma: cities 12 and
	 * 34 plus country 5 give "12,34". With no cities, or a null or empty list, the result is "".
	 */
	private String getCityIdStr(ArrayList<CityDetail> mdatas){
		if(CollectionUtil.isEmpty(mdatas)){
			return "";
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (final CityDetail item: mdatas) {
			if(item.isCountry()){
				continue;
			}
			stringBuilder.append(item.getId());
			stringBuilder.append(",");
		}
		if(stringBuilder.length() > 1){
			stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
			return stringBuilder.toString();
		}else{
			return "";
		}
	}
	
	/**
	 * Same join as getCityIdStr but keeps only country entries, so the list above gives "5".
	 */
	private String getCountryIdStr(ArrayList<CityDetail> mdatas){
		if(CollectionUtil.isEmpty(mdatas)){
			return "";
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (final CityDetail item: mdatas) {
			if(item.isCountry()){
				stringBuilder.append(item.getId());
				stringBuilder.append(",");
			}			
		}
		if(stringBuilder.length() > 1){
			stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
			return stringBuilder.toString();
		}else{
			return "";
		}
	}
	
	@SuppressWarnings({"unchecked"})
	@Override
	protected void invalidateXListView(List<?> items, boolean isLoadMore) {
		ExAdapter adapter = getExAdapter();

		if (isLoadMore) {
			adapter.addAll(items);
			adapter.notifyDataSetChanged();
			// Paging goes on while a page brings back at least half the limit: with 20, a page of
			// 12 items keeps load-more on and a page of 9 turns it off. The page index then moves
			// forward by one.
			getListView().setPullLoadEnable((CollectionUtil.size(items) >= (getPageLimit() / 2)));
			setCurrentPageIndex(getCurrentPageIndex() + 1);
		} else {
			adapter.setData(items);
			adapter.notifyDataSetChanged();
			if (CollectionUtil.isEmpty(items)) {
				getListView().setPullLoadEnable(false);
			} else {
				getListView().setPullLoadEnable((CollectionUtil.size(items) >= (getPageLimit() / 2)));
			}
			// A fresh load replaces the adapter data and resets the page index to the start.
			setCurrentPageIndex(getPageStartIndex());
		}

		if (getListView().isPullLoadEnable()) {
			goneLoadMoreFooterView();
		} else {
			showLoadMoreFooterView();
		}
	}

	@Override
	public String toString() {
		return "社区结伴列表";
	}

	public static BBSPartnerListFragment instantiate(FragmentActivity fragmentActivity, String ForumId) {
		Bundle data = new Bundle();
		data.putString("ForumID", ForumId);
		return (BBSPartnerListFragment) Fragment.instantiate(fragmentActivity, BBSPartnerListFragment.class.getName(), data);

	}
	
	public static BBSPartnerListFragment instantiateByFilter(FragmentActivity fragmentActivity, String ForumId, String Filter) {
		Bundle data = new Bundle();
		data.putString("ForumID", ForumId);
		data.putString("Filter", Filter);
		return (BBSPartnerListFragment) Fragment.instantiate(fragmentActivity, BBSPartnerListFragment.class.getName(), data);
	}
	
	@Override
	public void setSearchParams(Object... objects) {
		// Expects a String as the first argument; an empty array or another type throws. The list
		// then reloads with the new tag.
		tagId = (String) objects[0];
		LogMgr.i("BBSPartnerListFragment tag_id:"+tagId);
		launchRefreshOnly();
	}
	
	@Override
	public String getSearchParams() {			
		return TextUtil.filterNull(tagId);
	}
}
