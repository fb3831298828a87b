/*
 * Favorites screen with six tabs in a view pager, titled by the PAGE enum names in declaration
 * order. The fragment list is built in the same order, so a PAGE value's ordinal picks both the
 * tab and its fragment. startActivity opens the screen only for a logged-in user and passes the
 * starting tab in the START_PAGE extra.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.common.QaTabViewPagerActivity;
import com.torbelio.android.jinnang.activity.deal.UserFavDealFragment;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class UserFavActivity extends QaTabViewPagerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewWithTab();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {

        addTitleMiddleTextViewWithBack("我的收藏");
    }

    @Override
    protected void initContentView() {

        // Written by startActivity; when the extra is absent the first tab is used.
        PAGE page = (PAGE) getIntent().getSerializableExtra("START_PAGE");
        if (page == null) {
            page = PAGE.目的地;
        }

        // page.ordinal() is used as the tab index, which is valid only while getFragments keeps
        // the PAGE declaration order.
        setTabAndFragment(getTabTexts(), getFragments(), page.ordinal(), true);
    }

    private List<String> getTabTexts() {
        List<String> texts = new ArrayList<>();
        for (PAGE page : PAGE.values()) {
            // Tab titles are the enum constant names, so renaming a constant changes the text
            // shown.
            texts.add(page.name());
        }
        return texts;
    }

    /**
     * Order must match PAGE: a new enum constant needs a fragment at the same position.
     */
    private List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        //目的地
        list.add(UserFavDestFragment.instantiate(this));
        //帖子
        list.add(UserFavArticleFragment.instantiate(this));
        //酒店
        list.add(UserFavHotelFragment.instantiate(this));
        //折扣
        list.add(UserFavDealFragment.instantiate(this));
        //文章
        list.add(UserFavZLArticleFragment.instantiate(this));
        //其他
        list.add(UserFavOtherFragment.instantiate(this));
        return list;
    }

    public static void startActivity(Activity activity, PAGE start_page) {
        // A logged-out user is sent to login instead, and the requested start page is not kept.
        if (QaApplication.getUserManager().isLogin() == false) {
            LoginActivity.startActivity(activity);
        } else {
            Intent intent = new Intent(activity, UserFavActivity.class);
            intent.putExtra("START_PAGE", start_page);
            activity.startActivity(intent);
        }
    }

    public static void startActivity(Activity activity) {
        startActivity(activity, PAGE.目的地);
    }

    /**
     * Declaration order defines tab order and index.
     */
    public enum PAGE {
        目的地, 帖子, 酒店, 折扣, 文章, 其他
    }
}
