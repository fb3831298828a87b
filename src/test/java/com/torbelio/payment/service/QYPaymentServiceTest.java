/*
 * Runs QYPaymentService.pay against BackendStandIn and records every QYPayEvent posted on the
 * default EventBus, in order, to check the status sequence for each answer. setUp starts the
 * server, builds an activity and initialises JoyHttp with it. serve() writes what the server
 * answers for a path, and awaitStatus() pumps the main looper until the wanted event has arrived.
 * The WeChat test walks from the order's pay info through WeChat's callbacks to the server's
 * payment check; the other covers an unpayable bill and UnionPay's result intent.
 */
package com.torbelio.payment.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.ixletro.http.JoyHttp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torbelio.payment.ParamsConfig;
import com.torbelio.payment.event.QYPayEvent;
import com.torbelio.payment.paysdk.PayChannel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QYPaymentServiceTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Filled by onPayEvent in post order; awaitStatus(n) reads entry n-1, so index 0 is the first
     * event of the test.
     */
    private final List<QYPayEvent> events = new ArrayList<>();
    private Activity activity;

    @Subscribe
    public void onPayEvent(QYPayEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 takes a free port, and the base URL is in place before JoyHttp is initialised
        // below.
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data.getRoot(), 0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        JoyHttp.initialize(activity, false);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() is shared by the whole JVM, so a test left registered would keep
        // collecting events from later tests.
        EventBus.getDefault().unregister(this);
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    /**
     * Writes <data>/<path>.json holding the success envelope around dataJson, and BackendStandIn
     * answers a request for /<path> with it. For example, serve("lastminute/order/payment_check",
     * "{}") gives {"status":1,"info":"","data":{}}.
     */
    private void serve(String path, String dataJson) throws Exception {
        File file = new File(data.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("{\"status\":1,\"info\":\"\",\"data\":" + dataJson + "}").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * NO_WRAP keeps line breaks out of the output, which is pasted into a JSON string literal
     * below, where a raw newline would break parsing.
     */
    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Up to 200 rounds of 25 ms, about 5 s in all. Each round runs pending main-looper tasks so
     * that events posted there get delivered, then sleeps so background work can go on. count is
     * 1-based; if the event never comes, events.get throws and the test fails.
     */
    private int awaitStatus(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        return events.get(count - 1).getStatus();
    }

    /**
     * Only errCode is set; 0 is WeChat's success code and -2 its user-cancel code.
     */
    private static PayResp wxAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void reportsWhatWeChatAndTheServerAnswered() throws Exception {
        String params = "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}";
        // des is the Base64 of three parts joined: "42", the Base64 of the pay parameters, and the
        // client secret. "42" is the same value passed to pay below.
        String des = encode("42" + encode(params) + ParamsConfig.getInstance().client_secret);
        serve("lastminute/order/pay_info", "{\"is_payable\":\"1\",\"des\":\"" + des + "\"}");

        QYPaymentService service = new QYPaymentService();
        service.pay(activity, "token", "42", "order-1", "bill-1", PayChannel.WEIXIN_PAY, null);
        assertEquals(QYPayEvent.STATUS_START, awaitStatus(1));
        assertEquals(QYPayEvent.STATUS_PREPARE_TO_PAY, awaitStatus(2));
        // no WeChat on this device
        assertEquals(4, awaitStatus(3));

        // -2, the user's cancel, gives STATUS_CANCEL.
        service.hanldeWxPayCallBack(wxAnswer(-2));
        assertEquals(QYPayEvent.STATUS_CANCEL, awaitStatus(4));

        // WeChat says paid, but the server has not confirmed the order: not paid
        service.hanldeWxPayCallBack(wxAnswer(0));
        // payment_check is not served yet, so the server's {"status":0} envelope makes the service
        // post status 8.
        assertEquals(8, awaitStatus(5));

        // payment_check now answers status 1, and the same WeChat success becomes STATUS_SUCCESS.
        serve("lastminute/order/payment_check", "{}");
        service.hanldeWxPayCallBack(wxAnswer(0));
        assertEquals(QYPayEvent.STATUS_SUCCESS, awaitStatus(6));
    }

    @Test
    public void unpayableBillAndUnionPayAnswers() throws Exception {
        // is_payable "0" with a msg: the service posts status 2 as its second event and carries
        // the msg over.
        serve("lastminute/order/pay_info", "{\"is_payable\":\"0\",\"msg\":\"closed\"}");
        QYPaymentService service = new QYPaymentService();
        service.pay(activity, "token", "42", "order-1", "bill-1", PayChannel.UNION_PAY, null);
        assertEquals(2, awaitStatus(2));
        assertEquals("closed", events.get(1).getMsg());

        // UnionPay's answer arrives in the intent's pay_result extra: "cancel" gives STATUS_CANCEL
        // and "fail" gives status 6.
        service.onUnionPayResult(10, 0, new Intent().putExtra("pay_result", "cancel"));
        assertEquals(QYPayEvent.STATUS_CANCEL, awaitStatus(3));
        service.onUnionPayResult(10, 0, new Intent().putExtra("pay_result", "fail"));
        assertEquals(6, awaitStatus(4));
        // Neither the closed bill nor either UnionPay answer may ever be reported as paid.
        for (QYPayEvent event : events) {
            assertFalse(event.getStatus() == QYPayEvent.STATUS_SUCCESS);
        }
    }
}
