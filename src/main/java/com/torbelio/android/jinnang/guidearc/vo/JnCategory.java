package com.torbelio.android.jinnang.guidearc.vo;

/**
 * The app's name for the guide module's category of recommended guides (its countries or its
 * guides, JnCountry and JnNode).
 */
public class JnCategory extends com.torbelio.android.guide.launcher.vo.JnCategory {
}
