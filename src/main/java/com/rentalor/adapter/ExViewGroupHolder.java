package com.rentalor.adapter;

import android.view.View;

/**
 * Adapter 结构分成逻辑上的Item和逻辑上的Section，SelectViewHolder 描述 Section的逻辑
 *
 */
public interface ExViewGroupHolder
{
    /**
     * 返回手动初始化的select layout id
     */
    int getGroupViewRid();

    /**
     * 创建初始view
     *@param _view 当前创建的view
     * @param isHeader   whether the view is placed d as section
     */
    void initGroupView(View _view, boolean isHeader);

    /**
     * 处理数据显示
     *
     * @param isHeader whether the view is placed d as section
     */
    void invalidateGroupView(int section, boolean isHeader);

}
