/*
 * Wires a hotel search row holder to its layout: the constructor looks up eight views by id inside
 * the source view and stores each one in the matching holder field, and unbind sets those fields
 * back to null. A holder's fields are usable only between construction and unbind, and unbind may
 * run only once per binding.
 */
package com.torbelio.android.jinnang.adapter.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SearchTravelTipsAdapter$HotelViewHolder_ViewBinding<T extends SearchTravelTipsAdapter.HotelViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchTravelTipsAdapter$HotelViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from the source view or the view found is not
        // of the given class, and the quoted string names the field in that error message.
        target.fivPhoto = Utils.findRequiredViewAsType(source, R.id.fivPhoto, "field 'fivPhoto'", FrescoImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", QaTextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", QaTextView.class);
        target.tvScoreText = Utils.findRequiredViewAsType(source, R.id.tvScoreText, "field 'tvScoreText'", QaTextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is set to null at the end of this method, so a second unbind reaches this
        // check and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fivPhoto = null;
        target.tvTitle = null;
        target.tvStar = null;
        target.tvScore = null;
        target.tvScoreText = null;
        target.tvArea = null;
        target.tvPrice = null;
        target.fivPic = null;

        this.target = null;
    }
}
