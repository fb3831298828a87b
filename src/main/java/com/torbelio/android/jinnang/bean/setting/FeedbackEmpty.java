/*
 * Serializable type with no fields, so an instance carries nothing beyond its type.
 */
package com.torbelio.android.jinnang.bean.setting;

import java.io.Serializable;

public class FeedbackEmpty implements Serializable {

	private static final long serialVersionUID = 1L;//实现Serializable接口 目的是希望对象是可序列化的

}
