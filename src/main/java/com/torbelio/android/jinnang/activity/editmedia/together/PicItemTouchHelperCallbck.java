/*
 * Enables long-press drag reordering for BiuTogetherAddImageAdapter and disables swiping. Only
 * items of view type 1 can be dragged, only onto items of the same type, and each accepted move
 * goes to the adapter's onItemMove. The dragged view is enlarged to 1.2 while dragging and
 * restored when the drag ends.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p><b>Package</b> com.torbelio.android.jinnang.activity.editmedia.together
 * <p><b>Project</b> Jinnang
 * <p><b>Classname</b> PicItemTouchHelperCallbck
 */
public class PicItemTouchHelperCallbck extends ItemTouchHelper.Callback{

    /**
     * Remembers the dragged holder between the drag state and the idle state, to restore its
     * scale.
     */
    private RecyclerView.ViewHolder mSourceViewHolder;
    BiuTogetherAddImageAdapter mAdapter;

    public PicItemTouchHelperCallbck(BiuTogetherAddImageAdapter mAdapter) {
        this.mAdapter = mAdapter;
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
        // Non-image rows, such as the add button, get zero flags and cannot be picked up.
        if (viewHolder.getItemViewType() != 1) {//只有正常的item可以拖动
            return makeMovementFlags(0, 0);
        }
        // All four directions are allowed, so the drag works whatever the list's orientation.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        //允许上下和左右两个方向拖动
        return makeMovementFlags(dragFlags, 0);
    }

    //拖动的时候不同类型item交换过程中回调此方法，如果不希望类型不同的item交换要返回false
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // A move onto a different type is refused, so images never change places with the add
        // button.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // 交换位置
        mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // A drag start scales the view to 1.2 on both axes.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            mSourceViewHolder = viewHolder;
            viewHolder.itemView.setScaleX(1.2f);
            viewHolder.itemView.setScaleY(1.2f);
        }
        // At the idle state the viewHolder argument may be null, so the stored holder is reset to
        // 1.0 and then forgotten.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && mSourceViewHolder != null) {
            mSourceViewHolder.itemView .setScaleX(1.0f);
            mSourceViewHolder.itemView .setScaleY( 1.0f);
            mSourceViewHolder = null;
        }

    }
}
