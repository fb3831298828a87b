/*
 * Builds its views in code in onCreateView and keeps the tip, the bar's text and the post button
 * for later calls to fill. setContent must run before the tip or the text show anything, and
 * setPostBiuListenerWithParams before the button does anything. openFullScreenMode and
 * closedFullScreenMode slide the whole content view by translation and record the state in
 * mIsBottomHide, which the page reads along with mIsAnim.
 */
package com.torbelio.android.jinnang.activity.dest.poi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.editmedia.base.BiuRouterUtil;

/**
 * The bottom bar of a destination or POI page that invites the user to post ("biu") about the
 * place: it says whether the user has posted about it, and its button opens the post editor
 * tagged with the place. Above it, a tip invites a first post; tapping anywhere hides the tip.
 * The page hides the bar while the user scrolls down (full screen) and shows it again on the way
 * back; mIsAnim is true while the bar moves.
 */
public class BeenToShareWidget extends ExLayoutWidget {

    /**
     * Milliseconds for each slide of the bar.
     */
    private static final long ANIM_DURATION = 200;

    /**
     * Public so the page can check it before starting another slide; moveTo sets it to false when
     * a slide ends.
     */
    public boolean mIsAnim;
    /**
     * True after openFullScreenMode, false after closedFullScreenMode.
     */
    public boolean mIsBottomHide;

    private LinearLayout mLlShareBiuTip;
    private LinearLayout mLlBar;
    private TextView     mTvContent;
    private TextView     mTvPost;

    public BeenToShareWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // 12 dp; half of it is the vertical padding of the tip and of the post button.
        int padding = DensityUtil.dip2px(12);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mLlShareBiuTip = new LinearLayout(activity);
        mLlShareBiuTip.setPadding(padding, padding / 2, padding, padding / 2);
        mLlShareBiuTip.setBackgroundColor(activity.getResources().getColor(R.color.black_trans60));
        TextView tvTip = new TextView(activity);
        tvTip.setText("去过这里？分享你的见闻");
        tvTip.setTextColor(activity.getResources().getColor(R.color.white));
        mLlShareBiuTip.addView(tvTip);
        // The tip starts gone; setContent shows it only for a place the user has not posted about.
        ViewUtil.goneView(mLlShareBiuTip);
        root.addView(mLlShareBiuTip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mLlBar = new LinearLayout(activity);
        mLlBar.setOrientation(LinearLayout.HORIZONTAL);
        mLlBar.setGravity(Gravity.CENTER_VERTICAL);
        mLlBar.setPadding(padding, padding, padding, padding);
        mLlBar.setBackgroundColor(activity.getResources().getColor(R.color.white));
        mTvContent = new TextView(activity);
        mTvContent.setTextColor(activity.getResources().getColor(R.color.black_trans90));
        // Zero width with weight 1 lets the text take all the space left of the post button,
        // keeping the button at the right end.
        mLlBar.addView(mTvContent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTvPost = new TextView(activity);
        mTvPost.setText("Biu一下");
        mTvPost.setTextColor(activity.getResources().getColor(R.color.white));
        mTvPost.setBackgroundColor(activity.getResources().getColor(R.color.green));
        mTvPost.setPadding(padding, padding / 2, padding, padding / 2);
        mLlBar.addView(mTvPost);
        root.addView(mLlBar);
        return root;
    }

    /**
     * @param hasPost whether the user has posted about the place
     * @param name    the place's name
     */
    public void setContent(Boolean hasPost, String name) {
        // A null hasPost counts as not posted. Example: true with name X shows "你已Biu过X" and hides
        // the tip; false or null shows "去过X？" and the tip.
        if (hasPost != null && hasPost) {
            mTvContent.setText("你已Biu过" + name);
            ViewUtil.goneView(mLlShareBiuTip);
        } else {
            mTvContent.setText("去过" + name + "？");
            ViewUtil.showView(mLlShareBiuTip);
        }
    }

    /**
     * The post button opens the post editor tagged with the place.
     */
    public void setPostBiuListenerWithParams(final String tagId, final String tagName, final String countryId,
                                             final String cityId, final String poiId) {
        // Each call replaces the listener, so the latest tag values win.
        mTvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BiuRouterUtil.navigateToCommonBIU(getActivity(), tagId, tagName, countryId, cityId, poiId);
            }
        });
    }

    public LinearLayout getLlShareBiuTip() {
        return mLlShareBiuTip;
    }

    /**
     * Hides the tip in this view only; a later setContent with no post shows it again.
     */
    public void onClickShareTip() {
        ViewUtil.goneView(mLlShareBiuTip);
    }

    /**
     * Slides the bar out below the screen.
     */
    public void openFullScreenMode() {
        mIsBottomHide = true;
        // Moves down by the content view's own height so that it leaves the screen fully; before
        // layout that height is 0 and the bar does not move.
        moveTo(getContentView().getHeight());
    }

    /**
     * Slides the bar back.
     */
    public void closedFullScreenMode() {
        mIsBottomHide = false;
        moveTo(0);
    }

    private void moveTo(float translationY) {
        // animate() returns the view's single ViewPropertyAnimator, so a new slide takes over a
        // running one and replaces its end listener.
        getContentView().animate().translationY(translationY).setDuration(ANIM_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mIsAnim = false;
                    }
                }).start();
    }
}
