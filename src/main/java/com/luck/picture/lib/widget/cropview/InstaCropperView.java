/*
 * Loads the media's image off the main thread, fits a crop frame inside the view using the image's
 * aspect ratio, and fills that frame with the image scaled to cover it. layoutImage does the
 * fitting and reruns on size changes, ratio changes and bitmap arrival. Dragging only offsets
 * imageRect, clamped so the image always covers the frame. saveState copies the frame size and the
 * image position into the LocalMedia after every layout that has a bitmap and at the end of every
 * drag, so a later load of the same media can restore the position.
 */
package com.luck.picture.lib.widget.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 选择页上方的裁剪预览：图片铺满裁剪框，可拖动选取显示的部分。
 * 裁剪框的宽高比取图片自身的比例，限制在 [minRatio, maxRatio] 内；
 * 每次变化都把结果（图片相对裁剪框的位置、裁剪框大小）写回当前的 {@link LocalMedia}。
 */
public class InstaCropperView extends View {
    /**
     * This aspect ratio is used for the frame while no bitmap is loaded.
     */
    private float defaultRatio = 1;
    private float minRatio = 1;
    private float maxRatio = 1;
    /**
     * Width over height of the current frame, after clamping to the allowed range.
     */
    private float ratio = 1;

    /** 裁剪框（即可见区域）的宽、高 */
    public float visiableRectWidth;
    public float visiableRectHeight;

    private LocalMedia localMedia;
    private Bitmap bitmap;
    /**
     * frame is the crop frame in view coordinates. imageRect is where the whole bitmap is drawn
     * and is usually larger than frame.
     */
    private final RectF frame = new RectF();
    private final RectF imageRect = new RectF();
    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when it is scaled into imageRect.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint gridPaint = new Paint();
    /**
     * Last touch position, so each move is applied as a step from the previous event.
     */
    private float lastX;
    private float lastY;
    /**
     * Latest load, kept so that a newer setImageUri can cancel it.
     */
    private LoadTask loadTask;

    public InstaCropperView(Context context) {
        this(context, null);
    }

