/*
 * Holds the four texts of one dialog: its title, its message, and the confirm and cancel labels.
 * They are plain strings with no defaults, so any left unset is null.
 */
package com.torbelio.android.hotel.bean.common;

/**
 * A dialog the booking web page asks the app to show.
 */
public class QaDialogMessage {

    private String title;
    private String message;
    private String confirm;
    private String cancel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

}
