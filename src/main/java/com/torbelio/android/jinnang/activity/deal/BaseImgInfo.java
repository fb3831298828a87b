/*
 * Extends the title contract of BaseInfo with a photo string accessor.
 */
package com.torbelio.android.jinnang.activity.deal;

public interface BaseImgInfo extends BaseInfo {

	public String getPhoto();
}
