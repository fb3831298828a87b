package com.torbelio.android.jinnang;

/**
 * Constants of the app's share dialogs and downloads (classes implement it to use them).
 */
public interface Consts {

	/** The app's user agent, as its web views send it */
	String HTTP_USER_AGENT = "QYER/9.53.11";
}
