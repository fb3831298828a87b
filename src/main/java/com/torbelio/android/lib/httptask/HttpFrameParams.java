/*
 * Pairs a set of HTTP task parameters with a target class so both can be passed around as one
 * value.
 */
package com.torbelio.android.lib.httptask;

import com.rentalor.http.params.HttpTaskParams;

public class HttpFrameParams {

	public HttpTaskParams params;
	public Class<?> clazz;
	
	public HttpFrameParams(HttpTaskParams params, Class<?> clazz){
		this.params = params;
		this.clazz = clazz;
	}
}
