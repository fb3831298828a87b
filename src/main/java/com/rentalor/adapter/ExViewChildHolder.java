package com.rentalor.adapter;

import android.view.View;

/**
 * Adapter 结构分成逻辑上的Item和逻辑上的Section，ExViewChildHolder 描述 Section内部的Item逻辑
 *
 */
public interface ExViewChildHolder
{
    /**
     * 返回手动初始化的select layout id
     */
    int getChildViewRid();

    /**
     * 创建初始view
     */
    void initChildView(View _view, boolean isLast);

    /**
     * 处理数据显示
     */
    void invalidateChildView(int secionIndex, int position, boolean isLast);

}
