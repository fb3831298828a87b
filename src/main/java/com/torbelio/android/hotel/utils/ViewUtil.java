/*
 * Inflates layouts with the application context from BaseApplication, so callers need no Activity;
 * the one-argument form passes a null root.
 */
package com.torbelio.android.hotel.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixletro.ui.BaseApplication;

/**
 * 视图工具类
 *
 */
public class ViewUtil extends com.rentalor.util.ViewUtil {
	
	public static View inflateLayout(int resourceID){
		return inflateLayout(resourceID, null);		
	}
	
	public static View inflateLayout(int resourceID, ViewGroup root){
		
		return LayoutInflater.from(BaseApplication.getContext()).inflate(resourceID, root);
	}
	
}
