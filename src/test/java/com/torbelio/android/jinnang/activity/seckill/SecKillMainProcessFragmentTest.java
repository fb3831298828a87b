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

/** The flash sales' running tab shows the running sale, or its notice when none runs. */
@RunWith(RobolectricTestRunner.class)
public class SecKillMainProcessFragmentTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void theRunningTabShowsTheNoticeWhenTheSaleEndsAndTheSaleWhenOneRunsAgain() throws Exception {
        // the screen first finds the backend down, so that its tabs stand before the sales come
        ActivityController<SecKillMainActivity> screen = Robolectric.buildActivity(SecKillMainActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View tab = null;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SecKillMainProcessFragment) tab = fragment.getView();
        }
        View content = tab.findViewById(R.id.llContent);
        // the user waits for stock, which reloads the tab after 5 s
        write(standIn.data, "qyer/discount/seckill/info.json", "{\"now\":{\"id\":\"7\",\"url\":\"https://deals.example/sk/7\","
                + "\"status\":{\"user_status\":11,\"seckill_status\":3}},\"next\":{\"id\":\"8\",\"url\":\"https://deals.example/sk/8\"}}");
        screen.pause().resume();
        String waiting = screen.get().getString(R.string.stock_refresh_ing);
        String none = screen.get().getString(R.string.public_disable);
        View shown = tab;
        await("the running sale is not shown", () -> Screens.textView(shown, waiting) != null && content.isShown());

        write(standIn.data, "qyer/discount/seckill/info.json", "{\"now\":{\"id\":\"\",\"url\":\"\"},\"next\":{\"id\":\"8\",\"url\":\"https://deals.example/sk/8\"}}");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        await("the notice is not shown once the sale has ended", () -> Screens.textView(shown, none) != null && !content.isShown());

        write(standIn.data, "qyer/discount/seckill/info.json", "{\"now\":{\"id\":\"9\",\"url\":\"https://deals.example/sk/9\"},\"next\":{\"id\":\"8\",\"url\":\"https://deals.example/sk/8\"}}");
        // back from another screen, the flash sales load again
        screen.pause().resume();
        await("the next running sale is not shown", () -> content.isShown() && Screens.textView(shown, none) == null);
    }
}
