/*
 * Base for requests whose parsed body comes wrapped in a Progress. Subclasses implement the
 * parsing, and those that write to disk override getStorageFile.
 */
package com.ixletro.http.volley.toolbox;

import com.ixletro.http.Progress;
import com.ixletro.http.volley.Request;

import java.io.File;

/**
 * A request whose body is binary (a file or an image); its result comes as a {@link Progress}.
 */
public abstract class ByteRequest<T> extends Request<Progress<T>> {

    /**
     * @param showProgress whether the caller wants progress steps; Volley gives the body whole, so
     *                     only the completed step comes either way.
     */
    public ByteRequest(Method method, String url, boolean showProgress) {
        super(method, url);
    }

    /**
     * The file the body is written to, if the request writes one.
     */
    public File getStorageFile() {
        // Null by default, meaning no file is written.
        return null;
    }
}
