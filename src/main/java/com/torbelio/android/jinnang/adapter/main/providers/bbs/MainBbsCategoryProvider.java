/*
 * Shows the forum home's category entries as a row of equally wide icon tiles. Tapping a tile
 * opens its link through the app's URL router. convert passes a non-empty list to invalidateIcon,
 * which rebuilds the tiles from scratch and sizes them to the screen, and createEntryItem inflates
 * and wires up each tile.
 */
package com.torbelio.android.jinnang.adapter.main.providers.bbs;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.BbsCatrgory;
import com.torbelio.android.jinnang.bean.main.MainHotIcon;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.List;

public class MainBbsCategoryProvider extends BaseItemProvider<BbsCatrgory, BaseViewHolder> {

    private Activity mActivity;

    public MainBbsCategoryProvider(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, BbsCatrgory data, int position) {
        //Icon
        if (data != null && CollectionUtil.isNotEmpty(data.getList())) {
            AutoChangeLineViewGroup vgBbs = holder.getView(R.id.vgBbs);
            invalidateIcon(data.getList(), vgBbs);
        }
    }

    /********************************************
     * private
     ********************************************/
    private void invalidateIcon(List<MainHotIcon> list, AutoChangeLineViewGroup viewGroup) {
        if (CollectionUtil.isEmpty(list) && CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(viewGroup);
        } else {
            // The holder is reused across binds, so old tiles are cleared before new ones are
            // added.
            viewGroup.removeAllViews();
            // Tile width splits the screen after 15dp side margins and 10dp gaps between tiles.
            // For example, on a 1080px screen where dip2px(15)=45 and dip2px(10)=30, 4 tiles give
            // (1080-90-90)/4 = 225px. The list is non-empty here, so there is no division by zero.
            int width = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(15) * 2 - DensityUtil.dip2px(10) * (CollectionUtil.size(list) - 1)) / CollectionUtil.size(list);
            for (int i = 0; i < CollectionUtil.size(list); i++) {
                MainHotIcon menuItem = list.get(i);
                // A null entry stops the loop, so entries after it are not added, though the width
                // above still counts them.
                if (menuItem == null) {
                    break;
                }
                viewGroup.addView(createEntryItem(menuItem), new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ViewUtil.showView(viewGroup);
        }
    }

    /**
     * 创建每一个Entry
     */
    private View createEntryItem(MainHotIcon data) {
        View itemView = ViewUtil.inflateLayout(R.layout.item_main_bbs_icon_entry);
        FrescoImageView aivIcon = itemView.findViewById(R.id.aivIcon);
        aivIcon.setImageURI(data.getIcon_pic());
        TextView tvIcon = itemView.findViewById(R.id.tvIcon);
        // Text size is set to 12sp in code.
        tvIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvIcon.setText(data.getIcon());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tiles with an empty link do nothing on tap.
                if (TextUtil.isNotEmpty(data.getLink_url())) {
                    QaApplication.getUrlRouter().doMatch(data.getLink_url(), new MatchListener() {
                        @Override
                        public boolean callBack(TypePool router, UrlOption params, String matchedUrl) {
                            UmengAgent.onEvent(mActivity, "bbsHomeNavClick", data.getLink_url() + "");
                            return ActivityUrlUtil2.startActivityByHttpUrl(mActivity, router, params, matchedUrl);
                        }
                    });
                }
            }
        });
        return itemView;
    }


    @Override
    public int layout() {
        return R.layout.item_main_bbs_module_category;
    }

    /**
     * Row type 8, distinct from the 4 and 7 used by the other providers in this package.
     */
    @Override
    public int viewType() {
        return 8;
    }
}
