/*
 * Flattens a list of forum sections into list rows: each section gives one title row followed by
 * rows that hold two of its groups side by side. A section of n groups therefore takes n/2+1 rows
 * when n is even and n/2+2 when n is odd. getCount, getItemViewType, getMainBbsForumDetail and
 * CardItemHolder.getCurrentMain each repeat that same count to map a position back to its section,
 * so a change to the row layout must be made in all four. Clicking a group moves its id to the
 * front of a history list capped at six. A section with an empty id at index 0 holds the recent
 * history and is rebuilt by setData and setHistory.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.AdapterClickListener;
import com.torbelio.android.jinnang.bean.bbs.BbsForumGroupDetail;
import com.torbelio.android.jinnang.bean.bbs.MainBbsForumDetail;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛首页适配器
 */
public class MainBbsAdapter extends ExAdapter<MainBbsForumDetail> {

    /**
     * These are the values getItemViewType returns, and they must stay between 0 and
     * getViewTypeCount()-1.
     */
    final int TYPE_TITLE = 0;
    final int TYPE_ITEM = 1;
    /**
     * Holds group ids, newest first; setHistory swaps in the caller's list object itself.
     */
    List<String> history;
    /**
     * Called with a null argument after each group click; it may stay null.
     */
    AdapterClickListener listener;

    public MainBbsAdapter() {
        history = new ArrayList<String>();
    }

