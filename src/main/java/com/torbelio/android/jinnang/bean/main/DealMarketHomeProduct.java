package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class DealMarketHomeProduct implements Serializable {

    private String title;
    private String id;
    private String url;
    private String pic;
    private String price;
    private String tag_txt;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getTag_txt() {
        return tag_txt;
    }

}
