/*
 * Callback raised when the like button on a comment changes state.
 */
package com.torbelio.android.jinnang.adapter.post.comment;

import com.like.LikeButton;

public interface OnItemLikeListener {
    void onLikeChanged(LikeButton likeButton, Object item, boolean isLike);
}
