/*
 * Groups what one draft holds: a list of images, one audio, one video and one note. Every field
 * starts null and is only set or read through accessors, so a draft without some part leaves it
 * null and callers must check before use.
 */
package com.torbelio.android.jinnang.bean.draft;

import java.util.ArrayList;

public class DraftContent {

    private ArrayList<DraftImageBean> imgs;
    private DraftAudioBean audio;
    private DraftVideoBean video;
    private DraftNoteBean note;


    public ArrayList<DraftImageBean> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<DraftImageBean> imgs) {
        this.imgs = imgs;
    }

    public DraftAudioBean getAudio() {
        return audio;
    }

    public void setAudio(DraftAudioBean audio) {
        this.audio = audio;
    }

    public DraftVideoBean getVideo() {
        return video;
    }

    public void setVideo(DraftVideoBean video) {
        this.video = video;
    }

    public DraftNoteBean getNote() {
        return note;
    }

    public void setNote(DraftNoteBean note) {
        this.note = note;
    }
}
