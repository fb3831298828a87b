/*
 * Hosts the picker as a ViewPager: a picture-selector page and, unless intentFlag is
 * ONLY_SELECTOR, a take-photo page with tabs. The activity is registered on RxBus from onCreate to
 * onDestroy, and a FinishEditMediaEvent posted on the bus finishes it. Back press closes directly
 * in selector-only mode and otherwise asks for confirmation in a dialog. Permission results are
 * passed on to the attached fragments.
 */
package com.luck.picture.lib.selector;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixletro.ui.view.dialog.QaBaseDialog;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.R;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.luck.picture.lib.tools.DialogUtil;
import com.torbelio.library.qycamera.base.base.QyerAgent;
import com.torbelio.library.qycamera.base.base.UmengAgent;

import java.util.List;

/**
 * 图片选择页面
 */
public class PictureSelectorAndPreviewActivity extends PictureBaseActivity {
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengAgent.onEvent(this, "postNewSelectPhoto", "new");
        QyerAgent.onQyEvent("postNewSelectPhoto", "new");
        RxBus.getDefault().register(this);
        // The flag must be read before the adapter is built, because the page count depends on it.
        flag = config.intentFlag;
        setContentView(R.layout.activity_picture_selector_and_preview);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager pager = findViewById(R.id.container);
        pager.setAdapter(new PictureFragmentViewPager(getSupportFragmentManager(), flag));
        // With a single page the tab strip would serve no purpose, so it is hidden.
        if (flag == IntentFlag.ONLY_SELECTOR) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setupWithViewPager(pager);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (flag == IntentFlag.ONLY_SELECTOR) {
            closeActivity();
        } else {
            // The first listener confirms and closes the picker. The second only dismisses the
            // dialog and keeps the user on the page.
            DialogUtil.getExitPostBiuDialog(this, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View view) {
                    dialog.dismiss();
                    closeActivity();
                }
            }, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View view) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    class PictureFragmentViewPager extends FragmentPagerAdapter {
        /**
         * Titles are indexed by page position: 0 is the selector and 1 is the camera page.
         */
        String[] titles = {"照片与视频", "拍照"};
        private int flag;

        public PictureFragmentViewPager(FragmentManager fm, int flag) {
            super(fm);
            this.flag = flag;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Position 0 gets a new selector fragment, and any other position gets a take-photo
         * fragment.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new PictureSelectorFragment();
            } else {
                return new TakePhotoFragment();
            }
        }

        @Override
        public int getCount() {
            // Selector-only mode shows 1 page. Otherwise the count is 2, one page per title.
            if (flag == IntentFlag.ONLY_SELECTOR) {
                return 1;
            } else {
                return titles.length;
            }
        }
    }

    /**
     * Runs on the main thread and closes this activity when an edit is confirmed elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFinishEditEvent(FinishEditMediaEvent event) {
        LogMgr.e("finishEditEvent", this.toString());
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fragments do not receive these results on their own here, so each non-null fragment is
        // handed them. An empty or null list returns early.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (CollectionUtil.isEmpty(fragments)) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
