/*
 * Binds a SearchAskItem into a question row: title and content (optionally with keyword matches
 * highlighted), a view count, author avatar and name, answer count and publish time. The
 * constructor fixes whether highlighting is on and which keywords to match. Rows are recycled, so
 * the view count and the name styling are set in both their shown and reset states. The publish
 * time string is parsed as seconds, with 0 when parsing fails, and multiplied by 1000 before
 * formatting, so "1000" becomes 1000000 ms.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchAskItem;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class AskResultProvider extends BaseItemProvider<SearchAskItem, BaseViewHolder> {
    private Activity mActivity;

    /**
     * When true, title and content go through QaTextUtil.getMatchSpannable with keyWords and the
     * green text color; otherwise they are set as plain text.
     */
    private boolean isShowKeyWords;
    private String keyWords;

    public AskResultProvider(Activity mActivity, boolean isShowKeyWords, String keyWords) {
        this.mActivity = mActivity;
        this.isShowKeyWords = isShowKeyWords;
        this.keyWords = keyWords;
    }

    @Override
    public int layout() {
        return R.layout.item_photo_ask;
    }

    @Override
    public int viewType() {
        return 17;
    }

    @Override
    public void convert(BaseViewHolder holder, SearchAskItem item, int position) {
        // A null item returns at once, so the recycled row keeps whatever it showed before.
        if (item == null) {
            return;
        }
        if (isShowKeyWords) {
            ((TextView) holder.getView(R.id.tv_article_title)).setText(QaTextUtil.getMatchSpannable(item.getTitle(), keyWords, keyWords, R.color.green_text));
            ((TextView) holder.getView(R.id.tv_article_content)).setText(QaTextUtil.getMatchSpannable(item.getContent(), keyWords, keyWords, R.color.green_text));
        } else {
            ((TextView) holder.getView(R.id.tv_article_title)).setText(item.getTitle());
            ((TextView) holder.getView(R.id.tv_article_content)).setText(item.getContent());
        }
        // The view count label is shown only for a positive count. Zero or a negative count hides
        // it; a count of 250 shows "250" followed by the fixed suffix.
        if (item.getViews() > 0) {
            ((TextView) holder.getView(R.id.tv_bbs_read)).setText(item.getViews() + "人浏览");
            ViewUtil.showView(((TextView) holder.getView(R.id.tv_bbs_read)));
        } else {
            ViewUtil.hideView(((TextView) holder.getView(R.id.tv_bbs_read)));
        }
        ((FrescoImageView) holder.getView(R.id.aiv_user_photo)).setImageURI(item.getAvatar());
        ((TextView) holder.getView(R.id.tv_user_name)).setText(item.getAuthorStr());
        ((TextView) holder.getView(R.id.tv_reply)).setText("" + item.getAnswer_num());
        // The author name becomes a white label on a green rounded background only when the item
        // has a non-null type and is bound at position 1. Every other case restores the
        // translucent black color (#8A000000, alpha 0x8A of 0xFF) and removes the background,
        // which clears styling left on a recycled view.
        if (item.getType() != null) {
            if (position == 1) {
                ((TextView) holder.getView(R.id.tv_user_name)).setTextColor(Color.parseColor("#FFFFFF"));
                ((TextView) holder.getView(R.id.tv_user_name)).setBackgroundResource(R.drawable.shape_round_corner_green);
            } else {
                ((TextView) holder.getView(R.id.tv_user_name)).setTextColor(Color.parseColor("#8A000000"));
                ((TextView) holder.getView(R.id.tv_user_name)).setBackgroundResource(0);
            }
        } else {
            ((TextView) holder.getView(R.id.tv_user_name)).setTextColor(Color.parseColor("#8A000000"));
            ((TextView) holder.getView(R.id.tv_user_name)).setBackgroundResource(0);
        }
        ((TextView) holder.getView(R.id.tv_publish_time)).setText(QaTimeUtil.getCommonTimeFormatText(NumberUtil.parseLong(item.getAdd_timeStr(), 0) * 1000));
    }
}
