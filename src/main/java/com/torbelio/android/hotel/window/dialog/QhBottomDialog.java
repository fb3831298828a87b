/*
 * Bottom sheet of choice rows built from a list of Item values through BottomDialogBuilder, the
 * only way to create it. The builder carries the tip text. The constructor stacks a tip row, one
 * styled clickable row per item and a cancel row in a vertical layout. Item rows report their
 * index, view and item to the listener but do not dismiss the sheet; closing it is left to the
 * caller, and only the cancel row dismisses it.
 */
package com.torbelio.android.hotel.window.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * A sheet of text rows at the bottom of the screen, each row a choice, with a tip line on top (shown
 * unless turned off) and a cancel row below.
 */
public class QhBottomDialog extends BottomSheetDialog {

    public interface OnItemClickListener {
        void onItemClick(int position, View v, Item item);
    }

    /** One row: its text, text colour resource, text size in sp and whether it is bold. */
    public static class Item {
        public final String text;
        public final int colorRes;
        public final int textSizeSp;
        public final boolean bold;

        public Item(String text, int colorRes, int textSizeSp, boolean bold) {
            this.text = text;
            this.colorRes = colorRes;
            this.textSizeSp = textSizeSp;
            this.bold = bold;
        }
    }

    public static class BottomDialogBuilder {
        /**
         * Used when tip() is never called. The tip row is added either way, and only
         * setTipShow(false) takes it out of the layout.
         */
        private String tip = "";

        public BottomDialogBuilder tip(String tip) {
            this.tip = tip;
            return this;
        }

        public QhBottomDialog build(Activity activity, List<Item> items, OnItemClickListener listener) {
            // The constructor iterates items, so the list must not be null. A null listener only
            // makes the item rows do nothing.
            return new QhBottomDialog(activity, tip, items, listener);
        }
    }

    /**
     * Kept so setTipShow can change the tip's visibility after construction.
     */
    private final TextView mTipView;

    private QhBottomDialog(Activity activity, String tip, final List<Item> items, final OnItemClickListener listener) {
        super(activity);
        // 14 dp in pixels, used as the padding for every row.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, activity.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        mTipView = newRow(activity, tip, padding);
        // The tip text is always 12 sp; item rows take their size from their Item.
        mTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        content.addView(mTipView);
        for (int i = 0; i < items.size(); i++) {
            // Final copies so each click reports its own index and item.
            final int position = i;
            final Item item = items.get(i);
            TextView row = newRow(activity, item.text, padding);
            // Resources.getColor resolves the colour without a theme and throws if colorRes names
            // no colour.
            row.setTextColor(activity.getResources().getColor(item.colorRes));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSizeSp);
            row.setTypeface(item.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, v, item);
                    }
                }
            });
            content.addView(row);
        }
        // The cancel row uses the platform's localized cancel text and default styling.
        TextView cancel = newRow(activity, activity.getString(android.R.string.cancel), padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancel);
        setContentView(content);
    }

    private static TextView newRow(Activity activity, String text, int padding) {
        TextView row = new TextView(activity);
        row.setGravity(Gravity.CENTER);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        return row;
    }

    public void setTipShow(boolean show) {
        // GONE rather than INVISIBLE, so the hidden tip takes no space.
        mTipView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
