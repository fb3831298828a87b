package com.torbelio.android.jinnang.bean.photo;

/**
 * A picture or video of the device: the picture selector's media.
 */
public class LocalMedia extends com.luck.picture.lib.entity.LocalMedia {
}
