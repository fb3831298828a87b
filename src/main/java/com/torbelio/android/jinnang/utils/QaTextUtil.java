/*
 * Helpers for display text: full-width to ASCII conversion, title cleanup, count and number
 * formatting, relative dates, and styled Spannable price and keyword strings. Several price
 * helpers accept text with one `<em>…</em>` pair. They strip the tags, turn `</em>` into a single
 * space, and style ranges measured in the stripped text. Most `getMatchSpannable` overloads reduce
 * their arguments to a start, an end and an optional extension length. They then delegate to the
 * seven-argument overload, which applies the color and size spans. Resource colors are resolved
 * through the application context, so that context must already be available when these are
 * called.
 */
package com.torbelio.android.jinnang.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.ui.BaseApplication;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * qa字符串常用功能
 */
public class QaTextUtil {

    /**
     * Devices without telephony get a toast and nothing else; otherwise a `tel:` URI is handed to
     * an ACTION_VIEW intent, so `context` must be able to start activities.
     */
    public static void takeCall(Context context, String tel) {
        if (!DeviceUtil.hasPhone()) {
            ToastUtil.showToast(R.string.toast_call_with_phone);
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + tel)));
    }

    /**
     * 全角转半角
     *
     * @param input 待转文本
     * @return
     */
    public static String toDBC(String input) {
        // Maps full-width forms onto ASCII by Unicode offset: the ideographic space (12288)
        // becomes a plain space, and 65281..65374 shift down by 65248, e.g. '！' 65281 → 33 '!'.
        // Other characters pass through unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * Empty input yields "". Otherwise full-width brackets, punctuation and the dash become ASCII,
     * 『』 are deleted, and the result is trimmed, e.g. "【新】：指南" → "[新]:指南".
     */
    public static String filterArticleTitle(String title) {
        if (TextUtil.isEmpty(title)) {
            return "";
        }
        String content = title
                .replaceAll("【", "[")
                .replaceAll("】", "]")
                .replaceAll("！", "!")
                .replaceAll("：", ":")
                .replaceAll("）", ")")
                .replaceAll("（", "(")
                .replaceAll("—", "-");
        Pattern p = Pattern.compile("[『』]");
        Matcher matcher = p.matcher(content);
        return matcher.replaceAll("").trim();
    }

    /**
     * 好友列表数量转换
     *
     * @param count
     * @return
     */
    public static String getFriendCountText(Context context, String count) {
        // The parse failure path returns the input untouched, so non-numeric text such as "99+" is
        // shown as given.
        try {
            int size = Integer.parseInt(count);
            if (size < 10000) {
                return count;
            } else {
                // The thousands digit decides whether a decimal is shown: 30000 → "3" and 20500 →
                // "2" (thousands digit 0), but 12345 → "1.2" through DecimalFormat "0.0".
                if (size / 1000 % 10 == 0) {
                    return context.getResources().getString(R.string.fmt_ten_thousand, String.valueOf(size / 10000));
                } else {
                    return context.getResources().getString(R.string.fmt_ten_thousand, new DecimalFormat("0.0").format(size / 10000.0));
                }
            }
        } catch (Exception e) {
            return count;
        }
    }

    /**
     * Every case-insensitive match of `regex` in `text` gets its own color span; the builder keeps
     * the original text unchanged.
     */
    public static SpannableStringBuilder highLight(String text, String regex, int color) {
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(text);
        //用正则表达式匹配要高亮的文字
        Pattern pat = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher mat = pat.matcher(text);
        while (mat.find()) {
            spannableStr.setSpan(new ForegroundColorSpan(color), mat.start(), mat.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        }
        return spannableStr;
    }

    public static SpannableString getPriceSpanedWithAbsColorSize(String priceText) {
        return getPriceSpanedWithAbsColorSize(priceText, R.color.ql_deal_price_red, 20);
    }


    /**
     * 生成$600/起样式字符串
     *
     * @param priceText
     * @return
     */
    public static SpannableString getPriceSpanedWithAbsColorSize(String priceText, int colorRes, int size) {
        //表示去除<em></em>后在原字符串中起始结束位置
        int startIndex;
        // Because `</em>` becomes one space, its index after removing `<em>` equals the end of the
        // highlighted run in `replacedText`. For "¥<em>600</em>/起", endIndex is 4 and startIndex
        // is 1, so "600" in "¥600 /起" is styled.
        int endIndex = priceText.replace("<em>", "").indexOf("</em>");
        String replacedText = priceText.replace("<em>", "").replace("</em>", " ");
        // The swap runs before the -1 fallbacks. With `<em>` but no `</em>`, startIndex becomes -1
        // and then 0, so the whole text is styled.
        if ((startIndex = priceText.indexOf("<em>")) > endIndex) {
            startIndex = endIndex;
        }
        startIndex = startIndex == -1 ? 0 : startIndex;
        endIndex = endIndex == -1 ? replacedText.length() : endIndex;

        SpannableString spanedStr = new SpannableString(replacedText);
        //突出<em></em>内容
        spanedStr.setSpan(new ForegroundColorSpan(QaApplication.getContext().getResources().getColor(colorRes)),
                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置<em></em>内容的绝对字号
        spanedStr.setSpan(new AbsoluteSizeSpan(size, true), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanedStr;
    }


    public static SpannableString getPriceSpaned(String priceText) {
        return getPriceSpaned(priceText, 0);
    }


    /**
     * 生成$600/起样式字符串
     *
     * @param priceText
     * @return
     */
    public static SpannableString getPriceSpaned(String priceText, int colorRes) {
        return getPriceSpaned(priceText, colorRes, 0.67f);
    }

    /**
     * @param priceText
     * @param colorRes
     * @param propor    尺寸
     * @return
     */
    public static SpannableString getPriceSpaned(String priceText, int colorRes, float propor) {
        //表示去除<em></em>后在原字符串中起始结束位置
        int endIndex = priceText.replace("<em>", "").indexOf("</em>");
        String replacedText = priceText.replace("<em>", "").replace("</em>", " ");
        int initialTextLength = replacedText.length();
        // A missing `</em>` (-1), or one at index 0, makes the bold/colored range cover the whole
        // text, and the scaled range becomes empty.
        endIndex = endIndex <= 0 ? initialTextLength : endIndex;

        SpannableString spanedStr = new SpannableString(replacedText);
        //把</em>之后的内容按propor比例缩放
        if (propor > 0) {
            // The part after the price is scaled down. For "<em>600</em>/起" the text is "600 /起":
            // bold on 0..3, 0.67× size on 3..6.
            spanedStr.setSpan(new RelativeSizeSpan(propor), endIndex, initialTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //加粗价格部分
        spanedStr.setSpan(new StyleSpan(Typeface.BOLD), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //突出<em></em>内容
        if (colorRes != 0) {
            // colorRes 0 skips coloring; the bold span from 0 is applied regardless of where
            // `<em>` started.
            spanedStr.setSpan(new ForegroundColorSpan(QaApplication.getContext().getResources().getColor(colorRes)), 0,
                    endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanedStr;
    }

    /**
     * 把价格前/后加cs
     *
     * @param priceText
     * @return
     */
    public static SpannableString getEmPriceSpaned(String priceText, int colorRes, float propor) {
        //表示去除<em></em>后在原字符串中起始结束位置
        int startIndex;
        int endIndex = priceText.replace("<em>", "").indexOf("</em>");
        String replacedText = priceText.replace("<em>", "").replace("</em>", " ");
        int initialTextLength = replacedText.length();
        //cs在前面就从起始到js 否则从js到结束
        if ((startIndex = priceText.indexOf("<em>")) > endIndex) {
            startIndex = endIndex;
        }
        startIndex = startIndex == -1 ? 0 : startIndex;
        endIndex = endIndex == -1 ? replacedText.length() : endIndex;

        SpannableString spanedStr = new SpannableString(replacedText);
        //把</em>之后的内容按propor比例缩放
        if (propor > 0) {
            spanedStr.setSpan(new RelativeSizeSpan(propor), endIndex, initialTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //突出<em></em>内容
        if (colorRes > 0) {
            spanedStr.setSpan(new ForegroundColorSpan(QaApplication.getContext().getResources().getColor(colorRes)), startIndex,
                    endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanedStr;
    }


    /**
     * 通过字符串位置获取matchSpannableString
     *
     * @param text
     * @param start
     * @param end
     * @param sizePx
     * @return
     */
    public static SpannableString getMatchSpannable(String text, int start, int end, int colorRes, int sizePx) {
        return getMatchSpannable(text, start, end, colorRes, false, 0, sizePx);
    }

    public static SpannableString getMatchSpannable(String text, int start, int end, int colorRes) {
        return getMatchSpannable(text, start, end, colorRes, false, 0, -1);
    }


    /**
     * 通过内搜索匹配关键字获取matchSpannableString
     *
     * @param text
     * @param matchKey
     * @param colorRes
     * @return
     */
    public static SpannableString getMatchSpannable(String text, String matchKey, int colorRes) {
        return getMatchSpannable(text, matchKey, colorRes, true);
    }

    /**
     * Colors from the start of the text through the end of `matchKey`. For example, "3天前" with key
     * "天" gives end 1, extended by 1 to cover "3天". If the key is absent, the whole text is
     * colored.
     */
    public static SpannableString getMatchSpannable(String text, String matchKey, int colorRes, boolean ifContainEnd) {
        int start = 0;
        //题目关键字 开始位置，从0开始
        int end = text.indexOf(matchKey);  //题目关键字 结束位置
        return getMatchSpannable(text, start, end, colorRes, ifContainEnd, matchKey.length(), -1);
    }


    /**
     * @param text     ;
     * @param matchKey
     * @param colorRes
     * @param sizePx
     * @return
     */
    public static SpannableString getMatchSpannable(String text, String matchKey, int colorRes, int sizePx) {
        // Styles from the key to the end of the text. Since end already equals the length, the
        // extension step adds nothing; a missing key starts the span at 0.
        int start = text.indexOf(matchKey);
        //题目关键字 开始位置，从0开始
        int end = text.length();  //题目关键字 结束位置
        return getMatchSpannable(text, start, end, colorRes, true, matchKey.length(), sizePx);

    }


    public static SpannableString getMatchSpannable(String text, String matchStartKey, String matchEndKey, int colorRes) {
        // Covers from the first `matchStartKey` through the end of the first `matchEndKey`; either
        // key missing falls back to the text start or end.
        int start = text.indexOf(matchStartKey);
        //题目关键字 开始位置，从0开始
        int end = text.indexOf(matchEndKey);  //题目关键字 结束位置
        return getMatchSpannable(text, start, end, colorRes, true, matchEndKey.length(), -1);
    }


    /**
     * 标题字符串设置匹配样式
     *
     * @param title   标题文字
     * @param matchStart 红色处理起始位置
     * @param matchEnd   红色处理结束位置
     * @param colorRes   前景色
     * @param ifExtend   红色处理是否需要包含结束标志result，如果为true，end+=必须匹配
     * @param length     不包含end,补充end时候增加的数量
     * @param sizePx     文字像素大小，-1表示不处理
     * @return SpannableString
     */
    public static SpannableString getMatchSpannable(String title, int matchStart, int matchEnd, int colorRes, boolean ifExtend, int length, int sizePx) {
        //美化标题
        SpannableString matchSpannableString = new SpannableString(title);
        //处理开始结束位置
        if (matchStart == -1 && matchEnd == -1) {
            return matchSpannableString;
        }
        matchStart = matchStart == -1 ? 0 : matchStart;
        matchEnd = matchEnd == -1 ? title.length() : matchEnd;
        // The extension only applies when the end lies inside the text, so an end already at the
        // length is not pushed past it.
        if (ifExtend) {
            //补充结束标识的长度
            matchEnd = matchEnd < title.length() ? (matchEnd + length) : matchEnd;
        }
        //设置前景色
        if (colorRes > 0) {
            matchSpannableString.setSpan(new ForegroundColorSpan(QaApplication.getContext().getResources().getColor(colorRes)),
                    matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //绝对字体
        if (sizePx > 0) {
            // The size is given in dp, because the second AbsoluteSizeSpan argument is true;
            // colorRes and sizePx only apply when positive.
            matchSpannableString.setSpan(new AbsoluteSizeSpan(sizePx, true), matchStart, matchEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return matchSpannableString;
    }


    public static SpannableString getMatchSizeSpannable(SpannableString spStr, int start, String matchStr,
                                                        float proportion) {
        if (proportion > 0) {
            try {
                // Scales `start` up to the first occurrence of `matchStr`. When `matchStr` is
                // absent, the end is -1, setSpan rejects the range, and the caught exception
                // leaves `spStr` unchanged.
                spStr.setSpan(new RelativeSizeSpan(proportion), start, spStr.toString().indexOf(matchStr), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spStr;
    }

    public static SpannableString getMatchSizeSpannableWithBold(SpannableString spStr, int start, String matchStr,
                                                                float proportion, boolean isBold) {
        try {
            // Bold and scale share one range. If the first setSpan throws, the scale span is
            // skipped too, because both sit in one try.
            if (isBold) {
                spStr.setSpan(new StyleSpan(Typeface.BOLD), start, spStr.toString().indexOf(matchStr), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (proportion > 0) {
                spStr.setSpan(new RelativeSizeSpan(proportion), start, spStr.toString().indexOf(matchStr), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spStr;
    }

    public static SpannableString getMatchSpannableWithBold(SpannableString spStr) {
        try {
            spStr.setSpan(new StyleSpan(Typeface.BOLD), 0, spStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spStr;
    }


    /**
     * @param spStr
     * @param size  文字大小(dp)
     * @return
     */
    public static SpannableString getSpannableWithSize(SpannableString spStr, int size, int start, int end) {
        try {
            // `size` is in dp; an out-of-range start or end is caught and `spStr` is returned as
            // it was.
            spStr.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spStr;
    }


    public static SpannableString replaceHtmlDealText(String text) {
        return replaceHtmlDealText(text, 0);
    }

    /**
     * 把价格前/后加cs
     *
     * @param text
     * @return
     */
    public static SpannableString replaceHtmlDealText(String text, int colorRes) {
        SpannableString spanedStr = new SpannableString(text);
        // Blank text returns early, which also keeps the last-character range below from reaching
        // index -1.
        if (TextUtil.isEmptyTrim(text)) {
            return spanedStr;
        }

        int initialTextLength = text.length();

        //突出最后一个字符
        if (colorRes > 0) {
            spanedStr.setSpan(new ForegroundColorSpan(QaApplication.getContext().getResources().getColor(colorRes)),
                    initialTextLength - 1, initialTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanedStr;
    }


    public static String getWebMsgListTime(Context context, long timeStamp) {
        Calendar todayCal = Calendar.getInstance();
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTimeInMillis(timeStamp);
        // Same day gives "HH:mm". An earlier day in the same month gives the day count, e.g. today
        // the 15th and the stamp on the 12th → 3. A later day in the same month gives "". Another
        // month in this year gives "MM-dd", and older years give the full date.
        if (todayCal.get(Calendar.YEAR) == lastCal.get(Calendar.YEAR)) {
            if (todayCal.get(Calendar.MONTH) == lastCal.get(Calendar.MONTH)) {
                if (todayCal.get(Calendar.DAY_OF_MONTH) == lastCal.get(Calendar.DAY_OF_MONTH)) {
                    return DateFormat.format("HH:mm", timeStamp).toString();
                }
                int offset = todayCal.get(Calendar.DAY_OF_MONTH) - lastCal.get(Calendar.DAY_OF_MONTH);
                if (offset > 0) {
                    return context.getResources().getString(R.string.fmt_days, offset);
                }
                return "";
            }
            return DateFormat.format("MM-dd", timeStamp).toString();
        }
        return DateFormat.format("yyyy-MM-dd", timeStamp).toString();
    }

    /**
     * Returns the first non-empty argument in order, or "" when all are empty.
     */
    public static String getOrderUnNullString(String... strings) {
        for (String str : strings) {
            if (!TextUtil.isEmpty(str)) {
                return str;
            }
        }
        return "";
    }

    /**
     * Joins as "name,country" when both are present, otherwise returns whichever one exists.
     */
    public static String getAskAreaName(String name, String countryName) {
        if (TextUtil.isEmpty(countryName)) {
            return TextUtil.filterNull(name);
        }
        if (TextUtil.isEmpty(name)) {
            return TextUtil.filterNull(countryName);
        }
        return TextUtil.filterNull(name) + "," + TextUtil.filterNull(countryName);
    }

    public static String replaceHtmlPrice(String text) {
        return text.replace("<em>", "").replace("</em>", "");
    }

    /**
     * Single digits gain a leading zero, e.g. 7 → "07"; larger values are unchanged.
     */
    public static String fill2Number(int number) {
        if (number < 10) {
            return "0" + Integer.toString(number);
        }
        return Integer.toString(number);
    }

    public static String getParameterValue(String httpQuery, String paramName) {
        // `paramName` is placed into the regex as written. For "?a=1&b=2" and "b", group 2 is "2";
        // no match yields "".
        Pattern p = Pattern.compile("(^|[?&])" + paramName
                + "=([^&]*)(&|$)");
        Matcher m = p.matcher(httpQuery);
        // The parameter name must start the query or follow '?' or '&', so "a" does not match
        // "ba=1"; the value stops at the next '&' or at the end.
        return m.find() ? m.group(2) : "";
    }

    public static String matcher(String content, String regex) {
        // Returns the first match of `regex`, or the whole `content` when nothing matches.
        String result = content;
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            result = matcher.group();
        }
        return result;
    }

    /**
     * A null varargs array or all-empty names give "".
     */
    public static String getLastName(String... str) {
        if (str != null) {
            for (String name : str) {
                if (TextUtil.isNotEmpty(name)) {
                    return name;
                }
            }
        }
        return "";
    }

    public static String createCustomJoyHttpTag(String... args) {
        // Joins the arguments with single spaces and trims the result, e.g. ("a", "b") → "a b"; no
        // arguments give "".
        String tag = "";
        try {
            if (CollectionUtil.isNotEmpty(args)) {
                for (String arg : args) {
                    tag += arg + " ";
                }
            }
        } catch (Exception e) {
        }
        return tag.trim();
    }

    public static String getNumber(String number, String format) {
        // The string is parsed by NumberUtil.parseFloat with 0 as the fallback, then shaped by the
        // DecimalFormat pattern, e.g. "3.5" with "0.00" → "3.50".
        return new DecimalFormat(format).format(NumberUtil.parseFloat(number, 0));
    }

    public static SpannableStringBuilder getSpannableString(CharSequence... charsequno) {
        // Appending to a SpannableStringBuilder keeps any spans already on Spanned inputs, so
        // pre-styled pieces keep their styling.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (CharSequence charSequence : charsequno) {
            builder.append(charSequence);
        }
        return builder;
    }


    public static SpannableStringBuilder getPriceSSB(Context context, String price, int sizecolor, int color, int color1) {
        // Builds "¥", price, "起" as three runs with dp font sizes; a `sizecolor` of 0 means the
        // price uses the default 22.
        return new SpannableStringUtils.Builder()
                .append("¥").setFontSize(16, true).setBold().setForegroundColor(BaseApplication.getContext().getResources().getColor(color))
                .append(price).setFontSize(sizecolor == 0 ? 22 : sizecolor, true).setForegroundColor(BaseApplication.getContext().getResources().getColor(color))
                .append("起").setFontSize(11, true).setForegroundColor(BaseApplication.getContext().getResources().getColor(color1))
                .create();
    }

    public static SpannableStringBuilder getPriceSSB(Context context, String price, int sizecolor) {
        // Same layout with fixed colors: the symbol and price use `red_ff3e6a`, and "起" uses a
        // fixed ARGB literal.
        return new SpannableStringUtils.Builder()
                .append("¥").setFontSize(14, true).setBold().setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                .append(price).setFontSize(sizecolor == 0 ? 22 : sizecolor, true).setTypeface(Typeface.DEFAULT).setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                .append("起").setFontSize(11, true).setForegroundColor(Color.parseColor("#66000000"))
                .create();
    }


    public static String formatNum(String mum) {
        String resut = "";
        try {
            int num = Integer.valueOf(mum);
            // Zero and negatives show "0", 1..999 are shown as is, and exact thousands give "2k".
            // Unparseable input leaves the result "".
            if (num <= 0) {
                resut = "0";
            } else if (num >= 1000) {
                if (num % 1000 == 0) {
                    resut = num / 1000 + "k";
                } else {
                    // The division is exact, so 1300 shows as "1.3k" and 1050 floors to 1.0,
                    // shown as "1k" once trailing zeros are stripped.
                    resut = new BigDecimal(num).divide(new BigDecimal(1000))
                            .setScale(1, BigDecimal.ROUND_FLOOR).stripTrailingZeros().toPlainString() + "k";
                }
            } else {
                resut = String.valueOf(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resut;
    }
}
