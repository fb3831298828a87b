/*
 * Holds the captcha string that GetPicVerifyDialog reads from its pre-register response. The field
 * starts empty and is set through TextUtil.filterNull.
 */
package com.torbelio.android.order.bean.user;

import com.ixletro.utils.TextUtil;

public class VerificationImageCode {

    private String captcha = "";

    public String getCaptcha() {

        return captcha;
    }

    public void setCaptcha(String captcha) {

        this.captcha = TextUtil.filterNull(captcha);
    }

}
