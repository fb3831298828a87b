/*
 * Connects a TogetherUserConverter's annotated view fields to views found under a source view, and
 * clears them again. The constructor looks up each field by its id and requires the view to exist
 * with the declared type. unbind nulls the same fields and may be called only once per instance.
 */
package com.torbelio.android.jinnang.adapter.post.detail.converter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class TogetherUserConverter_ViewBinding implements Unbinder {

    /**
     * Holds the converter until unbind; null afterwards marks the bindings as cleared.
     */
    private TogetherUserConverter target;

    public TogetherUserConverter_ViewBinding(TogetherUserConverter target, View source) {

        this.target = target;

        // ButterKnife's findRequiredViewAsType fails with an error naming the quoted field when
        // the id is absent or the view has another type.
        target.ivAuthor = Utils.findRequiredViewAsType(source, R.id.ivAuthor, "field 'ivAuthor'", FrescoImageView.class);
        target.ivAvatarPendant = Utils.findRequiredViewAsType(source, R.id.ivAvatarPendant, "field 'ivAvatarPendant'", FrescoImageView.class);
        target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
        target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tvOnlineStatus, "field 'tvOnlineStatus'", TextView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", FrescoImageView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
        target.llGenderAndAge = Utils.findRequiredViewAsType(source, R.id.llGenderAndAge, "field 'llGenderAndAge'", LinearLayout.class);
        target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tvConstellation, "field 'tvConstellation'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.userDiv = Utils.findRequiredViewAsType(source, R.id.userDiv, "field 'userDiv'", ConstraintLayout.class);
        target.ivDate = Utils.findRequiredViewAsType(source, R.id.ivDate, "field 'ivDate'", FrescoImageView.class);
        target.labelDate = Utils.findRequiredViewAsType(source, R.id.labelDate, "field 'labelDate'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.dateDiv = Utils.findRequiredViewAsType(source, R.id.dateDiv, "field 'dateDiv'", ConstraintLayout.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", FrescoImageView.class);
        target.labelLocation = Utils.findRequiredViewAsType(source, R.id.labelLocation, "field 'labelLocation'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.locationDiv = Utils.findRequiredViewAsType(source, R.id.locationDiv, "field 'locationDiv'", ConstraintLayout.class);
        target.tvInterestNumber = Utils.findRequiredViewAsType(source, R.id.tvInterestNumber, "field 'tvInterestNumber'", TextView.class);
        target.tvInterestAction = Utils.findRequiredViewAsType(source, R.id.tvInterestAction, "field 'tvInterestAction'", TextView.class);
        target.interestDiv = Utils.findRequiredViewAsType(source, R.id.interestDiv, "field 'interestDiv'", ConstraintLayout.class);
        // The id is ivInteresting while the field is mIvInteresting; the quoted text names the
        // field for error messages.
        target.mIvInteresting = Utils.findRequiredViewAsType(source, R.id.ivInteresting, "field 'mIvInteresting'", FrescoImageView.class);
        // The anchor is stored as a plain View, so it is found without a type cast.
        target.mViewAnchor = Utils.findRequiredView(source, R.id.viewAnchor, "field 'mViewAnchor'");
    }

    @Override
    public void unbind() {
        TogetherUserConverter target = this.target;
        // A second unbind throws instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above catches every later call.
        this.target = null;

        // Nulling each field drops the converter's references to the header views.
        target.ivAuthor = null;
        target.ivAvatarPendant = null;
        target.tvAuthorName = null;
        target.tvOnlineStatus = null;
        target.ivGender = null;
        target.tvAge = null;
        target.llGenderAndAge = null;
        target.tvConstellation = null;
        target.ivArrow = null;
        target.userDiv = null;
        target.ivDate = null;
        target.labelDate = null;
        target.tvDate = null;
        target.dateDiv = null;
        target.ivLocation = null;
        target.labelLocation = null;
        target.tvLocation = null;
        target.locationDiv = null;
        target.tvInterestNumber = null;
        target.tvInterestAction = null;
        target.interestDiv = null;
        target.mIvInteresting = null;
        target.mViewAnchor = null;

    }
}
