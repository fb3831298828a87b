/*
 * A list header that shows category items in an AutoChangeLineViewGroup, filled through
 * IconListAutoChangeUtil and sized so that up to five fit across the screen. It then marks as
 * selected the item whose cate_id matches selectId. An empty list hides the group.
 */
package com.torbelio.android.jinnang.view;

import android.app.Activity;
import android.view.View;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiGuideRelate;
import com.torbelio.android.jinnang.utils.IconListAutoChangeUtil;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

import java.util.List;

/**
 * 【目的地攻略】列表顶部头<BR>
 */
public class PoiGuideRelateListHeader extends ExViewWidget {

    private String                                                          selectId;
    private AutoChangeLineViewGroup                                         aclDiv;
    private IconListAutoChangeUtil.AutoViewEntityClickListener<PoiGuideRelate.CategoryBean> mListener;

    public PoiGuideRelateListHeader(Activity activity, View contentView, IconListAutoChangeUtil.AutoViewEntityClickListener<PoiGuideRelate.CategoryBean> mListener) {
        super(activity, contentView);
        this.mListener = mListener;
    }

    @Override
    protected void onInitView(View contentView, Object... args) {
        aclDiv = (AutoChangeLineViewGroup) contentView.findViewById(R.id.aclDiv);
    }

    public void invalidateCategory(List<PoiGuideRelate.CategoryBean> categoryBeans, String selectId) {
        if (CollectionUtil.isNotEmpty(categoryBeans)) {
            // Stored before setSelections, which reads it.
            this.selectId = selectId;
            setSelections(categoryBeans);
            ViewUtil.showView(aclDiv);
        } else {
            ViewUtil.goneView(aclDiv);
        }
    }

    private void setSelections(List<PoiGuideRelate.CategoryBean> categoryBeans) {
        // Never 0 here, because the caller only comes here with a non-empty list.
        int itemNum = CollectionUtil.size(categoryBeans) < 5 ? CollectionUtil.size(categoryBeans) : 5;
        // Example: screen 1080 px with dip2px(20) = 60 gives (1080 - 120) / 5 = 192 per item; with
        // 3 items it is 960 / 3 = 320.
        int itemWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(20) * 2) / itemNum;

        IconListAutoChangeUtil.invalidateAutoViewList(getActivity(), aclDiv, categoryBeans, itemWidth, mListener);

        // With a null selectId the selection is left as the util set it.
        if (selectId != null) {
            int selectPosition = 0;
            for (int i = 0; i < categoryBeans.size(); i++) {
                // If several items match, the last one wins; if none match, position 0 is
                // selected. This relies on aclDiv having one child per category at the same index.
                if (selectId.equals(categoryBeans.get(i).getCate_id())) {
                    selectPosition = i;
                }
                aclDiv.getChildAt(i).setSelected(false);
            }
            aclDiv.getChildAt(selectPosition).setSelected(true);
        }
    }
}
