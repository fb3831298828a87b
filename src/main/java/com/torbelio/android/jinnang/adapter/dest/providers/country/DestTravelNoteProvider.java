/*
 * Binds the travel notes row, which is a horizontal, snapping list of article cards titled "精华游记".
 * convert configures the RecyclerView once per view, creates the sub-adapter once per provider,
 * and then calls invalidate to show the section and swap in a new list by reference. Tapping a
 * card logs an analytics event and opens ArticleDetailActivity with that card's view URL.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.country;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.dest.RvTravelNoteSubItemAdpater;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.bean.dest.country.DestTravelNoteData;
import com.torbelio.android.jinnang.bean.search.BbsArticleItem;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class DestTravelNoteProvider extends BaseItemProvider<DestTravelNoteData, BaseViewHolder> {

    private Activity mActivity;

    private RecyclerView         mRvSubItem;
    private RvTravelNoteSubItemAdpater mAdapter;

    private LinearLayout mLlTravelNote;
    private TextView     mTvTravelNoteTitle;
    private String       mName;

    public DestTravelNoteProvider(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int viewType() {
        return 13;
    }

    @Override
    public int layout() {
        return R.layout.view_city_travelnote_new;
    }

    @Override
    public void convert(BaseViewHolder helper, DestTravelNoteData data, int position) {

        if (data == null) {
            return;
        }
        mRvSubItem = helper.getView(R.id.rvSubItem);
        // The tag is set to Boolean.TRUE right after setup, so the snap helper, spacing and
        // padding are added only once per view, even before any data arrives. invalidate later
        // replaces the tag with the list.
        if (mRvSubItem.getTag() == null) {
            mLlTravelNote = helper.getView(R.id.rlCityTravelNoteDiv);
            mTvTravelNoteTitle = helper.getView(R.id.tvTravelNoteTitle);
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvSubItem.setLayoutManager(llm);
            // LinearSnapHelper makes a scroll or fling settle with one card aligned instead of
            // stopping partway between cards.
            LinearSnapHelper snapHelper = new LinearSnapHelper();

            snapHelper.attachToRecyclerView(mRvSubItem);
            mRvSubItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(9), 0, DensityUtil.dip2px(9)));
            // The bottom padding of 30 is in raw pixels, not dp.
            mRvSubItem.setPadding(0, 0, 0, 30);
            mRvSubItem.setTag(Boolean.TRUE);
        }

        // The adapter is created once per provider and reused on later binds.
        if (mAdapter == null) {
            mAdapter = new RvTravelNoteSubItemAdpater();
            mRvSubItem.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OnItemClickListener<BbsArticleItem>() {
                @Override
                public void onItemClick(int position, View v, BbsArticleItem data) {
                    UmengAgent.onEvent(mActivity, "Country_notes");
                    callbackOnSubitemClickListener(position, v, data);
                }
            });
        }

        // Entries are passed only when they are non-empty, and the name is passed as an empty
        // string.
        if (data.getTravel_notes() != null && CollectionUtil.isNotEmpty(data.getTravel_notes().getEntry())) {
            invalidate(data.getTravel_notes().getEntry(), "");
        }

    }

    /**
     * A null name keeps the previous mName, while an empty string overwrites it. Data is swapped
     * only when the list differs from the tag by reference. After setup the tag is Boolean.TRUE,
     * so the first list always differs.
     */
    public void invalidate(List<BbsArticleItem> data, String name) {
        if (name != null) {
            this.mName = name;
        }
        if (CollectionUtil.isNotEmpty(data)) {
            ViewUtil.showView(mLlTravelNote);
            mTvTravelNoteTitle.setText("精华游记");
            if (data != mRvSubItem.getTag()) {
                mRvSubItem.setTag(data);
                mAdapter.setData(data);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            ViewUtil.goneView(mLlTravelNote);
        }
    }

    /**
     * Receives the listener's BbsArticleItem through its supertype BbsPhotoArticleItem. Only the
     * view URL is used, and false is passed to startActivityByTopic.
     */
    private void callbackOnSubitemClickListener(int position, View v, BbsPhotoArticleItem data) {
        ArticleDetailActivity.startActivityByTopic(mActivity, data.getView_url(),false);
    }


}
