/*
 * Holds a draft's note text together with its list of NoteTag entries. Both start null and are
 * stored as passed, with no copying.
 */
package com.torbelio.android.jinnang.bean.draft;

import java.util.ArrayList;

public class DraftNoteBean {
    private String note;
    private ArrayList<NoteTag> tags;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public ArrayList<NoteTag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<NoteTag> tags) {
        this.tags = tags;
    }
}
