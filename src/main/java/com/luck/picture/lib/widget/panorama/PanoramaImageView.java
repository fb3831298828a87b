/*
 * A center-cropped image view that pans across the part of a wide or tall picture that overflows
 * the view. The overflowing axis and the largest pan distance come from comparing the image's
 * aspect ratio with the view's, in onMeasure and setImageBitmap. A single progress value from -1
 * to 1, set by dragging, by setProgress or by an attached GyroscopeObserver, is turned into a
 * canvas translation in onDraw and passed on to an OnPanoramaScrollListener. While a touch is in
 * progress the gyroscope is unregistered, and it is registered again from the current progress
 * once the finger lifts.
 */
package com.luck.picture.lib.widget.panorama;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixletro.utils.LogMgr;
import com.luck.picture.lib.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * @description 全景视图
 */
public class PanoramaImageView extends AppCompatImageView {
    //初始化数据
    private void initScrollbarPaint() {
        // Created only when the scrollbar attribute is on, with a 1.5 dp stroke.
        mScrollbarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScrollbarPaint.setColor(Color.WHITE);
        mScrollbarPaint.setStrokeWidth(dp2px(1.5F));
    }

    private float dp2px(float dp) {
        // Uses the system display metrics rather than this view's context resources.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public PanoramaImageView(Context context) {
        this(context, null);
    }

