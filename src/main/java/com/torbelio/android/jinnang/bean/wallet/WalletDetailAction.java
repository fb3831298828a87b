package com.torbelio.android.jinnang.bean.wallet;

import java.io.Serializable;

/**
 * A promotion shown on the wallet page: a cover that opens its url.
 */
public class WalletDetailAction implements Serializable {
    private String cover = "";
    private String url = "";

    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
