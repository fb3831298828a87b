/*
 * Describes one catalog row of a guide book as a serializable bean. The title and page start as
 * empty strings, and the two flags start false. Callers flip the flags to track which row is shown
 * and which carry a bookmark.
 */
package com.torbelio.android.jinnang.bean.guide;

import java.io.Serializable;

/**
 * A catalog entry of a guide book: its title and page, whether it is the page shown and whether
 * it carries a bookmark.
 */
public class JnBookCatalog implements Serializable {

    /**
     * Fixing the stream id keeps saved or passed instances readable after recompiling, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String title = "";
    /**
     * The page is kept as a string, so any numeric use needs parsing by the caller.
     */
    private String page = "";
    private boolean selected;
    private boolean marked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
