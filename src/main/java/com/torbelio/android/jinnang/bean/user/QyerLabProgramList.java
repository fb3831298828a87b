/*
 * Holds the lab page title and its program entries. The nested Program class carries each entry's
 * title, background, web url and WeChat mini-program id as strings defaulting to "". Nothing here
 * chooses between url and wxproid; callers do.
 */
package com.torbelio.android.jinnang.bean.user;

import java.util.ArrayList;
import java.util.List;

/**
 * The lab's list of programs (small apps and pages) with its title.
 */
public class QyerLabProgramList {

    private String title = "";
    /**
     * Starts as an empty list, so getItem is non-null until setItem is given null.
     */
    private List<Program> item = new ArrayList<>();

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<Program> getItem() { return item; }
    public void setItem(List<Program> item) { this.item = item; }

    /**
     * A program: a WeChat mini-program id, or else a web url to open.
     */
    public static class Program {
        private String title = "";
        private String background = "";
        private String url = "";
        private String wxproid = "";

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getBackground() { return background; }
        public void setBackground(String background) { this.background = background; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getWxproid() { return wxproid; }
        public void setWxproid(String wxproid) { this.wxproid = wxproid; }
    }
}
