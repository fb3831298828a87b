// Stand-in for the Arrownock IM SDK's AnIMGetTopicInfoCallbackData (the Arrownock IM service is not rebuilt here).
// A plain holder of a topic info result: the topic's name and parties, or the failure.
package com.arrownock.im.callback;

import com.arrownock.exception.ArrownockException;
import java.util.Set;

public class AnIMGetTopicInfoCallbackData extends AnIMCallbackData {

    private final String topicName;
    private final Set<String> parties;

    public AnIMGetTopicInfoCallbackData(boolean error, ArrownockException exception, String topicName, Set<String> parties) {
        super(error, exception);
        this.topicName = topicName;
        this.parties = parties;
    }

    public String getTopicName() {
        return topicName;
    }

    public Set<String> getParties() {
        return parties;
    }
}
