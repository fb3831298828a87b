/*
 * Supplies a fixed footer layout to the list adapter under a view type of 14, or whatever value
 * the int constructor passes; convert reads nothing from the CommonBottom item, so the footer
 * looks the same on every bind.
 */
package com.torbelio.android.hotel.adapter.provider.common;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.common.CommonBottom;

public class CommonBottonProvider extends BaseItemProvider<CommonBottom, BaseViewHolder> {

    int type = 14;

    public CommonBottonProvider() {
    }

    public CommonBottonProvider(int type) {
        this.type = type;
    }

    @Override
    public int viewType() {
        return type;
    }

    @Override
    public int layout() {
        return R.layout.qh_view_common_footer;
    }

    @Override
    public void convert(BaseViewHolder holder, CommonBottom item, int position) {

    }
}
