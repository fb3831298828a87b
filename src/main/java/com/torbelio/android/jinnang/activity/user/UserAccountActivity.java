/*
 * Shows which sign-in methods are linked to the signed-in user's account: phone, email, password,
 * TaoBao, WeChat, QQ and Weibo. Taps on each row are routed to a presenter. Every resume starts a
 * refresh through the base activity, which sends the GET request built in getRequest. The reply
 * list goes to invalidateContent, which passes it first to the view model and presenter and then
 * copies the view model's labels into the text views. The presenter handles every row action, and
 * the view model only supplies display text.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.CollectionUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.bean.user.UserAccount;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;

import java.util.List;
import java.util.Map;

/**
 * 用户设置－账号绑定
 *
 */
public class UserAccountActivity extends QaHttpFrameVActivity<List<UserAccount>> {

    @BindView(R.id.qtvPhone)
    TextView qtvPhone;
    @BindView(R.id.llBindPhone)
    LinearLayout llBindPhone;

    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.llBindEmail)
    LinearLayout llBindEmail;

    @BindView(R.id.llPassword)
    LinearLayout llPassword;

    @BindView(R.id.qtvTaoBao)
    TextView qtvTaoBao;
    @BindView(R.id.llBindTaoBao)
    LinearLayout llBindTaoBao;

    @BindView(R.id.qtvWeChat)
    TextView qtvWeChat;
    @BindView(R.id.llBindWeChat)
    LinearLayout llBindWeChat;

    @BindView(R.id.qtvQQ)
    TextView qtvQQ;
    @BindView(R.id.llBindQQ)
    LinearLayout llBindQQ;

    @BindView(R.id.qtvWeibo)
    TextView qtvWeibo;
    @BindView(R.id.llBindWeibo)
    LinearLayout llBindWeibo;

    @BindView(R.id.rlLogoutAccount)
    RelativeLayout rlLogoutAccount;
    @BindView(R.id.llCancel)
    LinearLayout llCancel;
    /**
     * Both are created in onCreate, and both receive each fetched result in invalidateContent. The
     * view model supplies the label text; the presenter performs the row actions.
     */
    private UserAccountPresenter mPresenter;
    private UserAccountViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_account);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just installed. The presenter and view model are built after binding.
        ButterKnife.bind(this);
        mPresenter = new UserAccountPresenter(this);
        mViewModel = new UserAccountViewModel(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is fetched again on every resume, so changes made on screens opened from these
        // rows show up when the user returns.
        refresh();
    }



    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.user_bind);
        // 4dp is converted to pixels for this device's density and used as the title bar
        // elevation.
        getTitleView().setElevation(DensityUtil.dip2px(this, 4));
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void initData() {

    }

    public void refresh() {
        launchRefreshOnly();
    }

    @Override
    protected boolean invalidateContent(List<UserAccount> result) {

        // The result goes to the view model and presenter before any label is read, so the getters
        // below reflect this response.
        mViewModel.invalidateContent(result);
        mPresenter.invalidateContent(result);

        qtvPhone.setText(mViewModel.getPhoneLabel());
        tvEmail.setText(mViewModel.getEmailLabel());

        qtvTaoBao.setText(mViewModel.getTaoBaoLabel());
        qtvWeChat.setText(mViewModel.getWeiXinLabel());
        qtvQQ.setText(mViewModel.getQQLabel());
        qtvWeibo.setText(mViewModel.getWeiBoLabel());

        // The returned flag is whether CollectionUtil reports the list as non-empty. The base
        // class decides what that means for display.
        return CollectionUtil.isNotEmpty(result);
    }

    @Override
    protected Request<List<UserAccount>> getRequest() {
        // The query parameters come from the user token held at refresh time, so each refresh asks
        // for whoever is signed in at that moment.
        Map<String, String> mapqureyParams = UserHtpUtil.getUserAccount(QaApplication.getUserManager()
                .getUserToken());
        return QyerReqFactory.newGet(HttpApi.URL_GET_USER_BIND_INFO, UserAccount.class, mapqureyParams);
    }

    @Override
    protected void showLoading() {
        super.showLoading();
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
    }


    @OnClick({R.id.llBindPhone, R.id.llBindEmail, R.id.llPassword, R.id.llBindTaoBao, R.id.llBindWeChat, R
            .id.llBindQQ, R.id.llBindWeibo, R.id.rlLogoutAccount, R.id.llCancel})
    void onClick(View view) {
        // These are independent ifs rather than else-if. Because the ids are distinct, at most one
        // branch runs per tap.
        if (view.getId() == R.id.llBindPhone) {
            mPresenter.bindPhone();
        }

        if (view.getId() == R.id.llBindEmail) {
            mPresenter.bindEmail();
        }

        if (view.getId() == R.id.llPassword) {
            mPresenter.updatePassWord();
        }

        if (view.getId() == R.id.llBindTaoBao) {
            mPresenter.bindTaoBao();
        }

        if (view.getId() == R.id.llBindWeChat) {
            mPresenter.bindWeiXin();
        }

        if (view.getId() == R.id.llBindQQ) {
            mPresenter.bindQQ();
        }

        if (view.getId() == R.id.llBindWeibo) {
            mPresenter.bindWeiBo();
        }

        if (view.getId() == R.id.rlLogoutAccount) {
            mPresenter.logout();
        }

        if (view.getId() == R.id.llCancel) {
            mPresenter.cancelAccount();
        }

    }

    public static void startActivity(Activity activity) {
        // The intent carries no extras, because the screen fetches all its data itself.
        Intent intent = new Intent(activity, UserAccountActivity.class);
        activity.startActivity(intent);
    }
}
