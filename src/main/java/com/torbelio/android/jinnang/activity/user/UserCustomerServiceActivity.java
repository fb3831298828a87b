/*
 * Lists the user's customer-service orders in a paged list screen and, when there are none, shows
 * a full-size empty view with a tappable phone number. initData builds the adapter and its row
 * click handler, and initContentView installs that adapter and adds the hidden empty view over the
 * frame. Each response passes through getListOnInvalidateContent, which stores the service phone
 * number in tel and writes it into the empty view's notice before handing the order list back to
 * the list. The dial button reads tel at tap time, so it only works after a response has arrived.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.webview.ConsultServiceWebActivity;
import com.torbelio.android.jinnang.adapter.user.UserCustomerServiceAdapter;
import com.torbelio.android.jinnang.bean.user.CustomerServiceOrders;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class UserCustomerServiceActivity extends QaHttpFrameXlvActivity<CustomerServiceOrders> {

    /**
     * Created in initData and later installed by initContentView, so initData must have run first.
     */
    private UserCustomerServiceAdapter mAdapter;
    private View                       mEmptyView;
    /**
     * Set from each response; empty or unset means the dial button does nothing.
     */
    private String tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list layout is set before the refresh is started, so the request's results have a
        // list to land in.
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    protected void initData() {

        mAdapter = new UserCustomerServiceAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int positon, View view) {
                // Rows without a phone number ignore taps; otherwise that row's number is handed
                // to the consulting web screen.
                if (TextUtil.isNotEmpty(mAdapter.getItem(positon).getTel()))
                    ConsultServiceWebActivity.startActivity(
                            UserCustomerServiceActivity.this, mAdapter.getItem(positon)
                                    .getTel());
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("联系客服");
    }

    @Override
    protected void initContentView() {
        setAdapter(mAdapter);
        // The empty view is inflated once here and kept, because the response handler later writes
        // its notice text and reads its views.
        mEmptyView = getEmptyView();
        // Match-parent parameters make the empty view cover the whole frame when shown.
        mEmptyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        getFrameView().addView(mEmptyView);
        // Hidden until showEmptyTip is called, so the list is visible by default.
        ViewUtil.hideView(mEmptyView);
    }

    @Override
    protected void showEmptyTip() {
        showView(mEmptyView);
    }

    @Override
    protected void hideEmptyTip() {
        hideView(mEmptyView);
    }

    private View getEmptyView() {
        final View view = ViewUtil.inflateLayout(R.layout.view_customer_service_empty);
        FrescoImageView fivCall = view.findViewById(R.id.fivCall);
        fivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtil.isEmpty(tel)){
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user. For example, tel 4001234567 gives the URI tel:4001234567.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                // Flags the dial screen to start in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    protected List<?> getListOnInvalidateContent(CustomerServiceOrders data) {
        TextView tvNotice = mEmptyView.findViewById(R.id.tv_notice);
        // Overwritten on every response, so the empty view always shows the number from the latest
        // page. A null value is concatenated into the notice as the text null.
        tel = data.getEmpty_service_tel();
        tvNotice.setText("暂时还没有订单哦\n联系穷游商城客服请拨打电话：\n" + tel);
        // The returned list becomes the adapter's rows; the empty-view text is set even when the
        // list is not empty.
        return data.getList();
    }

    @Override
    protected Request<CustomerServiceOrders> getRequest() {
        // The first load uses the base class's start index and page size, going through the same
        // builder as later pages.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<CustomerServiceOrders> getXListViewRequest(int start, int limit) {
        // A GET request whose JSON body is parsed into CustomerServiceOrders, with paging
        // parameters from start and limit and the base headers added.
        return QyerReqFactory.newGet(HttpApi.URL_USER_CUSTOMER_SERVICE_ORDER,
                CustomerServiceOrders.class,
                UserHtpUtil.getCustomerServiceOrdersParams(start, limit),
                UserHtpUtil.getBaseHeader());
    }

    /**
     * 启动联系客服页面
     *
     * @param activity
     */
    public static void startActivity(Activity activity) {
        // Explicit intent with no extras; the screen loads everything from the network.
        Intent intent = new Intent();
        intent.setClass(activity, UserCustomerServiceActivity.class);
        activity.startActivity(intent);
    }
}
