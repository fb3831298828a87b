/*
 * Lets images in the post media list be reordered by long-press drag, with swiping turned off.
 * Only image rows can be picked up, and a move goes through only onto another image row; it is
 * handed to the adapter's onItemMove. While a drag is active the picked row is enlarged, and it is
 * restored when the drag ends.
 */
package com.torbelio.android.jinnang.adapter.post;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PicItemTouchHelperCallbck extends ItemTouchHelper.Callback {

    PostNoteRvAdapter mAdapter;
    /**
     * Row picked up by the current drag; it is kept from drag start until the idle state so that
     * its scale can be reset.
     */
    private RecyclerView.ViewHolder mSourceViewHolder;

    public PicItemTouchHelperCallbck(PostNoteRvAdapter adapter) {
        this.mAdapter = adapter;

    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Voice, video and add tiles get no flags, so they can never be picked up.
        if (viewHolder.getItemViewType() != PostNoteRvAdapter.TYPE_IMAGE) {
            return makeMovementFlags(0, 0);
        } else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                    0);
        }

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target) {
        // Even an image row can pass over the voice row or the add tile; this check turns those
        // drops away, so the voice row stays first and the add tile stays last.
        if (viewHolder.getItemViewType() != target
                .getItemViewType()) {
            return false;
        }
        // 当两个 Item 是同一个类型的时候才交互
        mAdapter.onItemMove(viewHolder.getAdapterPosition(),
                target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The picked row grows to 1.2 times its size for the length of the drag.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            mSourceViewHolder = viewHolder;
            mSourceViewHolder.itemView.setScaleX(1.2f);
            mSourceViewHolder.itemView.setScaleY(1.2f);
        }
        // Idle is reported when the drag ends, and the enlarged row goes back to scale 1.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (mSourceViewHolder != null) {
                mSourceViewHolder.itemView.setScaleX(1);
                mSourceViewHolder.itemView.setScaleY(1);
                mSourceViewHolder = null;
            }
        }
    }
}
