/*
 * Binds each collection folder to a card showing its name and a row of cover icons. convert sets
 * the name, then stores the item as the tag of the icon container and rebuilds the icons only when
 * that tag differs from the item. invalidateIconList pads the cover list with blank entries and
 * inflates one icon view per entry. The icon container of the most recently bound row is held in a
 * field that invalidateIconList works on.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.app.Activity;
import android.view.View;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.CollectFolderList;
import com.torbelio.android.jinnang.view.HomeAutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

public class UserCollectionFolderRvAdapter extends BaseRvAdapter<CollectFolderList.ListBean, BaseViewHolder> {


    /**
     * Reassigned on every convert call, so invalidateIconList acts on whichever row was bound
     * last.
     */
    private HomeAutoChangeLineViewGroup mIconItemDiv;
    private final Activity mActivity;

    public UserCollectionFolderRvAdapter(Activity mActivity) {
        super(R.layout.item_collect_folder_list_layout);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectFolderList.ListBean item) {
        if (item == null) {
            return;
        }
        mIconItemDiv = helper.getView(R.id.aclDiv);
        // An empty name leaves the previous text of a reused view in place.
        if(TextUtil.isNotEmpty(item.getName())){
            helper.setText(R.id.tvFolderName,item.getName());
        }
        Object tag = mIconItemDiv.getTag();
        // Compares by reference: binding the same item object to the same view again skips the
        // icon rebuild.
        if (item == tag) {
            return;
        } else {
            mIconItemDiv.setTag(item);
        }
        invalidateIconList(item.getCover_list());
    }

    public void invalidateIconList(List<String> iconList) {
        if (CollectionUtil.isEmpty(iconList)) {
            iconList = new ArrayList<>();
        }
        mIconItemDiv.removeAllViews();
        mIconItemDiv.lines = 1;
        // pad with empty entries up to four icons
        int lack = 0;
        // Examples: no covers gives four blanks, one cover gives three, three covers give one, and
        // four or more add nothing.
        if (CollectionUtil.isEmpty(iconList)) {
            lack = 4;
        } else if (CollectionUtil.size(iconList) < 2) {
            lack = 3;
        }else if (CollectionUtil.size(iconList) < 3) {
            lack = 2;
        }else if (CollectionUtil.size(iconList) < 4) {
            lack = 1;
        }
        iconList = initIconList(iconList, lack);
        if (CollectionUtil.isNotEmpty(iconList)) {
            for (int i = 0; i < iconList.size(); i++) {
                String url = iconList.get(i);
                View view = createIconEntryItem(url);
                // Each icon is as wide as the container's current width divided by its rows field;
                // -2 is LayoutParams.WRAP_CONTENT, used as the height.
                mIconItemDiv.addView(view, mIconItemDiv.getWidth() / mIconItemDiv.rows, -2);
            }
            ViewUtil.showView(mIconItemDiv);
        } else {
            ViewUtil.goneView(mIconItemDiv);
        }
    }

    /**
     * Appends to the list passed in, not to a copy, and returns that same list.
     */
    private List<String> initIconList(List<String> iconList, int lack) {
        for (int i = 0; i < lack; i++) {
            iconList.add("");
        }
        return iconList;
    }
    private View createIconEntryItem(String imgUrl) {
        View iconEntryItem = mActivity.getLayoutInflater().inflate(R.layout.item_folder_list_layout, null);
        FrescoImageView imageView = iconEntryItem.findViewById(R.id.fivFolderItemIcon);
        // Blank padding entries get no image URI and keep the inflated layout's default look.
        if (TextUtil.isNotEmpty(imgUrl)) {
            imageView.setImageURI(imgUrl);
        }
        return iconEntryItem;
    }

}
