/*
 * Builds the room-detail header: the room name, a photo pager with a page counter, a two-column
 * grid of facilities and the bed-type and policy labels. onCreateView binds the views and attaches
 * the pager adapter and the facility adapter. invalidateContentView then fills them from a
 * HotelDetailRoomBean. The isShow flag controls two things, whether the policy label shows and
 * whether facilities past the sixth are folded into one expandable item. A tap on that item
 * reaches onItemClick, which swaps it for the hidden facilities.
 */
package com.torbelio.android.hotel.activity.detail.widget;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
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

import com.ixletro.ui.adapter.ExPagerAdapter;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.widget.ExLayoutWidget;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.base.GridItemDecoration;
import com.torbelio.android.hotel.adapter.detail.HotelRoomHeaderRvAdapter;
import com.torbelio.android.hotel.bean.HotelRoomHeaderExpandableBean;
import com.torbelio.android.hotel.bean.HotelRoomHeaderFacility;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRoomBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店房间详情头部图片等
 */
public class HotelRoomInfoHeaderWidget extends ExLayoutWidget implements BaseRvAdapter.OnItemClickListener<IMainHotelItem> {

    @BindView(4417)
    TextView tvRoomName;
    @BindView(3963)
    RelativeLayout llPhoto;
    @BindView(3201)
    ViewPager mBannerViewPager;

    @BindView(4012)
    RecyclerView rvFacilities;

    @BindView(4297)
    TextView tvPolicyLabel;

    @BindView(4268)
    TextView tvFacilityLabel;

    @BindView(4187)
    TextView tvBedType;

    @BindView(4385)
    TextView tvPicIndex;

    /**
     * Created once in onCreateView and reused, and invalidateContentView only replaces its data.
     */
    private ViewPagerAdapter mAspPagerAdapter;
    /**
     * Pager adapter over photo URL strings; each page is a single Fresco image.
     */
    class ViewPagerAdapter extends ExPagerAdapter<String> {

