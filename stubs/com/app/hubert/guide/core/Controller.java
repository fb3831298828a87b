/*
 * Stand-in for NewbieGuide's controller. show() lays a dimmed layer over the fragment's window
 * (its dialog's window for a dialog fragment) holding the first page's layout; each highlighted
 * view gets a clear, tappable spot at its place that runs its options' click listener (or closes
 * the guide when it has none), and a tap elsewhere shows the next page or closes the guide. A
 * guide is shown once per label: the label is remembered in shared preferences ("NewbieGuide")
 * when shown, and show() does nothing for a label already shown. remove() takes the layer away.
 */
package com.app.hubert.guide.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;

import java.util.ArrayList;
import java.util.List;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Fragment mFragment;
    private final String mLabel;
    private final List<GuidePage> mPages;
    private Layer mLayer;
    private int mPageIndex;

    public Controller(Fragment fragment, String label, List<GuidePage> pages) {
        mFragment = fragment;
        mLabel = label;
        mPages = pages;
    }

    public void show() {
        Context context = mFragment.getContext();
        ViewGroup decor = decorView();
        if (context == null || decor == null || mLayer != null || mPages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A plain boolean per label: shown once, with no alwaysShow or show count as the library's
        // builder offers.
        if (mLabel != null && prefs.getBoolean(mLabel, false)) {
            return;
        }
        if (mLabel != null) {
            prefs.edit().putBoolean(mLabel, true).apply();
        }
        mLayer = new Layer(context);
        mLayer.setClickable(true);
        mLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPageIndex + 1 < mPages.size()) {
                    mPageIndex++;
                    showPage();
                } else {
                    remove();
                }
            }
        });
        decor.addView(mLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mPageIndex = 0;
        showPage();
    }

    /**
     * Only detaches the layer; the library's remove() also tells the guide's change listener that
     * it was removed.
     */
    public void remove() {
        if (mLayer != null && mLayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mLayer.getParent()).removeView(mLayer);
        }
        mLayer = null;
    }

    private void showPage() {
        mLayer.removeAllViews();
        mLayer.holes.clear();
        GuidePage page = mPages.get(mPageIndex);
        if (page.getLayoutRes() != 0) {
            LayoutInflater.from(mLayer.getContext()).inflate(page.getLayoutRes(), mLayer, true);
        }
        int[] layerAt = new int[2];
        mLayer.getLocationInWindow(layerAt);
        for (int i = 0; i < page.getHighlights().size(); i++) {
            View target = page.getHighlights().get(i);
            final HighlightOptions options = page.getOptions().get(i);
            if (target == null) {
                continue;
            }
            int[] at = new int[2];
            target.getLocationInWindow(at);
            View spot = new View(mLayer.getContext());
            spot.setBackgroundColor(Color.TRANSPARENT);
            spot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (options != null && options.onClickListener != null) {
                        options.onClickListener.onClick(v);
                    } else {
                        remove();
                    }
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
            params.leftMargin = at[0] - layerAt[0];
            params.topMargin = at[1] - layerAt[1];
            mLayer.addView(spot, params);
            mLayer.holes.add(new RectF(params.leftMargin, params.topMargin, params.leftMargin + target.getWidth(),
                    params.topMargin + target.getHeight()));
        }
        mLayer.invalidate();
    }

    /** The dimmed layer, with clear holes over the highlighted views. */
    private static class Layer extends FrameLayout {

        final List<RectF> holes = new ArrayList<>();
        private final Paint mDim = new Paint();
        private final Path mPath = new Path();

        Layer(Context context) {
            super(context);
            setWillNotDraw(false);
            mDim.setColor(0xB3000000);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // Every hole is a plain rectangle over its view, whereas the library cuts the
            // highlight's own shape (circle, oval, rectangle or rounded rectangle).
            for (RectF hole : holes) {
                mPath.addRect(hole, Path.Direction.CW);
            }
            canvas.drawPath(mPath, mDim);
        }
    }

    private ViewGroup decorView() {
        if (mFragment instanceof DialogFragment) {
            Dialog dialog = ((DialogFragment) mFragment).getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                return (ViewGroup) dialog.getWindow().getDecorView();
            }
        }
        if (mFragment.getActivity() != null) {
            return (ViewGroup) mFragment.getActivity().getWindow().getDecorView();
        }
        return null;
    }
}
