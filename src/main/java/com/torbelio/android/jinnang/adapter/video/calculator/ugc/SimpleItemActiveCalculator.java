/*
 * Chooses which on-screen list item is active from how much of each child view is visible, and
 * reports changes to a Callback. When scrolling stops, it first deactivates the current item if it
 * left the visible range or fell below 50%. It then scans from the edge the scroll direction
 * points to for the most visible child above 70%, stores it in mCurrentItem, and activates it if
 * it changed. During a touch scroll, it deactivates the current item once it drops below 50%.
 * mCurrentItem is the shared state; mScrollDirection and mPositionGetter come from the base class.
 */
package com.torbelio.android.jinnang.adapter.video.calculator.ugc;

import android.view.View;

import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.adapter.video.calculator.BaseItemsVisibilityCalculator;
import com.torbelio.android.jinnang.adapter.video.items.ListItem;
import com.torbelio.android.jinnang.adapter.video.items.ListItemData;
import com.torbelio.android.jinnang.adapter.video.scroll.ItemsPositionGetter;
import com.torbelio.android.jinnang.adapter.video.scroll.ItemsProvider;

public class SimpleItemActiveCalculator extends BaseItemsVisibilityCalculator {

    private static final String TAG = "ActiveCalculator";

    /**
     * Together with the 70% limit this gives a dead band: an item between 50% and 70% is neither
     * chosen nor dropped, so small scrolls do not flip it on and off.
     */
    private static final int INACTIVE_LIST_ITEM_VISIBILITY_PERCENTS = 50;//低于50%不可见
    private static final int ACTIVE_LIST_ITEM_VISIBILITY_PERCENTS = 70;//大于70%可见

    private static final boolean SHOW_LOGS = true;

    private final Callback<ListItem> mCallback;
    private final ItemsProvider mItemsProvider;

    /**
     * The only record of the active item, reused and never replaced. It is reset with
     * fillWithData(0, null, null) after deactivation, and its visible-item-changed flag marks an
     * activation still pending.
     */
    private final ListItemData mCurrentItem = new ListItemData();


    public SimpleItemActiveCalculator(Callback<ListItem> callback, ItemsProvider items, ItemsPositionGetter mPositionsGetter) {
        super(mPositionsGetter);
        this.mCallback = callback;
        this.mItemsProvider = items;
    }

    /**
     * Uses DefaultSimpleItemCalculatorCallback when the caller supplies no callback.
     */
    public SimpleItemActiveCalculator(ItemsProvider items, ItemsPositionGetter mPositionsGetter) {
        this(new DefaultSimpleItemCalculatorCallback(), items, mPositionsGetter);
    }

    @Override
    public void onScrollStateIdle() {
        // The visible range is read once, so the whole pass works on one snapshot of the list.
        final int firstVisiblePosition = mPositionGetter.getFirstVisiblePosition();
        final int lastVisiblePosition = mPositionGetter.getLastVisiblePosition();
        calculateMostVisibleItem(mPositionGetter, firstVisiblePosition, lastVisiblePosition);
        // The flag is set only by setCurrentItem and cleared by activeCurrentItem, so repeated
        // idle calls without a change do not activate the same item again.
        if (mCurrentItem.isAvailable() && mCurrentItem.isVisibleItemChanged()) {
            if (SHOW_LOGS)
                LogMgr.w(TAG, "activeCurrentItem, position = " + mCurrentItem.getIndex());
            activeCurrentItem(mCurrentItem);//通知mCurrentItem激活
        }
    }

    @Override
    public void onStateLost() {
    }


    @Override
    protected void onStateTouchScroll(ItemsPositionGetter positionsGetter) {
        if (mCurrentItem.isAvailable()) {
            final int visibilityPercents = UgcDetailListVisibilityPercentsCalculator.getVisibilityPercents(mCurrentItem.getView(), mCurrentItem.getListItem());
            // Only deactivates here; a new item is picked on the next idle pass.
            if (visibilityPercents < INACTIVE_LIST_ITEM_VISIBILITY_PERCENTS && mCallback != null) {//在拖动状态 如果当前active item的可见面积<50%，就停止active
                mCallback.deactivateCurrentItem(mCurrentItem.getListItem(), mCurrentItem.getView(), mCurrentItem.getIndex());
                if (SHOW_LOGS)
                    LogMgr.w(TAG, "onStateTouchScroll, deactivateCurrentItem, position = " + mCurrentItem.getIndex());
                // Clearing the record stops setCurrentItem from deactivating the same item a
                // second time later.
                mCurrentItem.fillWithData(0, null, null);
            }
        }
    }


