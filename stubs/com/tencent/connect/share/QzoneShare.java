/*
 * Stand-in for the QQ SDK's Qzone share parameter name used by the app.
 */
package com.tencent.connect.share;

public class QzoneShare {

    public static final String SHARE_TO_QZONE_KEY_IMAGE_URL = "share_to_qzone_image_url";
}
