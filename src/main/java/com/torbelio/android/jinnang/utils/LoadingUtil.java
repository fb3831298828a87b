package com.torbelio.android.jinnang.utils;

/**
 * The app's loading dialog: the one of {@link com.rentalor.util.LoadingUtil}.
 */
public class LoadingUtil extends com.rentalor.util.LoadingUtil {
}
