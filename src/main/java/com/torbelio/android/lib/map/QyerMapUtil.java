/*
 * A float tolerance check and a descending comparator for Double values.
 */
package com.torbelio.android.lib.map;

import com.rentalor.util.LogMgr;

import java.util.Comparator;

public class QyerMapUtil {

	public static boolean compareFloatData(float d1, float d2) {
		LogMgr.i("d1:"+d1+" d2:"+d2);
		float trueExpression = d1 - d2;
		// True when (d1 - d2) squared is under 200: 10 vs 20 gives 100, so true; 0 vs 15 gives
		// 225, so false.
		return trueExpression*trueExpression<200;
	}

	private static class LatComparator implements Comparator<Double> {
	    @Override
	    public int compare(final Double arg0, final Double arg1) {
	        int i = 0;
	        if (arg0 < arg1) {
	            i = 1;
	        } else if (arg0 > arg1) {
	            i = -1;
	        }
	        return i;
	    }
	}
}
