/*
 * Listener for HTTP tasks whose raw response is a byte array.
 */
package com.rentalor.http.task.listener;

public interface HttpTaskByteListener<T> extends HttpTaskListener<byte[], T> {

}
