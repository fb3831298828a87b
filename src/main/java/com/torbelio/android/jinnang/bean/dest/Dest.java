/*
 * Extends the hotel package's Dest with the same three constructors and two extra setters: one
 * turns an int id into its decimal string, the other forwards a flag to the parent's
 * setInLastestVisit.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class Dest extends com.torbelio.android.hotel.bean.channel.Dest implements Serializable {

    private static final long serialVersionUID = 1L;

    public Dest() {
        super();
    }
    
    public Dest(String id, int flag) {
        super(id, flag);
    }
    
    public Dest(String id, String cnname, String enname, int flag) {
        super(id, cnname, enname, flag);
    }
    
    public void setId(int id) {
        // String.valueOf gives the decimal form, so 42 is stored as "42" and -1 as "-1".
        setId(String.valueOf(id));
    }
    
    public void setInLatestVisit(boolean inLatestVisit) {
        // Only forwards; the parent method keeps its own spelling.
        setInLastestVisit(inLatestVisit);
    }
    }
