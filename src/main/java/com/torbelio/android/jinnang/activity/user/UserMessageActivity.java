/*
 * Hosts the notification list and the private-session list as two tabs of a ViewPager, with a
 * title-bar action that marks everything read. Both tab fragments are created with this activity,
 * and the two setters let each list hand over a listener. markAllReaded sends one read request to
 * the server and then calls whichever listeners are set, so the lists clear their unread marks at
 * once. The launcher passes no extras, so the screen needs nothing from its caller.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.ui.activity.BaseUiActivity;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.onway.SessionListFragmentNew;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;

/**
 * The user's messages in two tabs: notifications and private sessions. "全部已读" marks every
 * notification read on the server and clears the unread marks of both lists.
 */
public class UserMessageActivity extends BaseUiActivity {

    /**
     * Implemented by the notification list, which clears its unread marks.
     */
    public interface NotifyAllReadedListener {
        void allReaded();
    }

    /**
     * Implemented by the session list, which clears its unread counts.
     */
    public interface SessionAllReadedListener {
        void allReaded();
    }

    private NotifyAllReadedListener mNotifyAllReadedListener;
    private SessionAllReadedListener mSessionAllReadedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_message);
    }

    @Override
    protected void initTitleView() {
        addTitleBackView();
        addTitleMiddleView(R.string.notification);
        // The right-hand title action runs markAllReaded on every tap, and nothing stops repeated
        // taps from sending repeated requests.
        addTitleRightView("全部已读", v -> markAllReaded());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        // This array sets both the tab labels and the page count, so a new tab needs a title here
        // and a case in getItem.
        final String[] titles = {getString(R.string.notification), "私信"};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // With this behaviour only the visible page is resumed and the other stays merely started,
        // so per-page work should run in onResume.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the session list; with two titles that is
                // position 1. FragmentPagerAdapter calls getItem only when the fragment manager
                // has no fragment for that position.
                return position == 0 ? UserWebMsgListFragment.instantiate(UserMessageActivity.this)
                        : SessionListFragmentNew.instantiate(UserMessageActivity.this);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    private void markAllReaded() {
        // The result type is Void and the response is not read, so local unread marks are cleared
        // below without waiting for the server to succeed.
        JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.newPost(HttpApi.URL_POST_NOTIFICATION_READAD, Void.class,
                UserHtpUtil.postNotificationReadedParams(null, "notice"), UserHtpUtil.getBaseHeader()));
        // Each listener stays null until its list registers one, so a list that has not registered
        // yet is skipped.
        if (mNotifyAllReadedListener != null) {
            mNotifyAllReadedListener.allReaded();
        }
        if (mSessionAllReadedListener != null) {
            mSessionAllReadedListener.allReaded();
        }
    }

    /**
     * Only one listener of each kind is held: a later call replaces the earlier one, and passing
     * null detaches it.
     */
    public void setNotifyAllReadedListener(NotifyAllReadedListener listener) {
        mNotifyAllReadedListener = listener;
    }

    public void setSessionAllReadedListener(SessionAllReadedListener listener) {
        mSessionAllReadedListener = listener;
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserMessageActivity.class));
    }
}
