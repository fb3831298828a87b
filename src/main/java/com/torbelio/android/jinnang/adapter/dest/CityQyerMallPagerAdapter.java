/*
 * Pager adapter for product-list pages; each page holds a horizontal RecyclerView of product cards
 * and a see-more bar. Before any page is shown, the constructor inflates one throwaway page to
 * measure a page height into the public height field. getItem builds and binds a new holder for
 * each page and records it by position in mHolderArray, so onDestroy can later release each page's
 * RecyclerView. Card taps open the deal detail screen, and the more bar opens a deal list from the
 * group's web URL. Both report an analytics event chosen by the type of the hosting activity.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.bbs.ask.ModelProduct;
import com.torbelio.android.jinnang.bean.bbs.ask.ModelProductList;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

public class CityQyerMallPagerAdapter extends ExPagerAdapter<ModelProductList> {
    private Activity mActivity;
    /**
     * Height of one page in pixels, set once in the constructor from a measured sample page.
     */
    public int height;
    private SparseArray<DataViewHolder> mHolderArray;

    public CityQyerMallPagerAdapter(Activity activity) {
        super();
        mActivity = activity;
        mHolderArray = new SparseArray<>();
        // Sample holder used only for measuring; it is never bound to data or stored.
        DataViewHolder holder = new DataViewHolder();
        View view = ViewUtil.inflateLayout(holder.getConvertViewRid());
        holder.initConvertView(view);
        height = holder.viewHeight;
    }

    @Override
    protected View getItem(ViewGroup container, int position) {
        DataViewHolder holder = new DataViewHolder();
        View view = ViewUtil.inflateLayout(holder.getConvertViewRid());
        holder.initConvertView(view);
        holder.invalidateConvertView(position);
        view.setTag(holder);

        // Only the newest holder for each position is kept. A page rebuilt for the same position
        // replaces the earlier entry, and only the newest one is released in onDestroy.
        DataViewHolder temporary = mHolderArray.get(position);
        if (temporary == null) {
            mHolderArray.put(position, holder);
        } else if (temporary != holder) {
            mHolderArray.remove(position);
            mHolderArray.put(position, holder);
        }
        return view;
    }

    /**
     * Call when the host is destroyed; it detaches and clears the RecyclerView of every recorded
     * page. The holders remain in the array afterwards.
     */
    public void onDestroy() {
        for (int i = 0; i < mHolderArray.size(); i++) {
            DataViewHolder holder = mHolderArray.valueAt(i);
            if (holder != null) {
                holder.release();
            }
        }
    }

    class DataViewHolder extends ExViewHolderBase {
        @BindView(R.id.rvSubItem)
        RecyclerView rvSubItem;
        @BindView(R.id.tvMore)
        QaTextView tvMore;
        @BindView(R.id.rlMoreDiv)
        RelativeLayout rlMoreDiv;
        @BindView(R.id.rlContentDiv)
        RelativeLayout rlContentDiv;
        RvSubItemAdapter mSubAdapter;
        /**
         * -1 marks the height as not yet measured.
         */
        int viewHeight = -1;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_mall_city;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);

            mSubAdapter = new RvSubItemAdapter();
            mSubAdapter.setOnItemClickListener(new OnItemClickListener<ModelProduct>() {
                @Override
                public void onItemClick(int position, View view, ModelProduct data) {
                    onProductUmengEvent();
                    DealDetailActivity.startActivity(mActivity, String.valueOf(data.getId()));
                }
            });
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSubItem.setLayoutManager(llm);
            rvSubItem.setAdapter(mSubAdapter);
            // 9dp spacing is passed to the decoration that spaces the horizontal cards.
            rvSubItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(9), 0, DensityUtil.dip2px(9)));

            ((RelativeLayout.LayoutParams) rlContentDiv.getLayoutParams()).setMargins(0, DensityUtil.dip2px(11), 0, DensityUtil.dip2px(11));

            if (viewHeight == -1) {
                // Measures with an unspecified size, since the view is not attached yet.
                tvMore.measure(0, 0);
                int moreHeight = tvMore.getMeasuredHeight() + tvMore.getPaddingTop() + tvMore.getPaddingBottom();
                // Page height is the more bar's height plus its vertical padding, plus one card's
                // measured height, plus 22dp of margins. For example, a 60px bar with no padding,
                // a 400px card and 66px of margins at density 3 give 526px. mSubAdapter must exist
                // first, because its constructor measures the card height.
                viewHeight = moreHeight + mSubAdapter.itemHeight + DensityUtil.dip2px(22);
            }
        }

        @Override
        public void invalidateConvertView() {
            // Declared final so the more-bar click reads this page's web URL.
            final ModelProductList data = getItem(mPosition);

            tvMore.setText(R.string.see_more);

            mSubAdapter.setData(data.getList());
            // The sub-adapter stays with its holder, so new data needs an explicit refresh.
            mSubAdapter.notifyDataSetChanged();

            rlMoreDiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMoreUmengEvent();
                    DealListActivity.startActivityByWebUrl(mActivity, data.getWeb_url());
                }
            });
        }

        /**
         * Removes the RecyclerView from its parent and drops its adapter; the null check makes
         * repeated calls do nothing.
         */
        public void release() {
            if (rvSubItem != null) {
                ViewParent pr = rvSubItem.getParent();
                if (pr != null && pr instanceof ViewGroup) {
                    ((ViewGroup) pr).removeView(rvSubItem);
                }
                rvSubItem.setAdapter(null);
                rvSubItem = null;
                mSubAdapter = null;
            }
        }
    }

    /**
     * The event name depends on whether the host is a country or a city detail screen; any other
     * host sends no event.
     */
    private void onProductUmengEvent() {
        if (mActivity instanceof CountryDetailActivity) {
            UmengAgent.onEvent(mActivity, "Country_shop");
        } else if (mActivity instanceof CityDetailActivity) {
            UmengAgent.onEvent(mActivity, "city_maintab_shop");
        }
    }

    private void onMoreUmengEvent() {
        if (mActivity instanceof CountryDetailActivity) {
            UmengAgent.onEvent(mActivity, "Country_shop_more");
        } else if (mActivity instanceof CityDetailActivity) {
            UmengAgent.onEvent(mActivity, "city_maintab_shop_more");
        }
    }

    class RvSubItemAdapter extends ExRvAdapter<RvSubItemAdapter.ViewHolder, ModelProduct> {
        /**
         * Measured once per sub-adapter from an inflated, unattached card, and read by the page
         * holder to work out its height.
         */
        int itemHeight = -1;

        public RvSubItemAdapter() {
            View view = ViewUtil.inflateLayout(R.layout.item_dest_model_product_subitem);
            view.measure(0, 0);
            itemHeight = view.getMeasuredHeight();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_dest_model_product_subitem));
        }

        class ViewHolder extends ExRvViewHolder<ModelProduct> {
            @BindView(R.id.fivPic)
            FrescoImageView fivPic;
            @BindView(R.id.tvTag)
            QaTextView tvTag;
            @BindView(R.id.tvName)
            QaTextView tvName;
            @BindView(R.id.tvInfo)
            QaTextView tvInfo;
            int mFivWidth;
            int mFivHeight;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                bindOnClickListener(this);

                // The image request size is fixed at 158.4dp by 110.4dp, converted to pixels once
                // per holder.
                mFivWidth = DensityUtil.dip2px(158.4f);
                mFivHeight = DensityUtil.dip2px(110.4f);
            }

            @Override
            public void invalidateItemView(int position, ModelProduct data) {
                fivPic.resize(data.getPhoto(), mFivWidth, mFivHeight);
                // Only the first tag is shown; an empty tag list hides the tag view.
                if (CollectionUtil.isEmpty(data.getTags())) {
                    ViewUtil.hideView(tvTag);
                } else {
                    tvTag.setText(data.getTags().get(0));
                    ViewUtil.showView(tvTag);
                }
                tvName.setText(data.getTitle());

                // The unit suffix is added only for a non-empty price. The em tags mark the part
                // QaTextUtil styles in the deal price colour.
                String price = "<em>" + data.getPrice() + "</em>" +
                        (TextUtil.isEmpty(data.getPrice()) ? "" : "元起");
                tvInfo.setText(QaTextUtil.getPriceSpanedWithAbsColorSize(price, R.color.qa_text_deal_price, 16));
            }

        }
    }
}
