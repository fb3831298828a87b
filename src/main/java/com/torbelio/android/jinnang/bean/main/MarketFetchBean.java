/*
 * Groups the shopping home payload, a MarketHomeModelV2, with a list of ImageLinkBean entries
 * under mini_program. They are two independent fields with plain accessors and no defaults, so
 * either may be null.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.jinnang.bean.main.deal.ImageLinkBean;

import java.util.List;

public class MarketFetchBean {

    private MarketHomeModelV2    market_home;
    private List<ImageLinkBean>  mini_program;

    public MarketHomeModelV2 getMarket_home() {
        return market_home;
    }

    public void setMarket_home(MarketHomeModelV2 market_home) {
        this.market_home = market_home;
    }

    public List<ImageLinkBean> getMini_program() {
        return mini_program;
    }

    public void setMini_program(List<ImageLinkBean> mini_program) {
        this.mini_program = mini_program;
    }
}
