package com.torbelio.android.jinnang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.manager.lib.SDKManager;
import com.torbelio.android.jinnang.manager.user.User;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import backend.BackendStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens a screen as its caller does, waits for the backend stand-in's answers, and reads what a screen shows. */
public final class Screens {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Screens() {
    }

    /**
     * The backend stand-in over a temporary data folder, the HTTP layer pointed at it and the app's start-up run, as a
     * screen's test begins.
     */
    public static class StandIn extends ExternalResource {

        private final TemporaryFolder tmp = new TemporaryFolder();
        /** The stand-in's data folder. */
        public File data;

        @Override
        protected void before() throws Throwable {
            tmp.create();
            data = tmp.newFolder("data");
            System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
            SDKManager.init();
        }

        @Override
        protected void after() {
            JoyHttp.abortAll(); // an answer still on its way is not delivered into the next test's screens
            BackendStandIn.stop();
            System.clearProperty(JoyHttp.BACKEND_PROPERTY);
            tmp.delete();
        }
    }

    /** Signs the user amy (uid 42) in, as a login leaves her. */
    public static void signIn() {
        // Stores the user through the application's user manager, so screens that look up the
        // signed-in user find uid "42" with token "tok-1".
        User user = new User();
        user.setUid("42");
        user.setUserName("amy");
        user.setAccessToken("tok-1");
        QaApplication.getUserManager().saveUser(user);
    }

    /** The screen that the caller starts from another activity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Consumer<Activity> caller) throws Exception {
        // A bare Activity, set up through resume, serves as the host. Whatever the caller starts
        // from it is queued on the application and built by openNext. The cast to T is unchecked,
        // so a wrong T fails only where the result is assigned.
        caller.accept(Robolectric.buildActivity(Activity.class).setup().get());
        return (T) openNext();
    }

    /** The screen that the app started last. */
    @SuppressWarnings("unchecked")
    public static Activity openNext() throws Exception {
        // getNextStartedActivity removes the intent it returns. A second call gets another started
        // screen, or null, which fails the assertion below.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no screen was started", next != null);
        // The class comes from the intent's component name, and the intent itself goes to
        // buildActivity, so the screen sees the extras its caller put in.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Polls the condition for up to 10 s. Each pass runs the main looper's pending work, so
     * answers handed to the main thread get delivered, then checks the condition, then sleeps 20
     * ms to give background threads time. On timeout it fails with what + " in 10 s", e.g. "two
     * boards shown in 10 s".
     */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue(what + " in 10 s", false);
    }

    /** The texts of the text views that are shown under a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not shown, or has a hidden ancestor, adds nothing, and neither do its
        // children. Texts come parent first, then children in order, so a shown layout with a
        // visible "a" and a gone "b" gives ["a"].
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The shown text view under a view that reads the text. */
    public static TextView textView(View view, String text) {
        // contentEquals compares characters only, so styled text matches too. The first match in
        // depth-first order wins, and null means no shown text view reads the text.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap at the middle of a view (scrolled to first): it reaches whatever the window finds there. */
    public static void tap(View view) {
        assertTrue("nothing to tap", view != null && view.isShown());
        // Asks the view's ancestors to bring its whole rectangle on screen at once, then idles so
        // the new scroll position applies before its place is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // These are window coordinates of the centre: an 80×40 view at (100, 200) is tapped at
        // (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The events go to the root view, so the window's own hit-testing picks the receiver; a
        // view drawn on top at that point takes the tap. The up follows the down 50 ms later, a
        // short press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idles again so work that the click posted runs before the caller looks.
        ShadowLooper.idleMainLooper();
    }

    public static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("{\"status\":1,\"info\":\"\",\"data\":" + json + "}").getBytes(StandardCharsets.UTF_8));
    }
}
