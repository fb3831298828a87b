package com.rentalor.http.exception;

import java.io.IOException;

/**
 * The server answered, but with an HTTP status that is no success (not 2xx).
 */
public class ServerErrorException extends IOException {

    private final int mStatusCode;

    public ServerErrorException(int statusCode) {
        super("server error, http status " + statusCode);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
