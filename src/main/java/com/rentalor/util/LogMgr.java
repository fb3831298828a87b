/*
 * Adds switches that set the inherited DEBUG flag on or off.
 */
package com.rentalor.util;

public class LogMgr extends com.ixletro.utils.LogMgr {
	
	public static void turnOn(){
		DEBUG = true;
	}
	
	public static void turnOff(){
		DEBUG = false;
	}
	
}
