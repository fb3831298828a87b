/*
 * Generic over the page entity type, so an implementation receives its own PageEntity subclass for
 * each position without casting.
 */
package com.sj.keyboard.interfaces;

import android.view.View;
import android.view.ViewGroup;

import com.sj.keyboard.data.PageEntity;

/**
 * Makes the view of one pager page.
 */
public interface PageViewInstantiateListener<T extends PageEntity> {

    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
