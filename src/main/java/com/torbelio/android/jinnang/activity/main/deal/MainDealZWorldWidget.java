/*
 * Shows a discount recommendation block on the main deal page, made of a three-column product grid
 * and a ViewFlipper that rotates through comment rows. onCreateView inflates the layout, binds the
 * views, and sets up the grid with its adapter. invalidateBanner is then called with
 * MainDealZWorldData to fill the grid and, through invalidateSearchViewFlipper, to rebuild the
 * flipper's children. onPause and onResume stop and restart flipping along with the host
 * lifecycle.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.deal.MainDealZWorldAdapter;
import com.torbelio.android.jinnang.bean.main.MainDealZWorldData;
import com.torbelio.android.jinnang.bean.main.MarketHomeModelV2;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.view.photoselect.GridSpacingItemDecoration;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

public class MainDealZWorldWidget extends ExLayoutWidget {
    @BindView(R.id.zLogo)
    ImageView zLogo;
    @BindView(R.id.vf)
    ViewFlipper viewFlipper;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MainDealZWorldAdapter adapter;
    private List<MarketHomeModelV2.DiscountRecBean.CommentListBean> specialExtras;
    /**
     * Mirrors the flipper's children in the order they were added, and is cleared together with
     * them on each rebuild.
     */
    private List<View> viewFlipperList = new ArrayList<>();

    public MainDealZWorldWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity context, Object... param) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_deal_rv_z_world, null);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The spacing uses the same column count of 3 as the layout manager, so the gaps line up
        // with the columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimenCons.DP_8, false));
        adapter = new MainDealZWorldAdapter();
        recyclerView.setAdapter(adapter);
        initBannerView();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        viewFlipper.stopFlipping();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewFlipper.startFlipping();
    }

    //------------------------------------公共方法----------------------------------------//

    private void initBannerView() {
        viewFlipper.animate().start();
    }

    public void invalidateBanner(MainDealZWorldData data) {
        // data.getDiscount_rec() must be non-null here. An empty product list leaves the grid's
        // previous items in place instead of clearing them.
        if (!CollectionUtil.isEmpty(data.getDiscount_rec().getProduct_list())) {
            adapter.setData(data.getDiscount_rec().getProduct_list());
            adapter.notifyDataSetChanged();
        }
        if (!CollectionUtil.isEmpty(data.getDiscount_rec().getComment_list())) {
            invalidateSearchViewFlipper(data.getDiscount_rec().getComment_list());
        }
        // The listener is replaced on each call and captures this data, so clicking any item opens
        // the latest discount URL whatever its position.
        adapter.setOnItemClickListener(((adapter1, view, position, data1) -> {
            ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), data.getDiscount_rec().getUrl());
        }));
    }

    /**
     * 初始化viewFlipper
     */
    public void invalidateSearchViewFlipper(List<MarketHomeModelV2.DiscountRecBean.CommentListBean> specialExtras) {
        // An empty list hides the flipper and returns before its old children are removed.
        if (com.rentalor.util.CollectionUtil.isEmpty(specialExtras)) {
            ViewUtil.goneView(viewFlipper);
            return;
        }
        // Rotation runs only with two or more entries, and a single entry stays fixed.
        if (com.rentalor.util.CollectionUtil.size(specialExtras) > 1) {
            viewFlipper.startFlipping();
        } else {
            viewFlipper.stopFlipping();
        }
        this.specialExtras = specialExtras;
        // Old children are removed before the new ones are added, so repeated calls replace
        // entries rather than append them.
        viewFlipper.removeAllViews();
        viewFlipperList.clear();
        ViewUtil.showView(viewFlipper);
        for (int i = 0; i < specialExtras.size(); i++) {
            View view = createFlipperChild(specialExtras.get(i));
            viewFlipper.addView(view);
            viewFlipperList.add(view);
        }
    }

    /**
     * Inflates one comment row with a null parent, so the XML root's layout params are not
     * applied. The avatar loads from the item's avatar URI and the text shows its content.
     */
    private View createFlipperChild(MarketHomeModelV2.DiscountRecBean.CommentListBean item) {
        View compile = LayoutInflater.from(getActivity()).inflate(R.layout.qy_view_main_deal_z_world_comment, null);
        FrescoImageView avatar = compile.findViewById(R.id.avatar);
        TextView content = compile.findViewById(R.id.content);
        avatar.setImageURI(item.getAvatar());
        content.setText(item.getContent());
        return compile;
    }
}
