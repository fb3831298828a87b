package com.torbelio.android.jinnang.activity.dest.country.vo;

import androidx.lifecycle.Observer;

import com.ixletro.http.JoyError;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.bean.dest.country.DestDetailGuideInfoData;
import com.torbelio.android.jinnang.bean.guide.JnInfoJson;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.guidearc.vo.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The country page's data, as its fragment asks for it (launchData with the id and no tag): the
 * country looked up, then its floors fetched from the backend stand-in and laid out as the page's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryDetailViewModelTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    /**
     * Every emission in order, LOADING included; JUnit makes a new instance per test, so each test
     * starts with an empty list.
     */
    private final List<Response<ICountryDetailModel>> states = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        write("qyer/footprint/country_detail.json", "{\"status\":1,\"info\":\"\",\"data\":{\"id\":\"11\",\"cnname\":\"日本\"}}");
    }

    @Test
    public void aCountryLoadsWithItsCitiesAndAtMostFiveGuidesThenAll() throws Exception {
        StringBuilder guides = new StringBuilder();
        // Eight guides, ids 1 to 8, named g1 to g8, which is more than the page shows before its
        // 全部 entry.
        for (int i = 1; i <= 8; i++) {
            guides.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"cnname\":\"g").append(i).append("\"}");
        }
        write("app/api/fetch.json", "{\"status\":1,\"info\":\"\",\"data\":{\"detail\":{\"id\":\"11\",\"cnname\":\"日本\","
                + "\"enname\":\"Japan\",\"tag_id\":\"900\",\"photos\":[\"http://img.example/jp.jpg\"],"
                + "\"hot_city\":[{\"id\":\"50\",\"cnname\":\"东京\"}]},\"guide_list\":[" + guides + "]}}");

        Response<ICountryDetailModel> done = load("11");

        assertEquals(Response.State.LOADING, states.get(0).state);
        assertEquals(Response.State.SUCCESS, done.state);
        ICountryDetailModel country = done.data;
        assertEquals("日本", country.getCountryName());
        assertEquals("900", country.getCountryTagId());
        assertEquals("http://img.example/jp.jpg", country.getCountryCover());
        List<Integer> types = new ArrayList<>();
        for (IMainPostItem row : country.getRvList()) {
            types.add(row.getItemIType());
        }
        // The assertion's message names each row type in order.
        assertEquals("cities, divider, guides, divider", "[23, 32, 25, 32]", types.toString());
        List<JnInfoJson> shown = ((DestDetailGuideInfoData) country.getRvList().get(2)).getGuideList();
        // Eight guides are cut to the first five plus a 全部 entry: six, with g5 at index 4 and 全部
        // at index 5.
        assertEquals(6, shown.size());
        assertEquals("g5", shown.get(4).getNameCn());
        assertEquals("全部", shown.get(5).getNameCn());
    }

    @Test
    public void aFailedFetchIsTheServersError() throws Exception {
        // Only setUp's lookup is written here and no floors answer; the test holds that the result
        // is a server-defined JoyError.
        Response<ICountryDetailModel> done = load("11");

        assertEquals(Response.State.ERROR, done.state);
        assertTrue(done.error instanceof JoyError && ((JoyError) done.error).isServerDefinedError());
    }

    private Response<ICountryDetailModel> load(String countryId) throws InterruptedException {
        CountryDetailViewModel model = new CountryDetailViewModel();
        // observeForever needs no lifecycle owner; the observer lives as long as this model does.
        model.getLiveData().observeForever(new Observer<Response<ICountryDetailModel>>() {
            @Override
            public void onChanged(Response<ICountryDetailModel> response) {
                states.add(response);
            }
        });
        model.launchData(countryId, "");
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs the main looper so posted LiveData values reach the observer before the list is
            // read.
            ShadowLooper.idleMainLooper();
            Response<ICountryDetailModel> last = states.isEmpty() ? null : states.get(states.size() - 1);
            // LOADING is passed over; the first later state is returned.
            if (last != null && last.state != Response.State.LOADING) {
                return last;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no answer in 10 s");
    }

    private void write(String path, String content) throws Exception {
        File file = new File(standIn.data, path);
        // Creates any missing folders along the path before writing the file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }
}
