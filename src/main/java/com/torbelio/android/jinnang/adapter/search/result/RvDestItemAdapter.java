/*
 * Shows a searched city's sub-destinations as rows of photo, Chinese name and English name, one
 * SearchKeyWordDest per row, each inflated from the same layout. Views come from Butter Knife
 * binding in the holder's constructor and are filled in invalidateItemView, which also attaches
 * the click handler. A click only acts on entries whose type is "city": it records the destination
 * in the recent-visit list and then opens a destination screen through the stored activity.
 */
package com.torbelio.android.jinnang.adapter.search.result;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.search.SearchKeyWordDest;
import com.torbelio.android.jinnang.utils.LatestVisitDesUtil;
import com.torbelio.android.jinnang.utils.QaQyerIntent;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * Description : 搜索结果中城市的子目的地
 */
public class RvDestItemAdapter extends ExRvAdapter<RvDestItemAdapter.ViewHolder, SearchKeyWordDest> {

    /**
     * Used as the context when a city row's click starts the next screen.
     */
    Activity mActivity;

    public RvDestItemAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.item_search_keyword_dest_subitem_qa));
    }

    class ViewHolder extends ExRvViewHolder<SearchKeyWordDest> {

        @BindView(R.id.rlChildDestination)
        RelativeLayout rlItem;
        @BindView(R.id.fivPic)
        FrescoImageView fivPic;
        @BindView(R.id.tvSubDestName)
        QaTextView tvName;
        @BindView(R.id.tvEnName)
        QaTextView tvEnName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; invalidateItemView dereferences them, so binding must
            // happen before any data is shown.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void invalidateItemView(int position, final SearchKeyWordDest data) {
            fivPic.setImageURI(data.getPhoto());
            tvName.setText(data.getCn_name());
            tvEnName.setText(data.getEn_name());
            // A new listener is set on each bind, replacing the previous one, so a recycled row
            // acts on its current data.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The non-empty check comes first, so equals() is never called when the type
                    // is absent; any type other than city leaves the click with no effect.
                    if (TextUtil.isNotEmpty(data.getType()) && data.getType().equals("city")) {
                        // Stored before the screen is opened, with 0 as the last Dest argument.
                        LatestVisitDesUtil.saveLatestVisitList(new Dest(data.getId(), data.getCn_name(), data.getEn_name
                                (), 0));
                        QaQyerIntent.startQyerActivity(mActivity, "qyer://main/type/dest");
                    }
                }
            });
        }
    }

}
