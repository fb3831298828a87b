/*
 * Handles a failed login or a barred account by calling loginOut only when a network is enabled
 * and userLogout in every case, or opens the phone-binding dialog for one status code.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;

import com.rentalor.util.DeviceUtil;
import com.torbelio.android.auth.activity.BindPhoneDialogActivity;
import com.torbelio.android.jinnang.QaApplication;

public class UserForbinUtil {

	public static void handleUserForbin(){
		if(DeviceUtil.isNetworkEnable()){
			QaApplication.getUserManager().loginOut(null);
		}
		QaApplication.getUserManager().userLogout();
	}
	
	/**
	 * Returns true on both paths; code 2469999 with a null activity falls through to the logout.
	 */
	public static boolean handleUserForFailLogin(int statusCode, Activity activity){
		if(statusCode == 2469999 && activity != null){
			BindPhoneDialogActivity.startActivity(activity);
			return true;
		}
		handleUserForbin();
		return true;
	}
}
