/*
 * Adds the saved comment to what BaseResponse holds; serializing it needs Comment to be
 * Serializable too.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.entity.Comment;
import java.io.Serializable;

/**
 * The answer of a new comment: the comment as saved.
 */
public class AddCommentResponse extends BaseResponse implements Serializable {

	private Comment comment;

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}
}
