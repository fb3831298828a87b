/*
 * Builds one page per city or POI group for a view pager, each page a white vertical column of
 * deal rows with an optional see-more row at the bottom. The constructor measures one deal row
 * and, when the see-more option is on, the see-more row. It stores two rows plus that see-more
 * height in a static field, which getViewPagerHeight exposes so the pager can be sized before any
 * page exists. getItem fills a page from the group's deal list through createDealView. A tap opens
 * either a deal's detail screen or the group's URL, and logs an analytics event first when the
 * host is DesLocalActivity.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalActivity;
import com.torbelio.android.jinnang.bean.deal.category.LocalCityPoiDeals;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class DesCityPoiDealsPagerAdapter extends ExPagerAdapter<LocalCityPoiDeals> {

    /**
     * Static, so it holds the height computed by the most recently constructed adapter and is
     * shared by every instance.
     */
    private static int		 mViewPagerHeight;
    private boolean          mShowSeeMoreButton = false;   //保存底部查看更多按钮状态，以复用和计算高度
    private Activity mContext;


    public DesCityPoiDealsPagerAdapter(Activity activity, boolean bShowSeeMore) {
        mContext = activity;
        mShowSeeMoreButton = bShowSeeMore;
        View dealFilterListItem = ViewUtil.inflateLayout(R.layout.item_deal_filter_list);
        // measure(0, 0) passes unspecified measure specs, so the inflated row reports its natural
        // height without needing a parent.
        dealFilterListItem.measure(0, 0);
        int seemoreHeight = 0;
        if (mShowSeeMoreButton) {
            View viewGroup = ViewUtil.inflateLayout(R.layout.view_tab_bottom_see_more);
            viewGroup.measure(0, 0);
            seemoreHeight = viewGroup.getMeasuredHeight();
        }
        // Sized for two deal rows: rows of 240px with a 90px see-more row give 570px, or 480px
        // with the see-more option off.
        mViewPagerHeight = dealFilterListItem.getMeasuredHeight() * 2 + seemoreHeight;
    }

    public DesCityPoiDealsPagerAdapter(Activity context) {
        this(context, false);
    }

    public static int getViewPagerHeight() {
        return mViewPagerHeight;
    }

    @Override
    protected View getItem(ViewGroup root, final int position) {
        // A new column is built each time a page is requested; no view is reused between pages.
        LinearLayout ll = new LinearLayout(QaApplication.getContext());
        ll.setBackgroundDrawable(new ColorDrawable(QaApplication.getContext().getResources().getColor(R.color.white_normal)));
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.VERTICAL);
        List<DealFilterList.ListEntity> dealList = getItem(position).getLastm_data();
        if (!CollectionUtil.isEmpty(dealList)) {
            final int size = CollectionUtil.size(dealList);
            View view;
            for (int index=0; index< size;++index) {
                view = createDealView(dealList.get(index), index != size -1);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll.addView(view, layoutParams);
            }
            // The see-more row is added only when there are at least two deals and the option is
            // on, the same case the constructor counted in the height.
            if (CollectionUtil.size(dealList) >= 2 && mShowSeeMoreButton) {
                View viewGroup = ViewUtil.inflateLayout(R.layout.view_tab_bottom_see_more);
                ll.addView(viewGroup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewGroup.findViewById(R.id.llSeeMore).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(mContext instanceof DesLocalActivity) {
                            UmengAgent.onEvent(mContext, "play_localpoiallclick");
                        }
                        // The group is looked up again by position when tapped, not captured at
                        // the time the page was built.
                        ActivityUrlUtil.startActivityByHttpUrl(mContext, getItem(position).getUrl());
                    }
                });
            }
        }

        return ll;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tab titles are each group's name.
        return getItem(position).getName();
    }

    private View createDealView(final DealFilterList.ListEntity listEntity, boolean bDividerVisible) {
        View view = ViewUtil.inflateLayout(R.layout.item_deal_filter_list);
        int width = DensityUtil.dip2px(100);
        int height = DensityUtil.dip2px(86);
        FrescoImageView fivDealPhoto = (FrescoImageView) view.findViewById(R.id.fiv_dealphoto);
        TextView tvDealTitle = (TextView) view.findViewById(R.id.tv_dealtitle);
        TextView tvTag1 = (TextView) view.findViewById(R.id.tvTag1);
        TextView tvTag2 = (TextView) view.findViewById(R.id.tvTag2);
        TextView tvLocation = (TextView) view.findViewById(R.id.tv_location);
        TextView tvSold = (TextView) view.findViewById(R.id.tv_sold);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tvRecommend = (TextView) view.findViewById(R.id.tvRecommend);

		// A null entry gives a hidden row, and each field below is then left empty or hidden.
		if(listEntity == null){
			ViewUtil.hideView(view);
		}else{
			ViewUtil.showView(view);
		}

        if (listEntity != null) {
            fivDealPhoto.resize(listEntity.getPhoto(), width, height);
        }
        tvDealTitle.setText(listEntity == null ? null : listEntity.getTitle());

        // There are two tag slots. The first needs a non-empty first tag; the second needs at
        // least two tags with a non-empty second one. Any slot that does not qualify is set to
        // gone.
        if (listEntity != null && !CollectionUtil.isEmpty(listEntity.getTags()) && !TextUtil.isEmpty(listEntity.getTags().get(0))) {
            tvTag1.setText(listEntity.getTags().get(0));
            ViewUtil.showView(tvTag1);
        } else {
            ViewUtil.goneView(tvTag1);
        }

        if (listEntity != null && CollectionUtil.size(listEntity.getTags()) >= 2 && !TextUtil.isEmpty(listEntity.getTags().get(1))) {
            tvTag2.setText(listEntity.getTags().get(1));
            ViewUtil.showView(tvTag2);
        } else {
            ViewUtil.goneView(tvTag2);
        }

        // The mark takes the first tag's place and shows only when that slot is not visible: tags
        // [] with a mark shows the mark, while tags [x] hides it.
        if (listEntity != null && !TextUtil.isEmpty(listEntity.getMark()) && tvTag1 != null && tvTag1.getVisibility() != View.VISIBLE) {
            tvLocation.setText(listEntity.getMark());
            ViewUtil.showView(tvLocation);
        } else {
            ViewUtil.hideView(tvLocation);
        }

        if(listEntity!=null && !TextUtil.isEmpty(listEntity.getPromotxt())){
            tvRecommend.setText(listEntity.getPromotxt());
            ViewUtil.showView(tvRecommend);
        }else {
            ViewUtil.hideView(tvRecommend);
        }

        try {
            //判断为整数，则加上个后缀，否则，直接显示服务器返回的字符串
            if (listEntity != null) {
				// Only whether the parse succeeds matters: "35" is shown as 已售35件, while a value
				// like "1k+" fails the parse and the catch shows it unchanged.
				Integer.parseInt(listEntity.getSold());
				tvSold.setText("已售" + listEntity.getSold() + "件");
			} else {
				tvSold.setText(null);
			}
        } catch (NumberFormatException e) {
            tvSold.setText(listEntity.getSold());
        }
        if (listEntity != null) {
            // The price is rendered as styled text in the deal red colour, with the 0.67f factor
            // passed through to QaTextUtil.
            tvPrice.setText(QaTextUtil.getPriceSpaned(listEntity.getPrice(), R.color.ql_deal_price_red, 0.67f));
        } else {
            tvPrice.setText(null);
        }

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mContext instanceof DesLocalActivity) {
                    UmengAgent.onEvent(mContext, "play_localpoiproductclick");
                }
                // The numeric id is turned into a string because the detail screen is started with
                // a string id.
                DealDetailActivity.startActivity(mContext, String.valueOf(listEntity.getId()));
            }
        });

        return view;
    }

}
