package com.torbelio.android.hotel.utils;

import android.Manifest;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.baidu.location.BDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A one-off location asked for with the permission (the hotel pages' locate entries). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationUtilTest {

    @Test
    public void aCriteriaErrorFromTheSdkIsReportedAsAFailure() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        int[] failed = {0};
        LocationUtil util = new LocationUtil(activity);
        util.getLocationWithPermission(activity, new LocationUtil.QyerLocationListener() {
            public void onLocationStart() { }
            public void onLocationSuccess(BDLocation location) { }
            public void onLocationFailed(int errorCode) { failed[0] = errorCode; }
        });
        BDLocation criteriaError = new BDLocation();
        criteriaError.setLocType(62); // the SDK's answer when it has no permission or no source to locate by
        util.onReceiveLocation(criteriaError);
        assertEquals(62, failed[0]);
    }
}
