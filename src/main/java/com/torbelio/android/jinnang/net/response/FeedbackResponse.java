/*
 * Declares no fields of its own, so it carries only the BaseResponse fields.
 */
package com.torbelio.android.jinnang.net.response;

import java.io.Serializable;

/**
 * Feedback的请求返回对象
 */
public class FeedbackResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = -2832004729766949803L;

}
