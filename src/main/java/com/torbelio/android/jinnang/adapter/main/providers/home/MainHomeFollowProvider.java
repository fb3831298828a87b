/*
 * Binds feed rows of view type -4 from the item_home_feed_tag layout, a single text line about
 * followed topics; a null item hides the row. With a title, the line is a fixed prefix in one
 * color followed by the title in green, and without one it shows a fixed prompt. The colors come
 * from the provider's Activity resources.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;

@Deprecated
public class MainHomeFollowProvider extends BaseItemProvider<HomeFeedItem, BaseViewHolder> {

    private Activity mActivity;

    public MainHomeFollowProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return -4;
    }

    @Override
    public int layout() {
        return R.layout.item_home_feed_tag;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeFeedItem item, int position) {
        if (item == null) {
            ViewUtil.goneView(helper.itemView);
        } else {
            if (TextUtil.isNotEmpty(item.getTitle())) {
                // The prefix is three characters followed by a space, so the spans split at index
                // 3. For example, the title Tokyo gives a 9-character string: span 0–3 colors the
                // prefix with qa_text_tab, and span 3–9 colors the space and title green.
                String title = "已关注 " + item.getTitle();
                SpannableStringBuilder spanText = new SpannableStringBuilder(title);
                spanText.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.qa_text_tab)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanText.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.qa_text_green_11bf79)), 3, title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_user_notice_tag, spanText);
            } else {
                // A null or empty title falls back to plain prompt text with no spans.
                helper.setText(R.id.tv_user_notice_tag, "添加感兴趣的主题，内容更精彩");
            }
        }
    }

}
