/*
 * Immutable one-field event whose value is fixed at construction and read back through getEnabled.
 */
package com.torbelio.android.jinnang.activity.editmedia.image;

/**
 * Posted on the RxBus to set the next-step button of the editing screens: 0 disables it, 1 and 2
 * enable it (see setNextStepBtn of the receivers).
 */
public class NextStepEvent {

    private final int mEnabled;

    public NextStepEvent(int enabled) {
        mEnabled = enabled;
    }

    public int getEnabled() {
        return mEnabled;
    }
}
