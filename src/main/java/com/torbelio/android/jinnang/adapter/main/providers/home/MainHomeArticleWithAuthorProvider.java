/*
 * Binds feed rows of view type 1 from the item_home_feed_essay_author layout. It shows the same
 * cover, column, title, subject and tags as the plain article row, plus the author's picture and
 * username. A null item hides the whole row. Each optional part is explicitly shown or gone on
 * every bind, so a recycled row never keeps the visibility it had for a previous item.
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
public class MainHomeArticleWithAuthorProvider extends BaseItemProvider<HomeFeedItem, BaseViewHolder> {

    private Activity mActivity;

    public MainHomeArticleWithAuthorProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_home_feed_essay_author;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeFeedItem item, int position) {
        if (item == null) {
            ViewUtil.goneView(helper.itemView);

        } else {
            ((FrescoImageView) helper.getView(R.id.fivPic)).setImageURI(item.getCover(), DimenCons.SCREEN_WIDTH);
            helper.setText(R.id.tvColumn, item.getColumn());
            // Without an author, both the head image and the name are gone. With one, both are
            // shown again, since a recycled row may have hidden them for an earlier authorless
            // item.
            if (item.getAuthor() != null) {
                ((FrescoImageView) helper.getView(R.id.ivUserHead)).setImageURI(item.getAuthor().getPic());
                helper.setText(R.id.tvUserName, item.getAuthor().getUsername());
                ViewUtil.showView(helper.getView(R.id.ivUserHead));
                ViewUtil.showView(helper.getView(R.id.tvUserName));
            } else {
                ViewUtil.goneView(helper.getView(R.id.ivUserHead));
                ViewUtil.goneView(helper.getView(R.id.tvUserName));
            }
            helper.setText(R.id.tvTitle, item.getTitle());
            helper.setText(R.id.tvSubject, item.getSubject());
            // Tag text is set only when present; an empty tag string hides the view and leaves any
            // old text invisible.
            if (TextUtil.isNotEmpty(item.getTagStr())) {
                helper.setText(R.id.tvTags, item.getTagStr());
                ViewUtil.showView(helper.getView(R.id.tvTags));
            } else {
                ViewUtil.goneView(helper.getView(R.id.tvTags));
            }
            // Empty title or subject collapses its view; a non-empty one is made visible, undoing
            // an earlier collapse on a recycled row.
            helper.getView(R.id.tvTitle).setVisibility(TextUtil.isEmpty(item.getTitle())?View.GONE:View.VISIBLE);
            helper.getView(R.id.tvSubject).setVisibility(TextUtil.isEmpty(item.getSubject())?View.GONE:View.VISIBLE);
        }
    }

}
