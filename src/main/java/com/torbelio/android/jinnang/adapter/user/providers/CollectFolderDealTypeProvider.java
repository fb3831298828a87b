/*
 * Binds one collected deal row: cover photo, tag, title, sold text, price and area from a
 * FolderListItemBean. Price and area each switch their own view's visibility on every bind, so a
 * reused row does not keep a value from an earlier item. The price text is styled by
 * QaTextUtil.getPriceSSB with size 24.
 */
package com.torbelio.android.jinnang.adapter.user.providers;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.FolderListItemBean;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 特价
 */
public class CollectFolderDealTypeProvider extends BaseItemProvider<FolderListItemBean, BaseViewHolder> {

    /**
     * Both sides of the deal photo are 96 dp. They are converted to pixels once, when the provider
     * is built, and reused on every bind.
     */
    private int width = DensityUtil.dip2px(96f);

    private int height = DensityUtil.dip2px(96f);
    private final Activity mActivity;
    private final int       type;

    public CollectFolderDealTypeProvider(Activity activity, int type) {
        this.mActivity = activity;
        this.type = type;
    }

    @Override
    public int viewType() {
        return type;
    }

    @Override
    public void convert(BaseViewHolder holder, FolderListItemBean model, int adapterPosition) {

        if (model == null) {
            return;
        }

        // The cover loads only when its URL is non-empty.
        FrescoImageView fivPhoto = (FrescoImageView) holder.getView(R.id.fiv_dealphoto);
        if (TextUtil.isNotEmpty(model.getCover())) {
            fivPhoto.setImageGifURI(model.getCover(), width, height);
        }
        if (TextUtil.isNotEmpty(model.getTag_name())) {
            holder.setText(R.id.tvItemTag, model.getTag_name());
            holder.setVisible(R.id.tvItemTag, true);
        } else {
            holder.setGone(R.id.tvItemTag, true);
        }
        holder.setText(R.id.tv_dealtitle, model.getTitle());
        // The sold text is set on every bind, with no empty check.
        holder.setText(R.id.tv_sold, model.getSold());
        // An empty price hides the price view. Otherwise the view is shown and then given its
        // styled text.
        if (TextUtil.isNotEmpty(model.getPrice())) {
            holder.setVisible(R.id.tv_price, true);
            holder.setText(R.id.tv_price, QaTextUtil.getPriceSSB(mActivity, model.getPrice(), 24));
        } else {
            holder.setVisible(R.id.tv_price, false);
        }
        if (TextUtil.isNotEmpty(model.getArea())) {
            holder.setText(R.id.tv_location, model.getArea());
            holder.setVisible(R.id.tv_location, true);
        } else {
            holder.setVisible(R.id.tv_location, false);
        }
    }

    @Override
    public int layout() {
        return R.layout.view_collect_folder_deal_type_layout;
    }


}
