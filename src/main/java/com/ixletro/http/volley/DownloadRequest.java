/*
 * Saves a binary response to disk. The storage file is fixed at construction, and
 * parseNetworkResponse writes the whole body into it, creating missing parent folders, then
 * reports a completed Progress carrying that file. A missing body becomes a ServerError, and a
 * write failure becomes a TYPE_NETWORK JoyError.
 */
package com.ixletro.http.volley;

import com.ixletro.http.JoyError;
import com.ixletro.http.Progress;
import com.ixletro.http.volley.toolbox.ByteRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads the body into a file in the given folder, named as given or after the url's last
 * path segment.
 */
public class DownloadRequest extends ByteRequest<File> {

    private final File mStorageFile;

    public DownloadRequest(Method method, String url, boolean showProgress, File dir, String fileName) {
        super(method, url, showProgress);
        mStorageFile = new File(dir, fileName);
    }

    public DownloadRequest(Method method, String url, boolean showProgress, File dir) {
        this(method, url, showProgress, dir, nameOf(url));
    }

    private static String nameOf(String url) {
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public File getStorageFile() {
        return mStorageFile;
    }

    @Override
    protected Result<Progress<File>> parseNetworkResponse(Response response) {
        byte[] data = response.getBytes();
        if (data == null) {
            return Result.error(new ServerError());
        }
        File dir = mStorageFile.getParentFile();
        if (dir != null && !dir.exists()) {
            // If mkdirs fails, the FileOutputStream below throws and the download is reported as a
            // write failure.
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // An existing file of that name is overwritten, not appended to.
            out = new FileOutputStream(mStorageFile);
            out.write(data);
        } catch (IOException e) {
            return Result.error(new JoyError(JoyError.TYPE_NETWORK, e));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return Result.success(new Progress<>(mStorageFile));
    }
}
