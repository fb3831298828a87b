/*
 * Connects a MainDealModuleBottomSeeMoreHolder to its layout. It assigns the text view and the
 * container into the holder and routes clicks on the container to onSeeMoreClick. The container is
 * also kept in view2131691196, so unbind can remove that listener before clearing the holder's
 * fields.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class MainDealModuleBottomSeeMoreHolder_ViewBinding<T extends MainDealModuleBottomSeeMoreHolder>
        implements Unbinder {
    protected T target;

    private View view2131691196;

    @UiThread
    public MainDealModuleBottomSeeMoreHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvSeeMore = Utils.findRequiredViewAsType(source, R.id.tvSeeMore, "field 'mTvSeeMore'", QaTextView.class);
        View view;
        // A single lookup serves both the field and the click method, and the text names both in
        // the error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.llSeeMore, "field 'mLlSeeMore' and method 'onSeeMoreClick'");
        target.mLlSeeMore = Utils.castView(view, R.id.llSeeMore, "field 'mLlSeeMore'", LinearLayout.class);
        view2131691196 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap starts the target page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSeeMoreClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvSeeMore = null;
        target.mLlSeeMore = null;

        // Removing the listener drops its reference to the holder, which it captured as target.
        view2131691196.setOnClickListener(null);
        view2131691196 = null;

        this.target = null;
    }
}
