package com.torbelio.android.jinnang.activity;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.entity.BookCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The reader opens a book with one page per catalog entry. */
@RunWith(RobolectricTestRunner.class)
public class JinnangReaderActivityTest {

    @Test
    public void aBookOpensWithAPagePerChapter() {
        ArrayList<BookCatalog> catalog = new ArrayList<>();
        for (String title : new String[]{"概述", "交通"}) {
            BookCatalog chapter = new BookCatalog();
            chapter.setTitle(title);
            chapter.setFilePath(title + ".html");
            catalog.add(chapter);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JinnangReaderActivity.class)
                .putExtra("jnName", "kyoto").putExtra("jnId", "12").putExtra("bookcatalog", catalog);
        JinnangReaderActivity reader = Robolectric.buildActivity(JinnangReaderActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, pager.getChildCount());
    }
}
