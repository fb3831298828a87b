/*
 * Base FragmentActivity that reports page views and events through UmengAgent. Each resume opens a
 * page named by the concrete class's full name and each pause closes it, so subclasses get page
 * statistics with no code of their own.
 */
package com.torbelio.android.lib.activity;

import com.rentalor.activity.ExFragmentActivity;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * 统计模板FragmentActivity
 * 页面统计及event统计通过UmengAgent完成, as in QyerActivity
 */
public abstract class QyerFragmentActivity extends ExFragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // getClass() returns the subclass at runtime, so each screen reports under its own name.
        UmengAgent.onPageStart(getClass().getName());
        UmengAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengAgent.onPageEnd(getClass().getName());
        UmengAgent.onPause(this);
    }

    protected void onUmengEvent(String eventID) {
        UmengAgent.onEvent(this, eventID);
    }

    protected void onUmengEvent(String eventID, String label) {
        UmengAgent.onEvent(this, eventID, label);
    }

    /**
     * 获取当前Activity的路径,用于统计
     */
    protected String getQyerEventPath() {
        return simpleTag();
    }
}
