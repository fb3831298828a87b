package com.torbelio.android.lib.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import com.rentalor.util.LogMgr;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.ResourceProxy;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * 根据方向绘制当前位置，当前位置没有圆圈，只保留了中心位置的一个可旋转的箭头
 * 
 */
public class QyerLocationOverlay extends Overlay {

    /** The most recent location fix. */
    protected GeoPoint mLocation;

    /** The most recent bearing (direction in degrees, 0-360). */
    protected float mBearing;

    /** A paint object used when drawing the View on the canvas. */
    protected final Paint mPaint;

    /** Variables for use with draw(). */
    private final Matrix directionRotater;
    /**
     * Reused by every draw() call, so a frame fills this point instead of allocating a new one.
     */
    private final Point screenCoords;

    /**
     * Width and height are filled only by setIcon(); until a bitmap decodes they stay 0 and draw()
     * skips the frame.
     */
    private int DIRECTION_ARROW_WIDTH;
    private int DIRECTION_ARROW_HEIGHT;

    protected Bitmap DIRECTION_ARROW;

    /**
     * Pivot for the rotation. For a 48x48 icon this is 48/2 - 0.5 = 23.5, the centre between the
     * two middle pixels.
     */
    private float DIRECTION_ARROW_CENTER_X;
    private float DIRECTION_ARROW_CENTER_Y;

    private Context mContext;

    /**
     * Construct an instance of QyerLocationOverlay.
     *
     * @param context the application's runtime {@link Context}.
     */
    public QyerLocationOverlay(final Context context) {
    	this(context, new DefaultResourceProxyImpl(context));
    }

    /**
     * Construct an instance of QyerLocationOverlay.
     *
     * @param pContext the application's runtime {@link Context}.
     * @param pResourceProxy the resource proxy passed to the overlay.
     */
    public QyerLocationOverlay(final Context pContext, final ResourceProxy pResourceProxy) {
            super(pResourceProxy);

            mContext = pContext;
            mPaint = new Paint();
            directionRotater = new Matrix();
            screenCoords = new Point();
    }

    /**
     * Set the most recent location fix.
     *
     * @param location the geofix to store.
     */
    public void setLocation(final GeoPoint location) {
            mLocation = location;
    }

    public GeoPoint getLocation() {
            return mLocation;
    }

    /**
     * Set the drawable used for the direction arrow
     *
     * @param drawableId the drawable resource to use.
     */
    public void setIcon(final int drawableId) {
    	try {
            // decodeResource may return null; the next line would then throw, the catch below logs
            // it and the arrow stays unchanged or null.
            DIRECTION_ARROW = BitmapFactory.decodeResource(mContext.getResources(), drawableId);
            DIRECTION_ARROW_CENTER_X = DIRECTION_ARROW.getWidth() / 2 - 0.5f;
            DIRECTION_ARROW_CENTER_Y = DIRECTION_ARROW.getHeight() / 2 - 0.5f;
            DIRECTION_ARROW_HEIGHT = DIRECTION_ARROW.getHeight();
            DIRECTION_ARROW_WIDTH = DIRECTION_ARROW.getWidth();
    	} catch (Exception e) {
    		LogMgr.e("QyerLocationOverlay OutOfMemoryError getting bitmap resource: " + drawableId);
    		System.gc();
    	}
    }
    
    /**
     * Set the most recent bearing.
     *
     * @param bearing value
     */
    public void setBearing(final float bearing) {
            mBearing = bearing;
    }

	@Override
	public void draw(final Canvas canvas, final MapView mapView, final boolean shadow) {

		// Nothing is drawn on the shadow pass, so the arrow appears once per frame.
		if (shadow == true) {
			return;
		}

		// Without a location fix or a decoded icon there is nothing to place, and a zero size
		// would make createBitmap throw.
		if (mLocation == null || DIRECTION_ARROW == null
				|| DIRECTION_ARROW_WIDTH <= 0 || DIRECTION_ARROW_HEIGHT <= 0) {
			return;
		}

		// Draw the location
		mapView.getProjection().toPixels(mLocation, screenCoords);

		// Rotate the icon
		directionRotater.setRotate(this.mBearing, DIRECTION_ARROW_CENTER_X, DIRECTION_ARROW_CENTER_Y);

		// Create a new arrow bitmap rotated to the proper direction
		final Bitmap rotatedBearing = Bitmap.createBitmap(DIRECTION_ARROW, 0,
				0, DIRECTION_ARROW_WIDTH, DIRECTION_ARROW_HEIGHT,
				directionRotater, false);

		// Centre on the rotated bitmap's own size, not the original icon's, so the arrow stays on
		// the location point at any bearing.
		canvas.drawBitmap(rotatedBearing, screenCoords.x - rotatedBearing.getWidth() / 2, screenCoords.y - rotatedBearing.getHeight() / 2, mPaint);
	}
}
