/*
 * Looks up seven views of a PostNoteActivity by resource id and assigns them to the activity's
 * fields, and unbind sets those fields back to null. The one-argument constructor searches the
 * activity window's decor view, while the two-argument one searches any root view it is given.
 * unbind may run only once, because a second call throws.
 */
package com.torbelio.android.jinnang.activity.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.PostNoteKeyboard;
import com.torbelio.richtext.RichEditTextPro;

public class PostNoteActivity_ViewBinding implements Unbinder {
    private PostNoteActivity target;

    public PostNoteActivity_ViewBinding(PostNoteActivity target) {
        // The decor view is the window's root, so every view of the activity's content layout can
        // be found below it.
        this(target, target.getWindow().getDecorView());
    }

    public PostNoteActivity_ViewBinding(PostNoteActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type, so the layout must contain all seven ids with matching view classes.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        target.mTvSaveToDraft = Utils.findRequiredViewAsType(source, R.id.tvSaveDraft, "field 'mTvSaveToDraft'", TextView.class);
        target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tvPublish, "field 'mTvPublish'", TextView.class);
        target.mRvPics = Utils.findRequiredViewAsType(source, R.id.rvPics, "field 'mRvPics'", RecyclerView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", RichEditTextPro.class);
        target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'mKeyboard'", PostNoteKeyboard.class);
        target.mRvPlaceTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'mRvPlaceTags'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PostNoteActivity target = this.target;
        // target is cleared before the fields, which lets a repeated unbind fail here instead of
        // touching an activity it already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvSaveToDraft = null;
        target.mTvPublish = null;
        target.mRvPics = null;
        target.mEditText = null;
        target.mKeyboard = null;
        target.mRvPlaceTags = null;
    }
}
