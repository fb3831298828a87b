/*
 * Fills UgcAdViewHolder's four view fields by id from the source view and nulls them on unbind,
 * which may run only once.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UgcAdViewHolder_ViewBinding implements Unbinder {
    private UgcAdViewHolder target;

    public UgcAdViewHolder_ViewBinding(UgcAdViewHolder target, View source) {
        this.target = target;

        target.mIvAds = Utils.findRequiredViewAsType(source, R.id.ivAds, "field 'mIvAds'", FrescoImageView.class);
        // viewBottomSpace and rlAds are looked up as plain Views, so any view type works for those
        // ids. ivAds must be a FrescoImageView and ivAdsTag an ImageView.
        target.viewBottomSpace = Utils.findRequiredView(source, R.id.viewBottomSpace, "field 'viewBottomSpace'");
        target.mIvAdsTag = Utils.findRequiredViewAsType(source, R.id.ivAdsTag, "field 'mIvAdsTag'", ImageView.class);
        target.rlAds = Utils.findRequiredView(source, R.id.rlAds, "field 'rlAds'");
    }

    @Override
    public void unbind() {
        UgcAdViewHolder target = this.target;
        // target is cleared next, so a second unbind fails here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAds = null;
        target.viewBottomSpace = null;
        target.mIvAdsTag = null;
        target.rlAds = null;
    }
}
