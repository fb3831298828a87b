/*
 * Carries a download's percentage and, once complete, its entity; the only constructor builds the
 * completed step, with mProgress at COMPLETED.
 */
package com.ixletro.http;

/**
 * A step of a binary download: its percentage and, when completed, the entity (file or image).
 */
public class Progress<T> {

    public static final int COMPLETED = 100;

    private final int mProgress;
    private final T mEntity;

    /**
     * The completed step, carrying the entity.
     */
    public Progress(T entity) {
        mProgress = COMPLETED;
        mEntity = entity;
    }

    public int getProgress() {
        return mProgress;
    }

    public boolean isCompleted() {
        // Uses >= rather than ==, so any value at or above 100 counts as done.
        return mProgress >= COMPLETED;
    }

    public T getEntity() {
        return mEntity;
    }
}
