/*
 * Shows a titled block of mall product groups: one tab per group above a ViewPager whose pages
 * each hold a horizontal list of product cards and a "more" row. The widget inflates its layout,
 * sizes the pager from a height its adapter measures ahead of time, and links an underline
 * indicator whose page-selected callback restyles the tabs. invalidate feeds the group list;
 * tapping a tab scrolls the pager, tapping a card opens a deal detail page and tapping "more"
 * opens a deal list by the group's web URL, each logging an analytics event chosen by the host
 * activity's type. onDestroy releases the RecyclerViews of every page the adapter has built.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.UnderlinePageIndicator;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.bbs.ask.ModelProduct;
import com.torbelio.android.jinnang.bean.bbs.ask.ModelProductList;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * desc：城市页 穷游商城
 */
public class CityQyMallWidget extends ExLayoutWidget {

    /**
     * Built in initContentView; its constructor measures the page height used to size the pager.
     */
    private CityQyMallPagerAdapter mAdapter;

    private LinearLayout mLlCityQyMall;
    private TextView     mTvCityQyMallTitle;
    private ViewPager    mViewPager;
    private LinearLayout mLlTitleDiv;
    private UnderlinePageIndicator mIndicator;

    public CityQyMallWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... argument) {
        // Inflated with a null root, so the pager's size comes from the LayoutParams set in
        // initContentView and not from a parent.
        View layoutView = activity.getLayoutInflater().inflate(R.layout.view_dest_city_detail_model, null);
        initContentView(layoutView);
        return layoutView;
    }

    /**
     * Only the adapter's cached page holders are released; the widget's own views are left as they
     * are.
     */
    @Override
    public void onDestroy(){
        if(mAdapter != null){
            mAdapter.onDestroy();
        }
    }

    protected void initContentView(View layoutView) {
        // The adapter must exist before the pager LayoutParams are built, because its height field
        // is filled in its constructor.
        mAdapter = new CityQyMallPagerAdapter();

        mLlCityQyMall = (LinearLayout) layoutView.findViewById(R.id.llCityQyMall);
        mTvCityQyMallTitle = (TextView) layoutView.findViewById(R.id.tvQyMallTitle);
        mLlTitleDiv = (LinearLayout) layoutView.findViewById(R.id.llTitleDiv);

        mViewPager = (ViewPager) layoutView.findViewById(R.id.vpContent);
        mViewPager.setAdapter(mAdapter);
        // The pager gets the full screen width and a fixed height equal to one measured page,
        // since a ViewPager does not size itself to its pages' content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), mAdapter.height);
        mViewPager.setLayoutParams(params);

        mIndicator = (UnderlinePageIndicator) layoutView.findViewById(R.id.indicatorUnderLine1);
        mIndicator.setSelectedColor(mIndicator.getResources().getColor(R.color.qa_text_green));
        // Attaches the indicator to the pager starting on page 0, matching the tab that
        // invalidateSubTitle marks selected.
        mIndicator.setViewPager(mViewPager, 0);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab styling in step with the page, whether the page changed by swipe
                // or by a tab click calling setCurrentItem.
                changeSelectedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A null or empty list hides the whole block; otherwise tabs are built from the list before
     * the adapter gets the same list, so tab i and page i refer to the same group.
     */
    public void invalidate(List<ModelProductList> listEntities) {
        if (CollectionUtil.isNotEmpty(listEntities)) {
            ViewUtil.showView(mLlCityQyMall);
            mTvCityQyMallTitle.setText("穷游商城");
            invalidateSubTitle(listEntities);
            mAdapter.setData(listEntities);
            mAdapter.notifyDataSetChanged();
        } else {
            ViewUtil.goneView(mLlCityQyMall);
        }
    }

    /**
     * Appends lableSize tabs to mLlTitleDiv; it adds to whatever children are already there.
     */
    private void initTag(int lableSize) {
        // Width and height MATCH_PARENT with weight 1; all tabs share this one LayoutParams
        // object, so the row is split evenly, e.g. three tabs each take a third.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1);

        for (int i = 0; i < lableSize; i++){
            TextView tv = new TextView(getActivity());
            tv.setTextSize(15);
            tv.setGravity(Gravity.CENTER);
            // A color state list, so the color changes when changeSelectedTab flips the selected
            // state.
            tv.setTextColor(getActivity().getResources().getColorStateList(R.color.selector_text_black_green54));
            tv.setLayoutParams(lp);

            mLlTitleDiv.addView(tv);
        }

    }

    /**
     * Creates the tabs, marks the first as selected, then gives the tab at each list index its
     * group name and a click listener for that index.
     */
    private void invalidateSubTitle(List<ModelProductList> listEntities) {
        if(CollectionUtil.isNotEmpty(listEntities)){
            initTag(listEntities.size());
            changeSelectedTab(0);
        }

        // With a single group the tab row and indicator are hidden, since there is nothing to
        // switch between.
        if (listEntities.size() == 1){
            ViewUtil.goneView(mLlTitleDiv);
            ViewUtil.goneView(mIndicator);
        }

        int i = 0;
        for (ModelProductList listBean : listEntities){
            // Child i is the tab made for entry i by initTag; the cast and setText assume that tab
            // exists.
            TextView tvTag = (TextView) mLlTitleDiv.getChildAt(i);
            tvTag.setText(listBean.getModel_name());
            tvTag.setVisibility(View.VISIBLE);
            setOnClickListener(tvTag, i);
            i++;
        }
    }

    private void setOnClickListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Smooth-scrolls to the page; the tab restyle then follows from onPageSelected.
                mViewPager.setCurrentItem(position, true);
            }
        });
    }

    /**
     * First clears bold and selected on every tab, then sets both on the tab at index, so exactly
     * one tab is highlighted; index must be below the child count or getChildAt returns null and
     * the cast tab cannot be styled.
     */
    private void changeSelectedTab(int index){
        for (int i = 0; i < mLlTitleDiv.getChildCount(); i ++){
            TextView tvTitle = (TextView) mLlTitleDiv.getChildAt(i);
            tvTitle.getPaint().setFakeBoldText(false);
            tvTitle.setSelected(false);
        }

        TextView tvTitle = (TextView) mLlTitleDiv.getChildAt(index);
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setSelected(true);
    }

    /**
     * Event name depends on the host: country and city detail pages log different names, any other
     * activity logs nothing.
     */
    private void onProductUmengEvent() {
        if(getActivity() instanceof CountryDetailActivity) {
            UmengAgent.onEvent(getActivity(), "Country_shop");
        } else if(getActivity() instanceof CityDetailActivity){
            UmengAgent.onEvent(getActivity(), "city_maintab_shop");
        }
    }

    /**
     * Same host check as onProductUmengEvent, with the names used for the "more" row.
     */
    private void onMoreUmengEvent() {
        if(getActivity() instanceof CountryDetailActivity) {
            UmengAgent.onEvent(getActivity(), "Country_shop_more");
        } else if(getActivity() instanceof CityDetailActivity){
            UmengAgent.onEvent(getActivity(), "city_maintab_shop_more");
        }
    }

    /**
     * Builds each pager page from a fresh DataViewHolder and keeps the latest holder per position
     * so onDestroy can release them.
     */
    class CityQyMallPagerAdapter extends ExPagerAdapter<ModelProductList> {
        /**
         * Position to the most recent holder built for that page.
         */
        private SparseArray<DataViewHolder> mHolderArray = new SparseArray<>();
        /**
         * Height of one page in pixels, read by the widget to size the pager; set once in the
         * constructor.
         */
        int height;

        public CityQyMallPagerAdapter(){
            // This holder is used only to inflate and measure one page layout so that height is
            // known before any page exists; it is never cached or shown.
            DataViewHolder holderTemp = new DataViewHolder();
            View convertView = ViewUtil.inflateLayout(holderTemp.getConvertViewRid());
            holderTemp.initConvertView(convertView);
            height = holderTemp.viewHeight;
        }

        @Override
        protected View getItem(ViewGroup container, int position) {
            // A new holder and view are inflated on every call; nothing is reused from
            // mHolderArray.
            DataViewHolder holder = new DataViewHolder();
            View convertView = ViewUtil.inflateLayout(holder.getConvertViewRid());
            holder.initConvertView(convertView);
            // Fills the page for this position; the no-argument override below reads the page data
            // through mPosition.
            holder.invalidateConvertView(position);
            // The holder is also reachable from its view through the tag.
            convertView.setTag(holder);

            // Both branches end with the new holder stored at position, replacing any earlier one,
            // so onDestroy releases only the latest holder per page.
            DataViewHolder oldHolder = mHolderArray.get(position);
            if(oldHolder == null){
                //直接缓存
                mHolderArray.put(position, holder);
            }else if(oldHolder != holder){
                mHolderArray.remove(position);
                mHolderArray.put(position, holder);
            }
            return convertView;
        }

        /**
         * Releases every cached holder; null entries are skipped.
         */
        public void onDestroy(){
            for (int i = 0; i < mHolderArray.size(); i++) {
                DataViewHolder value = mHolderArray.valueAt(i);
                if(value != null){
                    value.release();
                }
            }
        }


        /**
         * One pager page: a horizontal RecyclerView of product cards plus a "more" row, with its
         * own RvSubItemAdapter.
         */
        class DataViewHolder extends ExViewHolderBase {

            @BindView(R.id.rvSubItem)
            RecyclerView     rvSubItem;
            @BindView(R.id.tvMore)
            QaTextView       tvMore;
            @BindView(R.id.rlMoreDiv)
            RelativeLayout   rlMoreDiv;
            @BindView(R.id.rlContentDiv)
            RelativeLayout   rlContentDiv;

            /**
             * Created in initConvertView and set to null by release.
             */
            RvSubItemAdapter mSubAdapter;

            /**
             * -1 means not measured yet; set once in initConvertView and then kept.
             */
            int viewHeight = -1;

            @Override
            public int getConvertViewRid() {
                return R.layout.item_mall_city;
            }

            @Override
            public void invalidateConvertView() {
                // The group at this page's position; kept final so the "more" click opens the web
                // URL of the group the page showed when it was filled.
                final ModelProductList data = getItem(mPosition);

                tvMore.setText(R.string.see_more);
                // Replaces the card list with this group's products and redraws the RecyclerView.
                mSubAdapter.setData(data.getList());
                mSubAdapter.notifyDataSetChanged();
                rlMoreDiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onMoreUmengEvent();
                        DealListActivity.startActivityByWebUrl(getActivity(), data.getWeb_url());
                    }
                });
            }

            @Override
            public void initConvertView(View view) {
                // Binding must come first, since every line below reads a bound view.
                ButterKnife.bind(this, view);

                // The adapter must be created before the viewHeight calculation, which reads its
                // itemHeight.
                mSubAdapter = new RvSubItemAdapter();
                mSubAdapter.setOnItemClickListener(new OnItemClickListener<ModelProduct>() {
                    @Override
                    public void onItemClick(int position, View itemView, ModelProduct data) {
                        onProductUmengEvent();
                        // The product id is passed to the deal detail page as a string.
                        DealDetailActivity.startActivity(getActivity(), String.valueOf(data.getId()));
                    }
                });

                // Horizontal, so a group's products scroll sideways within one page.
                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvSubItem.setLayoutManager(llm);
                rvSubItem.setAdapter(mSubAdapter);
                // The 9 dp value is passed as the first and third SpaceItemDecoration arguments,
                // with 0 between them.
                int paddingTopBottom = DensityUtil.dip2px(9);
                rvSubItem.addItemDecoration(new SpaceItemDecoration(paddingTopBottom, 0, paddingTopBottom));

                // Sets 11 dp top and bottom margins on the content area; the 22 dp in viewHeight
                // matches these two margins.
                int marginTopBottom = DensityUtil.dip2px(11);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContentDiv.getLayoutParams();
                layoutParams.setMargins(0, marginTopBottom, 0, marginTopBottom);

                if(viewHeight == -1){
                    // A measure spec of 0 is UNSPECIFIED with size 0, so the text view is measured
                    // at its natural size without a parent.
                    tvMore.measure(0, 0);
                    int moreHeight = tvMore.getMeasuredHeight() + tvMore.getPaddingTop() + tvMore.getPaddingBottom();
                    // Page height = one card's measured height + the "more" row height + 22 dp;
                    // for example itemHeight 300, moreHeight 60 and dip2px(22) giving 66 produce
                    // 426.
                    viewHeight = mSubAdapter.itemHeight + moreHeight + DensityUtil.dip2px(22);
                }

            }

            /**
             * Detaches the RecyclerView from its parent, clears its adapter and drops both
             * references; a second call does nothing since rvSubItem is then null.
             * invalidateConvertView must not run after release, because mSubAdapter is null.
             */
            public void release() {
                if(rvSubItem != null){
                    ViewParent viewParent = rvSubItem.getParent();
                    if(viewParent != null && viewParent instanceof ViewGroup){
                        ((ViewGroup) viewParent).removeView(rvSubItem);
                    }

                    rvSubItem.setAdapter(null);
                    rvSubItem = null;
                    mSubAdapter = null;
                }

            }

        }

        /**
         * Supplies product cards for one page's horizontal list and measures a card's height up
         * front for the page height calculation.
         */
        class RvSubItemAdapter extends ExRvAdapter<RvSubItemAdapter.ViewHolder, ModelProduct> {

            /**
             * Set in the constructor from a template card; DataViewHolder adds it into viewHeight.
             */
            int itemHeight = -1;

            public RvSubItemAdapter() {
                View view = ViewUtil.inflateLayout(R.layout.item_dest_model_product_subitem);
                // Measures the inflated card with an UNSPECIFIED spec, giving its natural height
                // without a parent.
                view.measure(0, 0);
                itemHeight = view.getMeasuredHeight();
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(inflateLayout(parent, R.layout.item_dest_model_product_subitem));
            }

            /**
             * One product card: photo, first tag, title and price line.
             */
            class ViewHolder extends ExRvViewHolder<ModelProduct> {

                @BindView(R.id.fivPic)
                FrescoImageView fivPic;
                @BindView(R.id.tvTag)
                QaTextView      tvTag;
                @BindView(R.id.tvName)
                QaTextView      tvName;
                @BindView(R.id.tvInfo)
                QaTextView      tvInfo;

                /**
                 * Target size in pixels for the photo request, fixed once per holder.
                 */
                int mFivWidth;
                int mFivHeight;

                public ViewHolder(View itemView) {
                    super(itemView);
                    ButterKnife.bind(this, itemView);

                    // Hooks this card into the adapter's click handling, which ends in the
                    // OnItemClickListener set in initConvertView.
                    bindOnClickListener(this);

                    // Photo loaded at 158.4 x 110.4 dp.
                    mFivWidth = DensityUtil.dip2px(158.4f);
                    mFivHeight = DensityUtil.dip2px(110.4f);
                }

                @Override
                public void invalidateItemView(int position, ModelProduct data) {
                    fivPic.resize(data.getPhoto(), mFivWidth, mFivHeight);
                    // Only the first tag is shown; with no tags the tag view is hidden.
                    if(CollectionUtil.isEmpty(data.getTags())) {
                        ViewUtil.hideView(tvTag);
                    } else {
                        tvTag.setText(data.getTags().get(0));
                        ViewUtil.showView(tvTag);
                    }
                    tvName.setText(data.getTitle());

                    // The price is wrapped in em tags and followed by "元起" only when it is
                    // non-empty, so price "199" gives "<em>199</em>元起"; the result is styled by
                    // QaTextUtil with the deal price color and 16.
                    StringBuilder sb = new StringBuilder();
                    sb.append("<em>").append(data.getPrice()).append("</em>");
                    sb.append(TextUtil.isEmpty(data.getPrice()) ? "" : "元起");
                    tvInfo.setText(QaTextUtil.getPriceSpanedWithAbsColorSize(sb.toString(), R.color.qa_text_deal_price, 16));
                }
            }
        }
    }

}
