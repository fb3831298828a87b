/*
 * Builds a header block with a title and a horizontal list of products for the ask pages.
 * onCreateView inflates the layout and wires the list, invalidate fills it from a ModelProductList
 * and hides the whole block when the list is empty, and onDestroy detaches the list and drops the
 * adapter. Tapping a product logs an analytics event and opens its deal detail, and a tap on the
 * more area is passed to the widget's click callback.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.bbs.ask.ModelProduct;
import com.torbelio.android.jinnang.bean.bbs.ask.ModelProductList;
import com.torbelio.android.lib.util.UmengAgent;

public class AskProductHeaderWidget extends ExLayoutWidget {
    private View mContentView;
    private LinearLayout ll;
    private TextView tvTitle;
    private RelativeLayout rlMoreDiv;
    private RecyclerView rvSubItem;

    RvSubItemAdpater adapter;

    public AskProductHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        mContentView = activity.getLayoutInflater().inflate(R.layout.view_ask_product_header, null);
        ll = (LinearLayout) mContentView.findViewById(R.id.ll);
        tvTitle = (TextView) mContentView.findViewById(R.id.tvTitle);
        rlMoreDiv = (RelativeLayout) mContentView.findViewById(R.id.rlMoreDiv);
        rvSubItem = (RecyclerView) mContentView.findViewById(R.id.rvSubItem);
        // Horizontal and not reversed, so products scroll sideways in list order.
        rvSubItem.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new RvSubItemAdpater();
        rvSubItem.setAdapter(adapter);
        // Spacing values are given in dp and converted to pixels for the device density.
        rvSubItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(12),//水平方向间隔
                DensityUtil.dip2px(9),//竖方向间隔
                DensityUtil.dip2px(12)));
        adapter.setOnItemClickListener(new OnItemClickListener<ModelProduct>() {
            @Override
            public void onItemClick(int position, View view, ModelProduct product) {
                UmengAgent.onEvent(getActivity(), "ask_lmproductclick");
                // Product ids are ints, converted to a string for the deal detail launcher.
                DealDetailActivity.startActivity(getActivity(), Integer.toString(product.getId()));
            }
        });

        rlMoreDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is forwarded to the listener registered by the widget's owner, which
                // decides what the more area opens.
                callbackWidgetViewClickListener(v);
            }
        });

        return mContentView;
    }

    @Override
    public void onDestroy() {
        // The null check makes a second onDestroy a no-op, since rvSubItem is cleared at the end.
        if (rvSubItem != null) {
            ViewParent parent = rvSubItem.getParent();
            if (parent != null) {
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(rvSubItem);
                }
            }
            // Clearing the adapter and both references releases the product list and its views
            // together with the widget.
            rvSubItem.setAdapter(null);
            rvSubItem = null;
            adapter = null;
        }
    }


    /**
     * Uses ll, tvTitle and adapter, so it must be called after onCreateView and before onDestroy.
     */
    public void invalidate(ModelProductList modelProductList) {
        if (CollectionUtil.isEmpty(modelProductList.getList())) {
            // An empty product list hides the whole block, leaving the previous title and adapter
            // data in place.
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
            tvTitle.setText(modelProductList.getModel_name());
            adapter.setData(modelProductList.getList());
            // Full refresh after the data swap, because the old and new lists are not compared.
            adapter.notifyDataSetChanged();
        }
    }
}
