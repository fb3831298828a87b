/*
 * Base activity that reports page views and custom events through UmengAgent. onResume starts page
 * tracking and calls UmengAgent.onResume, and onPause ends the page and calls UmengAgent.onPause.
 * The protected helpers forward event, timed-event and exception reports with this activity as
 * context.
 */
package com.torbelio.android.lib.activity;

import android.os.Bundle;

import com.rentalor.activity.ExActivity;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * 统计模板Activity
 * 页面统计及event统计通过UmengAgent完成
 */
public abstract class QyerActivity extends ExActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Subclass overrides of this hook run before super.onCreate, so they cannot rely on
        // anything the superclass sets up there.
        onCreateClearImageCache();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Pages are keyed by getClass().getName(), the runtime subclass's full name, which is the same
     * key onPause ends.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //友盟事件统计
        UmengAgent.onPageStart(getClass().getName());
        UmengAgent.onResume(this);
    }

    protected void onCreateClearImageCache() {
    }

    /**
     * Empty hook, like onCreateClearImageCache, for a restart.
     */
    protected void onRestartClearImageCache() {
    }

    @Override
    protected void onPause() {
        super.onPause();

        UmengAgent.onPageEnd(getClass().getName());
        UmengAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //      event统计
    //-----------------------------------------------------

    protected void onUmengEvent(String eventID) {
        UmengAgent.onEvent(this, eventID);
    }

    /**
     * Pairs with onUmengEventEnd called with the same eventID.
     */
    protected void onUmengEventBegin(String eventID) {
        UmengAgent.onEventBegin(this, eventID);
    }

    protected void onUmengEventEnd(String eventID) {
        UmengAgent.onEventEnd(this, eventID);
    }

    protected void onUmengEvent(String eventID, String label) {
        UmengAgent.onEvent(this, eventID, label);
    }

    protected void onUmengException(String info) {
        UmengAgent.onException(this, info);
    }

    protected void onUmengException(Throwable info) {
        UmengAgent.onException(this, info);
    }


    /**
     * 获取当前Activity的路径,用于统计
     */
    protected String getQyerEventPath() {
        return simpleTag();
    }


}
