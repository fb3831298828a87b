/*
 * Shows a two-column picker of recommended topic tags: parent categories on the left and the
 * selected parent's sub-tags on the right. The list is loaded by a GET request, from cache and
 * then the network, the first time the fragment is visible. Selection lives in the flag on each
 * SearchTopicTagRecommend plus mCurrentSelected. invalidateContent selects the first parent, and
 * the parent click handler moves the selection and swaps the sub-tag list. Tapping a sub-tag
 * returns it to the host activity as a topic "ugcItem" and finishes. Tapping its activity icon
 * opens the tag's URL instead.
 */
package com.torbelio.android.jinnang.activity.post.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiFragment;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.HotTag;
import com.torbelio.android.jinnang.bean.post.SearchTopicTagRecommend;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.camera.framework.entity.SearchUgcItem;

import java.util.List;

public class UgcTopicTagRecommendFragment extends BaseHttpUiFragment<List<SearchTopicTagRecommend>> {

    private TagParentAdapter mTagParentAdapter;
    private TagChildAdapter mTagChildAdapter;

    /**
     * Parent currently shown as selected; the parent objects carry the selected flag that
     * TagParentAdapter renders.
     */
    private SearchTopicTagRecommend mCurrentSelected;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.view_search_topic_suggest);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loads cached data and then a fresh request on first visibility, not when the view is
        // created.
        launchCacheAndRefresh();
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        // The left list holds parent categories; the right list holds the selected parent's
        // sub-tags.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvTagParent);
        RecyclerView secondRecyclerView = (RecyclerView) findViewById(R.id.rvTagChild);

        // parent
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mTagParentAdapter = new TagParentAdapter();
        mTagParentAdapter.setOnItemChildClickListener(getParentClickListener());
        recyclerView.setBackgroundColor(getColorInt(R.color.color_d8d8d8_trans20));
        recyclerView.setAdapter(mTagParentAdapter);

        // child
        secondRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mTagChildAdapter = new TagChildAdapter();
        mTagChildAdapter.setOnItemClickListener(getChildClickListener());
        mTagChildAdapter.setOnItemChildClickListener(getChildTagClickListener());
        secondRecyclerView.setBackgroundColor(getColorInt(R.color.white_normal));
        // bindToRecyclerView ties the adapter to its list so getRecyclerView() works later, when a
        // parent click scrolls the sub-tags back to the top.
        mTagChildAdapter.bindToRecyclerView(secondRecyclerView);

        // The header goes into the child adapter, so it sits above the sub-tags and scrolls with
        // them.
        mTagChildAdapter.addHeaderView(getHeader());
    }

    private View getHeader() {
        TextView tvTitle = new TextView(getActivity());
        tvTitle.setText("准确添加相关话题，获得更多曝光");
        tvTitle.setTextColor(getColorInt(R.color.black_trans40));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvTitle.setPadding(DensityUtil.dip2px(20), DensityUtil.dip2px(25), DensityUtil.dip2px(10), DensityUtil.dip2px(4));

        return tvTitle;
    }


    @Override
    protected boolean invalidateContent(List<SearchTopicTagRecommend> searchTopicTags) {
        // Each delivered list selects its first parent and shows that parent's sub-tags; an empty
        // or null list reports no content. If the first parent has no sub-tags, the child list
        // keeps its previous data.
        if (CollectionUtil.isNotEmpty(searchTopicTags)) {
            mCurrentSelected = searchTopicTags.get(0);
            mCurrentSelected.setSelected(true);
            mTagParentAdapter.setData(searchTopicTags);
            if (CollectionUtil.isNotEmpty(searchTopicTags.get(0).getSub_tag())) {
                mTagChildAdapter.setData(searchTopicTags.get(0).getSub_tag());
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected Request<List<SearchTopicTagRecommend>> getRequest() {
        // GET with the base parameters, parsed as a list of SearchTopicTagRecommend.
        return QyerReqFactory.newGet(HttpApi.GET_UGC_TOPIC_TAG_SUGGEST, SearchTopicTagRecommend.class, BaseHtpUtil.getBaseParams());
    }

    public static UgcTopicTagRecommendFragment newInstance(Context context) {
        return (UgcTopicTagRecommendFragment) Fragment.instantiate(context, UgcTopicTagRecommendFragment.class.getName());
    }


    private static class TagParentAdapter extends BaseRvAdapter<SearchTopicTagRecommend, BaseViewHolder> {

        TagParentAdapter() {
            super(R.layout.item_ugc_topic_tag_parent);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchTopicTagRecommend item) {
            TextView tvTagParentTitle = helper.getView(R.id.tvTagParentName);
            tvTagParentTitle.setText(item.getTab_name());
            setTextViewFace(tvTagParentTitle, item.isSelected());
            // Only the name view is registered as a clickable child, so parent taps arrive through
            // the child-click listener.
            helper.addOnClickListener(R.id.tvTagParentName);
        }

        /**
         * Selected rows show 16sp bold text on a white background; others show 14sp normal text
         * with no background.
         */
        private void setTextViewFace(TextView textView, boolean isSelected) {
            textView.setSelected(isSelected);
            textView.setTextSize(isSelected ? 16 : 14);

            if (isSelected) {
                textView.setBackgroundResource(R.color.white_normal);
            } else {
                textView.setBackground(null);
            }

            textView.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    private BaseRvAdapter.OnItemChildClickListener<SearchTopicTagRecommend> getParentClickListener() {
        return new BaseRvAdapter.OnItemChildClickListener<SearchTopicTagRecommend>() {
            @Override
            public void onItemChildClick(BaseRvAdapter adapter, View view, int position, SearchTopicTagRecommend data) {
                // Compares by reference, so tapping the current parent does nothing; otherwise the
                // old flag is cleared, the new one set, and notifyDataSetChanged rebinds every row
                // so the styling follows.
                if (null != data && mCurrentSelected != data) {
                    if (view.getId() == R.id.tvTagParentName) {
                        if (null != mCurrentSelected) {
                            mCurrentSelected.setSelected(false);
                        }
                        mCurrentSelected = data;
                        mCurrentSelected.setSelected(true);
                        mTagParentAdapter.notifyDataSetChanged();

                        // A parent without sub-tags leaves the right list unchanged; otherwise its
                        // tags replace the list, which returns to the top.
                        if (CollectionUtil.isNotEmpty(data.getSub_tag())) {
                            mTagChildAdapter.setData(data.getSub_tag());
                            mTagChildAdapter.getRecyclerView().scrollToPosition(0);
                        }
                    }
                }
            }
        };
    }

    private BaseRvAdapter.OnItemClickListener<HotTag> getChildClickListener() {
        return new BaseRvAdapter.OnItemClickListener<HotTag>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, HotTag childTag) {
                // Builds a result of type "0", the value UgcPoiRvFragment uses for topics, from
                // the tapped sub-tag. It returns it as ugcItem, stores it in history as 0_name_id
                // with 10 as the last argument, then finishes.
                if (null != childTag && null != getActivity()) {
                    SearchUgcItem item = new SearchUgcItem();
                    Intent intent = new Intent();
                    item.setId(childTag.getId());
                    item.setName(childTag.getTag_name());
                    item.setType(String.valueOf(0));
                    intent.putExtra("ugcItem", item);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    QaShareUtil.saveGlobalSearchUgcInsertHistoryData(getContext(), item.getType() + "_" + item.getName() + "_" + item.getId(), 10);
                    finish();
                }
            }
        };
    }

    private BaseRvAdapter.OnItemChildClickListener<HotTag> getChildTagClickListener() {
        return new BaseRvAdapter.OnItemChildClickListener<HotTag>() {
            @Override
            public void onItemChildClick(BaseRvAdapter adapter, View view, int position, HotTag data) {
                // Fires for the activity icon, the only child view TagChildAdapter registers, and
                // opens the tag's URL.
                if (null != data && null != getActivity()) {
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), data.getUrl());
                }
            }
        };
    }


    private static class TagChildAdapter extends BaseRvAdapter<HotTag, BaseViewHolder> {

        TagChildAdapter() {
            super(R.layout.item_ugc_topic_tag_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotTag item) {
            FrescoImageView ivCover = helper.getView(R.id.ivCover);
            ivCover.setImageURI(item.getCover());
            helper.setText(R.id.tvChildName, item.getTag_name());

            FrescoImageView ivOverlay = helper.getView(R.id.ivOverlay);
            ivOverlay.setImageURI(R.drawable.ic_tag_topic_white_15);

            // Null-safe string check: only "1" shows the activity icon, and the activity name only
            // when it is non-empty.
            if ("1".equals(item.getHas_activity())) {
                if (TextUtil.isNotEmpty(item.getActivity())) {
                    helper.setText(R.id.tvActivityName, item.getActivity());
                    helper.setGone(R.id.tvActivityName, true);
                } else {
                    helper.setGone(R.id.tvActivityName, false);
                }
                FrescoImageView ivTagActivity = helper.getView(R.id.ivTagActivity);
                ivTagActivity.setImageURI(R.drawable.ic_tag_suggest_activity);
                helper.setGone(R.id.ivTagActivity, true);
            } else {
                helper.setGone(R.id.tvActivityName, false);
                helper.setGone(R.id.ivTagActivity, false);
            }

            // Registered on every row, including rows where the icon is hidden.
            helper.addOnClickListener(R.id.ivTagActivity);
        }
    }

}
