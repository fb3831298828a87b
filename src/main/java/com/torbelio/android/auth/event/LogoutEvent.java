package com.torbelio.android.auth.event;

/**
 * 退出登录后的事件
 */
public class LogoutEvent {
}
