package com.torbelio.android.jinnang.activity.editmedia.together;

/**
 * <p><b>Package</b> com.torbelio.android.jinnang.activity.editmedia.together
 * <p><b>Project</b> Jinnang
 * <p><b>Classname</b> ShowSoftKeyboardEvent
 */
public class ShowSoftKeyboardEvent {
    /**
     * This is the index of the item the event refers to.
     */
    int postion;  // item的位置第几个

    public ShowSoftKeyboardEvent(int postion) {
        this.postion = postion;
    }
}
