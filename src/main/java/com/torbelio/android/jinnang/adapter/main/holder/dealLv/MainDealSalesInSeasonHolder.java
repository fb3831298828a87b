/*
 * Shows a hot-topic row: a banner image, a title, a subtitle and, depending on the topic type,
 * either a horizontal list of deals or a description with a fixed label. initConvertView sizes the
 * banner, wires the clicks and builds the horizontal list once. invalidateConvertView then
 * refreshes everything from the adapter item at mPosition. Both click handlers read
 * mHotTopicEntity, the topic from the last bind, and do nothing before the first bind.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.adapter.main.HorizontalDealRecyclerAdapter;
import com.torbelio.android.jinnang.bean.deal.DealDetail;
import com.torbelio.android.jinnang.bean.main.MarketHotTopicEntity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.order.utils.FrescoUtil;

public class MainDealSalesInSeasonHolder extends ExViewHolderBase {

    @BindView(R.id.tvTitle)
    QaBoldTextView tvTitle;
    @BindView(R.id.tvSubTitle)
    QaTextView tvSubTitle;
    @BindView(R.id.sdvTopicImg)
    SimpleDraweeView mIvPic;
    @BindView(R.id.tvSeeMore)
    QaTextView tvSeeMore;
    @BindView(R.id.tvDescription)
    QaTextView tvDescription;
    @BindView(R.id.rvTopicDeal)
    RecyclerView recyclerView;
    @BindView(R.id.rlSdv)
    RelativeLayout rlSdv;
    private MarketHotTopicEntity mHotTopicEntity;
    private int width;
    private int height;
    private Activity mActivity;
    private HorizontalDealRecyclerAdapter<DealDetail> mRvAdapter;
    /**
     * An optional pool passed in by the creator; when given, the horizontal list draws its item
     * views from it.
     */
    private RecyclerView.RecycledViewPool mRecyclerPool;
    private ExAdapter mHostAdapter;

    public MainDealSalesInSeasonHolder(ExAdapter hostAdapter, Activity activity, RecyclerView.RecycledViewPool recycledViewPool) {
        mActivity = activity;
        mHostAdapter = hostAdapter;
        mRecyclerPool = recycledViewPool;
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.item_main_deal_sales_hot_in_season;
    }

    @Override
    public void initConvertView(View convertView) {
        width = DeviceUtil.getScreenWidth();
        // The banner keeps a fixed 0.36666667 ratio to screen width; a 1080px screen gives a
        // height of (int)(396.0000036) = 396px.
        height = (int) (0.36666667f * width);
        ButterKnife.bind(this, convertView);
        mIvPic.getLayoutParams().height = height;
        mIvPic.getLayoutParams().width = width;
        rlSdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHotTopicEntity != null) {
                    UmengAgent.onEvent(mActivity, "operation_activityguideclick");
                    UmengAgent.onEvent(mActivity, "lmhomepage_activityclick", mHotTopicEntity.getTitle());
                    ActivityUrlUtil.startActivityByHttpUrl(mActivity, mHotTopicEntity.getUrl());
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvAdapter = new HorizontalDealRecyclerAdapter<>();
        mRvAdapter.setOnItemClickListner(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                if (mHotTopicEntity != null) {
                    // A view type of 0 marks a deal tile. Any other type is treated as the
                    // trailing more tile, which opens the topic URL just as a banner tap does.
                    if (mRvAdapter.getItemViewType(position) == 0) {
                        //点击了商品
                        DealDetail deal = mHotTopicEntity.getElite().get(position);
                        if (deal != null) {
                            UmengAgent.onEvent(mActivity, "operation_activityguideproduct", deal.getTitle());
                            UmengAgent.onEvent(mActivity, "lmhomepage_activityproductclick", deal.getTitle());
                            DealDetailActivity.startActivity(mActivity, deal.getId());
                        }
                    } else {
                        UmengAgent.onEvent(mActivity, "operation_activityguidemore");
                        UmengAgent.onEvent(mActivity, "lmhomepage_activityclick", mHotTopicEntity.getTitle());
                        ActivityUrlUtil.startActivityByHttpUrl(mActivity, mHotTopicEntity.getUrl());
                    }
                }
            }
        });
        recyclerView.setAdapter(mRvAdapter);
        // Without a pool the list keeps its own default pool.
        if (mRecyclerPool != null) {
            recyclerView.setRecycledViewPool(mRecyclerPool);
        }
    }

    @Override
    public void invalidateConvertView() {
        // A null adapter or another item type leaves the row and mHotTopicEntity unchanged.
        if (mHostAdapter != null && mHostAdapter.getItem(mPosition) instanceof MarketHotTopicEntity) {
            mHotTopicEntity = (MarketHotTopicEntity) mHostAdapter.getItem(mPosition);
            FrescoUtil.resizeInAdapter(mIvPic, mHotTopicEntity.getImg(), width, height);
            tvTitle.setText(mHotTopicEntity.getTitle());
            // Topic type tt_b hides the title and tt_a hides the subtitle; every other type shows
            // both.
            if ("tt_b".equals(mHotTopicEntity.getTopic_type())) {
                ViewUtil.hideView(tvTitle);
            } else {
                ViewUtil.showView(tvTitle);
            }
            tvSubTitle.setText(mHotTopicEntity.getSubtitile());
            if ("tt_a".equals(mHotTopicEntity.getTopic_type())) {
                ViewUtil.hideView(tvSubTitle);
            } else {
                ViewUtil.showView(tvSubTitle);
            }
            // The description is cleared and the list, description and label are all hidden first,
            // because recycled rows carry the previous topic's state. At most one branch below
            // shows content again.
            tvDescription.setText("");
            ViewUtil.goneView(recyclerView);
            ViewUtil.goneView(tvDescription);
            ViewUtil.goneView(tvSeeMore);
            // A topic that is not tt_a and has at least one elite deal shows the list. The more
            // tile is requested only when the topic has a non-empty URL.
            if (!"tt_a".equals(mHotTopicEntity.getTopic_type()) && CollectionUtil.size(mHotTopicEntity.getElite()) > 0) {
                ViewUtil.showView(recyclerView);
                mRvAdapter.setHasSeeMoreView(TextUtil.isNotEmpty(mHotTopicEntity.getUrl()));
                mRvAdapter.setData(mHotTopicEntity.getElite());
                mRvAdapter.notifyDataSetChanged();
            } else if ("tt_a".equals(mHotTopicEntity.getTopic_type()) && TextUtil.isNotEmpty(mHotTopicEntity.getTopic_context())) {
                ViewUtil.showView(tvSeeMore);
                tvSeeMore.setText("点击查看更多");
                ViewUtil.showView(tvDescription);
                tvDescription.setText(mHotTopicEntity.getTopic_context());
            }
        }
    }
}
