/*
 * Lets Fresco load and draw the image, and applies its own Matrix around that drawing in onDraw,
 * so zoom and pan never change the loaded image or its layout. Touch events go to a scale detector
 * and a gesture detector. Both edit the matrix, by scaleBy or by translation, then call
 * checkBounds to pull back an exposed edge and invalidate. setPhotoUri resets the matrix for each
 * new photo. clip() renders the view without the frame into a bitmap and cuts the clip square out
 * of it.
 */
package com.rentalor.view.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;

/**
 * A zoomable photo loaded by Fresco: pinch or double tap to zoom (1 to 3 times), drag to move a
 * zoomed photo, single tap reported to an OnPhotoTapListener. With clipping on, a square frame in
 * the middle marks the part that clip() cuts out.
 */
public class PhotoView extends SimpleDraweeView {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    /**
     * Maps view coordinates to drawn ones; only post-operations are applied to it, and its x scale
     * is read back as the zoom.
     */
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private final Paint mClipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPhotoTapListener mPhotoTapListener;
    private ImageFinalSetListener mFinalSetListener;
    private boolean mClipable;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClipPaint.setStyle(Paint.Style.STROKE);
        mClipPaint.setColor(Color.WHITE);
        mClipPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning is allowed at scale 1 too when clipping is on, since the clip square is
                // smaller than the view and the photo can move under it.
                if (getScale() > MIN_SCALE || mClipable) {
                    // The detector gives distances as the old position minus the new one, so they
                    // are negated to move the photo with the finger.
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    checkBounds();
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap below 2 zooms to 2, and at 2 or above it zooms back to 1. Example:
                // at 1.4 the factor is 2 / 1.4, about 1.43; at 3 it is 1 / 3.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                scaleBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // No tap is reported before the view has a size, since the fractions would divide
                // by zero.
                if (mPhotoTapListener != null && getWidth() > 0 && getHeight() > 0) {
                    mPhotoTapListener.onPhotoTap(PhotoView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setFinalSetListener(ImageFinalSetListener listener) {
        mFinalSetListener = listener;
    }

    /** Loads the photo from a URL, or from a local file when the string is a path. */
    public void setPhotoUri(String uri) {
        final Uri parsed = toUri(uri);
        // Every new photo starts unzoomed and unmoved.
        mMatrix.reset();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(parsed)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (mFinalSetListener != null) {
                            // The listener gets the URI after toUri, so a path given as a string
                            // arrives as a file URI.
                            mFinalSetListener.onFinalSet(parsed, imageInfo);
                        }
                    }
                })
                .build();
        setController(controller);
    }

    public void setImageUri(String uri) {
        setPhotoUri(uri);
    }

    static Uri toUri(String uri) {
        if (uri == null) {
            return Uri.EMPTY;
        }
        // A leading slash is taken as a local path; anything else is parsed exactly as given.
        if (uri.startsWith("/")) {
            return Uri.fromFile(new File(uri));
        }
        return Uri.parse(uri);
    }

    public void setClipable(boolean clipable) {
        mClipable = clipable;
        invalidate();
    }

    public float getScale() {
        // The zoom is read from the matrix's x scale; x and y are always scaled together here, so
        // one value stands for both.
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Example: scale 2.5 pinched by 1.4 asks for 3.5, which is clamped to 3, so the matrix is
        // post-scaled by 3 / 2.5 = 1.2 about the focus point.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        mMatrix.postScale(target / scale, target / scale, focusX, focusY);
        checkBounds();
        invalidate();
    }

    /** Keeps the zoomed view covering the frame, so no empty edge shows. */
    private void checkBounds() {
        // The view's bounds, mapped through the matrix, give where the drawn area now lies.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        mMatrix.mapRect(rect);
        RectF frame = mClipable ? getClipRect() : new RectF(0, 0, getWidth(), getHeight());
        float dx = 0, dy = 0;
        // Each axis gets one correction: a gap at the left is closed first, otherwise a gap at the
        // right. Example: frame 0–1000 and mapped 50–2050 give dx = -50.
        if (rect.left > frame.left) {
            dx = frame.left - rect.left;
        } else if (rect.right < frame.right) {
            dx = frame.right - rect.right;
        }
        if (rect.top > frame.top) {
            dy = frame.top - rect.top;
        } else if (rect.bottom < frame.bottom) {
            dy = frame.bottom - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    /** The centred square that clip() cuts out. */
    public RectF getClipRect() {
        // Example: a 1080 by 1920 view gives a 1080 side, with left 0 and top 420.
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        return new RectF(left, top, left + side, top + side);
    }

    /** The part of the shown photo inside the clip square, as a new bitmap. */
    public Bitmap clip() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        boolean clipable = mClipable;
        // The frame is switched off only while the view draws into the bitmap, so its white
        // outline is not in the result; then it is restored.
        mClipable = false;
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(whole));
        mClipable = clipable;
        RectF r = getClipRect();
        // createBitmap can return the source itself when the cut covers it all, so the source is
        // recycled only when a new bitmap was made.
        Bitmap clipped = Bitmap.createBitmap(whole, (int) r.left, (int) r.top, (int) r.width(), (int) r.height());
        if (clipped != whole) {
            whole.recycle();
        }
        return clipped;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // While zoomed, the parent is kept from taking the touch so that drags pan the photo; the
        // hold is released when the finger lifts.
        if (getScale() > MIN_SCALE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
        }
        // Every event is consumed, so the view receives the rest of each gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // Concatenating onto the canvas zooms Fresco's drawing without touching the drawable's own
        // bounds.
        canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
        // The frame is drawn after the restore, so it stays fixed in view coordinates while the
        // photo moves.
        if (mClipable) {
            canvas.drawRect(getClipRect(), mClipPaint);
        }
    }

    /** Told when the photo given to setPhotoUri has been loaded and set. */
    public interface ImageFinalSetListener {

        void onFinalSet(Uri imageUri, ImageInfo imageInfo);
    }
}
