/*
 * Registers a connectivity receiver for as long as the service lives and lets a bound client set
 * the listener that the receiver calls; the binder is the only way in.
 */
package com.torbelio.android.jinnang.connection;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;

/**
 * 监听连接的服务：绑定期间注册 ConnectionReceiver，把连接变化交给绑定者设的监听
 */
public class ConnListenService extends Service {

	private final ConnBinder mBinder = new ConnBinder();
	private ConnectionReceiver mReceiver;

	public class ConnBinder extends Binder {

		/**
		 * Android calls onCreate before onBind, so mReceiver already exists by the time a client
		 * holds this binder.
		 */
		public void setConnectionListener(ConnectionMgr.ConnectionListener listener) {
			mReceiver.setListener(listener);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mReceiver = new ConnectionReceiver();
		registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}
}
