/*
 * Connects each view field of CityPostGroupItemWidget to its view in the inflated layout, and
 * later clears them again. The constructor looks up every id through Utils.findRequiredViewAsType,
 * which throws with the field name in its message when a required view cannot be bound. unbind
 * sets all 27 fields back to null and drops its reference to the widget.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * This is the Unbinder that ButterKnife.bind returns for the widget, and it holds the widget only
 * between binding and unbind.
 */
public class CityPostGroupItemWidget_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks that the bindings are already cleared.
     */
    private CityPostGroupItemWidget target;

    public CityPostGroupItemWidget_ViewBinding(CityPostGroupItemWidget target, View source) {
        this.target = target;

        // The string argument is used only to name the field in the error thrown when a lookup
        // fails.
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
        target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", RelativeLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'",
                LinearLayout.class);
        target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", RelativeLayout.class);
        target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layout5'", RelativeLayout.class);
        target.layout6 = Utils.findRequiredViewAsType(source, R.id.layout6, "field 'layout6'", RelativeLayout.class);
        target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'layoutRight'",
                LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'",
                LinearLayout.class);
        target.sdvCover1 = Utils.findRequiredViewAsType(source, R.id.sdvCover1, "field 'sdvCover1'",
                FrescoImageView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", QaTextView.class);
        target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.tvInfo1, "field 'tvInfo1'", QaTextView.class);
        target.sdvCover2 = Utils.findRequiredViewAsType(source, R.id.sdvCover2, "field 'sdvCover2'",
                FrescoImageView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", QaTextView.class);
        target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tvInfo2, "field 'tvInfo2'", QaTextView.class);
        target.sdvCover3 = Utils.findRequiredViewAsType(source, R.id.sdvCover3, "field 'sdvCover3'",
                FrescoImageView.class);
        target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tvTitle3, "field 'tvTitle3'", QaTextView.class);
        target.tvInfo3 = Utils.findRequiredViewAsType(source, R.id.tvInfo3, "field 'tvInfo3'", QaTextView.class);
        target.sdvCover4 = Utils.findRequiredViewAsType(source, R.id.sdvCover4, "field 'sdvCover4'",
                FrescoImageView.class);
        target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tvTitle4, "field 'tvTitle4'", QaTextView.class);
        target.tvInfo4 = Utils.findRequiredViewAsType(source, R.id.tvInfo4, "field 'tvInfo4'", QaTextView.class);
        target.sdvCover5 = Utils.findRequiredViewAsType(source, R.id.sdvCover5, "field 'sdvCover5'",
                FrescoImageView.class);
        target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tvTitle5, "field 'tvTitle5'", QaTextView.class);
        target.tvInfo5 = Utils.findRequiredViewAsType(source, R.id.tvInfo5, "field 'tvInfo5'", QaTextView.class);
        target.sdvCover6 = Utils.findRequiredViewAsType(source, R.id.sdvCover6, "field 'sdvCover6'",
                FrescoImageView.class);
        target.tvTitle6 = Utils.findRequiredViewAsType(source, R.id.tvTitle6, "field 'tvTitle6'", QaTextView.class);
        target.tvInfo6 = Utils.findRequiredViewAsType(source, R.id.tvInfo6, "field 'tvInfo6'", QaTextView.class);
    }

    /**
     * A second call throws IllegalStateException, because target was already cleared by the first.
     */
    @Override
    public void unbind() {
        CityPostGroupItemWidget target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, and the local copy is used for the null
        // assignments below.
        this.target = null;

        // After this the widget's view fields are all null, so invalidate can no longer be called
        // on that widget.
        target.layout1 = null;
        target.layout2 = null;
        target.layout3 = null;
        target.layoutBottom = null;
        target.layout4 = null;
        target.layout5 = null;
        target.layout6 = null;
        target.layoutRight = null;
        target.rootLayout = null;
        target.sdvCover1 = null;
        target.tvTitle1 = null;
        target.tvInfo1 = null;
        target.sdvCover2 = null;
        target.tvTitle2 = null;
        target.tvInfo2 = null;
        target.sdvCover3 = null;
        target.tvTitle3 = null;
        target.tvInfo3 = null;
        target.sdvCover4 = null;
        target.tvTitle4 = null;
        target.tvInfo4 = null;
        target.sdvCover5 = null;
        target.tvTitle5 = null;
        target.tvInfo5 = null;
        target.sdvCover6 = null;
        target.tvTitle6 = null;
        target.tvInfo6 = null;
    }
}
