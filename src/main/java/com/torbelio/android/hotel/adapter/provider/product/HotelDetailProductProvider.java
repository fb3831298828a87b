/*
 * Shows a hotel's packages as a nested vertical list inside one outer row. The ViewHolder builds
 * that list once, with its own adapter, divider decoration and click handling, and convert only
 * hands it the current HotelProduct's items. Clicking an ordinary product routes to that product's
 * URL. Clicking the footer flips its expand flag and splices the extra products into or out of the
 * nested list, starting at index 2.
 */
package com.torbelio.android.hotel.adapter.provider.product;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.detail.HotelDetailProductRvAdapter;
import com.torbelio.android.hotel.bean.product.HotelProduct;
import com.torbelio.android.hotel.bean.product.IHotelProduct;
import com.torbelio.android.hotel.bean.product.MoreFooter;
import com.torbelio.android.hotel.bean.product.Product;

/**
 * <p>
 * 酒店度假包cell
 */
public class HotelDetailProductProvider extends BaseItemProvider<HotelProduct, HotelDetailProductProvider.ViewHolder> {
    @Override
    public int layout() {
        return R.layout.qh_item_recyclerview;
    }

    @Override
    public void convert(ViewHolder holder, HotelProduct item, int position) {
        // An empty list hides the nested list without clearing it, so the adapter keeps its last
        // data until a non-empty list arrives.
        if (CollectionUtil.isEmpty(item.getList())) {
            holder.recyclerView.setVisibility(View.GONE);
        } else {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.adapter.setData(item.getList());
        }
    }

    @Override
    public int viewType() {
        return 26;
    }

    /**
     * Draws a faint line above each ordinary product row except the first visible child, inset
     * 14dp from both padded edges of the list.
     */
    static class ItemDecoration extends RecyclerView.ItemDecoration {
        private Paint mPaint;

        public ItemDecoration() {
            super();
            mPaint = new Paint();
            mPaint.setColor(Color.BLACK);
            // An alpha of 25 out of 255 makes the black line about 10% opaque.
            mPaint.setAlpha(25);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft() + DensityUtil.dip2px(14f);

            int right = parent.getWidth() - parent.getPaddingRight() - DensityUtil.dip2px(14f);

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line sits one pixel below the child's top edge and follows its margin and
                // any running translation, so it moves with animated rows.
                int top = child.getTop() + params.topMargin + Math.round(ViewCompat.getTranslationY(child)) + 1;
                if (parent.getAdapter() != null) {
                    int viewType = parent.getAdapter().getItemViewType(i);
                    if (viewType == 0) {//普通数据之间才画线
                        if (i != 0) {
                            c.drawLine(left, top, right, top, mPaint);
                        }
                    }
                }
            }
        }
    }

    /**
     * Owns the nested list and its adapter for the life of the holder; the activity is kept so
     * product clicks can route from it.
     */
    public static class ViewHolder extends BaseViewHolder {
        RecyclerView recyclerView;
        HotelDetailProductRvAdapter adapter;
        Activity activity;

        public ViewHolder(View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new ItemDecoration());
            adapter = new HotelDetailProductRvAdapter();
            adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<IHotelProduct>() {
                @Override
                public void onItemClick(BaseRvAdapter adapter, View view, int position, IHotelProduct item) {
                    if (item == null) return;
                    // Type 0 items are Product rows and type 1 is the MoreFooter, matching the
                    // view types of the detail and footer providers.
                    int itemType = item.getItemIType();
                    if (itemType == 0) {//普通数据
                        Product entity = (Product) item;
                        QyHotelConfig.getQyerRouter().goRouter4Common(activity, entity.getUrl());
                    }
                    if (itemType == 1) {//点击更多
                        MoreFooter moreFooter = (MoreFooter) item;
                        int otherProductSize = CollectionUtil.size(moreFooter.getOtherProducts());
                        // Collapsing assumes the extra products sit from index 2 onward, where
                        // expanding put them. For example, with [P0, P1, footer] and three extras,
                        // expanding gives [P0, P1, E1, E2, E3, footer] and notifies three inserts
                        // at index 2; collapsing removes them and notifies three removals at index
                        // 2.
                        if (moreFooter.isExpand()) {
                            moreFooter.setExpand(false);
                            adapter.getData().removeAll(moreFooter.getOtherProducts());
                            adapter.notifyItemRangeRemoved(2, otherProductSize);
                            // The footer is the last item, so refreshing that index rebinds it and
                            // flips its label and arrow.
                            adapter.notifyItemChanged(CollectionUtil.size(adapter.getData()) - 1);
                        } else {
                            moreFooter.setExpand(true);
                            adapter.getData().addAll(2, moreFooter.getOtherProducts());
                            adapter.notifyItemRangeInserted(2, otherProductSize);
                            adapter.notifyItemChanged(CollectionUtil.size(adapter.getData()) - 1);
                        }
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }
}
