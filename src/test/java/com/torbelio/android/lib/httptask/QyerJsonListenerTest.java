/*
 * Checks how JSON replies carrying status, info and data fields become typed responses.
 * QyerJsonListener.parseResponse is given the element class and returns a list when data is an
 * array and a single object when data is an object. A small subclass of QyerExtraRequest reaches
 * onResponse directly, showing that the top-level extra block is attached to the parsed data bean.
 */
package com.torbelio.android.lib.httptask;

import com.rentalor.context.ExApplication;
import com.torbelio.android.lib.BaseBean;
import com.ixletro.http.volley.Request;
import com.torbelio.android.lib.QyerExtraRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class QyerJsonListenerTest {

    public static class Poi {
        public String name;
    }

    public static class Feed extends BaseBean<Feed> {
        public String title;
    }

    @Test
    public void dataIsReadAsAListOrAnObjectOnlyOnSuccess() throws Exception {
        QyerResponse<List<Poi>> list = QyerJsonListener.parseResponse(
                "{\"status\":1,\"info\":\"\",\"data\":[{\"name\":\"a\"},{\"name\":\"b\"}]}", Poi.class);
        assertEquals(2, list.getData().size());
        assertEquals("b", list.getData().get(1).name);

        QyerResponse<List<String>> words = QyerJsonListener.parseResponse("{\"status\":1,\"data\":[\"故宫\",\"颐和园\"]}", String.class);
        assertEquals("颐和园", words.getData().get(1));

        QyerResponse<Poi> one = QyerJsonListener.parseResponse("{\"status\":1,\"data\":{\"name\":\"a\"}}", Poi.class);
        assertEquals("a", one.getData().name);

        // A status of 0 keeps info as the message but drops data, even though this payload carries
        // an object.
        QyerResponse<Poi> failed = QyerJsonListener.parseResponse("{\"status\":0,\"info\":\"no\",\"data\":{\"name\":\"a\"}}", Poi.class);
        assertFalse(failed.isSuccess());
        assertEquals("no", failed.getMsg());
        assertNull(failed.getData());
    }

    @Test
    public void extraRequestHangsTheExtraBlockOnItsData() throws Exception {
        ExtraRequest request = new ExtraRequest();
        // The type is written in full because the simple name QyerResponse in this package means
        // the type that parseResponse returns, not this one.
        com.ixletro.http.qyer.QyerResponse<Feed> response = request.parse("{\"status\":1,\"data\":{\"title\":\"t\"},"
                + "\"extra\":{\"ads\":[{\"type\":\"feed_ad\",\"keys\":\"feed.entry\",\"items\":[{\"position\":3,\"entry\":{\"title\":\"ad\"}}]}]}}");
        Feed feed = response.getData();
        assertEquals("t", feed.title);
        ExtraEntity.AdsEntity ads = feed.getExtra().getAds().get(0);
        // An ads entry whose type is feed_ad counts as a home ad.
        assertEquals(true, ads.isHomeAd());
        assertEquals(3, ads.getItems().get(0).getPosition());
        assertEquals("ad", ads.getItems().get(0).getEntry().get("title"));
    }

    /**
     * Wraps onResponse in parse so raw JSON can be fed straight in; the method and URL given to
     * super only satisfy the constructor, since the request is never sent.
     */
    private static class ExtraRequest extends QyerExtraRequest<Feed> {
        ExtraRequest() {
            super(Request.Method.GET, "https://open.travel.example/home", Feed.class);
        }

        com.ixletro.http.qyer.QyerResponse<Feed> parse(String json) throws Exception {
            return onResponse(json);
        }
    }
}
