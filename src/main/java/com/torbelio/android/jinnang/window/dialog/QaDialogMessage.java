/*
 * Plain holder of a dialog's four texts: the title, the message and the labels of the confirm and
 * cancel buttons. Each text starts as an empty string, so a text that is never set reads as empty
 * rather than null. The setters store null as given.
 */
package com.torbelio.android.jinnang.window.dialog;

/**
 * The texts of a dialog that a web page asks for (parsed from the JSON of a JS confirm).
 */
public class QaDialogMessage {

    private String title = "";
    private String message = "";
    private String confirm = "";
    private String cancel = "";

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
