/*
 * Builds the header above the channel list: a fixed notice image with a link to a usage guide
 * page, an icon bar and a hot-destination grid. onCreateView inflates and binds the layout.
 * invalidateHeader fills the bar from the ball-bar list and the grid from the square-subcategory
 * list, hiding either section when its list is empty. Each refresh removes the section's old child
 * and builds a new widget, so repeated loads replace content rather than stack it.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.BoldTextView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.deal.category.CategoryAdsProductInfo;
import com.torbelio.android.jinnang.bean.deal.category.CategoryBarIcon;
import com.torbelio.android.jinnang.bean.deal.category.WifiChannelResult;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class WifiCardHeaderWidget extends ExLayoutWidget {

    @BindView(R.id.ivWifiAttention)
    FrescoImageView mIvWifiAttention;
    @BindView(R.id.tvSeeAttention)
    QaBoldTextView mTvSeeAttention;
    @BindView(R.id.tvSellTop)
    BoldTextView mTvSellTop;
    @BindView(R.id.flBar)
    FrameLayout mFlBar;
    @BindView(R.id.flHotArea)
    FrameLayout mFlHotArea;

    public WifiCardHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View root = ViewUtil.inflateLayout(R.layout.view_wifi_card_header);
        ButterKnife.bind(this, root);
        // The image comes from a local drawable, so it shows without any network data.
        mIvWifiAttention.setImageURI(R.drawable.ic_wifi_attention);

        mTvSeeAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed guide page with its title, passing the last argument as an empty
                // string.
                SubjectDetailActivity.startActivity(getActivity(), "http://m.travel-guide.example/z/faq/wifi_guide", "WIFI新手使用指南及注意事项", "");
            }
        });
        return root;
    }

    public void invalidateHeader(WifiChannelResult result) {
        // Unlike the visa header, a null result returns without hiding anything, so whatever the
        // previous load showed stays visible.
        if (result == null) {
            return;
        }
        invalidateTopBar(result.getBall_bar());
        invalidateHotArea(result.getSquare_subcate());
    }

    private void invalidateTopBar(List<CategoryBarIcon> list) {
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(mFlBar);
        } else {
            // Clearing first keeps one icon bar in the frame. A new widget is built for every
            // non-empty list and is not kept in a field.
            mFlBar.removeAllViews();
            CommonIconListWidget<CategoryBarIcon> widget = new CommonIconListWidget<>(getActivity());
            widget.setOnIconClickListener(new CommonIconListWidget.OnIconClickListener<CategoryBarIcon>() {
                @Override
                public void onIconClick(CategoryBarIcon data, View v) {
                    ActivityUrlUtil.startActivityByHttpUrl(getActivity(), data.getUrl());
                }
            });
            widget.invalidateIconList(list);
            mFlBar.addView(widget.getContentView());
            ViewUtil.showView(mFlBar);
        }
    }

    private void invalidateHotArea(List<CategoryAdsProductInfo> list) {
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(mFlHotArea);
        } else {
            mFlHotArea.removeAllViews();
            // The whole list is handed to a newly built widget together with the section title,
            // and the listener is attached afterwards.
            CommonHotAreaWidget<CategoryAdsProductInfo> widget = new CommonHotAreaWidget<>(getActivity(), 3, 9, "热门目的地WIFI/电话卡");
            widget.invalidateContents(list);
            widget.setOnGridItemClickListener(new CommonHotAreaWidget.OnGridItemClickListener<CategoryAdsProductInfo>() {

                @Override
                public void onTvAllClick(View v) {
                    // The "all" link opens the same category id "163" list as the activity's
                    // footer.
                    DealListActivity.startActivityByCategoryId(getActivity(), "163");
                }

                @Override
                public void onGridItemClick(int pos, View v, CategoryAdsProductInfo data) {
                    // Each grid item opens its own URL through ActivityUrlUtil, as the bar icons
                    // do.
                    ActivityUrlUtil.startActivityByHttpUrl(getActivity(), data.getUrl());
                }
            });
            mFlHotArea.addView(widget.getContentView());
            ViewUtil.showView(mFlHotArea);
        }
    }
}
