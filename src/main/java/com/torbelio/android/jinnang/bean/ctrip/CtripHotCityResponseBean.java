/*
 * Extends CtripBaseBean with a list of city code and name pairs. The list getter creates an empty
 * list on first access when none was set, and each pair's getters return "" for missing fields.
 */
package com.torbelio.android.jinnang.bean.ctrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Hot cities of the Ctrip flight search (pairs of city code c and name n). */
public class CtripHotCityResponseBean extends CtripBaseBean {

    private static final long serialVersionUID = 1L;

    private List<CtripNameCodePair> hl;

    public List<CtripNameCodePair> getHl() {
        // The new empty list is stored, so items added through the returned list stay in the bean.
        if (hl == null) hl = new ArrayList<>();
        return hl;
    }

    public void setHl(List<CtripNameCodePair> hl) {
        this.hl = hl;
    }

    public static class CtripNameCodePair implements Serializable {

        private static final long serialVersionUID = 1L;

        private String c;
        private String n;

        public String getC() {
            return c == null ? "" : c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getN() {
            return n == null ? "" : n;
        }

        public void setN(String n) {
            this.n = n;
        }

        /** The city code (c). */
        public String getCode() {
            // Delegates to getC, so it also yields "" when c is null. Both names read the same
            // field.
            return getC();
        }

        /** The city name (n). */
        public String getName() {
            // Delegates to getN, so the "" fallback for a missing name applies here too.
            return getN();
        }
    }
}
