package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class BbsHotAsk implements Serializable {

    private String user_avatar;
    private String user_name;
    private String title;
    private String answer_count;
    private String view_count;
    private String url;

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTitle() {
        return title;
    }

    public String getAnswer_count() {
        return answer_count;
    }

    public String getView_count() {
        return view_count;
    }

    public String getUrl() {
        return url;
    }

}
