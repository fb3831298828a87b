package com.torbelio.android.order;

import android.app.Activity;

import com.torbelio.android.order.bean.user.UserJsonBean;

/**
 * 用户登录帮助类
 *
 * 用于处理快捷登陆
 */
public abstract class UserLoginHelper {

    /**
     * 判断用户是否已经登录
     *
     * @return
     */
    public abstract boolean isLogin();

    /**
     * 判断手机号是否已经绑定
     *
     * @return
     */
    public abstract boolean isBindPhone();

    /**
     * token
     *
     * @return
     */
    public abstract String getAccessToken();

    /**
     * userId
     *
     * @return
     */
    public abstract String getUserId();

    /**
     * 快速登录成功的回调
     *
     * @param mActivity
     * @param userJsonBean
     */
    public abstract void callBackQuickLoginSuccess(Activity mActivity, UserJsonBean userJsonBean);

    /**
     * 获取手机号，开始去登录
     *
     * @param mActivity
     * @param requestCode
     */
    public abstract void startLoginActivityForResult(Activity mActivity, int requestCode);

    // 绑定手机
    public abstract void startBindPhoneDialog(Activity activity);
}
