/*
 * Shows emoji strings in a keyboard grid where each cell is one ninth of the screen width.
 */
package com.torbelio.android.jinnang.adapter.post.comment;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;

public class KeyBoardEmojiAdapter extends BaseRvAdapter<String, BaseViewHolder> {

    private int mItemWidth;

    public KeyBoardEmojiAdapter() {
        super(R.layout.item_keyboard_emoji);
        // Computed once from the screen width; for example a 1080 px wide screen gives 120 px per
        // cell.
        mItemWidth = (int) (DeviceUtil.getScreenWidth(QaApplication.getContext()) / 9.0f);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The width is forced on each bind because recycled views carry whatever layout params
        // they last had.
        helper.getView(R.id.tvEmoji).getLayoutParams().width = mItemWidth;
        helper.setText(R.id.tvEmoji, item);
    }
}
