/*
 * A frame layout that inflates a panorama screen around a PanoramaImageView and listens to its
 * scroll and touch callbacks to drive guide animations. In select-frame mode the image is enlarged
 * and a gesture hint swings without end. A touch shrinks a focus frame to normal size, and lifting
 * the finger zooms it back after a delay. Otherwise an indicator rotates with the pan position,
 * and the gesture hint plays a few swings before its layout is hidden.
 */
package com.luck.picture.lib.widget.panorama;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.tools.ScreenUtils;

public class PanoramaView extends FrameLayout implements PanoramaImageView.OnPanoramaScrollListener {
    private PanoramaImageView panoramaImage;
    private TextView guideText;
    private TextView guideSelectText;
    private ImageView gestureIcon;
    private ImageView indicator;
    private FrameLayout guideContainer;
    private LinearLayout gestureGuideLayout;
    private FrameLayout selectFrameGuideLayout;
    private ObjectAnimator translationX;
    /**
     * Chooses which branch onAcitonDown, onAcitonUp, zoom and disZoom take.
     */
    private boolean selectPanoramaFrameMode;
    private ImageView foucsView;
    /**
     * Created on the first finger lift and reused on every later one.
     */
    private AnimatorSet zoomSet;

    public PanoramaView(Context context) {
        super(context);
        init();
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PanoramaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        // Inflates into this view; each findViewById below depends on ids in that layout.
        LayoutInflater.from(getContext()).inflate(R.layout.core_camere_picture_panorama_layout, this);
        indicator = (ImageView) findViewById(R.id.indicator);
        guideContainer = (FrameLayout) findViewById(R.id.guideContainer);
        gestureGuideLayout = (LinearLayout) findViewById(R.id.gestureGuideLayout);
        selectFrameGuideLayout = (FrameLayout) findViewById(R.id.selectFrameGuideLayout);
        foucsView = (ImageView) findViewById(R.id.foucsView);
        guideText = (TextView) findViewById(R.id.guideText);
        guideSelectText = (TextView) findViewById(R.id.guideSelectText);
        gestureIcon = (ImageView) findViewById(R.id.gestureIcon);
        panoramaImage = (PanoramaImageView) findViewById(R.id.panoramaImage);
        // Routes scroll and touch callbacks here.
        panoramaImage.setOnPanoramaScrollListener(this);
    }

    public void setSelectPanoramaFrameMode(boolean selectPanoramaFrameMode) {
        this.selectPanoramaFrameMode = selectPanoramaFrameMode;
        if (selectPanoramaFrameMode) {
            indicator.setVisibility(View.GONE);
            guideContainer.setVisibility(View.VISIBLE);
            // Enlarges the image by 12 percent, matching the 1.12 scale the focus frame returns
            // to.
            panoramaImage.setScaleX(1.12f);
            panoramaImage.setScaleY(1.12f);
            gestureIcon.setBackgroundResource(R.drawable.panorama_gesture_guide);
            guideText.setText(getResources().getString(R.string.panorama_guide_tip1));
            // Moves the hint icon back and forth between -100 and 100 px without end, until a
            // touch cancels it.
            translationX = ObjectAnimator.ofFloat(gestureIcon, "translationX", -100, 100);
            translationX.setRepeatCount(ObjectAnimator.INFINITE);
            translationX.setRepeatMode(ObjectAnimator.REVERSE);
            translationX.setDuration(1000);
            translationX.start();
        } else {
            indicator.setVisibility(View.VISIBLE);
            guideContainer.setVisibility(View.VISIBLE);
            gestureIcon.setBackgroundResource(R.drawable.panorama_view_guide_icon);
            guideText.setText(getResources().getString(R.string.panorama_guide_tip2));
            gestureGuideLayout.setPadding(0, 0, 0, ScreenUtils.dip2px(getContext(), 30f));
            translationX = ObjectAnimator.ofFloat(gestureIcon, "translationX", -100, 100);
            // Repeat count 5 with reverse gives six one-second passes; the end listener then hides
            // the guide layout.
            translationX.setRepeatCount(5);
            translationX.setRepeatMode(ObjectAnimator.REVERSE);
            translationX.setDuration(1000);
            translationX.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (gestureGuideLayout != null) {
                        gestureGuideLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            translationX.start();
        }
    }

    public PanoramaImageView getPanoramaImageView() {
        return panoramaImage;
    }

    @Override
    public void onScrolled(PanoramaImageView imageView, float progress) {
        // Maps progress -1..1 to -180..180 degrees; 0.5 gives 90 degrees.
        indicator.setRotation(progress * 180f);
    }

    @Override
    public void onAcitonDown() {
        if (selectPanoramaFrameMode) {
            gestureGuideLayout.setVisibility(View.GONE);
            if (translationX != null) {
                translationX.cancel();
            }
            // isStarted is also true during the 1.5 s start delay, so a touch then stops the
            // pending zoom. Cancelling runs the end listener, which hides guideSelectText, so the
            // text is shown again right after.
            if (zoomSet != null && zoomSet.isStarted()) {
                zoomSet.cancel();
                guideSelectText.setVisibility(View.VISIBLE);
            } else {
                selectFrameGuideLayout.setVisibility(View.VISIBLE);
                // Shrinks the focus frame from 1.12 back to 1.0 in 200 ms.
                disZoom(foucsView, 200L);
                guideSelectText.setVisibility(View.VISIBLE);
            }
        } else {
            gestureGuideLayout.setVisibility(View.GONE);
            if (translationX != null) {
                translationX.cancel();
            }
        }
    }

    @Override
    public void onAcitonUp() {
        if (selectPanoramaFrameMode) {
            // Lifting the finger schedules the focus frame to grow back.
            zoom();
        }
    }

    private void zoom() {
        if (selectPanoramaFrameMode) {
            // Built once so a later touch can find and cancel it.
            if (zoomSet == null) {
                zoomSet = new AnimatorSet();
                zoomSet.playTogether(
                        ObjectAnimator.ofFloat(foucsView, "scaleX", 1.0f, 1.12f),
                        ObjectAnimator.ofFloat(foucsView, "scaleY", 1.0f, 1.12f)
                );
                zoomSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        guideSelectText.setVisibility(View.GONE);

                    }
                });
                zoomSet.setDuration(200L);
                // Waits 1.5 s after the lift; the end listener then hides guideSelectText.
                zoomSet.setStartDelay(1500L);
            }
            zoomSet.start();
        }
    }

    private void disZoom(ImageView view, long durationMillis) {
        if (selectPanoramaFrameMode) {
            // A new set each call, not kept, so it cannot be cancelled later.
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(view, "scaleX", 1.12f, 1.0f),
                    ObjectAnimator.ofFloat(view, "scaleY", 1.12f, 1.0f)
            );
            set.setDuration(durationMillis);
            set.start();
        }
    }

    public void setEnablePanoramaMode(boolean enable) {
        // Hides the rotating indicator along with turning off panning.
        indicator.setVisibility(enable ? View.VISIBLE : View.GONE);
        panoramaImage.setEnablePanoramaMode(enable);
    }
}