    public PanoramaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanoramaImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Called on super because this class's own setScaleType ignores every call; the offset
        // math assumes center-crop.
        super.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PanoramaImageView);
        // Defaults when an attribute is absent: panorama mode on, direction not inverted,
        // scrollbar on.
        mEnablePanoramaMode = array.getBoolean(R.styleable.PanoramaImageView_piv_enablePanoramaMode, true);
        mInvertScrollDirection = array.getBoolean(R.styleable.PanoramaImageView_piv_invertScrollDirection, false);
        mEnableScrollbar = array.getBoolean(R.styleable.PanoramaImageView_piv_show_scrollbar, true);
        array.recycle();
        if (mEnableScrollbar) {
            initScrollbarPaint();
        }
    }


    public static final byte ORIENTATION_NONE = -1;
    public static final byte ORIENTATION_HORIZONTAL = 0;
    public static final byte ORIENTATION_VERTICAL = 1;

    /**
     * Value of mProgress when the finger went down; each move adds the drag distance to it.
     */
    private float startProgress;
    private float currentOffsetX;
    private float currentOffsetY;

    private float downX;
    private float downY;

    private int mDrawableWidth;
    private int mDrawableHeight;
    private int mWidth;
    private int mHeight;

    /**
     * 最大位移
     */
    private float mMaxOffset;

    /**
     * Pan position from -1 to 1; 0 is the centered crop, and onDraw shifts the image by mMaxOffset
     * times this value.
     */
    private float mProgress;

    private Paint mScrollbarPaint;

    private boolean mInvertScrollDirection;
    private boolean mEnableScrollbar;
    /**
     * Stays ORIENTATION_NONE until an image whose aspect ratio differs from the view's is measured
     * or set.
     */
    private byte mOrientation = ORIENTATION_NONE;

    private boolean mEnablePanoramaMode;

    private OnPanoramaScrollListener mOnPanoramaScrollListener;

    private GyroscopeObserver gyroscopeObserver;

    private int srcBitmapWidth;
    private int srcBitmapHeight;
    /**
     * Half the overflow as a fraction of the scaled image length; setProgress and getProgress use
     * it to convert between mProgress and a 0-based percent.
     */
    private float middlePercent;

    public void setGyroscopeObserver(GyroscopeObserver gyroscopeObserver) {
        this.gyroscopeObserver = gyroscopeObserver;
        if (this.gyroscopeObserver != null) {
            // Lets the observer call back into this view with progress updates.
            this.gyroscopeObserver.setPanoramaImageView(this);
        }
    }

    /**
     * 解除陀螺仪
     */
    public void removeGyroscopeObserver() {
        if (this.gyroscopeObserver != null) {
            this.gyroscopeObserver.removePanoramaImageView(this);
            gyroscopeObserver = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content size inside the padding, taken from the measure specs rather than from the
        // measured result.
        mWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        mHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        if (getDrawable() != null) {
            mDrawableWidth = getDrawable().getIntrinsicWidth();
            mDrawableHeight = getDrawable().getIntrinsicHeight();
            LogMgr.e(mDrawableWidth + "-----" + mDrawableHeight);
            // Compares aspect ratios by cross-multiplying. Example: a 2000x1000 drawable in a
            // 1000x1000 view gives 2000000 > 1000000, so it is horizontal; scale 1 and mMaxOffset
            // (2000-1000)/2 = 500. Equal ratios match neither branch, so orientation and offset
            // keep their earlier values.
            if (mDrawableWidth * mHeight > mDrawableHeight * mWidth) {
                mOrientation = ORIENTATION_HORIZONTAL;
                float scale = mHeight / (float) mDrawableHeight;
                mMaxOffset = Math.abs((mDrawableWidth * scale - mWidth) * 0.5F);
            } else if (mDrawableWidth * mHeight < mDrawableHeight * mWidth) {
                mOrientation = ORIENTATION_VERTICAL;
                float scale = mWidth / (float) mDrawableWidth;
                mMaxOffset = Math.abs((mDrawableHeight * scale - mHeight) * 0.5F);
            }
        }
    }

    void updateProgress(float progress) {
        // Values outside -1..1 are dropped rather than clamped, so a drag past the edge leaves the
        // image at the last accepted position.
        if (progress > 1) {
            return;
        } else if (progress < -1) {
            return;
        }
        if (!mEnablePanoramaMode) {
            return;
        }
        // The stored value is the inverted one, so getProgress reflects the on-screen direction.
        mProgress = mInvertScrollDirection ? -progress : progress;
        invalidate();
        if (mOnPanoramaScrollListener != null) {
            // The listener gets the negated progress.
            mOnPanoramaScrollListener.onScrolled(PanoramaImageView.this, -mProgress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Falls back to a plain draw with no offset when panning is off, there is no drawable,
            // or the view is in the layout editor.
            if (!mEnablePanoramaMode || getDrawable() == null || isInEditMode()) {
                super.onDraw(canvas);
            } else if (mOrientation == ORIENTATION_HORIZONTAL) { //横向偏移
                // At progress 1 the 2000x1000 example moves right by 500 px, so the image's left
                // edge lines up with the view's left edge.
                currentOffsetX = mMaxOffset * mProgress;
                canvas.save();
                canvas.translate(currentOffsetX, 0);
                super.onDraw(canvas);
                canvas.restore();
            } else if (mOrientation == ORIENTATION_VERTICAL) { //纵向偏移
                currentOffsetY = mMaxOffset * mProgress;
                canvas.save();
                canvas.translate(0, currentOffsetY);
                super.onDraw(canvas);
                canvas.restore();
            }
        } catch (Exception e) {
            // Any exception during drawing is swallowed and logged, so that frame draws nothing
            // more.
            LogMgr.e("MyImageView  -> onDraw() Canvas: trying to use a recycled bitmap");
        }
    }

    /**
     * 按比例缩小图片
     *
     * @param bitmap 原图
     * @return 新的bitmap
     */

    public Bitmap resizeBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // A non-positive limit returns the bitmap unchanged.
            int maxSize = GLMaxSizeUtil.getMaxTextureSize();
            if (maxSize <= 0) {
                return bitmap;
            }
            int initialWidth = bitmap.getWidth();
            int initialHeight = bitmap.getHeight();
            // Only bitmaps with a side above the GL texture limit are shrunk. Example: 9000x3000
            // with a limit of 4096 gives ceil(9000/4096)=3 and ceil(3000/4096)=1, raised to the
            // power of two 4, so about 2250x750.
            if (initialWidth > maxSize || initialHeight > maxSize) {
                int widthRatio = (int) Math.ceil((float) initialHeight / (float) maxSize);
                int heightRatio = (int) Math.ceil((float) initialWidth / (float) maxSize);
                int inSampleSize = (widthRatio < heightRatio ? heightRatio : widthRatio);
                if (inSampleSize == 1) {
                    inSampleSize = 2;
                }
                // The decoder rounds inSampleSize down to a power of two, so round it up here.
                inSampleSize = Integer.highestOneBit(inSampleSize - 1) << 1;
                // Re-encodes as JPEG at quality 100 so BitmapFactory can decode it again with
                // subsampling; JPEG keeps no transparency.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bitmapdata = baos.toByteArray();
                ByteArrayInputStream bs = new ByteArrayInputStream(bitmapdata);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                // decodeStream may return null; setImageBitmap then keeps the original bitmap.
                bitmap = BitmapFactory.decodeStream(bs, null, options);
            }
        }
        return bitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            Bitmap resizeBitmap = resizeBitmap(bm);
            if (resizeBitmap != null) {
                bm = resizeBitmap;
            }
            srcBitmapWidth = bm.getWidth();
            srcBitmapHeight = bm.getHeight();
            // Uses mWidth and mHeight from the latest onMeasure; before the first measure both are
            // 0, so neither branch runs and the orientation is unchanged.
            if (srcBitmapWidth * mHeight > srcBitmapHeight * mWidth) {
                mOrientation = ORIENTATION_HORIZONTAL;
                float scale = mHeight / (float) srcBitmapHeight;
                mMaxOffset = Math.abs((srcBitmapWidth * scale - mWidth) * 0.5F);
                // Example: a 3000x1000 bitmap in a 1000x1000 view gives scale 1, mMaxOffset 1000
                // and middlePercent 1000/3000 = 1/3.
                middlePercent = mMaxOffset / (srcBitmapWidth * scale);
            } else if (srcBitmapWidth * mHeight < srcBitmapHeight * mWidth) {
                mOrientation = ORIENTATION_VERTICAL;
                float scale = mWidth / (float) srcBitmapWidth;
                mMaxOffset = Math.abs((srcBitmapHeight * scale - mHeight) * 0.5F);
                middlePercent = mMaxOffset / (srcBitmapHeight * scale);
            }
        }
        super.setImageBitmap(bm);
    }

    /**
     * 设置移动进度
     *
     * @param progress 0~1
     */
    public void setProgress(float progress) {
        // Negative input is treated as 0, the far start (mProgress 1).
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            // Anything above 1 jumps to the far end, 2*middlePercent, which maps to mProgress -1.
            progress = middlePercent * 2;
        }
        // Maps 0..2*middlePercent onto mProgress 1..-1. With middlePercent 1/6: 0 gives 1, 1/6
        // gives 0, 1/3 gives -1. Inputs between 2*middlePercent and 1 give less than -1, which
        // are ignored.
        float value = 1 - progress / middlePercent;
        if (value >= -1 && value <= 1) {
            mProgress = value;
            updateProgress(mProgress);
        }
        // Re-registers the gyroscope so it continues from the new position.
        updateGyroscopeObserver();
    }

    /**
     * 获取移动进度
     *
     * @return 移动进度
     */
    public float getProgress() {
        if (mProgress > 1) {
            mProgress = 1;
        } else if (mProgress < -1) {
            mProgress = -1;
        }
        // Inverse of the setProgress mapping when the direction is not inverted. With
        // middlePercent 1/3: mProgress 1 gives 0, 0 gives 1/3, and -1 gives 2/3.
        float percent = middlePercent - mProgress * middlePercent;
        LogMgr.e("percent", percent + "---");
        return percent;
    }

    /**
     * Intentionally empty so the center-crop set in the constructor stays, including against the
     * scale type from layout attributes.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event, moves included, unregisters the gyroscope, so it cannot fight the
        // finger.
        if (null != gyroscopeObserver) {
            gyroscopeObserver.unregister();
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                // Records the base position that moves are measured from.
                startProgress = mProgress;
                if (mOnPanoramaScrollListener != null) {
                    mOnPanoramaScrollListener.onAcitonDown();
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float offsetX = event.getX() - downX;
                float offsetY = event.getY() - downY;
                if (mOrientation == ORIENTATION_HORIZONTAL) {
                    // Dragging a full view width changes progress by 2.3. Example: start 0 and a
                    // 100 px drag on a 1000 px wide view gives 0.23.
                    updateProgress(startProgress + offsetX / getWidth() * 2.3f);
                } else if (mOrientation == ORIENTATION_VERTICAL) {
                    updateProgress(startProgress + offsetY / getHeight() * 2.3f);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel and up both hand control back to the gyroscope at the current position.
                updateGyroscopeObserver();
                if (mOnPanoramaScrollListener != null) {
                    mOnPanoramaScrollListener.onAcitonUp();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                updateGyroscopeObserver();
                if (mOnPanoramaScrollListener != null) {
                    mOnPanoramaScrollListener.onAcitonUp();
                }
                break;
            }
        }
        // Consumes every gesture, so parents never receive these touches.
        return true;
    }

    private void updateGyroscopeObserver() {
        if (gyroscopeObserver != null) {
            if (mOrientation == ORIENTATION_HORIZONTAL) {
                // Progress goes in the third argument for horizontal images and in the second for
                // vertical ones; with no orientation it goes in both.
                gyroscopeObserver.register(getContext(), 0, mProgress);
            } else if (mOrientation == ORIENTATION_VERTICAL) {
                gyroscopeObserver.register(getContext(), mProgress, 0);
            } else {
                gyroscopeObserver.register(getContext(), mProgress, mProgress);
            }
        }
    }

    public void setEnablePanoramaMode(boolean enablePanoramaMode) {
        mEnablePanoramaMode = enablePanoramaMode;
    }

    public boolean isPanoramaModeEnabled() {
        return mEnablePanoramaMode;
    }

    public void setInvertScrollDirection(boolean invertScrollDirection) {
        if (mInvertScrollDirection != invertScrollDirection) {
            mInvertScrollDirection = invertScrollDirection;
        }
    }

    public boolean isInvertScrollDirection() {
        return mInvertScrollDirection;
    }

    public boolean isScrollbarEnabled() {
        return mEnableScrollbar;
    }

    public byte getOrientation() {
        return mOrientation;
    }

    //滑动监听
    public interface OnPanoramaScrollListener {
        void onAcitonDown();
        void onAcitonUp();

        /**
         * progress is the negated pan value from -1 to 1.
         */
        void onScrolled(PanoramaImageView panoramaImageView, float progress);
    }

    public void setOnPanoramaScrollListener(OnPanoramaScrollListener onPanoramaScrollListener) {
        mOnPanoramaScrollListener = onPanoramaScrollListener;
    }
}
