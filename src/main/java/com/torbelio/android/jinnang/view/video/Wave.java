/*
 * Holds one hump's position, color, length and height, and moves the height one step per read.
 * getCurrenHeight climbs by prgress until it reaches maxAmplitude, then zeroes maxAmplitude and
 * falls by the same step.
 */
package com.torbelio.android.jinnang.view.video;

class Wave {
    private int currenHeight = 0;//当前的振幅大小
    private int startX;
    private int maxAmplitude;//最大振幅
    private String waveColor;//波纹颜色
    private int waveLength;//波纹长度
    private int prgress = 3;

    public int getCurrenHeight() {
        // Example with max 31 and step 2: the height climbs 2, 4 … 32, falls 30 … 0, then swings
        // between -2 and 0 until it is re-seeded.
        if (currenHeight < maxAmplitude) {
            currenHeight += prgress;
        } else {
            maxAmplitude = 0;
            currenHeight -= prgress;
        }
        return currenHeight;
    }

    /**
     * Whether the hump is down (height 0 or below), read without advancing it.
     */
    public boolean isFallen() {
        return currenHeight <= 0;
    }

    public void setPrgress(int prgress) {
        this.prgress = prgress;
    }

    public void setCurrenHeight(int currenHeight) {
        this.currenHeight = currenHeight;
    }


    public int getStartX() {
        return startX;
    }

    public String getWaveColor() {
        return waveColor;
    }

    public void setWaveColor(String waveColor) {
        this.waveColor = waveColor;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public int getMaxAmplitude() {
        return maxAmplitude;
    }

    public void setMaxAmplitude(int maxAmplitude) {
        this.maxAmplitude = maxAmplitude;
        // Integer division, so any amplitude under 15 gives a step of 0.
        prgress = maxAmplitude / 15;
    }

    public int getWaveLength() {
        return waveLength;
    }

    public void setWaveLength(int waveLength) {
        this.waveLength = waveLength;
    }
}
