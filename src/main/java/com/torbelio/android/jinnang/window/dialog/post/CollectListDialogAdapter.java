/*
 * Lists collect folders with cover, name and a selection mark. setLatestFolderId moves the given
 * folder to the front, marks it selected only when the caller flags a change, and then redraws
 * everything. convert chooses the checked or unchecked icon per row, and the checked icon is drawn
 * larger.
 */
package com.torbelio.android.jinnang.window.dialog.post;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.CollectFolderList;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CollectListDialogAdapter extends BaseRvAdapter<CollectFolderList.ListBean, BaseViewHolder> {

    /**
     * The id drawn as selected, where "" means none. It is compared with each row's folder id.
     */
    private String mSelectedFolderId = "";
    /**
     * Both icon sizes are converted from dp to pixels once, when the adapter is created.
     */
    private int unSelectedSize = DensityUtil.dip2px(QaApplication.getContext(), 20f);
    private int selectedSize = DensityUtil.dip2px(QaApplication.getContext(), 27f);

    public CollectListDialogAdapter() {
        super(R.layout.item_collect_folder_list);
    }

    /**
     * 设置选中的收藏夹的id
     */
    public void setLatestFolderId(String folderId, boolean isFolderChanged) {
        // The list is reordered before the selection is set, and a full refresh follows because
        // several positions may have moved.
        reSortData(folderId);
        // When no change is flagged the selection is cleared, even though the folder was still
        // moved to the front.
        mSelectedFolderId = isFolderChanged ? folderId : "";
        notifyDataSetChanged();
    }

    public String getSelectedFolderId() {
        return mSelectedFolderId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectFolderList.ListBean item) {
        FrescoImageView frescoImageView = helper.getView(R.id.ivCollect);
        frescoImageView.setImageURI(item.getCover());
        helper.setText(R.id.tvCollectName, item.getName());
        FrescoImageView ivSelected = helper.getView(R.id.ivSelected);
        if (mSelectedFolderId.equals(item.getFolder_id())) {
            ivSelected.setImageURI(R.drawable.ic_ugc_commnet_report_selected);
            // The layout params are changed in place on every bind, so the unselected branch must
            // reset them for recycled rows.
            ivSelected.getLayoutParams().width = selectedSize;
            ivSelected.getLayoutParams().height = selectedSize;
        } else {
            ivSelected.setImageURI(R.drawable.ic_ugc_commnet_report_unselect);
            ivSelected.getLayoutParams().width = unSelectedSize;
            ivSelected.getLayoutParams().height = unSelectedSize;
        }
    }



    /**
     * 重新排序，最新的在前面
     */
    private void reSortData(String folderId) {
        // Example: ids [a, b, c] with folderId c finds position 2 and becomes [c, a, b]. A match
        // at 0, or no match at -1, leaves the order unchanged.
        if (CollectionUtil.size(mData) > 0) {
            int position = -1;
            for (int i = 0; i < mData.size(); i++) {
                CollectFolderList.ListBean item = mData.get(i);
                if (item != null && item.getFolder_id().equals(folderId)) {
                    position = i;
                    break;
                }
            }
            if (position > 0) {
                CollectFolderList.ListBean item = mData.remove(position);
                mData.add(0, item);
            }
        }
    }
}
