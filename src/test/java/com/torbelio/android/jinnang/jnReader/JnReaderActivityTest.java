package com.torbelio.android.jinnang.jnReader;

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

/** The book reader opens a book with one page per catalog entry. */
@RunWith(RobolectricTestRunner.class)
public class JnReaderActivityTest {

    @Test
    public void aBookOpensWithAPagePerChapter() {
        ArrayList<BookCatalog> catalog = new ArrayList<>();
        for (String title : new String[]{"概述", "交通"}) {
            BookCatalog chapter = new BookCatalog();
            chapter.setTitle(title);
            chapter.setFilePath(title + ".html");
            catalog.add(chapter);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JnReaderActivity.class)
                .putExtra("JnNameEn", "kyoto").putExtra("JnId", "12").putExtra("bookcatalog", catalog);
        JnReaderActivity reader = Robolectric.buildActivity(JnReaderActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
    }
}
