/*
 * Pins the app's text, number, collection, URL-parameter, HMAC and span helpers to fixed inputs
 * and expected outputs. Each test stands alone and calls static helpers directly, and the Android
 * text classes need the Robolectric runner.
 */
package com.ixletro.utils;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.ixletro.http.utils.ParamsUtil;
import com.ixletro.utils.arithmetic.HmacUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    @Test
    public void textRules() {
        // isNumeric accepts digits only, leading zero included, but no sign or decimal point.
        // isNumber allows both a sign and a decimal point but needs a digit after the point.
        assertTrue(TextUtil.isNumeric("012"));
        assertFalse(TextUtil.isNumeric("-1"));
        assertFalse(TextUtil.isNumeric("1.5"));
        assertTrue(TextUtil.isNumber("-1.5"));
        assertFalse(TextUtil.isNumber("1."));
        // A string of only whitespace counts as empty for isEmptyTrim but not for isEmpty.
        assertTrue(TextUtil.isEmptyTrim("  "));
        assertFalse(TextUtil.isEmpty("  "));
        assertEquals("52", TextUtil.filterEmpty("", "52"));
        assertEquals("", TextUtil.filterNull(null));
        assertTrue(TextUtil.isMobile("13800000000"));
        // An 11-digit number starting with 12 fails isMobile but passes isMobileSimple.
        assertFalse(TextUtil.isMobile("12800000000"));
        assertTrue(TextUtil.isMobileSimple("12800000000"));
        assertTrue(TextUtil.checkMailFormat("a.b@mail.example.com"));
        assertFalse(TextUtil.checkMailFormat("a@b"));
        // For "ab" plus one non-ASCII character, calculatePlacesEn gives 4 and calculatePlaces
        // gives 2.
        assertEquals(4f, TextUtil.calculatePlacesEn("ab\u4e2d"), 0f);
        assertEquals(2f, TextUtil.calculatePlaces("ab\u4e2d"), 0f);
    }

    @Test
    public void numbersFallBackToTheDefault() {
        // Surrounding spaces are trimmed, and a decimal string is not an int, so the default -1
        // comes back.
        assertEquals(12, MathUtil.parseInt(" 12 ", 0));
        assertEquals(-1, MathUtil.parseInt("1.5", -1));
        assertEquals(5L, MathUtil.parseLong(null, 5L));
        assertEquals(6.5, MathUtil.parseDouble("6.5", 0), 0);
        assertEquals(0, TextUtil.parseInt("x"));
    }

    @Test
    public void collectionRules() {
        List<Integer> list = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5));
        CollectionUtil.resizeCollecion(list, 2);
        // Resizing to 2 drops the tail; resizing to 4 afterwards does not grow the list, which
        // stays at 2.
        assertEquals(Arrays.asList(1, 2), list);
        CollectionUtil.resizeCollecion(list, 4);
        assertEquals(2, CollectionUtil.size(list));
        assertEquals(0, CollectionUtil.size(null));
        assertTrue(CollectionUtil.isEmpty((List<?>) null));
    }

    @Test
    public void paramsAreUrlEncodedInOrder() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("q", "a b&c");
        params.put("city", "\u4e2d");
        params.put("empty", null);
        params.put("kw", "%E4%B8%AD+1");
        // Both helpers keep the LinkedHashMap insertion order and write a null value as empty.
        // createUrl writes a space as %20 and leaves the already percent-encoded kw value as it
        // is. createBody writes a space as + and encodes % and + again, so kw becomes
        // %25E4%25B8%25AD%2B1.
        assertEquals("q=a%20b%26c&city=%E4%B8%AD&empty=&kw=%E4%B8%AD+1", ParamsUtil.createUrl(params));
        assertEquals("q=a+b%26c&city=%E4%B8%AD&empty=&kw=%25E4%25B8%25AD%2B1", ParamsUtil.createBody(params));
    }

    @Test
    public void hmacSha1IsLowercaseHex() {
        // The digest comes back as 40 lower-case hex characters.
        assertEquals("de7c9b85b8b78aa6bc8a7a36f70a90701c9db4d9",
                HmacUtils.SHA1("The quick brown fox jumps over the lazy dog", "key"));
    }

    @Test
    public void spanStylesApplyToTheTextAppendedLast() {
        SpannableStringBuilder text = new SpannableStringUtils.Builder()
                .append("plain ")
                .append("red").setForegroundColor(0xffff0000).setBold()
                .append(" tail")
                .create();
        assertEquals("plain red tail", text.toString());
        ForegroundColorSpan[] colors = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, colors.length);
        // "plain " has 6 characters, so the color span covers "red" from 6 to 9, and " tail",
        // appended afterwards, stays uncoloured.
        assertEquals(6, text.getSpanStart(colors[0]));
        assertEquals(9, text.getSpanEnd(colors[0]));
        assertEquals(1, text.getSpans(0, text.length(), StyleSpan.class).length);
    }
}
