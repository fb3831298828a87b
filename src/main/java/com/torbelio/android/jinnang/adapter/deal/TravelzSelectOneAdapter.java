/*
 * Single-choice traveller picker. initSelect sets each item's flags from userIdList and currentId:
 * ids used elsewhere are flagged last-selected and disabled, and the current id starts checked
 * with lastClick pointing at it. isSelected maps each position to its checked state and must have
 * entries, from initDate or initSelect, before binding. Checking a row disables every other
 * unchecked row that isn't last-selected, and unchecking re-enables them. Each toggle refreshes
 * the whole list, and a check also reports the row through the item-click callback.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.DealCommonUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class TravelzSelectOneAdapter extends ExAdapter<TravellerBean> {
    /**
     * The look and click handling of each row depend on lastClick, the row's isSelected entry and
     * the item's isClick flag.
     */
    class TravelHolder extends ExViewHolderBase {

        private CheckBox delete_icon;
        private TextView modefy_icon;
        private LinearLayout lLconcact;
        private TextView name;
        private TextView identity_num;

        @Override
        public void invalidateConvertView() {

            // Name format is firstname plus lastname, a space, then firstname_en/lastname_en.
            name.setText(getItem(mPosition).getFirstname() + getItem(mPosition).getLastname()+" "+
                    getItem(mPosition).getFirstname_en()+"/"+getItem(mPosition).getLastname_en());
            String identity_num=getItem(mPosition).getIdentity_num();
            // Keeps the first and last characters with getStarNum(length - 1) between them. Null
            // or one-character values are shown unchanged.
            if (TextUtil.filterNull(identity_num) != null && identity_num.length() > 1) {
            	identity_num=identity_num.substring(0,1)+DealCommonUtil.getStarNum(identity_num.length()-1) + identity_num
                    .substring(identity_num.length() - 1, identity_num.length());
            }
            this.identity_num.setText(DealCommonUtil.getIdentityType(getItem(mPosition).getIdentity_type())+"  "+identity_num);
            // lastClick stays -1 until initSelect finds the current id or a row is tapped. Until
            // then, rows are styled from isClick alone.
            if (lastClick >= 0) {
                // The row that was last tapped or preselected and is still checked stays enabled,
                // in dark text, so it can be unchecked.
                if (isSelected.get(mPosition) && lastClick == mPosition) {
                    name.setTextColor(name.getResources().getColor(R.color
                            .ql_gray_trans_80));
                    this.identity_num.setTextColor(
                            this.identity_num.getResources().getColor(R.color
                                    .ql_gray_trans_80));
                    lLconcact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            setSelect(mPosition, delete_icon);

                        }
                    });
                    delete_icon.setClickable(true);
                    modefy_icon.setVisibility(View.VISIBLE);
                    delete_icon.setChecked(true);
                    delete_icon.setVisibility(View.VISIBLE);
                    delete_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setSelect(mPosition, delete_icon);
                        }
                    });
                } else {
                    LogMgr.d(mPosition + ",===" + getItem(mPosition).isClick());
                    // isSelected.get unboxes a Boolean, so this position needs an entry from
                    // initDate or initSelect.
                    delete_icon.setChecked(isSelected.get(mPosition));
                    // isClick false means the row is disabled: light text, a hidden checkbox and
                    // no row click.
                    if (!getItem(mPosition).isClick()) {
                        name.setTextColor(name.getResources().getColor(R.color
                                .ql_gray_trans_20));
                        this.identity_num.setTextColor(
                                this.identity_num.getResources().getColor(R.color
                                        .ql_gray_trans_20));
                        // Clearing the row listener and making the checkbox unclickable keeps a
                        // recycled view from acting on a disabled item.
                        lLconcact.setOnClickListener(null);
                        delete_icon.setVisibility(View.INVISIBLE);
                        delete_icon.setClickable(false);
                        delete_icon.setOnTouchListener(null);
                        modefy_icon.setVisibility(View.GONE);
                    } else if (getItem(mPosition).isClick()) {
                        name.setTextColor(name.getResources().getColor(R.color
                                .ql_gray_trans_80));
                        this.identity_num.setTextColor(
                                this.identity_num.getResources().getColor(R.color
                                        .ql_gray_trans_80));
                        lLconcact.setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                setSelect(mPosition, delete_icon);
                            }
                        });
                        delete_icon.setVisibility(View.VISIBLE);
                        modefy_icon.setVisibility(View.VISIBLE);
                        delete_icon.setClickable(true);
                        // This row is enabled but is not the last-clicked row, so its box is
                        // forced off even if isSelected holds true.
                        delete_icon.setChecked(false);
                        delete_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setSelect(mPosition, delete_icon);
                            }
                        });
                    }
                }
            } else {
                // Before any tap, the checkbox shows isSelected, and enabled rows keep that state.
                LogMgr.d("init add");
                delete_icon.setChecked(isSelected.get(mPosition));
                if (!getItem(mPosition).isClick()) {
                    name.setTextColor(name.getResources().getColor(R.color
                            .ql_gray_trans_20));
                    this.identity_num.setTextColor(
                            this.identity_num.getResources().getColor(R.color
                                    .ql_gray_trans_20));
                    lLconcact.setOnClickListener(null);
                    delete_icon.setVisibility(View.INVISIBLE);
                    delete_icon.setClickable(false);
                    delete_icon.setOnTouchListener(null);
                    modefy_icon.setVisibility(View.GONE);
                } else {
                    name.setTextColor(name.getResources().getColor(R.color
                            .ql_gray_trans_80));
                    this.identity_num.setTextColor(
                            this.identity_num.getResources().getColor(R.color
                                    .ql_gray_trans_80));
                    lLconcact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            setSelect(mPosition, delete_icon);

                        }
                    });

                    modefy_icon.setVisibility(View.VISIBLE);
                    delete_icon.setVisibility(View.VISIBLE);
                    delete_icon.setClickable(true);
                    delete_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setSelect(mPosition, delete_icon);
                        }
                    });
                }
            }
        }

        @Override
        public void initConvertView(View convertView) {

            delete_icon = (CheckBox) convertView.findViewById(R.id
                    .delete_icon);
            modefy_icon = (TextView) convertView.findViewById(R.id
                    .modefy_icon);
            name = (TextView) convertView.findViewById(R.id.contact_name);
            lLconcact = (LinearLayout) convertView.findViewById(R.id
                    .lLconcact);
            identity_num = (TextView) convertView.findViewById(R.id
                    .identity_num);

            // Attached once per view. It reads mPosition at tap time and reports the modify view
            // through the item-click callback.
            modefy_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    callbackOnItemViewClickListener(mPosition, arg0);
                }
            });
        }

        @Override
        public int getConvertViewRid() {

            return R.layout.item_deal_traveler_select;
        }
    }

    /**
     * Keyed by position, so its entries have to be rebuilt when the data list changes.
     */
    public HashMap<Integer, Boolean> isSelected = new HashMap<Integer,
            Boolean>();
    /**
     * Ids that initSelect treats as already picked. When this is null or empty, every row is
     * enabled.
     */
    private ArrayList<String> userIdList;

    //传入要选中的
    public void setUserIdList(ArrayList<String> userIdList) {

        this.userIdList = userIdList;
    }

    /**
     * The id of the traveller to start checked. It takes effect only if it is also in userIdList.
     */
    private String currentId;

    //传入当前要选中
    public void setCurrentId(String currentId) {

        this.currentId = currentId;
    }

    /**
     * Puts false for positions 0 to ConcatCount - 1, so 3 gives {0:false, 1:false, 2:false}.
     * Entries beyond that range are left untouched.
     */
    public void initDate(int ConcatCount) {
        //初始化数据

        for (int i = 0; i < ConcatCount; i++) {
            isSelected.put(i, false);
        }
    }

    @Override
    protected ExViewHolder getViewHolder(int arg0) {

        return new TravelHolder();
    }

    //userIdList 为空时全部可选；否则 userIdList 中的项标为已选过且不可点，currentId 对应项为当前选中
    public void initSelect() {

        if (!CollectionUtil.isEmpty(userIdList)) {
            for (int i = 0; i < getData().size(); i++) {
                // With a current id, only the matching row that is also in userIdList is enabled
                // and checked. Every other row is disabled, and those in userIdList are also
                // flagged last-selected.
                if (TextUtil.isNotEmpty(currentId)) {
                    if (currentId.equals(getItem(i).getId()) && userIdList.contains(getItem(i).getId())) {
                        lastClick = i;
                        getItem(i).setIsClick(true);
                        isSelected.put(i, true);

                    } else if (userIdList
                            .contains(getItem(i).getId())) {
                        getItem(i).setIsClick(false);
                        getItem(i).setIsLastSelect(true);
                        isSelected.put(i, false);
                    } else {
                        getItem(i).setIsClick(false);
                        isSelected.put(i, false);
                    }
                } else {
                    // Without a current id, used ids are disabled and flagged last-selected, the
                    // rest are enabled, and all start unchecked.
                    if (userIdList.contains(getItem(i).getId())) {
                        getItem(i).setIsClick(false);
                        getItem(i).setIsLastSelect(true);
                        isSelected.put(i, false);
                    } else {
                        getItem(i).setIsClick(true);
                        getItem(i).setIsLastSelect(false);
                        isSelected.put(i, false);
                    }
                }
            }
        } else {
            for (int i = 0; i < getData().size(); i++) {
                getItem(i).setIsClick(true);
                isSelected.put(i, false);
            }
        }
    }
    /**
     * Position of the last tapped or preselected row, or -1 if there is none. Binding keeps this
     * row active while it is checked.
     */
    int lastClick = -1;

    /**
     * Take three rows, none last-selected and none checked. Tapping row 1 sets isClick false on
     * all three, checks row 1 and fires the callback; row 1 stays active only through lastClick.
     * Tapping row 1 again unchecks it and sets isClick true on all three, with no callback.
     */
    private void setSelect(int mpostion, CheckBox delete_icon) {
        lastClick = mpostion;
        if (isSelected.get(mpostion)) {
            LogMgr.d("ddd");
            isSelected.put(mpostion, false);

            // Iterates keys 0 to isSelected.size() - 1, so the keys must run contiguously from 0
            // and stay within the data list.
            for (int i = 0; i < isSelected.size(); i++) {
                if (!isSelected.get(i) && !getItem(i).isLastSelect()) {
                    getItem(i).setIsClick(true);
                }
            }
            delete_icon.setChecked(false);

        } else {
            LogMgr.d("add");
            for (int i = 0; i < isSelected.size(); i++) {
                if (!isSelected.get(i) && !getItem(i).isLastSelect()) {
                    getItem(i).setIsClick(false);
                }
            }
            isSelected.put(mpostion, true);
            delete_icon.setChecked(true);
            // Only checking reports through the callback; unchecking just refreshes.
            callbackOnItemViewClickListener(mpostion, delete_icon);
        }
        // A full refresh, so every row re-evaluates its enabled state from the flags that just
        // changed.
        notifyDataSetChanged();

    }

}
