package com.rentalor.http.task.listener;

import java.util.List;

import org.apache.http.Header;

public interface HttpTaskStringListener<T> extends HttpTaskListener<String, T> {
  /**
   * Receives the response headers of a string request; listeners that don't need them (the
   * authorize pages' token requests) leave this out.
   */
  default void onTaskResponseHeader(List<Header> headers) {
  }
  boolean onTaskSaveCache(T data);
}
