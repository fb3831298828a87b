/*
 * Shows a paged list of subjects requested with the current user's token, and opens a tapped
 * subject's url and title in a web view. onCreate sets up the list view and starts a refresh.
 * initContentView attaches mAdapter, so it relies on initData having created the adapter first.
 */
package com.torbelio.android.jinnang.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectWebViewActivity;
import com.torbelio.android.jinnang.adapter.common.SubjectAdapter;
import com.torbelio.android.jinnang.bean.common.SubjectBean;
import com.torbelio.android.jinnang.httptask.SubjectHtpUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * 专题首页
 */
public class SubjectMainActivity extends QaHttpFrameXlvActivity<List<SubjectBean>> implements QaDimenConstant {

	/**
	 * Holds the rows the list shows. The click listener reads items from it with an offset of one
	 * for the header.
	 */
	private SubjectAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentListView();
		executeFrameRefresh();
	}
	
	@Override
	protected void initData() {
		mAdapter = new SubjectAdapter();
		// Item clicks are wired here rather than in initContentView, so the listener is in place
		// before any rows can be tapped.
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// list header occupies position 0
				SubjectBean item = mAdapter.getItem(position-1);
				if(item != null){
					SubjectWebViewActivity.startActivity(SubjectMainActivity.this, item.getUrl(), item.getTitle(), "");
				}
			}
		});
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView();
		addTitleMiddleTextView(R.string.subject_title);
	}

	@Override
	protected void initContentView() {
		setListViewBackground(android.R.color.white);
		getListView().setPadding(0, DP_1_PX * 8, 0, 0);
		getListView().setAdapter(mAdapter);
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
		// getSubjectList takes the page limit before the start index, the reverse of this method's
		// parameter order.
		return new HttpFrameParams(SubjectHtpUtil.getSubjectList(QaApplication.getUserManager().getUserToken(), pageLimit, nextPageStartIndex), SubjectBean.class);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// The first frame load goes through the same request builder as later pages, using the
		// base class's current start index and page limit.
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}
	
	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, SubjectMainActivity.class));
	}
}
