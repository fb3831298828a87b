/*
 * Interface through which an adapter hands one item's setup and binding to a converter: init
 * prepares child views, convert fills them.
 */
package com.torbelio.android.jinnang.adapter.post.detail.converter;

import android.view.View;

import com.ixletro.ui.extension.adapter.BaseViewHolder;

/**
 * 通过接口，将Adapter中的数据加载委托
 */
public interface DetailConverter<T, H extends BaseViewHolder> {

    /**
     * 初始化子视图
     */
    void init(H viewHolder, View itemView);

    /**
     * 绑定视图数据
     */
    void convert(T t, int position);

    void onDetachedFormWindow();
}
