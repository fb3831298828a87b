/*
 * Tracks one app-wide loading dialog in a static field: show replaces the current dialog and hide
 * dismisses it and forgets it.
 */
package com.rentalor.util;

import android.content.Context;

import com.rentalor.window.dialog.LoadingDialog;

public class LoadingUtil {
	
	private static LoadingDialog mLoadingDialog;
	public static void show( Context context ){
		// hide always clears the field, so each show creates a new dialog on the caller's context.
		hide();
		if ( mLoadingDialog == null ) {
			mLoadingDialog = new LoadingDialog( context );
		}
		mLoadingDialog.show();
	}
	
	public static void hide(){
		if ( mLoadingDialog != null && mLoadingDialog.isShowing() ) {
			try {
				mLoadingDialog.dismiss();
			} catch (Exception e) {
			}
		}
		mLoadingDialog = null;
	}
	public static boolean isShowing(){
		if ( mLoadingDialog != null && mLoadingDialog.isShowing() ) {
			return true;
		}else return false;
	}
	
}
