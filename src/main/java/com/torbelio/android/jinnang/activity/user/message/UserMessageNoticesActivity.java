/*
 * A notices list built on BaseUserMessageRvActivity. It supplies only its title, the "notices"
 * request type and its adapter, while the base class does the loading and display. It can be
 * opened with or without a result code.
 */
package com.torbelio.android.jinnang.activity.user.message;

import android.app.Activity;
import android.content.Intent;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.user.message.UserMessagePaysAdapter;
import com.torbelio.android.jinnang.bean.user.UserWebMsg;

/**
 * Description :我的信息-我的通知列表
 */
public class UserMessageNoticesActivity extends BaseUserMessageRvActivity {

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent it = new Intent();
        it.setClass(activity, UserMessageNoticesActivity.class);
        activity.startActivityForResult(it, requestCode);
    }

    public static void startActivity(Activity activity) {
        Intent it = new Intent();
        it.setClass(activity, UserMessageNoticesActivity.class);
        activity.startActivity(it);
    }


    @Override
    protected int getMiddleTitleRes() {
        return R.string.notification;
    }

    @Override
    protected String getMessageTypeForRequest() {
        // This string tells the base class's request which message type the server should return.
        return "notices";
    }

    @Override
    protected BaseRvAdapter<UserWebMsg.Msg, BaseViewHolder> provideRvAdapter() {
        // It reuses the same adapter class as the orders and coupons list.
        return new UserMessagePaysAdapter(this);
    }

}
