/*
 * Carries one button row's text; btnText is null after the no-arg constructor and is set by the
 * other constructor or by setBtnText.
 */
package com.torbelio.android.jinnang.bean.onway;

import java.io.Serializable;

/**
 * The button row under the route recommendations, with its text.
 */
public class RouteBtn implements Serializable {

    private static final long serialVersionUID = 1L;

    private String btnText;

    public RouteBtn() {
    }

    public RouteBtn(String btnText) {
        this.btnText = btnText;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }
}