    public InstaCropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(0x66FFFFFF);
        gridPaint.setStrokeWidth(1);
    }

    public void setRatios(float defaultRatio, float minRatio, float maxRatio) {
        this.defaultRatio = defaultRatio;
        this.minRatio = minRatio;
        this.maxRatio = maxRatio;
        // Relayout runs with keepSaved false, so it recentres the image and overwrites any dragged
        // or saved position.
        layoutImage(false);
    }

    /**
     * 当前裁剪框的宽高比
     */
    public float getRatios() {
        return ratio;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public String getPath() {
        return localMedia == null ? "" : localMedia.getPath();
    }

    public void setImageUri(LocalMedia media) {
        localMedia = media;
        if (loadTask != null) {
            // A cancelled task does not deliver its bitmap, so only the latest media's image ends
            // up shown.
            loadTask.cancel(true);
        }
        // The previous bitmap stays on screen until the new one arrives.
        loadTask = new LoadTask(this, media.getPath());
        loadTask.execute();
    }

    private void onBitmapLoaded(Bitmap loaded) {
        // The replaced bitmap is recycled, and the identity check keeps the one just received from
        // being recycled. A null result from a failed decode also recycles the old bitmap and
        // leaves the view empty.
        if (bitmap != null && bitmap != loaded) {
            bitmap.recycle();
        }
        bitmap = loaded;
        // The saved position is reused only when the media has one; otherwise the image is
        // centred.
        layoutImage(localMedia != null && localMedia.isSaveState());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs with keepSaved false, so a bitmap that arrived before the view had a size is
        // centred here, not restored.
        layoutImage(false);
    }

    /**
     * 算出裁剪框和图片的位置；keepSaved 时沿用媒体上次保存的位置
     */
    private void layoutImage(boolean keepSaved) {
        int width = getWidth();
        int height = getHeight();
        // There is no size to fit into before the first layout; onSizeChanged redoes the work
        // later.
        if (width == 0 || height == 0) {
            return;
        }
        float imageRatio = bitmap == null ? defaultRatio : (float) bitmap.getWidth() / bitmap.getHeight();
        // Clamped to the allowed range. For example, with min 0.8 and max 1.91, a 1000×3000 image
        // (0.33) gets a 0.8 frame.
        ratio = Math.max(minRatio, Math.min(maxRatio, imageRatio));
        float frameW;
        float frameH;
        // If the frame is relatively wider than the view, the view's width limits it; otherwise
        // its height does. In a 1080×1080 view, ratio 0.8 gives an 864×1080 frame centred at left
        // 108.
        if (ratio >= (float) width / height) {
            frameW = width;
            frameH = width / ratio;
        } else {
            frameH = height;
            frameW = height * ratio;
        }
        frame.set((width - frameW) / 2, (height - frameH) / 2, (width + frameW) / 2, (height + frameH) / 2);
        visiableRectWidth = frameW;
        visiableRectHeight = frameH;
        if (bitmap != null) {
            if (keepSaved) {
                Rect saved = localMedia.getCropRect();
                // The saved rectangle is relative to the frame's top-left corner, so it is shifted
                // back into view coordinates. It is used unchanged, even if the frame size differs
                // now.
                imageRect.set(frame.left + saved.left, frame.top + saved.top, frame.left + saved.right, frame.top + saved.bottom);
            } else {
                // The larger scale covers the frame in both directions. A 1000×3000 bitmap in an
                // 864×1080 frame scales by max(0.864, 0.36) = 0.864 to 864×2592. That fills the
                // width and overflows the height by 1512 px, which becomes the range for vertical
                // dragging.
                float scale = Math.max(frameW / bitmap.getWidth(), frameH / bitmap.getHeight());
                float w = bitmap.getWidth() * scale;
                float h = bitmap.getHeight() * scale;
                imageRect.set(frame.centerX() - w / 2, frame.centerY() - h / 2, frame.centerX() + w / 2, frame.centerY() + h / 2);
            }
            // Every layout that has a bitmap writes its result straight back to the media.
            saveState();
        }
        invalidate();
    }

    private void saveState() {
        if (localMedia == null) {
            return;
        }
        // Offsets are rounded to whole pixels, so a restored image can sit up to half a pixel from
        // where it was dragged.
        localMedia.setCropRect(new Rect(Math.round(imageRect.left - frame.left), Math.round(imageRect.top - frame.top),
                Math.round(imageRect.right - frame.left), Math.round(imageRect.bottom - frame.top)));
        localMedia.setCropWidth(Math.round(frame.width()));
        localMedia.setCropHeight(Math.round(frame.height()));
        // Marks the media so the next load of it restores this position instead of centring.
        localMedia.setSaveState(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without a bitmap the view does not take the gesture, so its parent handles it.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Taking the down event is what makes the following move and up events arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                // 图片始终盖住裁剪框
                dx = Math.max(frame.right - imageRect.right, Math.min(frame.left - imageRect.left, dx));
                // Like dx above, the step is held between the gap to the frame's far edge and the
                // gap to its near edge. For example, with the image's top 40 px above frame.top,
                // dy can be at most +40, and frame.bottom − imageRect.bottom is the furthest it
                // may move up.
                dy = Math.max(frame.bottom - imageRect.bottom, Math.min(frame.top - imageRect.top, dy));
                imageRect.offset(dx, dy);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The position is saved only when a drag ends, not on every move.
                saveState();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.save();
        // The clip hides the part of the image that overflows the frame; restore removes it before
        // the grid is drawn.
        canvas.clipRect(frame);
        canvas.drawBitmap(bitmap, null, imageRect, paint);
        canvas.restore();
        // Two vertical and two horizontal lines split the frame into thirds. For example, a frame
        // 900 wide gets lines at left + 300 and left + 600.
        for (int i = 1; i < 3; i++) {
            float x = frame.left + frame.width() * i / 3;
            float y = frame.top + frame.height() * i / 3;
            canvas.drawLine(x, frame.top, x, frame.bottom, gridPaint);
            canvas.drawLine(frame.left, y, frame.right, y, gridPaint);
        }
    }

    /**
     * Static nested class that receives the view explicitly. doInBackground decodes off the main
     * thread, and onPostExecute hands the result to the view on the main thread.
     */
    private static class LoadTask extends AsyncTask<Void, Void, Bitmap> {
        private final InstaCropperView view;
        private final String path;

        LoadTask(InstaCropperView view, String path) {
            this.view = view;
            this.path = path;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                // Gets a fresh Options object each time. Any failure returns null, which
                // onBitmapLoaded treats as having no image.
                return MakeDrawableTask.getBitmap(path, new BitmapFactory.Options());
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (!isCancelled()) {
                view.onBitmapLoaded(result);
            }
        }
    }
}
