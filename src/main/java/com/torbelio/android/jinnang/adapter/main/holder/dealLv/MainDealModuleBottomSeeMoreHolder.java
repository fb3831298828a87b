/*
 * Renders the "see more" footer under a home-page module and routes its click by the module's
 * type. invalidateConvertView shows the footer and its title only when the host adapter's item at
 * mPosition is a DealMoreEntity, and keeps that entity in mEntity; any other item hides the whole
 * row. onSeeMoreClick is wired through ButterKnife and uses mEntity's parent type to choose the
 * page to open. It does nothing until a bind has stored an entity.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealQyerFeaturedActivity;
import com.torbelio.android.jinnang.activity.deal.DealSearchDestActivity;
import com.torbelio.android.jinnang.activity.deal.category.DealDiscountActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.bean.deal.DealHotDestination;
import com.torbelio.android.jinnang.bean.main.DealMoreEntity;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * @des 首页header中底部查看更多View
 */
public class MainDealModuleBottomSeeMoreHolder extends ExViewHolderBase {
    @BindView(R.id.llSeeMore)
    LinearLayout mLlSeeMore;
    @BindView(R.id.tvSeeMore)
    QaTextView mTvSeeMore;

    /**
     * Kept from initConvertView so that later binds can show or hide the whole row, not just its
     * children.
     */
    private View mItemView;
    private ExAdapter mHostAdapter;
    /**
     * Replaced on every bind that gets a DealMoreEntity and read only by the click handler.
     */
    private DealMoreEntity mEntity;
    private Activity mActivity;

    public MainDealModuleBottomSeeMoreHolder(ExAdapter hostAdapter, Activity activity) {
        this.mHostAdapter = hostAdapter;
        this.mActivity = activity;
    }

    @OnClick(R.id.llSeeMore)
    void onSeeMoreClick() {
        if (mEntity != null) {
            // 按所属模块类型跳转对应的更多页面
            switch (mEntity.getParentIType()) {
                case 2:
                    UmengAgent.onEvent(mActivity, "lm_desmoreclick");
                    // For type 2, the first element of getObjects is cast to DealHotDestination
                    // and passed to the search page; a null array passes null instead.
                    DealHotDestination dealHotDestination = mEntity.getObjects() == null ? null : (DealHotDestination) mEntity.getObjects()[0];
                    DealSearchDestActivity.startActivity(mActivity, dealHotDestination);
                    break;
                case 3:
                    UmengAgent.onEvent(mActivity, "lm_salemoreclick");
                    DealDiscountActivity.startActivity(mActivity);
                    break;
                case 6:
                    UmengAgent.onEvent(mActivity, "lmhomepage_guidearticlemore");
                    DealQyerFeaturedActivity.startActivity(mActivity);
                    break;
                case 8:
                    DealListActivity.startActivity(mActivity);
                    break;
            }
        }
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.view_tab_bottom_see_more;
    }

    @Override
    public void initConvertView(View convertView) {
        ButterKnife.bind(this, convertView);
        convertView.setBackgroundColor(QaApplication.getExResources().getColor(R.color.qa_bg_app_main));
        // The cast requires mLlSeeMore to sit in a FrameLayout; any other parent type would throw
        // ClassCastException. The margins are 20 dp on top and none below, converted to pixels.
        FrameLayout.LayoutParams fllp = (FrameLayout.LayoutParams) mLlSeeMore.getLayoutParams();
        fllp.topMargin = DensityUtil.dip2px(20);
        fllp.bottomMargin = DensityUtil.dip2px(0);
        // Stored after binding so invalidateConvertView can toggle the root view.
        mItemView = convertView;
    }

    @Override
    public void invalidateConvertView() {
        if (mHostAdapter != null && mHostAdapter.getItem(mPosition) instanceof DealMoreEntity) {
            mEntity = (DealMoreEntity) mHostAdapter.getItem(mPosition);
            mTvSeeMore.setText(mEntity.getTitle());
            // Shown explicitly because a recycled row may have been hidden by an earlier
            // non-matching bind.
            ViewUtil.showView(mItemView);
        } else {
            ViewUtil.goneView(mItemView);
        }
    }
}
