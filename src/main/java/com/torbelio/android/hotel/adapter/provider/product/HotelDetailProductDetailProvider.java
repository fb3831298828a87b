/*
 * Binds one product row of the nested product list: photo, title, price and sold text, then a
 * wrapping group of tag labels built in code from getZktag. Its view type 0 is the one that the
 * enclosing list's divider decoration and click handler treat as an ordinary product.
 */
package com.torbelio.android.hotel.adapter.provider.product;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.product.Product;
import com.torbelio.android.hotel.view.FlowLayout;

public class HotelDetailProductDetailProvider extends BaseItemProvider<Product, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.qh_item_hotel_detail_product;
    }

    @Override
    public void convert(BaseViewHolder holder, Product item, int position) {
        if (item == null) return;
        FrescoImage fivPic = holder.getView(R.id.fivPic);
        fivPic.setImageURI(item.getPhoto());
        TextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setText(item.getTitle());
        holder.setText(R.id.tvPrice, item.getPrice());
        holder.setText(R.id.tvSold,item.getSold());

        FlowLayout tvHotelPackageTagGroup = holder.getView(R.id.tvHotelPackageTagGroup);
        // The tag group is emptied first because holders are recycled; otherwise tags from earlier
        // products would pile up.
        tvHotelPackageTagGroup.removeAllViews();
        // A null or empty list adds no tags, and blank entries inside the list are skipped one by
        // one, so three entries with one empty yield two labels.
        if (item.getZktag() != null && CollectionUtil.isNotEmpty(item.getZktag())) {
            for (int i = 0; i < item.getZktag().size(); i++) {
                if (TextUtil.isNotEmpty(item.getZktag().get(i))) {
                    // Each label is 10sp text with the package-tag icon on its left, 4dp between
                    // the icon and the text, and 8dp of trailing padding to space it from the next
                    // tag.
                    TextView tvHotelPackageTagItem = new TextView(holder.itemView.getContext());
                    tvHotelPackageTagItem.setCompoundDrawablePadding(DimenCons.DP_4);
                    tvHotelPackageTagItem.setPadding(0, 0, DimenCons.DP_8, 0);
                    tvHotelPackageTagItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.qh_ic_hotel_package_tag, 0, 0, 0);
                    tvHotelPackageTagItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    tvHotelPackageTagItem.setTextColor(holder.itemView.getResources().getColor(R.color.black_trans40));
                    tvHotelPackageTagItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    tvHotelPackageTagItem.setText(item.getZktag().get(i));
                    tvHotelPackageTagGroup.addView(tvHotelPackageTagItem);
                }
            }
        }
    }

    @Override
    public int viewType() {
        return 0;
    }
}
