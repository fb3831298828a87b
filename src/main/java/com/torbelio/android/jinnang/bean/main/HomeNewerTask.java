/*
 * Holds two optional home-screen prompts, a bubble and a mission, each gated by an int flag plus
 * the presence of its detail object. isShowBubble and isShowMession combine the flag and the
 * detail into one check, and getBubbleinfo copies the flag into the bubble's own show state on
 * every read. MessioninfoEntity is a plain string holder with no parsing.
 */
package com.torbelio.android.jinnang.bean.main;

import android.text.TextUtils;

public class HomeNewerTask {
    /**
     * Both flags count as on only when exactly 1; the default 0 and any other value, such as 2,
     * read as off.
     */
    public int show_bubble = 0;
    public int has_mission = 0;
    public BubbleInfo bubbleinfo;
    public MessioninfoEntity messioninfo;

    public boolean isShowBubble() {
        // Returns false whenever bubbleinfo is missing, even with show_bubble at 1, so a true
        // result lets callers use bubbleinfo without a null check.
        return show_bubble == 1 && bubbleinfo != null;
    }

    public boolean isShowMession() {
        // The mission also needs a URL: TextUtils.isEmpty treats both null and "" as empty, so
        // has_mission 1 with url "" still gives false.
        return has_mission == 1 && messioninfo != null && !TextUtils.isEmpty(messioninfo.getUrl());
    }

    public int getShow_bubble() {
        return show_bubble;
    }

    public void setShow_bubble(int show_bubble) {
        this.show_bubble = show_bubble;
    }

    /**
     * Each call overwrites the bubble's show state from show_bubble, so the returned object
     * reflects the flag at the time of the call; reading the public bubbleinfo field directly
     * skips this step.
     */
    public BubbleInfo getBubbleinfo() {
        if (bubbleinfo == null) {
            return null;
        }
        if (show_bubble == 1) {
            bubbleinfo.setShow(true);
        } else {
            bubbleinfo.setShow(false);
        }
        return bubbleinfo;
    }

    public void setBubbleinfo(BubbleInfo bubbleinfo) {
        this.bubbleinfo = bubbleinfo;
    }

    public MessioninfoEntity getMessioninfo() {
        return messioninfo;
    }

    public void setMessioninfo(MessioninfoEntity messioninfo) {
        this.messioninfo = messioninfo;
    }

    public int getHas_mission() {
        return has_mission;
    }

    public void setHas_mission(int has_mission) {
        this.has_mission = has_mission;
    }

    public static class MessioninfoEntity {
        private String title;
        private String subtitle;
        private String url;
        private String cover;
        private String bar;
        private String quantity;
        private String version;
        /**
         * Step counts are kept as strings; nothing here converts them to numbers.
         */
        private String curr_step;
        private String total_step;
        private String home_img;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getBar() {
            return bar;
        }

        public void setBar(String bar) {
            this.bar = bar;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getCurr_step() {
            return curr_step;
        }

        public void setCurr_step(String curr_step) {
            this.curr_step = curr_step;
        }

        public String getTotal_step() {
            return total_step;
        }

        public void setTotal_step(String total_step) {
            this.total_step = total_step;
        }

        public String getHome_img() {
            return home_img;
        }

        public void setHome_img(String home_img) {
            this.home_img = home_img;
        }
    }
}
