/*
 * Shows a list of local rush-buy products under a countdown header and routes taps on them.
 * onCreateView inflates the layout, nests a DesLocalCountDownWidget in its container and installs
 * a RushBuyListAdapter whose click listener opens the detail page, the login screen or a notify
 * dialog. invalidate then pushes each new DealRushBuyListInfo into the title, the countdown and
 * the adapter. It uses the widget and adapter without null checks, so onCreateView must run first.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.NoCacheListView;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.deal.category.RushBuyListAdapter;
import com.torbelio.android.jinnang.bean.deal.category.DealRushBuyBean;
import com.torbelio.android.jinnang.bean.deal.category.DealRushBuyListInfo;
import com.torbelio.android.jinnang.window.dialog.DealRushBuyNotifyDialog;
import com.torbelio.android.lib.util.UmengAgent;

public class DesLocalRushBuyListWidget extends ExLayoutWidget {
    private DesLocalCountDownWidget mCountDownWidget;
    private RushBuyListAdapter mAdapter;
    @BindView(R.id.flCountDownContainer)
    FrameLayout mFlCountDownContainer;
    @BindView(R.id.lvBuyList)
    NoCacheListView mLvBuyList;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    private DealRushBuyNotifyDialog mGetPhoneDialog;

    public DesLocalRushBuyListWidget(Activity activity) {
        super(activity);
    }

    @Override
    public void onDestroy() {
        // The countdown widget exists only after onCreateView, so destroying before the view is
        // built does nothing.
        if (mCountDownWidget != null) {
            mCountDownWidget.onDestroy();
        }
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View rootView = ViewUtil.inflateLayout(R.layout.view_local_rush_buy_list);
        ButterKnife.bind(this, rootView);
        mCountDownWidget = new DesLocalCountDownWidget(activity);

        mFlCountDownContainer.addView(mCountDownWidget.getContentView());

        mAdapter = new RushBuyListAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int indexOfAdapter, View clickView) {
                DealRushBuyBean buyBean = mAdapter.getItem(indexOfAdapter);
                // The event is logged for every tapped view, before the bean is null-checked or
                // the view id is examined.
                UmengAgent.onEvent(getActivity(), "lm_localsalespageproductclick");

                if (clickView.getId() == R.id.rlItem) {
                    if (buyBean != null) {
                        DealDetailActivity.startActivity(getActivity(), buyBean.getId());
                    }
                } else if (clickView.getId() == R.id.tvAction) {
                    if (buyBean != null) {
                        // Status is compared as text, so a numeric 2 becomes "2". Statuses 2 and 3
                        // open the detail page, 1 needs a logged-in user, and any other value does
                        // nothing.
                        switch (String.valueOf(buyBean.getStatus())) {

                            case "2":
                            case "3":
                                DealDetailActivity.startActivity(getActivity(), buyBean.getId());
                                break;

                            case "1":
                                // A user who is not logged in gets the login screen instead of the
                                // dialog.
                                if (!QaApplication.getUserManager().isLogin()) {
                                    LoginActivity.startActivity(getActivity());
                                } else {
                                    showDialog(buyBean.getId());
                                }
                                break;


                        }
                    }
                }
            }
        });
        mLvBuyList.setAdapter(mAdapter);
        return rootView;
    }

    public void invalidate(DealRushBuyListInfo rushBuyListInfo) {
        // A null info hides the whole content view and leaves the title, countdown and list
        // untouched.
        if (rushBuyListInfo == null) {
            ViewUtil.hideView(getContentView());
        } else {

            // Status 1 labels the countdown 距开始, 2 and 3 label it 距结束, and any other status keeps
            // the previous title.
            if ("1".equals(rushBuyListInfo.getStatus())) {
                mTvTitle.setText("距开始");
            } else if ("2".equals(rushBuyListInfo.getStatus())) {
                mTvTitle.setText("距结束");
            } else if ("3".equals(rushBuyListInfo.getStatus())) {
                mTvTitle.setText("距结束");
            }

            // The countdown is started from getStart_time() whatever the status.
            mCountDownWidget.startCountDown(rushBuyListInfo.getStart_time());
            mAdapter.setData(rushBuyListInfo.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showDialog(String productId) {
        // One dialog is created lazily and reused. Only its product id changes between taps, so it
        // carries the last tapped product.
        if (mGetPhoneDialog == null) {
            mGetPhoneDialog = new DealRushBuyNotifyDialog(getActivity());
        }

        mGetPhoneDialog.setProductId(productId);
        mGetPhoneDialog.show();
    }
}
