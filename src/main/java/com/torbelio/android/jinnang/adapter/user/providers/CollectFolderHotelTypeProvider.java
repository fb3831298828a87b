/*
 * Binds one collected hotel row. The tag and pic come from the FolderListItemBean itself, and
 * everything else depends on its HotelSubItem detail. With no detail, only the bean's title is
 * set, and the English name, area, info block and price are hidden. With a detail, those views are
 * shown and filled from it. The score, star description and area each then switch their own views,
 * and the price is taken from the first dynamic supplier before falling back to the detail's own
 * price.
 */
package com.torbelio.android.jinnang.adapter.user.providers;

import android.content.Context;
import android.view.View;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.util.NumberUtil;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.FolderListItemBean;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 酒店
 */
public class CollectFolderHotelTypeProvider extends BaseItemProvider<FolderListItemBean, BaseViewHolder> {

    private final Context mContext;
    private final int type;

    public CollectFolderHotelTypeProvider(Context context, int type) {
        this.mContext = context;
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
        if (TextUtil.isNotEmpty(model.getTag_name())) {
            holder.setText(R.id.tvItemTag, model.getTag_name());
            holder.setVisible(R.id.tvItemTag, true);
        } else {
            holder.setGone(R.id.tvItemTag, true);
        }
        if (TextUtil.isNotEmpty(model.getPic())) {
            ((FrescoImageView) holder.getView(R.id.fivPhoto)).setImageGifURI(model.getPic(), DensityUtil.dip2px(96),
                    DensityUtil.dip2px(96));
        }
        HotelSubItem bean = model.getDetail();
        if (bean == null) {
            if (TextUtil.isNotEmpty(model.getTitle())) {
                holder.setText(R.id.tvTitle, model.getTitle());
            }
            holder.setVisible(R.id.tvEnname, false);
            holder.setVisible(R.id.tvArea, false);
            holder.setVisible(R.id.llHotelInfo, false);
            holder.setVisible(R.id.tvPrice, false);

        } else {
            // These four views are shown up front. tvArea and tvPrice are then switched again
            // below according to their own data.
            holder.setVisible(R.id.tvEnname, true);
            holder.setVisible(R.id.tvArea, true);
            holder.setVisible(R.id.llHotelInfo, true);
            holder.setVisible(R.id.tvPrice, true);

            holder.setText(R.id.tvTitle, bean.getName());
            holder.setText(R.id.tvEnname, bean.getEn_name());
            // The grade is parsed as a float with 0 as the fallback. A "0", an empty string or an
            // unparsable value all go to the no-rating branch, which clears the score, shows the
            // fixed no-rating text and hides the star block.
            if (NumberUtil.parseFloat(bean.getGrade(), 0) > 0) {//评分大于0
                holder.setText(R.id.tvScore, bean.getGrade());
                holder.setText(R.id.tvScoreText, bean.getGrade_text());
                holder.setVisible(R.id.ffStar, true);
                holder.setVisible(R.id.tvSplit, true);
            } else {
                holder.setText(R.id.tvScore, "");
                holder.setText(R.id.tvScoreText, "暂无评分");
                holder.getView(R.id.ffStar).setVisibility(View.GONE);
                holder.getView(R.id.tvSplit).setVisibility(View.VISIBLE);
            }
            // This runs after the grade branch and overrides its tvSplit setting, so tvSplit ends
            // up visible only when a star description exists.
            if (TextUtil.isNotEmpty(bean.getStarDes())) {
                holder.getView(R.id.tvSplit).setVisibility(View.VISIBLE);
                holder.setText(R.id.tvStarText, bean.getStarDes());
            } else {
                holder.getView(R.id.tvSplit).setVisibility(View.GONE);
            }

            if (TextUtil.isNotEmpty(bean.getArea_name())) {
                holder.setText(R.id.tvArea, mContext.getResources().getString(R.string.fmt_position_at, bean.getArea_name()));
                holder.setVisible(R.id.tvArea, true);
            } else {
                holder.setVisible(R.id.tvArea, false);
            }


            // The first supplier from getDynamicSuppliersWithoutFull is used when its price is
            // above 0. Otherwise the detail's price string is used, unless it is empty or
            // TextUtil.isZero finds it zero. For example, an empty supplier list with a price of
            // "0" hides the price view.
            if (CollectionUtil.isNotEmpty(bean.getDynamicSuppliersWithoutFull())
                    && bean.getDynamicSuppliersWithoutFull().get(0)._getPriceBigDicmal().doubleValue() > 0) {
                holder.setVisible(R.id.tvPrice, true);
                // The supplier price is turned into a string with String.valueOf before it is
                // styled at size 24.
                holder.setText(R.id.tvPrice, QaTextUtil.getPriceSSB(mContext,
                        String.valueOf(bean.getDynamicSuppliersWithoutFull().get(0).getPrice()), 24));
            } else if (TextUtil.isNotEmpty(bean.getPrice()) && !TextUtil.isZero(bean.getPrice())) {
                holder.setText(R.id.tvPrice, QaTextUtil.getPriceSSB(mContext, bean.getPrice(), 24));
                holder.setVisible(R.id.tvPrice, true);
            } else {
                holder.setVisible(R.id.tvPrice, false);
            }
        }
    }

    @Override
    public int layout() {
        return R.layout.view_collect_folder_hotel_type_layout;
    }


}
