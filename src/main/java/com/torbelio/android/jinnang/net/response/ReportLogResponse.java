/*
 * Declares no fields of its own, so it carries only the BaseResponse fields.
 */
package com.torbelio.android.jinnang.net.response;

import java.io.Serializable;

/**
 * Store log的请求返回对象
 */
public class ReportLogResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 420931373786584927L;

}
