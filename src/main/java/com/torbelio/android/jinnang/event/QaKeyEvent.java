/*
 * Carries one message string, fixed at construction.
 */
package com.torbelio.android.jinnang.event;

public class QaKeyEvent {

    public final String message;

    public QaKeyEvent(String message) {
        this.message = message;
    }

}
