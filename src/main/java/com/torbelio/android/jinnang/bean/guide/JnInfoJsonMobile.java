package com.torbelio.android.jinnang.bean.guide;

/**
 * The app's name for the guide module's JnInfoJsonMobile.
 */
public class JnInfoJsonMobile extends com.torbelio.android.guide.bean.dest.JnInfoJsonMobile {
}
