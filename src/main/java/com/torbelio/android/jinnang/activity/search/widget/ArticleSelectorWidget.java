/*
 * Drives a two-tab sort/filter bar that shares a single dropdown popup. Tapping a tab loads that
 * tab's labels into the popup, passes the tab's current text as the current choice, rebinds the
 * popup's item listener to that tab and toggles the popup below the bar. Picking an item writes
 * the label into the tab and reports the matching value from a parallel value array to the outside
 * listener.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.app.Activity;
import android.view.View;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

import java.util.Arrays;
import java.util.List;

public class ArticleSelectorWidget extends ExLayoutWidget {

    private View flSort1, flSort2;
    private QaTextView tvSort1, tvSort2;
    private View line;

    private String SORT_DEFAULT = "default";
    private String SORT_CREATE_TIME = "new";
    private String SORT_REPLY_TIME = "post_new";

    /**
     * These initializers run after super(activity) returns, so getActivity() must already return
     * the activity at that point. Each label array is paired index by index with its value array.
     */
    private List<String> mListSort = Arrays.asList(getActivity().getResources().getStringArray(R.array.article_filter_section1));
    private List<String> mListSortVaule = Arrays.asList(getActivity().getResources().getStringArray(R.array.article_filter_section1_value));
    private List<String> mListfilter = Arrays.asList(getActivity().getResources().getStringArray(R.array.article_filter_section2));
    private List<String> mListfilterValue = Arrays.asList(getActivity().getResources().getStringArray(R.array.article_filter_section2_value));
    /**
     * A single popup serves both tabs, and its contents and listener are swapped on every tab tap.
     */
    private ArticleSelectorPop mSelectorPop = new ArticleSelectorPop(getActivity());
    private OnItemClickListener mOnItemClickListener;

    public ArticleSelectorWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_bbs_article_filter, null);
        flSort1 = contentView.findViewById(R.id.flSort1);
        flSort2 = contentView.findViewById(R.id.flSort2);
        tvSort1 = (QaTextView) contentView.findViewById(R.id.tvSort1);
        tvSort2 = (QaTextView) contentView.findViewById(R.id.tvSort2);
        line = contentView.findViewById(R.id.line);
        flSort1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setArticleSelectorData(tvSort1, mListSort);
                showPop(tvSort1);
            }
        });
        flSort2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setArticleSelectorData(tvSort2, mListfilter);
                showPop(tvSort2);
            }
        });
        return contentView;
    }

    /**
     * The item listener is replaced on each call so that a pick updates the tab that opened the
     * popup and looks up values from that tab's list.
     */
    private void setArticleSelectorData(final QaTextView textView, final List<String> mData) {
        if (mSelectorPop != null) {
            mSelectorPop.setArticleSelectorData(mData, textView.getText().toString());
            mSelectorPop.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View itemVIew, Object itemEntity) {
                    textView.setText(String.valueOf(itemEntity));
                    if (mOnItemClickListener != null) {
                        // Which value list applies is decided by size alone: a label list whose
                        // size equals the sort value list's size is treated as the sort list.
                        if (CollectionUtil.size(mData) == CollectionUtil.size(mListSortVaule)) {
                            mOnItemClickListener.onItemClick(position, itemVIew, mListSortVaule.get(position));
                        } else {
                            // For filter picks, a position beyond the filter value array falls
                            // back to passing the label itself.
                            mOnItemClickListener.onItemClick(position, itemVIew, CollectionUtil.size(mListfilterValue) > position ? mListfilterValue.get(position) : itemEntity);
                        }
                    }

                }
            });
        }
    }

    /**
     * Tapping while the popup is open only dismisses it. Opening anchors the popup under the whole
     * bar and marks the tapped tab selected, and setPopularSelect clears that mark later.
     */
    public void showPop(QaTextView qaTextView) {
        if (mSelectorPop.isShowing()) {
            mSelectorPop.dismiss();
        } else {
            mSelectorPop.showAsDropDown(getContentView());
            qaTextView.setSelected(true);
        }
    }

    public void setPopularSelect() {
        tvSort1.setSelected(false);
        tvSort2.setSelected(false);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setLineHide(){
    }
    public void setLineShow(){
    }
}
