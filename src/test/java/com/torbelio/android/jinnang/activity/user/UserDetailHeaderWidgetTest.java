package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.jinnang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The header of the user's own page, over the views that its screen hands it. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailHeaderWidgetTest {

    @Test
    public void loggedOutHeaderOpensLoginWhenTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout header = new FrameLayout(activity);
        add(header, new SimpleDraweeView(activity), R.id.sdv_photo);
        add(header, new SimpleDraweeView(activity), R.id.aivCover);
        add(header, new View(activity), R.id.ivCheckin);
        add(header, new View(activity), R.id.user_login_in_layout);
        add(header, new View(activity), R.id.user_unlogin_layout);
        add(header, new TextView(activity), R.id.tv_username);
        add(header, new TextView(activity), R.id.tvFollow);
        add(header, new TextView(activity), R.id.tvFans);
        add(header, new TextView(activity), R.id.tvLikeArticle);
        add(header, new TextView(activity), R.id.tvGuide);
        add(header, new TextView(activity), R.id.tvUserPlan);

        new UserDetailHeaderWidget(activity, header).invalidate(null);
        View unlogin = header.findViewById(R.id.user_unlogin_layout);
        assertTrue(unlogin.getVisibility() == View.VISIBLE && header.findViewById(R.id.user_login_in_layout).getVisibility() != View.VISIBLE);
        unlogin.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue("no login screen", next != null && next.getComponent().getClassName().contains("Login"));
    }

    private static void add(FrameLayout parent, View view, int id) {
        view.setId(id);
        parent.addView(view);
    }
}
