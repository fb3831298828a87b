/*
 * Binds a forum section title row: it shows the title text from a BbsThreadTitle and sets the
 * title view's visibility through setGone.
 */
package com.torbelio.android.jinnang.adapter.main.providers.bbs;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.BbsThreadTitle;

public class MainBbsTitleProvider extends BaseItemProvider<BbsThreadTitle, BaseViewHolder> {

    @Override
    public int viewType() {
        // View type key for title rows, distinct from the company (3) and author (6) providers.
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.item_bbs_title;
    }

    @Override
    public void convert(BaseViewHolder helper, BbsThreadTitle data, int position) {
        // setGone receives true when data is present and false when it is null; in the null case
        // no text is set.
        if (data != null) {
            helper.setText(R.id.tvTitle, data.getTitle());
            helper.setGone(R.id.tvTitle, true);
        } else {
            helper.setGone(R.id.tvTitle, false);
        }
    }

}
