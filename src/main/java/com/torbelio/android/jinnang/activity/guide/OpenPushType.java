/*
 * Selects the prompt's title in GuideOpenPushActivity; only FIRST_FOUCUS gets the focus text.
 */
package com.torbelio.android.jinnang.activity.guide;

/**
 * The user action after which the "turn on notifications" prompt is offered.
 */
public enum OpenPushType {
    FIRST_SUPPORT,
    FIRST_FOUCUS
}
