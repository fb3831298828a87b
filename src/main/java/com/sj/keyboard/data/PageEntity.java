/*
 * Describes one page of a ViewPager as a root view plus an optional listener that builds the
 * page's view. The listener is set with setIPageViewInstantiateItem before instantiateItem runs.
 * instantiateItem passes this entity to the listener when one is set. Without a listener, it
 * returns the stored root view, which may still be null.
 */
package com.sj.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

import com.sj.keyboard.interfaces.PageViewInstantiateListener;

/**
 * ViewPager 页面数据<p/>
 * 负责在instantiateItem()方法中初始化子View，通过mPageViewInstantiateListener回调后实现，
 * 为了让扩展类传递扩展类使用
 *
 */

public class PageEntity<T extends PageEntity> implements PageViewInstantiateListener<T> {

    protected View mRootView;

    protected PageViewInstantiateListener mPageViewInstantiateListener;

    public void setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateListener) {
        this.mPageViewInstantiateListener = pageViewInstantiateListener;
    }

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View rootView) {
        this.mRootView = rootView;
    }

    public PageEntity() {
    }

    public PageEntity(View rootView) {
        this.mRootView = rootView;
    }

    /**
     * The listener gets this entity rather than the incoming argument, so it can read the entity's
     * own fields, such as the root view.
     */
    @Override
    public View instantiateItem(ViewGroup container, int position, T t) {
        if (mPageViewInstantiateListener != null) {
            return mPageViewInstantiateListener.instantiateItem(container, position, this);
        }
        return getRootView();
    }
}
