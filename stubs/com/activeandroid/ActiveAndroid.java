/*
 * Stand-in for ActiveAndroid's transaction calls (com.activeandroid.ActiveAndroid), which no
 * registry serves here. The app opens no ActiveAndroid database (nothing calls its initialise
 * step, and the chat rows it brackets are kept by the app's own DBManager), so there is no
 * database transaction to begin or end: the calls only let the app's batches run as written.
 */
package com.activeandroid;

public final class ActiveAndroid {

    private ActiveAndroid() {
    }

    /**
     * ActiveAndroid's own call begins a transaction on its SQLite database; this one does nothing.
     */
    public static void beginTransaction() {
    }

    public static void setTransactionSuccessful() {
    }

    public static void endTransaction() {
    }
}
