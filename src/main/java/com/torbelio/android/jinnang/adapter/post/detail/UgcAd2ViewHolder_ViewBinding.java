/*
 * Fills UgcAd2ViewHolder's four view fields by id from the source view and clears them on unbind.
 * ButterKnife.bind creates this object. unbind may run only once: a second call throws
 * IllegalStateException.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UgcAd2ViewHolder_ViewBinding implements Unbinder {
    private UgcAd2ViewHolder target;

    public UgcAd2ViewHolder_ViewBinding(UgcAd2ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so a layout lacking one of these views fails at construction.
        target.ivAuthor = Utils.findRequiredViewAsType(source, R.id.ivAuthor, "field 'ivAuthor'", FrescoImageView.class);
        target.ivAds = Utils.findRequiredViewAsType(source, R.id.ivAds, "field 'ivAds'", FrescoImageView.class);
        target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
        target.tvCon = Utils.findRequiredViewAsType(source, R.id.tvCon, "field 'tvCon'", TextView.class);
    }

    @Override
    public void unbind() {
        UgcAd2ViewHolder target = this.target;
        // target is nulled right after this check, so a repeated call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAuthor = null;
        target.ivAds = null;
        target.tvAuthorName = null;
        target.tvCon = null;
    }
}
