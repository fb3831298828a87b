/*
 * Declares a public class that has no fields or methods.
 */
package com.torbelio.android.jinnang.utils;

public class QaBeanUtil {
}
