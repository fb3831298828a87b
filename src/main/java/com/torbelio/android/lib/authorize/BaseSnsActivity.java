/*
 * Base activity for the social sign-in screens. It defines the intent extra keys and the type
 * codes, records the chosen type, and leaves the title, data and content hooks empty.
 */
package com.torbelio.android.lib.authorize;

import com.torbelio.android.lib.activity.QyerActivity;

public class BaseSnsActivity extends QyerActivity {
    /**
     * Key for the type extra. Its values are the three codes that follow, starting at 100.
     */
    protected static final String EXTRA_KEY_SNS_TYPE = "snsType";
    public static final int EXTRA_VAL_SNS_TYPE_NONE = 100;
    public static final int EXTRA_VAL_SNS_TYPE_SINA = 101;
    public static final int EXTRA_VAL_SNS_TYPE_QZONE = 102;

    protected static final String EXTRA_KEY_APP_KEY = "appKey";
    protected static final String EXTRA_KEY_APP_SEC = "appSec";
    protected static final String EXTRA_KEY_REDIRECT_URL = "redirectUrl";
    protected static final String EXTRA_KEY_UUID = "uuid";

    private int mSnsType;

    protected void setSnsType(int snsType) {
        mSnsType = snsType;
    }

    /**
     * Only the Sina code returns true. None, Qzone and any unset value (which is 0) return false.
     */
    protected boolean isSinaSnsType() {
        return mSnsType == EXTRA_VAL_SNS_TYPE_SINA;
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
    }
}
