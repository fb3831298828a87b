/*
 * Shows the wallet screen: a header with the balance, a withdraw button and a link to the
 * transaction log, above a list of wallet activity entries. Each resume reloads one wallet-detail
 * response, and invalidateContent fills the header from it and keeps it in walletDetail. The
 * withdraw button handler reads that kept copy, so its checks always use the latest successful
 * load. Paging is switched off, so each refresh replaces the whole list.
 */
package com.torbelio.android.jinnang.activity.wallet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.wallet.WalletDetailAdapter;
import com.torbelio.android.jinnang.bean.wallet.WalletDetail;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.WalletHttpUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WalletDetailFragment extends BaseHttpRvFragmentEx<WalletDetail> implements UmengEvent, QaDimenConstant {

    /**
     * Header view built in initContentView; total, tvDes and tvGet are looked up inside it and
     * stay null until then.
     */
    private View            mRecommendHeaderView;
    private TextView        tvGet, total, tvDes;
    /**
     * Last non-null response from invalidateContent; toGetMoney reads it.
     */
    private WalletDetail    walletDetail;
    private WalletDetailAdapter mRecommendAdapter;

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {
        super.onFragmentVisibleChanged(visible);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        getContentView().setBackgroundColor(Color.parseColor("#f1f1f1"));
        // The adapter is set before the header is added, so the header belongs to this adapter.
        setAdapter(mRecommendAdapter = new WalletDetailAdapter(getActivity()));
        this.addHeaderView(mRecommendHeaderView = inflateLayout(R.layout.view_wallet_detail_header));
        this.total = mRecommendHeaderView.findViewById(R.id.tvTotal);
        this.tvDes = mRecommendHeaderView.findViewById(R.id.tvDes);
        this.tvGet = mRecommendHeaderView.findViewById(R.id.tvGet);
        // throttleFirst lets the first tap through and drops any further taps for the next 2
        // seconds, so a double tap opens the withdraw screen once.
        RxView.clicks(tvGet)//
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> toGetMoney());

        mRecommendHeaderView.findViewById(R.id.tvList).setOnClickListener(v -> WalletListActivity.startActivity(getActivity()));
        // getRequest ignores its page arguments and returns the full detail, so load-more is
        // turned off.
        setLoadMoreEnable(false);
    }

    @Override
    public void showErrorTip() {
        super.showErrorTip();
    }

    @Override
    public void showEmptyTip() {
        super.showEmptyTip();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume means the balance and button style update after the user
        // comes back from withdrawing or from the log screen.
        launchSwipeRefresh();
    }

    @Override
    protected boolean invalidateContent(WalletDetail recommendCollection) {
        // A null response reports failure to the base class, leaving the header and walletDetail
        // as they were.
        if (recommendCollection == null) {
            return false;
        }

        walletDetail = recommendCollection;

        // total is null before initContentView has run, so the header is only updated once it
        // exists.
        if (total != null) {
            total.setText(QaTextSpanUtil.getDingFontNum(getActivity(), recommendCollection.getRemain(), 40));
            // tvDes is hidden when there are no activity entries; nothing here shows it again when
            // entries arrive later.
            if (CollectionUtil.isEmpty(recommendCollection.getWallet_activity())) {
                goneView(tvDes);
            }
            // The button is green only when withdrawal is shown and the balance is non-zero; for
            // example, a balance of 0 gives the gray style even when withdrawal is shown.
            if (walletDetail.isShowWithDraw() && walletDetail.getRemainDouble() != 0) {
                tvGet.setBackgroundResource(R.drawable.bg_green_grad);
            } else {
                tvGet.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_radius_solid_gray_ededed));
            }
        }

        // The base class is passed the same response and builds the list from
        // getListInvalidateContent.
        super.invalidateContent(recommendCollection);

        return true;
    }

    @Override
    protected List<?> getListInvalidateContent(WalletDetail recommendCollection) {
        // The list rows come from the response's wallet activity entries.
        return recommendCollection.getWallet_activity();
    }

    @Override
    protected QyerRequest<WalletDetail> getRequest(int nPage, int nPageSize) {
        // The request has the same query whatever page is asked for.
        return QyerReqFactory.newGet(HttpApi.GET_WALLET_DETAIL, WalletDetail.class, WalletHttpUtil.getWalletDetail());
    }

    @Override
    public void doOnRetry() {
        // With no network the retry stops at a toast and no request is sent.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        launchRefreshOnly();
    }

    /**
     * The checks run in a fixed order: zero balance, then no draws left today, then withdrawal not
     * shown. The first failing check gives the toast. walletDetail is null until the first
     * successful load, and a tap before then does nothing.
     */
    private void toGetMoney() {
        if (walletDetail == null) {
            return;
        }
        if (walletDetail.getRemainDouble() == 0) {
            ToastUtil.show("余额不足");
            return;
        }
        if (walletDetail.getDraw_count_left() == 0) {
            ToastUtil.show("今日提现次数已超");
            return;
        }
        if (!walletDetail.isShowWithDraw()) {
            ToastUtil.show("今日已超提现额度");
            return;
        }
        WalletConfActivity.startActivity(getActivity(), walletDetail);
    }


    public static WalletDetailFragment newInstance(Context context) {
        // The fragment is created with an empty argument Bundle; it takes no arguments.
        return (WalletDetailFragment) Fragment.instantiate(context, WalletDetailFragment.class.getName(), new Bundle());
    }
}
