/*
 * Fills the ad area shown after a successful payment from a PaySuccessAdsBean. The area holds an
 * optional banner image with a clickable cover laid over it, plus a list of deals. onInitView
 * binds the banner, category and list views and attaches a single DealListAdapter that is reused
 * for every update. invalidateViewData then sizes and loads the banner, or hides it when no image
 * is given, and replaces the adapter's deals with the bean's list.
 */
package com.torbelio.android.jinnang.activity.deal.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.NoCacheListView;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.deal.DealListAdapter;
import com.torbelio.android.jinnang.bean.deal.PaySuccessAdsBean;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

public class PaySuccessAdsWidget extends ExViewWidget implements QaDimenConstant{
    private AsyncImageView aivBanner;
    private View aivBannerCover;
    private LinearLayout mLlCateDiv;

    private RelativeLayout mRlCateLeft;
    private AsyncImageView mAivCateLeft;
    private TextView mTvCateLeft;
    private RelativeLayout mRlCateCenter;
    private AsyncImageView mAivCateCenter;
    private TextView mTvCateCenter;
    private RelativeLayout mRlCateRight;
    private AsyncImageView mAivCateRight;
    private TextView mTvCateRight;
    private NoCacheListView mLvDeal;
    private View vCateDivide;

    /**
     * Created once in onInitView. initDealsView refills this adapter instead of replacing it.
     */
    private DealListAdapter adapter;
    /**
     * Banner width in pixels. It is assigned only when a banner is drawn and otherwise keeps its
     * default of 0.
     */
    private int aivWidth;

    public PaySuccessAdsWidget(Activity activity, View view, Object... obj) {
        super(activity, view, obj);
        LogMgr.e("aivwidth", ""+aivWidth);
    }

    @Override
    protected void onInitView(View view, Object... obj) {
        aivBanner = (AsyncImageView) view.findViewById(R.id.aivBanner);
        aivBannerCover= view.findViewById(R.id.aivCover);
        vCateDivide = view.findViewById(R.id.vCateDivide);
        mLlCateDiv = (LinearLayout) view.findViewById(R.id.llCateDiv);

        mRlCateLeft = (RelativeLayout) view.findViewById(R.id.rlCateLeft);
        mAivCateLeft = (AsyncImageView) view.findViewById(R.id.aivTypeIcon1);
        mTvCateLeft = (TextView) view.findViewById(R.id.tvTypeText1);
        mRlCateCenter = (RelativeLayout) view.findViewById(R.id.rlCateCenter);
        mAivCateCenter = (AsyncImageView) view.findViewById(R.id.aivTypeIcon2);
        mTvCateCenter = (TextView) view.findViewById(R.id.tvTypeText2);
        mRlCateRight = (RelativeLayout) view.findViewById(R.id.rlCateRight);
        mAivCateRight = (AsyncImageView) view.findViewById(R.id.aivTypeIcon3);
        mTvCateRight = (TextView) view.findViewById(R.id.tvTypeText3);

        mLvDeal = (NoCacheListView) view.findViewById(R.id.lvDeal);
        adapter = new DealListAdapter(getActivity());
        mLvDeal.setAdapter(adapter);
    }

    /**
     * The bean must not be null, because both steps read from it without a check.
     */
    public void invalidateViewData(final PaySuccessAdsBean bean) {
        initBannerView(bean);
        initDealsView(bean);

    }

    private void initDealsView(PaySuccessAdsBean bean) {
        // Clears the old deals before loading getDual_col_list and notifying the list, so each
        // call shows only the latest bean's deals.
        adapter.clear();
        adapter.setData(bean.getDual_col_list());
        adapter.notifyDataSetChanged();
    }

    private void initBannerView(final PaySuccessAdsBean bean) {
        // The banner is drawn only when a banner object exists and its image URL is not blank.
        // Otherwise both the image and its cover are set to gone.
        if (bean.getBanner() != null && !TextUtil.isEmptyTrim(bean.getBanner().getImg())) {
            ViewGroup.LayoutParams params = aivBanner.getLayoutParams();
            // The width is the screen width minus 20dp, and the height keeps a 340:135 ratio.
            // Multiplying before dividing keeps integer precision; for example, a width of 1060
            // gives 1060*135/340 = 420.
            aivWidth = SCREEN_WIDTH - DP_20_PX;
            params.width = aivWidth;
            params.height = aivWidth * 135 / 340;
            // The cover gets the same size as the image, so it lies exactly over it and receives
            // the banner taps.
            params = aivBannerCover.getLayoutParams();
            params.width = aivWidth;
            params.height = aivWidth * 135 / 340;
            aivBanner.setAsyncScaleImage(bean.getBanner().getImg(), DP_1_PX * 135 * 340 * DP_1_PX, R.drawable.layer_bg_cover_def_120);
            LogMgr.e("aivwidth", ""+aivWidth);
            LogMgr.e("paysuccess ads", bean.getBanner().getImg());
            aivBannerCover.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // The link is read from the captured bean when the cover is tapped and is
                    // opened through ActivityUrlUtil.
                    ActivityUrlUtil.startActivityByHttpUrl(getActivity(), bean.getBanner().getLink());
                }
            });
        } else {
            ViewUtil.goneView(aivBanner);
            ViewUtil.goneView(aivBannerCover);
        }
    }
}
