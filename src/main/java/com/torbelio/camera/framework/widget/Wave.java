/*
 * Holds one hump's state for VoiceWaveView: its position, length, colour, and a height that climbs
 * toward maxAmplitude and then falls back to zero by one step on each getCurrenHeight call.
 */
package com.torbelio.camera.framework.widget;

/**
 * 波对象
 */
class Wave {
    private int waveLength;
    /**
     * 波高
     */
    private int currenHeight = 0;
    /**
     * 每次波高的增加量，设置最大波高后为最大波高的1/15
     */
    private int prgress = 3;
    private int startX;

    private int maxAmplitude;

    private String waveColor;


    //wave当前高度
    public int getCurrenHeight() {
        // Example: setMaxAmplitude(90) gives a step of 6; heights go 6, 12 ... 90, then the next
        // call clears maxAmplitude and returns 84, then 78 ... 0.
        if (maxAmplitude > 0) {
            if (currenHeight < maxAmplitude) {
                //未塞满,则每次累加
                currenHeight += prgress;
            } else {
                //塞满了要开始降落，每次叠减
                maxAmplitude = 0;
                currenHeight -= prgress;
            }
        } else {
            //是否下降完成
            if (currenHeight > 0) {
                //没下降完成往下降
                currenHeight -= prgress;
            }
        }
        return currenHeight;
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
        // Amplitudes below 15 give a step of 0, so the height stays at 0 while maxAmplitude stays
        // set.
        this.prgress = maxAmplitude / 15;
    }

    public int getPrgress() {
        return prgress;
    }

    public void setPrgress(int prgress) {
        this.prgress = prgress;
    }

    public int getWaveLength() {
        return waveLength;
    }

    public void setWaveLength(int waveLength) {
        this.waveLength = waveLength;
    }
}
