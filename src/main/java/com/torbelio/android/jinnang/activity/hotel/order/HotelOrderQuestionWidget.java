/*
 * Shows the hotel order's question list as a three-column grid and hides the whole widget when the
 * list is empty. Tapping a question opens that question's URL, and tapping the header row opens
 * CommonQuestionActivity. invalidateContent uses the adapter that onInitView creates, so the view
 * has to be initialised before content is pushed in.
 */
package com.torbelio.android.jinnang.activity.hotel.order;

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
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.CommonQuestionActivity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.order.bean.hotel.HotelOrderQuestion;

import java.util.List;

public class HotelOrderQuestionWidget extends ExViewWidget {
    @BindView(R.id.rvQuestion)
    RecyclerView rvQuestion;

    public HotelOrderQuestionWidget(Activity activity, View view) {
        super(activity, view);
    }

    private RvSubItemAdapter mAdapter;

    @Override
    protected void onInitView(View layout, Object... viewParams) {
        // Binding has to come first, because rvQuestion is used in the lines that follow.
        ButterKnife.bind(this, layout);
        mAdapter = new RvSubItemAdapter();
        // The click handler receives the HotelOrderQuestion itself and opens its URL through
        // ActivityUrlUtil2, so each question links to its own page.
        mAdapter.setOnItemClickListener((adapter, view, position, hotelOrderQuestion) ->
                ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), hotelOrderQuestion.getUrl()));
        rvQuestion.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The span count 3 matches the GridLayoutManager above; 7 dp is converted to pixels for
        // the spacing between cells.
        rvQuestion.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(7), false));
        rvQuestion.setAdapter(mAdapter);
    }

    /**
     * On a null or empty list the widget is only hidden and the adapter is left as it was, so it
     * still holds the earlier items while the widget is out of sight.
     */
    public void invalidateContent(List<HotelOrderQuestion> list) {
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(getContentView());
            return;
        } else {
            ViewUtil.showView(getContentView());
            // The list is passed to resizeCollecion with a limit of 6, which with three columns
            // fills two rows; this happens before the list reaches the adapter.
            CollectionUtil.resizeCollecion(list, 6);
        }
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
    }

    private class RvSubItemAdapter extends BaseRvAdapter<HotelOrderQuestion, BaseViewHolder> {

        public RvSubItemAdapter() {
            super(R.layout.item_hotel_order_question);
        }

        @Override
        protected void convert(BaseViewHolder holder, HotelOrderQuestion item) {
            holder.setText(R.id.tvText, item.getContent());
            // Registers tvText as a clickable child view of each grid cell.
            holder.addOnClickListener(R.id.tvText);
        }
    }

    @OnClick(R.id.rlQuestionDiv)
    void onClick(View v) {
        // Only rlQuestionDiv is bound to this handler, so the switch has a single case.
        switch (v.getId()) {
            case R.id.rlQuestionDiv:
                CommonQuestionActivity.startActivity(getActivity());
                break;
        }
    }

}
