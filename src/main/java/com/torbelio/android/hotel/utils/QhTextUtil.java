/*
 * Splits a phone field holding several numbers into a list of separate numbers.
 */
package com.torbelio.android.hotel.utils;

import com.ixletro.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class QhTextUtil extends TextUtil {

    /**
     * 电话号码分割, 可以"/" ";" ","等符号都转换成";", 再用split拆分
     */
    public static List<String> splitPhoneNumber(String phoneNum) {
        List<String> phoneNumberList = new ArrayList<String>();

        // A separator is converted only when its first occurrence lies past index 0, so a
        // separator found only at the start triggers no replace. phoneNum must not be null.
        if(phoneNum.indexOf("；")>0) {
            phoneNum = phoneNum.replace("；", ";");
        }
        if(phoneNum.indexOf("/")>0) {
            phoneNum = phoneNum.replace("/", ";");
        }
        if(phoneNum.indexOf("，")>0) {
            phoneNum = phoneNum.replace("，", ";");
        }
        if(phoneNum.indexOf(",")>0) {
            phoneNum = phoneNum.replace(",", ";");
        }

        // Example: "123/456,123" becomes "123;456;123" and then ["123", "456"]. Empty parts and
        // duplicates are dropped, and the order is first-seen.
        if(phoneNum.indexOf(";")>0) {
            String[] temp = phoneNum.split(";");
            for(String tempStr : temp) {
                if (TextUtil.isNotEmpty(tempStr) && !phoneNumberList.contains(tempStr)) {
                    phoneNumberList.add(tempStr);
                }
            }
        } else {
            phoneNumberList.add(phoneNum);
        }

        return phoneNumberList;
    }
}
