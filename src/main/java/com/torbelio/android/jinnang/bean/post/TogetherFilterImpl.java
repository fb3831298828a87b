/*
 * Contract for a selectable filter entry that exposes its display text and whether it is a tag.
 */
package com.torbelio.android.jinnang.bean.post;

public interface TogetherFilterImpl {

    boolean isTag();

    String getText();

    boolean isItemSelected();
    void setItemSelected(boolean selected);
}
