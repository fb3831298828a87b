package com.torbelio.android.auth.event;

/**
 * 登录成功后的事件
 */
public class LoginDoneEvent {
}
