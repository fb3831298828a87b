/*
 * Shows a horizontally scrolling row of hotel-package cards for a destination and opens a card's
 * destination when it is tapped. onCreateView inflates the layout and wires the RecyclerView,
 * adapter and click handler. invalidate is then called with the list: it shows the section and
 * rebinds the adapter, or hides the section when the list is empty. Each card's width, tags and
 * icon are set in the ViewHolder from the item and the list length. onDestroy detaches and drops
 * the RecyclerView only on platform versions below N.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class DestHotelPackageWidget extends ExLayoutWidget {

    private String mDestId;
    private String mDestName;
    private String mDestType;

    private LinearLayout llDestGuideDiv;
    private RecyclerView mRvSubItem;
    private RvSubItemAdapter mAdapter;

    public DestHotelPackageWidget(Activity activity) {
        super(activity);
    }

    @Override
    public void onDestroy() {
        // On N and later nothing is released here. On older versions the list is removed from its
        // parent and the adapter is cleared. After that, mRvSubItem and mAdapter are null, so
        // invalidate must not be called again.
        if (mRvSubItem != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ViewParent parent = mRvSubItem.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRvSubItem);
            }
            mRvSubItem.setAdapter(null);
            mRvSubItem = null;
            mAdapter = null;
        }
    }

    @Override
    protected View onCreateView(Activity activity, Object... obj) {
        View rootView = activity.getLayoutInflater().inflate(R.layout.view_dest_detail_guide, null);
        initContentView(rootView);
        return rootView;
    }

    private void initContentView(View view) {
        llDestGuideDiv = (LinearLayout) view.findViewById(R.id.llDestGuideDiv);
        mRvSubItem = (RecyclerView) view.findViewById(R.id.rvSubItem);

        mAdapter = new RvSubItemAdapter();
        // Taps on items that are not hotel packages do nothing. For a hotel package, the
        // mini-program path is opened only when DeviceUtil.hasApp finds the checked app and the
        // item asks for that jump; otherwise the item's web link is opened.
        mAdapter.setOnItemClickListener(new OnItemClickListener<PostItem>() {
            @Override
            public void onItemClick(int position, View view, PostItem item) {
                if (item.isHotelPackage()) {
                    if (DeviceUtil.hasApp("com.tencent.mm") && item.isJumpToWeixin()) {
                        ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), item.getMiniapp_path());
                    } else {
                        ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), item.getLink());
                    }
                }
            }
        });
        mRvSubItem.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvSubItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(15)));
        mRvSubItem.setAdapter(mAdapter);
        // Turning nested scrolling off keeps this row from dispatching nested scroll events to an
        // enclosing scrolling parent.
        mRvSubItem.setNestedScrollingEnabled(false);
    }

    public void invalidate(List<PostItem> hotelPackages, String destId, String destName, String destType) {
        mDestId = destId;
        mDestName = destName;
        mDestType = destType;

        // A null or empty list sets the whole section to gone and leaves the adapter's previous
        // data untouched.
        if (CollectionUtil.isNotEmpty(hotelPackages)) {
            ViewUtil.showView(llDestGuideDiv);
            // Scrolling to the start before swapping data makes a refreshed row begin at its first
            // card instead of keeping the old scroll offset.
            mRvSubItem.scrollToPosition(0);
            mAdapter.setData(hotelPackages);
            // A full data-set change rebinds every visible card. This matters because each card's
            // width depends on the total item count, not only on its own item.
            mAdapter.notifyDataSetChanged();
        } else {
            ViewUtil.goneView(llDestGuideDiv);
        }
    }

    /**
     * Inflates item_dest_hotel_package for each card; data storage and the click listener come
     * from ExRvAdapter.
     */
    class RvSubItemAdapter extends ExRvAdapter<RvSubItemAdapter.ViewHolder, PostItem> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_dest_hotel_package));
        }

        class ViewHolder extends ExRvViewHolder<PostItem> {

            @BindView(R.id.root)
            ConstraintLayout root;

            @BindView(R.id.sdvCover)
            FrescoImageView fivCover;
            @BindView(R.id.tvTag1)
            TextView mTvTag1;
            @BindView(R.id.tvTag2)
            TextView mTvTag2;
            @BindView(R.id.tvTitle)
            TextView mTvTitle;
            @BindView(R.id.tvPrice)
            TextView mTvPrice;
            @BindView(R.id.weixinIcon)
            ImageView weixinIcon;
            @BindView(R.id.normalIcon)
            TextView normalIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                bindOnClickListener(this);
            }

            @Override
            public void invalidateItemView(int position, PostItem data) {
                // With fewer than 2 items, the single card spans the screen width minus three
                // DP_10 units; for example, if SCREEN_WIDTH is 1080 and DP_10 is 30, the card is
                // 990 wide. With 2 or more items, every card is a fixed 270 dp.
                if (CollectionUtil.size(getData()) < 2) {
                    root.getLayoutParams().width = DimenCons.SCREEN_WIDTH - DimenCons.DP_10 * 3;
                } else {
                    root.getLayoutParams().width = DensityUtil.dip2px(270);
                }
                // Two or more tags show the first two, exactly one shows only tag1, and none hides
                // both. Tags beyond the second are never shown. This count uses the com.rentalor
                // CollectionUtil, not the imported one.
                if (com.rentalor.util.CollectionUtil.size(data.getTags()) >= 2) {
                    ViewUtil.showView(mTvTag1);
                    ViewUtil.showView(mTvTag2);
                    mTvTag1.setText(data.getTags().get(0));
                    mTvTag2.setText(data.getTags().get(1));
                } else if (com.rentalor.util.CollectionUtil.size(data.getTags()) > 0) {
                    ViewUtil.showView(mTvTag1);
                    ViewUtil.hideView(mTvTag2);
                    mTvTag1.setText(data.getTags().get(0));
                } else {
                    ViewUtil.hideView(mTvTag1);
                    ViewUtil.hideView(mTvTag2);
                }
                fivCover.setImageURI(data.getCover());
                mTvPrice.setText(data.getPrice());
                mTvTitle.setText(data.getTitle());

                // Uses the same test as the click handler, so the icon shown matches where a tap
                // on the card will go.
                if (DeviceUtil.hasApp("com.tencent.mm") && data.isJumpToWeixin()) {
                    ViewUtil.showView(weixinIcon);
                    ViewUtil.goneView(normalIcon);
                } else {
                    ViewUtil.showView(normalIcon);
                    ViewUtil.goneView(weixinIcon);
                }
            }
        }
    }
}
