/*
 * Holds what an empty-state view shows: an icon id as an int, a tip text and an action text.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

public class EmptyBean {

    private int emptyIcon;
    private String textTip1 = "";
    private String textAction = "";

    public int getEmptyIcon() {
        return emptyIcon;
    }

    public void setEmptyIcon(int emptyIcon) {
        this.emptyIcon = emptyIcon;
    }

    /**
     * Both texts go through TextUtil.filterNull on read, not on write, so the setters store
     * whatever they are given.
     */
    public String getTextTip1() {
        return TextUtil.filterNull(this.textTip1);
    }

    public void setTextTip1(String textTip1) {
        this.textTip1 = textTip1;
    }

    public String getTextAction() {
        return TextUtil.filterNull(this.textAction);
    }

    public void setTextAction(String textAction) {
        this.textAction = textAction;
    }
}
