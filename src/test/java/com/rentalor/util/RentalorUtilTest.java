package com.rentalor.util;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;

import com.rentalor.context.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class RentalorUtilTest {

    @Test
    public void textRules() {
        assertTrue(TextUtil.isZero("0"));
        assertTrue(TextUtil.isZero("0.00"));
        assertFalse(TextUtil.isZero(null));
        assertFalse(TextUtil.isZero("0a"));
        assertTrue(TextUtil.isNumeric("0123"));
        assertFalse(TextUtil.isNumeric("1.5"));
        assertTrue(TextUtil.isNumber("-1.5"));
        assertFalse(TextUtil.isNumber("1."));
        assertEquals("52", TextUtil.filterEmpty("", "52"));
        assertEquals("x", TextUtil.filterEmpty("x", "52"));
        assertEquals("", TextUtil.filterNull(null));
        assertTrue(TextUtil.isEmptyTrim(" \t"));
        assertEquals(0, TextUtil.parseInt("4.5"));
        assertEquals(12, TextUtil.parseInt(" 12 "));
        assertTrue(TextUtil.isMobile("13800138000"));
        assertFalse(TextUtil.isMobile("2380013800"));
        assertTrue(TextUtil.checkMailFormat("a.b@mail.example.com"));
        assertFalse(TextUtil.checkMailFormat("a@b"));
        // ASCII counts one place in English units and half a place in Chinese units.
        assertEquals(5f, TextUtil.calculatePlacesEn("ab\u4e2dc"), 0f);
        assertEquals(2, TextUtil.calculatePlaces("abc"));
        assertEquals(2, TextUtil.calculatePlaces("\u4e2d\u6587"));
    }

    @Test
    public void collectionRules() {
        assertEquals(0, CollectionUtil.size((List<?>) null));
        assertTrue(CollectionUtil.isEmpty((List<?>) null));
        List<String> list = new ArrayList<String>(Arrays.asList("a", null, "b", null, "c"));
        CollectionUtil.filterNull(list);
        assertEquals(Arrays.asList("a", "b", "c"), list);
        CollectionUtil.resizeCollecion(list, 2);
        assertEquals(Arrays.asList("a", "b"), list);
        CollectionUtil.resizeCollecion(list, 5);
        assertEquals(2, list.size());
    }

    @Test
    public void timeRules() {
        assertEquals(2, TimeUtil.compareDate("2024-03-01", "2024-03-03", 0));
        assertEquals(-2, TimeUtil.compareDate("2024-03-03", "2024-03-01", 0));
        // Across a month end and a leap day.
        assertEquals(2, TimeUtil.compareDate("2024-02-28", "2024-03-01", 0));
        assertEquals(0, TimeUtil.compareDate("no date", "2024-03-01", 0));

        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, 1, 10, 0, 0); // a Friday
        long friday = c.getTimeInMillis();
        assertEquals("3\u67081\u65e5 \u5468\u4e94", TimeUtil.getFormatMonthWeek(friday));
        assertEquals("2024-03-01", TimeUtil.getSimpleTypeText(friday));
        c.set(Calendar.HOUR_OF_DAY, 23);
        assertTrue(TimeUtil.isSameDay(friday, c.getTimeInMillis()));
        c.add(Calendar.HOUR_OF_DAY, 2);
        assertFalse(TimeUtil.isSameDay(friday, c.getTimeInMillis()));

        assertEquals("01:01:05", TimeUtil.translateTimeMills(3665000L));
        assertEquals("1\u592900:00:01", TimeUtil.translateTimeMills(86401000L));
        assertEquals("00:00:00", TimeUtil.translateTimeMills(-5000L));
        assertEquals("25:00:01", TimeUtil.translateTimeMills3(90001000L));

        assertFalse(TimeUtil.isAddSysTime(friday + 5 * 60 * 1000L, friday));
        assertTrue(TimeUtil.isAddSysTime(friday + 5 * 60 * 1000L + 1, friday));
        assertEquals(0L, TimeUtil.convertStringToLong("15e"));
    }

    @Test
    public void cameraGetsItsCacheFileThroughTheFileProvider() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri uri = ActivityUtil.createImageUri(activity, true);
        ActivityUtil.startCameraActivityForResult(activity, uri, 1);
        Uri output = shadowOf(activity).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue(ActivityUtil.getFilePath(activity, uri).endsWith(output.getLastPathSegment()));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void densityRules() {
        assertEquals(30, DensityUtil.dip2px(10));
        assertEquals(2, DensityUtil.dip2px(0.5f));
        assertEquals(-129, DensityUtil.dip2px(-43));
        assertEquals(10, DensityUtil.px2dip(30));
    }
}
