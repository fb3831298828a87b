/*
 * Builds a tappable header for a poi list and styles it by category. onCreateView inflates the
 * layout, keeps the root, title and arrow views, and makes the root report taps through
 * callbackWidgetViewClickListener. initPoiListTheme then sets the title text, title colour, arrow
 * image and background colour from a category id string. It writes to the saved views, so
 * onCreateView must run first.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;

public class PoiListHeaderWidget extends ExLayoutWidget implements DestConsts.PoiCategoryConsts, View.OnClickListener {
    private View contentView;
    private TextView mTitle;
    private ImageView mArrow;

    public PoiListHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // With a null parent, the layout params from the root of the layout file are not applied
        // until the host adds the view.
        contentView = activity.getLayoutInflater().inflate(R.layout.view_poilist_deal_header, null);
        contentView.setOnClickListener(this);
        mTitle = (TextView) contentView.findViewById(R.id.tv_title);
        mArrow = (ImageView) contentView.findViewById(R.id.arrow);
        return contentView;
    }

    /**
     * Matches the whole string exactly, so "148,147" or "147, 148" falls to default and keeps the
     * layout's own look. A null id throws NullPointerException from the switch.
     */
    public void initPoiListTheme(String mCategoryId) {
        switch (mCategoryId) {
            case "147,148":
                mTitle.setText(R.string.poilist_deal_shopping);
                mTitle.setTextColor(getActivity().getResources().getColor(R.color.qa_bg_title_bar_onway_shopping_act));
                mArrow.setImageResource(R.drawable.ic_arrow_shopping);
                contentView.setBackgroundColor(Color.parseColor("#FEF5EB"));
                break;
            case "147":
            case "78":
                mTitle.setText(R.string.poilist_deal_food);
                mTitle.setTextColor(getActivity().getResources().getColor(R.color.qa_text_deal_price));
                mArrow.setImageResource(R.drawable.ic_arrow_play);
                contentView.setBackgroundColor(Color.parseColor("#FFF1EF"));
                break;
            case "148":
            case "32":
            case "32,147,148":
                mTitle.setText(R.string.poilist_deal_play);
                mTitle.setTextColor(getActivity().getResources().getColor(R.color.qa_bg_title_bar_onway_view));
                mArrow.setImageResource(R.drawable.ic_arrow_food);
                contentView.setBackgroundColor(Color.parseColor("#F9EFFB"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Passes the tapped root view to whatever listener the base widget holds.
        callbackWidgetViewClickListener(v);
    }
}
