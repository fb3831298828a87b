/*
 * Listener for HTTP tasks whose raw response is an InputStream.
 */
package com.rentalor.http.task.listener;

import java.io.InputStream;

public interface HttpTaskStreamListener<T> extends HttpTaskListener<InputStream, T> {

}
