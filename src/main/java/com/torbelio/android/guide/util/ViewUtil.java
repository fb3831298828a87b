/*
 * Extends the shared ViewUtil with layout inflation and list-view factories. inflateLayout
 * inflates through the application context from BaseApplication, so it needs no Activity. The two
 * space helpers wrap a single blank full-width child of a given height in a new FrameLayout. The
 * list factories return list views with dividers, selector highlight, fading edges and the
 * scrolling cache turned off, ready for callers to add headers, footers and an adapter.
 */
package com.torbelio.android.guide.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ixletro.ui.BaseApplication;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.guide.view.QaExpandableListView;
import com.torbelio.android.guide.view.QaListView;

public class ViewUtil extends com.ixletro.utils.ViewUtil {

    public static View inflateLayout(int layoutResId) {
        // A null root means the view comes back unattached, and the layout params on its root
        // element are not applied.
        return inflateLayout(layoutResId, null);
    }

    public static View inflateLayout(int layoutResId, ViewGroup viewGroup) {
        // When viewGroup is non-null, this overload attaches the new view to it and returns
        // viewGroup rather than the inflated view.
        return LayoutInflater.from(BaseApplication.getContext()).inflate(layoutResId, viewGroup);
    }

    public static FrameLayout inflateSpaceViewBydp(Context context, int height) {
        FrameLayout frameLayout = new FrameLayout(context);

        View space = new View(context);
        // height goes through DensityUtil.dip2px before use, unlike inflateSpaceViewBypx, which
        // uses it as raw pixels.
        frameLayout.addView(space, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px
                (context, height)));
        return frameLayout;
    }

    public static FrameLayout inflateSpaceViewBypx(Context context, int height) {
        FrameLayout frameLayout = new FrameLayout(context);

        View space = new View(context);
        frameLayout.addView(space, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return frameLayout;
    }


    public static ListView getCleanListView(Context context, int viewId) {
        ListView mListView = new ListView(context);
        // ListView的数据与footer或header没有间距
        mListView.setId(viewId);
        // A zero divider height together with a null divider removes the gap between rows, and
        // between rows and headers or footers.
        mListView.setDividerHeight(0);
        mListView.setDivider(null);
        mListView.setFadingEdgeLength(0);
        // A transparent selector hides the press and focus highlight the list would otherwise
        // draw.
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mListView.setFooterDividersEnabled(false);
        mListView.setHeaderDividersEnabled(false);
        mListView.setScrollingCacheEnabled(false);
        return mListView;
    }

    public static ListView getQaListView(Context context, int viewId) {
        // Uses the same settings as getCleanListView, but on a QaListView that is returned typed
        // as a plain ListView.
        QaListView mListView = new QaListView(context);
        // ListView的数据与footer或header没有间距
        mListView.setId(viewId);
        mListView.setDividerHeight(0);
        mListView.setDivider(null);
        mListView.setFadingEdgeLength(0);
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mListView.setFooterDividersEnabled(false);
        mListView.setHeaderDividersEnabled(false);
        mListView.setScrollingCacheEnabled(false);
        return mListView;
    }

    public static QaExpandableListView getExpandListView(Context context, int viewId) {
        QaExpandableListView mListView = new QaExpandableListView(context);
        // ListView的数据与footer或header没有间距
        mListView.setId(viewId);
        mListView.setDividerHeight(0);
        mListView.setDivider(null);
        mListView.setFadingEdgeLength(0);
        mListView.setFooterDividersEnabled(false);
        // Unlike the other two factories, this one also disables overscroll and clears the child
        // divider and the group and child indicators.
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.setHeaderDividersEnabled(false);
        mListView.setChildDivider(null);
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mListView.setScrollingCacheEnabled(false);
        mListView.setChildIndicator(null);//清空子节点前的小箭头
        mListView.setGroupIndicator(null);//清空父节点前的小箭头
        return mListView;
    }

}
