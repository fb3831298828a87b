/*
 * Binds one collected column row. The cover is loaded into a 330 by 96 dp photo, the tag is set or
 * taken down the setGone path, and the title and a time come from the bean. The title text is set
 * first, and its visibility then follows whether that title is empty.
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

public class CollectFolderColumnTypeProvider extends BaseItemProvider<FolderListItemBean, BaseViewHolder> {

    private final Activity mActivity;
    private final int type;


    public CollectFolderColumnTypeProvider(Activity activity, int type) {
        this.mActivity = activity;
        this.type = type;

    }

    @Override
    public int viewType() {
        return type;
    }

    @Override
    public void convert(BaseViewHolder holder, FolderListItemBean model, int adapterPosition) {

        // After this null check the cover URL is handed to setImageGifURI without any emptiness
        // check.
        if (model == null) {
            return;
        }
        ((FrescoImageView) holder.getView(R.id.fiv_feed_photo)).setImageGifURI(model.getCover(), DensityUtil.dip2px(330),
                DensityUtil.dip2px(96f));

        if (TextUtil.isNotEmpty(model.getTag_name())) {
            holder.setText(R.id.tvItemTag, model.getTag_name());
            holder.setVisible(R.id.tvItemTag, true);
        } else {
            holder.setGone(R.id.tvItemTag, true);
        }
        holder.setText(R.id.tv_title, model.getTitle());
        // BaseViewHolder.setGone(id, true) shows the view, so tv_title shows only when there is a
        // title.
        holder.setGone(R.id.tv_title, !TextUtil.isEmpty(model.getTitle()));
        // The time shown is the bean's update time from getUtime, not the create time used by the
        // article row.
        holder.setText(R.id.tv_time, model.getUtime());

    }

    @Override
    public int layout() {
        return R.layout.view_collect_folder_column_type_layout;
    }


}
