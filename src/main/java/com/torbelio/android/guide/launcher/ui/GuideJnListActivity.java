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

        GuideJnRecommendListFragment jnRecommendListFragment = GuideJnRecommendListFragment.instantiate(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Added on every initContentView call with the tag "page"; nothing here looks up an
        // existing fragment first.
        transaction.add(R.id.flContent, jnRecommendListFragment, "page");
        transaction.commit();

    }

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
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.ivSearch) {
            // Search only opens when a web router has been configured; otherwise the tap does
            // nothing.
            if (QyGuideConfig.getWebviewUrlRouter() != null) {
                QyGuideConfig.getWebviewUrlRouter().startGuideSearchActivity(this);
            }
        }
    }
}
