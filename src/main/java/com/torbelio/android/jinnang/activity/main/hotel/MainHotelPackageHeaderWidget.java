/*
 * Builds the header above the hotel package list: a horizontal row of tags plus an empty-state
 * image and text. At most one tag is selected at a time, tracked by selectedPosition. A tap clears
 * the previous tag, toggles the tapped one and forwards it to the listener supplied by the
 * fragment. invalidate replaces the tags from a new response and rebuilds selectedPosition from
 * their flags.
 */
package com.torbelio.android.jinnang.activity.main.hotel;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.post.HotelPackage;

import java.util.List;

public class MainHotelPackageHeaderWidget extends ExLayoutWidget {

    private ImageView mIvTip;
    private TextView mTvTip;
    private MainHotelPackageHeaderWidget.RvAdapter adapter;
    /**
     * Index of the selected tag in the adapter, or -1 when none is selected.
     */
    private int selectedPosition = -1;
    private BaseRvAdapter.OnItemClickListener<HotelPackage.Tag> itemClickListener;

    public MainHotelPackageHeaderWidget(Activity activity, BaseRvAdapter.OnItemClickListener<HotelPackage.Tag> itemClickListener) {
        super(activity);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View view = LayoutInflater.inflate(activity, R.layout.view_main_home_package_header);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DimenCons.DP_10, DimenCons.DP_10, DimenCons.DP_10) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Keeps the spacing from SpaceItemDecoration but forces a 10dp top gap on every
                // tag.
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DimenCons.DP(10);
            }
        });
        recyclerView.setAdapter(adapter = new RvAdapter());
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<HotelPackage.Tag>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, HotelPackage.Tag tag) {
                if (tag == null) return;
                // For example, with tag 2 selected, tapping tag 2 clears it and leaves -1, so the
                // listener receives an unselected tag; tapping tag 4 instead clears 2 and selects
                // 4.
                if (selectedPosition != -1) {
                    HotelPackage.Tag lastTag = (HotelPackage.Tag) adapter.getItem(selectedPosition);
                    lastTag.set_selected(false);
                    adapter.notifyItemChanged(selectedPosition);
                }
                // clicking the selected tag again clears the selection
                selectedPosition = selectedPosition != position ? position : -1;
                tag.set_selected(selectedPosition == position);
                adapter.notifyItemChanged(position);
                // Called after the flag is updated, so the fragment reads the new selection from
                // tag.is_selected().
                if (itemClickListener != null) itemClickListener.onItemClick(adapter, view, position, tag);
            }
        });
        mIvTip = view.findViewById(R.id.ivEmptyTip);
        mTvTip = view.findViewById(R.id.tvEmptyTip);
        return view;
    }

    public void invalidate(List<HotelPackage.Tag> tagList) {
        // selectedPosition is taken from the new tag list: the tag flagged as selected, or -1.
        selectedPosition = -1;
        // If several tags are flagged, the last one wins; a null list leaves -1.
        for (int i = 0; tagList != null && i < tagList.size(); i++) {
            if (tagList.get(i).is_selected()) selectedPosition = i;
        }
        adapter.setData(tagList);
        // Fresh data hides the empty hint; the fragment's showEmptyTip can show it again
        // afterwards.
        hideEmptyTip();
    }

    public void showEmptyTip() {
        ViewUtil.showView(mIvTip);
        ViewUtil.showView(mTvTip);
    }

    public void hideEmptyTip() {
        ViewUtil.goneView(mIvTip);
        ViewUtil.goneView(mTvTip);
    }

    /**
     * Binds each tag's name and mirrors its selected flag onto the title view's selected state.
     */
    class RvAdapter extends BaseRvAdapter<HotelPackage.Tag, BaseViewHolder> {

        public RvAdapter() {
            super(R.layout.item_main_hotel_package_header);
        }


        @Override
        protected void convert(BaseViewHolder helper, HotelPackage.Tag item) {
            helper.setText(R.id.tvTitle, item.getName());
            helper.getView(R.id.tvTitle).setSelected(item.is_selected());
        }
    }
}
