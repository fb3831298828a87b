/*
 * Builds a vertical block with an optional bold title, a thin divider and a wrapping group of icon
 * entries, each inflated from a layout resource. onCreateView creates these views in code.
 * setTitle and setmIconColumnNumber only store values, which invalidateIconList reads when it
 * renders the list. Each entry shows its item's picture and name and passes clicks to the
 * OnIconClickListener.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.category.IconCategory;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class CommonIconListWidget<T extends IconCategory> extends ExLayoutWidget {

    private QaBoldTextView mTvTitle;
    private View           mSplitView;
    private AutoChangeLineViewGroup mVgIcon;
    private int    mIconColumnNumber = 4;
    private String mTitle;
    /**
     * Any replacement layout must contain a FrescoImageView with id aivIcon and a TextView with id
     * tvIcon, because createEntryItem casts views with those ids.
     */
    private int    mLayoutId         = R.layout.item_main_deal_entry;
    private OnIconClickListener<T> mListener;

    public CommonIconListWidget(Activity activity) {
        super(activity);
    }

    public CommonIconListWidget(Activity activity, int layoutId) {
        super(activity);
        mLayoutId = layoutId;
    }

    /**
     * The number must be above zero because it divides the row width. invalidateIconList may lower
     * this field, and the lower value stays for later calls.
     */
    public void setmIconColumnNumber(int number) {
        mIconColumnNumber = number;
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        LinearLayout rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //Header
        mTvTitle = new QaBoldTextView(activity);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        mTvTitle.setTextColor(activity.getResources().getColor(R.color.ql_gray_normal));
        mTvTitle.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10));
        mTvTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvTitle.setBackgroundColor(activity.getResources().getColor(R.color.white_normal));
        rootView.addView(mTvTitle);

        mSplitView = new View(activity);
        mSplitView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(0.5f)));
        mSplitView.setBackgroundColor(activity.getResources().getColor(R.color.bg_split_line));
        rootView.addView(mSplitView);

        // Vertical spacing between rows is 20 dp, set on the group's public field, and matches its
        // top and bottom padding.
        mVgIcon = new AutoChangeLineViewGroup(getActivity());
        mVgIcon.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(20), DensityUtil.dip2px(10), DensityUtil.dip2px(20));
        mVgIcon.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        mVgIcon.verticalSpacing = DensityUtil.dip2px(20);
        mVgIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(mVgIcon);

        return rootView;
    }

    /**
     * Has no visible effect until the next invalidateIconList call.
     */
    public void setTitle(String title) {
        mTitle = title;
    }


    /**
     * A null or empty list hides the whole widget. An empty title hides both the title and its
     * divider, so no lone line is left.
     */
    public void invalidateIconList(List<T> list) {
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(getContentView());
        } else {
            ViewUtil.showView(getContentView());
            if (TextUtil.isEmpty(mTitle)) {
                ViewUtil.goneView(mTvTitle);
                ViewUtil.goneView(mSplitView);
            } else {
                mTvTitle.setText(mTitle);
                ViewUtil.showView(mTvTitle);
                ViewUtil.showView(mSplitView);
            }

            // Old entries are removed first so that repeated calls do not stack icons.
            mVgIcon.removeAllViews();
            if (CollectionUtil.isEmpty(list)) {
                return;
            }
            // Fewer items than columns shrinks the column count so the icons share the full width.
            if (CollectionUtil.size(list) < mIconColumnNumber) {
                mIconColumnNumber = CollectionUtil.size(list);
            }
            // Example at density 3: (1080 - 60) / 4 = 255 px per icon; with 2 items the columns
            // drop to 2 and each icon gets 510 px.
            int singleWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(10) * 2) / mIconColumnNumber;
            for (int i = 0; i < CollectionUtil.size(list); i++) {
                T data = list.get(i);
                // A null element stops the loop, so no item after it is shown.
                if (data == null)
                    break;
                View iconItem = createEntryItem(data);
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(singleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                mVgIcon.addView(iconItem, param);
            }
        }
    }

    private View createEntryItem(final T data) {
        View view = ViewUtil.inflateLayout(mLayoutId);

        FrescoImageView aivIcon = (FrescoImageView) view.findViewById(R.id.aivIcon);

        aivIcon.setImageURI(data.getPic());

        TextView tvName = (TextView) view.findViewById(R.id.tvIcon);
        // Forces 14 sp for the name whatever size the inflated layout sets.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvName.setText(data.getName());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing while no listener is registered.
                if (mListener != null) {
                    mListener.onIconClick(data, v);
                }
            }
        });
        return view;
    }

    public void setOnIconClickListener(OnIconClickListener<T> listener) {
        mListener = listener;
    }

    interface OnIconClickListener<T> {
        void onIconClick(T data, View v);
    }
}
