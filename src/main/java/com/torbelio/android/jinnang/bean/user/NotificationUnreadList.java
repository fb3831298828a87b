/*
 * Gathers unread notification counts from several sources plus activity messages and reduces them
 * to one int. unreadCount checks the sources in a fixed order, and isUnread compares an activity
 * date with the last time activity notices were opened, read from the common preferences.
 */
package com.torbelio.android.jinnang.bean.user;

import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.user.message.ActivityMessage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class NotificationUnreadList {


    /**
     * Wraps a single int count; the default constructor leaves it at 0.
     */
    public static class PmsCount {
        int count;

        public PmsCount() {
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

    }

    private NotificationUnRead allNoticeCount;
    private NotificationUnRead paysNoticeCount;
    private NotificationUnRead otherNoticeCount;
    private ArrayList<ActivityMessage> activityList;
    private PmsCount pmsCount;


    public NotificationUnRead getAllNoticeCount() {
        return allNoticeCount;
    }

    public void setAllNoticeCount(NotificationUnRead allNoticeCount) {
        this.allNoticeCount = allNoticeCount;
    }

    public NotificationUnRead getPaysNoticeCount() {
        return paysNoticeCount;
    }

    public void setPaysNoticeCount(NotificationUnRead paysNoticeCount) {
        this.paysNoticeCount = paysNoticeCount;
    }

    public NotificationUnRead getOtherNoticeCount() {
        return otherNoticeCount;
    }

    public void setOtherNoticeCount(NotificationUnRead otherNoticeCount) {
        this.otherNoticeCount = otherNoticeCount;
    }

    public ArrayList<ActivityMessage> getActivityList() {
        return activityList;
    }

    public void setActivityList(ArrayList<ActivityMessage> activityList) {
        this.activityList = activityList;
    }

    public PmsCount getPmsCount() {
        return pmsCount;
    }

    public void setPmsCount(PmsCount pmsCount) {
        this.pmsCount = pmsCount;
    }

    /**
     * Returns the allNoticeCount total when it is positive; otherwise -1 if pays, other, pms or
     * any activity message has something unread, else 0. E.g. all=0 with pays=3 returns -1, while
     * all=5 returns 5 without checking the rest.
     */
    public int unreadCount() {
        if (allNoticeCount != null && allNoticeCount.getTotal() > 0) {
            return allNoticeCount.getTotal();
        }
        if (paysNoticeCount != null && paysNoticeCount.getTotal() > 0) {
            return -1;
        }
        if (otherNoticeCount != null && otherNoticeCount.getTotal() > 0) {
            return -1;
        }
        if (pmsCount != null && pmsCount.getCount() > 0) {
            return -1;
        }

        // Activity messages are checked last and only until the first unread one is found.
        if (CollectionUtil.isNotEmpty(activityList))
            for (int i = 0; i < activityList.size(); i++) {
                if (isUnread(activityList.get(i).getDate())) {
                    return -1;
                }
            }
        return 0;
    }


    /**
     * Dates use the pattern yyyy-MM-dd HH:mm:ss in the device default time zone; one at or before
     * the stored last-open time counts as read.
     */
    private boolean isUnread(String date) {
        boolean isTrue = true;
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(QaApplication.getCommonPrefs().getActivityNoticeLastOpenTime());
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dateFormat.parse(date));
            if (cal2.compareTo(cal1) <= 0) {
                isTrue = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isTrue;
    }


}
