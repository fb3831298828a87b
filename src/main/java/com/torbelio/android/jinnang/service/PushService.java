/*
 * Polls a server for push messages in a self-rescheduling Handler loop and turns the replies into
 * notifications. Each loop message sends request type 8 when pushes are allowed and queues the
 * next message after mInterval. The type 8 reply saves the first push's content and the server
 * interval and, for a nonzero extend id, sends request type 14, whose reply notifies using the
 * extension and the saved content. The service starts itself again when destroyed.
 */
package com.torbelio.android.jinnang.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.entity.Push;
import com.torbelio.android.jinnang.entity.PushExtend;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.net.ApiManager;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.net.response.PushExtendResponse;
import com.torbelio.android.jinnang.net.response.PushResponse;
import com.torbelio.android.jinnang.utils.Device;
import com.torbelio.android.jinnang.utils.NotificationMgr;

import java.util.HashMap;

public class PushService extends Service implements INetCallBackLintener{
	private static final String TAG = "PushService";
	
	private Handler pushHandler;
	
	private final int DEFAULT_PUSH_INTERVAL = 1000 * 60 * 30;  // MILLISECON * S * M = 30 minutes
	private int mInterval = DEFAULT_PUSH_INTERVAL;
	private NotificationMgr mNotificationMgr;
	private String pushContent;
	
	public PushService() {
		// The no-argument Handler binds to the Looper of the thread that constructs the service,
		// so polling and rescheduling run on that thread.
		pushHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(Gl.getSettingInfo().getAllowPushState()) {
					getPushResponse();
				}
				// Rescheduled whether or not a request was sent, so the loop keeps running. The
				// delay is read at this moment, so a new interval from a reply takes effect at the
				// next scheduling after that reply arrives.
				pushHandler.sendEmptyMessageDelayed(0, mInterval);
			}
		};
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		QyerLog.d(TAG, "onCreate");
		
		//初始化通知
        mNotificationMgr = new NotificationMgr(this);
				
		// Starts the first poll immediately instead of waiting one interval.
		pushHandler.sendEmptyMessage(0);
	}
	
	@Override 
    public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2) {
		// START_STICKY asks the system to recreate the service if its process is killed.
		return START_STICKY;
    }
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy(); 
		QyerLog.d(TAG, "onDestroy");
		// Drops every pending loop message, so this instance stops polling before a new one is
		// started.
		pushHandler.removeCallbacksAndMessages(null);
		Intent localIntent = new Intent();
		localIntent.setClass(this, PushService.class);// 销毁时重新启动Service
		startService(localIntent);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	private void getPushResponse(){
		QyerLog.d(TAG, "getPushResponse");
		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put("app_version",String.valueOf(Gl.getVersionCode()));
		hm.put("app_version", Gl.getVersionName());
        hm.put("device_type", "3");
        hm.put("device_number", Device.getInstance().getIMEI(this.getApplicationContext()));
        
		ApiManager.getInstance().send(8, hm, this);
	}
	
	private void getPushExtend(int pushId){
		QyerLog.d(TAG, "getPushResponse");
		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put("id", String.valueOf(pushId));
		ApiManager.getInstance().send(14, hm, this);
		
	}

	@Override
	public void onPre(int mType) {}

	@Override
	public void onPostExecute(int mType, BaseResponse mResponse) {
		QyerLog.d(TAG, "onPostExecute = " +mType);
		switch(mType){
			case 8:
				PushResponse pushResponse = (PushResponse)mResponse;
				if(pushResponse.getPushes() != null && pushResponse.getPushes().size() != 0){
					pushContent = pushResponse.getPushes().get(0).getContent();
				}else{
					return;
				}
				// The server value is in seconds, e.g. 1800 becomes 1800000 ms, the same as the
				// default. It is only updated when the reply holds at least one push.
				mInterval = pushResponse.getPushInterval() * 1000;
				QyerLog.d(TAG, "mInterval = " +mInterval);
	
				if(pushResponse != null && pushResponse.getPushes().size() != 0){
					Push push = pushResponse.getPushes().get(0);
					int extend_id = push.getExtend_id();
					// An extend id of 0 means no follow-up request, so no notification is shown
					// for that push.
					if(extend_id != 0){
						getPushExtend(extend_id);
					}else{
						return;
					} 
				}
				break;
			case 14:
				PushExtendResponse peResp = (PushExtendResponse) mResponse;
				PushExtend pe = peResp.getPushExtend();
				
				mNotificationMgr.notifyPush(pe, pushContent);
				break;
		}
	}

	@Override
	public void running() {

	}

	@Override
	public void taskStoped(int mType, Exception e) {
		QyerLog.d(TAG, "taskStoped");
	}
}
