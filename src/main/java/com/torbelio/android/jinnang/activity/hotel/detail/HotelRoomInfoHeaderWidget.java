/*
 * Builds the header of a hotel room overlay from a HotelDetailRoomBean, and the close button
 * finishes the host activity. onCreateView inflates the layout, binds the annotated fields through
 * ButterKnife and creates both adapters: a photo pager with a circle indicator, and a two-column
 * grid of facility names. invalidateContentView fills those views and depends on the adapters that
 * onCreateView creates, so the view must be created first. It sets the styled room name, hides or
 * shows the photo block, toggles the policy label and hands the facility strings to the grid
 * adapter.
 */
package com.torbelio.android.jinnang.activity.hotel.detail;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.CirclePageIndicator;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.widget.ExLayoutWidget;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.GridItemDecoration;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailRoomBean;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * <br> ClassName:   HotelRoomInfoHeaderWidget
 * <br> Description: 酒店房间信息浮层Header
 * <br>
 * <br>
 */
public class HotelRoomInfoHeaderWidget extends ExLayoutWidget {

    @BindView(R.id.tvRoomName)
    TextView tvRoomName;
    @BindView(R.id.rlPhotoDiv)
    RelativeLayout llPhoto;
    @BindView(R.id.asvpBanner)
    ViewPager mBannerViewPager;
    @BindView(R.id.ipiBanner)
    CirclePageIndicator mViewPagerIndicator;
    @BindView(R.id.rvFacilities)
    RecyclerView rvFacilities;
    @BindView(R.id.tvHotelPolicyLabel)
    TextView tvPolicyLabel;

    /**
     * Created in onCreateView and reused for each later invalidateContentView call; only its data
     * is swapped, never the adapter itself.
     */
    private ViewPagerAdapter mAspPagerAdapter;
    private RvSubItemAdapter mFacilitiesAdapter;

    public HotelRoomInfoHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... agrs) {
        View rootView = ViewUtil.inflateLayout(R.layout.view_hotel_room_info_header);
        // Binding has to follow inflation, because it assigns the annotated fields from views
        // found inside rootView.
        ButterKnife.bind(this, rootView);

        mAspPagerAdapter = new ViewPagerAdapter();
        mBannerViewPager.setAdapter(mAspPagerAdapter);
        mViewPagerIndicator.setViewPager(mBannerViewPager);

        // Two columns stacked vertically, so facility names of different heights pack without
        // forcing rows to line up.
        rvFacilities.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvFacilities.addItemDecoration(new GridItemDecoration(14, 0, 14));
        mFacilitiesAdapter = new RvSubItemAdapter();
        rvFacilities.setAdapter(mFacilitiesAdapter);
        return rootView;
    }

    @OnClick(R.id.ivClose)
    public void onCloseClick() {
        // Finishes the whole host activity, not just this header, so the overlay closes together
        // with its screen.
        getActivity().finish();
    }

    public void invalidateContentView(HotelDetailRoomBean hotelRoomBean, boolean showPolicy) {
        // Chinese name at 16 bold, two spaces, then the English name at 12; each size or style
        // call follows the segment it applies to, so the two names stay styled separately.
        SpannableStringBuilder spannable = new SpannableStringUtils
                .Builder()
                .append(hotelRoomBean.getCn_name())
                .setFontSize(16, true)
                .setBold()
                .append("  ")
                .append(hotelRoomBean.getEn_name())
                .setFontSize(12, true)
                .create();
        tvRoomName.setText(spannable);

        // A null or empty photo list removes the photo block entirely (GONE), so it takes no space
        // in the header.
        if (CollectionUtil.isEmpty(hotelRoomBean.getPhoto_list())) {
            ViewUtil.goneView(llPhoto);
        } else {
            ViewUtil.showView(llPhoto);
            //图片
            mAspPagerAdapter.setData(hotelRoomBean.getPhoto_list());
            // Both the pager adapter and the indicator are notified after the data swap, so the
            // page count and the dots agree.
            mAspPagerAdapter.notifyDataSetChanged();
            mViewPagerIndicator.notifyDataSetChanged();
            // The dots show only when there are two or more photos; INVISIBLE keeps their space,
            // so a single photo leaves the layout height unchanged.
            mViewPagerIndicator.setVisibility(CollectionUtil.size(hotelRoomBean.getPhoto_list()) > 1 ? View.VISIBLE : View.INVISIBLE);
        }
        // GONE rather than INVISIBLE, so a hidden policy label leaves no gap.
        tvPolicyLabel.setVisibility(showPolicy ? View.VISIBLE : View.GONE);
        //设施
        mFacilitiesAdapter.setData(hotelRoomBean.getFacilities());
    }

    /**
     * 图片组件
     */
    class ViewPagerAdapter extends ExPagerAdapter<String> {

        @Override
        protected View getItem(ViewGroup container, int position) {
            // The single-argument getItem returns the URL at that position from the adapter data;
            // this two-argument overload turns it into a page view.
            String url = getItem(position);
            View oItemView = ViewUtil.inflateLayout(R.layout.item_one_pic_2);
            FrescoImageView iv = oItemView.findViewById(R.id.ivViewPagerItem);
            // Fixes the image box at 1.82 times as wide as it is tall, whatever the image size.
            iv.setAspectRatio(1.82f);
            iv.setImageURI(url);
            return oItemView;
        }
    }

    /**
     * 设施组件
     */
    class RvSubItemAdapter extends BaseRvAdapter<String, BaseViewHolder> {

        RvSubItemAdapter() {
            // Each facility string is shown in the item_hotel_facilities layout.
            super(R.layout.item_hotel_facilities);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView text = helper.getView(R.id.tvName);
            // The colour is set on every bind, so a recycled row always ends up with
            // black_trans80.
            text.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.black_trans80));
            // filterNull keeps a null facility entry from being passed to setText as is.
            text.setText(TextUtil.filterNull(item));
        }
    }

}
