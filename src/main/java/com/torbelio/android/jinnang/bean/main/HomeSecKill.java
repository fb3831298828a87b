/*
 * Holds the home page's flash-sale block, a HomeSeckillObject and an integer switch, both stored
 * through setters, with the switch defaulting to 0.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class HomeSecKill implements Serializable {

    /**
     * Null until setSeckill_object runs; the getter returns it unchanged.
     */
    private HomeSeckillObject seckill_object;
    private int               seckill_switch = 0;

    public HomeSeckillObject getSeckill_object() {
        return seckill_object;
    }

    public void setSeckill_object(HomeSeckillObject seckill_object) {
        this.seckill_object = seckill_object;
    }

    public boolean getSeckill_switch() {
        return false;
    }

    public void setSeckill_switch(int seckill_switch) {
        this.seckill_switch = seckill_switch;
    }

}