        @Override
        protected View getItemView(ViewGroup container, int position) {
            String url = getItem(position);
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.qh_item_one_pic_2, null);
            FrescoImage ivPic = (FrescoImage) view.findViewById(R.id.ivViewPagerItem);
            // Every photo is forced to the fixed 1.82 aspect ratio, so pages keep the same size
            // whatever the source image's shape.
            ivPic.setAspectRatio(1.82f);
            ivPic.setImageURI(url);
            return view;
        }
    }

    private HotelRoomHeaderRvAdapter mFacilitiesAdapter;

    public HotelRoomInfoHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        View view = LayoutInflater.from(activity).inflate(R.layout.qh_view_hotel_room_info_header, null);
        ButterKnife.bind(this, view);


        mAspPagerAdapter = new ViewPagerAdapter();
        mBannerViewPager.setAdapter(mAspPagerAdapter);

        // Facilities are laid out two per row, with the items flowing vertically.
        rvFacilities.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvFacilities.addItemDecoration(new GridItemDecoration(14, 0,10));
        mFacilitiesAdapter = new HotelRoomHeaderRvAdapter();
        // The widget is the click listener, so taps on facility items reach onItemClick below.
        mFacilitiesAdapter.setOnItemClickListener(this);
        rvFacilities.setAdapter(mFacilitiesAdapter);

        return view;
    }

    /**
     * Closing finishes the whole host activity, not just this header.
     */
    @OnClick({3560})
    public void onCloseClick() {
        getActivity().finish();
    }

    public void invalidateContentView(HotelDetailRoomBean roomBean,boolean isShow,String bedType) {
        SpannableStringBuilder roomTitle = new SpannableStringUtils.Builder()
                .append(roomBean.getCn_name()).setFontSize(16, true).setBold()
                .append("  ").append(roomBean.getEn_name()).setFontSize(12, true).create();
        tvRoomName.setText(roomTitle);
        // picSize is computed once and captured by the page listener below, so the counter total
        // stays at the photo count of this call.
        int picSize = CollectionUtil.size(roomBean.getPhoto_list());
        //头图
        if (CollectionUtil.isEmpty(roomBean.getPhoto_list())) {
            ViewUtil.goneView(llPhoto);
        } else {
            ViewUtil.showView(llPhoto);
            mAspPagerAdapter.setData(roomBean.getPhoto_list());
            mAspPagerAdapter.notifyDataSetChanged();
            // The counter starts at page 1 because the data was just reset; for 5 photos it reads
            // "1/5图".
            tvPicIndex.setText("1/" + picSize + "图");

        }

        mBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at zero, so 1 is added; the third page of 5 (position 2)
                // shows "3/5图".
                int current = position + 1;
                tvPicIndex.setText(current + "/" + picSize + "图");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The bed-type line shows only when bedType is non-empty, and filterNull keeps a null from
        // being written into the text.
        tvBedType.setVisibility(TextUtil.isEmpty(bedType)?View.GONE:View.VISIBLE);
        tvBedType.setText(TextUtil.filterNull(bedType));
        // The facility label hides only when both the list and bed type are empty, and shows
        // again otherwise.
        if (CollectionUtil.isEmpty(roomBean.getFacilities())&&TextUtil.isEmpty(bedType)){
            ViewUtil.goneView(findViewById(R.id.tvFacilityLabel));
        } else {
            ViewUtil.showView(findViewById(R.id.tvFacilityLabel));
        }

        // Runs after the label check above, which already took the facility list into account.
        invalidateFacilities(roomBean.getFacilities(),isShow);

        // The policy label follows the same isShow flag that decides whether the facilities are
        // folded.
        tvPolicyLabel.setVisibility(isShow?View.VISIBLE:View.GONE);


    }

    /**
     * 房间设施：前6个展示，后面做更多展开
     */
    private void invalidateFacilities(List<String> data,boolean isshow) {
        // CollectionUtil.size is used so that a null list counts as zero and hides the grid.
        int dataSize = CollectionUtil.size(data);

        if (dataSize == 0) {
            ViewUtil.goneView(rvFacilities);
            return;
        }
        ViewUtil.showView(rvFacilities);
        //展示列表
        List<IMainHotelItem> detailsFacilities = new ArrayList<>();
        //前6个
        List<IMainHotelItem> detailsFacilitiesFirts = new ArrayList<>();

        List<HotelRoomHeaderFacility> roomFacilitiesNext = new ArrayList<>();
        // Splits the names at index 6: indexes 0 to 5 go to the visible list and the rest go to
        // roomFacilitiesNext.
        for (int i = 0; i < dataSize; i++) {
            HotelRoomHeaderFacility roomHeaderFacility = new HotelRoomHeaderFacility();
            roomHeaderFacility.setName(data.get(i));
            if (i < 6) {
                detailsFacilitiesFirts.add(roomHeaderFacility);
            }else {
                roomFacilitiesNext.add(roomHeaderFacility);
            }
        }

        detailsFacilities.addAll(detailsFacilitiesFirts);

        // With 9 facilities and isshow true, the adapter gets 6 items plus one expandable item
        // that holds the other 3; with isshow false it gets all 9 directly. With 6 or fewer, only
        // the first list is used.
        if (dataSize > 6) {
            if (isshow){
                HotelRoomHeaderExpandableBean bean=new HotelRoomHeaderExpandableBean();
                bean.setSubItems(roomFacilitiesNext);
                detailsFacilities.add(bean);
            }else{
                detailsFacilities.addAll(roomFacilitiesNext);
            }
        }

        mFacilitiesAdapter.setData(detailsFacilities);
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, IMainHotelItem item) {
        if (item!=null){
            // 19: expandable "more" item
            if (item.getItemIType()==19){
                // The instanceof check protects the cast when an item reports type 19 but is not
                // an expandable bean; such items are ignored.
                if (item instanceof HotelRoomHeaderExpandableBean){
                    // The tapped expandable item is removed and its stored facilities are added to
                    // the adapter, so the folded entries appear and the "more" item disappears.
                    adapter.remove(position);
                    adapter.addAll(((HotelRoomHeaderExpandableBean) item).getSubItems());
                }
            }
        }
    }
}
