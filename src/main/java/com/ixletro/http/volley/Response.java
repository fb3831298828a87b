/*
 * Wraps a body's bytes with their status and headers. data is a stream over the same array
 * getBytes returns, which is kept as given, not copied.
 */
package com.ixletro.http.volley;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

/**
 * A response as the fork's requests read it: the status, the headers and the body as a stream. A
 * plain Response comes from the cache; {@link NetworkResponse} from the network.
 */
public class Response {

    public final int statusCode;
    public final Map<String, String> headers;
    public final InputStream data;
    private final byte[] mBytes;

    public Response(int statusCode, byte[] bytes, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.mBytes = bytes;
        this.data = bytes == null ? null : new ByteArrayInputStream(bytes);
        // Null headers become an empty map, so charset parsing and callers never see null.
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    public byte[] getBytes() {
        return mBytes;
    }

    /**
     * The body decoded with the charset of its Content-Type (UTF-8 when none is given).
     */
    public String getString() {
        if (mBytes == null) {
            return null;
        }
        // parseCharset reads the charset parameter of the Content-Type header.
        String charset = HttpHeaderParser.parseCharset(headers, "UTF-8");
        try {
            return new String(mBytes, charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the platform's default charset.
            return new String(mBytes);
        }
    }
}
