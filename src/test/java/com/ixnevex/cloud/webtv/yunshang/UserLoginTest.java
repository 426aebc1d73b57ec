/*
 * Drives the SMS-code login screen under Robolectric against a backend that AppHarness starts in
 * each test and stops after it. openCodeLogin launches to the home screen, follows the login
 * intent into NewLoginActivity and switches it to the code form. sentCode reads the code the
 * backend recorded for a phone. One test types that code and checks the stored user; the other
 * checks that a short phone gets no code and that a wrong code leaves the screen open with nothing
 * stored.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import storage.prefs.core.SpUtils;

/**
 * The user tab's login: phone and SMS code, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

    @After
    public void tearDown() {
        // Runs after every test, so the backend each test starts is stopped even when an assertion
        // fails.
        AppHarness.stopBackend();
    }

    private static NewLoginActivity openCodeLogin() throws Exception {
        HomeActivity home = LauncherTest.launchToHome();
        NavigationUtils.toLogin(home, 0);
        // toLogin only starts an intent; the shadow hands it back so the activity can be built
        // with that intent and its extras.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class, login).setup().get();
        // The code form is reached through wxandcode, and waiting for btncode makes sure its views
        // exist before a test types into them.
        activity.findViewById(R.id.wxandcode).performClick();
        await(() -> activity.findViewById(R.id.btncode) != null);
        return activity;
    }

    private static String sentCode(String phone) {
        JsonObject codes = AppHarness.backend.store().section("user").getAsJsonObject("codes");
        // Null means no code is on record for the phone, which the tests use to tell whether a
        // send happened.
        return codes.has(phone) ? codes.get(phone).getAsString() : null;
    }

    @Test
    public void smsCodeLoginStoresTheUser() throws Exception {
        AppHarness.startBackend();
        NewLoginActivity login = openCodeLogin();
        ((EditText) login.findViewById(R.id.phononum)).setText("13800000001");
        login.findViewById(R.id.btncode).performClick();
        // Waits until the backend has stored a code, so the code typed next is the one actually
        // issued.
        await(() -> sentCode("13800000001") != null);

        ((EditText) login.findViewById(R.id.editcode)).setText(sentCode("13800000001"));
        login.findViewById(R.id.login).performClick();
        // Finishing is the only sign of success the test waits on; the saved login and the
        // AppContext userName are checked after it.
        await(login::isFinishing);
        UserInfoBean user = SpUtils.get("login");
        assertEquals("13800000001", user.getUsername());
        assertEquals("13800000001", AppContext.getInstance().getParam("userName"));
    }

    @Test
    public void wrongCodeAndBadPhoneAreRefused() throws Exception {
        AppHarness.startBackend();
        NewLoginActivity login = openCodeLogin();
        ((EditText) login.findViewById(R.id.phononum)).setText("1380000");
        login.findViewById(R.id.btncode).performClick();
        // The condition holds at once; the seven-digit phone must still have no code recorded
        // afterwards.
        await(() -> true);
        assertNull(sentCode("1380000"));

        ((EditText) login.findViewById(R.id.phononum)).setText("13800000001");
        login.findViewById(R.id.btncode).performClick();
        await(() -> sentCode("13800000001") != null);
        // Picks a code sure to differ from the issued one: if 000000 was sent, 111111 is typed,
        // otherwise 000000.
        String wrong = sentCode("13800000001").equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.editcode)).setText(wrong);
        login.findViewById(R.id.login).performClick();
        // A refused login changes nothing the test can wait on, so it waits a fixed 1.5 seconds
        // before checking the screen stayed open.
        long until = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > until);
        assertFalse(login.isFinishing());
        assertFalse(SpUtils.contains("login"));
        // The issued code stays on record after the failed attempt.
        assertTrue(sentCode("13800000001") != null);
    }
}
