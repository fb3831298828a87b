/*
 * Adapter for a list of forum publish types that shows each type's name and marks at most one row
 * as selected. The selection is stored as a position: setHighLight(int) stores it and redraws
 * everything, setHighLight(item) finds the position by id, and each holder checks its own position
 * against it when it draws. A row tap is passed to the base adapter's item click callback with the
 * row position.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.LogMgr;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.BBSForumPublishTypeInfor;

public class StringAdapter extends ExAdapter<BBSForumPublishTypeInfor> {

    private int highLightColor;
    /**
     * -1 means nothing is highlighted, because no row position equals it.
     */
    private int highLightPosition = -1;

    public void setHighLight(int position) {
        LogMgr.i("setHighLight:" + position);
        highLightPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Matches rows by id, so an equal id from another instance selects the row. When several rows
     * share that id, each match triggers a redraw and the last one wins. An empty list returns
     * before the item is read.
     */
    public void setHighLight(BBSForumPublishTypeInfor item) {
        if (isEmpty()) {
            return;
        }

        int id = item.getId();
        for (int i = 0; i < getData().size(); i++) {
            if (getItem(i).getId() == id) {
                setHighLight(i);
            }
        }
    }

    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new DialogViewHolder();
    }

    private class DialogViewHolder extends ExViewHolderBase {

        TextView tvStringName;

        @Override
        public void initConvertView(View parentView) {
            parentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            tvStringName = (TextView) parentView.findViewById(R.id.tv_content);
        }

        @Override
        public void invalidateConvertView() {
            String name = getItem(mPosition).getName();
            tvStringName.setText(name);
            // Written on every bind, true or false, so a recycled row drops any selected state
            // left over from an earlier position.
            tvStringName.setSelected(mPosition == highLightPosition);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.dialog_write_article_type;
        }
    }
}
