/*
 * Opens a two-tab pager of plan lists for one destination. The destination id, and whether that id
 * names a country or a city, arrive as intent extras written by the static starters. initData
 * reads them back into fields, and initContentView then builds one list fragment per tab. Both
 * tabs get the same id and kind and differ only in the official-or-user flag.
 */
package com.torbelio.android.jinnang.activity.plan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaTabViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 攻略（官方或用户推荐）列表Activity
 */
public class DestPlanListActivity extends QaTabViewPagerActivity {

    private String mId;
    private boolean mIsCountryId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTab();
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        // With no flag in the intent, the default of true treats the id as a country id.
        mIsCountryId = getIntent().getBooleanExtra("isCountryId", true);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.dest_plan);
    }

    @Override
    protected void initContentView() {
        // Tab names and fragments are matched by index: index 0 is official and index 1 is user.
        // The 0 selects the first tab.
        setTabAndFragment(getTabNames(), getTabFragments(), 0, true);
    }


    private List<String> getTabNames() {
        List<String> tabNameList = new ArrayList<String>();
        tabNameList.add(getString(R.string.official_recommend));
        tabNameList.add(getString(R.string.user_recommend));

        return tabNameList;
    }

    private List<DestPlanListFragment> getTabFragments() {
        List<DestPlanListFragment> fragmentList = new ArrayList<DestPlanListFragment>();

        // The last argument picks the list kind. false loads official plans and true loads user
        // plans, matching the order of getTabNames.
        fragmentList.add(DestPlanListFragment.newInstance(this, mId, mIsCountryId, false));
        fragmentList.add(DestPlanListFragment.newInstance(this, mId, mIsCountryId, true));

        return fragmentList;
    }


    /**
     * 按目的地Country id启动攻略列表
     *
     * @param id 目的地Country id
     */
    public static void startActivityByCountryId(Activity activity, String id) {
        startActivity(activity, id, true);
    }

    /**
     * 按目的地City id启动攻略列表
     *
     * @param id 目的地City id
     */
    public static void startActivityByCityId(Activity activity, String id) {
        startActivity(activity, id, false);
    }

    /**
     * Both public starters come through here. The extra keys must match the ones initData reads.
     */
    private static void startActivity(Activity activity, String id, boolean isCountryId) {
        Intent intent = new Intent(activity, DestPlanListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isCountryId", isCountryId);

        activity.startActivity(intent);
    }

}
