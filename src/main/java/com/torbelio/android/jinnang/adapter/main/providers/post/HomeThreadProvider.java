/*
 * Binds a type 36 thread row from a PostItem: cover, author name and avatar, title, view count,
 * and a tag icon chosen from the post's digest level.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HomeThreadProvider extends BaseItemProvider<PostItem, BaseViewHolder>{

    @Override
    public int viewType() {
        return 36;
    }

    @Override
    public int layout() {
        return R.layout.item_home_thread;
    }

    @Override
    public void convert(BaseViewHolder holder, PostItem data, int position) {
        FrescoImageView ivCover = holder.getView(R.id.fivCover);
        ivCover.setImageURI(data.getCover());
        holder.setText(R.id.tvName,data.getUsername());
        FrescoImageView ivAvator = holder.getView(R.id.ficAvatar);
        ivAvator.setImageURI(data.getAvator());
        holder.setText(R.id.tvTitle,data.getTitle());
        holder.setText(R.id.tvViews,data.getViews());
        holder.setImageResource(R.id.ivTag,getBestDrawableResId(data));
    }

    /**
     * Digest 2 and digest 3 get their own icons. Any other value, including 0 or 1, falls back to
     * the best1 icon.
     */
    private int getBestDrawableResId(PostItem model) {
        switch (model.getDigest()) {
            case 2:
                return R.drawable.ic_bbs_article_home_best2;
            case 3:
                return R.drawable.ic_bbs_article_home_best3;
            default:
                return R.drawable.ic_bbs_article_home_best1;
        }
    }
}
