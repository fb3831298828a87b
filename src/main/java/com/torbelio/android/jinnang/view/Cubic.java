/*
 * Cubic easing curves in which end acts as the total change added to start, so each returns start
 * at time 0 and start plus end at time equal to duration.
 */
package com.torbelio.android.jinnang.view;

public class Cubic implements Easing {

	public Cubic() {
	}

	@Override
	public double easeOut(double time, double start, double end, double duration) {
		return end * ((time = time / duration - 1) * time * time + 1) + start;
	}

	@Override
	public double easeIn(double time, double start, double end, double duration) {
		return end * (time /= duration) * time * time + start;
	}

	@Override
	public double easeInOut(double time, double start, double end, double duration) {
		if ((time /= duration / 2) < 1) {
			return end / 2 * time * time * time + start;
		}
		return end / 2 * ((time -= 2) * time * time + 2) + start;
	}
}
