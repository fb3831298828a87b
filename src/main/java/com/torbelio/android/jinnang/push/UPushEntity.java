package com.torbelio.android.jinnang.push;

import org.json.JSONObject;

/**
 * 友盟推送消息 custom 字段里的内容：要打开的 url
 */
public class UPushEntity {

    private String url;

    public UPushEntity(JSONObject custom) {
        url = custom.optString("url");
    }

    public String getUrl() {
        return url;
    }
}
