/*
 * Declares in, out and in-out easing curves that map elapsed time within a duration to a value.
 */
package com.torbelio.android.jinnang.view;

public interface Easing {

	public double easeOut(double time, double start, double end, double duration);

	public double easeIn(double time, double start, double end, double duration);

	public double easeInOut(double time, double start, double end, double duration);

}
