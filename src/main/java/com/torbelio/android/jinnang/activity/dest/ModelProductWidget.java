/*
 * Shows groups of model products in a vertical list of rows, where each row has a title, a
 * horizontal strip of product cards and a "see all" bar. invalidate feeds a list of
 * ModelProductList groups to the row adapter, and each row passes its group's product list to its
 * own card adapter. Tapping a card opens the deal detail by product id, and tapping the bar opens
 * a deal list from the group's web URL. Both taps first log an analytics event, chosen by whether
 * the host is a country or a city detail activity. invalidate uses fields that initContentView
 * sets, so the view must be created before invalidate is called.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.graphics.Typeface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.LinearListView;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.bbs.ask.ModelProduct;
import com.torbelio.android.jinnang.bean.bbs.ask.ModelProductList;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class ModelProductWidget extends ExLayoutWidget {

    /**
     * Host for the group rows, filled from mAdapter each time invalidate receives a non-empty
     * list.
     */
    private LinearListView      mLinearListView;
    private ModelProductListAdapter mAdapter;

    public ModelProductWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        // The layout is inflated with no parent, so layout parameters on its root are not applied
        // at this step.
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_dest_city_detail_model, null);
        initContentView(contentView);
        return contentView;
    }

    protected void initContentView(View view) {
        mAdapter = new ModelProductListAdapter();
        // This listener only fires from a row's "see all" bar, which forwards the row position
        // through callbackOnItemViewClickListener.
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                ModelProductList data = mAdapter.getItem(position);
                // If there is no item at that position, nothing is logged and no screen opens.
                if (data != null) {
                    onMoreUmengEvent();
                    DealListActivity.startActivityByWebUrl(getActivity(), data.getWeb_url());
                }
            }
        });
        mLinearListView = (LinearListView) view.findViewById(R.id.linearListView);
    }

    /**
     * An empty list hides the list view and leaves the adapter's earlier data in place. A
     * non-empty list shows it, sets the adapter again and refreshes it.
     */
    public void invalidate(List<ModelProductList> productList) {
        if (CollectionUtil.isNotEmpty(productList)) {
            ViewUtil.showView(mLinearListView);
            mAdapter.setData(productList);
            mLinearListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        } else {
            ViewUtil.goneView(mLinearListView);
        }
    }

    /**
     * Logs a card-click event whose id depends on the host activity type. Any other host logs
     * nothing.
     */
    private void onProductUmengEvent() {
        if (getActivity() instanceof CountryDetailActivity)
            UmengAgent.onEvent(getActivity(), "country_lmproductclick");
        else if (getActivity() instanceof CityDetailActivity)
            UmengAgent.onEvent(getActivity(), "city_lmproductclick");
    }

    private void onMoreUmengEvent() {
        if (getActivity() instanceof CountryDetailActivity)
            UmengAgent.onEvent(getActivity(), "country_lmmoreclick");
        else if (getActivity() instanceof CityDetailActivity)
            UmengAgent.onEvent(getActivity(), "city_lmmoreclick");
    }

    /**
     * One row per ModelProductList. getViewHolder ignores the position, so every row uses the same
     * holder type.
     */
    class ModelProductListAdapter extends ExAdapter<ModelProductList> {

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new DataHolder();
        }

        class DataHolder extends ExViewHolderBase {

            @BindView(R.id.fivIcon)      FrescoImageView    fivIcon;
            @BindView(R.id.tvTitle)      QaTextView         tvTitle;
            @BindView(R.id.tvSubject)    QaTextView         tvSubject;
            @BindView(R.id.rvSubItem)    RecyclerView       rvSubItem;
            @BindView(R.id.tvMore)       QaTextView         tvMore;
            @BindView(R.id.rlMoreDiv)    RelativeLayout     rlMoreDiv;
            @BindView(R.id.rlContentDiv) RelativeLayout     rlContentDiv;

            /**
             * One card adapter per holder. It is created once in initConvertView and given new
             * data on each rebind, so a recycled row reuses it.
             */
            RvSubItemAdapter mSubAdapter;

            @Override
            public int getConvertViewRid() {
                return R.layout.item_hotel_city_group;
            }

            @Override
            public void initConvertView(View convertView) {
                // The bound fields are null until this call, so it must run before the setup
                // below.
                ButterKnife.bind(this, convertView);

                mSubAdapter = new RvSubItemAdapter();
                mSubAdapter.setOnItemClickListener(new OnItemClickListener<ModelProduct>() {
                    @Override
                    public void onItemClick(int position, View view, ModelProduct data) {
                        onProductUmengEvent();
                        // The numeric product id is passed on as a string.
                        DealDetailActivity.startActivity(getActivity(), String.valueOf(data.getId()));
                    }
                });
                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvSubItem.setLayoutManager(llm);
                rvSubItem.setAdapter(mSubAdapter);
                // The decoration is added once per holder. Adding it during rebinding would stack
                // a new spacing decoration on every refresh.
                rvSubItem.addItemDecoration(
                        new SpaceItemDecoration(QaDimenConstant.DP_14_PX, QaDimenConstant.DP_14_PX, QaDimenConstant.DP_14_PX));

                rlMoreDiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mPosition is read when the click happens, so a reused row reports the
                        // position it currently shows.
                        callbackOnItemViewClickListener(mPosition, v);
                    }
                });

                RelativeLayout.LayoutParams paramsContentDiv = (RelativeLayout.LayoutParams) rlContentDiv.getLayoutParams();
                // Sets a top margin of 11 dp, converted to pixels, with zero on the other sides.
                // The margin is changed on the existing params object.
                paramsContentDiv.setMargins(0, DensityUtil.dip2px(11), 0, 0);
            }

            @Override
            public void invalidateConvertView() {
                // Each rebind resets the icon, subject and title style, so the look does not
                // depend on what the row showed before.
                ModelProductList data = getItem(mPosition);
                ViewUtil.hideView(fivIcon);
                ViewUtil.goneView(tvSubject);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setText(data.getModel_name());
                tvMore.setText(R.string.see_all);

                // Replacing the card data and notifying redraws the horizontal strip for this
                // group.
                mSubAdapter.setData(data.getList());
                mSubAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * RecyclerView adapter for the product cards inside one group row.
     */
    class RvSubItemAdapter extends ExRvAdapter<RvSubItemAdapter.ViewHolder, ModelProduct> {

        @Override
        public RvSubItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_dest_model_product_subitem));
        }

        class ViewHolder extends ExRvViewHolder<ModelProduct> {

            @BindView(R.id.fivPic)      FrescoImageView fivPic;
            @BindView(R.id.tvTag)       QaTextView      tvTag;
            @BindView(R.id.tvName)      QaTextView      tvName;
            @BindView(R.id.tvInfo)      QaTextView      tvInfo;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                // A tap on the whole card passes the holder's position to the adapter, which hands
                // the matching ModelProduct to the listener set in DataHolder.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbackOnItemClickListener(getPosition(), v);
                    }
                });
            }

            @Override
            public void invalidateItemView(int position, ModelProduct data) {
                fivPic.resize(data.getPhoto(), 120, 86);
                // Only the first tag is shown, and the tag view is hidden when there are none.
                if (CollectionUtil.isEmpty(data.getTags())) {
                    ViewUtil.hideView(tvTag);
                } else {
                    tvTag.setText(data.getTags().get(0));
                    ViewUtil.showView(tvTag);
                }
                tvName.setText(data.getTitle());
                // For a price of "299" this gives "<em>¥299</em>" plus the suffix. For an empty
                // price it gives "<em>¥</em>" with no suffix. The em part is styled by
                // getPriceSpaned using the deal price color.
                String price =
                        "<em>¥" + data.getPrice() + "</em>" + (TextUtil.isEmpty(data.getPrice()) ? "" : "元起");
                tvInfo.setText(QaTextUtil.getPriceSpaned(price, R.color.qa_text_deal_price, 0));
            }
        }
    }
}
