/*
 * Stand-in for the Netease captcha's listener: shown, validated, error and closed.
 */
package com.netease.nis.captcha;

public interface CaptchaListener {

    void onCaptchaShow();

    void onValidate(String result, String validate, String message, String extra1, String extra2);

    void onError(int code, String message);

    void onClose(Captcha.CloseType closeType);
}
