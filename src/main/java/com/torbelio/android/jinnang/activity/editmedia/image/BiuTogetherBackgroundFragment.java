package com.torbelio.android.jinnang.activity.editmedia.image;

/**
 * 背景
 */

public class BiuTogetherBackgroundFragment {
}
