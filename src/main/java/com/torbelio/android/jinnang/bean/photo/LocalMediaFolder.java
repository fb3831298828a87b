package com.torbelio.android.jinnang.bean.photo;

/**
 * A folder of the device's pictures and videos: the picture selector's folder.
 */
public class LocalMediaFolder extends com.luck.picture.lib.entity.LocalMediaFolder {
}
