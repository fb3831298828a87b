/*
 * Adds one boolean, open, to the hotel package's HotCity; it starts false and changes only through
 * setOpen.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class HotCity extends com.torbelio.android.hotel.bean.channel.HotCity implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
