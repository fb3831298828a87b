/*
 * Shows the wallet's income and spending log as a paged list with the title "收支记录". onCreate
 * starts the first load at once. The base class then pages through getRequest, and ListAdapter
 * draws each WalletLog row with its title, time and a colored amount.
 */
package com.torbelio.android.jinnang.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.wallet.WalletLog;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.WalletHttpUtil;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;

import java.util.List;

public class WalletListActivity extends BaseHttpRvActivityEx<List<WalletLog>> {


    private ListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first page load as soon as the activity is created, with no wait for the
        // user.
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initTitleView() {
        // The title "more" control is turned off before the base class builds the title bar, and
        // then a back button and a left-side title are added.
        disableTitleMore();
        super.initTitleView();
        addTitleBackView();
        addTitleLeftTextView("收支记录", null);
    }

    @Override
    protected ObjectRequest<List<WalletLog>> getRequest(int page, int pageSize) {
        // Page number and page size are passed straight to the query builder, so paging follows
        // the base class.
        return QyerReqFactory.newGet(HttpApi.GET_WALLET_LOG, WalletLog.class, WalletHttpUtil.getWalletLog(page, pageSize));
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The adapter is set after the base content view is built.
        setAdapter(listAdapter = new ListAdapter(this));
    }

    @Override
    protected boolean invalidateContent(List<WalletLog> list) {
        return super.invalidateContent(list);
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WalletListActivity.class));
    }


    /**
     * Binds one WalletLog to the item_wallet_log layout; activity supplies the context for fonts
     * and colors.
     */
    class ListAdapter extends BaseRvAdapter<WalletLog, BaseViewHolder> {
        private Activity activity;

        public ListAdapter(Activity a) {
            super(R.layout.item_wallet_log);
            this.activity = a;
        }

        @Override
        protected void convert(BaseViewHolder helper, WalletLog item) {
            // Null items are skipped and their row stays unbound.
            if (item == null) {
                return;
            }
            helper.setText(R.id.tvName, item.getTitle());
            helper.setText(R.id.tvDate, item.getSubmittime());
            // The money view is fetched first so it can be colored once its text is set.
            TextView tv = (TextView) helper.getView(R.id.tvMoney);
            // The amount is shown from getMoneyStr with the number font at size 16.
            helper.setText(R.id.tvMoney, QaTextSpanUtil.getDingFontNum(activity,
                    String.valueOf(item.getMoneyStr())
                    , 16));
            // Positive amounts are green; zero and negative amounts are dark gray, so a refund of
            // 0 looks the same as a charge.
            if (item.getMoney() > 0) {
                tv.setTextColor(activity.getResources().getColor(R.color.ql_green));
            } else {
                tv.setTextColor(activity.getResources().getColor(R.color.black_trans87));
            }
        }
    }


}
