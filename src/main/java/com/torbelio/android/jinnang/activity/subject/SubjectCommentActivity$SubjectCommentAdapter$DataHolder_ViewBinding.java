/*
 * Fills each view field of a comment row holder with the view that has the matching id inside the
 * row's view, and sets those fields back to null on unbind. The constructor fills all six fields
 * from the given source view. The stored target is cleared on the first unbind, so a second call
 * throws instead of clearing the holder again.
 */
package com.torbelio.android.jinnang.activity.subject;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SubjectCommentActivity$SubjectCommentAdapter$DataHolder_ViewBinding implements Unbinder {

    private SubjectCommentActivity.SubjectCommentAdapter.DataHolder target;

    /**
     * findRequiredViewAsType throws an exception naming the field if an id is missing from source
     * or the found view has another type, so the row layout must contain all six ids with these
     * view classes.
     */
    public SubjectCommentActivity$SubjectCommentAdapter$DataHolder_ViewBinding(SubjectCommentActivity.SubjectCommentAdapter.DataHolder target, View source) {
        this.target = target;

        target.aivUserHead = Utils.findRequiredViewAsType(source, R.id.aivUserHead, "field 'aivUserHead'", FrescoImageView
                .class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", QaTextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", QaTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", QaTextView.class);
        target.tvUseful = Utils.findRequiredViewAsType(source, R.id.tvUseful, "field 'tvUseful'", QaTextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'", QaTextView.class);
    }

    @Override
    public void unbind() {
        SubjectCommentActivity.SubjectCommentAdapter.DataHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields is what makes a repeated unbind reach
        // the throw above.
        this.target = null;

        target.aivUserHead = null;
        target.tvUserName = null;
        target.tvComment = null;
        target.tvTime = null;
        target.tvUseful = null;
        target.tvReply = null;
    }
}
