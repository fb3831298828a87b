/*
 * ButterKnife binding for BiuTogetherConditionDialog: it assigns the dialog's title and list
 * fields from a root view and routes taps on the container to the dialog's onClick through a
 * debouncing listener. unbind nulls those fields, detaches the click listener and may run only
 * once.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class BiuTogetherConditionDialog_ViewBinding implements Unbinder {
    private BiuTogetherConditionDialog target;

    private View containerView;

    @UiThread
    public BiuTogetherConditionDialog_ViewBinding(BiuTogetherConditionDialog target) {
        // Uses the dialog's decor view as root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BiuTogetherConditionDialog_ViewBinding(final BiuTogetherConditionDialog target, View source) {
        this.target = target;

        // Throws if the view is missing or of the wrong type; the text names the field in that
        // error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.conditionRecyclerView = Utils.findRequiredViewAsType(source, R.id.conditionRecyclerView, "field 'conditionRecyclerView'", RecyclerView.class);

        containerView = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
        // Taps in quick succession are debounced, so onClick is not run twice for one double tap.
        containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BiuTogetherConditionDialog target = this.target;
        // A second unbind fails here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.conditionRecyclerView = null;

        containerView.setOnClickListener(null);
        containerView = null;
    }
}
