/*
 * A ByteRequest that copies an HTTP response body into a given file and returns that file wrapped
 * in a Progress. For a NetworkResponse the body goes both to the file and to an in-memory buffer;
 * for any other response type it goes only to the buffer, and the file is left as it was.
 * Cancellation is checked before each chunk, and a cancelled request returns null. A missing body
 * raises ServerError, which is reported through Result.error just as I/O failures are.
 */
package com.torbelio.android.jinnang.manager.video;

import com.ixletro.http.Progress;
import com.ixletro.http.volley.NetworkResponse;
import com.ixletro.http.volley.Request;
import com.ixletro.http.volley.Response;
import com.ixletro.http.volley.Result;
import com.ixletro.http.volley.ServerError;
import com.ixletro.http.volley.toolbox.ByteRequest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class VideoDownloadRequest extends ByteRequest<File> {

    private File mStorageFile;

    public VideoDownloadRequest(Request.Method method, String url, File file) {
        super(method, url, false);
        mStorageFile = file;
    }

    @Override
    public File getStorageFile() {
        return mStorageFile;
    }

    @Override
    protected Result<Progress<File>> parseNetworkResponse(Response response) {
        InputStream inputStream = response.data;
        try {
            if(inputStream == null) {
                throw new ServerError();
            } else {
                BufferedInputStream bufIn = new BufferedInputStream(inputStream);
                ByteArrayOutputStream outData = new ByteArrayOutputStream();
                // Reads in 8 KB chunks, so a 1 MB body takes 128 reads, each one preceded by a
                // cancellation check.
                byte[] buf = new byte[8192];
                int len;

                // 写入文件
                if (response instanceof NetworkResponse) {
                    File file = getStorageFile();
                    if (file == null) {
                        // A missing target file is reported as an IOException, so it ends in
                        // Result.error like any other write failure.
                        throw new IOException("storage file is null");
                    }
                    BufferedOutputStream bufOut = new BufferedOutputStream(new FileOutputStream(file));
                    while ((len = bufIn.read(buf)) != -1) {
                        if (isCanceled()) {
                            bufIn.close();
                            bufOut.close();
                            // A cancelled request returns no result, and whatever was written to
                            // the file so far stays there.
                            return null;
                        }
                        outData.write(buf, 0, len);
                        bufOut.write(buf, 0, len);
                    }
                    bufIn.close();
                    bufOut.close();
                    addMarker("network-cache-written");
                } else {
                    while ((len = bufIn.read(buf)) != -1) {
                        if (isCanceled()) {
                            bufIn.close();
                            return null;
                        }
                        outData.write(buf, 0, len);
                    }
                    bufIn.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return Result.error(e);
        } catch (ServerError e) {
            e.printStackTrace();
            return Result.error(e);
        }
        // Both branches reach this same success result, which wraps the storage file even when
        // only the in-memory buffer was filled.
        return Result.success(new Progress<>(mStorageFile));
    }

}
