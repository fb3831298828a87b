/*
 * Binds comment rows for user posts in two modes: top-level comments with up to two reply previews
 * and a reply total, or a reply list where the first row is the parent comment. The like button
 * updates the item's like flag and count in place, redraws the count through setLikeCount and then
 * tells the optional listener. Row spacing and background depend on the item's index in the data
 * list, and host ids set by the caller are used to format reply text. Clicks and long clicks on
 * several child views go to the adapter's child click handlers.
 */
package com.torbelio.android.jinnang.adapter.post.comment;

import android.graphics.Color;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.CommentInfo;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UgcCommentListAdapter extends BaseRvAdapter<CommentInfo, BaseViewHolder> {

    /**
     * true--一级评论 false-- 回复
     */
    private boolean         isLevel0;


    /**
     * Set only in reply mode; in top-level mode it stays 0, and the background branch that reads
     * it never runs there.
     */
    private int     subCommentBgColor;
    private int     normalBgColor;

    /**
     * Both host ids are passed to the reply text formatter in reply mode and are null until their
     * setters are called.
     */
    private String  mHostId;
    private String  mHostCommentId;

    public void setHostId(String hostId) {
        mHostId = hostId;
    }

    public void setHostCommentId(String hostCommentId) {
        mHostCommentId = hostCommentId;
    }

    //点赞监听
    private OnItemLikeListener onItemLikeListener;

    public void setOnItemLikeListener(OnItemLikeListener onItemLikeListener) {
        this.onItemLikeListener = onItemLikeListener;
    }

    /**
     * Both modes inflate the same row layout and differ only in what convert shows.
     */
    public UgcCommentListAdapter(boolean isLevel0) {
        super(R.layout.item_ugc_comment_level0);
        this.isLevel0 = isLevel0;
        if (!isLevel0) {
            subCommentBgColor = Color.parseColor("#fff4f4f4");
        }
        normalBgColor = QaApplication.getContext().getResources().getColor(R.color.white);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfo item) {
        if (item == null) {
            // A null entry hides the whole row rather than showing stale content.
            ViewUtil.goneView(helper.itemView);
            return;
        }

        FrescoImageView ivAuthor = (FrescoImageView) helper.getView(R.id.ivAuthor);
        ivAuthor.setImageURI(item.getAvatar());
        helper.setText(R.id.tvAuthorName, item.getUsername());
        helper.setText(R.id.tvPublishTime, item.getDate());

        // For setGone the second argument true shows the view, so the remark and its dot separator
        // are always shown or hidden together.
        if (TextUtil.isNotEmpty(item.getRemark())) {
            helper.setText(R.id.tvRemark, item.getRemark());
            helper.setGone(R.id.tvRemark, true);
            helper.setGone(R.id.tvDot, true);
        } else {
            helper.setGone(R.id.tvRemark, false);
            helper.setGone(R.id.tvDot, false);
        }

        helper.setText(R.id.tvCommentContent, item.getContent());


        LikeButton ivLike = helper.getView(R.id.ivLike);
        ivLike.setEnabled(true);
        ivLike.setLiked("1".equals(item.getIs_like()));

        // A new listener is set on every bind, so it always holds the item and holder currently
        // bound to this row.
        ivLike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton, boolean isShow) {
                likeButton.setLiked(true);
                likeButton.showGoodView();
                // The item's own like flag and count are changed before the listener is told, so a
                // rebind of this row shows the new state.
                item.setIs_like("1");
                setLikeCount(helper, item, 1);
                if (UgcCommentListAdapter.this.onItemLikeListener != null) {
                    UgcCommentListAdapter.this.onItemLikeListener.onLikeChanged(likeButton, item, true);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                likeButton.setLiked(false);
                item.setIs_like("0");
                // A delta of -1 lowers the stored count; for example "1" becomes 0, which hides
                // the count view.
                setLikeCount(helper, item, -1);
                if (UgcCommentListAdapter.this.onItemLikeListener != null) {
                    UgcCommentListAdapter.this.onItemLikeListener.onLikeChanged(likeButton, item, false);
                }
            }
        });

        ivLike.setLiked("1".equals(item.getIs_like()));
        // A delta of 0 only redraws the current count and its colour.
        setLikeCount(helper, item, 0);

        // The divider under the comment appears only for top-level comments that have replies.
        helper.setGone(R.id.commentDiv, isLevel0 && item.isHasSubComment());

        // The row's index is found by searching the data list for the item, and only the first
        // item shows the top space.
        if (getData().indexOf(item) == 0) {
            helper.setGone(R.id.viewTopSpace, true);
        } else {
            helper.setGone(R.id.viewTopSpace, false);
        }

        // In top-level mode the bottom space is hidden on the last row and shown on every other
        // row; in reply mode it is always shown.
        if (isLevel0 && getData().indexOf(item) == getRealItemCount() - 1) {
            helper.setGone(R.id.viewBottomSpace, false);
        } else {
            helper.setGone(R.id.viewBottomSpace, true);
        }

        if (isLevel0) {
            // Top-level comments without replies skip this block, so reply preview views keep
            // whatever state the recycled row had.
            if (item.isHasSubComment()) {
                //一条回复
                CommentInfo subComment1 = item.getSubComment1();
                if (subComment1 != null) {
                    // Each preview is built from the reply with size argument 13 and shown only
                    // when that reply exists.
                    helper.setText(R.id.tvComment1, QaTextSpanUtil.getUgcCommentTitle(subComment1, 13));
                    helper.setGone(R.id.tvComment1, true);
                } else {
                    helper.setGone(R.id.tvComment1, false);
                }
                //二条回复
                CommentInfo subComment2 = item.getSubComment2();
                if (subComment2 != null) {
                    helper.setText(R.id.tvComment2, QaTextSpanUtil.getUgcCommentTitle(subComment2, 13));
                    helper.setGone(R.id.tvComment2, true);
                } else {
                    helper.setGone(R.id.tvComment2, false);
                }
                //回复总数
                boolean isNeedShowTotalText = item.isNeedShowTotalText();
                if (isNeedShowTotalText) {
                    // Builds text such as 共12条回复 (12 replies in total) from the reply list total.
                    helper.setText(R.id.tvCommentCounts, "共" + item.getReply_list().getTotal() + "条回复");
                    helper.setGone(R.id.tvCommentCounts, true);
                } else {
                    helper.setGone(R.id.tvCommentCounts, false);
                }
            }
        } else {
            // In reply mode the first row is the parent comment on the normal background, and
            // every later row uses the grey reply background.
            if (getData().indexOf(item) == 0) {
                helper.itemView.setBackgroundColor(normalBgColor);
            } else {
                if (getData().indexOf(item) == 1) {
                    // The second row shows the top space again, since the earlier index check hid
                    // it for every row but the first.
                    helper.setGone(R.id.viewTopSpace, true);
                }
                helper.itemView.setBackgroundColor(subCommentBgColor);
            }
            //更新子评论内容
            helper.setText(R.id.tvCommentContent, QaTextSpanUtil.getUgcSubCommentContent(item, mHostId, mHostCommentId,
                    14));
        }

        // These ids are routed to the adapter's child click handlers, so the caller tells avatar,
        // name, content, like and row taps apart by view id.
        helper.addOnClickListener(R.id.ivAuthor);
        helper.addOnClickListener(R.id.tvAuthorName);
        helper.addOnClickListener(R.id.tvCommentContent);
        helper.addOnClickListener(R.id.ivLike);
        helper.addOnClickListener(R.id.commentDiv);
        helper.addOnClickListener(R.id.llCommentInfo);
        helper.addOnLongClickListener(R.id.tvCommentContent);
        helper.addOnLongClickListener(R.id.llCommentInfo);
    }


    /**
     * The third argument is a delta added to the stored count, not a position: 1 after a like, -1
     * after an unlike, 0 for a plain redraw.
     */
    private void setLikeCount(final BaseViewHolder helper, CommentInfo item, int position) {
        if (TextUtil.isNumeric(item.getLike_count())) {
            // For example a stored "999" with delta 1 gives 1000, which is shown as 1k.
            int likeCount = Integer.valueOf(item.getLike_count()) + position;
            // A total of zero or below hides the count view instead of showing 0.
            if (likeCount <= 0) {
                helper.setVisible(R.id.tvLikeCount, false);
            } else {
                if (likeCount >= 1000) {
                    helper.setText(R.id.tvLikeCount, QaTextSpanUtil.getUserFontNum(QaApplication.getContext(), "1k",
                            12));
                    helper.setVisible(R.id.tvLikeCount, true);
                } else {
                    helper.setText(R.id.tvLikeCount, QaTextSpanUtil.getUserFontNum(QaApplication.getContext(),
                            String.valueOf(likeCount), 12));
                    helper.setVisible(R.id.tvLikeCount, true);
                }
            }
            // The new total is written back to the item, so the next call starts from it and does
            // not add the delta again.
            item.setLike_count(String.valueOf(likeCount));
        } else if (TextUtil.isNotEmpty(item.getLike_count())) {
            helper.setText(R.id.tvLikeCount, QaTextSpanUtil.getUserFontNum(QaApplication.getContext(), item
                    .getLike_count(), 12));
            helper.setVisible(R.id.tvLikeCount, true);
        } else {
            helper.setVisible(R.id.tvLikeCount, false);
        }
        // The colour follows the like flag on every call, so it switches at once when the user
        // likes or unlikes.
        if ("1".equals(item.getIs_like())) {
            helper.setTextColor(R.id.tvLikeCount, QaApplication.getContext().getResources().getColor(R.color
                    .ql_deal_price_red));
        } else {
            helper.setTextColor(R.id.tvLikeCount, QaApplication.getContext().getResources().getColor(R.color
                    .black_trans90));
        }
    }
}
