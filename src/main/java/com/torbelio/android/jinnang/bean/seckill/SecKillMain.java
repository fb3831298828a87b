/*
 * Pairs the running flash sale with the next one; both start null and stay null until set, so
 * callers must check them before use.
 */
package com.torbelio.android.jinnang.bean.seckill;

/** 秒杀类型 */
public class SecKillMain {

    private SecKillCate now;// 当前秒杀
    private SecKillCate next;// 下一场秒杀

    public SecKillCate getNow() {
        return now;
    }

    public void setNow(SecKillCate now) {
        this.now = now;
    }

    public SecKillCate getNext() {
        return next;
    }

    public void setNext(SecKillCate next) {
        this.next = next;
    }
}
