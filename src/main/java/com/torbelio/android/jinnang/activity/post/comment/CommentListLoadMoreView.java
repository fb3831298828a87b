/*
 * Supplies BaseLoadMoreView with the comment footer layout and the ids of its loading, failed and
 * end views; all three ids name children of the one layout returned here.
 */
package com.torbelio.android.jinnang.activity.post.comment;

import com.ixletro.ui.extension.adapter.BaseLoadMoreView;
import com.torbelio.android.jinnang.R;

/**
 * The load-more footer of the comment lists: loading, failed (tap to retry) or "no more
 * comments".
 */
public class CommentListLoadMoreView extends BaseLoadMoreView {

    /**
     * If this layout changes, the three ids returned below must still exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_comment_list_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.llCommentLoading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tvCommentLoadFail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tvCommentLoadEnd;
    }
}
