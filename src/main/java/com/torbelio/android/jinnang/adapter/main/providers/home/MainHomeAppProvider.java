/*
 * Binds feed rows of view type -2 from the item_home_feed_app layout, and a null item hides the
 * whole row. For a non-null item, convert binds ButterKnife click handling to this provider. It
 * then builds a one-second fade of rlAppRootDiv from fully opaque to transparent. When that fade
 * ends, it tells the row's adapter that the bound position was removed and then hides the root
 * view. One field holds the animator for every row bound by this provider, so each convert
 * replaces the animator the previous convert built.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;

@Deprecated
public class MainHomeAppProvider extends BaseItemProvider<HomeFeedItem, BaseViewHolder> {

    /**
     * Shared across all rows: after several binds only the most recently built fade is reachable
     * here.
     */
    private ObjectAnimator mCloseAnimator;
    private Activity       mActivity;

    public MainHomeAppProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return -2;
    }

    @Override
    public int layout() {
        return R.layout.item_home_feed_app;
    }

    @Override
    public void convert(final BaseViewHolder helper, HomeFeedItem item, int position) {
        if (item == null) {
            ViewUtil.goneView(helper.itemView);

        } else {
            // Binding against this provider and the row's view wires the @OnClick method below to
            // the icon, download and close views of the row being converted.
            ButterKnife.bind(this, helper.itemView);
            RelativeLayout rlAppRootDiv = helper.getView(R.id.rlAppRootDiv);

            mCloseAnimator = ObjectAnimator.ofFloat(rlAppRootDiv, "alpha", 1F, 0F);
            mCloseAnimator.setDuration(1000);
            mCloseAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // position is the value captured when convert ran, so the removal notice uses
                    // that index, not wherever the row sits when the fade ends.
                    helper.getAdapter().notifyItemRemoved(position);
                    ViewUtil.goneView(rlAppRootDiv);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    @OnClick({R.id.ivAppIcon, R.id.tvDownload, R.id.ivClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAppIcon:
                break;
            case R.id.tvDownload:
                break;
            case R.id.ivClose:
                break;
        }


    }
}
