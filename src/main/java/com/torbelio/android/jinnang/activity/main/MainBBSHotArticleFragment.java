package com.torbelio.android.jinnang.activity.main;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.BbsForumActivity;
import com.torbelio.android.jinnang.adapter.main.HotArticleAdapter;
import com.torbelio.android.jinnang.bean.main.MainBBSHot;
import com.torbelio.android.jinnang.bean.main.MainHotArticle;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.lib.QyerExtraRequestFactory;
import com.torbelio.android.lib.httptask.ExtraEntity;

import java.util.List;

@Deprecated
public class MainBBSHotArticleFragment extends QaHttpFrameXlvFragment<MainBBSHot> implements OnItemViewClickListener {

	private HotArticleAdapter			adapter;
	private MainBbsHeaderWidget			headerWidget;
	private ExtraEntity					adExtra;

	public static MainBBSHotArticleFragment instantiate(FragmentActivity context) {
		// Fragment.instantiate is used so that the class can be re-created from its name by the
		// framework.
		return (MainBBSHotArticleFragment) Fragment.instantiate(context, MainBBSHotArticleFragment.class.getName(), new Bundle());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		launchCacheAndRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The duration event starts in onResume and ends in onStop, so a pause without stop keeps
		// timing.
		onUmengEventBegin("CommunityFeedStayAveDuration");
	}

	@Override
	public void onStop() {
		super.onStop();
		onUmengEventEnd("CommunityFeedStayAveDuration");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
    protected Request<MainBBSHot> getRequest() {
        // The first load asks for the same paged request as later pages, starting at the page
        // start index.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

	@Override
	protected Request<MainBBSHot> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
		return QyerExtraRequestFactory.newGet(HttpApi.URL_GET_BBS_HOT_ARTILCLE, MainBBSHot.class, BbsHttpUtil.gethHotArticleListParams(nextPageStartIndex,
					pageLimit), BbsHttpUtil.getBaseHeader());
	}

	@Override
	protected boolean invalidateContent(MainBBSHot result) {
		// The ad extra is taken only from the first result, so later pages and refreshes keep the
		// first one.
		if (adExtra == null) {
			adExtra = result.getExtra();
			adapter.setAdExtra(adExtra);
		}
		// The header is rebuilt from every result, including later pages.
		headerWidget.initData(result.getIcon_list(), result.getTag_list());
		return super.invalidateContent(result);

	}

	@Override
	protected List<?> getListOnInvalidateContent(MainBBSHot result) {
		return result.getIndex_list();
	}

	@Override
	protected void initData() {
		adapter = new HotArticleAdapter(getActivity());
		adapter.setOnItemViewClickListener(this);
	}

	@Override
	protected void initContentView() {
		headerWidget = new MainBbsHeaderWidget(getActivity());
		setAdapter(adapter);
		// The header is added after the adapter is set; this fragment keeps that order.
		addHeaderView(headerWidget.getContentView());
		
		onUmengEvent("CommunityNavTopic");
	}

	@Override
	public void onItemViewClick(int position, View clickView) {
		MainHotArticle entity = adapter.getItem(position);
		// Any TextView click opens the forum; every other view opens the article page.
		if (clickView instanceof TextView) {
			onUmengEvent("TopicThreadBoardname");
			BbsForumActivity.startAcitvityWithCommunity(getActivity(), entity.getForum_id());
		} else {
			onUmengEvent("TopicThreadCardbody");
			ArticleDetailActivity.startActivity(getActivity(), entity.getAppview_url());
		}
	}

}
