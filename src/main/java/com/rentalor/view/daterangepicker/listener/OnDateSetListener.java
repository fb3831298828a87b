/*
 * Callback that receives the dialog plus the chosen start and end long values.
 */
package com.rentalor.view.daterangepicker.listener;

import com.rentalor.view.daterangepicker.DateScrollerDialog;

public interface OnDateSetListener {
	
	public void onDateSet(DateScrollerDialog view, long start, long end); 
}
