/*
 * Splits the emoji list from QyerEmojiManager into pages of ITEM_PAGE_COUNT and builds one
 * GridView per page up front. A ViewPager shows the pages; its adapter only adds and removes those
 * same views. Each grid's click listener reads mListener at click time, so a listener set after
 * the view exists still receives taps.
 */
package com.torbelio.android.jinnang.activity.onway.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.onway.emoji.EmojiGridViewAdapter;
import com.torbelio.android.jinnang.bean.emoji.Emoji;
import com.torbelio.android.jinnang.manager.emoji.QyerEmojiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji panel: pages of emoji with a delete key as each page's last cell. A tap on an emoji or
 * the delete key goes to the OnOperationListener.
 */
public class EmojiFragment extends Fragment {

    /**
     * Emojis per page; it is also the grid position of the delete key, so positions 0 to 19 hold
     * emojis.
     */
    private static final int ITEM_PAGE_COUNT = 20;
    private static final int COLUMNS = 7;

    private OnOperationListener mListener;

    public void setOnOperationListener(OnOperationListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(inflater.getContext());
        List<Emoji> emojis = QyerEmojiManager.getInstance(inflater.getContext()).getEmojiList();
        final List<View> pages = new ArrayList<>();
        if (emojis != null) {
            // With 45 emojis this makes pages 0-19, 20-39 and 40-44. A null list gives no pages
            // and an empty pager.
            for (int start = 0; start < emojis.size(); start += ITEM_PAGE_COUNT) {
                pages.add(createPage(inflater, emojis.subList(start, Math.min(start + ITEM_PAGE_COUNT, emojis.size()))));
            }
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages live in the list, so the same view is added back each time and keeps its
                // state; the view is its own key, which isViewFromObject checks by identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return pager;
    }

    private View createPage(LayoutInflater inflater, List<Emoji> pageEmojis) {
        GridView gridView = new GridView(inflater.getContext());
        gridView.setNumColumns(COLUMNS);
        // The adapter is given the page size together with this page's items.
        final EmojiGridViewAdapter adapter = new EmojiGridViewAdapter(ITEM_PAGE_COUNT);
        // Copied, because subList is a view over the manager's list rather than a list of its own.
        adapter.setData(new ArrayList<>(pageEmojis));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are dropped while no listener is set.
                if (mListener == null) {
                    return;
                }
                // Position 20 is the delete key on every page, the short last page included.
                if (position == ITEM_PAGE_COUNT) {
                    mListener.selectedBackSpace();
                } else if (adapter.getItem(position) != null) {
                    mListener.selectedEmoji(adapter.getItem(position));
                }
            }
        });
        return gridView;
    }
}
