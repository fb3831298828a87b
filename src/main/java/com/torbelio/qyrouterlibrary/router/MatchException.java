/*
 * Checked exception whose message joins a numeric type and a URL as type= and url= text.
 */
package com.torbelio.qyrouterlibrary.router;

public class MatchException extends Exception {

	private static final long serialVersionUID = 1L;

	public MatchException(int type, String url){
		super("type= "+type +" ; url="+url);
	}

	public MatchException(String message){
		super(message);
	}
}
