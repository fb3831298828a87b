/*
 * ButterKnife-style binding for HotelPhotoPostActivity: it looks up the photo-count label, both
 * covers, the post row and the avatar, and stores them in the activity's fields. The post row and
 * the photo area each get a debouncing click listener that passes the clicked view to
 * onClick(View), so the activity can branch on its id. unbind clears the fields and detaches both
 * listeners, and can run only once.
 */
package com.torbelio.android.hotel.activity.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;

public class HotelPhotoPostActivity_ViewBinding implements Unbinder {
    private HotelPhotoPostActivity target;

    public HotelPhotoPostActivity_ViewBinding(HotelPhotoPostActivity target) {
        // Without an explicit root, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HotelPhotoPostActivity_ViewBinding(final HotelPhotoPostActivity target, View source) {
        this.target = target;

        target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tvSeeMore, "field 'tvSeeMore'", TextView.class);
        target.sdvCover1 = Utils.findRequiredViewAsType(source, R.id.sdvCover1, "field 'sdvCover1'", FrescoImage.class);
        target.sdvCover2 = Utils.findRequiredViewAsType(source, R.id.sdvCover2, "field 'sdvCover2'", FrescoImage.class);
        View view;
        view = Utils.findRequiredView(source, R.id.llPostSendDiv, "field 'llPostSendDiv' and method 'onClick'");
        target.llPostSendDiv = Utils.castView(view, R.id.llPostSendDiv, "field 'llPostSendDiv'", LinearLayout.class);
        // Kept so unbind can detach the listener after the field is nulled.
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ficAvatar = Utils.findRequiredViewAsType(source, R.id.ficAvatar, "field 'ficAvatar'", FrescoImage.class);
        // The photo area is bound only for clicks and has no field on the activity, so view3 is
        // the only reference used to detach it.
        view = Utils.findRequiredView(source, R.id.llPhotoDiv, "method 'onClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HotelPhotoPostActivity target = this.target;
        // A null target means unbind already ran; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSeeMore = null;
        target.sdvCover1 = null;
        target.sdvCover2 = null;
        target.llPostSendDiv = null;
        target.ficAvatar = null;

        // Removing both listeners drops their references to the activity.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }

    private View view2;
    private View view3;
}
