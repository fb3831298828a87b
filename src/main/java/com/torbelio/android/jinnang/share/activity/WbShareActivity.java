package com.torbelio.android.jinnang.share.activity;

/**
 * 新浪微博分享：由分享库的 WbShareActivity 完成，share(...) 启动的是库中已注册的那个页面
 */
public class WbShareActivity extends com.qy.qyshare.activity.WbShareActivity {
}
