/*
 * Shows a post that is still uploading, as view type 2. It reuses the HomePostProvider binding
 * with the item_post_feed_one layout and then turns on the upload progress bar.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.PostItem;

/**
 * 上传中的模块
 */

public class HomeUploaddingPostProvider extends HomePostProvider{

    public HomeUploaddingPostProvider(Activity activity) {
        super(activity, 2);
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_post_feed_one;
    }

    @Override
    public void convert(BaseViewHolder holder, PostItem data, int position) {
        // The progress bar is shown after the base binding, so it is the last visibility change
        // made on the row.
        super.convert(holder, data, position);
        holder.setVisible(R.id.uploadProgressBar,true);
    }
}
