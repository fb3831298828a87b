package com.torbelio.android.auth.activity;

import android.app.Application;
import android.widget.EditText;

import com.ixletro.ui.BaseApplication;
import com.torbelio.android.auth.AuthBackendRule;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.event.VerifySmsDoneEvent;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.view.NextView;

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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginPhoneCodeTest {

    @Rule
    public AuthBackendRule backend = new AuthBackendRule();

    private int loginDone;

    @Before
    public void register() {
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
        LoginFragmentActivity activity = Robolectric.buildActivity(LoginFragmentActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText("13800000000");
        EventBus.getDefault().post(new VerifySmsDoneEvent(1));
        return activity;
    }

    @Test
    public void phoneAndCodeSignInStoresTheUserAndAnnouncesIt() throws Exception {
        backend.answer("tripapp/passportnew/smscommit",
                "{\"uid\":\"1001\",\"username\":\"trip\",\"gender\":2,\"oauth_token\":{\"access_token\":\"tok-1\"}}");
        final Application app = RuntimeEnvironment.getApplication();
        LoginFragmentActivity activity = openCodeStep();

        ((EditText) activity.findViewById(R.id.txt_pin_entry1)).setText("123456");
        AuthBackendRule.await(() -> loginDone == 1);

        QyerUserManager manager = QyerUserManager.getInstance(app);
        assertTrue(manager.isLogin());
        assertEquals("tok-1", manager.getUserToken());
        assertEquals("1001", manager.getUserId());
        assertEquals(2, manager.getUser().getGender());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndClearsTheCode() throws Exception {
        backend.fail("tripapp/passportnew/smscommit", 0, "验证码错误");
        LoginFragmentActivity activity = openCodeStep();
        EditText code = (EditText) activity.findViewById(R.id.txt_pin_entry1);

        code.setText("000000");
        AuthBackendRule.await(() -> ShadowToast.showedToast("验证码错误"));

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
        AuthBackendRule.settle();
        assertEquals(0, loginDone);
        assertFalse(QyerUserManager.getInstance(activity).isLogin());

        NextView next = (NextView) activity.findViewById(R.id.nextView);
        next.onClick(next);
        assertTrue(ShadowToast.showedToast("请先阅读并同意相关协议"));
    }
}
