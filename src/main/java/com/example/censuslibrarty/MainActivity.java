/*
 * Turns on debug logging, sets up the census library with an app name, a debug flag and fixed
 * coordinates, then submits twenty sample events: ten that carry a "v" entry and ten that don't.
 */
package com.example.censuslibrarty;

import android.app.Activity;
import android.os.Bundle;

import com.torbelio.census.QyerCensus;
import com.torbelio.census.util.Logutils;

public class MainActivity extends Activity {

	String TAG = getClass().getName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		Logutils.setDebug(true);
		
		QyerCensus.init(this);
		QyerCensus.setmAppName(this,"qyer-android");
		QyerCensus.setDebug(MainActivity.this,true);
		QyerCensus.setmLat(1.23);
		QyerCensus.setmLon(2.34);
		
		
		for(int i = 0;i< 10;i++){
			Bundle mBundle = new Bundle();
			mBundle.putString("p", "目的——" + i);
			mBundle.putString("r", "来源——" + i);
			mBundle.putString("e", "额外的信息："+ i);
			// i%2 alternates the uid between "0" and "1", so the events are split across two user
			// ids.
			mBundle.putString("uid", (i%2) + "");
			mBundle.putString("v", (i%2) + " ^_^");
			QyerCensus.onEvent(this,mBundle);
		}
		for(int i = 0;i< 10;i++){
			Bundle mBundle = new Bundle();
			mBundle.putString("p", "目的——" + i);
			mBundle.putString("r", "来源——" + i);
			mBundle.putString("e", "额外的信息："+ i);
			mBundle.putString("uid", (i%2) + "");
			QyerCensus.onEvent(this,mBundle);
		}

	}

	
}
