/*
 * Wraps every failure of a request in one exception type with a kind and a status code.
 * Non-negative kinds are statuses the server sent in its envelope. The negative TYPE_ constants
 * mark network, parse, HTTP and cancel failures. from() maps any Throwable to this type, keeping
 * an existing JoyError and sorting Volley errors by what they carry. The is... checks then branch
 * on the kind alone.
 */
package com.ixletro.http;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;

/**
 * The error a launched request gives its caller: one the server defined in the envelope (its
 * status and info), an HTTP error status, a network failure, a body that could not be parsed, or
 * a cancel.
 */
public class JoyError extends Exception {

    /**
     * All negative, so they never collide with the server's statuses, which the checks below treat
     * as kinds of 0 or more.
     */
    public static final int TYPE_NETWORK = -1;
    public static final int TYPE_PARSE = -2;
    public static final int TYPE_HTTP = -3;
    public static final int TYPE_CANCEL = -4;

    /**
     * The server's status for an error it defined, else one of the TYPE_ values.
     */
    private final int mType;
    /**
     * The envelope's status, or the HTTP status of an HTTP error.
     */
    private final int mStatusCode;

    /**
     * An error defined by the server (or by the caller) with a message to show.
     */
    public JoyError(String message) {
        // Status 0 counts as a server-defined error, because isServerDefinedError accepts any kind
        // of 0 or more.
        this(0, message);
    }

    /**
     * The status becomes both kind and code. A negative status passed here is read back as one of
     * the TYPE_ kinds.
     */
    public JoyError(int status, String message) {
        super(message);
        mType = status;
        mStatusCode = status;
    }

    public JoyError(int type, Throwable cause) {
        this(type, 0, cause);
    }

    /**
     * Takes its message from the cause. A null cause leaves both message and cause null.
     */
    private JoyError(int type, int statusCode, Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        mType = type;
        mStatusCode = statusCode;
    }

    /**
     * The JoyError for any failure: a JoyError stays as it is, Volley's errors get their kind.
     */
    public static JoyError from(Throwable error) {
        if (error instanceof JoyError) {
            return (JoyError) error;
        }
        // Checked before networkResponse, so a parse failure stays TYPE_PARSE even when a response
        // is attached.
        if (error instanceof ParseError) {
            return new JoyError(TYPE_PARSE, error);
        }
        // Example: a VolleyError whose response status is 404 gives kind -3 with status code 404.
        // isHttpError is then true and isServerDefinedError false.
        if (error instanceof VolleyError && ((VolleyError) error).networkResponse != null) {
            return new JoyError(TYPE_HTTP, ((VolleyError) error).networkResponse.statusCode, error);
        }
        // Everything else, including a null argument, becomes TYPE_NETWORK with status code 0.
        return new JoyError(TYPE_NETWORK, error);
    }

    public int getType() {
        return mType;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public boolean isServerDefinedError() {
        return mType >= 0;
    }

    /**
     * Whether the server answered: with an error it defined or with an HTTP error status.
     */
    public boolean isHttpError() {
        return mType >= 0 || mType == TYPE_HTTP;
    }

    public boolean isCancelCaused() {
        return mType == TYPE_CANCEL;
    }
}
