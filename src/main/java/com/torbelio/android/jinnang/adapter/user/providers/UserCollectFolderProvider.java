/*
 * Binds one collection folder card: the folder name plus a row of cover icons built into a
 * HomeAutoChangeLineViewGroup. convert tags the group with the bound model and rebuilds the icons
 * only when a different model object arrives. invalidateIconList then pads the cover list up to
 * four entries and adds one inflated icon view per entry.
 */
package com.torbelio.android.jinnang.adapter.user.providers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.CollectFolderList;
import com.torbelio.android.jinnang.view.HomeAutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

public class UserCollectFolderProvider extends BaseItemProvider<CollectFolderList.ListBean, BaseViewHolder> {

    private final Activity mActivity;

    public UserCollectFolderProvider(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, CollectFolderList.ListBean model, int adapterPosition) {
        if (model == null) {
            return;
        }
        HomeAutoChangeLineViewGroup aclDiv = (HomeAutoChangeLineViewGroup) holder.getView(R.id.aclDiv);
        if (TextUtil.isNotEmpty(model.getName())) {
            holder.setText(R.id.tvFolderName, model.getName());
        }
        // The comparison is by identity, so binding the same model object again skips the rebuild.
        // The tag has to be set after this check, or the check would always match.
        if (model == aclDiv.getTag()) {
            return;
        }
        aclDiv.setTag(model);
        invalidateIconList(model.getCover_list(), aclDiv);
    }

    public void invalidateIconList(List<String> iconList, HomeAutoChangeLineViewGroup div) {
        if (CollectionUtil.isEmpty(iconList)) {
            iconList = new ArrayList<>();
        }
        div.removeAllViews();
        // The group is cleared and reset to one line before any icons are added, so each rebuild
        // starts from empty.
        div.lines = 1;
        // pad the list with empty entries up to four icons
        int count = iconList.isEmpty() ? 4 : (iconList.size() < 2 ? 3 : (iconList.size() < 3
                ? 2 : (iconList.size() < 4 ? 1 : 0)));
        // The padding count by size is: 0 gives 4, 1 gives 3, 2 gives 2, 3 gives 1, and 4 or more
        // gives 0. Lists longer than four are kept whole.
        List<String> divIconList = initIconList(iconList, count);

        if (CollectionUtil.isNotEmpty(divIconList)) {
            for (int i = 0; i < divIconList.size(); ++i) {
                View item = createIconEntryItem(divIconList.get(i));
                // Each icon is given the group's current width divided by its rows field, with
                // wrapped height.
                div.addView(item, div.getWidth() / div.rows, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            ViewUtil.showView(div);
        } else {
            ViewUtil.goneView(div);
        }
    }

    /**
     * Appends to the list it is given, not to a copy, so a non-empty cover list from the model
     * gains the empty entries itself.
     */
    private List<String> initIconList(List<String> iconList, int count) {
        for (int i = 0; i < count; i++) {
            iconList.add("");
        }
        return iconList;
    }

    private View createIconEntryItem(String url) {

        View view = mActivity.getLayoutInflater().inflate(R.layout.item_folder_list_layout, null);
        FrescoImageView dvDivIcon = (FrescoImageView) view.findViewById(R.id.fivFolderItemIcon);
        // Padding entries are empty strings, so their icon views are added without an image.
        if (TextUtil.isNotEmpty(url)) {
            dvDivIcon.setImageURI(url);
        }
        return view;
    }


    @Override
    public int layout() {
        return R.layout.item_collect_folder_list_layout;
    }

    @Override
    public int viewType() {
        return 2;
    }

}
