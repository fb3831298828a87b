/*
 * Event carrying counts of new notices and new private messages. Both counts default to 0.
 */
package com.torbelio.android.jinnang.event;

public class QaNoticeEvent {

    /**
     * 通知新的数量
     */
    public int noticeCount = 0;
    /**
     * 私信新的数量
     */
    public int pmsCount = 0;

    public QaNoticeEvent() {
    }

    public QaNoticeEvent(int noticeCount, int pmsCount) {
        this.noticeCount = noticeCount;
        this.pmsCount = pmsCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    /**
     * True only when noticeCount is above zero.
     */
    public boolean isShowNotice() {
        return noticeCount > 0;
    }

    /**
     * Caps the displayed text at 99. For example, 100 gives "99+" and 42 gives "42", while zero or
     * negative counts print as they are.
     */
    public String getNoticeCountStr() {
        if (noticeCount > 99) {
            return "99+";
        }
        return String.valueOf(noticeCount);
    }


    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public int getPmsCount() {
        return pmsCount;
    }

    public void setPmsCount(int pmsCount) {
        this.pmsCount = pmsCount;
    }
}
