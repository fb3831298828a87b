/*
 * Groups the connection types with the two listener interfaces that report network changes.
 */
package com.torbelio.android.jinnang.connection;

/**
 * 连接管理
 */
public class ConnectionMgr {
	
	
	public interface ConnectionListener{
		public void onConnChanged(TConnType newType);
	}

	
	/**
	 * ConnectionReceiver maps every connected network that isn't WiFi to EConnTo2G.
	 */
	public enum TConnType{
		EConnUnKnow,
		EConnToWIFI ,
		EConnTo2G  ,
		EDisConn ,		
	}
	

	public interface ConnOptListener{
		public void onConnOptChanged(TConnType newType);
	}
	

}
