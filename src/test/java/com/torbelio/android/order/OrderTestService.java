/*
 * A JUnit rule that gives each order test a local backend serving JSON files from a fresh
 * temporary folder, and configures the order module around it. before creates the folder, runs
 * SDKManager.init and starts the backend, then publishes its address through JoyHttp's backend
 * property and initializes JoyHttp. It then installs a login helper and a pay callback. after
 * stops the backend, clears the property and deletes the folder. Tests script replies by path with
 * answer, pump the main looper with await until a result shows, and read paidOrderId or
 * cancelledOrderId to see what the pay callback received.
 */
package com.torbelio.android.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ixletro.http.JoyHttp;
import com.ixletro.share.ShareItem;
import com.torbelio.android.jinnang.manager.lib.SDKManager;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.bean.user.UserJsonBean;
import com.torbelio.payment.event.QYPayEvent;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import backend.BackendStandIn;

/**
 * Starts the backend stand-in over a temporary folder, points the HTTP layer at it, and hands the
 * order module a signed-in user and a pay callback that records what it was told (as the app does
 * with its own helpers).
 */
public class OrderTestService extends ExternalResource {

    private final TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Root folder for scripted replies; answer writes one path.json file under it per path.
     */
    private File data;
    /**
     * Null until the pay callback reports a success or a cancel; a new rule is made for each test
     * instance, so these values never carry over between tests.
     */
    public String paidOrderId;
    public String cancelledOrderId;
    /** No one is signed in. */
    public boolean guest;

    @Override
    protected void before() throws Throwable {
        tmp.create();
        data = tmp.newFolder("data");
        SDKManager.init(); // the app's start-up, before any of the module's screens
        // The address is set before JoyHttp.initialize, so it is already in place when the HTTP
        // layer is initialized.
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
        JoyHttp.initialize(RuntimeEnvironment.getApplication(), false);
        // The inner helpers read guest and write the order-id fields of this rule.
        OrderService.initial(new OrderServiceConfig(new LoginHelper(), new PayCallback()));
    }

    @Override
    protected void after() {
        // Stops the backend and clears the property, so later tests see no leftover address, then
        // removes the files.
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
        tmp.delete();
    }

    /** The path answers status 1 with this data. */
    public void answer(String path, String dataJson) throws Exception {
        // A path with slashes becomes nested folders, so qyer/discount/zk/get_detail is written to
        // data/qyer/discount/zk/get_detail.json; mkdirs creates any missing parents, and calling
        // again for the same path overwrites the file.
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        // dataJson is pasted in unescaped, so it must itself be valid JSON.
        Files.write(file.toPath(), ("{\"status\":1,\"info\":\"\",\"data\":" + dataJson + "}").getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds with 20 ms sleeps, about four seconds plus the condition's own time,
        // before failing; the condition is checked after each idle, so results posted to the main
        // thread are seen.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    private class LoginHelper extends UserLoginHelper {
        /**
         * Signed in unless a test sets guest; the user id 42 is the same value the pay tests put
         * at the front of their encoded pay info.
         */
        @Override public boolean isLogin() { return !guest; }
        @Override public boolean isBindPhone() { return true; }
        @Override public String getAccessToken() { return "token"; }
        @Override public String getUserId() { return "42"; }
        @Override public void callBackQuickLoginSuccess(Activity a, UserJsonBean b) { }
        @Override public void startLoginActivityForResult(Activity a, int requestCode) { }
        @Override public void startBindPhoneDialog(Activity a) { }
    }

    private class PayCallback extends PayResultCallback {
        @Override public void payStart(Activity a, OrderInfoNew o, boolean hotel, QYPayEvent e) { }
        /**
         * Only success and cancel are recorded; every other callback does nothing.
         */
        @Override public void paySuccess(Activity a, String orderId, boolean hotel, QYPayEvent e) { paidOrderId = orderId; }
        @Override public void payCancel(Activity a, String orderId, boolean hotel) { cancelledOrderId = orderId; }
        @Override public void onOrderDetailBiuAction(Activity a, OrderInfoNew o) { }
        @Override public void onOrderDetailShareAction(Activity a, ShareItem s, OrderInfoNew o) { }
        @Override public void onActivityResultAction(Activity a, DealDetail d) { }
        @Override public void onDealDetailShareAction(Activity a, ShareItem.DEFAULT r, DealDetail d) { }
        @Override public void onDealDetailScreenShotAction(Activity a, String id, String path) { }
        @Override public void onConsultClick(Activity a, Dialog d, DealDetail deal, View v) { }
        @Override public void onHandleCollect(Activity a, DealDetail d, View v, OnCollectListener l) { }
        @Override public boolean onWebViewShouldOverrideUrlLoading(Activity a, String url) { return false; }
    }
}