    /**
     * The old item is checked first, so it is deactivated even when no new candidate passes 70%.
     */
    private void calculateMostVisibleItem(ItemsPositionGetter positionsGetter, int firstVisiblePosition, int lastVisiblePosition) {
        calculatePreItemVisibility(firstVisiblePosition, lastVisiblePosition);//如果preItem可见面积<50% 或者 不在可见范围内，就把preItem deactive
        final ListItemData mockCurrentItem = getMockCurrentItem(positionsGetter, firstVisiblePosition, lastVisiblePosition);
        final int visibilityPercents = UgcDetailListVisibilityPercentsCalculator.getVisibilityPercents(mockCurrentItem.getView(), mockCurrentItem.getListItem());//mockCurrentItem 可见百分比

        switch (mScrollDirection) {
            case UP:
                bottomToTopMostVisibleItem(positionsGetter, visibilityPercents, mockCurrentItem);
                break;
            case DOWN:
                topToBottomMostVisibleItem(positionsGetter, visibilityPercents, mockCurrentItem);
                break;
            default:
                throw new RuntimeException("not handled mScrollDirection " + mScrollDirection);
        }

        // The flag is true only when a scan found an item above 70% that differs from
        // mCurrentItem. Its data is then copied into mCurrentItem.
        if (mockCurrentItem.isVisibleItemChanged()) {//如果visible item index 和preItem不同，需要将新item设置为preItem
            setCurrentItem(mockCurrentItem);
        }
    }

    //如果preItem可见面积<50% 或者 不在可见范围内，就把preItem deactive
    private void calculatePreItemVisibility(int firstVisiblePosition, int lastVisiblePosition) {
        if (mCurrentItem.isAvailable()) {
            final int visibilityPercents = UgcDetailListVisibilityPercentsCalculator.getVisibilityPercents(mCurrentItem.getView(), mCurrentItem.getListItem());//getVisibilityPercents:返回当前view的高度在屏幕中占比
            // For example, with positions 4 to 8 visible, a current item at index 3 is dropped. So
            // is one at index 6 that is only 45% visible.
            if (mCurrentItem.getIndex() < firstVisiblePosition || mCurrentItem.getIndex() > lastVisiblePosition || visibilityPercents < INACTIVE_LIST_ITEM_VISIBILITY_PERCENTS) {
                // Without a callback the item is neither deactivated nor cleared.
                if (mCallback != null) {
                    if (SHOW_LOGS)
                        LogMgr.w(TAG, "deactivateCurrentItem, position = " + mCurrentItem.getIndex());
                    mCallback.deactivateCurrentItem(mCurrentItem.getListItem(), mCurrentItem.getView(), mCurrentItem.getIndex());
                    mCurrentItem.fillWithData(0, null, null);
                }
            }
        }
    }

    /**
     * Walks down from the child that holds the candidate's view to the last child, with the child
     * index and the adapter position advancing together. maxVisibilityPercents starts at the
     * candidate's own percent, so a child replaces it only if it is strictly more visible and
     * above 70%.
     */
    private void topToBottomMostVisibleItem(ItemsPositionGetter positionsGetter, int maxVisibilityPercents, ListItemData currentItem) {
        int visiblePosition = positionsGetter.getFirstVisiblePosition();
        int position = positionsGetter.indexOfChild(currentItem.getView());
        final int childCount = positionsGetter.getChildCount();

        for (int i = position; i < childCount; i++, visiblePosition++) {//只会计算屏幕中的view
            final ListItem item = mItemsProvider.getListItem(visiblePosition);
            final View view = positionsGetter.getChildAt(i);
            final int visibilityPercents = UgcDetailListVisibilityPercentsCalculator.getVisibilityPercents(view, item);//view可见百分比

            // Example: candidate at 60%, later children at 60, 80 and 90. The first is skipped, 80
            // is taken, then 90 replaces it, leaving the maximum at 90.
            if (visibilityPercents <= maxVisibilityPercents) {//计算出最大可见面积view
                continue;
            }
            if (visibilityPercents <= ACTIVE_LIST_ITEM_VISIBILITY_PERCENTS) {//大于70%就会激活当前的view
                continue;
            }
            maxVisibilityPercents = visibilityPercents;
            currentItem.fillWithData(visiblePosition, view, item);
        }

        // When no item exceeds 70%, the flag is not touched here, and the candidate cannot replace
        // the current item through this path.
        if (maxVisibilityPercents > ACTIVE_LIST_ITEM_VISIBILITY_PERCENTS) {
            // The comparison uses ListItemData.equals against the stored current item.
            currentItem.setVisibleItemChanged(!mCurrentItem.equals(currentItem));//最大可见面积的view是不是之前的view
        }
    }

