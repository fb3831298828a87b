/*
 * Binds BottomDialog.Item entries into rows of a list adapter. onCreateViewHolder inflates one row
 * layout, and each MyHolder looks up its text view and bottom divider once. invalidateItemView
 * then styles the row from its item. A tap on the text goes out with the holder's position through
 * the base adapter's item-click callback. Null or invalid items collapse the whole row, and the
 * last row hides its divider.
 */
package com.torbelio.android.jinnang.window.dialog.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.window.dialog.BottomDialog;

/**
 * @title 选项弹窗adapter
 */
public class BottomDialogAdapter extends ExLvAdapter<BottomDialogAdapter.MyHolder, BottomDialog.Item> {

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflateLayout(parent, R.layout.item_bottom_dialog));
    }

    class MyHolder extends ExLvViewHolder<BottomDialog.Item> {
        private TextView mTvItem;
        private View mViewBottom;

        public MyHolder(View itemView) {
            super(itemView);
            mTvItem = itemView.findViewById(R.id.tvItem);
            mViewBottom = itemView.findViewById(R.id.viewTipBottom);

            mTvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current position is read at click time, so a recycled holder
                    // reports the row it shows now, not the one it was created for.
                    callbackOnItemClickListener(MyHolder.this.getPosition(), v);
                }
            });
        }

        @Override
        public void invalidateItemView(int position, BottomDialog.Item item) {
            // A null or invalid item hides the row and returns before any styling. For that reason
            // the valid path below must show the row again, since a recycled row may have been
            // hidden on an earlier bind.
            if (item == null || !item.isValid()) {
                ViewUtil.goneView(itemView);
                return;
            }
            ViewUtil.showView(itemView);
            mTvItem.setText(item.text);
            // item.textColor is a color resource id, resolved through the row's context, not a raw
            // ARGB value.
            mTvItem.setTextColor(itemView.getContext().getResources().getColor(item.textColor));
            mTvItem.setTextSize(item.textSize);
            mTvItem.getPaint().setFakeBoldText(item.bold);
            // The divider is dropped only under the final position, e.g. with 3 items position 2
            // hides it and positions 0 and 1 show it.
            if (position == getCount() - 1) {
                ViewUtil.goneView(mViewBottom);
            } else {
                ViewUtil.showView(mViewBottom);
            }
        }

    }
}
