/*
 * Shows a ViewFlipper of feed-item titles next to a fixed featured icon. The whole flipper is a
 * single click target that logs an event and opens the featured-products page. invalidate rebuilds
 * the flipper's children only when given a list instance other than the one in its tag. Flipping
 * is stopped in onPause and started in onResume.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealQyerFeaturedActivityEx;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * 划划省 首页跑马灯
 */
public class MainDealFlipperWidget extends ExLayoutWidget {

    private ViewFlipper     viewFlipper;
    private FrescoImageView imageIcon;

    public MainDealFlipperWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = ViewUtil.inflateLayout(R.layout.item_main_deal_flipper);
        viewFlipper = view.findViewById(R.id.vf);
        imageIcon = view.findViewById(R.id.ivQyer);
        // The listener sits on the flipper rather than on its children, so whichever title is
        // showing, a tap opens the same page.
        viewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(getActivity(), "lm_homepageselectproductclick");
                DealQyerFeaturedActivityEx.startActivity(getActivity());
            }
        });
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the rotation while the host is paused. onResume starts it again.
        viewFlipper.stopFlipping();
    }

    @Override
    public void onResume() {
        super.onResume();
        // invalidate never calls startFlipping, so this is the only place in this class where
        // rotation is started.
        viewFlipper.startFlipping();
    }

    public void invalidate(List<HomeFeedItem> list) {
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(getContentView());
        } else if (list != viewFlipper.getTag()) {
            ViewUtil.showView(getContentView());
            // The icon is a fixed drawable, set again on every rebuild whatever the list holds.
            imageIcon.setImageURI(R.drawable.ic_qyer_featured);
            viewFlipper.removeAllViews();
            viewFlipper.setTag(list);
            for (int i = 0; i < list.size(); i++) {
                viewFlipper.addView(createFlipperChild(list.get(i)));
            }
        }
    }

    /**
     * Each child carries only the item's title and has no click handler of its own.
     */
    private View createFlipperChild(HomeFeedItem item) {
        View view = ViewUtil.inflateLayout(R.layout.item_main_deal_vf);
        TextView firstTextView = view.findViewById(R.id.tvFirstTitle);
        firstTextView.setText(item.getTitle());
        return view;
    }
}
