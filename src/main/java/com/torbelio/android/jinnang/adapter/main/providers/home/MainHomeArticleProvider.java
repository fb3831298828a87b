/*
 * Binds feed rows of view type 0 from the item_home_feed_essay layout, filling cover, column,
 * title, subject and tags from a HomeFeedItem; a null item hides the whole row. Title, subject and
 * tags each collapse when their text is empty, so a row without them leaves no blank gap.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.app.Activity;
import android.view.View;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

@Deprecated
public class MainHomeArticleProvider extends BaseItemProvider<HomeFeedItem, BaseViewHolder> {

    private Activity mActivity;

    public MainHomeArticleProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_home_feed_essay;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeFeedItem item, int position) {
        if (item == null) {
            ViewUtil.goneView(helper.itemView);

        } else {
            ((FrescoImageView) helper.getView(R.id.fivPic)).setImageURI(item.getCover(), DimenCons.SCREEN_WIDTH);
            helper.setText(R.id.tvColumn, item.getColumn());
            helper.setText(R.id.tvTitle, item.getTitle());
            helper.setText(R.id.tvSubject, item.getSubject());
            // Tag text is written only when non-empty; otherwise the view is gone, so any text
            // left from a recycled row stays hidden.
            if (TextUtil.isNotEmpty(item.getTagStr())) {
                helper.setText(R.id.tvTags, item.getTagStr());
                ViewUtil.showView(helper.getView(R.id.tvTags));
            } else {
                ViewUtil.goneView(helper.getView(R.id.tvTags));
            }
            // Title and subject were set above even when empty; here an empty value collapses the
            // view, and a non-empty one makes it visible again after an earlier collapse.
            helper.getView(R.id.tvTitle).setVisibility(TextUtil.isEmpty(item.getTitle())?View.GONE:View.VISIBLE);
            helper.getView(R.id.tvSubject).setVisibility(TextUtil.isEmpty(item.getSubject())?View.GONE:View.VISIBLE);
        }
    }

}
