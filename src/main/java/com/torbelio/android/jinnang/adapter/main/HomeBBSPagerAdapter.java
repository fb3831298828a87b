/*
 * Supplies a looping pager of forum banner slides, each showing a photo, a caption and an ad mark.
 * The caption background starts as a fixed translucent color. It is replaced once the photo's
 * bitmap has been fetched and its muted palette color extracted, both asynchronously. Touches go
 * to an optional outside listener set through setOnViewTouchListener. Counts of two or more are
 * reported as Integer.MAX_VALUE, and positions are folded back by modulo.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.SpannableStringUtils;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.BaseBannerSlide;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.HomeSlide;
import com.torbelio.android.jinnang.utils.GradientDrawableUtil;
import com.torbelio.android.jinnang.utils.QaImageUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HomeBBSPagerAdapter<T extends BaseBannerSlide> extends ExPagerAdapter<T> implements IconPagerAdapter {

    /**
     * view pager视图布局
     */
    private int mLayoutRes;
    /**
     * 视图宽高比例
     */
    private float mAspectRatio = (float) 208 / 100;

    private View.OnTouchListener mOnTouchListener;

    private int indicatorRes = 0;

    public HomeBBSPagerAdapter() {
        mLayoutRes = R.layout.item_home_bbs_banner;
    }

    public HomeBBSPagerAdapter(float aspectRatio) {
        mLayoutRes = R.layout.item_home_bbs_banner;
        if (aspectRatio > 0) {
            mAspectRatio = aspectRatio;
        }
    }

    public HomeBBSPagerAdapter(float aspectRatio, int layoutRes) {
        mLayoutRes = R.layout.item_home_bbs_banner;
        if (aspectRatio > 0) {
            mAspectRatio = aspectRatio;
        }
        if (layoutRes > 0) {
            mLayoutRes = layoutRes;
        }
    }

    public HomeBBSPagerAdapter(float aspectRatio, int layoutRes, int indicatorRes) {
        this(aspectRatio, layoutRes);
        this.indicatorRes = indicatorRes;
    }

    @Override
    protected View getItem(ViewGroup container, int position) {
        int realpos = position % getLoopCount();//position % 实际个数
        // Items must be HomeSlide instances even though the type parameter only requires
        // BaseBannerSlide; any other subclass fails this cast.
        final HomeSlide mHomeSlide = (HomeSlide) getItem(realpos);

        View view = ViewUtil.inflateLayout(container.getContext(), mLayoutRes);

        //---------------------------------------------
        FrescoImageView iv = (FrescoImageView) view.findViewById(R.id.ivViewPagerItem);
        iv.setAspectRatio(mAspectRatio);
        iv.setImageURI(mHomeSlide.getPhoto());

        final TextView title = (TextView) view.findViewById(R.id.title);
        // Without a subtitle the plain title is shown. With one, the caption is built as the title
        // plus a newline with a font size setting of 11, followed by the subtitle.
        title.setText(TextUtil.isEmpty(mHomeSlide.getSubTitle()) ? mHomeSlide.getTitle() : new SpannableStringUtils.Builder()
                .append(mHomeSlide.getTitle() + "\n").setFontSize(11, true)
                .append(mHomeSlide.getSubTitle())
                .create());

        final ImageView ivAdMark = (ImageView) view.findViewById(R.id.ivAdMark);
        if (mHomeSlide.isAds()) {
            ViewUtil.showView(ivAdMark);
        } else {
            ViewUtil.hideView(ivAdMark);
        }

        // When there is no text at all, the caption gets no background and no bitmap is fetched.
        if (TextUtil.isEmpty(mHomeSlide.getTitle()) && TextUtil.isEmpty(mHomeSlide.getSubTitle())) {
            title.setBackground(null);
        } else {
            //初始化为默认值
            title.setBackgroundColor(ContextCompat.getColor(iv.getContext(), R.color.black_trans26));
            //获取bitmap
            QaImageUtil.getBitmap(iv.getContext(), mHomeSlide.getPhoto(), (bitmap, notifyListener) -> {
                //设置新值
                Palette.from(bitmap).generate(palette -> {
                    try {
                        if (palette != null) {
                            // getMutedColor returns the given default, black, when the palette has
                            // no muted swatch.
                            int colorValue = palette.getMutedColor(Color.BLACK);
                            // A black result, whether the default or a real black swatch, falls
                            // back to translucent black; any other color goes through
                            // GradientDrawableUtil.alpha with 0.9.
                            title.setBackgroundColor(colorValue == Color.BLACK ? Color.parseColor("#66000000") : GradientDrawableUtil.alpha(colorValue, 0.9f));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block reports completion to the bitmap loader whether or not
                        // the color was applied.
                        if (notifyListener != null) {
                            notifyListener.onFinish();
                        }
                    }
                });
            });
        }

        // Clicks report the wrapped index; for example, position 10 with 4 slides reports 2.
        view.setOnClickListener(v -> callbackItemViewClick(realpos, v));

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mOnTouchListener != null) {
                    mOnTouchListener.onTouch(v,event);
                }
                // Returning false leaves the event unconsumed, so the outside listener only
                // observes it and the page's click handling still runs.
                return false;
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming the long press means no click is delivered when the finger lifts after
                // it.
                return true;
            }
        });

        return view;
    }

    public void setOnViewTouchListener(View.OnTouchListener listener) {
        mOnTouchListener = listener;
    }

    @Override
    public int getIconResId(int index) {
        // An indicatorRes of 0 selects the rounded rectangle selector.
        return indicatorRes == 0 ? R.drawable.selector_ipi_rectangle_corner : indicatorRes;
    }

    //=================================ViewPager Loop相关=====================================

    @Override
    public int getCount() {
        // With zero or one slide the real count is returned, so nothing loops.
        if (super.getCount() < 2) {
            return super.getCount();
        }
        return Integer.MAX_VALUE;
    }

    public void clear() {
        if (getData() != null) {
            getData().clear();
        }
    }

    @Override
    public int getLoopCount() {
        return super.getCount();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isLoop() {
        return true;
    }
}
