/*
 * Lists forum categories as a single-selection column and keeps the group list of the category
 * whose id is "1" as a recent-history section. Clicking a row stores its position, asks for all
 * rows to be redrawn so only that one is highlighted, then reports the click. setAskDetail puts an
 * ask entry at the head of that list. setHistory and addHistory rebuild the section: they first
 * strip the old history entries and the ask entry, then insert the group found for each history
 * id, followed by the ask entry. setHistory must run before addHistory, which reads the list that
 * setHistory stores.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.BbsForumGroupDetail;
import com.torbelio.android.jinnang.bean.bbs.MainBbsForumDetail;

import java.util.ArrayList;
import java.util.List;

public class BBSGroupAdapter extends ExAdapter<MainBbsForumDetail> {

    /**
     * Row that invalidateConvertView highlights; it starts at the first row.
     */
    private int selectPosition = 0;
    private BbsForumGroupDetail askDetail;
    /**
     * Group ids as strings, most recent first, capped at six by addHistory.
     */
    List<String> history;

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new GroupViewHolder();
    }


    public class GroupViewHolder extends ExViewHolderBase {

        @BindView(R.id.tv_group_name)
        TextView tvGroupName;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_group_name;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        @OnClick(R.id.tv_group_name)
        public void onClick() {
            // The position is saved before notifyDataSetChanged so that the redraw already uses
            // the new selection.
            selectPosition = mPosition;
            notifyDataSetChanged();
            callbackOnItemViewClickListener(mPosition, tvGroupName);
        }

        @Override
        public void invalidateConvertView() {
            MainBbsForumDetail item = getItem(mPosition);
            tvGroupName.setText(item.getName());
            if (mPosition == selectPosition) {
                tvGroupName.setTextColor(Color.parseColor("#FF40C895"));
                tvGroupName.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            } else {
                tvGroupName.setTextColor(Color.parseColor("#89000000"));
                tvGroupName.setBackgroundColor(Color.parseColor("#5AF5F5F5"));
            }
            tvGroupName.setSelected(mPosition == selectPosition);
        }

    }

    /**
     * Returns the first group with a positive id whose id, as text, equals s. It skips the history
     * category itself, so an id is only matched against groups in other categories. Returns null
     * when nothing matches.
     */
    private BbsForumGroupDetail findDetail(String s) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId().equals("1")) continue;
            for (int j = 0; j < getData().get(i).getGroup().size(); j++) {
                if(getData().get(i).getGroup().get(j).getId()<=0) continue;
                if (s.equals(String.valueOf(getData().get(i).getGroup().get(j).getId()))) {
                    return getData().get(i).getGroup().get(j);
                }
            }
        }
        return null;
    }

    public void setAskDetail(BbsForumGroupDetail askDetail) {
        this.askDetail = askDetail;
        for (MainBbsForumDetail detail : getData()) {
            if (!detail.getId().equals( "1"))continue;
            List<BbsForumGroupDetail> group = detail.getGroup();
            if (group != null) {
                group.add(0, askDetail);
            }
        }
    }

    public void setHistory(List<String> history) {
        this.history = history;
        removeHistoryContent();
        addHistorytoContent();

    }

    private void addHistorytoContent() {
        for (MainBbsForumDetail detail : getData()) {
            if (!detail.getId().equals( "1"))continue;
            List<BbsForumGroupDetail> group = detail.getGroup();
            // Flags the list's own entries before the history groups go in: isShow becomes false
            // for ids in history and true for all others.
            hideItem(group);
            group.addAll(0, getNativeHistory());
        }
    }

    /**
     * With an empty history the inner loop never runs, and isShow is left as it was.
     */
    private void hideItem(List<BbsForumGroupDetail> list) {
        for (BbsForumGroupDetail detail:list){
            for (String s:history){
                if (detail.getId()==Integer.parseInt(s)){
                    detail.setIsShow(false);
                    break;
                }else {
                    detail.setIsShow(true);
                }
            }
        }
    }

    /**
     * Keeps history order and drops ids that have no matching group. The ask entry, when set, goes
     * last, so removeHistoryContent finds it right after the history run. Example: history
     * ["9","4"] with only group 9 found gives [group 9, ask].
     */
    private List<BbsForumGroupDetail> getNativeHistory() {
        List<BbsForumGroupDetail> list = new ArrayList<>();
        for(String s:history){
            BbsForumGroupDetail detail = findDetail(s);
            if (detail == null)continue;
            list.add(detail);
        }
        if (askDetail != null){
            list.add(askDetail);
        }
        return list;
    }

    /**
     * Drops the leading run of positive-id groups, which are the history copies. It then removes
     * the entry at the boundary when that entry is askDetail, which is where it is placed. Example:
     * with ids [5, 9, 0, 3], the groups 5 and 9 and then 0 are removed, leaving [3].
     */
    public void removeHistoryContent() {
        for (MainBbsForumDetail detail : getData()) {
            if (!detail.getId().equals("1")) continue;
            List<BbsForumGroupDetail> group = detail.getGroup();
            if (CollectionUtil.isEmpty(group)) continue;
            while (group.size()>0&&group.get(0).getId()>0) {
                    group.remove(0);
            }
            // Only the ask entry is removed here; a genuine group at the boundary is kept.
            if (group.size() > 0 && group.get(0) == askDetail) {
                group.remove(0);
            }
        }
    }

    public void addHistory(String s) {
        if (TextUtil.isEmpty(s)) return;
        // Removing before re-adding moves a repeated id to the front: ["3","5"] plus "5" becomes
        // ["5","3"]. A seventh id pushes out the oldest one.
        this.history.remove(s);
        this.history.add(0,s);
        while (this.history.size()>6){
            this.history.remove(this.history.size()-1);
        }
        removeHistoryContent();
        addHistorytoContent();

    }

    public List<String> getHistory() {
        return history;
    }
}
