/*
 * A bottom-sheet dialog that shows share items in a four-column grid. The constructor inflates the
 * sheet, attaches the private adapter, wires the cancel button to dismiss and sets the view as
 * content, so callers only need to supply data. setData, addAll and clear change the adapter's
 * list and then redraw the whole grid. Taps reach whatever listener setOnItemClickListener
 * installed.
 */
package com.ixletro.share;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.R;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.view.bottomsheet.JBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet: a grid of ShareItems sliding up from the bottom; a tap on an item goes to the
 * OnItemClickListener, which hands the share on to the share libraries.
 */
public class JoyShare extends JBottomSheetDialog {

    private static final int SPAN_COUNT = 4;

    /**
     * One adapter serves the dialog's whole life, and every list change goes through it.
     */
    private final ShareAdapter mAdapter = new ShareAdapter();

    public JoyShare(Activity activity) {
        super(activity);
        View view = inflateLayout(R.layout.dialog_share_ixletro);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.ixletro_share_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, SPAN_COUNT));
        recyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.ixletro_share_cancel).setOnClickListener(v -> dismiss());
        // Starts with an empty list so the grid has data before callers add any.
        mAdapter.setData(new ArrayList<ShareItem>());
        setContentView(view);
    }

    /** A new list of the share targets, one item each, in ShareItem.DEFAULT order. */
    public List<ShareItem> getDefaultItems() {
        // A new list per call, so callers may edit it before passing it to setData.
        List<ShareItem> items = new ArrayList<>();
        for (ShareItem.DEFAULT target : ShareItem.DEFAULT.values()) {
            items.add(new ShareItem(target));
        }
        return items;
    }

    public void setData(List<ShareItem> items) {
        // A null list is replaced by an empty one, which clears the grid.
        mAdapter.setData(items == null ? new ArrayList<ShareItem>() : items);
        mAdapter.notifyDataSetChanged();
    }

    public void addAll(List<ShareItem> items) {
        mAdapter.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    public void clear() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Exposed as the base type so callers can reach the list without seeing the private holder
     * class.
     */
    public ExRvAdapter<?, ShareItem> getAdapter() {
        return mAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener<ShareItem> listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    private static class ShareAdapter extends ExRvAdapter<ShareAdapter.Holder, ShareItem> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(inflateLayout(parent, R.layout.item_share_ixletro));
        }

        class Holder extends ExRvViewHolder<ShareItem> {
            final ImageView mIvIcon;
            final TextView mTvName;

            Holder(View itemView) {
                super(itemView);
                mIvIcon = (ImageView) findViewById(R.id.ixletro_share_icon);
                mTvName = (TextView) findViewById(R.id.ixletro_share_name);
                // Hands item clicks on to the adapter's listener through the base holder.
                bindOnClickListener(this);
            }

            @Override
            public void invalidateItemView(int position, ShareItem data) {
                // Both fields are used as resource ids, so an item must point at a drawable and a
                // string.
                mIvIcon.setImageResource(data.mIconResId);
                mTvName.setText(data.mNameResId);
            }
        }
    }
}
