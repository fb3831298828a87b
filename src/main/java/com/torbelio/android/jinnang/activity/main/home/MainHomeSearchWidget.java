/*
 * A home-screen search bar that shows either a plain hint text or a ViewFlipper cycling through
 * suggestion entries. invalidateViewFlipper stores the list and builds one flipper child per
 * entry, in list order. The flipper's click listener relies on that order: it uses the displayed
 * child index to pick the entry passed to the search screen. The other methods switch back to the
 * plain hint. Clicks on the hint text and the scan icon go to the widget's click callback, and
 * onResume and onPause start and stop the rotation.
 */
package com.torbelio.android.jinnang.activity.main.home;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.bean.search.SearchSpecialExtra;

import java.util.List;

public class MainHomeSearchWidget extends ExLayoutWidget {


    private TextView tv_search;
    private RelativeLayout rlRootDiv;
    private ImageView ivScan;
    private ImageView ivSearchIcon;
    private ViewFlipper viewFlipper;
    /**
     * Holds the list last passed to invalidateViewFlipper. Child i of the flipper was built from
     * element i, so a displayed-child index is also an index into this list.
     */
    private List<SearchSpecialExtra> specialExtras;

    public MainHomeSearchWidget(Activity context) {
        super(context);
    }

    @Override
    protected View onCreateView(Activity context, Object... params) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.view_home_search_textview, null);
        rlRootDiv = (RelativeLayout) rootView.findViewById(R.id.rlRootDiv);
        ivSearchIcon = (ImageView) rootView.findViewById(R.id.ivSearchIcon);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.vf);
        tv_search = (TextView) rootView.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbackWidgetViewClickListener(view);
            }
        });


        viewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until invalidateViewFlipper has received a non-empty list this field is null,
                // and a click on the flipper does nothing.
                if (CollectionUtil.isNotEmpty(specialExtras)) {
                    // For example, after a three-entry list, if the third child is showing,
                    // position is 2 and specialExtras.get(2) is passed to the search screen.
                    int position = viewFlipper.getDisplayedChild();
                    QyerSearchActivity.startActivityWithHint(getActivity(), specialExtras.get(position));
                }

            }
        });
        ivScan = (ImageView) rootView.findViewById(R.id.ivScan);
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbackWidgetViewClickListener(view);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause drive the rotation through setUserVisibleHint, so the flipper only
        // cycles while the widget is resumed.
        setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    void setUserVisibleHint(boolean isFragmentVisible) {
        // The null check covers calls made before onCreateView. With zero or one child there is
        // nothing to cycle, so the flipper is left as it is.
        if (viewFlipper != null && viewFlipper.getChildCount() > 1) {
            if (isFragmentVisible) {
                viewFlipper.startFlipping();
            } else {
                viewFlipper.stopFlipping();
            }
        }
    }


    /**
     * The colour goes straight onto the root layout's background. The flag picks between the green
     * and gray small scan icons.
     */
    public void setColor(boolean ScanIsGreen, int color) {
        rlRootDiv.setBackgroundColor(color);
        if (ScanIsGreen) {
            ivScan.setImageResource(R.drawable.ic_scan_green_small);
        } else {
            ivScan.setImageResource(R.drawable.ic_scan_gray_small);
        }
    }

    public void setHint(String text) {
        SpannableString spannableString = new SpannableString(text);
        // A size of 12 with dip set to true gives a 12dp text size across the whole hint. With
        // SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not take the span.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(ass, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_search.setText(spannableString);
    }


    public void invalidateViewFlipper(List<SearchSpecialExtra> mallFeeds) {
        // A null or empty list changes nothing, so the earlier children and specialExtras stay in
        // place. Callers switch to the plain hint through updateEmptyViewFlipper or
        // updateErrorStatus.
        if (!CollectionUtil.isEmpty(mallFeeds)) {
            specialExtras = mallFeeds;
            // Old children are cleared first so the child count equals mallFeeds.size() and the
            // indexes stay aligned with specialExtras.
            viewFlipper.removeAllViews();
            ViewUtil.showView(ivSearchIcon);
            ViewUtil.showView(viewFlipper);
            ViewUtil.goneView(tv_search);
            for (int i = 0; i < mallFeeds.size(); i++) {
                viewFlipper.addView(createFlipperChild(mallFeeds.get(i)));
            }
            // Flipping starts here whatever the number of children, while setUserVisibleHint only
            // starts it when there are two or more.
            viewFlipper.startFlipping();
        }
    }

    /**
     * Shows the plain hint and hides the icon and flipper. The flipper's children and
     * specialExtras are kept, so a later non-empty invalidateViewFlipper rebuilds from scratch.
     */
    public void updateEmptyViewFlipper() {
        ViewUtil.showView(tv_search);
        ViewUtil.goneView(ivSearchIcon);
        ViewUtil.goneView(viewFlipper);
    }

    /**
     * Produces the same visible state as updateEmptyViewFlipper.
     */
    public void updateErrorStatus() {
        ViewUtil.showView(tv_search);
        ViewUtil.goneView(ivSearchIcon);
        ViewUtil.goneView(viewFlipper);
    }

    private View createFlipperChild(SearchSpecialExtra item) {
        // Each child is a fresh inflation of the item layout. Only its first title view is filled,
        // with the entry's content in a fixed gray colour.
        View vf = ViewUtil.inflateLayout(R.layout.item_main_deal_vf);
        TextView fristTv = (TextView) vf.findViewById(R.id.tvFirstTitle);
        fristTv.setTextColor(fristTv.getResources().getColor(R.color.qa_split_d7d7d7));
        fristTv.setText(item.getContent());
        return vf;
    }

    public void setIsShow(boolean isShow){
        if(isShow ){
            rlRootDiv.setVisibility(View.VISIBLE);
        }else{
            rlRootDiv.setVisibility(View.GONE);
        }
    }
}
