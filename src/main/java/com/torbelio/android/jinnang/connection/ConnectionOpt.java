/*
 * Static helpers that query the Android ConnectivityManager and the default proxy on each call,
 * keeping no state between calls. ConnectionReceiver uses isConnected and isWifi to classify a
 * network change.
 */
package com.torbelio.android.jinnang.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.torbelio.android.jinnang.Gl;

import org.apache.http.HttpHost;

/**
 * 立即判断连接的相关操作
 */
public class ConnectionOpt {
	
	/**
	 * True when any network from getAllNetworkInfo is CONNECTED, even if it is not the active one;
	 * an empty array gives false.
	 */
	public static boolean isConnected(){
		final ConnectivityManager mConnMgr = ((ConnectivityManager)Gl.Ct().getSystemService(Context.CONNECTIVITY_SERVICE));		
		NetworkInfo[] networkInfos =mConnMgr.getAllNetworkInfo();
		boolean mConnechecked = false ;
		for (int i=0 ; i<networkInfos.length ; i++){
			if (NetworkInfo.State.CONNECTED == networkInfos[i].getState()){
				mConnechecked = true ;
				break ;
			}
		}	
		return mConnechecked ;
	}
	
	
	public static boolean isWifi(){
		final ConnectivityManager mConnMgr = ((ConnectivityManager)Gl.Ct().getSystemService(Context.CONNECTIVITY_SERVICE));				
		// getActiveNetworkInfo returns null when no network is active, and that case counts as not
		// WiFi.
		NetworkInfo activeNetwork =mConnMgr.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
	}
	
	
	/**
	 * The context argument is not read; the label depends only on whether a default proxy is set.
	 */
	public static String GetAPN(Context inContext) { 
		return isNeedAPNProxy() ? "cmwap" : "cmnet"; 
	}


	 /**
	  * A proxy is needed when a default proxy host exists and the HttpHost built from that host
	  * and port prints as a non-empty string.
	  */
	 public static boolean isNeedAPNProxy() {
        boolean ret_value = false;
        String strProxyHost = Proxy.getDefaultHost();
        if (strProxyHost != null) {
            HttpHost proxy = new HttpHost(Proxy.getDefaultHost(),
                    Proxy.getDefaultPort());
            if (proxy.toString().length() > 0)
                ret_value = true;
        }
        return ret_value;
    }
	 		
}
