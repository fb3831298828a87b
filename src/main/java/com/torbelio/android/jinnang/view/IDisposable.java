package com.torbelio.android.jinnang.view;

/**
 * Interface that defines a dispose method to clean up.
 * Objects of classes that implement this interface typically
 * do not work if dispose() has been called on them
 */
public interface IDisposable {
    /**
     * After this call the object is not expected to work.
     */
    public void dispose();
}
