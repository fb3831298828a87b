/*
 * Event object carrying an int that says where to go after a screen closes; TO_ORDER_LIST (1) is
 * the only named target.
 */
package com.torbelio.android.jinnang.event;

public class FinishEvent {

    public final static int TO_ORDER_LIST = 1;

    /**
     * The -1 default is always replaced by the constructor argument, and any int is accepted.
     */
    private int toWhere = -1;

    public FinishEvent(int toWhere) {
        super();
        this.toWhere = toWhere;
    }

    public int getToWhere() {
        return toWhere;
    }

    public void setToWhere(int toWhere) {
        this.toWhere = toWhere;
    }

}
