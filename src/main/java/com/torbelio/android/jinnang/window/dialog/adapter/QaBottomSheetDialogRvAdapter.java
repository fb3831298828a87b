/*
 * Lists plain strings as options in a RecyclerView. Each row is a text view with a separator under
 * it, and clicks are wired through the base class listener binding.
 */
package com.torbelio.android.jinnang.window.dialog.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;

public class QaBottomSheetDialogRvAdapter extends ExRvAdapter<QaBottomSheetDialogRvAdapter.ViewHolder, String> {


    public QaBottomSheetDialogRvAdapter() {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.item_qa_bottom_sheet_dialog));
    }

    class ViewHolder extends ExRvViewHolder<String> {

        TextView textView;
        View split;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            split = itemView.findViewById(R.id.split);

            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, String item) {
            // The literal "删除" is drawn red and any other text dark. Because the literal is on the
            // left, a null item does not throw here and simply gets the dark color.
            if ("删除".equals(item)) {
                textView.setTextColor(getColor(R.color.red_f53600));
            } else {
                textView.setTextColor(getColor(R.color.black_trans90));
            }
            textView.setText(item);
            // The last row hides its separator with INVISIBLE rather than GONE, so it keeps its
            // space and every row has the same height; e.g. with 4 items, position 3 hides it.
            if (position == getItemCount() - 1) {
                split.setVisibility(View.INVISIBLE);
            } else {
                split.setVisibility(View.VISIBLE);
            }
        }
    }
}
