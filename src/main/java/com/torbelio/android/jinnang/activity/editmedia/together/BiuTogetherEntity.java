/*
 * Holds the second-step choices: subject, destination list, start and end in milliseconds (0 when
 * unset), background and contact. The edit activity fills them from its extras and the post
 * fragment edits them directly through the package-visible fields. The whole object is passed to
 * UgcPostTask.postTogetherBiu on publish.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import com.torbelio.android.jinnang.bean.post.BiuTogetherConfig;
import com.torbelio.android.jinnang.bean.post.SearchUgcItem;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * BiuTogetherEntity as the server sends it; fastjson fills the fields by their JSON names.
 */
public class BiuTogetherEntity implements Serializable {

    protected BiuTogetherConfig.Subject subject;
    /**
     * Starts as an empty list, so callers clear and iterate it without null checks.
     */
    protected List<SearchUgcItem> dest = new ArrayList<>();
    protected long startMilliTime;
    protected long finishMilliTime;
    protected BiuTogetherConfig.Bg selectBg;
    protected String contactInfo;

    public BiuTogetherConfig.Subject getSubject() {
        return subject;
    }

    public List<SearchUgcItem> getDest() {
        return dest;
    }

    public long getStartMilliTime() {
        return startMilliTime;
    }

    public long getFinishMilliTime() {
        return finishMilliTime;
    }

    public BiuTogetherConfig.Bg getSelectBg() {
        return selectBg;
    }

    public String getContactInfo() {
        return contactInfo;
    }

}
