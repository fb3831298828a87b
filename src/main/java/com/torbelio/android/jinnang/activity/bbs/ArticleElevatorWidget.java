/*
 * Wraps an ArticleElevatorPop that drops down below the widget's content view. onInitView creates
 * the popup and relays its item clicks to the listener set on this widget, so setData and showPop
 * rely on that popup already existing.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.view.View;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.CollectionUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.bean.bbs.ArticleElevator;

import java.util.List;

public class ArticleElevatorWidget extends ExViewWidget {
    ArticleElevatorPop mListPopWindow;
    OnItemClickListener mOnItemClickListener;

    public ArticleElevatorWidget(Activity activity, View contentView) {
        super(activity, contentView);
    }

    @Override
    protected void onInitView(View contentView, Object... obj) {
        mListPopWindow = new ArticleElevatorPop(getActivity());
        // The relay reads mOnItemClickListener at click time, so the widget's listener can be set
        // before or after initialization.
        mListPopWindow.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object data) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, view, data);
                }
            }
        });
    }

    public void setData(List<ArticleElevator> articleElevatorList) {
        // A null or empty list leaves the popup's previous data in place.
        if (CollectionUtil.isNotEmpty(articleElevatorList)) {
            mListPopWindow.setArticleElevatorData(articleElevatorList);
        }
    }

    public void showPop() {
        // Drops the popup down below the content view passed to the constructor.
        mListPopWindow.showAsDropDown(getContentView());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
