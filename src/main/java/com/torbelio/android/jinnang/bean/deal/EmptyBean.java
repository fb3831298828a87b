/*
 * Holds what an empty view shows: an int icon value, two tip texts, an action text and an int
 * divide. Text setters store input as given, and the text getters pass it through
 * TextUtil.filterNull on every read; the int fields start at 0.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

public class EmptyBean {
	private int emptyIcon;
	private String textTip1 = "";
	private String textTip2 = "";
	private String textAction = "";
	private int divide;

	public int getEmptyIcon() {
		return emptyIcon;
	}

	public void setEmptyIcon(int emptyIcon) {
		this.emptyIcon = emptyIcon;
	}

	public String getTextTip1() {
		return TextUtil.filterNull(textTip1);
	}

	public void setTextTip1(String textTip1) {
		this.textTip1 = textTip1;
	}

	public String getTextTip2() {
		return TextUtil.filterNull(textTip2);
	}

	public void setTextTip2(String textTip2) {
		this.textTip2 = textTip2;
	}

	public int getDivide() {
		return divide;
	}

	public void setDivide(int divide) {
		this.divide = divide;
	}

	public String getTextAction() {
		return TextUtil.filterNull(textAction);
	}

	public void setTextAction(String textAction) {
		this.textAction = textAction;
	}

}
