/*
 * A collapsing toolbar for a country or city page that reacts to an AppBarLayout's scroll offset.
 * As the bar scrolls up, the name and "been" labels fade, their copy views shrink, and the search
 * field widens. At the fully collapsed and fully expanded ends, the search field, back icon and
 * labels switch to fixed styles. Call `invalidateView` when the destination changes so sizes are
 * reset and re-measured on the next offset change. Clicks are routed through `onViewClick` and
 * then forwarded to the widget's click callback.
 */
package com.torbelio.android.jinnang.activity.dest.country;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExViewWidget;
import com.google.android.material.appbar.AppBarLayout;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.dest.MainDestActivity;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.utils.ResourcesUtil;

public class DestToolBarWidget extends ExViewWidget implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.tvDesName)
    TextView   tvDestName;
    @BindView(R.id.ivBack)
    ImageView  ivBack;
    @BindView(R.id.tvSearch)
    TextView   tvSearch;
    @BindView(R.id.tvBeen)
    TextView   tvBeen;
    @BindView(R.id.tvDesNameCopy)
    TextView   tvDestNameCopy;
    @BindView(R.id.tvBeenCopy)
    TextView   tvBeenCopy;


    /**
     * Scroll distance in pixels at which the toolbar counts as fully collapsed; the vertical
     * offset is divided by it to get the collapse fraction.
     */
    public static final float TOOL_BAR_SCROLL_MAX_LENGTH = DensityUtil.dip2px(60);

    /**
     * Width the search field reaches at fraction 1: the screen width less 16dp.
     */
    private final int MAX_WIDTH = DimenCons.SCREEN_WIDTH - DimenCons.DP_16;


    private String mName;
    private String mId;
    private String mType = "city";

    /**
     * When true, `tvBeen` is gone and is left out of the fade and shrink animation in
     * `onOffsetChanged`.
     */
    private boolean mUserBeenTo;

    /**
     * Last applied fraction, used to skip offset callbacks that would change nothing.
     */
    private float lastFraction;

    /**
     * Widths of the labels, measured lazily once they have been laid out; a value of 0 means "not
     * measured yet".
     */
    private int tvDestNameWidth;
    private int tvBeenWidth;


    public DestToolBarWidget(Activity activity, View view) {
        super(activity, view);
    }

    public void setName(String name) {
        mName = name;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setType(String type) {
        this.mType = type;
    }

    @Override
    protected void onInitView(View rootView, Object... args) {
        ButterKnife.bind(this, rootView);
    }

    /**
     * `tvBeen` has no case of its own, but every click, whichever view it comes from, still
     * reaches `callbackWidgetViewClickListener` after the switch.
     */
    @OnClick({R.id.ivBack, R.id.tvSearch, R.id.tvBeen, R.id.tvDesName})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
                break;
            case R.id.tvSearch:
                // `mType` is "city" unless `setType` was called.
                QyerSearchActivity.startActivityFromCountryOrCity(getActivity(), mName, mId, mType);
                break;
            case R.id.tvDesName:
                MainDestActivity.startActivity4Result(getActivity());
                break;
            default:
        }
        callbackWidgetViewClickListener(view);
    }

    public void setBackBtnVisible(boolean visible) {
        if (visible) {
            ViewUtil.showView(ivBack);
        } else {
            ViewUtil.goneView(ivBack);
        }
    }

    public void setBeenToViewVisible(boolean visible) {
        // The "been" flag is the inverse of visibility, so hiding the label marks the user as
        // having been there and stops `onOffsetChanged` from animating it.
        mUserBeenTo = !visible;
        if (visible) {
            ViewUtil.showView(tvBeen);
            ViewUtil.hideView(tvBeenCopy);
        } else {
            ViewUtil.goneView(tvBeen);
            ViewUtil.goneView(tvBeenCopy);
        }
    }

    /**
     * Restores wrap-content widths, caps the names at 180dp and gives the "been" labels a minimum
     * of 65dp. This undoes the fixed widths set while scrolling, so the new name can be measured
     * again.
     */
    public void invalidateView(String name, boolean userBeenTo) {
        mUserBeenTo = userBeenTo;

        //恢复布局
        tvDestName.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvDestNameCopy.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvDestName.setMaxWidth(DensityUtil.dip2px(180));
        tvDestNameCopy.setMaxWidth(DensityUtil.dip2px(180));

        tvBeen.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvBeenCopy.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvBeen.setMinWidth(DensityUtil.dip2px(65));
        tvBeenCopy.setMinWidth(DensityUtil.dip2px(65));

        //恢复布局
        tvDestName.setText(name);
        tvDestNameCopy.setText(name);
        // Zeroing the cached width makes the next offset change re-read it from the relaid name
        // view.
        tvDestNameWidth = 0;

        setBeenToViewVisible(!userBeenTo);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example: if the maximum length is 180 px, an offset of -90 gives fraction 0.5, and -300
        // is clamped to 1.
        float fraction = Math.abs(verticalOffset * 1.0f) / TOOL_BAR_SCROLL_MAX_LENGTH;
        if (fraction > 1) {
            fraction = 1;
        }
        // Values below 0.1 snap to 0, so a nearly expanded bar reaches the expanded end state
        // below.
        if (fraction < 0.1) {
            fraction = 0.0f;
        }
        if (lastFraction == fraction) {
            return;
        }
        lastFraction = fraction;

        // `getWidth` returns 0 before layout, so the width is retried on each call until a real
        // value is read.
        if (tvDestNameWidth == 0) {
            tvDestNameWidth = tvDestName.getWidth();
        }
        if (tvBeenWidth == 0) {
            tvBeenWidth = tvBeen.getWidth();
        }

        //目的地和去过，透明度y线变化
        int tempTvDestNameWidth = (int) (tvDestNameWidth * (1 - fraction)) + 1;
        int tempTvBeenWidth = (int) (tvBeenWidth * (1 - fraction)) + 1;
        tvDestNameCopy.getLayoutParams().width = tempTvDestNameWidth;
        tvDestName.setAlpha(1 - fraction);
        if (!mUserBeenTo) {
            tvBeenCopy.getLayoutParams().width = tempTvBeenWidth;
            tvBeen.setAlpha(1 - fraction);

        }

        //搜索
        tvSearch.getLayoutParams().width = (int) (MAX_WIDTH * fraction);

        // The widths were changed directly on existing LayoutParams without calling
        // `setLayoutParams`, so a layout pass has to be requested for them to take effect.
        getContentView().requestLayout();

        // The style swaps happen only at the two exact ends, which the clamping above makes
        // reachable; fractions in between change only widths and alpha.
        if (fraction == 1.0f) {
            tvSearch.setBackgroundResource(R.drawable.shape_bg_corner_round_gray_4);
            tvSearch.setTextColor(ResourcesUtil.getColor(R.color.black_trans60));
            tvSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ugc_search, 0, 0, 0);
            tvSearch.setText(R.string.dest_search_hint);

            ivBack.setImageResource(R.drawable.ic_back_black_svg_18);
            ViewUtil.goneView(tvDestName);
            if (!mUserBeenTo) {
                ViewUtil.goneView(tvBeen);
            }
        } else if (fraction == 0.0f) {
            tvSearch.setBackground(null);
            tvSearch.setTextColor(ResourcesUtil.getColor(R.color.white_normal));
            tvSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small, 0, 0, 0);
            tvSearch.setText("");
            ivBack.setImageResource(R.drawable.ic_back_white_svg_18);
            ViewUtil.showView(tvDestName);
            if (!mUserBeenTo) {
                ViewUtil.showView(tvBeen);
            }
        }
    }
}
