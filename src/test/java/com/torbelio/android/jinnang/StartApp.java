/*
 * start turns system properties into an intent and its extras, optionally starts BackendStandIn
 * and the agreement step, then hands the intent to follow. follow opens one activity per round,
 * dumps its view tree and any showing dialog, and takes the next recorded started intent as the
 * next screen. After the last round it draws the final screen to a PNG. agree must run before
 * follow because it empties the started-activity record that follow reads.
 */
package com.torbelio.android.jinnang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.http.JoyHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a unit test: the start command of README.md hosts the app in Robolectric. The Application comes from the
 * manifest; the launcher activity (or -Dstart.activity=CLASS with -Dstart.extras=key=value,...) is started, the main
 * looper runs with its delayed messages, each activity that the app starts by itself is followed (up to
 * -Dstart.screens, default 5), and each screen is printed: the activity, then the ids and texts of its visible views
 * (and of a dialog it shows). A PNG of the last screen goes to -Dstart.shot (default target/start-shot.png).
 * With -Dstart.data=FOLDER, the backend stand-in serves that folder (on -Dstart.port, default a free one) and the
 * HTTP layer's setting app.backend points every request at it. With -Dstart.agree=true the app starts as a user does
 * first: the launcher's agreement dialog is accepted (which runs the app's start-up), then the screen asked for opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity");
        // An empty start.activity falls back to the launcher, just like a missing one.
        Intent intent = name == null || name.isEmpty() ? launcher(ctx) : new Intent().setClassName(ctx, name);
        String extras = System.getProperty("start.extras", "");
        // Each comma-separated pair is split at its first '=' and stored as a string extra, so
        // "a=b=c" gives key a and value "b=c". Pairs with no '=' or starting with it, such as the
        // single empty string from an unset property, are skipped.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        String data = System.getProperty("start.data");
        if (data != null) {
            // The port comes from start.port, 0 when unset. The returned base address is set as
            // JoyHttp's backend property before any screen is built, so the first screen's
            // requests already go there.
            String base = BackendStandIn.start(new File(data), Integer.getInteger("start.port", 0));
            System.setProperty(JoyHttp.BACKEND_PROPERTY, base);
            System.out.println("[start] backend stand-in " + base + " over " + data);
        }
        System.out.println("[start] application " + ctx.getClass().getName());
        if (Boolean.getBoolean("start.agree")) {
            agree(ctx);
        }
        List<String> out = follow(intent, Integer.getInteger("start.screens", 5),
                System.getProperty("start.shot", "target/start-shot.png"));
        for (String line : out) System.out.println(line);
        BackendStandIn.stop();
    }

    /** The manifest's launcher activity, as the system starts it. */
    private static Intent launcher(Context ctx) {
        // The query is limited to the app's own package. found.get(0) throws if the manifest
        // declares no launcher activity, and with several the first one returned is used.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(intent, 0);
        return intent.setClassName(ctx, found.get(0).activityInfo.name);
    }

    /** Opens the launcher and accepts its agreement dialog, as a user does; drops the screens that this starts. */
    @SuppressWarnings("unchecked")
    private static void agree(Context ctx) {
        Intent launcher = launcher(ctx);
        try {
            // setup() takes the launcher through create, start and resume, so a dialog shown
            // during those steps is showing once it returns.
            Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName()), launcher).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The accept view comes from the R class of com.qy.qycontract. If no dialog is
            // showing, nothing is clicked and the method goes on.
            dialog.findViewById(com.qy.qycontract.R.id.agreeTv).performClick();
        }
        // Runs main-looper tasks due within the next 2 s, so start-up work posted by the accept
        // runs before the record is emptied.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Empties the record of started intents so that follow does not take the launcher's next
        // screen as its own.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the main screen that the launcher opens next is not the one asked for
        }
        System.out.println("[start] agreement accepted");
    }

    /** Opens the screen of an intent, and each one that it starts by itself; returns what each one shows. */
    @SuppressWarnings("unchecked")
    public static List<String> follow(Intent intent, int screens, String shot) throws Exception {
        List<String> out = new ArrayList<>();
        Activity last = null;
        // Stops after the given number of screens or when a screen starts nothing. A limit of 0 or
        // less opens nothing, and then no shot is taken because last stays null.
        for (int i = 0; i < screens && intent != null; i++) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            last = Robolectric.buildActivity(cls, intent).setup().get();
            // Advances the looper clock by 10 s so that delayed messages run, including ones that
            // start the next activity.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            out.add("[screen] " + cls.getName() + (last.isFinishing() ? " (finishing)" : ""));
            dump(last.getWindow().getDecorView(), "  ", out);
            // getLatestDialog is the most recent dialog in the whole app, so a dialog from an
            // earlier screen that is still showing is printed again under this one.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                out.add("[dialog] " + dialog.getClass().getName());
                dump(dialog.getWindow().getDecorView(), "  ", out);
            }
            // One recorded intent is taken per round, oldest first. If a screen starts two
            // activities, the next round opens the second of them, not one started by the newly
            // opened screen.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (last != null && shot != null) {
            View decor = last.getWindow().getDecorView();
            // The decor is measured and laid out at a fixed 480 by 800 px, whatever the emulated
            // display is, then drawn into an ARGB_8888 bitmap of that size. NATIVE graphics mode
            // makes this produce real pixels. FileOutputStream throws if the shot's folder does
            // not exist.
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
            Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            try (FileOutputStream f = new FileOutputStream(shot)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
            out.add("[shot] " + shot);
        }
        return out;
    }

    /**
     * Skips a view that is not VISIBLE together with its whole subtree. A view is printed only if
     * it has an id or is a TextView, and a TextView with empty text still prints empty quotes.
     * Each level adds two spaces of indent, and an id without a resource entry name is printed as
     * its number.
     */
    private static void dump(View v, String indent, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException unnamed) {
                id = " #" + v.getId();
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) out.add(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", out);
        }
    }
}
