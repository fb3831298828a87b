/*
 * Binds the end marker at the bottom of the map point list under view type 2, giving its text view
 * a minimum height taken from the screen height less the system and title bars and a fixed margin.
 */
package com.torbelio.android.jinnang.adapter.dest.map;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.map.MapLoadEnd;

public class MapPoiEndViewProvider extends BaseItemProvider<MapLoadEnd, BaseViewHolder> {

    private Activity mActivity;

    public MapPoiEndViewProvider(Activity activity) {
        mActivity = activity;
    }


    @Override
    public void convert(BaseViewHolder helper, MapLoadEnd item, int position) {
        helper.getView(R.id.tvMapEnd).setMinimumHeight(getHeight(mActivity));
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_map_foot_end;
    }


    /**
     * 去拿控件高度
     */
    public int getHeight(Activity activity) {
        // Example: a 2000 px screen with a 60 px status bar, a 150 px title bar and 88 dp at 264
        // px (density 3) gives 2000 - 120 - 150 - 264 = 1466 px.
        int height = DimenCons.SCREEN_HEIGHT - DimenCons.STATUS_BAR_HEIGHT * 2 - DimenCons.TITLE_BAR_HEIGHT - DensityUtil.dip2px(88);
        // 如果有虚拟键再减虚拟键高度
        if (DeviceUtil.hasNavigationBar(activity)) {
            height = height - DimenCons.NAVIGATION_BAR_HEIGHT;
        }
        return height;
    }
}
