/*
 * Holds a channel page's sections: a header slide wrapper, three lists of CategoryBarIcon, hot
 * topics and top sellers. getSlide reaches through head_slide to its slide_data so callers get the
 * slide list directly. The other fields are stored and returned unchanged and stay null until set.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.bean.main.MarketHotTopicEntity;

import java.util.List;

public class CruiseChannelResult {
    private HeaderSlide head_slide;
    /**
     * Three lists share the CategoryBarIcon type, so each can be rendered through the IconCategory
     * accessors.
     */
    private List<CategoryBarIcon> ball_bar;
    private List<CategoryBarIcon> square_subcate;
    private List<CategoryBarIcon> gears;
    private List<MarketHotTopicEntity> hot_topic;
    private List<DealFilterList.ListEntity> top_sell;

    /**
     * Returns null both when head_slide is missing and when it exists without slide_data, so
     * callers cannot tell the two cases apart from this result.
     */
    public List<CategorySlide> getSlide() {
        return head_slide == null ? null : head_slide.getSlide_data();
    }

    public List<CategoryBarIcon> getBall_bar() {
        return ball_bar;
    }

    public void setBall_bar(List<CategoryBarIcon> ball_bar) {
        this.ball_bar = ball_bar;
    }

    public List<CategoryBarIcon> getSquare_subcate() {
        return square_subcate;
    }

    public void setSquare_subcate(List<CategoryBarIcon> square_subcate) {
        this.square_subcate = square_subcate;
    }

    public List<CategoryBarIcon> getGears() {
        return gears;
    }

    public void setGears(List<CategoryBarIcon> gears) {
        this.gears = gears;
    }

    public List<MarketHotTopicEntity> getHot_topic() {
        return hot_topic;
    }

    public void setHot_topic(List<MarketHotTopicEntity> hot_topic) {
        this.hot_topic = hot_topic;
    }

    public List<DealFilterList.ListEntity> getTop_sell() {
        return top_sell;
    }

    public void setTop_sell(List<DealFilterList.ListEntity> top_sell) {
        this.top_sell = top_sell;
    }
    public HeaderSlide getHead_slide() {
        return head_slide;
    }

    public void setHead_slide(HeaderSlide head_slide) {
        this.head_slide = head_slide;
    }
    /**
     * Wraps the slide list and is also used by DiyChannelResult for its head_slide. Its fields are
     * package-private, so code outside the package reaches them only through the slide_data
     * accessors.
     */
    public static class HeaderSlide{
        int count=0;
        public List<CategorySlide> getSlide_data() {
            return slide_data;
        }
        public void setSlide_data(List<CategorySlide> slide_data) {
            this.slide_data = slide_data;
        }
        List<CategorySlide> slide_data;

    }
}
