/*
 * Finds the pager and position label of a PostPhotoBrowserActivity by id and assigns them to its
 * fields, and attaches click listeners that call onCloseBtnClick and onDeleteBtnClick. The two
 * clicked views are kept in fields so that unbind can detach their listeners. unbind also nulls
 * the activity's fields and may run only once.
 */
package com.torbelio.android.jinnang.activity.post;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.PhotoViewPager;
import com.torbelio.android.jinnang.R;

public class PostPhotoBrowserActivity_ViewBinding implements Unbinder {
    private PostPhotoBrowserActivity target;

    /**
     * Held only so unbind can remove the close button's listener.
     */
    private View view2131297246;

    /**
     * Held only so unbind can remove the delete button's listener.
     */
    private View view2131299095;

    public PostPhotoBrowserActivity_ViewBinding(PostPhotoBrowserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostPhotoBrowserActivity_ViewBinding(final PostPhotoBrowserActivity target, View source) {
        this.target = target;

        View view;
        target.photoPager = Utils.findRequiredViewAsType(source, R.id.photoPager, "field 'photoPager'", PhotoViewPager.class);
        target.tvShowPoistion = Utils.findRequiredViewAsType(source, R.id.tvShowPoistion, "field 'tvShowPoistion'", TextView.class);
        // findRequiredView throws, naming the method, if the id is absent; the view found is not
        // stored on the activity itself.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onCloseBtnClick'");
        view2131297246 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onDeleteBtnClick'");
        view2131299095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        PostPhotoBrowserActivity target = this.target;
        // Nulling target first makes a repeated unbind throw here before it reaches cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoPager = null;
        target.tvShowPoistion = null;

        // Removing the listeners drops the anonymous classes, which hold references to the
        // activity.
        view2131297246.setOnClickListener(null);
        view2131297246 = null;
        view2131299095.setOnClickListener(null);
        view2131299095 = null;
    }
}
