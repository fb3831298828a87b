/*
 * An orders and coupons message list built on BaseUserMessageRvActivity. It supplies the title,
 * the "pays" request type and its adapter. It also sends clicks on a row's child views to the same
 * handler as a whole-row click.
 */
package com.torbelio.android.jinnang.activity.user.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.user.message.UserMessagePaysAdapter;
import com.torbelio.android.jinnang.bean.user.UserWebMsg;

/**
 * Description :我的信息-订单与优惠券信息列表
 */
public class UserMessagePaysActivity extends BaseUserMessageRvActivity {

    @Override
    protected void initContentView() {
        super.initContentView();
        // This must come after super.initContentView(), because this code expects the base class
        // to have set mAdapter by then.
        mAdapter.setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener<UserWebMsg.Msg>() {
            @Override
            public void onItemChildClick(BaseRvAdapter adapter, View view, int position, UserWebMsg.Msg clickItem) {
                // Any child view in a row acts like a tap on the whole row, so it goes through the
                // inherited onItemClick with the same position and item.
                UserMessagePaysActivity.this.onItemClick(adapter, view, position, clickItem);
            }
        });
    }

    @Override
    protected int getMiddleTitleRes() {
        return R.string.order_and_coupon;
    }

    @Override
    protected String getMessageTypeForRequest() {
        // The base class adds this type to its request so only order and coupon messages come
        // back.
        return "pays";
    }

    @Override
    protected BaseRvAdapter<UserWebMsg.Msg, BaseViewHolder> provideRvAdapter() {
        return new UserMessagePaysAdapter(this);
    }

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent it = new Intent();
        it.setClass(activity, UserMessagePaysActivity.class);
        activity.startActivityForResult(it, requestCode);
    }

}
