package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.rentalor.adapter.ExPagerAdapter;
import com.torbelio.android.jinnang.widget.QaWebViewBaseWidget;

import java.util.List;

/**
 * Pager over web-view widgets that pretends to be endless when there are three or more pages.
 */
public class ArticlePagerAdapter extends ExPagerAdapter<QaWebViewBaseWidget> {

    private List<QaWebViewBaseWidget> mData;

    public ArticlePagerAdapter(List<QaWebViewBaseWidget> list){
        super();
        this.mData = list;
        setData(list);
    }

    @Override
    public void setData(List<QaWebViewBaseWidget> data) {
        super.setData(data);
    }

    /**
     * Pages are never removed here; getItem detaches a view from any old parent before reuse.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Do nothing
    }

    @Override
    protected View getItem(ViewGroup container, int position) {
        // Maps the virtual position back to a real page: with 3 pages, position 7 gives page 1.
        int newPosition = position % super.getCount();
        QaWebViewBaseWidget qaWebViewBaseWidget = mData.get(newPosition);
        View item = qaWebViewBaseWidget.getContentView();
        final ViewParent parent = item.getParent();
        // A view can have only one parent, so it is detached before being added again.
        if (parent != null) {
                ((ViewGroup)parent).removeView(item);
        }
        return item;
    }

    @Override
    public QaWebViewBaseWidget getItem(int position){
        int newPosition = position % super.getCount();
        return mData.get(newPosition);
    }

    @Override
    public int getCount(){
        // Up to two pages are shown as is, since a neighbour on each side would share one view;
        // three or more report Integer.MAX_VALUE so swiping wraps around.
        return super.getCount() < 3 ? super.getCount() : Integer.MAX_VALUE;
    }
}
