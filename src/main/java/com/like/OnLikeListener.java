/*
 * Callback a LikeButton reports to when it becomes liked or unliked.
 */
package com.like;

public interface OnLikeListener {

    /**
     * @param isFromUser true when a click liked it
     */
    void liked(LikeButton likeButton, boolean isFromUser);

    void unLiked(LikeButton likeButton);
}
