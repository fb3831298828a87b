/*
 * Adds no fields, so it carries only the BaseResponse fields and a serialization version ID.
 */
package com.torbelio.android.jinnang.net.response;

import java.io.Serializable;

public class DownRecordResponse extends BaseResponse implements Serializable{
	private static final long serialVersionUID = -1692250089044872711L;

}
