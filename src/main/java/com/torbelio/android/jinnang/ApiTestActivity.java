/*
 * A developer test screen with four buttons that exercises the networking layer. The third button
 * builds a POST request carrying client, app and device fields and runs a NetPostTask with this
 * activity as its callback listener. Results come back through the INetCallBackLintener methods.
 * onPostExecute picks the response type from the request id and logs the list size, and taskStoped
 * shows the failure message in a toast. The other buttons only log, or start a thread that does
 * nothing.
 */
package com.torbelio.android.jinnang;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.torbelio.android.jinnang.entity.Push;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.NetPostTask;
import com.torbelio.android.jinnang.net.NetRequestParams;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.net.response.JinNangCategoryResponse;
import com.torbelio.android.jinnang.net.response.PushResponse;
import com.torbelio.android.jinnang.utils.Device;

import java.util.HashMap;

public class ApiTestActivity extends Activity implements INetCallBackLintener {

	/**
	 * Request ids given to NetPostTask and handed back to onPostExecute, which uses them to decide
	 * which response subclass to cast the result to.
	 */
	private final int ACTION_ID_TEST = 0;
	private final int ACTION_ID_GET_JN_LIST_TEST = 1;
	private final int ACTION_ID_PUSH = 2;

	Button mBtn1;
	Button mBtn2;
	Button mBtn3;
	Button mBtn4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.api_test);

		mBtn1 = (Button) findViewById(R.id.button1);
		mBtn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				QyerLog.d("-----------mBtn is on click--------------");
			}
		});

		mBtn2 = (Button) findViewById(R.id.button2);
		mBtn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				QyerLog.d("-----------mBtn2 is on click--------------");

			}
		});

		mBtn3 = (Button) findViewById(R.id.button3);
		mBtn3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				QyerLog.d("-----------mBtn3 is on click--------------");

				// The request is the action URL plus a flat string map of form fields, which
				// NetPostTask receives through NetRequestParams.
				NetRequestParams nrp = new NetRequestParams();
				nrp.setActionUrl("http://open.travelguide.example/app/get_push");

				HashMap<String, String> hm = new HashMap<String, String>();

				hm.put("client_id", "YOUR_CLIENT_ID");

				try {
					// Re-decodes the default-charset bytes as UTF-8; if that throws, the exception
					// is swallowed and the request goes out with no app_name field.
					hm.put("app_name", new String("YOUR_CLIENT_ID".getBytes(), "UTF-8"));
				} catch (Exception e) {
				}
				hm.put("app_version", Gl.getVersionName());
				hm.put("device_type", "3");
				// The device number is the IMEI read through the Device singleton with the
				// application context.
				hm.put("device_number", Device.getInstance().getIMEI(getApplicationContext()));

				nrp.setParam(hm);

				// ACTION_ID_PUSH is the id that comes back in onPostExecute, so it must match the
				// PushResponse branch there.
				NetPostTask netTest = new NetPostTask(ACTION_ID_PUSH, ApiTestActivity.this);
				netTest.execute(Push.class, nrp);

			}
		});

		mBtn4 = (Button) findViewById(R.id.button4);
		mBtn4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				QyerLog.d("-----------mBtn4 is on click--------------");

				new Thread() {
					@Override
					public void run() {
					};
				}.start();

			}
		});

	}

	@Override
	public void onPre(int requestId) {

	}

	@Override
	public void running() {

	}

	@Override
	public void taskStoped(int requestId, Exception e) {
		Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onPostExecute(int requestId, BaseResponse result) {
		// Each branch casts to the response class that belongs to its request id; a result of
		// another class would throw ClassCastException.
		switch (requestId) {
			case ACTION_ID_TEST:
				QyerLog.d("----onPostExecute  Array size is: "
						+ ((JinNangCategoryResponse) result).getJinNangCategoryList().size());
				break;

			case ACTION_ID_PUSH:
				QyerLog.d("----onPostExecute Push size is: " + ((PushResponse) result).getPushes().size());
				break;
			default:
				break;
		}

	}

}
