/*
 * Binds one collected chip-style row. The tag, title and user name are set for every item. The
 * constructor's type then decides which image feeds the shared 96 dp icon and what is passed to
 * setGone for the user info block. Type 7 uses the bean's pic, and every other type uses its cover
 * plus the author avatar.
 */
package com.torbelio.android.jinnang.adapter.user.providers;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.FolderListItemBean;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CollectFolderChipTypeProvider extends BaseItemProvider<FolderListItemBean, BaseViewHolder> {

    private final Activity mActivity;
    private int type;

    public CollectFolderChipTypeProvider(Activity activity, int type) {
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
        // An empty tag name takes the setGone path instead of setting text.
        if (TextUtil.isNotEmpty(model.getTag_name())) {
            holder.setText(R.id.tvItemTag, model.getTag_name());
            holder.setVisible(R.id.tvItemTag, true);
        } else {
            holder.setGone(R.id.tvItemTag, true);
        }
        holder.setText(R.id.tvTitle, model.getTitle());
        holder.setText(R.id.tvUserName, model.getUsername());
        // Type 7 passes false to setGone for llUserInfo and loads no avatar. Other types pass true
        // and load the avatar at 19 dp.
        if (type == 7) {
            holder.setGone(R.id.llUserInfo, false);

            // Pic and cover load into the same fivIcon view at 96 by 96 dp, and only when their
            // URL is non-empty.
            if (TextUtil.isNotEmpty(model.getPic())) {
                ((FrescoImageView) holder.getView(R.id.fivIcon)).setImageGifURI(model.getPic(), DensityUtil.dip2px(96f),
                        DensityUtil.dip2px(96f));
            }
        } else {
            holder.setGone(R.id.llUserInfo, true);
            if (TextUtil.isNotEmpty(model.getCover())) {
                ((FrescoImageView) holder.getView(R.id.fivIcon)).setImageGifURI(model.getCover(), DensityUtil.dip2px(96f),
                        DensityUtil.dip2px(96f));
            }
            if (TextUtil.isNotEmpty(model.getAvatar())) {
                ((FrescoImageView) holder.getView(R.id.fivUserAvator)).setImageGifURI(model.getAvatar(), DensityUtil.dip2px(19f),
                        DensityUtil.dip2px(19f));
            }
        }


    }

    @Override
    public int layout() {
        return R.layout.view_collect_folder_chip_type_layout;
    }


}
