/*
 * Shows up to a three-column grid of order questions and hides its whole content view when there
 * are none. onInitView binds the views, creates the adapter and sets up the grid, so it must run
 * before invalidateContent. Tapping an item opens that question's URL through the hotel router. A
 * tap on the rlQuestionDiv container is passed on to the widget's click callback.
 */
package com.torbelio.android.hotel.activity.order;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.view.recyclerview.GridSpacingItemDecoration;
import com.ixletro.ui.widget.ExViewWidget;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.order.bean.hotel.HotelOrderQuestion;

import java.util.List;

public class HotelOrderQuestionWidget extends ExViewWidget {


    @BindView(4016)
    RecyclerView rvQuestion;
    /**
     * Created in onInitView; until then invalidateContent would fail on it.
     */
    private RvSubItemAdapter mAdapter;

    public HotelOrderQuestionWidget(Activity activity, View convertView) {
        super(activity, convertView);
    }

    @Override
    protected void onInitView(View rootView, Object... extras) {
        ButterKnife.bind(this, rootView);
        mAdapter = new RvSubItemAdapter();
        // The item-click listener routes to data.getUrl() through the shared router, using the
        // hosting activity as context.
        mAdapter.setOnItemClickListener((adapter, view, position, data) -> QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), data.getUrl()));
        rvQuestion.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The decoration takes the same column count as the layout manager (3) and 7dp converted
        // to pixels as spacing; false is passed as its last argument.
        rvQuestion.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(7), false));
        rvQuestion.setAdapter(mAdapter);
    }

    public void invalidateContent(List<HotelOrderQuestion> list) {
        // An empty or null list hides the content view instead of showing an empty grid.
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(getContentView());
        } else {
            ViewUtil.showView(getContentView());
            // The list is passed to resizeCollecion with 6 before it reaches the adapter; six
            // items at three columns fill two rows.
            CollectionUtil.resizeCollecion(list, 6);
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
    }


    /*******************************
     * OnClick
     ****************************/
    @OnClick(R.id.rlQuestionDiv)
    void onClick(View v) {
        final int id = v.getId();
        // Only rlQuestionDiv is wired to this method, but the id check keeps other views from
        // reaching the callback.
        if (id == R.id.rlQuestionDiv) {
            callbackOnViewClickListener(v);
        }
    }


    /**
     * Inner adapter that fills each grid cell from item_hotel_order_question with the question's
     * content text.
     */
    private class RvSubItemAdapter extends BaseRvAdapter<HotelOrderQuestion, BaseViewHolder> {

        public RvSubItemAdapter() {
            super(R.layout.item_hotel_order_question);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelOrderQuestion item) {
            helper.setText(R.id.tvText, item.getContent());
            // Registers tvText as a child click target on the holder.
            helper.addOnClickListener(R.id.tvText);
        }
    }

}
