/*
 * Plain holder of a collect reply: the folder it went into, by id and name, and the collection's
 * id, as public fields with matching getters.
 */
package com.torbelio.android.jinnang.activity.bbs.action;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * BBSCollectResult as the server sends it; fastjson fills the fields by their JSON names.
 */
public class BBSCollectResult implements Serializable {

    /**
     * All values are strings and stay null when the reply lacks them.
     */
    public String folder_id;
    public String folder_name;
    public String collection_id;

    public String getFolder_id() {
        return folder_id;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public String getCollection_id() {
        return collection_id;
    }

}
