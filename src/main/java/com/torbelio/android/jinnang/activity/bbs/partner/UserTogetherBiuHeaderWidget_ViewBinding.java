/*
 * Fills UserTogetherBiuHeaderWidget's package-private view fields from the header's inflated
 * layout and clears them again on unbind. ButterKnife.bind in the widget's onCreateView finds this
 * class by the widget's name and creates it.
 */
package com.torbelio.android.jinnang.activity.bbs.partner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class UserTogetherBiuHeaderWidget_ViewBinding implements Unbinder {
    private UserTogetherBiuHeaderWidget target;

    public UserTogetherBiuHeaderWidget_ViewBinding(UserTogetherBiuHeaderWidget target, View source) {
        this.target = target;

        // Each view is required: findRequiredViewAsType throws if the id is missing or the view
        // has another type, and the quoted field name appears in the error message.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        target.rlOpenPush = Utils.findRequiredViewAsType(source, R.id.rlOpenPush, "field 'rlOpenPush'", RelativeLayout.class);
        target.rlExposure = Utils.findRequiredViewAsType(source, R.id.rlExposure, "field 'rlExposure'", RelativeLayout.class);
        target.ivSuperExposure = Utils.findRequiredViewAsType(source, R.id.ivSuperExposure, "field 'ivSuperExposure'", ImageView.class);
        target.pushBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'pushBtn'", SwitchCompat.class);
        target.tvPushText = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvPushText'", TextView.class);
    }

    @Override
    public void unbind() {
        UserTogetherBiuHeaderWidget target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields lets the unbinder itself drop its reference to the
        // widget.
        this.target = null;

        target.llRoot = null;
        target.rlOpenPush = null;
        target.rlExposure = null;
        target.ivSuperExposure = null;
        target.pushBtn = null;
        target.tvPushText = null;
    }
}