    /**
     * Mirror of the downward scan: it starts at the candidate's child and walks back to child 0
     * while the adapter position counts down from the last visible position.
     */
    private void bottomToTopMostVisibleItem(ItemsPositionGetter positionsGetter, int maxVisibilityPercents, ListItemData currentItem) {
        int visiblePosition = positionsGetter.getLastVisiblePosition();
        int position = positionsGetter.indexOfChild(currentItem.getView());

        for (int i = position; i >= 0; i--, visiblePosition--) {
            final ListItem item = mItemsProvider.getListItem(visiblePosition);
            final View view = positionsGetter.getChildAt(i);
            final int visibilityPercents = UgcDetailListVisibilityPercentsCalculator.getVisibilityPercents(view, item);

            if (visibilityPercents <= maxVisibilityPercents) {
                continue;
            }
            if (visibilityPercents <= ACTIVE_LIST_ITEM_VISIBILITY_PERCENTS) {
                continue;
            }
            maxVisibilityPercents = visibilityPercents;
            currentItem.fillWithData(visiblePosition, view, item);
        }

        if (maxVisibilityPercents > ACTIVE_LIST_ITEM_VISIBILITY_PERCENTS) {
            currentItem.setVisibleItemChanged(!mCurrentItem.equals(currentItem));
        }
    }


    /**
     * Builds the starting candidate for the scan from the edge the list is moving toward. UP pairs
     * the last child with the last visible position. DOWN pairs the child at childCount minus the
     * visible count with the first visible position. For example, with 6 children and positions 4
     * to 8, 6 - 5 = 1 gives child 1.
     */
    private ListItemData getMockCurrentItem(ItemsPositionGetter positionsGetter, int firstVisiblePosition, int lastVisiblePosition) {
        final ListItemData mockCurrentItem;
        switch (mScrollDirection) {
            case UP:
                // A negative last position falls back to the first position for the index only;
                // the list item is still looked up at lastVisiblePosition.
                int index = (lastVisiblePosition >= 0) ? lastVisiblePosition : firstVisiblePosition;
                mockCurrentItem = new ListItemData().fillWithData(index, positionsGetter.getChildAt(positionsGetter.getChildCount() - 1), mItemsProvider.getListItem(lastVisiblePosition));
                break;
            case DOWN:
                mockCurrentItem = new ListItemData().fillWithData(firstVisiblePosition, positionsGetter.getChildAt(positionsGetter.getChildCount() - (lastVisiblePosition - firstVisiblePosition + 1)), mItemsProvider.getListItem(firstVisiblePosition));
                break;
            default:
                throw new RuntimeException("not handled mScrollDirection " + mScrollDirection);
        }
        return mockCurrentItem;
    }


    /**
     * Deactivates the previous item if it is still held and differs, then copies the new data into
     * the same mCurrentItem instance. It marks the item as changed so that onScrollStateIdle
     * activates it.
     */
    private void setCurrentItem(ListItemData item) {
        final int index = item.getIndex();
        final View view = item.getView();
        final ListItem listItem = item.getListItem();

        if (!mCurrentItem.equals(item) && mCurrentItem.isAvailable()) {
            mCallback.deactivateCurrentItem(mCurrentItem.getListItem(), mCurrentItem.getView(), mCurrentItem.getIndex());
        }

        mCurrentItem.fillWithData(index, view, listItem);
        mCurrentItem.setVisibleItemChanged(true);
    }

    /**
     * Calls the callback first, then clears the flag so that the item counts as activated.
     */
    private void activeCurrentItem(ListItemData item) {
        final int index = item.getIndex();
        final View view = item.getView();
        final ListItem listItem = item.getListItem();
        mCallback.activateNewCurrentItem(listItem, view, index);//通知mCurrentItem激活
        item.setVisibleItemChanged(false);//重置mCurrentItem
    }


    /**
     * Receives activation and deactivation notices with the item, its view and its adapter
     * position.
     */
    public interface Callback<T extends ListItem> {
        void activateNewCurrentItem(T item, View view, int position);

        void deactivateCurrentItem(T item, View view, int position);
    }


}
