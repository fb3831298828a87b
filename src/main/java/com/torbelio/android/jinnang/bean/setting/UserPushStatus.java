/*
 * Holds one user's push notification switches: a user id plus eight boolean flags, each read and
 * written on its own. Only the id goes through TextUtil.filterNull; the flags are stored as given
 * and start false. No method links the flags, so turning off all_push_status does not change the
 * other seven, and callers must combine them themselves.
 */
package com.torbelio.android.jinnang.bean.setting;

import com.rentalor.util.TextUtil;

public class UserPushStatus {

    /**
     * Starts as "" and is passed through TextUtil.filterNull in its setter.
     */
    private String user_id = "";
    /**
     * Kept apart from the per-kind flags below; its getter returns only this field.
     */
    private boolean all_push_status;
    private boolean pms_push_status;
    private boolean newfans_push_status;
    private boolean replay_push_status;
    private boolean likecollect_push_status;
    private boolean thread_push_status;
    private boolean answer_push_status;
    private boolean together_push_status;

    

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = TextUtil.filterNull(user_id);
    }

    public boolean isAll_push_status() {
        return all_push_status;
    }

    public void setAll_push_status(boolean all_push_status) {
        this.all_push_status = all_push_status;
    }

    public boolean isPms_push_status() {
        return pms_push_status;
    }

    public void setPms_push_status(boolean pms_push_status) {
        this.pms_push_status = pms_push_status;
    }

    public boolean isNewfans_push_status() {
        return newfans_push_status;
    }

    public void setNewfans_push_status(boolean newfans_push_status) {
        this.newfans_push_status = newfans_push_status;
    }

    public boolean isReplay_push_status() {
        return replay_push_status;
    }

    public void setReplay_push_status(boolean replay_push_status) {
        this.replay_push_status = replay_push_status;
    }

    public boolean isLikecollect_push_status() {
        return likecollect_push_status;
    }

    public void setLikecollect_push_status(boolean likecollect_push_status) {
        this.likecollect_push_status = likecollect_push_status;
    }

    public boolean isThread_push_status() {
        return thread_push_status;
    }

    public void setThread_push_status(boolean thread_push_status) {
        this.thread_push_status = thread_push_status;
    }

    public boolean isAnswer_push_status() {
        return answer_push_status;
    }

    public void setAnswer_push_status(boolean answer_push_status) {
        this.answer_push_status = answer_push_status;
    }

    public boolean isTogether_push_status() {
        return together_push_status;
    }

    public void setTogether_push_status(boolean together_push_status) {
        this.together_push_status = together_push_status;
    }
}
