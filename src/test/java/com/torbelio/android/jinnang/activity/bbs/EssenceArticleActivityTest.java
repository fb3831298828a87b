package com.torbelio.android.jinnang.activity.bbs;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.rentalor.view.Listview.XListView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.bean.bbs.EssenceArticle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The board's essence articles: the list loads from the backend stand-in, grouped under a header per time group, and
 * the next page when the list is scrolled to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class EssenceArticleActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    private static final String PATH = "qyer/community/qyerelite/index.json";

    @Test
    public void theListLoadsWithAHeaderBeforeEachTimeGroup() throws Exception {
        ListView list = openWithFirstPage();

        // Three articles in two groups give five rows: a header before 1, none before 2 because it
        // shares the 本周 group, and 上周 before 3.
        assertEquals("本周|1 Kyoto in autumn|2 Lisbon trams|上周|3 Iceland ring road", String.join("|", rows(list)));
    }

    @Test
    public void aNextPageThatGoesOnWithTheLastGroupGetsNoSecondHeader() throws Exception {
        ListView list = openWithFirstPage();
        write(PATH, page(article(4, "Patagonia", "上周"), article(5, "Bhutan", "更早")));

        // scrolled to the end of the list, it asks for the next page
        int count = list.getAdapter().getCount();
        ((XListView) list).onScroll(list, 0, count, count);
        // The first page gives five rows, so a sixth means page two has arrived.
        await(() -> rows(list).size() > 5);

        // Article 4 continues under the existing 上周 header, and 更早 gets a new header before 5, for
        // eight rows in all.
        assertEquals("本周|1 Kyoto in autumn|2 Lisbon trams|上周|3 Iceland ring road|4 Patagonia|更早|5 Bhutan",
                String.join("|", rows(list)));
    }

    private ListView openWithFirstPage() throws Exception {
        // Written before the screen exists, so the screen's first load reads this page.
        write(PATH, page(article(1, "Kyoto in autumn", "本周"), article(2, "Lisbon trams", "本周"),
                article(3, "Iceland ring road", "上周")));
        EssenceArticleActivity screen = Robolectric.buildActivity(EssenceArticleActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.xlv);
        await(() -> rows(list).size() > 0);
        return list;
    }

    private static String page(String... articles) {
        // Wraps the articles in the envelope, with data as a JSON array.
        return "{\"status\":1,\"info\":\"\",\"data\":[" + String.join(",", articles) + "]}";
    }

    private static String article(int id, String title, String group) {
        // group sets time_group, the field the headers come from.
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"author\":\"amy\",\"avatar\":\"https://pic.example/amy.jpg\","
                + "\"reply_time\":\"10-01\",\"forum\":\"日本\",\"time_group\":\"" + group + "\",\"appview_url\":\"https://bbs.example/thread/" + id + "\"}";
    }

    /** The list's articles as "id title", and its headers as their title. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter gives an empty list, and items that are not EssenceArticle are skipped.
        // For example, id 3 becomes "3 Iceland ring road", while a header stays "上周".
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof EssenceArticle) {
                EssenceArticle article = (EssenceArticle) item;
                rows.add(article.getId() == -1 ? article.getTitle() : article.getId() + " " + article.getTitle());
            }
        }
        return rows;
    }

    /**
     * Writes body unchanged; page() supplies the envelope.
     */
    private void write(String path, String body) throws Exception {
        File file = new File(standIn.data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("not reached in 10 s", condition.call());
    }
}
