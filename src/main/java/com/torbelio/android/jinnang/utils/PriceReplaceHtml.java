/*
 * Turns price strings that mark their main amount with <em>…</em> into styled Android text. The
 * emphasized range is found either by index arithmetic on the tag-stripped string or, in
 * replaceHtmlText, by turning the tags into HTML that Html.fromHtml parses. The spans applied are
 * size, colour and typeface, with colours taken from app resources. getPriceSpanedForHomeSpecial
 * is only an alias for getPriceSSB(String), and no method keeps state between calls.
 */
package com.torbelio.android.jinnang.utils;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.rentalor.util.SpannableStringUtils;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.BaseApplication;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;

/**
 * <br/>类描述:用于格式化价格 <b>功能详细描述:</b>
 */
public class PriceReplaceHtml {

    /**
     * 匹配价钱有下标用
     *
     * @param str
     *         price
     *
     * @return SpannableString
     */
    public static SpannableString replaceHtmlPriceText(String str) {
        // Index of the closing tag, measured after the opening tag is removed, so it lines up with
        // the text built on the next line. For "<em>12</em>起" it is 2, so the span covers " 起".
        int start = str.replace("<em>", "").indexOf("</em>");
        // The closing tag becomes a space, so the shrunken suffix is set apart from the amount.
        str = str.replace("<em>", "").replace("</em>", " ");
        int end = str.length();
        // With no closing tag (start -1) or one at position 0, start becomes end and the span has
        // zero length, leaving the text at normal size. For example "12起" gives start 3 and end 3.
        if (start <= 0) start = end;
        SpannableString notificationSpannable = new SpannableString(str);
        // Shrinks only the tail after the emphasized amount to two thirds of the surrounding size.
        notificationSpannable.setSpan(new RelativeSizeSpan(0.67f), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return notificationSpannable;
    }

    /**
     * 格式化HTML文本 <b>功能详细描述:</b>
     *
     * @return Spanned
     */
    public static Spanned replaceHtmlText(String htmlText, int type) {
        // Only type 0 gets the yuan suffix, and only if the text lacks it already, so "99" becomes
        // "99元" while "99元" is left alone.
        if (type == 0 && htmlText.indexOf("元") < 0) {
            htmlText = htmlText + "元";
        }
        // Each <em> becomes red bold text wrapped in three nested <big> tags, so the amount
        // renders much larger than the rest after parsing.
        htmlText = htmlText
                .replace("<em>", "<font size=\"13px\" color=\"#fa4f3e\"><big><big><big><b>")
                .replace("</em>", "</b></big></big></big></font>");
        Spanned text = Html.fromHtml(htmlText);

        return text;
    }

    public static SpannableString getPriceSpaned(String markerPrice) {
        // The opening tag precedes the amount, so its index in the raw string already equals the
        // amount's start in the stripped string.
        int start = markerPrice.indexOf("<em>");
        // The closing tag is searched after removing only <em>, which gives the amount's end in
        // the stripped string. For "¥<em>99</em>起", start is 1 and end is 3, so "99" in "¥99起" is
        // styled.
        int end = markerPrice.replace("<em>", "").indexOf("</em>");
        String price = markerPrice.replace("<em>", "").replace("</em>", "");
        // A missing closing tag gives end -1 here; start then drops to -1, and the two checks
        // below widen the range to the whole string.
        if (start > end) {
            start = end;
        }
        // With no tags at all the span covers the whole text, from 0 to its length.
        if (start == -1) {
            start = 0;
        }
        if (end == -1) {
            end = price.length();
        }
        SpannableString spannableString = new SpannableString(price);
        spannableString.setSpan(
                new ForegroundColorSpan(
                        QaApplication.getContext().getResources().getColor(R.color
                                .ql_deal_price_red)),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Twenty density-independent pixels, because the second argument is true.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
        spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString getPriceSpanedNormal(String markerPrice) {
        // Same index arithmetic as getPriceSpaned; only the colour resource differs.
        int start = markerPrice.indexOf("<em>");
        int end = markerPrice.replace("<em>", "").indexOf("</em>");
        String price = markerPrice.replace("<em>", "").replace("</em>", "");
        if (start > end) {
            start = end;
        }
        if (start == -1) {
            start = 0;
        }
        // As in getPriceSpaned, a missing closing tag means the span runs to the end of the text.
        if (end == -1) {
            end = price.length();
        }
        // The emphasized range is coloured with qa_text_title_bar_main instead of the deal red.
        SpannableString spannableString = new SpannableString(price);
        spannableString.setSpan(
                new ForegroundColorSpan(
                        QaApplication.getContext().getResources().getColor(R.color
                                .qa_text_title_bar_main)),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
        spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * <b>文字格式化</b> 首页价格按照规范显示
     *
     * @param price
     *         价格
     *
     * @return 返回格式化文字
     */
    public static SpannableStringBuilder getPriceSpanedForHomeSpecial(String price) {
        return getPriceSSB(price);
    }

    public static SpannableStringBuilder getPriceSSB(String price) {
        // Returns null, not an empty builder, when TextUtil reports the string empty, so callers
        // must check for null.
        if (TextUtil.isEmpty(price)) {
            return null;
        }

        String suffix = "起";
        // Without tags the whole string is the amount and the suffix stays "起".
        if (TextUtil.isNotEmpty(price) && price.contains("<em>")) {
            int start = price.indexOf("<em>");
            int end = price.indexOf("</em>");
            // The 4 and 5 skip the tag lengths. For "<em>99</em>起", the amount is "99" and the
            // suffix is " 起", taken from index 11.
            String amount = price.substring(start + 4, end);
            suffix = " " + price.substring(end + 5);
            price = amount;
        }
        // Three segments, each styled by the setters after its append: a bold 14dp "¥", a 22dp
        // DIN-typeface amount, both red_ff3e6a, and a 12dp suffix in black at 0x66 alpha, about
        // 40% opaque.
        return new SpannableStringUtils.Builder()
                .append("¥")
                .setFontSize(14, true).setBold()
                .setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                .append(price)
                .setFontSize(22, true)
                .setTypeface(QaFontsUtil.getInstance(BaseApplication.getContext()).getDinTypeface())
                .setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                .append(suffix)
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#66000000"))
                .create();
    }

    /**
     * item 价格信息
     *
     * @param isHighLight
     *         为true时，字体颜色显示白色
     */
    public static SpannableStringBuilder getPriceSSB(String price, int peopleNum, boolean isHighLight) {
        SpannableStringUtils.Builder priceSSB = new SpannableStringUtils.Builder();
        // The "均" prefix for a per-person price appears only for more than one person, in gray or
        // in white when highlighted.
        if (peopleNum > 1) {
            priceSSB.append("均  ")
                    .setFontSize(10, true)
                    .setForegroundColor(isHighLight ? Color.WHITE
                            : BaseApplication.getContext().getResources().getColor(R.color.gray_757575));
        }
        // Highlighting turns both the currency sign and the amount white, and otherwise
        // red_ff3e6a.
        int color = isHighLight ? Color.WHITE : BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a);
        // Unlike getPriceSSB(String), the price is appended as given, with no tag parsing and no
        // suffix, at 26dp.
        priceSSB.append("¥")
                .setFontSize(14, true).setBold()
                .setForegroundColor(color)
                .append(price)
                .setFontSize(26, true)
                .setTypeface(QaFontsUtil.getInstance(BaseApplication.getContext()).getDinTypeface())
                .setForegroundColor(color);
        return priceSSB.create();
    }
}
