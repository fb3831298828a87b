/*
 * Shows the site-wide search result list of forum posts for a keyword, with a sort bar pinned at
 * the top and an optional "enter forum" bar at the bottom. The launch extras "key", "tag" and
 * "type" are read in initData; initContentView then builds the list and both bars. Every request,
 * whether the first page or a later one, is built by getXListViewRequest from key, the current
 * order_type and tagId. When the first page arrives, getListOnInvalidateContent uses the forum
 * info in the response to show or hide the bottom bar and its click target. Tapping a sort button
 * changes order_type and reloads the list.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.BbsForumActivity;
import com.torbelio.android.jinnang.adapter.search.ThreadListAdapter;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.bean.search.SearchArticle;
import com.torbelio.android.jinnang.bean.search.SearchForum;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * 全站-帖子
 *
 */
@Deprecated
public class ArticleListActivity extends QaHttpFrameXlvActivity<SearchArticle> implements ExBaseWidget.OnWidgetViewClickListener {

	private View						bottomEnterFourm;
	private TextView					tvFourmName;
	private LinearLayout				llEnterFourm;
	/**
	 * Forum taken from the first page's response; the bottom bar's click handler opens it only
	 * when it is set and has a non-empty fid.
	 */
	private SearchForum					forum;
	private ArticleTypeWidget			mArticleTypeWidget_top;
	/**
	 * Sent with every search request; no method in this class assigns it, so it stays empty.
	 */
	private String						ForumId		= "";
	/**
	 * Sort key sent to the server: "default", "new" or "digest", set from the launch extra and
	 * then by the sort buttons.
	 */
	private String						order_type	= "";
	private String						key;
	private ThreadListAdapter			mAdapter;
	private String						tagId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		launchRefreshOnly();
	}

	@Override
	protected void initData() {
		key = getIntent().getStringExtra("key");
		tagId = getIntent().getStringExtra("tag");
		order_type = getIntent().getStringExtra("type");
		mAdapter = new ThreadListAdapter(this);
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View vItem) {
				BbsPhotoArticleItem item = mAdapter.getItem(position);
				if (item != null) {
					// Opens the post detail page by its view URL; a null item, for example a
					// position outside the data, is ignored.
					ArticleDetailActivity.startActivityByTopic(ArticleListActivity.this, item.getView_url(), false);
				}
			}
		});
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack("全部" + key + "帖子");
	}

	@Override
	protected void initContentView() {
		setPageLimit(20);
		getListView().setBackgroundResource(android.R.color.white);
		getListView().setAdapter(mAdapter);
		// enterFourm runs first and sets the list's bottom margin to 47dp; the lines below reuse
		// the same layout params and add a 50dp top margin, which leaves room for the sort widget.
		enterFourm();
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getFrameContentView().getLayoutParams();
		lp.topMargin = DensityUtil.dip2px(50);
		getListView().setLayoutParams(lp);
		setSwipeRefreshEnable(false);
		mArticleTypeWidget_top = new ArticleTypeWidget(this);
		getFrameView().addView(mArticleTypeWidget_top.getContentView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		mArticleTypeWidget_top.setLineHide();
		mArticleTypeWidget_top.setOnWidgetViewClickListener(this);

		// The null check comes second but still works, because "".equals(null) is false; so both a
		// missing and an empty "type" extra become "default".
		if ("".equals(order_type) || order_type == null) {
			order_type = "default";
		} else if (order_type.equals("digest")) {
			// When the caller asked for the "digest" sort, the widget's highlight is moved to the
			// popular button so it matches the request.
			mArticleTypeWidget_top.setPopularSelect();
		}
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The sort widget's divider is shown only when the first row sits exactly at the
				// top (getTop() == 0) and is hidden once that row scrolls off; while the first row
				// is only partly scrolled, the line keeps its last state.
				if (firstVisibleItem == 0) {
					View firstVisibleItemView = getListView().getChildAt(0);
					if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
						mArticleTypeWidget_top.setLineShow();
					}
				} else {
					mArticleTypeWidget_top.setLineHide();
				}
			}
		});

	}

	@Override
	protected Request<SearchArticle> getRequest() {
		// The first load starts at the base page index and uses the 20-item limit set in
		// initContentView.
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<SearchArticle> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
		return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL, SearchArticle.class, 
				SearchHttpUtil.getSearchArticleContentParams(key, ForumId, pageLimit, nextPageStartIndex, 0, order_type, tagId),
				SearchHttpUtil.getBaseHeader());
	}

	@Override
	protected List<?> getListOnInvalidateContent(SearchArticle t) {
		// The bottom bar is decided only from the first page, so loading more pages never toggles
		// it.
		if (getCurrentPageIndex() == 1) {
			// With no forum in the response, the bar is hidden and the list's bottom margin drops
			// from 47dp to 0 so the list fills the screen.
			if (t == null || t.getKeyWord() == null || t.getKeyWord().getInfo() == null || t.getKeyWord().getInfo().getForum() == null) {
				ViewUtil.goneView(bottomEnterFourm);
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getFrameContentView().getLayoutParams();// 修改listview的下边梗
				lp.bottomMargin = DensityUtil.dip2px(0);
				getListView().setLayoutParams(lp);
			} else {
				forum = t.getKeyWord().getInfo().getForum();
				ViewUtil.showView(bottomEnterFourm);
				// A forum object with an empty name is treated like no forum: the bar is hidden
				// again and the margin cleared, although forum is still stored.
				if (TextUtil.isEmpty(t.getKeyWord().getInfo().getForum().getName())) {
					ViewUtil.goneView(bottomEnterFourm);
					FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getFrameContentView().getLayoutParams();// 修改listview的下边梗
					lp.bottomMargin = DensityUtil.dip2px(0);
					getListView().setLayoutParams(lp);
				} else {
					// Shows the name with the suffix " 版块"; the list keeps the 47dp bottom margin
					// set in enterFourm.
					tvFourmName.setText(t.getKeyWord().getInfo().getForum().getName() + " 版块");
				}
			}
		}
		return t.getEntry();
	}

	@Override
	public void onWidgetViewClick(View v) {
		// Each sort button maps to one order_type value and reloads the list from the start;
		// clicks from any other view id are ignored.
		switch (v.getId()) {
		case R.id.TvDefault:
			order_type = "default";
			launchRefreshOnly();
			break;
		case R.id.TvNew:
			order_type = "new";
			launchRefreshOnly();
			break;
		case R.id.TvPopular:
			order_type = "digest";
			launchRefreshOnly();
			break;
		}
	}

	private void enterFourm() {
		// The bar is 47dp high, pinned to the bottom centre of the frame, matching the list's 47dp
		// bottom margin set below.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(47));
		params.gravity = Gravity.BOTTOM | Gravity.CENTER;
		bottomEnterFourm = ViewUtil.inflateLayout(this, R.layout.view_enter_foums_bottom);
		tvFourmName = (TextView) bottomEnterFourm.findViewById(R.id.tvFourmName);
		llEnterFourm = (LinearLayout) bottomEnterFourm.findViewById(R.id.llEnterFourm);
		setPublishListener();
		getFrameView().addView(bottomEnterFourm, params);
		// The bar starts hidden until the first page shows whether the search matched a forum.
		ViewUtil.goneView(bottomEnterFourm);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getFrameContentView().getLayoutParams();// 修改listview的下边梗
		lp.bottomMargin = DensityUtil.dip2px(47);
		getListView().setLayoutParams(lp);
	}

	private void setPublishListener() {
		llEnterFourm.setClickable(true);
		llEnterFourm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps before the first page has loaded, or when the forum has no fid, do nothing.
				if (forum != null && TextUtil.isNotEmpty(forum.getFid())) {
					UmengAgent.onEvent(ArticleListActivity.this, "city_travel_notes_bankuai");
					BbsForumActivity.startAcitvityWithCommunity(ArticleListActivity.this, String.valueOf(forum.getFid()));
				}
			}
		});
	}

	public static void startActivity(Activity activity, String key) {
		// Passing a null type lets initContentView fall back to the "default" sort.
		startActivity(activity, key, null, null);
	}

	public static void startActivity(Activity activity, String key, String tag) {
		startActivity(activity, key, null, tag);
	}

	public static void startActivity(Activity activity, String key, String type, String tag) {
		Intent intent = new Intent(activity, ArticleListActivity.class);
		intent.putExtra("key", key);
		intent.putExtra("tag", tag);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}
}
