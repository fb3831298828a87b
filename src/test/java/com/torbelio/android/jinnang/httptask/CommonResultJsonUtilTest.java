/*
 * Feeds raw response bodies to CommonResultJsonUtil.parseCommonResultResponse and checks the
 * QyerResponse it builds. Success needs both status 1 and data.result true. A status other than 1
 * carries its code and info through as status and message, and text that is not JSON yields a
 * failed response rather than an exception.
 */
package com.torbelio.android.jinnang.httptask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torbelio.android.lib.httptask.QyerResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The app's Application class can't be created yet (its part is incomplete), hence the plain one.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonResultJsonUtilTest {

    @Test
    public void succeedsOnlyWhenTheServerAndTheResultSaySo() {
        assertTrue(CommonResultJsonUtil.parseCommonResultResponse("{\"status\":1,\"info\":\"\",\"data\":{\"result\":true}}").isSuccess());

        // Status 1 alone is not enough: a false result still makes the response fail.
        QyerResponse<Object> refused = CommonResultJsonUtil.parseCommonResultResponse("{\"status\":1,\"info\":\"\",\"data\":{\"result\":false}}");
        assertFalse(refused.isSuccess());

        QyerResponse<Object> failed = CommonResultJsonUtil.parseCommonResultResponse("{\"status\":20001,\"info\":\"no\"}");
        assertEquals(20001, failed.getStatus());
        assertEquals("no", failed.getMsg());

        assertFalse(CommonResultJsonUtil.parseCommonResultResponse("not json").isSuccess());
    }
}
