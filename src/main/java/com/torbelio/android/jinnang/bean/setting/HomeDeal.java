/*
 * Holds the ad's media and timing. photo and video_url start as empty strings, both ints start at
 * 0, and the QyerBaseAd stays null until set.
 */
package com.torbelio.android.jinnang.bean.setting;

import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;

/**
 * The start-up ad: a photo or (isvideoad 1) a video, shown for hold_time seconds.
 */
public class HomeDeal {

    private String photo = "";
    private String video_url = "";
    private int isvideoad;
    /**
     * With the default of 0, a hold time that was never set means zero seconds.
     */
    private int hold_time;
    /**
     * The only reference field without a default, so check it for null before use.
     */
    private QyerBaseAd qyerBaseAd;

    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    public String getVideo_url() { return video_url; }
    public void setVideo_url(String video_url) { this.video_url = video_url; }
    public int getIsvideoad() { return isvideoad; }
    public void setIsvideoad(int isvideoad) { this.isvideoad = isvideoad; }
    public int getHold_time() { return hold_time; }
    public void setHold_time(int hold_time) { this.hold_time = hold_time; }
    public QyerBaseAd getQyerBaseAd() { return qyerBaseAd; }
    public void setQyerBaseAd(QyerBaseAd qyerBaseAd) { this.qyerBaseAd = qyerBaseAd; }
}
