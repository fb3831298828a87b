/*
 * A horizontal frame picker: a rounded selection box slides over a strip of video thumbnails. The
 * thumbnail under the box's centre is loaded with Glide into the bound preview ImageView and is
 * also drawn inside the box. Touch moves update rect, and onDraw maps rect's centre to an index
 * into lists, loading a new bitmap only when that index changes. getFrame copies the file at the
 * index from the last draw. Call setupWithPreview and setEnabled(true) before use, because touches
 * are ignored while enabled is false, which is its default.
 */
package com.torbelio.camera.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.android.library.video_trim.utils.FileUtil;
import com.android.library.video_trim.utils.VideoEditInfo;
import com.android.library.video_trim.utils.VideoUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectFrameView extends View {
    private ImageView imageView;
    private static final String TAG = "SelectFrameView";
    /**
     * 框的宽度
     */
    private int strokeWidth = 8;
    /**
     * 圆角
     */
    private float radios = 8;
    /**
     * 选中矩形
     */
    private RectF rect;
    /**
     * 选中图片
     */
    private Bitmap resource;
    /**
     * 素材
     */
    private List<VideoEditInfo> lists;
    private Paint paint, borderPaint;
    private PorterDuffXfermode xfermode;
    /**
     * 边框宽度
     */
    private int rectWidth;
    /**
     * 边框高度
     */
    private int rectHeight;
    /**
     * 是否能滑动
     */
    private boolean enabled;
    /**
     * 按下时，x坐标
     */
    private float downX;
    /**
     * 按下时，y坐标
     */
    private float downY;
    /**
     * 当前第几张
     */
    private int index;
    /**
     * 当前第几张
     */
    private int currentIndex = -1;

    public SelectFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lists = new ArrayList<>();
        paint = new Paint();
        paint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(strokeWidth);
        //rect初始位置
        rect = new RectF(strokeWidth, strokeWidth, 48, 48);
        //把图片裁进圆角框内
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
    }

    /**
     * 添加素材
     *
     * @param info
     */
    public void addItemVideoInfo(VideoEditInfo info) {
        lists.add(info);
        if (CollectionUtil.isNotEmpty(lists)) {
            invalidate();
        }
    }

    /**
     * 带参数构造
     *
     * @param context
     * @param attrs
     * @param rectWidth    框子宽度
     * @param rectHeight   框子高度
     */
    public SelectFrameView(Context context, AttributeSet attrs, int rectWidth, int rectHeight) {
        this(context, attrs);
        // With the two-argument constructor, rectWidth and rectHeight stay 0, yet onDraw and
        // onTouchEvent size, step and clamp the box from them.
        this.rectWidth = rectWidth;
        this.rectHeight = rectHeight;
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // True on the first draw and whenever a drag clamps the box to the left edge; the box then
        // spans strokeWidth..rectWidth across and strokeWidth..rectHeight-strokeWidth down. Moves
        // never change top or bottom, so the height set here persists.
        if (rect.left == strokeWidth) {
            rect.right = rectWidth;
            rect.bottom = rectHeight - strokeWidth;
        }
        canvas.drawColor(Color.parseColor("#7f000000"));
        // Inside this layer the rounded rect is drawn plainly, then the bitmap is drawn with
        // SRC_ATOP, so it lands only on pixels the rect covered and takes its rounded corners; the
        // border is drawn after restoring, so it is not clipped.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        paint.setXfermode(null);
        canvas.drawRoundRect(rect, radios, radios, paint);
        paint.setXfermode(xfermode);
        //获取当前图片
        index = (int) (rect.centerX() / rectWidth);
        //有图片再crop 防止报数组
        if (index < lists.size() && index != currentIndex) {
            currentIndex = index;
            if (imageView != null && TextUtil.isNotEmpty(lists.get(currentIndex).path)) {
                // The load is asynchronous; onResourceReady stores the bitmap and invalidates, and
                // the next onDraw draws it without another load because the index is unchanged.
                Glide.with(this).asBitmap().load(lists.get(currentIndex).path).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        SelectFrameView.this.resource = resource;
                        invalidate();
                    }
                });
            }
        }
        if (resource != null) {
            canvas.drawBitmap(resource, new Rect(0, 0, resource.getWidth(), resource.getHeight()), rect, paint);
        }
        canvas.restoreToCount(save);
        //画出边框
        canvas.drawRoundRect(rect, radios, radios, borderPaint);
    }

    /**
     * 绑定预览图控件
     *
     * @param imageView
     */
    public void setupWithPreview(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A press outside the box's horizontal span returns false, so this view receives
                // no further events from that gesture.
                if (downX < rect.left || downX > rect.right) {
                    return false;
                } else {
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                // Centres the box on the finger; rectWidth / 2 is integer division.
                rect.left = event.getX() - rectWidth / 2;
                rect.right = event.getX() + rectWidth / 2;
                // Clamping with width 1000, rectWidth 100 and strokeWidth 8: a finger at 30 gives
                // left -20, reset to 8..100; a finger at 980 gives right 1030, reset to 900..992.
                if (rect.left < strokeWidth) {
                    rect.left = strokeWidth;
                    rect.right = rectWidth;
                }
                if (rect.right > getWidth() - strokeWidth) {
                    rect.left = getWidth() - rectWidth;
                    rect.right = getWidth() - strokeWidth;
                }
                invalidate();
                break;
        }
        return true;
    }

    public void getFrame(Callback callback) {
        // Destination is a .jpeg named by the current time in milliseconds, inside the
        // trimmed-video directory.
        String path = VideoUtil.getTrimmedVideoDir(getContext(), "qyer/post/video") + "/" + System.currentTimeMillis() + ".jpeg";
        try {
            // index is the slot computed by the last onDraw; it is not recomputed here.
            FileUtil.copyFile(lists.get(index).path, path);
            callback.source(path, lists.get(index).time);
        } catch (Exception e) {
            // Any failure falls back to the first item; with an empty list this get(0) throws too,
            // and that exception reaches the caller.
            FileUtil.copyFile(lists.get(0).path, path);
            callback.source(path, lists.get(0).time);
        }
    }

    public interface Callback {
        void source(String path, long time);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
