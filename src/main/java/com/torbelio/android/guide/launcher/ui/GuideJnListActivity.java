/*
 * Hosts the recommended guide list screen. onCreate sets the layout, and initContentView wires the
 * back and search buttons to onClick. It then places GuideJnRecommendListFragment into flContent
 * under the tag "page", which holds the actual list.
 */
package com.torbelio.android.guide.launcher.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixletro.ui.activity.BaseUiActivity;
import com.torbelio.android.guide.QyGuideConfig;
import com.torbelio.android.guide.R;

/**
 * 锦囊列表页
 */

public class GuideJnListActivity extends BaseUiActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_guide_act_guide_recommend_list);
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivSearch).setOnClickListener(this);

        FragmentManager fm = getSupportFragmentManager();
        // Added with the tag "page" only when no fragment with that tag already exists.
        if (fm.findFragmentByTag("page") == null) {
            GuideJnRecommendListFragment jnRecommendListFragment = GuideJnRecommendListFragment.instantiate(this);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.flContent, jnRecommendListFragment, "page");
            transaction.commit();
        }

    }

    /**
     * Opens this screen from another activity with an explicit intent that carries no extras.
     */
    public static void startActivity(Activity from) {
        Intent intent = new Intent();
        intent.setClass(from, GuideJnListActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Back only finishes this activity.
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.ivSearch) {
            // Search does nothing when QyGuideConfig has no webview router set.
            if (QyGuideConfig.getWebviewUrlRouter() != null) {
                QyGuideConfig.getWebviewUrlRouter().startGuideSearchActivity(this);
            }
        }
    }
}
