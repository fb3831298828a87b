/*
 * Builds the emoji panel's adapter by cutting the emoji list from QyerEmojiManager into pages of
 * 20. Each page is a seven-column GridView whose clicks go to the given EmoticonClickListener. All
 * pages form one PageSetEntity in a new PageSetAdapter.
 */
package com.torbelio.android.jinnang.manager.emoji;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sj.keyboard.adpater.PageSetAdapter;
import com.sj.keyboard.data.PageEntity;
import com.sj.keyboard.data.PageSetEntity;
import com.sj.keyboard.interfaces.EmoticonClickListener;
import com.torbelio.android.jinnang.adapter.onway.emoji.EmojiGridViewAdapter;
import com.torbelio.android.jinnang.bean.emoji.Emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel of the keyboards: pages of emoji, the delete key as each page's last cell (as
 * in EmojiFragment), for the XhsEmoticonsKeyboard func view.
 */
public class EmojiUtils {

    private static final int ITEM_PAGE_COUNT = 20;
    private static final int COLUMNS = 7;

    /**
     * A tap on an emoji gives listener the Emoji; the delete key gives it isDel true.
     */
    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener listener) {
        List<PageEntity> pages = new ArrayList<>();
        List<Emoji> emojis = QyerEmojiManager.getInstance(context).getEmojiList();
        if (emojis != null) {
            // Slices start at 0, 20, 40 and so on, and the last one is cut at the list's end, e.g.
            // 45 emoji give pages of 20, 20 and 5; a null or empty list gives a set with no pages.
            for (int start = 0; start < emojis.size(); start += ITEM_PAGE_COUNT) {
                pages.add(new PageEntity(createPage(context,
                        emojis.subList(start, Math.min(start + ITEM_PAGE_COUNT, emojis.size())), listener)));
            }
        }
        PageSetAdapter adapter = new PageSetAdapter();
        adapter.add(new PageSetEntity<>(pages));
        return adapter;
    }

    private static View createPage(Context context, List<Emoji> pageEmojis, final EmoticonClickListener listener) {
        GridView gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        final EmojiGridViewAdapter adapter = new EmojiGridViewAdapter(ITEM_PAGE_COUNT);
        // subList is a view over the manager's list, so the page gets its own copy.
        adapter.setData(new ArrayList<>(pageEmojis));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                // Position 20 is the cell after the page's 20 emoji slots and is taken as the
                // delete key. Other cells report their emoji with index 0, and a cell with no item
                // is ignored.
                if (position == ITEM_PAGE_COUNT) {
                    listener.onEmoticonClick(null, 0, true);
                } else if (adapter.getItem(position) != null) {
                    listener.onEmoticonClick(adapter.getItem(position), 0, false);
                }
            }
        });
        return gridView;
    }
}
