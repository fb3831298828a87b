/*
 * Walks from the wallet screen to the withdraw screen and through one withdrawal, with every
 * answer the screens need written in setUp. Those answers are wallet info, a config with three
 * amounts, the WeChat auth check, server time and the withdraw result. The main test waits for the
 * balance and opens the withdraw screen. It then picks "20", ticks cbOk, submits, confirms the
 * account dialog and checks the frozen amount on the done screen. The second test deletes the
 * wallet info so no balance loads, and checks that the withdraw button then starts nothing.
 */
package com.torbelio.android.jinnang.activity.wallet;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.tap;
import static com.torbelio.android.jinnang.activity.Screens.textView;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的钱包 → 提现 lists the amounts; a picked amount is withdrawn to the WeChat account and the done screen follows. */
@RunWith(RobolectricTestRunner.class)
public class WalletConfActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Before
    public void setUp() throws Exception {
        Screens.signIn();
        // Balance 100, three withdrawals left and show_withdraw set to 1.
        write(standIn.data, "qyer/wallet/walletinfo.json", "{\"remain\":\"100\",\"draw_count_left\":3,\"show_withdraw\":1,"
                + "\"identityinfo\":{\"realname\":\"李雷\",\"identity\":\"110101199001011234\"},\"wallet_activity\":[]}");
        // draw_range supplies the amounts that are listed as choices.
        write(standIn.data, "qyer/wallet/walletconf.json", "{\"draw_range\":[\"5\",\"20\",\"50\"],"
                + "\"draw_warn\":{\"title\":\"提现说明\",\"content\":\"三个工作日内到账\"}}");
        write(standIn.data, "qyer/wallet/checkwxauth.json", "{\"openid\":\"wx-1\",\"nickname\":\"阿美\",\"headimgurl\":\"\"}");
        write(standIn.data, "app/time.json", "{\"time\":\"1700000000\"}");
        // The withdraw answer carries money "-20", while the done screen's expected text shows ¥20
        // without the sign.
        write(standIn.data, "qyer/wallet/withdraw.json", "{\"title\":\"提现\",\"money\":\"-20\"}");
    }

    @Test
    public void aPickedAmountIsWithdrawnAndTheDoneScreenFollows() throws Exception {
        Activity wallet = Screens.open(WalletDetailActivity::startActivity);
        // Looks only inside tvTotal, so a "100" elsewhere on screen cannot satisfy the wait.
        await("the balance", () -> texts(wallet.findViewById(R.id.tvTotal)).contains("100"));
        tap(wallet.findViewById(R.id.tvGet));
        Activity conf = Screens.openNext();
        View content = conf.getWindow().getDecorView();
        await("the amounts", () -> texts(content).containsAll(java.util.Arrays.asList("5", "20", "50")));

        // Picks the amount by its shown text.
        tap(textView(content, "20"));
        tap(conf.findViewById(R.id.cbOk));
        tap(conf.findViewById(R.id.tvGetMoney));
        // Submitting shows a dialog for the WeChat account, and its confirm button is tapped next.
        await("the WeChat account", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        // peekNextStartedActivity leaves the intent in place, so openNext can still take it.
        await("the done screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity done = Screens.openNext();
        assertTrue(done instanceof WalletDetailDoneActivity);
        assertEquals("冻结余额¥20", ((TextView) done.findViewById(R.id.tv02)).getText().toString());
    }

    @Test
    public void withdrawOpensNothingBeforeTheBalanceHasLoaded() throws Exception {
        // With the wallet info file deleted, the balance never loads.
        new File(standIn.data, "qyer/wallet/walletinfo.json").delete();
        Activity wallet = Screens.open(WalletDetailActivity::startActivity);
        wallet.findViewById(R.id.tvGet).performClick();
        // One idle lets the click's handling run before the test checks that nothing was started.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
