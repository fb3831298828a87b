/*
 * Two stages of a logged connection: request recorded, then response recorded.
 */
package com.torbelio.android.jinnang.manager.http;

public enum HttpUrlConnectionStatus {
	CONNECTED,REQUEST_SENT
}
