/*
 * Holds a single unread count, which is 0 until set.
 */
package com.torbelio.android.jinnang.bean.user;

/**
 * The number of unread notifications of one kind.
 */
public class NotificationUnRead {

    private int total;

    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
}
