/*
 * Three values for a scroll: stopped, moving up or moving down.
 */
package com.torbelio.android.guide.view;

public enum ScrollState {
    STOP, UP, DOWN
}
