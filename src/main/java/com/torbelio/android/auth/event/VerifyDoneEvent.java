package com.torbelio.android.auth.event;

/**
 * 风险账号验证并修改密码完成后的事件
 */
public class VerifyDoneEvent {
}
