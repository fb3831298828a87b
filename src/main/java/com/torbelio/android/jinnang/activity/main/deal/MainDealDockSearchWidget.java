/*
 * Search bar that docks above a collapsing AppBarLayout. The Scroll listener turns the app bar's
 * offset into a scrolled distance and picks a state from two thresholds. It passes that state to
 * changeDocker, which shows the search bar on white or hides it on a transparent background. The
 * widget starts in the shown state. Taps on the search bar go out through
 * callbackWidgetViewClickListener.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ScreenUtil;
import com.rentalor.util.ViewUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.GradientDrawableUtil;
import com.torbelio.android.lib.view.tablayout.TabLayout;

public class MainDealDockSearchWidget extends ExLayoutWidget {

    /**
     * Example: on a 1080px-wide screen this is 1080 / 1.875 = 576 plus DimenCons.DP_10. The field
     * is static and not final, so every instance shares it and any code can change it.
     */
    public static int  MAX_HEIGHT        = (int) (ScreenUtil.getScreenWidth() / 1.875f + DimenCons.DP_10);

    /**
     * 67dp converted to pixels once, when the class loads.
     */
    private static final int SEARCH_BAR_HEIGHT   = DensityUtil.dip2px(67);
    @BindView(R.id.tvSearchBar)
    TextView  tvSearchBar;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tabLayoutDock)
    TabLayout tabLayoutDock;

    MainDealDockSearchWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        View view = ViewUtil.inflateLayout(activity, R.layout.view_main_deal_dock_search_bar);
        ButterKnife.bind(this, view);
        tvSearchBar.setBackground(GradientDrawableUtil.create().setRadius(80).setSolidColor(Color.BLACK, 0.06f).build());
        container.setBackgroundColor(GradientDrawableUtil.alpha(Color.WHITE, 1f));
        // Starts in the shown state, so the bar is visible with a white background before any
        // scroll event arrives.
        changeDocker(true, true);
        return view;
    }

    @OnClick({R.id.tvSearchBar})
    public void onClick(View view) {
        callbackWidgetViewClickListener(view);
    }

    class Scroll implements AppBarLayout.OnOffsetChangedListener {
        float currentPos = 0f;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // AppBarLayout offsets are zero or negative as it collapses, so the absolute value is
            // the distance scrolled.
            currentPos = Math.abs(verticalOffset);
            // While the widget's view is gone, the distance is still recorded but the bar is left
            // untouched.
            if (ViewUtil.isGone(getContentView())) {
                return;
            }

            // Example with MAX_HEIGHT 600, an app bar 1000px tall and SEARCH_BAR_HEIGHT 200: an
            // offset of -300 hides the bar; -850 reaches the 800 threshold and shows it; -700
            // falls between the thresholds and also shows it. If the app bar minus the search bar
            // height is less than MAX_HEIGHT, the middle case can never occur.
            if (currentPos < MAX_HEIGHT) {
                changeDocker(false, false);

            } else if (currentPos >= appBarLayout.getHeight() - SEARCH_BAR_HEIGHT) {
                changeDocker(true, true);

            } else {
                changeDocker(true, false);
            }
        }
    }

    /**
     * Only the first argument changes anything here. It switches search bar visibility and the
     * container background together.
     */
    private void changeDocker(boolean showSearchBar, boolean showDock) {

        if (showSearchBar) {
            ViewUtil.showView(tvSearchBar);
            container.setBackgroundColor(Color.WHITE);

        } else {
            ViewUtil.goneView(tvSearchBar);
            container.setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
