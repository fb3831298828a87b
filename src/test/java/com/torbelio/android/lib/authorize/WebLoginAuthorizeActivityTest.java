package com.torbelio.android.lib.authorize;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.rentalor.context.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class WebLoginAuthorizeActivityTest {

    private final List<Object> mResults = new ArrayList<>();
    private Thread mCallbackThread;

    private final AuthorizeListener mListener = new AuthorizeListener() {
        @Override
        public void onPre(Activity activity) {
        }

        @Override
        public void onCallBack(int status, Object obj, String info) {
            mResults.add(status);
            mResults.add(obj);
            mCallbackThread = Thread.currentThread();
        }

        @Override
        public void cancelDialog() {
        }
    };

    @Test
    public void signInPageHandsTheAccountBackToItsCaller() {
        WebLoginAuthorizeActivity.setListener("uuid-1", mListener);
        WebLoginAuthorizeActivity activity = start("uuid-1");

        pageText(activity).showSource("{\"status\":1,\"data\":{\"access_token\":\"tk\",\"expires_in\":3600,"
                + "\"user_info\":{\"uid\":\"42\",\"username\":\"ann\",\"gender\":2,\"im_user_id\":\"im42\"}}}");
        ShadowLooper.idleMainLooper();

        assertEquals(WebLoginAuthorizeActivity.WEIBO_TYPE, mResults.get(0));
        AuthorizeData data = (AuthorizeData) mResults.get(1);
        assertEquals("tk", data.getAccess_token());
        assertEquals(3600, data.getExpires_in());
        assertEquals("42", data.getUid());
        assertEquals("ann", data.getUserName());
        assertEquals(2, data.getGender());
        assertEquals("im42", data.getImUserId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageWithoutTheResultStaysAndAStaleCallerIsNotTold() {
        WebLoginAuthorizeActivity.setListener("uuid-2", mListener);
        WebLoginAuthorizeActivity activity = start("uuid-2");
        pageText(activity).showSource("<html>sign in</html>");
        ShadowLooper.idleMainLooper();
        assertTrue(mResults.isEmpty());
        assertTrue(!activity.isFinishing());

        // A screen started for an older caller closes at once.
        WebLoginAuthorizeActivity stale = start("uuid-old");
        assertTrue(stale.isFinishing());
        assertTrue(mResults.isEmpty());
    }

    @Test
    public void pageTextFromTheBridgeThreadTellsTheCallerOnTheUiThread() throws Exception {
        WebLoginAuthorizeActivity.setListener("uuid-3", mListener);
        WebLoginAuthorizeActivity activity = start("uuid-3");
        WebLoginAuthorizeActivity.InJavaScriptLocalObj page = pageText(activity);
        Thread bridge = new Thread(() -> page.showSource("{\"status\":1,\"data\":{\"access_token\":\"tk\"}}"));
        bridge.start();
        bridge.join();
        ShadowLooper.idleMainLooper();
        assertEquals(Looper.getMainLooper().getThread(), mCallbackThread);
        assertTrue(activity.isFinishing());
    }

    private WebLoginAuthorizeActivity start(String uuid) {
        Intent intent = new Intent(ExApplication.getContext(), WebLoginAuthorizeActivity.class);
        intent.putExtra(WebLoginAuthorizeActivity.EXTRA_KEY_STRING_UUID, uuid);
        intent.putExtra(WebLoginAuthorizeActivity.EXTRA_KEY_STRING_URL, "https://login.travel.example/oauth");
        ActivityController<WebLoginAuthorizeActivity> controller = Robolectric.buildActivity(WebLoginAuthorizeActivity.class, intent);
        return controller.setup().get();
    }

    private WebLoginAuthorizeActivity.InJavaScriptLocalObj pageText(WebLoginAuthorizeActivity activity) {
        WebView webView = findWebView((ViewGroup) activity.getWindow().getDecorView());
        return (WebLoginAuthorizeActivity.InJavaScriptLocalObj) shadowOf(webView).getJavascriptInterface("local_obj");
    }

    private WebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) {
                return (WebView) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                WebView found = findWebView((ViewGroup) group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
