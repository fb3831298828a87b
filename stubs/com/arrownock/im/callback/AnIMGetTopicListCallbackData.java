// Stand-in for the Arrownock IM SDK's AnIMGetTopicListCallbackData (the Arrownock IM service is not rebuilt here).
// A plain holder of a topic list result: one JSON object a topic, or the failure.
package com.arrownock.im.callback;

import com.arrownock.exception.ArrownockException;
import java.util.List;
import org.json.JSONObject;

public class AnIMGetTopicListCallbackData extends AnIMCallbackData {

    private final List<JSONObject> topicList;

    public AnIMGetTopicListCallbackData(boolean error, ArrownockException exception, List<JSONObject> topicList) {
        super(error, exception);
        this.topicList = topicList;
    }

    public List<JSONObject> getTopicList() {
        return topicList;
    }
}
