package com.torbelio.android.auth.util;

/**
 * The auth module's name for the process-wide loading dialog of com.rentalor.util.LoadingUtil
 * (show(Context) and hide() are inherited).
 */
public class LoadingUtil extends com.rentalor.util.LoadingUtil {
}
