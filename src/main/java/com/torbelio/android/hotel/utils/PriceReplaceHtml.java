/*
 * Builds styled price text: a yuan sign, a large bold number and, in the first overload, a small
 * grey suffix. Sizes and colors are set span by span through SpannableStringUtils.Builder.
 */
package com.torbelio.android.hotel.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.BaseApplication;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.hotel.R;

public class PriceReplaceHtml {

    /**
     * Returns null for empty input. Text with an <em> tag is split around it: "<em>299</em>起"
     * gives the number "299" and the suffix " 起". Without the tag, the whole string is the number
     * and the suffix is 起.
     */
    public static SpannableStringBuilder getPriceSSB(String orig) {
        if (TextUtil.isEmpty(orig)) {
            return null;
        }
        String priceNum = orig;
        String priceTxt = "起";
        if (TextUtil.isNotEmpty(orig) && orig.contains("<em>")) {
            int start = orig.indexOf("<em>");
            int end = orig.indexOf("</em>");
            priceNum = orig.substring(start + "<em>".length(), end);
            priceTxt = " " + orig.substring(end + "</em>".length());
        }
        return new SpannableStringUtils.Builder()
                //设置前缀
                .append("¥").setFontSize(14, true).setBold()
                .setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                .append(priceNum).setFontSize(20, true).setTypeface(Typeface.DEFAULT_BOLD)
                .setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                .append(priceTxt).setFontSize(12, true).setForegroundColor(Color.parseColor("#66000000"))
                .create();
    }

    /**
     * Does no parsing and adds no suffix. One color goes to both the sign and the number: white
     * when isDarkColor is true, red otherwise.
     */
    public static SpannableStringBuilder getPriceSSB(String orig, boolean isDarkColor) {
        int color = isDarkColor ? Color.WHITE : BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a);
        return new SpannableStringUtils.Builder()
                //设置前缀
                .append("¥").setFontSize(14, true).setBold()
                .setForegroundColor(color)
                .append(orig).setFontSize(20, true).setTypeface(Typeface.DEFAULT_BOLD)
                .setForegroundColor(color)
                .create();
    }

}
