/*
 * Drives the sign-up and account-verification screens under Robolectric: each test builds an
 * activity, fills its EditText fields, clicks a button, then checks the latest toast, the next
 * started Intent or the signed-in user. Network answers come from the AuthBackendRule: its answer
 * calls map a request path to a response body, and its await polls a condition until it holds. The
 * test instance registers on the default EventBus for each test, so every LoginDoneEvent posted is
 * counted in loginDone. That counter starts at 0 in every test, because JUnit creates a new
 * instance per test method.
 */
package com.torbelio.android.auth.activity;

import android.content.Intent;
import android.widget.EditText;

import com.ixletro.ui.BaseApplication;
import com.torbelio.android.auth.AuthBackendRule;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.manager.QyerUserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RegistAndVerifyTest {

    /**
     * Each test sets the bodies it needs with backend.answer before it builds the screen that will
     * send the request.
     */
    @Rule
    public AuthBackendRule backend = new AuthBackendRule();

    /**
     * Counts LoginDoneEvent deliveries; the registration test waits until it reaches exactly 1.
     */
    private int loginDone;

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Without unregistering, the default EventBus would keep this instance subscribed and
        // count events posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLoginDone(LoginDoneEvent event) {
        loginDone++;
    }

    /**
     * The view with the given id must be an EditText, or the cast fails.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registPhoneNeedsPhoneAndCodeThenOpensTheAccountStep() {
        RegistPhoneActivity activity = Robolectric.buildActivity(RegistPhoneActivity.class,
                new Intent().putExtra("type", "mobile")).setup().get();
        // With a number but no code, the screen refuses and starts nothing; the same click after
        // the code is typed opens the account step.
        type(activity, R.id.etPhoneNumber, "13800000000");
        activity.findViewById(R.id.tvSend).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.etPhoneCode, "4321");
        activity.findViewById(R.id.tvSend).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistCreateAccountActivity.class.getName(), next.getComponent().getClassName());
        // The number typed as 13800000000 is passed on with the 86- prefix, giving 86-13800000000.
        assertEquals("86-13800000000", next.getStringExtra("phonenumber"));
        assertEquals("4321", next.getStringExtra("phonecode"));
    }

    @Test
    public void sendCodeChecksTheNumberAndTheImageCodeBeforeSending() throws Exception {
        backend.answer("tripapp/passport/registersms", "{}");
        RegistPhoneActivity activity = Robolectric.buildActivity(RegistPhoneActivity.class,
                new Intent().putExtra("type", "mobile")).setup().get();

        // Each click checks one more thing in turn: an empty number, then a ten-digit number, then
        // a missing image code; only after all three pass is the code sent.
        activity.findViewById(R.id.sendCodeView).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.etPhoneNumber, "1380000000");
        activity.findViewById(R.id.sendCodeView).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.etPhoneNumber, "13800000000");
        activity.findViewById(R.id.sendCodeView).performClick();
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.etImageCode, "ab12");
        activity.findViewById(R.id.sendCodeView).performClick();
        // String.valueOf lets the condition read a null toast text while nothing has been shown
        // yet, instead of failing.
        AuthBackendRule.await(() -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void createAccountRegistersAndSignsTheUserIn() throws Exception {
        // The register answer carries the uid, the user name and the access token that the screen
        // is expected to store for the user.
        backend.answer("tripapp/passport/register",
                "{\"uid\":\"2002\",\"username\":\"newbie\",\"newuid\":true,\"oauth_token\":{\"access_token\":\"tok-2\"}}");
        RegistCreateAccountActivity activity = Robolectric.buildActivity(RegistCreateAccountActivity.class,
                new Intent().putExtra("phonenumber", "86-13800000000").putExtra("phonecode", "4321")
                        .putExtra("type", "mobile")).setup().get();
        activity.findViewById(R.id.tvRegist).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.etAccount, "newbie");
        type(activity, R.id.etPassword, "secret1");
        activity.findViewById(R.id.tvRegist).performClick();
        // Waits until exactly one LoginDoneEvent has arrived; after that, the user manager must
        // hold tok-2 and newbie and the screen must be finishing.
        AuthBackendRule.await(() -> loginDone == 1);

        assertEquals("tok-2", QyerUserManager.getInstance(activity).getUserToken());
        assertEquals("newbie", QyerUserManager.getInstance(activity).getUserName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void verifyByPhoneOpensThePasswordStepWithTheServerToken() throws Exception {
        backend.answer("tripapp/passport/check", "{\"token\":\"vt-9\"}");
        // Here the phone number and code alone are not enough; the image code is also required
        // before the check is sent.
        VerifyAccountPhoneActivity activity = Robolectric.buildActivity(VerifyAccountPhoneActivity.class).setup().get();
        type(activity, R.id.etPhoneNumber, "13800000000");
        type(activity, R.id.etPhoneCode, "4321");
        activity.findViewById(R.id.tvSend).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.etImageCode, "ab12");
        activity.findViewById(R.id.tvSend).performClick();
        // A one-element array lets the lambda store the started Intent, since a captured local
        // variable must be effectively final.
        final Intent[] next = new Intent[1];
        AuthBackendRule.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(VerifyAccountRenamePasswordActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("86-13800000000", next[0].getStringExtra("phone"));
        // The token handed to the password step must be the one the check answer returned, vt-9.
        assertEquals("vt-9", next[0].getStringExtra("token"));
    }
}
