/*
 * The server's common answer to a ugc request: a result flag, a message, a folder id and the
 * CommentInfo detail. result is false until set, so an answer that lacks it reads as a failure.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * UgcCommonResult as the server sends it; fastjson fills the fields by their JSON names.
 */
public class UgcCommonResult implements Serializable {

    /**
     * detail stays null when the answer carries none; callers must check it before use.
     */
    protected CommentInfo detail;
    protected String msg;
    protected String folder_id;
    protected boolean result;

    public CommentInfo getDetail() {
        return detail;
    }

    public void setDetail(CommentInfo detail) {
        this.detail = detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

}