    @Override
    public int getCount() {

        // Sums each section's row count, so sections of 3 and 4 groups give (3/2+2)+(4/2+1) = 3+3
        // = 6 rows; a null data list gives 0.
        int number = 0;
        if (getData() == null) {
            number = 0;
        } else {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getGroup().size() % 2 == 0) {
                    number += getData().get(i).getGroup().size() / 2 + 1;
                } else {
                    number += getData().get(i).getGroup().size() / 2 + 2;
                }
            }
        }
        return number;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Walks the sections subtracting each one's row count: a result of 0 lands on the next
        // section's title, and a negative result lies inside the current section's group rows.
        // With sections of 3 and 2 groups (3 and 2 rows), position 2 gives 2-3 = -1, an item;
        // position 3 gives 0, the second title.
        for (int i = 0; i < getData().size(); i++) {

            // Catches position 0, the first section's title, before any subtraction.
            if (position == 0) {
                return TYPE_TITLE;
            }
            int content = 0;
            if (getData().get(i).getGroup().size() % 2 > 0) {
                content = getData().get(i).getGroup().size() / 2 + 2;
            } else {
                content = getData().get(i).getGroup().size() / 2 + 1;
            }
            position -= content;

            if (position == 0) {
                return TYPE_TITLE;
            } else if (position < 0) {
                return TYPE_ITEM;
            }

        }
        // Reached for positions past every section, or when there are no sections.
        return TYPE_TITLE;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        // Chooses the holder class from the row type; any type other than the title falls back to
        // CardItemHolder.
        int type = getItemViewType(position);
        ExViewHolderBase viewholder;
        switch (type) {
            case TYPE_TITLE:
                viewholder = new CardTitleHolder();
                break;
            case TYPE_ITEM:
                viewholder = new CardItemHolder();
                break;
            default:
                viewholder = new CardItemHolder();
        }
        return viewholder;
    }

    public void setSaveListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    private boolean isEmptyHistory() {
        return history == null || history.size() == 0;
    }

    /**
     * Uses the same per-section row count to find the section whose rows contain position. For
     * sections of 3 and 2 groups, positions 0 to 2 map to the first section, 3 to 4 map to the
     * second, and anything later gives null.
     */
    private MainBbsForumDetail getMainBbsForumDetail(int position) {
        for (int i = 0; i < getData().size(); i++) {

            int content = 0;
            if (getData().get(i).getGroup().size() % 2 > 0) {
                content = getData().get(i).getGroup().size() / 2 + 2;
            } else {
                content = getData().get(i).getGroup().size() / 2 + 1;
            }

            if (position < content) {
                return getData().get(i);
            }
            position -= content;
        }
        return null;
    }

    /**
     * Does nothing until both history and data exist. The section at index 0 with an empty id
     * holds the history groups: if it is already there, it is reused with its groups cleared.
     * Otherwise a new section with the recent-browsing label is inserted in front, which shifts
     * every other section down by one.
     */
    private void addHistorytoContent() {
        if (isEmptyHistory() || isEmpty()) {
            return;
        }
        MainBbsForumDetail historydetail;
        if (TextUtil.isEmpty(getData().get(0).getId())) {
            historydetail = getData().get(0);
            historydetail.getGroup().clear();
        } else {
            historydetail = new MainBbsForumDetail();
            historydetail.setId("");
            historydetail.setName("最近浏览");
            historydetail.setGroup(new ArrayList<BbsForumGroupDetail>());
            getData().add(0, historydetail);
        }

        // Looks up the ids in history order, so groups are added newest first; ids for which
        // findDetail returns null are skipped.
        for (String id : history) {
            BbsForumGroupDetail detail = findDetail(id);
            if (detail != null) {
                historydetail.getGroup().add(detail);
            }
        }

        notifyDataSetChanged();
    }

    private BbsForumGroupDetail findDetail(String id) {
        BbsForumGroupDetail detail = null;
        // The id check excludes sections with an empty id, such as the history section.
        for (int i = 0; i < getData().size(); i++) {
            if (!TextUtil.isEmpty(getData().get(i).getId())) {
                for (int j = 0; j < getData().get(i).getGroup().size(); j++) {
                }
            }
        }
        return detail;
    }

    @Override
    public void setData(List<MainBbsForumDetail> data) {
        // Stores the new list first, so addHistorytoContent inserts or refreshes the history
        // section inside it.
        super.setData(data);
        if (!isEmptyHistory()) {
            addHistorytoContent();
        }
    }

    public void setHistory(List<String> history) {
        this.history = history;
        LogMgr.i("setHistory:" + history.size());
        addHistorytoContent();
    }

    /**
     * Moves id to the front without duplicating it and trims the list to six; for example, [a,b,c]
     * plus b gives [b,a,c]. Empty ids are ignored, and the sections in the data are left unchanged
     * here.
     */
    public void addHistory(String id) {
        if (TextUtil.isEmpty(id)) {
            return;
        }
        history.remove(id);
        history.add(0, id);
        while (history.size() > 6) {
            history.remove(history.size() - 1);
        }
    }

    public List<String> getHistory() {

        return history;
    }

    /**
     * True when history is non-empty and position*2 is at most history.size()+1. With 3 ids,
     * positions 0 to 2 pass (3-4 = -1) and position 3 fails (3-6 = -3).
     */
    public boolean isHistory(int position) {
        boolean ishistory = false;
        if (history != null && history.size() > 0) {
            if (history.size() - position * 2 >= -1) {
                ishistory = true;
            } else {
                ishistory = false;
            }
        }
        return ishistory;
    }

    /**
     * A row showing two groups of one section; the right cell is hidden on the last row of a
     * section with an odd number of groups.
     */
    class CardItemHolder extends ExViewHolderBase implements View.OnClickListener {

        View background;
        View left;
        View right;
        FrescoImageView lefticon;
        FrescoImageView righticon;
        TextView title_l;
        TextView title_r;
        TextView content_l;
        TextView content_r;
        View line;
        /**
         * The current row's section, set by getCurrentMain; as a field, it keeps its last value
         * between binds.
         */
        MainBbsForumDetail detail = null;
        int width;
        int height;
        /**
         * Index in the section's group list of the last group bound to this row; it decides
         * whether this row closes the section's card.
         */
        int lastposition;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_card_childitem;
        }

        @Override
        public void initConvertView(View convertView) {
            background = convertView.findViewById(R.id.ll_item_bg);

            left = convertView.findViewById(R.id.rl_left_item);
            right = convertView.findViewById(R.id.rl_right_item);
            lefticon = (FrescoImageView) convertView.findViewById(R.id.im_left_icon);
            righticon = (FrescoImageView) convertView.findViewById(R.id.im_right_icon);
            title_l = (TextView) convertView.findViewById(R.id.tv_left_title);
            title_r = (TextView) convertView.findViewById(R.id.tv_right_title);
            content_l = (TextView) convertView.findViewById(R.id.tv_left_content);
            content_r = (TextView) convertView.findViewById(R.id.tv_right_content);
            line = convertView.findViewById(R.id.child_item_gray_line);
            // Icons are requested at 50dp square, converted to pixels once per holder.
            width = DensityUtil.dip2px(50f);
            height = DensityUtil.dip2px(50f);

        }

        @Override
        public void invalidateConvertView() {

            // Turns the adapter position into a pair index and sets detail. getLeftItem must run
            // before getRightItem so that lastposition ends on the right group when there is one.
            int position = getCurrentMain(mPosition);
            BbsForumGroupDetail ldetail = getLeftItem(position);
            lefticon.resize(ldetail.getPhoto(), width, height);
            title_l.setText(ldetail.getName());
            content_l.setText(ResLoader.getStringById(R.string.fmt_bbs_theme_num, ldetail.getTotal_threads()));
            left.setTag(ldetail);
            left.setOnClickListener(this);
            if (getRightItem(position) != null) {
                BbsForumGroupDetail rdetail = getRightItem(position);
                righticon.resize(rdetail.getPhoto(), width, height);
                title_r.setText(rdetail.getName());
                content_r.setText(ResLoader.getStringById(R.string.fmt_bbs_theme_num, rdetail.getTotal_threads()));
                right.setVisibility(View.VISIBLE);
                right.setTag(rdetail);
                right.setOnClickListener(this);
                right.setClickable(true);
                content_r.setVisibility(View.VISIBLE);
            } else {
                right.setClickable(false);
                // INVISIBLE keeps the right cell's space in the layout, and turning clickable off
                // stops the hidden cell from taking taps.
                right.setVisibility(View.INVISIBLE);
                content_r.setVisibility(View.INVISIBLE);
            }

            // The last row of a section gets the bottom card background and no divider. For
            // example, with 3 groups the second row holds group 2 alone, and lastposition 2 equals
            // size-1.
            if (lastposition == detail.getGroup().size() - 1) {
                line.setVisibility(View.GONE);
                background.setBackgroundResource(R.drawable.bg_card_item_btm);
            } else {
                background.setBackgroundResource(R.drawable.bg_card_item_mid);
                line.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Subtracts section row counts until position falls inside a section, then subtracts one
         * more for the title row to give the pair index. With sections of 3 and 2 groups, position
         * 4 becomes 1 in the second section, then 0, its first pair. Past the end, the remainder
         * is returned and detail is left as it was.
         */
        private int getCurrentMain(int position) {
            for (int i = 0; i < getData().size(); i++) {

                int content = 0;
                if (getData().get(i).getGroup().size() % 2 > 0) {
                    content = getData().get(i).getGroup().size() / 2 + 2;
                } else {
                    content = getData().get(i).getGroup().size() / 2 + 1;
                }
                if (position < content) {
                    position--;
                    detail = getData().get(i);
                    break;
                }
                position -= content;
            }
            return position;

        }

        private BbsForumGroupDetail getLeftItem(int position) {
            if (detail != null) {
                // Pair index p shows group 2p on the left and group 2p+1 on the right.
                lastposition = position * 2;
                return detail.getGroup().get(position * 2);
            }
            getCurrentMain(position);

            return null;
        }

        private BbsForumGroupDetail getRightItem(int position) {
            // Null when the section has no group 2p+1, which happens only on the last row of a
            // section with an odd number of groups.
            if (detail != null && position * 2 + 1 < detail.getGroup().size()) {
                lastposition = position * 2 + 1;
                return detail.getGroup().get(position * 2 + 1);
            }
            return null;
        }

        @Override
        public void onClick(View v) {
            // The item listener is told first; the view's tag is the group stored in
            // invalidateConvertView.
            callbackOnItemViewClickListener(mPosition, v);
            BbsForumGroupDetail detail =(BbsForumGroupDetail) v.getTag();
            // The group's id is turned into a string with String.valueOf before going into
            // history.
            addHistory(String.valueOf(detail.getId()));
            // Redraws the rows; the history section itself is rebuilt only by setData or
            // setHistory.
            notifyDataSetChanged();
            if (listener != null) {
                listener.OnClickListener(null);
            }
        }

    }

    class CardTitleHolder extends ExViewHolderBase {

        TextView title;
        MainBbsForumDetail forum;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_mainbbs_card_title;
        }

        @Override
        public void initConvertView(View convertView) {
            title = (TextView) convertView.findViewById(R.id.tv_card_title);
        }

        @Override
        public void invalidateConvertView() {
            // Title rows are the first row of a section, so the section found for this position
            // supplies the name.
            forum = getMainBbsForumDetail(mPosition);
            title.setText(forum.getName());
        }

    }

}
