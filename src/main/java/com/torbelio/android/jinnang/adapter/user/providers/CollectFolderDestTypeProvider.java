/*
 * Binds one collected destination row with a fixed view type of 2. It fills the cover, tag, the
 * cnname and enname fields, a country-city line, a been-count string and an optional grade. The
 * grade string controls three views as a group: the formatted score text, the rating stars and a
 * divider line are shown or hidden together.
 */
package com.torbelio.android.jinnang.adapter.user.providers;

import com.rentalor.view.RatingView;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.util.NumberUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.FolderListItemBean;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 目的地
 */
public class CollectFolderDestTypeProvider extends BaseItemProvider<FolderListItemBean, BaseViewHolder> {


    public CollectFolderDestTypeProvider() {
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public void convert(BaseViewHolder holder, FolderListItemBean model, int adapterPosition) {

        if (model == null) {
            return;
        }
        FrescoImageView photo = (FrescoImageView) holder.getView(R.id.fivPhoto);
        if (TextUtil.isNotEmpty(model.getCover())) {
            photo.setImageGifURI(model.getCover(), DensityUtil.dip2px(96), DensityUtil.dip2px(96));
        }
        if (TextUtil.isNotEmpty(model.getTag_name())) {
            holder.setText(R.id.tvItemTag, model.getTag_name());
            holder.setVisible(R.id.tvItemTag, true);
        } else {
            holder.setGone(R.id.tvItemTag, true);
        }
        if (TextUtil.isNotEmpty(model.getCnname())) {
            holder.setText(R.id.tvTitle, model.getCnname());
        }
        if (TextUtil.isNotEmpty(model.getEnname())) {
            holder.setText(R.id.tvEnname, model.getEnname());
        }
        // Country and city names are joined with a single hyphen.
        holder.setText(R.id.tvPlace, model.getCountry_name() + "-" + model.getCity_name());
        holder.setText(R.id.tvBeenNum, model.getBeenstr());
        String grade = model.getGrade();
        if (TextUtil.isNotEmpty(grade)) {
            // mContext is not declared in this class, so it comes from BaseItemProvider.
            holder.setText(R.id.tvGrade, mContext.getString(R.string.fmt_score, grade));
            holder.setVisible(R.id.line, true);
            // An unparsable grade becomes 0. The cast truncates, so "4.7" gives a rating of 4.
            double gradeD = NumberUtil.parseDouble(grade, 0);
            RatingView ratingView=(RatingView) holder.getView(R.id.rvRemarkRating);
            ratingView.setRating((int) gradeD);
            holder.setVisible(R.id.rvRemarkRating, true);
        } else {
            // Clearing the text and hiding both the stars and the line keeps a reused row from
            // showing an earlier item's grade.
            holder.setText(R.id.tvGrade, "");
            holder.setGone(R.id.rvRemarkRating, true);
            holder.setGone(R.id.line, true);
        }
    }

    @Override
    public int layout() {
        return R.layout.view_collect_folder_dest_type_layout;
    }
}
