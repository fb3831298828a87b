/*
 * Shows recommended products grouped under horizontal filter tabs, with a link to a fuller deal
 * list. invalidate fills the tab RecyclerView with every group and the product ListView with the
 * first group's products. Tapping a tab swaps in that group's products and moves the highlight.
 * RecommendProductAdapter lays products out two per row, and its first bound row measures itself
 * to fix the list at two rows high. FilterTabAdapter keeps the selection as a flag on each
 * DealRushBuyRecommend bean.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.bean.deal.category.DealRushBuyRecommend;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class DesLocalRushBuyRecommendWidget extends ExLayoutWidget {

    @BindView(R.id.rvTabs)
    RecyclerView mRvTabs;
    @BindView(R.id.lvProduct)
    ListView mLvProduct;
    @BindView(R.id.tvMoreProduct)
    TextView mTvMoreProduct;
    private FilterTabAdapter mFilterAdapter;
    private RecommendProductAdapter mProductAdapter;

    public DesLocalRushBuyRecommendWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View rootView = ViewUtil.inflateLayout(R.layout.view_local_rush_buy_recommend);
        ButterKnife.bind(this, rootView);

        // Horizontal orientation lays the tabs out side by side in a scrolling strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTabs.setLayoutManager(layoutManager);
        mFilterAdapter = new FilterTabAdapter();


        mFilterAdapter.setOnItemClickListener(new OnItemClickListener<DealRushBuyRecommend>() {
            @Override
            public void onItemClick(int indexOfAdapter, View clickView, DealRushBuyRecommend bean) {
                // The product list takes the tapped group's list directly. The highlight is then
                // matched by tag name, not by position.
                mProductAdapter.setData(bean.getList());
                mProductAdapter.notifyDataSetChanged();
                mFilterAdapter.updateSelected(bean.getTag_name());
            }
        });
        mRvTabs.setAdapter(mFilterAdapter);

        mProductAdapter = new RecommendProductAdapter();
        mLvProduct.setAdapter(mProductAdapter);

        mTvMoreProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more link always opens DealListActivity with the fixed category id "180".
                DealListActivity.startActivityByCategoryId(getActivity(), "180");
            }
        });
        return rootView;
    }

    public void invalidate(List<DealRushBuyRecommend> rushBuyRecommendList) {
        // A list that CollectionUtil.isEmpty reports as empty removes the view with goneView and
        // leaves both adapters holding their previous data.
        if (CollectionUtil.isEmpty(rushBuyRecommendList)) {
            ViewUtil.goneView(getContentView());

        } else {
            // FilterTabAdapter.setData marks group 0 as selected, which matches the products
            // loaded two lines below.
            mFilterAdapter.setData(rushBuyRecommendList);
            mFilterAdapter.notifyDataSetChanged();
            mProductAdapter.setData(rushBuyRecommendList.get(0).getList());
            mProductAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pairs products into rows: row n shows items 2n and 2n+1 of the flat data list.
     */
    class RecommendProductAdapter extends ExAdapter<DealRushBuyRecommend.DealRecommend> {

        /**
         * Shared by all holders of this adapter. It stays 0 until the first row is bound and
         * measured, after which the list height is fixed.
         */
        private int mItemHeight;

        @Override
        public int getCount() {
            // Rounds up so an odd last item gets its own row. For 5 items, (5 + 1) / 2 = 3 rows;
            // for 0 items, 0 rows.
            return (super.getCount() + 1) / 2;
        }

        @Override
        public DealRushBuyRecommend.DealRecommend getItem(int position) {
            return super.getItem(position);
        }

        @Override
        protected ExViewHolder getViewHolder(int viewType) {
            return new GoodsViewHolder();
        }

        public class GoodsViewHolder extends ExViewHolderBase {

            @BindView(R.id.ll_left)
            LinearLayout llLeft;
            @BindView(R.id.aiv_left_photo)
            FrescoImageView aivLeftPhoto;
            @BindView(R.id.tv_left_dealtitle)
            TextView tvLeftDealtitle;
            @BindView(R.id.tv_left_price)
            TextView tvLeftPrice;
            @BindView(R.id.ll_right)
            LinearLayout llRight;
            @BindView(R.id.aiv_right_photo)
            FrescoImageView aivRightPhoto;
            @BindView(R.id.tv_right_dealtitle)
            TextView tvRightDealtitle;
            @BindView(R.id.tv_right_price)
            TextView tvRightPrice;
            private View mItemview;

            @Override
            public void invalidateConvertView() {
                // mPosition is the row index, so row 2 reads items 4 and 5.
                DealRushBuyRecommend.DealRecommend itemLeft = getItem(mPosition * 2);
                if (itemLeft != null) {
                    aivLeftPhoto.setImageURI(itemLeft.getPic(), DeviceUtil.getScreenWidth() / 2 - DensityUtil.dip2px(15));
                    tvLeftDealtitle.setText(itemLeft.getTitle());
                    tvLeftPrice.setText(PriceReplaceHtml.getPriceSpanedForHomeSpecial(itemLeft.getPrice()));
                    ViewUtil.showView(llLeft);
                } else {
                    // A null left item hides the left half rather than leaving stale content from
                    // a recycled view.
                    ViewUtil.hideView(llLeft);
                }
                DealRushBuyRecommend.DealRecommend itemRight = getItem(mPosition * 2 + 1);
                if (itemRight != null) {
                    aivRightPhoto.setImageURI(itemRight.getPic(), DeviceUtil.getScreenWidth() / 2 - DensityUtil.dip2px(15));
                    tvRightDealtitle.setText(itemRight.getTitle());
                    tvRightPrice.setText(PriceReplaceHtml.getPriceSpanedForHomeSpecial(itemRight.getPrice()));
                    ViewUtil.showView(llRight);
                } else {
                    // For an odd count, the last row's right half is hidden when getItem returns
                    // null for the missing index, such as index 5 of 5 items.
                    ViewUtil.hideView(llRight);
                }

                // Only a bind that finds the height still zero measures; later rows reuse the
                // stored height.
                if (mItemHeight == 0) {
                    setItemHeight();
                }
            }

            public void setItemHeight() {
                // measure(0, 0) passes unspecified specs, so the row reports its natural height.
                // The ListView is then set to two rows tall, showing up to four products.
                mItemview.measure(0, 0);
                mItemHeight = mItemview.getMeasuredHeight();
                mLvProduct.getLayoutParams().height = mItemHeight * 2;
            }

            @Override
            public int getConvertViewRid() {
                return R.layout.item_deal_goods;
            }

            @Override
            public void initConvertView(View convertView) {
                ButterKnife.bind(this, convertView);
                // Kept so setItemHeight can measure the whole row, not just one half.
                this.mItemview = convertView;
            }

            @OnClick({R.id.ll_left, R.id.ll_right})
            public void onClick(View view) {
                // The left half maps to item mPosition * 2 and the right half to mPosition * 2 +
                // 1. A null item, such as an empty right slot, opens nothing.
                int indexMid;
                if (view.getId() == R.id.ll_left)
                    indexMid = mPosition * 2;
                else indexMid = mPosition * 2 + 1;
                if (getItem(indexMid) != null)
                    DealDetailActivity.startActivity(getActivity(), getItem(indexMid).getId());
            }
        }
    }

    /**
     * Static, so it uses no widget state; the selected tab lives in each bean's selected flag.
     */
    private static class FilterTabAdapter extends ExRvAdapter<FilterTabAdapter.MyViewHolder, DealRushBuyRecommend> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(ViewUtil.inflateLayout(R.layout.item_local_rush_buy_recommend_filter));
        }

        @Override
        public void setData(List<DealRushBuyRecommend> data) {
            if (CollectionUtil.isNotEmpty(data)) {
                // Mutates the caller's first bean so group 0 is highlighted on display. Other
                // beans keep whatever flag they already had.
                data.get(0).setSelected(true);
            }
            super.setData(data);
        }

        public void updateSelected(String filterId) {
            // An empty tag name leaves the current selection unchanged.
            if (TextUtil.isEmpty(filterId)) {
                return;
            }
            for (int i = 0; i < getItemCount(); i++) {
                DealRushBuyRecommend filterListBean = getItem(i);
                // Every tab is cleared, then each one whose tag name equals filterId is set, so
                // duplicate tag names all end up highlighted.
                filterListBean.setSelected(false);
                if (filterId.equals(filterListBean.getTag_name())) {
                    filterListBean.setSelected(true);
                }
            }
            notifyDataSetChanged();
        }

        class MyViewHolder extends ExRvViewHolder<DealRushBuyRecommend> {
            QaTextView mTvTag;
            View mViewBottomLine;

            public MyViewHolder(View itemView) {
                super(itemView);
                mTvTag = (QaTextView) itemView.findViewById(R.id.tvTagName);
                mViewBottomLine = itemView.findViewById(R.id.viewBottomLine);
                bindOnClickListener(this);
            }

            @Override
            public void invalidateItemView(int positionOfAdapter, DealRushBuyRecommend localTagList) {
                mTvTag.setText(localTagList.getTag_name());

                // The selected tab shows its bottom line and green text; the others hide the line
                // and use the title colour.
                if (localTagList.isSelected()) {
                    ViewUtil.showView(mViewBottomLine);
                    mTvTag.setTextColor(QaApplication.getExResources().getColor(R.color.qa_text_green_11bf79));
                } else {
                    ViewUtil.hideView(mViewBottomLine);
                    mTvTag.setTextColor(QaApplication.getExResources().getColor(R.color.qa_text_title));
                }
            }
        }
    }
}
