/*
 * Loads an image for an ImageView on a pool of three background threads and shows it on the main
 * thread. load first puts up the default image. It then reuses a shared in-memory RecycleDrawable,
 * or queues a task that runs fetch (a local path, or a download into the cache folder), decode
 * (scaled by computeSampleSize) and the listener's hook, and posts the bitmap back. A per-view
 * serial number, raised by every load, clear and detach, lets a late result be dropped. show
 * raises each drawable's reference count and releaseDrawable or clearAsyncImage lowers it; sCache
 * is guarded by locking on itself.
 */
package com.rentalor.view.asyncimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixletro.http.JoyHttp;
import com.rentalor.context.ExApplication;
import com.rentalor.util.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An image view that loads an image from a URL (or a local file path) off the main thread. The
 * default drawable shows until the image arrives. A remote image is kept as a file in the app's
 * cache folder; the decoded image is scaled down to at most the given number of pixels. The
 * "Cache" setters also keep the decoded image in a memory cache shared by all views, counted by
 * reference (RecycleDrawable), which clearCache and clearCacheIfOverFlow empty.
 */
public class AsyncImageView extends ImageView {

    private static final String CACHE_DIR = "asyncimage";
    /**
     * Three worker threads shared by all views; further loads wait in the executor's queue.
     */
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3);
    /**
     * Results are posted here so the view is only touched on the main thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every view and keyed by cacheKey, so one URI at two pixel limits gives two
     * entries; every read and write locks on the map itself.
     */
    private static final Map<String, IRecycleDrawable> sCache = new LinkedHashMap<>();

    private AsyncImageListener mListener;
    private IRecycleDrawable mRecycleDrawable;
    private String mUri;
    /**
     * 0 means no pixel limit; together with mUri it tells load whether the same request is already
     * shown.
     */
    private int mMaxNumOfPixels;
    private boolean mCacheFadeIn;
    private boolean mRemoveCacheOnDetachedFromWindow = true;
    /**
     * Raised by each load, clear and detach; a posted result is shown only if the serial it
     * captured still equals this.
     */
    private int mLoadSerial;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAsyncImageListener(AsyncImageListener listener) {
        mListener = listener;
    }

    /** Whether an image from the memory cache also fades in (a loaded one always does). */
    public void setCacheFadeIn(boolean fadeIn) {
        mCacheFadeIn = fadeIn;
    }

    /** Whether the view lets go of its image when it leaves the window (the default). */
    public void setRemoveCacheOnDetachedFromWindow(boolean remove) {
        mRemoveCacheOnDetachedFromWindow = remove;
    }

    public void setAsyncImage(String uri, int defResId) {
        load(uri, 0, defResId, false);
    }

    public void setAsyncScaleImage(String uri, int maxNumOfPixels) {
        load(uri, maxNumOfPixels, 0, false);
    }

    public void setAsyncScaleImage(String uri, int maxNumOfPixels, int defResId) {
        load(uri, maxNumOfPixels, defResId, false);
    }

    public void setAsyncScaleImageByLp(String uri) {
        load(uri, getLpPixels(), 0, false);
    }

    public void setAsyncCacheImage(String uri, int defResId) {
        load(uri, 0, defResId, true);
    }

    public void setAsyncCacheScaleImage(String uri, int maxNumOfPixels, int defResId) {
        load(uri, maxNumOfPixels, defResId, true);
    }

    public void setAsyncCacheScaleImageByLp(String uri, int defResId) {
        load(uri, getLpPixels(), defResId, true);
    }

    /** The pixels of the layout size when both sides are fixed, else 0 (no limit). */
    private int getLpPixels() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Wrap-content and match-parent are negative constants, so only sizes set in pixels pass;
        // for example, 200 by 150 gives 30000.
        if (lp != null && lp.width > 0 && lp.height > 0) {
            return lp.width * lp.height;
        }
        return 0;
    }

    /**
     * Drops the shown image. With recycle, the image also leaves the memory cache and its bitmap
     * is recycled once no other view holds it.
     */
    public void clearAsyncImage(boolean recycle) {
        // Raising the serial makes any load still running for this view drop its result.
        mLoadSerial++;
        mUri = null;
        IRecycleDrawable rd = mRecycleDrawable;
        mRecycleDrawable = null;
        // The drawable leaves the view before its count drops, so the view is not left showing it
        // after its last reference goes.
        setImageDrawable(null);
        if (rd != null) {
            if (recycle) {
                synchronized (sCache) {
                    // The key is rebuilt from the drawable's own URI and limit, so it matches the
                    // entry load put there.
                    sCache.remove(cacheKey(rd.getUri(), rd.getMaxNumOfPixels()));
                }
            }
            rd.refCountMinus1();
        }
    }

    private void load(String uri, int maxNumOfPixels, int defResId, boolean useCache) {
        // The same URI and limit are already shown, so nothing is reset to the default image;
        // defResId and useCache play no part in this check.
        if (uri != null && uri.equals(mUri) && maxNumOfPixels == mMaxNumOfPixels && mRecycleDrawable != null) {
            return;
        }
        // The old image's reference is given up before the new request starts.
        releaseDrawable();
        // Captured by the task; any newer call makes this one stale.
        final int serial = ++mLoadSerial;
        mUri = uri;
        mMaxNumOfPixels = maxNumOfPixels;
        if (defResId != 0) {
            setImageResource(defResId);
        } else {
            setImageDrawable(null);
        }
        // A null or empty URI leaves only the default image (or nothing) and starts no task.
        if (uri == null || uri.length() == 0) {
            return;
        }
        final String key = cacheKey(uri, maxNumOfPixels);
        if (useCache) {
            IRecycleDrawable cached;
            synchronized (sCache) {
                cached = sCache.get(key);
            }
            // A cached entry is reused only while some view still holds it; with a count of 0 the
            // image is loaded again, and the new drawable replaces the map entry.
            if (cached != null && cached.getRefCount() > 0) {
                show(cached, mCacheFadeIn);
                return;
            }
        }
        final String loadUri = uri;
        final int maxPixels = maxNumOfPixels;
        final boolean cache = useCache;
        // The listener is captured now, so a listener set later does not hear about this load.
        final AsyncImageListener listener = mListener;
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // Any failure in fetching or decoding counts as no bitmap, so the listener hook
                // still runs and completion reports false.
                try {
                    File file = fetch(loadUri);
                    if (file != null) {
                        bitmap = decode(file, maxPixels);
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                // Runs on the worker thread and may swap the bitmap or supply one after a failed
                // load.
                if (listener != null) {
                    bitmap = listener.onImageLocalBitmap(loadUri, bitmap);
                }
                final Bitmap result = bitmap;
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean ok = result != null;
                        // A stale result (the serial has moved on) is neither shown nor cached,
                        // yet the listener still hears success.
                        if (ok && serial == mLoadSerial) {
                            // A new drawable per load; show then gives this view its first
                            // reference.
                            RecycleDrawable rd = new RecycleDrawable(loadUri, maxPixels, result);
                            if (cache) {
                                synchronized (sCache) {
                                    sCache.put(key, rd);
                                }
                            }
                            show(rd, true);
                        }
                        if (listener != null) {
                            listener.onImageLocalCompleted(loadUri, ok);
                        }
                    }
                });
            }
        });
    }

    /**
     * Takes a reference before showing, matching the decrement in releaseDrawable and
     * clearAsyncImage; a fade uses the drawable's TransitionDrawable over 300 ms.
     */
    private void show(IRecycleDrawable rd, boolean fadeIn) {
        rd.refCountAdd1();
        mRecycleDrawable = rd;
        if (fadeIn) {
            TransitionDrawable td = rd.getTransitionDrawable();
            setImageDrawable(td);
            td.startTransition(300);
        } else {
            setImageDrawable(rd.getBitmapDrawable());
        }
    }

    private void releaseDrawable() {
        IRecycleDrawable rd = mRecycleDrawable;
        mRecycleDrawable = null;
        if (rd != null) {
            // Clears the view only if it still shows this drawable, so an image set directly by
            // other code is left alone.
            if (rd.checkDrawable(getDrawable())) {
                setImageDrawable(null);
            }
            rd.refCountMinus1();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // When false, the view keeps its image and its pending load across detach and re-attach.
        if (mRemoveCacheOnDetachedFromWindow) {
            // Raised first so a load still running finds itself stale.
            mLoadSerial++;
            releaseDrawable();
            mUri = null;
        }
    }

    private static String cacheKey(String uri, int maxNumOfPixels) {
        // For example, uri a.png with limit 30000 gives a.png#30000.
        return uri + "#" + maxNumOfPixels;
    }

    private static boolean isRemote(String uri) {
        // Only http and https are downloaded; anything else is read as a local path.
        return uri.startsWith("http://") || uri.startsWith("https://");
    }

    /** The file a remote image has been saved to, or null when it has not been loaded. */
    public static File getRemoteImageFile(String url) {
        if (url == null || !isRemote(url)) {
            return null;
        }
        File file = remoteFile(url);
        // Downloads are renamed into place only when complete, so a file found here is a finished
        // one.
        return file.exists() ? file : null;
    }

    private static File remoteFile(String url) {
        // One file per URL in the cache folder, named by MD5Util.md5 of the URL, so views and
        // later runs reuse the same download.
        File dir = new File(ExApplication.getContext().getCacheDir(), CACHE_DIR);
        return new File(dir, MD5Util.md5(url));
    }

    /** The local file of the image, downloading a remote one into the cache folder first. */
    static File fetch(String uri) throws Exception {
        if (!isRemote(uri)) {
            File local = new File(uri.startsWith("file://") ? uri.substring(7) : uri);
            return local.exists() ? local : null;
        }
        File file = remoteFile(uri);
        // An earlier download is reused without asking the server again.
        if (file.exists()) {
            return file;
        }
        // Creates the cache folder on first use.
        file.getParentFile().mkdirs();
        // the backend setting of the HTTP layer may send the request to another host
        HttpURLConnection conn = (HttpURLConnection) new URL(JoyHttp.toBackendUrl(uri)).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            // Any status other than 200 gives null, and nothing is written.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // The body goes to a temp file in the same folder and is renamed only when complete,
            // so an interrupted download never passes the exists check above.
            File tmp = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                // Closed in finally so a read error does not leave the streams open; the exception
                // still reaches the worker, which treats it as a failed load.
                out.close();
                in.close();
            }
            // A failed rename counts as a failed load.
            return tmp.renameTo(file) ? file : null;
        } finally {
            conn.disconnect();
        }
    }

    /** Decodes the file, halving its sides until it has at most maxNumOfPixels (0: no limit). */
    static Bitmap decode(File file, int maxNumOfPixels) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        // If the bounds could not be read, the sizes are not positive and computeSampleSize
        // returns 1.
        opts.inSampleSize = computeSampleSize(opts.outWidth, opts.outHeight, maxNumOfPixels);
        opts.inJustDecodeBounds = false;
        // BitmapFactory returns null when the file cannot be decoded, which the listener then sees
        // as a failure.
        return BitmapFactory.decodeFile(file.getPath(), opts);
    }

    static int computeSampleSize(int width, int height, int maxNumOfPixels) {
        int sample = 1;
        // With no limit or an unknown size, the image is decoded at full size.
        if (maxNumOfPixels <= 0 || width <= 0 || height <= 0) {
            return sample;
        }
        // Each doubling quarters the pixel count; the long cast keeps the product from
        // overflowing. For 4000x3000 with limit 1000000: 12M at 1, 3M at 2, 750000 at 4, so the
        // result is 4.
        while ((long) (width / sample) * (height / sample) > maxNumOfPixels) {
            sample *= 2;
        }
        return sample;
    }

    /** Empties the memory cache; images still shown stay until their views let them go. */
    public static void clearCache() {
        synchronized (sCache) {
            // Only drops map entries; reference counts and shown images are untouched.
            sCache.clear();
        }
    }

    /** Empties the memory cache when its images hold more than the given number of pixels. */
    public static void clearCacheIfOverFlow(int maxNumOfPixels) {
        long pixels = 0;
        synchronized (sCache) {
            Iterator<IRecycleDrawable> it = sCache.values().iterator();
            while (it.hasNext()) {
                // Counts four bytes per pixel; for example, two images of 1048576 bytes count
                // 524288 pixels.
                pixels += it.next().getByteSize() / 4;
            }
        }
        // All or nothing: over the limit the whole map goes, not just the oldest entries.
        if (pixels > maxNumOfPixels) {
            clearCache();
        }
    }

    /**
     * Hears about each load: onImageLocalBitmap may replace the decoded bitmap (off the main
     * thread; bitmap is null when the load failed), onImageLocalCompleted tells the result.
     */
    public static abstract class AsyncImageListener {

        /**
         * By default the decoded bitmap is kept unchanged.
         */
        public Bitmap onImageLocalBitmap(String imageUri, Bitmap bitmap) {
            return bitmap;
        }

        public void onImageLocalCompleted(String imageUri, boolean isSuccess) {
        }
    }
}
