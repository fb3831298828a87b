package com.torbelio.android.jinnang.activity.bbs.ask;

import android.widget.EditText;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.bean.bbs.ask.AskPublishInfor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.open;
import static com.torbelio.android.jinnang.activity.Screens.tap;
import static com.torbelio.android.jinnang.activity.Screens.textView;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;

/** A question's tags: a typed word lists the served suggestions, and a tap on one adds it to the tags. */
@RunWith(RobolectricTestRunner.class)
public class AppendAskTagActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void aTypedWordListsTheSuggestionsAndATapAddsOne() throws Exception {
        // Served before the screen opens. The first wait looks for 大阪 rather than 京都, which the
        // publish info already carries, so only this answer can satisfy it.
        write(standIn.data, "qyer/ask/tag/maketag.json", "[{\"tagname\":\"京都\"},{\"tagname\":\"大阪\"}]");
        write(standIn.data, "qyer/ask/tag/tagsuggest.json", "[\"岚山\",\"岚山竹林\"]");
        // open passes in the calling activity and returns the screen that the start opened; the
        // null and the request code 1 go to startActivityForResult as they stand.
        AppendAskTagActivity tags = open(caller -> AppendAskTagActivity.startActivityForResult(caller, null,
                new AskPublishInfor("", "", "", "", "", "京都", "京都秋天去哪里看红叶", "", "", null), 1));
        await("the title's tags", () -> texts(tags.findViewById(R.id.qtv_tag)).contains("大阪"));

        ((EditText) tags.findViewById(R.id.et_name)).setText("岚");
        // Setting the text is all that starts the suggestion lookup, and the wait polls until the
        // served entry shows in the list.
        await("the suggestions", () -> texts(tags.findViewById(R.id.lv_autocomplete)).contains("岚山竹林"));
        tap(textView(tags.findViewById(R.id.lv_autocomplete), "岚山竹林"));

        // The tapped suggestion must end up among the tags, next to the ones served for the title.
        await("the tapped tag", () -> texts(tags.findViewById(R.id.qtv_tag)).contains("岚山竹林"));
    }
}
