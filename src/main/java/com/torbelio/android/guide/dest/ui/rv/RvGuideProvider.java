/*
 * Plugs guide rows into the multi-type adapter as view type 2, using the holder's layout. Each
 * bind hands the JnInfoJson to the holder and ignores the position.
 */
package com.torbelio.android.guide.dest.ui.rv;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.torbelio.android.guide.bean.dest.JnInfoJson;

public class RvGuideProvider extends BaseItemProvider<JnInfoJson, GuideItemViewHolder> {
    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return GuideItemViewHolder.getLayoutId();
    }

    @Override
    public void convert(GuideItemViewHolder helper, JnInfoJson data, int position) {
        helper.invalidateConvertView(data);
    }
}
