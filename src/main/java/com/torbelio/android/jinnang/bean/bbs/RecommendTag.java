/*
 * Holds one recommended topic as its topic_id and topic_name strings, both null until set. The id
 * stays a string, so it can be passed on as given without parsing.
 */
package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * RecommendTag as the server sends it; fastjson fills the fields by their JSON names.
 */
public class RecommendTag implements Serializable {

    protected String topic_id;
    protected String topic_name;

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

}
