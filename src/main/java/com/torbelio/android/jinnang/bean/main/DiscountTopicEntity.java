/*
 * Pairs a topic header with the list of MainDealListEntity deals that belong under it. Only the
 * nested TopicEntity implements IMainDealItem, so the header can stand as a row by itself, while
 * the outer object only groups it with its deals. Both getters return the stored reference, which
 * is null until the matching setter runs.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

public class DiscountTopicEntity {
    private TopicEntity topic;
    private List<MainDealListEntity> list;

    public void setTopic(TopicEntity topic) {
        this.topic = topic;
    }

    public void setList(List<MainDealListEntity> list) {
        this.list = list;
    }

    public TopicEntity getTopic() {
        return topic;
    }

    public List<MainDealListEntity> getList() {
        return list;
    }

    /**
     * Header of a discount topic, holding a title, a link and a photo string, each null until set.
     * Its item type 0 equals MainDealItem.Topic.
     */
    public static class TopicEntity implements IMainDealItem {
        private String title;
        private String link_url;
        private String photo;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getTitle() {

            return title;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getPhoto() {
            return photo;
        }

        @Override
        public int getItemIType() {
            return 0;
        }
    }
}
