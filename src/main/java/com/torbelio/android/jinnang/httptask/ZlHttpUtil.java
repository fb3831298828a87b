/*
 * Declares a subclass of BaseHtpUtil that adds no members of its own.
 */
package com.torbelio.android.jinnang.httptask;

public class ZlHttpUtil extends BaseHtpUtil{

}
