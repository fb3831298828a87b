/*
 * Tests the hotel list search below the UI. setUp serves fetch.json from a temporary folder
 * through BackendStandIn, points JoyHttp at it, initialises JoyHttp and installs a signed-out
 * login service. One test sends a real first-page request and polls the main looper for the
 * answer. The others check only the parameter maps that HotelFilterConditions and HotelHtpUtil
 * build, and how a hotel's supplier prices parse. tearDown stops the server and clears the
 * property so that other tests are not sent to it.
 */
package com.torbelio.android.hotel.activity.list;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.bean.channel.SearchHotel;
import com.torbelio.android.hotel.bean.channel.SearchHotelItem;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A city search builds its hotel list request from the filter conditions and gets the list from
 * the backend stand-in; filters narrow the request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelListSearchTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        File data = tmp.newFolder("data");
        File fetch = new File(data, "app/api/fetch.json");
        fetch.getParentFile().mkdirs();
        // The second hotel has only en_name, and the first test expects getName() to return that
        // name.
        Files.write(fetch.toPath(), ("{\"status\":1,\"info\":\"\",\"data\":{\"searchList\":{\"list\":["
                + "{\"id\":\"11\",\"cn_name\":\"Hotel Kamo\"},{\"id\":\"12\",\"en_name\":\"Hotel Gion\"}]}}}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
        JoyHttp.initialize(RuntimeEnvironment.getApplication(), false);
        QyHotelConfig.setLoginService(new SignedOut());
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    /**
     * Minimal conditions: city 55 plus check-in and check-out dates, with no district or stars, so
     * maps built from it are the unfiltered baseline.
     */
    private static HotelFilterConditions kyoto() {
        HotelFilterConditions conditions = new HotelFilterConditions();
        conditions.setCity_id("55");
        conditions.setChekin("2027-01-10");
        conditions.setCheckout("2027-01-12");
        return conditions;
    }

    /**
     * Asks for page 1 with 20 hotels and empty extra parameters. The returned map carries the
     * conditions under searchList[...] keys, which is how the tests below read them.
     */
    private static Map<String, String> firstPage(HotelFilterConditions conditions) {
        return HotelHtpUtil.getHotelListParams(1, 20, false, conditions.getAllConditionsToMap(),
                new HashMap<String, String>(), "");
    }

    @Test
    public void aCitySearchLoadsItsHotelsFromTheBackend() {
        // The GET goes to HotelApi.URL_APP_API_FETCH, and BackendStandIn answers it with the
        // fetch.json written in setUp.
        QyerRequest<SearchHotel> request = QyerReqFactory.newGet(HotelApi.URL_APP_API_FETCH, SearchHotel.class,
                firstPage(kyoto()));
        final List<SearchHotel> answers = new ArrayList<>();
        final JoyError[] error = new JoyError[1];
        // Results arrive through callbacks while the loop below runs the main looper; the
        // one-element array lets the anonymous class store the error.
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<SearchHotel>() {
            @Override
            public void call(SearchHotel searchHotel) {
                answers.add(searchHotel);
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError joyError) {
                error[0] = joyError;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s and stops at the first answer or error; running the main looper
        // delivers callbacks posted there. The interrupt flag is restored, not swallowed. If time
        // runs out, the assertions below fail on the empty list.
        while (answers.isEmpty() && error[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNull(error[0]);
        assertEquals(1, answers.size());
        assertEquals(2, answers.get(0).getSearchList().getList().size());
        assertEquals("Hotel Gion", answers.get(0).getSearchList().getList().get(1).getName());
    }

    @Test
    public void aChosenAreaAndStarsNarrowTheListRequest() {
        // Baseline: the city sits under searchList[city_id], and no star key exists while stars
        // are unset, so the narrowed case shows that filters add keys.
        Map<String, String> all = firstPage(kyoto());
        assertEquals("55", all.get("searchList[city_id]"));
        assertFalse(all.containsKey("searchList[star_ids]"));

        HotelFilterConditions conditions = kyoto();
        // A district without a type maps to searchList[business_district_id]. The dates still pass
        // through, for example as searchList[checkin].
        conditions.setSelectedDistrict(new HotelFilters.District.DistrictBean("7", "Gion"));
        conditions.setStar_ids("5");
        Map<String, String> narrowed = firstPage(conditions);
        assertEquals("7", narrowed.get("searchList[business_district_id]"));
        assertEquals("5", narrowed.get("searchList[star_ids]"));
        assertEquals("2027-01-10", narrowed.get("searchList[checkin]"));
    }

    @Test
    public void aPlaceFilterSearchesAroundItAndClearingItDropsTheArea() {
        // A bean typed "poi" with coordinates turns the area into lat and distance entries instead
        // of a business district. These entries are read from getAllConditionsToMap directly,
        // without the searchList prefix. A null district removes the coordinates, and city_id
        // stays.
        HotelFilterConditions conditions = kyoto();
        HotelFilters.District.DistrictBean poi = new HotelFilters.District.DistrictBean("9", "Kyoto Tower");
        poi.setType("poi");
        poi.setLat("34.98");
        poi.setLng("135.75");
        poi.setSearch_distance("3000");
        conditions.setSelectedDistrict(poi);
        Map<String, String> map = conditions.getAllConditionsToMap();
        assertEquals("34.98", map.get("lat"));
        assertEquals("3000", map.get("distance"));
        assertFalse(map.containsKey("business_district_id"));

        conditions.setSelectedDistrict(null);
        map = conditions.getAllConditionsToMap();
        assertFalse(map.containsKey("lat"));
        assertTrue(map.containsKey("city_id"));
    }

    @Test
    public void aHotelWhoseSupplierPriceHasCentsStillLoadsWithItsPriceSpread() {
        // One supplier price has a fractional part; parsing must still succeed and keep both
        // suppliers. The expected spread "250" equals the higher of the two prices, 199.5 and 250.
        SearchHotelItem hotel = JSON.parseObject("{\"id\":\"11\",\"suppliers\":"
                + "[{\"supplier\":\"agoda\",\"price\":\"199.5\"},{\"supplier\":\"ctrip\",\"price\":\"250\"}]}", SearchHotelItem.class);
        assertEquals(2, hotel.getStaticSuppliersWithoutFull().size());
        assertEquals("250", hotel.getStaticPriceSpread());
    }

    /**
     * Login service for a user who is not logged in: every getter returns false or an empty
     * string, both start methods do nothing, and handleFailedCode handles nothing.
     */
    private static class SignedOut implements QyHotelConfig.IUserLoginService {
        public boolean isLogin() { return false; }
        public String getUserId() { return ""; }
        public String getUserName() { return ""; }
        public String getUserToken() { return ""; }
        public String getUserAvatar() { return ""; }
        public void startLoginActivity(Activity activity) { }
        public void startLoginActivity(Activity activity, String action) { }
        public boolean handleFailedCode(Throwable throwable) { return false; }
        public boolean isBindPhone() { return false; }
        public void startBindPhoneDialog(Activity activity) { }
    }
}
