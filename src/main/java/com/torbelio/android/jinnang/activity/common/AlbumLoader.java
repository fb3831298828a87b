/*
 * Queries the device's external media store for images in one album bucket and returns them as
 * PhotoItem objects. A caller builds it with an Activity, then calls loadMedia with a Bundle
 * holding "bucket_id". The Activity's LoaderManager then creates a CursorLoader from the static
 * URI, projection, selection and ordering. When the cursor arrives, each row becomes a PhotoItem
 * and the whole list goes to the listener in one callback. The loader is destroyed after each
 * delivery, so the next call runs a new query.
 */
package com.torbelio.android.jinnang.activity.common;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.torbelio.android.jinnang.bean.common.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumLoader {

    public static final int TYPE_IMAGE = 1;

    /**
     * Files table on external storage; the MEDIA_TYPE clause in the selection narrows it to
     * images.
     */
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    /**
     * The first placeholder takes the media type, which loadMedia fills with TYPE_IMAGE, and rows
     * whose size is zero are left out.
     */
    private static final String SELECTION = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
            + " AND " + MediaStore.MediaColumns.SIZE + ">0";
    private static final String NOT_GIF = ""
            + "!='image/gif'";

    /**
     * Rows with the highest ids come first in the resulting list.
     */
    private static final String ORDER_BY = MediaStore.Files.FileColumns._ID + " DESC";

    /**
     * onLoadFinished reads columns by their position in this array, so reordering entries changes
     * which value lands in which PhotoItem field.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATE_TAKEN};

    private Activity activity;

    public AlbumLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadMedia(Bundle args, final PhotoItemLoadListener imageLoadListener) {

        // The loader id is fixed at 1, and initLoader would reuse an existing loader with that id
        // instead of creating a new one.
        activity.getLoaderManager().initLoader(1, args, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
                CursorLoader loader = null;
                try {
                    String selection = SELECTION;

                    String bucketId = bundle.getString("bucket_id");

                    // The bucket id is bound as a parameter rather than concatenated into the SQL
                    String[] selectionArgs = {String.valueOf(TYPE_IMAGE), String.valueOf(bucketId)};

                    // Appended after the media type clause so its placeholder lines up with the
                    // second entry of selectionArgs, the bucket id.
                    selection = selection + " AND " + MediaStore.MediaColumns.BUCKET_ID + "=?";

                    loader = new CursorLoader(activity, QUERY_URI, PROJECTION, selection, selectionArgs, ORDER_BY);

                } catch (Exception e) {
                    // Any failure here leaves loader null, and that null is what gets returned.
                    e.printStackTrace();
                }

                return loader;
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                try {
                    List<PhotoItem> list = new ArrayList<>();
                    // A null cursor triggers no callback at all, while an empty cursor still
                    // reports an empty list.
                    if (null != data) {
                        if (data.getCount() > 0) {
                            data.moveToFirst();
                            do {
                                String imageId = data.getString(data.getColumnIndexOrThrow(PROJECTION[1]));
                                String bucketId = data.getString(data.getColumnIndexOrThrow(PROJECTION[2]));
                                String buckName = data.getString(data.getColumnIndexOrThrow(PROJECTION[3]));
                                String path = data.getString(data.getColumnIndexOrThrow(PROJECTION[4]));
                                String dateTaken = data.getString(data.getColumnIndexOrThrow(PROJECTION[5]));

                                // Integer.valueOf parses the id string, and a parse failure jumps
                                // to the catch block, so the listener is not called for that load.
                                list.add(new PhotoItem(Integer.valueOf(imageId), path, dateTaken, 0, 0));
                            } while (data.moveToNext());
                            imageLoadListener.loadComplete(list);
                        } else {
                            imageLoadListener.loadComplete(list);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and on failure, so the next loadMedia call builds a fresh
                    // loader rather than reusing loader 1.
                    activity.getLoaderManager().destroyLoader(1);
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }


    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface PhotoItemLoadListener {
        public void loadComplete(List<PhotoItem> photoItemList);
    }

    /**
     * Generates a selection args array with 1 entry.
     */
    private static String[] getSelectionArgsForSingleMediaType(int mediaType) {
        // For mediaType 1 the result is {"1"}, matching a single MEDIA_TYPE=? placeholder.
        return new String[]{String.valueOf(mediaType)};
    }
}
