/*
 * Renders a one-line notice row whose wording and styling depend on the view type passed in. Type
 * 26 tells the user the results are filtered to a term and offers a tappable switch to all
 * results. Type 27 shows a hotel total with the term and a right arrow. The same type value is
 * both reported to the adapter and used to pick the branch, so one instance serves exactly one row
 * kind.
 */
package com.torbelio.android.hotel.adapter.list;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rentalor.util.DensityUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.list.SearchFromOther;

public class SearchFromOtherProvider extends BaseItemProvider<SearchFromOther, BaseViewHolder> {

    /**
     * Set once in the constructor; any value other than 26 or 27 makes convert leave the text view
     * untouched.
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
        return R.layout.qh_view_search_add_from_other;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchFromOther item, int position) {
        // The prefix "已筛选 " is four characters, so the term starts at index 4; with a
        // two-character term the highlighted range is 4 to 6.
        if (type == 26) {
            SpannableString spannableString = new SpannableString("已筛选 " + item.getTitleContent() + " " +
                    "下的搜索结果，" +
                    "切换到 全部结果");
            int startIndex = 4;
            int endIndex = item.getTitleContent().length() + startIndex;
            spannableString.setSpan(new ForegroundColorSpan(helper.itemView.getContext().getResources().getColor(R.color.black_trans90)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The last five characters are the space before the four-character link text plus that
            // text; they get the link colour, size and bold.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0097D4")), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // This forwards the tap to the provider's own onClick for the row view by
                    // performing a click on the row itself.
                    helper.itemView.performClick();
                }

                // Left empty so the span neither underlines nor recolours the text, keeping the
                // colour set by the spans above.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {

                }
            }, spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView textView = (TextView) helper.getView(R.id.tvFromOther);
            textView.setText(spannableString);
        } else if (type == 27) {
            TextView textView = helper.getView(R.id.tvFromOther);
            SpannableString spannableString = new SpannableString("全部" + item.getHotelTotalNum
                    () + "家 " + item.getTitleContent() + " 酒店，搜索预订");
            // The prefix is "全部", the total and "家 ", that is four characters plus the total's
            // length; a total of "128" puts the term at index 7.
            int startIndex = 4 + item.getHotelTotalNum().length();
            int endIndex = item.getTitleContent().length() + startIndex;
            spannableString.setSpan(new ForegroundColorSpan(helper.itemView.getContext().getResources().getColor(R.color.black_trans90)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);

            Drawable rightDrawable = textView.getResources().getDrawable(R.drawable.qh_ic_arrow_black_right);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // minimum size first; with unset bounds the arrow would draw nothing.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, rightDrawable, null);
            textView.setCompoundDrawablePadding(DensityUtil.dip2px(5));
        }

    }
}
