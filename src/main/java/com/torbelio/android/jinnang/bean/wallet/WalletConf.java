/*
 * Carries withdrawal settings: the amount above which identity checks apply, the amounts a user
 * may pick, a warning title and text, and stored identity info. isNeedGetIds parses a requested
 * amount and compares it with identity_range. isIdsEmpty reports whether identity info is missing.
 */
package com.torbelio.android.jinnang.bean.wallet;

import android.content.Context;

import com.rentalor.util.TextUtil;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class WalletConf{
    /**
     * The default of 0 turns the check in isNeedGetIds off, because that check requires a positive
     * range.
     */
    public double identity_range=0; //实名认证范围

    public List<String> draw_range; //用户能选择金额范围
    public DrawWarnEntity draw_warn;
    public Identityinfo identityinfo;

    public DrawWarnEntity getDraw_warn() {
        return draw_warn;
    }

    public void setDraw_warn(DrawWarnEntity draw_warn) {
        this.draw_warn = draw_warn;
    }

    public static class DrawWarnEntity{
        public String title;
        public String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public List<String> getDraw_range() {
        return draw_range;
    }

    public void setDraw_range(List<String> draw_range) {
        this.draw_range = draw_range;
    }

    /**
     * 超过设置界限就需要进行验证
     */
    public boolean isNeedGetIds(Context context, String draw_amount) {
        try {
            double draw_money = Double.valueOf(draw_amount);
            // With identity_range 500, an amount of "600" returns true and "500" returns false,
            // because the comparison is strictly greater.
            return identity_range > 0 && draw_money > identity_range;
        }catch (Exception e){
            e.printStackTrace();
            UmengAgent.onException(context," WalletConf : "+e.getMessage());
        }
        return false;
    }

    public Identityinfo getIdentityinfo() {
        return identityinfo;
    }

    public void setIdentityinfo(Identityinfo identityinfo) {
        this.identityinfo = identityinfo;
    }

    public double getIdentity_range() {
        return identity_range;
    }

    public void setIdentity_range(double identity_range) {
        this.identity_range = identity_range;
    }

    public boolean isIdsEmpty() {
        // Counts as empty when there is no Identityinfo, or when its identity text is empty
        // according to TextUtil.
        return identityinfo == null || TextUtil.isEmpty(identityinfo.getIdentity());
    }
}
