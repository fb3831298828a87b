/*
 * Header widget that shows a horizontal list of feed tags and, under it, a follow panel.
 * onCreateView creates the adapter, inflates and binds the layout, and then attaches the adapter
 * to the RecyclerView. Item clicks go through the adapter to whatever listener
 * setOnFeedTagClickListener last set. invalidateFeedTags inserts a fixed follow tag at index 1,
 * and invalidateNoticeLayout relies on that position to decide which panel to show. The panel's
 * clicks open the follow-tag screen or the login screen.
 */
package com.torbelio.android.jinnang.activity.main;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.main.RvFeedTagsAdapter;
import com.torbelio.android.jinnang.bean.main.HomeFeedTag;
import com.torbelio.android.jinnang.bean.main.HomeNoticeTag;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class HomeFeedTagWidget extends ExLayoutWidget {

    @BindView(R.id.user_login_in_layout)
    FrameLayout mUserLoginInLayout;
    @BindView(R.id.user_unlogin_layout)
    FrameLayout mUserUnloginLayout;
    @BindView(R.id.btn_notice_user_login_in)
    TextView    mLoginInBtn;
    @BindView(R.id.tv_user_notice_tag_prefix)
    TextView    mUserNoticeTagPrefix;
    @BindView(R.id.tv_user_notice_tag)
    TextView    mUserNoticeTag;
    @BindView(R.id.img_notice_setting)
    ImageView   mNoticeSetting;

    private RvFeedTagsAdapter        mAdapterFeedTags;
    private RecyclerView             mRvFeedTags;
    /**
     * May be null; item clicks are then ignored.
     */
    private OnItemClickListener<HomeFeedTag> mListener;

    public HomeFeedTagWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // The adapter must exist before initFeedTagsRv hands it to the RecyclerView, so initData
        // runs first.
        initData();
        View headView = com.ixletro.utils.LayoutInflater.inflate(activity, R.layout.view_home_feed_tag);
        ButterKnife.bind(this, headView);
        initFeedTagsRv(headView);
        return headView;
    }

    @Override
    public void onDestroy() {
        // Detaches the list from its parent and from its adapter. Afterwards getAdapter and
        // getRecyclerView return null, and the methods that use them must not be called; a second
        // call does nothing.
        if (mRvFeedTags != null) {
            ViewParent parent = mRvFeedTags.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRvFeedTags);
            }
            mRvFeedTags.setAdapter(null);
            mRvFeedTags = null;
            mAdapterFeedTags = null;
        }
    }

    private void initData() {
        mAdapterFeedTags = new RvFeedTagsAdapter();
        // Forwarding through mListener lets the click target be set or replaced at any time after
        // creation.
        mAdapterFeedTags.setOnItemClickListener(new OnItemClickListener<HomeFeedTag>() {
            @Override
            public void onItemClick(int position, View convertView, HomeFeedTag obj) {
                if (mListener != null) {
                    mListener.onItemClick(position, convertView, obj);
                }
            }
        });
    }

    private void initFeedTagsRv(View headView) {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFeedTags = (RecyclerView) headView.findViewById(R.id.rvFeedTags);
        mRvFeedTags.setLayoutManager(llm);
        mRvFeedTags.setAdapter(mAdapterFeedTags);
    }

    public void invalidateFeedTags(List<HomeFeedTag> list, boolean hasNewBook) {
        // A null or empty list hides the tag row and leaves the adapter's data as it was.
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(mRvFeedTags);
        } else {
            ViewUtil.showView(mRvFeedTags);
            HomeFeedTag noticeTag = new HomeFeedTag();
            noticeTag.setTag_name("关注");//关注标签在此处代码写死的
            noticeTag.setTag_ids("12315");//随便设置一个BookTagId
            // Changes the caller's list, which must therefore accept inserts; the list is
            // non-empty here, so index 1 is valid. For example [A, B] becomes [A, follow, B].
            list.add(1, noticeTag);
            // The new-content flag is only saved here, never cleared.
            if (hasNewBook) {
                QaApplication.getCommonPrefs().saveNoticeHaveNewContent();
            }
            mAdapterFeedTags.setData(list);
            mAdapterFeedTags.notifyDataSetChanged();
        }
    }

    /**
     * Shows the follow panel only when the item at position 1, the follow tag, is selected.
     * Logged-in users see their followed tag names joined with "、" or a prompt to add topics;
     * other users see the login panel. With fewer than two tags in the adapter both panels are
     * hidden.
     */
    public void invalidateNoticeLayout(List<HomeNoticeTag> homeNoticeTags) {
        if (mAdapterFeedTags.getItem(1) != null && mAdapterFeedTags.getItem(1).isSelected()) {//第二个item是关注tab
            if (QaApplication.getUserManager().isLogin()) {
                mUserUnloginLayout.setVisibility(View.GONE);
                mUserLoginInLayout.setVisibility(View.VISIBLE);
                if (CollectionUtil.isNotEmpty(homeNoticeTags)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins names in list order without a trailing separator, e.g. two tags give
                    // "A、B".
                    for (int i = 0; i < homeNoticeTags.size(); i++) {
                        stringBuilder.append(homeNoticeTags.get(i).getTag_name());
                        if (i != homeNoticeTags.size() - 1) {
                            stringBuilder.append("、");
                        }
                    }
                    mUserNoticeTagPrefix.setText("已关注");
                    mUserNoticeTag.setText(stringBuilder.toString());
                    mUserNoticeTag.setVisibility(View.VISIBLE);
                } else {
                    mUserNoticeTagPrefix.setText("添加感兴趣的主题");
                    mUserNoticeTag.setVisibility(View.GONE);
                }
            } else {
                mUserLoginInLayout.setVisibility(View.GONE);
                mUserUnloginLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mUserLoginInLayout.setVisibility(View.GONE);
            mUserUnloginLayout.setVisibility(View.GONE);
        }
    }

    public RvFeedTagsAdapter getAdapter() {
        return mAdapterFeedTags;
    }

    public RecyclerView getRecyclerView() {
        return mRvFeedTags;
    }

    public void setOnFeedTagClickListener(OnItemClickListener<HomeFeedTag> listener) {
        this.mListener = listener;
    }

    /**
     * White when docked, light gray otherwise.
     */
    public void setDockBackground(boolean isDock) {
        if (isDock) {
            mRvFeedTags.setBackgroundResource(android.R.color.white);
        } else {
            mRvFeedTags.setBackgroundResource(R.color.qa_text_gray_ededed);
        }
    }

    public void scrollToPosition(int position) {
        mRvFeedTags.scrollToPosition(position);
    }

    @OnClick({R.id.tv_user_notice_tag, R.id.img_notice_setting, R.id.btn_notice_user_login_in})
    public void onClick(View view) {
        // Both the followed-tags text and the settings icon open the follow-tag screen; the login
        // button opens login.
        switch (view.getId()) {
            case R.id.tv_user_notice_tag:
            case R.id.img_notice_setting:
                UmengAgent.onEvent(getActivity(), "Home_feed_follow_setup");
                HomeFeedNoticeActivity.startActivity(getActivity());
                break;
            case R.id.btn_notice_user_login_in:
                UmengAgent.onEvent(getActivity(), "Home_feed_follow_login");
                LoginActivity.startActivity(getActivity());
                break;
        }
    }

}
