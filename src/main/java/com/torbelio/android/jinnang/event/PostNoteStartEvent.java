/*
 * Event wrapping a single UgcPostTask, which is set only through the constructor.
 */
package com.torbelio.android.jinnang.event;

import com.torbelio.android.jinnang.manager.post.UgcPostTask;

public class PostNoteStartEvent {

    private UgcPostTask mPostTask;

    public PostNoteStartEvent(UgcPostTask postTask) {
        mPostTask = postTask;
    }

    public UgcPostTask getPostTask() {
        return mPostTask;
    }
}
