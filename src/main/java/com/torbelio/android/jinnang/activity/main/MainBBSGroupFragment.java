/*
 * Shows the forum directory as two lists: groups on one side and the forums of the chosen group on
 * the other. Group data comes from the GET request built in getRequest and is rendered by
 * invalidateContent, which also gives the group adapter an ask entry and the stored visit history.
 * currentGroup is shared between the two click listeners, so a forum tap can redraw the same
 * group's forums. Visited forum ids are kept by the group adapter, saved to storage under
 * File_name and Key_name, and read back each time content is rendered.
 */
package com.torbelio.android.jinnang.activity.main;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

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

public class MainBBSGroupFragment extends QaHttpFrameVFragment<MainBbs> implements UmengEvent {

    private Unbinder mUnbinder;
    @BindView(R.id.lV_bbs_group)
    ListView lVBbsGroup;
    @BindView(R.id.lV_bbs_froum)
    ListView lVBbsFroum;
    private BBSGroupAdapter mGroupAdapter;
    private BBSGroupForumAdapter mForumAdapter;
    /**
     * Storage name and key for the list of visited forum ids; saving and loading must use the same
     * pair.
     */
    private String File_name = "USER_SELECTED_HISTORY";
    private String Key_name = "USER_SELECTED_HISTORY_SET";
    /**
     * Index of the group whose forums are shown; only group taps update it.
     */
    int currentGroup = 0;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View mView = View.inflate(getActivity(), R.layout.act_bbs_group_list, null);
        mUnbinder = ButterKnife.bind(this, mView);
        setFragmentContentView(mView);
        launchCacheAndRefresh();
    }

    @Override
    protected Request<MainBbs> getRequest() {
        return QyerReqFactory.newGet(HttpApi.URL_GET_BBS_MAIN, MainBbs.class, BbsHttpUtil.getBaseParams(), BbsHttpUtil
                .getBaseHeader());
    }

    /**
     * Clears both lists first so a null or empty response leaves nothing stale; returns true only
     * when the response has at least one group.
     */
    @Override
    protected boolean invalidateContent(MainBbs result) {
        mGroupAdapter.clear();
        mForumAdapter.clear();
        boolean hasData = false;
        if (result != null && !CollectionUtil.isEmpty(result.getForum_list())) {
            hasData = true;
            mGroupAdapter.addAll(result.getForum_list());
            mGroupAdapter.setAskDetail(getIntro(result));
            mGroupAdapter.setHistory(gethistoryArray());
            mGroupAdapter.notifyDataSetChanged();
            // Shows the first group's forums; with three groups, the forums at index 0 appear
            // until another group is tapped.
            setForumListData(0);
        }
        return hasData;
    }

    /**
     * Builds the ask entry shown with the groups; its id of -1 sets it apart from real forums,
     * whose positive ids open a forum page. Its thread count comes from the response's ask
     * counter.
     */
    private BbsForumGroupDetail getIntro(MainBbs askGroup) {
        BbsForumGroupDetail askG = new BbsForumGroupDetail();
        askG.setName("问答");
        askG.setId(-1);
        askG.setPhoto("ic_group_ask");
        askG.setDescription("在这里让我们大家帮助大家");
        askG.setTotal_threads(askGroup.getCounts().getAsk());
        return askG;
    }

    @Override
    protected void initData() {
        mGroupAdapter = new BBSGroupAdapter();
        mGroupAdapter.setData(new ArrayList<>());
        mGroupAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                currentGroup = position;
                setForumListData(position);
            }
        });
        mForumAdapter = new BBSGroupForumAdapter();
        mForumAdapter.setData(new ArrayList<>());
        mForumAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {

                // Taps are ignored once the activity is finishing, so no new screen is started
                // from a closing one.
                if (!getActivity()
                        .isFinishing()) {//跳转到论坛
                    BbsForumGroupDetail fGroupInfor = mForumAdapter.getItem(position);
                    forUmeng(fGroupInfor.getName());
                    // Positive ids are real forums: the id is added to history, the current
                    // group's forums are redrawn, the history is saved and then the forum opens.
                    // Ids of zero or below open the ask list instead.
                    if (fGroupInfor.getId() > 0) {
                        mGroupAdapter.addHistory(String.valueOf(fGroupInfor.getId()));
                        setForumListData(currentGroup);
                        // Saved after addHistory, so the stored list includes the forum just
                        // tapped.
                        QaShareUtil.SaveData(QaApplication.getContext(), File_name, Key_name, mGroupAdapter.getHistory());
                        BbsForumActivity.startAcitvityWithCommunity(getActivity(), String.valueOf(fGroupInfor.getId()));
                    } else {//如果是问答区就跳到问答区
                        AskListMainH5Activity.startActivity(getActivity());
                    }

                }
            }
        });
    }

    private void setForumListData(int position) {
        mForumAdapter.clear();
        // Group id "1" is filtered: only forums whose isShow() is true are listed, and the event
        // is tagged "推荐" rather than the group name. Every other group lists all of its forums.
        if (mGroupAdapter.getItem(position).getId().equals("1")) {
            ArrayList<BbsForumGroupDetail> fList = new ArrayList<>();
            // Group items are read as MainBbsForumDetail, so every group in the adapter must be of
            // that type.
            for (BbsForumGroupDetail detail : mGroupAdapter.getItem(position)
                    .getGroup()) {
                if (detail.isShow()) {
                    fList.add(detail);
                }
            }
            mForumAdapter.addAll(fList);
            onUmengEvent("EnterboardSideNav", "推荐");
        } else {
            onUmengEvent("EnterboardSideNav", mGroupAdapter.getItem(position).getName());
            mForumAdapter.addAll(mGroupAdapter.getItem(position).getGroup());
        }
        mForumAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the saved visit history with the same file and key used when saving.
     */
    private List<String> gethistoryArray() {
        return QaShareUtil.getData(QaApplication.getContext(), File_name, Key_name);
    }

    private void forUmeng(String staticName) {
        onUmengEvent("EnterboardBoard", staticName);

    }

    @Override
    protected void initContentView() {
        lVBbsGroup.setAdapter(mGroupAdapter);
        lVBbsFroum.setAdapter(mForumAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound ListView fields; they are null after this and must not be touched.
        mUnbinder.unbind();
    }

    public static MainBBSGroupFragment instantiate(FragmentActivity context) {
        // Creates the fragment through Fragment.instantiate with an empty argument Bundle.
        return (MainBBSGroupFragment) Fragment.instantiate(context, MainBBSGroupFragment.class.getName(), new Bundle());
    }
}
