/*
 * Static entry point that keeps one shared QyerUpdate and rebinds it to the most recent context.
 * updateContext first reloads the stored check time so the daily limit in UpdateConfig applies,
 * then runs a check with no listener. forceUpdate passes a listener, which makes the check run
 * regardless of that limit.
 */
package com.torbelio.android.lib.update;

import android.content.Context;

import com.rentalor.http.params.HttpTaskParams;

public class QyerUpdateAgent {

	/**
	 * State codes passed to QyerUpdateListener.onReciveState.
	 */
	public static final int STATE_HAVE_NEW_VERSION = 0;
	public static final int STATE_NO_NEW_VERSION = 1;
	public static final int STATE_UPDATE_FAILED = 2;
	public static final int STATE_UPDATE_FINISH = 3;
	
	static Context mContext;
	static QyerUpdate mUpdate;
	
	public static void updateContext(Context context, HttpTaskParams params){
		mContext = context;
		if(mUpdate == null){
			mUpdate = new QyerUpdate(context);
		}else{
			mUpdate.setmContext(context);
		}
		getcheckTime();
		mUpdate.checkAppVersion(params,null);
	}
	
	private static void getcheckTime(){
		UpdateConfig.setmLastCheckTime(DataStorage.getUpDateTime(mContext));
	}

	public static void forceUpdate(Context context, HttpTaskParams params,QyerUpdateListener listener){
		mContext = context;
		if(mUpdate == null){
			mUpdate = new QyerUpdate(context);
		}else{
			mUpdate.setmContext(context);
		}
		mUpdate.checkAppVersion(params,listener);
	}

	public interface QyerUpdateListener {

		/** @return true 处理过了，框架不再处理 false 框架继续处理*/
		public boolean onReciveState(int fields, UpdateInfor update);
	}

}
