package com.torbelio.android.lib.httptask;

/**
 * The app's envelope as the HttpTask listeners receive it; the same envelope that the JoyHttp
 * requests read ({@link com.ixletro.http.qyer.QyerResponse}).
 */
public class QyerResponse<T> extends com.ixletro.http.qyer.QyerResponse<T> {

}
