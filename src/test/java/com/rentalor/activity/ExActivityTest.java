/*
 * Verifies the ExActivity setup order with a minimal subclass. During onCreate the hooks run as
 * initData, initTitleView and initContentView, and calls records that order. The view handed to
 * setContentView ends up next to the title bar inside the ex decor view. The back view that the
 * title hook adds closes the activity when clicked.
 */
package com.rentalor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.context.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class ExActivityTest {

    public static class PageActivity extends ExActivity {
        final List<String> calls = new ArrayList<String>();
        TextView content;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            content = new TextView(this);
            setContentView(content);
        }

        @Override
        protected void initData() {
            calls.add("data");
        }

        @Override
        protected void initTitleView() {
            calls.add("title");
            // The title bar is still hidden when this hook starts, and the test later finds it
            // visible after addTitleMiddleTextViewWithBack has added a title item.
            assertEquals(View.GONE, getTitleView().getVisibility());
            addTitleMiddleTextViewWithBack("Page");
        }

        @Override
        protected void initContentView() {
            calls.add("content");
        }
    }

    @Test
    public void contentSitsUnderTheTitleBarAndBackFinishes() {
        PageActivity activity = Robolectric.buildActivity(PageActivity.class).setup().get();
        assertEquals(Arrays.asList("data", "title", "content"), activity.calls);
        assertSame(activity.content, activity.getContentView());
        assertSame(activity.getExDecorView(), activity.getTitleView().getParent());
        assertSame(activity.getExDecorView(), activity.content.getParent());
        assertEquals(View.VISIBLE, activity.getTitleView().getVisibility());

        // The first child of the left title area is the back view added with the middle title, and
        // clicking it must finish the activity.
        activity.getTitleLeftView().getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
