/*
 * Loads images, videos or audio from the device's MediaStore and groups them into folders by
 * parent directory, with an extra all-media folder placed first. loadAllMedia runs loadFolders on
 * a new thread and posts the result to the main thread. loadFolders builds its query text and
 * arguments through selection, then turns each cursor row into a LocalMedia with readMedia. The
 * constructor's type, GIF, panorama and duration settings decide which rows the query keeps and
 * how panoramas are flagged.
 */
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从设备的媒体库（MediaStore）读出图片和视频，按相册分组；第一组是全部媒体。
 * 在后台线程查询，结果在主线程交给 {@link LocalMediaLoadListener}。
 */
public class LocalMediaLoader {
    /**
     * Queries the shared Files table, so images, videos and audio come from one query; the
     * selection decides which media types survive.
     */
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    /**
     * readMedia reads columns by their index in this array, so reordering it changes which column
     * each field receives.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.SIZE,
            MediaStore.Files.FileColumns.MEDIA_TYPE};
    /**
     * Highest ID first, so the first row returned becomes the cover of the all-media folder and of
     * each directory folder.
     */
    private static final String ORDER_BY = MediaStore.Files.FileColumns._ID + " DESC";

    private final Activity activity;
    private final int type;
    private final boolean isGif;
    private final boolean isPanorama;
    private final long videoMaxS;
    private final long videoMinS;

    public LocalMediaLoader(Activity activity, int type, boolean isGif, boolean isPanorama, long videoMaxS, long videoMinS) {
        this.activity = activity;
        this.type = type;
        this.isGif = isGif;
        this.isPanorama = isPanorama;
        // Limits arrive in seconds and are stored in milliseconds to compare with the DURATION
        // column; 15 becomes 15000. A value of 0 or less turns that bound off in
        // durationSelection.
        this.videoMaxS = videoMaxS * 1000;
        this.videoMinS = videoMinS * 1000;
    }

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }

    public void loadAllMedia(final LocalMediaLoadListener imageLoadListener) {
        // The handler is bound to the main looper, so loadComplete always runs on the main thread
        // whichever thread calls loadAllMedia.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalMediaFolder> folders = loadFolders();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the activity is finishing when the result arrives, the listener is
                        // never called.
                        if (!activity.isFinishing()) {
                            imageLoadListener.loadComplete(folders);
                        }
                    }
                });
            }
        }, "LocalMediaLoader").start();
    }

    /**
     * 查询条件：按所选类型限定媒体种类；不要 gif 时排除 gif；视频按时长上下限过滤。
     */
    String selection(List<String> args) {
        StringBuilder sb = new StringBuilder();
        String mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
        // Placeholders and args are appended in the same order and must stay aligned, since each ?
        // is filled by the next element of args. Example: type all, isGif false, minimum 3 s and
        // no maximum give ((MEDIA_TYPE=? AND MIME_TYPE!=?) OR (MEDIA_TYPE=? AND DURATION>=?)) AND
        // SIZE>0 with args [1, image/gif, 3, 3000].
        String imageSelection = "(" + mediaType + (isGif ? "" : " AND " + MediaStore.MediaColumns.MIME_TYPE + "!=?") + ")";
        // Called with null only to build the text; the matching arguments are added later by the
        // second call, so both calls must produce the same clauses.
        String videoSelection = "(" + mediaType + durationSelection(null) + ")";
        if (type == PictureMimeType.ofImage() || type == PictureMimeType.ofAll()) {
            sb.append(imageSelection);
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
            if (!isGif) {
                args.add("image/gif");
            }
        }
        if (type == PictureMimeType.ofVideo() || type == PictureMimeType.ofAll()) {
            if (sb.length() > 0) {
                sb.append(" OR ");
            }
            sb.append(videoSelection);
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
            durationSelection(args);
        }
        if (type == PictureMimeType.ofAudio()) {
            sb.append("(").append(mediaType).append(")");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO));
        }
        // The size condition drops rows of zero size for every type.
        return "(" + sb + ") AND " + MediaStore.MediaColumns.SIZE + ">0";
    }

    /**
     * Returns the duration clauses and, when args is non-null, appends their values in the same
     * order: minimum first, then maximum.
     */
    private String durationSelection(List<String> args) {
        StringBuilder sb = new StringBuilder();
        if (videoMinS > 0) {
            sb.append(" AND ").append(MediaStore.MediaColumns.DURATION).append(">=?");
            if (args != null) {
                args.add(String.valueOf(videoMinS));
            }
        }
        if (videoMaxS > 0) {
            sb.append(" AND ").append(MediaStore.MediaColumns.DURATION).append("<=?");
            if (args != null) {
                args.add(String.valueOf(videoMaxS));
            }
        }
        return sb.toString();
    }

    List<LocalMediaFolder> loadFolders() {
        List<String> args = new ArrayList<>();
        String selection = selection(args);
        List<LocalMedia> all = new ArrayList<>();
        // Insertion order is kept, so directory folders are listed in the order of their
        // highest-ID item.
        Map<String, LocalMediaFolder> byDir = new LinkedHashMap<>();
        Cursor cursor = activity.getContentResolver().query(QUERY_URI, PROJECTION, selection,
                args.toArray(new String[0]), ORDER_BY);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    LocalMedia media = readMedia(cursor);
                    all.add(media);
                    File parent = new File(media.getPath()).getParentFile();
                    // Files without a parent directory are grouped under an empty path and name.
                    String dir = parent == null ? "" : parent.getAbsolutePath();
                    LocalMediaFolder folder = byDir.get(dir);
                    if (folder == null) {
                        folder = new LocalMediaFolder();
                        folder.setName(parent == null ? "" : parent.getName());
                        folder.setPath(dir);
                        folder.setFirstImagePath(media.getPath());
                        byDir.put(dir, folder);
                    }
                    // The same LocalMedia objects are held by both the all-media list and their
                    // directory folder.
                    folder.getImages().add(media);
                    folder.setImageNum(folder.getImages().size());
                }
            } finally {
                cursor.close();
            }
        }
        List<LocalMediaFolder> folders = new ArrayList<>();
        // With no rows the result is an empty list, not an all-media folder with zero items.
        if (!all.isEmpty()) {
            LocalMediaFolder allFolder = new LocalMediaFolder();
            allFolder.setName(type == PictureMimeType.ofVideo() ? "所有视频"
                    : type == PictureMimeType.ofAudio() ? "所有音频" : "相机胶卷");
            allFolder.setFirstImagePath(all.get(0).getPath());
            allFolder.setImages(all);
            allFolder.setImageNum(all.size());
            folders.add(allFolder);
            folders.addAll(byDir.values());
        }
        return folders;
    }

    private LocalMedia readMedia(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[0]));
        String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
        String mime = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[2]));
        int width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[3]));
        int height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[4]));
        long duration = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[5]));
        long size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[6]));
        int mediaType = PictureMimeType.isPictureType(mime);
        LocalMedia media = new LocalMedia(path, duration, mediaType, mime, width, height);
        media.setId(id);
        media.setSize(size);
        // The content URI is chosen from the kind derived from the MIME type, so a video with ID
        // 42 gets the video media URI followed by /42.
        Uri base = mediaType == PictureMimeType.ofVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : mediaType == PictureMimeType.ofAudio() ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        media.setUrl(ContentUris.withAppendedId(base, id).toString());
        // 宽至少是高的两倍的图片当作全景图
        media.setPanorama(isPanorama && mediaType == PictureMimeType.ofImage() && height > 0 && width >= 2 * height);
        return media;
    }
}
