/*
 * Shows a two-pane board directory: the left list holds board groups fetched from the main board
 * endpoint, and the right list holds the boards of the selected group. invalidateContent fills the
 * group adapter and shows group 0, and clicking a group calls setForumListData for that position.
 * Clicking a board either opens it, after recording its id in a history list stored under
 * File_name and Key_name, or opens the ask list when the id is not positive. currentGroup links
 * the two click handlers, so a board click can rebuild the group that is on screen.
 */
package com.torbelio.android.jinnang.activity.main.bbs;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragment;
import com.torbelio.android.jinnang.activity.bbs.BbsForumActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskListMainH5Activity;
import com.torbelio.android.jinnang.adapter.bbs.BBSGroupAdapter;
import com.torbelio.android.jinnang.adapter.bbs.BBSGroupForumAdapter;
import com.torbelio.android.jinnang.bean.bbs.BbsForumGroupDetail;
import com.torbelio.android.jinnang.bean.bbs.MainBbs;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户选择的板块做本地存储，并显示问答专区
 */
public class MainBBSGroupFragment extends QaHttpFrameVFragment<MainBbs> implements UmengEvent {
	/**
	 * Storage file and key used both to read the visited-board history in gethistoryArray and to
	 * write it after a board click; both places must use the same pair for the history to be found
	 * on the next load.
	 */
	private String File_name = "USER_SELECTED_HISTORY";
	private String Key_name = "USER_SELECTED_HISTORY_SET";
	@BindView(R.id.lV_bbs_group)
	ListView      lVBbsGroup;
	@BindView(R.id.lV_bbs_froum)
	ListView      lVBbsFroum;
	private Unbinder          mUnbinder;
	private BBSGroupAdapter        mGroupAdapter;
	private BBSGroupForumAdapter   mForumAdapter;

	/**
	 * Index of the group shown in the right list; set by group clicks and reset to 0 on each load.
	 */
	int currentGroup = 0;

	public static MainBBSGroupFragment instantiate(FragmentActivity fragAct) {
		return (MainBBSGroupFragment)
				Fragment.instantiate(fragAct, MainBBSGroupFragment.class.getName(), new Bundle());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Inflates the layout without a parent and binds the ListView fields to it; mUnbinder is
		// kept so onDestroyView can release them.
		View view = View.inflate(getActivity(), R.layout.act_bbs_group_list, null);
		mUnbinder = ButterKnife.bind(this, view);
		setFragmentContentView(view);
		launchCacheAndRefresh();
	}

	@Override
	protected Request<MainBbs> getRequest() {
		return QyerReqFactory.newGet(HttpApi.URL_GET_BBS_MAIN, MainBbs.class,
				BbsHttpUtil.getBaseParams(), BbsHttpUtil.getBaseHeader());
	}

	@Override
	protected boolean invalidateContent(MainBbs result) {
		// Both lists are cleared first, so a null or empty result leaves them empty and returns
		// false, and setForumListData(0) below is only reached when group 0 exists.
		mGroupAdapter.clear();
		mForumAdapter.clear();
		if (result == null || CollectionUtil.isEmpty(result.getForum_list())) {
			return false;
		} else {
			mGroupAdapter.addAll(result.getForum_list());
			mGroupAdapter.setAskDetail(getIntro(result));
			mGroupAdapter.setHistory(gethistoryArray());
			mGroupAdapter.notifyDataSetChanged();
		}

		// After each load the right list shows group 0, and currentGroup is reset to match so a
		// later board click rebuilds the group that is shown.
		currentGroup = 0;
		setForumListData(0);
		return true;
	}

	/**
	 * Builds the extra ask entry for the group adapter; its id is -1 and its thread count comes
	 * from the response counts, so getCounts() must not return null.
	 */
	private BbsForumGroupDetail getIntro(MainBbs mainBbs) {
		BbsForumGroupDetail bean = new BbsForumGroupDetail();
		bean.setName("问答");
		bean.setId(-1);
		bean.setPhoto("ic_group_ask");
		bean.setDescription("在这里让我们大家帮助大家");
		bean.setTotal_threads(mainBbs.getCounts().getAsk());
		return bean;
	}

	@Override
	protected void initData() {
		mGroupAdapter = new BBSGroupAdapter();
		mGroupAdapter.setData(new ArrayList<>());
		mGroupAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View view) {
				currentGroup = position;
				setForumListData(position);
			}
		});
		mForumAdapter = new BBSGroupForumAdapter();
		mForumAdapter.setData(new ArrayList<>());
		mForumAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View view) {
				// Clicks that arrive while the host activity is finishing are ignored.
				if (getActivity().isFinishing()) {
					return;
				}
				BbsForumGroupDetail item = mForumAdapter.getItem(position);

				forUmeng(item.getName());
				// Only positive ids are real boards: the id is added to the history, the current
				// group is rebuilt so the right list reflects it, the history is saved, and then
				// the board opens. Ids of zero or below open the ask list instead.
				if (item.getId() > 0) {
					mGroupAdapter.addHistory(String.valueOf(item.getId()));
					setForumListData(currentGroup);
					QaShareUtil.SaveData(QaApplication.getContext(), File_name, Key_name, mGroupAdapter.getHistory());
					BbsForumActivity.startAcitvityWithCommunity(getActivity(),
                            String.valueOf(item.getId()));
                } else {
					//问答
					AskListMainH5Activity.startActivity(getActivity());
                }
            }
		});
	}

	private void setForumListData(int position) {
		mForumAdapter.clear();
		// The group with id "1" is filtered to boards whose isShow is true, while every other
		// group shows all its boards. Each call also reports the group name to analytics, using a
		// fixed label for group "1".
		if (mGroupAdapter.getItem(position).getId().equals("1")) {
			// id 为 "1" 的分组是推荐，只显示 isShow 的板块
			ArrayList<BbsForumGroupDetail> shownForums = new ArrayList<>();
			for (BbsForumGroupDetail forumb : mGroupAdapter.getItem(position).getGroup()) {
				if (forumb.isShow()) {
					shownForums.add(forumb);
                }
            }

            mForumAdapter.addAll(shownForums);
            onUmengEvent("EnterboardSideNav", "推荐");
		} else {
			onUmengEvent("EnterboardSideNav", mGroupAdapter.getItem(position).getName());
			mForumAdapter.addAll(mGroupAdapter.getItem(position).getGroup());
		}
		mForumAdapter.notifyDataSetChanged();
	}

	private List<String> gethistoryArray() {
		return QaShareUtil.getData(QaApplication.getContext(), File_name, Key_name);
	}

	private void forUmeng(String s) {
		onUmengEvent("EnterboardBoard", s);
	}

	@Override
	protected void initContentView() {
		lVBbsGroup.setAdapter(mGroupAdapter);
		lVBbsFroum.setAdapter(mForumAdapter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound ListView fields; mUnbinder is set in onActivityCreated, which must have
		// run before this.
		mUnbinder.unbind();
	}


}
