/*
 * Handles taps on offline push notifications delivered through Umeng's UmengNotifyClickActivity,
 * turning them into a broadcast and showing no screen of its own. onMessage reads the "body" extra
 * as JSON into a UMessage and parses the message's custom field as JSON into a UPushEntity. It
 * then broadcasts the intent built by MainActivityIntentHelper.getIntentByPush from the entity's
 * URL and the message title and id. onResume finishes the activity as soon as it becomes visible.
 */
package com.torbelio.android.jinnang.activity.main;

import android.content.Intent;
import android.os.Bundle;

import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.push.UPushEntity;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * <pre>
 * 接收离线推送
 */
public class AccessOffLinePushActivity extends UmengNotifyClickActivity {
      private static String TAG = AccessOffLinePushActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogMgr.w("AccessOffLinePushActivity", "MipushTestActivity_onCreate");
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Closing here ends the activity's visible life right away; onMessage's broadcast carries
        // the push data on.
        finish();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        // A missing body, malformed JSON or a non-JSON custom field all land in the catch, so no
        // broadcast is sent and the stack trace prints only when LogMgr reports debug mode.
        try {
            UMessage msg = new UMessage(new JSONObject(body));
            UPushEntity result = new UPushEntity(new JSONObject(msg.custom));
            String url = result.getUrl();

            Intent startIntent = MainActivityIntentHelper.getIntentByPush(url, msg.title, msg.message_id);
            sendBroadcast(startIntent);
        } catch (Exception e) {
            if(LogMgr.isDebug()){
                e.printStackTrace();
            }
        }

        // The raw body is logged whether or not parsing succeeded, and may be null.
        LogMgr.i(TAG, body);

    }

}
