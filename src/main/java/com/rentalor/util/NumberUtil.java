/*
 * Number helpers built on MathUtil: fixed-decimal strings, rounding by a pattern, decimal-accurate
 * addition, Chinese numerals and a check for numeric strings.
 */
package com.rentalor.util;

import android.text.TextUtils;

import com.ixletro.utils.MathUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Pattern;

public class NumberUtil extends MathUtil {

    private static DecimalFormat df2 = new DecimalFormat("0.00");

    public static String get2DigitsAfterTheDecimalPoint(double d) {
        return df2.format(d);
    }

    public  static String getFormatText(double d,String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(d);
    }


    public  static double getFormatDouble(double d,String pattern) {
        try {
            String txt = getFormatText(d,pattern);
            // If the default locale formats with a comma, or the pattern adds other characters,
            // parsing throws and the value comes back unrounded.
            return Double.valueOf(txt);
        }catch (Exception e){
            e.printStackTrace();
            return d;
        }

    }


    public static double doubleSum(double value1, double value2) {
        // Double.toString gives the shortest decimal form, so 0.1 plus 0.2 comes to 0.3, not
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.add(b2).doubleValue();
    }

    public static String int2ChineseNum(int number) {
        final String[] num = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        final String[] unit = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        StringBuilder numStr = new StringBuilder();
        int index = 0;
        // Pairs each digit with its unit, starting from the lowest digit. 105 first becomes 一百零十五,
        // and the regexes then collapse the zeros to give 一百零五. Zero and negative numbers give an
        // empty string.
        while (number > 0) {
            numStr.insert(0, num[number % 10] + unit[index]);
            number = number / 10;
            index++;
        }
        return numStr.toString().replaceAll("零[千百十]", "零").replaceAll("零+万", "万")
                .replaceAll("零+亿", "亿").replaceAll("亿万", "亿零")
                .replaceAll("零+", "零").replaceAll("零$", "").replaceAll("^一十", "十");
    }

    /**
     * Keeps at most two decimals with no grouping and drops trailing zeros; 1234.5 gives "1234.5".
     */
    public static String numberFormat(double price) {
        NumberFormat nf = NumberFormat.getInstance();

        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        return nf.format(price);
    }

    public static boolean isDouble(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        // Needs digits on both sides of any decimal point, so ".5", "5." and "1e3" fail.
        Pattern pattern = Pattern.compile("^[-+]?\\d+(\\.\\d+)?$");
        return pattern.matcher(string).matches();
    }


}
