/*
 * Keeps a running total under a class-wide lock; adding 3 and then 5 makes getSum return 8, and
 * the next call returns 0.
 */
package com.torbelio.camera.framework.view;

/**
 * 录音时收集音量等级，供定时检查声音是否太小：getSum 返回上次检查以来的等级之和并清零。
 */
public final class VoiceArray {
    private static int sum;

    private VoiceArray() {
    }

    public static synchronized void add(int level) {
        sum += level;
    }

    public static synchronized int getSum() {
        int result = sum;
        sum = 0;
        return result;
    }
}
