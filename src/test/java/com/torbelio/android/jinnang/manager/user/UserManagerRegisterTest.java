/*
 * Drives UserManager's phone and email registration against BackendStandIn, which serves bodies
 * from a temporary folder. setUp starts the server, points HttpTaskClient at it through a system
 * property, initialises JoyHttp and rebuilds the UserManager singleton; tearDown undoes these. The
 * LoginCallback stores the user or the failure message in fields, and the tests await those fields
 * because replies come back asynchronously.
 */
package com.torbelio.android.jinnang.manager.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixletro.http.JoyHttp;
import com.rentalor.http.task.HttpTaskClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import backend.BackendStandIn;

// The app's Application class can't be created yet (its part is incomplete); the framework's one gives the
// request parameters their context.
@RunWith(RobolectricTestRunner.class)
@Config(application = com.rentalor.context.ExApplication.class)
public class UserManagerRegisterTest {

    /**
     * A fresh folder for each test, deleted afterwards, so bodies written in one test are never
     * served in another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Root under which write places the bodies BackendStandIn answers with.
     */
    private File        mData;
    private UserManager mUserManager;
    /**
     * Set by the callback and null until an outcome arrives; await watches for exactly that
     * change.
     */
    private User        mResult;
    private String      mFailure;

    private final UserManager.LoginCallback mCallback = new UserManager.LoginCallback() {
        @Override
        public void onLoginPre() {
        }

        @Override
        public void onLoginResult(User user) {
            mResult = user;
        }

        @Override
        public void onLoginFailed(int errType, String msg) {
            mFailure = msg;
        }
    };

    @Before
    public void setUp() throws Exception {
        mData = tmp.newFolder("data");
        // start returns the backend address, which HttpTaskClient reads from this property. It
        // must be set before the manager sends anything.
        System.setProperty(HttpTaskClient.PROPERTY_BACKEND, BackendStandIn.start(mData, 0));
        // the login that follows a registration is announced as the app's start sets it up
        JoyHttp.initialize(RuntimeEnvironment.getApplication(), false);
        // the manager is a singleton that outlives a test: start from the stored (empty) user
        UserManager.releaseInstance();
        mUserManager = UserManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Released again so that one test's logged-in user never reaches the next test or class.
        UserManager.releaseInstance();
        BackendStandIn.stop();
        // Cleared so that later tests in the same JVM do not send requests to a stopped server.
        System.clearProperty(HttpTaskClient.PROPERTY_BACKEND);
    }

    @Test
    public void aRegistrationByPhoneLogsTheNewUserIn() throws Exception {
        // Answer for the phone registration request; it carries the token and user the manager
        // should adopt.
        write("qyer/user/mobile_register_oauth.json",
                "{\"status\":1,\"info\":\"\",\"data\":{\"access_token\":\"tok-1\",\"user_id\":\"42\",\"username\":\"amy\"}}");

        // The outcome arrives only through the callback, and on success onLoginResult receives the
        // new User.
        mUserManager.registerByUserMobile("86-13800000000", "1234", "amy", "secret", mCallback);

        await(() -> mResult != null);
        assertEquals("42", mResult.getUid());
        assertEquals("amy", mResult.getUserName());
        // Besides reporting the user, the manager keeps it as the logged-in one, together with the
        // response's access_token.
        assertTrue(mUserManager.isLogin());
        assertEquals("tok-1", mUserManager.getUserToken());
    }

    @Test
    public void aRefusedRegistrationByEmailTellsTheServersReasonAndLogsNobodyIn() throws Exception {
        // Status 0 refuses the signup, and info is the text the callback should pass on.
        write("qyer/user/signup.json", "{\"status\":0,\"info\":\"name taken\"}");

        mUserManager.registerByUserEmail("amy@example.com", "amy", "secret", mCallback);

        await(() -> mFailure != null);
        assertEquals("name taken", mFailure);
        // A refusal must leave nobody logged in.
        assertFalse(mUserManager.isLogin());
    }

    /**
     * Makes the nested folders first and overwrites any earlier body at the same path.
     */
    private void write(String path, String body) throws Exception {
        File file = new File(mData, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Idles the main looper, then tests the condition, every 20 ms until 10 s pass. A final check
     * then fails with the message if it still does not hold.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("not reached in 10 s", condition.call());
    }
}
