package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.view.asyncimage.AsyncImageView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The header of another user's page, over the views that its screen hands it. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailTaHeaderWidgetTest {

    @Test
    public void invalidateShowsTheUsersCoverNameAndCounts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout header = header(activity);
        UserProfile amy = new UserProfile();
        amy.setUsername("amy");
        amy.setFollow("5");
        amy.setFans("3");

        new UserDetailTaHeaderWidget(activity, header).invalidate(amy);

        assertTrue(((TextView) header.findViewById(R.id.tvUserName)).getText().toString().equals("amy"));
        assertTrue(((TextView) header.findViewById(R.id.tvFollow)).getText().toString().startsWith("5"));
        assertTrue(((TextView) header.findViewById(R.id.tvFans)).getText().toString().startsWith("3"));
    }

    @Test
    public void mutualFollowShowsFollowEachOther() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout header = header(activity);
        UserProfile amy = new UserProfile();
        amy.setFollow_status("相互关注");

        new UserDetailTaHeaderWidget(activity, header).invalidate(amy);

        assertTrue(((TextView) header.findViewById(R.id.tvFollowAction)).getText().toString().equals(activity.getString(R.string.follow_eachother)));
    }

    /** The views that the header's screen hands it. */
    private static FrameLayout header(Activity activity) {
        FrameLayout header = new FrameLayout(activity);
        add(header, new AsyncImageView(activity), R.id.aivCover);
        add(header, new AsyncImageView(activity), R.id.aivUserAvatar);
        add(header, new ImageView(activity), R.id.ivGender);
        add(header, new TextView(activity), R.id.tvUserName);
        add(header, new TextView(activity), R.id.tvFollow);
        add(header, new TextView(activity), R.id.tvFans);
        add(header, new TextView(activity), R.id.tvFollowAction);
        return header;
    }

    private static void add(FrameLayout parent, View view, int id) {
        view.setId(id);
        parent.addView(view);
    }
}
