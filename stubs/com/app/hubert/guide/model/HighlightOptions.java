/*
 * Stand-in for NewbieGuide's options of a highlighted area: what a tap on it does.
 */
package com.app.hubert.guide.model;

import android.view.View;

public class HighlightOptions {

    public View.OnClickListener onClickListener;
}
