/*
 * Receives connectivity broadcasts, but only while the task manager reports a download in
 * progress. In that case it classifies the network, stores the type in settings and tells the
 * optional listener when the type has changed.
 */
package com.torbelio.android.jinnang.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.global.QyerLog;

/**
 * 监听连接
 */
public class ConnectionReceiver extends BroadcastReceiver {

	private ConnectionMgr.ConnectionListener mListener ;
	
	public void  setListener(ConnectionMgr.ConnectionListener l){
		mListener = l ;
	}		

	@Override
	public void onReceive(Context context, Intent intent) {
		// Breaking out of the labelled block skips all work when nothing is downloading. The saved
		// type is therefore not refreshed while idle, and the first broadcast during a download is
		// compared with whatever was last stored.
		use_lock : {
			if (!Gl.getTaskMgr().isDownloading()){
				break use_lock;
			}
			QyerLog.d("www", "onReceive");
			ConnectionMgr.TConnType newType;
			if (ConnectionOpt.isConnected()) {
				if (ConnectionOpt.isWifi()) {
					newType = ConnectionMgr.TConnType.EConnToWIFI;
				} else {
					newType = ConnectionMgr.TConnType.EConnTo2G;
				}
			} else {
				newType = ConnectionMgr.TConnType.EDisConn;
			}
			
			// Checking against the saved type means repeated broadcasts of the same state update
			// settings and notify only once.
			if (Gl.getSettingInfo().getConnType() != newType){
				Gl.getSettingInfo().setConnType(newType);
				if (mListener != null) {
					mListener.onConnChanged(newType);
				}				
			}
		}		
	}
}
