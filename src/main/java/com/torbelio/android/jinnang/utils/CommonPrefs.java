/*
 * Single shared access point to one named preferences file, holding the first-run flag, a saved
 * feedback draft, and icon and background values for each product type. getCommonPrefs creates the
 * instance on its first call, and each construction replaces the static mSp store. releasePrefs
 * only drops the instance, so the next getCommonPrefs opens the file again.
 */
package com.torbelio.android.jinnang.utils;

import com.rentalor.prefs.ExSharedPrefs;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.deal.ProductTypeIcon;

import java.util.List;

public class CommonPrefs {

    public static final String SP_NAME = "lastminute_qyer_adnroid";
    private static final String SP_IS_FIRST_RUN_KEY = "is_first_run";

    private static final String SP_FEEDBACK_CONTENT = "feedback_content";
    private static final String SP_FEEDBACK_CONTACT_WAY = "feedback_contact_way";

    private static final String SP_PODUCT_TYPE_INFO_ICON_PREF = "product_type_info_icon_";
    private static final String SP_PODUCT_TYPE_INFO_BGC_PREF = "product_type_info_bgc_";
    private static ExSharedPrefs mSp;
    private static CommonPrefs mComPrefs;

    private CommonPrefs() {
        mSp = new ExSharedPrefs(QaApplication.getContext(), SP_NAME);
    }

    public static CommonPrefs getCommonPrefs() {
        if (mComPrefs == null) {
            mComPrefs = new CommonPrefs();
        }
        return mComPrefs;
    }

    /**
     * Reads true until saveAppHasRunned has stored false.
     */
    public boolean isFirstRunApp() {
        return mSp.getBoolean(SP_IS_FIRST_RUN_KEY, true);
    }

    public void saveAppHasRunned() {
        mSp.putBoolean(SP_IS_FIRST_RUN_KEY, false);
    }

    public void saveFeedbackContent(String content) {
        mSp.putString(SP_FEEDBACK_CONTENT, content);
    }

    public String getFeedbackContent() {
        // Returns "" when nothing is saved or after a clear.
        return mSp.getString(SP_FEEDBACK_CONTENT, "");
    }

    public void clearFeedbackContent() {
        mSp.removeKey(SP_FEEDBACK_CONTENT);
    }

    public void saveFeedbackContactWay(String content) {
        mSp.putString(SP_FEEDBACK_CONTACT_WAY, content);
    }

    public String getFeedbackContactWay() {
        return mSp.getString(SP_FEEDBACK_CONTACT_WAY, "");
    }

    public void clearFeedbackContactWay() {
        mSp.removeKey(SP_FEEDBACK_CONTACT_WAY);
    }

    public void storeProductTypeIcons(List<ProductTypeIcon> productTypeIconList) {
        // Example: ptype id "3" writes the keys product_type_info_icon_3 and
        // product_type_info_bgc_3. A repeated id overwrites, so its last entry wins, and a null
        // list throws NullPointerException.
        for (ProductTypeIcon productTypeIcon : productTypeIconList) {
            mSp.putString(SP_PODUCT_TYPE_INFO_ICON_PREF + productTypeIcon.getPtype_id(), productTypeIcon.getIcon());
            mSp.putString(SP_PODUCT_TYPE_INFO_BGC_PREF + productTypeIcon.getPtype_id(), productTypeIcon.getBgc());
        }
    }

    public String getProductTypeIcon(String ptypeId) {
        // An id that was never stored yields "".
        return mSp.getString(SP_PODUCT_TYPE_INFO_ICON_PREF + ptypeId, "");
    }

    public String getProductTypeBgc(String ptypeId) {
        return mSp.getString(SP_PODUCT_TYPE_INFO_BGC_PREF + ptypeId, "");
    }

    public static void releasePrefs() {
        if (mComPrefs != null) {
            mComPrefs = null;
        }
    }
}
