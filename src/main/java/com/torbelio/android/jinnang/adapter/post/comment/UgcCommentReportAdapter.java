/*
 * Binds one reason row in the comment report list: the reason text and a selection icon whose
 * image and size follow the item's selected flag. Row dividers are shown on every row except the
 * last.
 */
package com.torbelio.android.jinnang.adapter.post.comment;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcCommentReport;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UgcCommentReportAdapter extends BaseRvAdapter<UgcCommentReport, BaseViewHolder> {

    /**
     * Icon sizes are converted from 20 dp and 27 dp to pixels once, using the device density at
     * construction.
     */
    private int unSelectedSize;
    private int selectedSize;

    public UgcCommentReportAdapter() {
        super(R.layout.item_ugc_comment_report);
        unSelectedSize = DensityUtil.dip2px(QaApplication.getContext(), 20.0f);
        selectedSize = DensityUtil.dip2px(QaApplication.getContext(), 27.0f);
    }

    @Override
    protected void convert(BaseViewHolder helper, UgcCommentReport item) {
        helper.setText(R.id.tvReport, item.getReport());

        FrescoImageView ivSelected = (FrescoImageView) helper.getView(R.id.ivSelected);
        // Selected rows use a different icon and a larger square size than unselected rows.
        if (item.isSelected()) {
            ivSelected.setImageURI(R.drawable.ic_ugc_commnet_report_selected);
            ivSelected.getLayoutParams().width = selectedSize;
            ivSelected.getLayoutParams().height = selectedSize;
        } else {
            ivSelected.setImageURI(R.drawable.ic_ugc_commnet_report_unselect);
            ivSelected.getLayoutParams().width = unSelectedSize;
            ivSelected.getLayoutParams().height = unSelectedSize;
        }

        // The layout params were changed in place, so a new layout pass is requested to apply the
        // new size.
        ivSelected.requestLayout();

        // The divider is hidden only on the row whose index, found by searching the data list,
        // equals the last item index.
        helper.setGone(R.id.viewSplit, !(getData().indexOf(item) == getRealItemCount() - 1));

    }
}
