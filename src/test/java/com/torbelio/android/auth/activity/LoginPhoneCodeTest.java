/*
 * Drives the phone-login screen against replies served by AuthBackendRule. It covers a successful
 * code sign-in, a rejected code, a partial code together with the agreement check, the overseas
 * country-code picker, and the help and agreement links. A test reaches the code step through
 * openCodeStep, which types a phone number and posts the event a sent SMS would. Success is seen
 * through LoginDoneEvent, which this class counts through EventBus subscription.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.ixletro.ui.BaseApplication;
import com.torbelio.android.auth.AuthBackendRule;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.event.VerifySmsDoneEvent;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.view.NextView;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.setting.FeedBackActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.manager.lib.SDKManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginPhoneCodeTest {

    @Rule
    public AuthBackendRule backend = new AuthBackendRule();

    /**
     * JUnit makes a new instance for each test, so this count starts at 0 every time.
     */
    private int loginDone;

    @Before
    public void register() {
        // Registered before each test and unregistered after it, so an old instance stops
        // receiving events once its test is over.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLoginDone(LoginDoneEvent event) {
        loginDone++;
    }

    /** Opens the login screen, types the phone, and moves to the code step as a sent SMS does. */
    private LoginFragmentActivity openCodeStep() {
        // setup() takes the activity through create, start and resume.
        LoginFragmentActivity activity = Robolectric.buildActivity(LoginFragmentActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText("13800000000");
        // Posting the event moves the screen to the code step without making an SMS request.
        EventBus.getDefault().post(new VerifySmsDoneEvent(1));
        return activity;
    }

    @Test
    public void phoneAndCodeSignInStoresTheUserAndAnnouncesIt() throws Exception {
        // The reply carries uid 1001, gender 2 and access token tok-1, which the assertions below
        // expect the user manager to hold.
        backend.answer("tripapp/passportnew/smscommit",
                "{\"uid\":\"1001\",\"username\":\"trip\",\"gender\":2,\"oauth_token\":{\"access_token\":\"tok-1\"}}");
        final Application app = RuntimeEnvironment.getApplication();
        LoginFragmentActivity activity = openCodeStep();

        ((EditText) activity.findViewById(R.id.txt_pin_entry1)).setText("123456");
        // Entering the six digits sends the commit, and the test waits until a LoginDoneEvent has
        // been counted.
        AuthBackendRule.await(() -> loginDone == 1);

        QyerUserManager manager = QyerUserManager.getInstance(app);
        assertTrue(manager.isLogin());
        assertEquals("tok-1", manager.getUserToken());
        assertEquals("1001", manager.getUserId());
        assertEquals(2, manager.getUser().getGender());
        // After a successful login the activity finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndClearsTheCode() throws Exception {
        // The commit reply is the error envelope with status 0 and the server's message.
        backend.fail("tripapp/passportnew/smscommit", 0, "验证码错误");
        LoginFragmentActivity activity = openCodeStep();
        EditText code = (EditText) activity.findViewById(R.id.txt_pin_entry1);

        code.setText("000000");
        // Waits until a toast shows exactly the server's info text.
        AuthBackendRule.await(() -> ShadowToast.showedToast("验证码错误"));

        // The rejected code is cleared from the field, and no user is stored.
        assertEquals("", code.getText().toString());
        assertFalse(QyerUserManager.getInstance(activity).isLogin());
        assertEquals(0, loginDone);
    }

    @Test
    public void codeIsSentOnlyAtSixDigitsAndTheNextStepNeedsTheAgreement() throws Exception {
        backend.answer("tripapp/passportnew/smscommit",
                "{\"uid\":\"1001\",\"username\":\"trip\",\"oauth_token\":{\"access_token\":\"tok-1\"}}");
        LoginFragmentActivity activity = openCodeStep();
        ((EditText) activity.findViewById(R.id.txt_pin_entry1)).setText("12345");
        // Five digits are below the required six, so nothing is sent; settle gives any request
        // about 300 ms to show up, and none does.
        AuthBackendRule.settle();
        assertEquals(0, loginDone);
        assertFalse(QyerUserManager.getInstance(activity).isLogin());

        NextView next = (NextView) activity.findViewById(R.id.nextView);
        // Pressing next without accepting the agreement only shows the agreement prompt toast.
        next.onClick(next);
        assertTrue(ShadowToast.showedToast("请先阅读并同意相关协议"));
    }

    @Test
    public void theOverseasPhoneCodePickerListsTheCountriesAndAPickFillsTheCode() throws Exception {
        LoginFragmentActivity login = Robolectric.buildActivity(LoginFragmentActivity.class).setup().get();
        // Switches to account login, then opens the overseas login, which starts the country
        // picker for a result.
        Screens.tap(login.findViewById(R.id.tvLoginByAccount));
        Screens.tap(login.findViewById(R.id.tvLoginByOutside));
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The picker is built from the intent the login screen started, so it receives the same
        // extras.
        CountryCodeActivity picker = Robolectric.buildActivity(CountryCodeActivity.class, started.intent).setup().get();

        // The list fills asynchronously, so the test waits until both country rows are on screen.
        Screens.await("the picker lists 中国 and 日本", () -> Screens.textView(picker.getWindow().getDecorView(), "中国") != null
                && Screens.textView(picker.getWindow().getDecorView(), "日本") != null);
        Screens.tap(Screens.textView(picker.getWindow().getDecorView(), "日本"));
        // Picking Japan sets a result intent that carries the code "81".
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("81", picked.getStringExtra(CountryCodeActivity.EX_COUNTRY_CODE_RESULT));

        // Delivering the result back to the login screen makes it show "+81".
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, picked);
        assertTrue(Screens.texts(login.getWindow().getDecorView()).contains("+81"));
    }

    @Test
    @Config(application = QaApplication.class)
    public void theHelpAndAgreementLinksOpenTheAppsFeedbackAndWebPages() throws Exception {
        SDKManager.init();
        LoginFragmentActivity login = Robolectric.buildActivity(LoginFragmentActivity.class).setup().get();

        Screens.tap(login.findViewById(R.id.tvHelp));
        // The help view starts FeedBackActivity.
        assertEquals(FeedBackActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        TextView contract = (TextView) login.findViewById(R.id.tvContract);
        ((Spanned) contract.getText()).getSpans(0, contract.length(), ClickableSpan.class)[0].onClick(contract);
        // The first clickable span in the contract text starts SubjectDetailActivity with a
        // KEY_URL that points to user_agreement.html.
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(SubjectDetailActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("KEY_URL").contains("user_agreement.html"));
    }
}
