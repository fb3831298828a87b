/*
 * Builds one styled sentence for a hint row, chosen by the view type passed to the constructor.
 * Type 26 embeds the item's title content in a fixed sentence, makes it bold at 15dp, and styles
 * the last five characters as a blue clickable link. Type 27 embeds a hotel count and the title
 * content, highlights the title and adds a right arrow. Span offsets are counted from the fixed
 * text around the inserted values, so changing those literals means recounting them. Any other
 * type leaves the row as inflated.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchFromOther;

public class SearchFromOtherProvider extends BaseItemProvider<SearchFromOther, BaseViewHolder> {
    /**
     * Returned as the view type and checked in convert to pick the sentence, so one class can
     * serve both type 26 and type 27.
     */
    private int type;

    public SearchFromOtherProvider(int type) {
        this.type = type;
    }

    @Override
    public int viewType() {
        return type;
    }

    @Override
    public int layout() {
        return R.layout.view_search_add_from_other;
    }

    @Override
    public void convert(final BaseViewHolder helper, SearchFromOther item, int position) {
        if (type == 26) {
            // The fixed lead-in before the title is four characters including its trailing space,
            // so the title starts at index 4; a title of length 5 is spanned over 4 to 9.
            SpannableString ss = new SpannableString("已筛选 " + item.getTitleContent() + " 下的搜索结果，切换到 全部结果");
            //设置文字的前景色
            ss.setSpan(new ForegroundColorSpan(
                            QaApplication.getContext().getResources().getColor(R.color.black_trans90)),
                    4, 4 + item.getTitleContent().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With the second argument true, AbsoluteSizeSpan reads 15 as dp, so the size scales
            // with screen density.
            ss.setSpan(new AbsoluteSizeSpan(15, true), 4, 4 + item.getTitleContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 4, 4 + item.getTitleContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The trailing five characters are a space plus the four-character link text that ends
            // the sentence, hence the range length - 5 to length.
            ss.setSpan(new ForegroundColorSpan(
                            QaApplication.getContext().getResources().getColor(R.color.ugc_blue)),
                    ss.length() - 5, ss.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(15, true), ss.length() - 5, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), ss.length() - 5, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The span forwards its click to the row by performing a click on it; making the text
            // clickable needs a movement method on the TextView, which is not set here.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    helper.itemView.performClick();
                }

                // Leaving the paint untouched also keeps the blue from the earlier
                // ForegroundColorSpan instead of the default link color.
                @Override
                public void updateDrawState(TextPaint ds) {
                    //去掉下划线
                }
            }, ss.length() - 5, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((TextView) helper.getView(R.id.tvFromOther)).setText(ss);
        } else if (type == 27) {
            TextView textView = helper.getView(R.id.tvFromOther);
            // The title follows two fixed characters, the count and two more fixed characters, so
            // startIndex is 4 plus the count's length. A count of "120" and a title of length 5
            // give startIndex 7 and endIndex 12.
            SpannableString ss = new SpannableString("全部" + item.getHotelTotalNum() + "家 " + item.getTitleContent() + " 酒店，搜索预订");
            //设置文字的前景色
            int startIndex = 4 + item.getHotelTotalNum().length();
            int endIndex = item.getTitleContent().length() + startIndex;
            ss.setSpan(new ForegroundColorSpan(
                            QaApplication.getContext().getResources().getColor(R.color.black_trans90)),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(15, true), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(ss);

            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without this the bounds stay empty.
            Drawable drawable = textView.getResources().getDrawable(R.drawable.ic_arrow_black_right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            // Adds a 5dp gap between the text and the arrow, converted to pixels.
            textView.setCompoundDrawablePadding(DensityUtil.dip2px(5));
        }
    }
}
