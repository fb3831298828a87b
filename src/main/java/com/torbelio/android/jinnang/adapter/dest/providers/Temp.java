/*
 * Declares an empty public class with no fields or methods.
 */
package com.torbelio.android.jinnang.adapter.dest.providers;

public class Temp {}
