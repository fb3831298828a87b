package com.torbelio.android.jinnang.bean.guide;

/**
 * The app's name for the guide module's JnDetailCity.
 */
public class JnDetailCity extends com.torbelio.android.guide.bean.dest.JnDetailCity {
}
