package com.torbelio.android.jinnang.activity.seckill;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.write;

/** The flash sales' coming tab shows the coming sale, or its notice when none is coming. */
@RunWith(RobolectricTestRunner.class)
public class SecKillMainSoonFragmentTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void theComingTabShowsTheNoticeAfterItsOwnReloadWhenNoSaleIsComing() throws Exception {
        // the screen first finds the backend down, so that its tabs stand before the sales come
        ActivityController<SecKillMainActivity> screen = Robolectric.buildActivity(SecKillMainActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View tab = null;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SecKillMainSoonFragment) tab = fragment.getView();
        }
        View content = tab.findViewById(R.id.llContent);
        View shown = tab;
        // the coming sale starts in 2 s, which the tab's footer counts down
        write(standIn.data, "qyer/discount/seckill/info.json", "{\"now\":{\"id\":\"\",\"url\":\"\"},\"next\":{\"id\":\"8\",\"url\":\"https://deals.example/sk/8\","
                + "\"start_time\":\"" + (System.currentTimeMillis() / 1000 + 2) + "\",\"status\":{\"user_status\":1}}}");
        screen.pause().resume();
        await("the coming sale's countdown is not shown", () -> content.isShown() && shown.findViewById(R.id.tvTime).isShown());

        // the countdown ends and the tab reloads on its own
        write(standIn.data, "qyer/discount/seckill/info.json", "{\"now\":{\"id\":\"\",\"url\":\"\"},\"next\":{\"id\":\"8\",\"url\":\"https://deals.example/sk/8\","
                + "\"status\":{\"user_status\":6}}}");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        String started = screen.get().getString(R.string.seckill_ing);
        await("the tab did not reload when its countdown ended", () -> Screens.textView(shown, started) != null);

        write(standIn.data, "qyer/discount/seckill/info.json", "{\"now\":{\"id\":\"\",\"url\":\"\"},\"next\":{\"id\":\"\",\"url\":\"\"}}");
        // back from another screen, the flash sales load again
        screen.pause().resume();
        String none = screen.get().getString(R.string.public_disable);
        await("the notice is not shown when no sale is coming", () -> Screens.textView(shown, none) != null && !content.isShown());
    }
}
