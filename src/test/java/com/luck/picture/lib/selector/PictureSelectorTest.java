/*
 * Runs the picture selector against a content provider registered under the media authority and
 * checks that it lists the given pictures and returns the chosen ones. The test fills
 * FakeMediaStore.ROWS with real JPEG files, grants storage permissions and sets the selection
 * config, and only then does it build the activity. Loading is asynchronous, so idleUntil drives
 * the main looper until the grid fills and again until the activity finishes.
 */
package com.luck.picture.lib.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.torbelio.analytics.Analytics;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PictureSelectorTest {

    /** The device's media store, holding the pictures the test gives it. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static so the test can fill it before the provider is queried; it is cleared at the
         * start of the test.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor uses the caller's projection as its columns, so each row must give its
            // values in that projection's order. The same rows come back whatever the uri and
            // selection.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // getType, insert, delete and update return null or 0 and change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Writes a 40 by 30 JPEG under the cache's DCIM folder, so each row's path points at a file
     * that exists.
     */
    private static String picture(String name) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getAbsolutePath();
    }

    /**
     * Runs at most 200 rounds of 20 ms, about 4 seconds, and does not fail on timeout, so callers
     * assert afterwards.
     */
    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheDeviceMediaAndReturnsTheChosenOnes() throws Exception {
        // columns: _id, _data, mime_type, width, height, duration, _size, media_type
        FakeMediaStore.ROWS.clear();
        // Ids 3, 2 and 1 are added in that order, and the grid later lists c.jpg first, so the
        // grid keeps the cursor's order.
        FakeMediaStore.ROWS.add(new Object[]{3, picture("c.jpg"), "image/jpeg", 40, 30, 0, 900, 1});
        FakeMediaStore.ROWS.add(new Object[]{2, picture("b.jpg"), "image/jpeg", 40, 30, 0, 900, 1});
        FakeMediaStore.ROWS.add(new Object[]{1, picture("a.jpg"), "image/jpeg", 40, 30, 0, 900, 1});
        // media is the MediaStore authority, so the selector's media queries reach FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        // the app starts its analytics when it starts; the selector records events through it
        Analytics.sharedInstance().init(app, "http://localhost/", "test-device", "test");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Filled before the activity is built so the selector starts with it: images only, at most
        // 9 picks, and a result sent back.
        PictureSelectionConfig config = PictureSelectionConfig.getCleanInstance();
        config.mimeType = PictureMimeType.ofImage();
        config.intentFlag = IntentFlag.ONLY_SELECTOR;
        config.forResult = true;
        config.maxSelectNum = 9;
        config.compressSavePath = new File(app.getCacheDir(), "crop").getAbsolutePath();

        ActivityController<PictureSelectorAndPreviewActivity> controller =
                Robolectric.buildActivity(PictureSelectorAndPreviewActivity.class).setup().visible();
        final Activity activity = controller.get();
        final RecyclerView grid = activity.findViewById(R.id.picture_recycler);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);

        PictureImageWithoutPreviewGridAdapter adapter = (PictureImageWithoutPreviewGridAdapter) grid.getAdapter();
        assertEquals(3, adapter.getItemCount());
        assertEquals("c.jpg", new File(adapter.getImages().get(0).getPath()).getName());

        // choose the first and the third picture with their check marks
        for (int position : new int[]{0, 2}) {
            // A holder is created and bound by hand for positions 0 and 2, so each check mark can
            // be clicked without scrolling the grid; this picks c.jpg and a.jpg.
            PictureImageWithoutPreviewGridAdapter.ViewHolder holder = adapter.onCreateViewHolder(grid, 0);
            adapter.onBindViewHolder(holder, position);
            holder.check.performClick();
        }
        assertEquals(2, adapter.getSelectedImages().size());

        activity.findViewById(R.id.nextStepBtn).performClick();
        idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        @SuppressWarnings("unchecked")
        List<LocalMedia> result = (List<LocalMedia>) shadowOf(activity).getResultIntent().getSerializableExtra("previewSelectList");
        assertEquals(2, result.size());
        assertEquals("c.jpg", new File(result.get(0).getPath()).getName());
        assertEquals("a.jpg", new File(result.get(1).getPath()).getName());
    }
}
