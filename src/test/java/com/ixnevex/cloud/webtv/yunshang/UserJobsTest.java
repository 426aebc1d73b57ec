/*
 * Walks the account screens end to end under Robolectric. Tests launch to the home screen with the
 * backend started through AppHarness and follow the Intent each tap starts with open. They type
 * into fields and tap buttons, then check the UI, the backend's stored user section and the app's
 * saved login. SMS codes are read back from the backend's store instead of using a fixed value.
 * Every activity the test builds is recorded in opened, so tearDown can unregister it and the home
 * screen's fragments from the global EventBus before the backend stops.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.user.UserCenterFragment;
import com.ixnevex.cloud.webtv.yunshang.user.modifypwd.ModifyActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.register.NewRegisterActivity;
import com.ixnevex.cloud.webtv.yunshang.user.setting.SettingActivity;
import com.ixnevex.cloud.webtv.yunshang.user.setting.cancel.UserCancelActivity;
import com.ixnevex.cloud.webtv.yunshang.user.setting.cancel.UserCancelTipActivity;
import com.ixnevex.cloud.webtv.yunshang.user.taskcenter.TaskCenterActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.EncryptUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import storage.prefs.core.SpUtils;

/**
 * The user screens: register, password login, the user tab, logout, the task centre's sign-in,
 * password change and account cancellation, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    /**
     * Holds every activity built through launch, open or by hand; tearDown walks this list.
     */
    private final List<Activity> opened = new ArrayList<>();
    /**
     * The Intent taken by the latest open; kept so a result can be delivered back for that
     * request.
     */
    private Intent lastStarted;

    @After
    public void tearDown() {
        // The event bus outlives the test's application: this test's screens leave it.
        for (Activity a : opened) {
            EventBus.getDefault().unregister(a);
            // Only the home activity's fragments are unregistered as well; other screens'
            // fragments are not walked.
            if (a instanceof HomeActivity) {
                ((HomeActivity) a).getSupportFragmentManager().getFragments().forEach(EventBus.getDefault()::unregister);
            }
        }
        AppHarness.stopBackend();
    }

    /**
     * Starts the backend before launching, so the launch requests reach it; every test begins here
     * or through startLoggedIn.
     */
    private HomeActivity launch() throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        opened.add(home);
        return home;
    }

    /** The app with the seed user 13800000001 logged in, as the login screen stores it. */
    private HomeActivity startLoggedIn() throws Exception {
        HomeActivity home = launch();
        // Login is stored after the home screen is up, so no login request reaches the backend.
        LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"13800000001\",\"nickName\":\"山间小路\"}", UserInfoBean.class), "login");
        return home;
    }

    /** Opens the screen that the activity just started, checking it is of this class. */
    private <T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
        // Takes the next Intent started from the given activity, so it must follow the tap that
        // started it and come before any other start.
        lastStarted = LauncherTest.nextStarted(from);
        assertEquals(cls.getName(), lastStarted.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, lastStarted).setup().get();
        opened.add(activity);
        return activity;
    }

    /** The "我的" tab's view, once shown. */
    static View userTab(HomeActivity home) throws Exception {
        // A one-element array carries the view out of the lambda; if the manager held more than
        // one UserCenterFragment, the last one would win.
        LauncherTest.selectTab(home, "我的");
        final View[] tab = new View[1];
        await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                tab[0] = f instanceof UserCenterFragment ? f.getView() : tab[0];
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    /** The login screen as the user tab's login button opens it, switched to phone and password. */
    private NewLoginActivity openPasswordLogin(HomeActivity home) throws Exception {
        userTab(home).findViewById(R.id.btn_signin).performClick();
        NewLoginActivity login = open(home, NewLoginActivity.class);
        // Switches the login screen to phone and password, then waits until the password field
        // exists.
        login.findViewById(R.id.userandcode).performClick();
        await(() -> login.findViewById(R.id.editpassword) != null);
        return login;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        // performClick runs the listener even on a disabled view, so checking isEnabled first
        // keeps each tap to one a user could make.
        assertTrue(a.findViewById(id).isEnabled());
        a.findViewById(id).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String sentCode(String phone) throws Exception {
        // Reads the code the backend stored for this phone under user.codes; the wait covers the
        // code request still running after the tap. The same JsonObject is polled, so the code
        // must be added to that object for the wait to succeed.
        JsonObject codes = AppHarness.backend.store().section("user").getAsJsonObject("codes");
        await(() -> codes.has(phone));
        return codes.get(phone).getAsString();
    }

    private static JsonArray users() {
        return AppHarness.backend.store().section("user").getAsJsonArray("users");
    }

    /**
     * Linear search by username, returning null when no stored user has that phone; the
     * cancellation test relies on that null.
     */
    private static JsonObject storedUser(String phone) {
        for (JsonElement e : users()) {
            if (phone.equals(e.getAsJsonObject().get("username").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * showedToast matches any toast shown so far, not only the latest, which is why the last test
     * resets toasts before waiting on the same text again.
     */
    private static void awaitToast(String text) throws Exception {
        await(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void newPhoneRegistersWithSmsCodeAndIsLoggedIn() throws Exception {
        NewLoginActivity login = openPasswordLogin(launch());
        login.findViewById(R.id.register).performClick();
        NewRegisterActivity reg = open(login, NewRegisterActivity.class);
        type(reg, R.id.phononum, "13900000009");
        tap(reg, R.id.btncode);
        type(reg, R.id.editcode, sentCode("13900000009"));
        type(reg, R.id.editpassword, "abc123");
        type(reg, R.id.editname, "新用户");
        tap(reg, R.id.register);
        await(reg::isFinishing);
        // Registration finishes with result code 888; further down, that code is handed back to
        // the login screen through the saved Intent, and the login screen must finish in turn.
        assertEquals(888, shadowOf(reg).getResultCode());
        // The stored password is compared with EncryptUtils.encrypt of the typed one, computed the
        // same way here.
        assertEquals(EncryptUtils.encrypt("abc123"), storedUser("13900000009").get("password").getAsString());
        assertEquals("13900000009", ((UserInfoBean) SpUtils.get("login")).getUsername());
        assertEquals("新用户", AppContext.getInstance().getParam("nickName"));
        shadowOf(login).receiveResult(lastStarted, 888, null);
        await(login::isFinishing);
    }

    @Test
    public void passwordLoginFromUserTabShowsTheUserThere() throws Exception {
        HomeActivity home = launch();
        // The tab view is taken before logging in and reused afterwards, so the checks see the
        // same tab refresh in place.
        View tab = userTab(home);
        NewLoginActivity login = openPasswordLogin(home);
        type(login, R.id.phononum, "13800000001");
        type(login, R.id.editpassword, "123456");
        tap(login, R.id.login);
        await(login::isFinishing);
        assertEquals("13800000001", ((UserInfoBean) SpUtils.get("login")).getUsername());
        assertEquals("山间小路", text(tab, R.id.user_nickname));
        assertEquals(View.GONE, tab.findViewById(R.id.btn_signin).getVisibility());
        // The coin count arrives after the name, hence the wait.
        await(() -> text(tab, R.id.gold_coin).equals("1280金币"));
    }

    @Test
    public void wrongPasswordTakenPhoneAndShortPasswordAreRefused() throws Exception {
        NewLoginActivity login = openPasswordLogin(launch());
        type(login, R.id.phononum, "13800000001");
        // A wrong password shows the toast and leaves the login screen open.
        type(login, R.id.editpassword, "654321");
        tap(login, R.id.login);
        awaitToast("密码错误");
        assertFalse(login.isFinishing());

        login.findViewById(R.id.register).performClick();
        NewRegisterActivity reg = open(login, NewRegisterActivity.class);
        // Counted before registering with a phone that is already stored, so the count must stay
        // the same.
        int before = users().size();
        type(reg, R.id.phononum, "13800000002");
        tap(reg, R.id.btncode);
        type(reg, R.id.editcode, sentCode("13800000002"));
        type(reg, R.id.editname, "重名");
        // A five-character password is refused by length first; after that, a valid one is refused
        // by the backend because the phone is taken.
        type(reg, R.id.editpassword, "12345");
        tap(reg, R.id.register);
        awaitToast("密码应为6-20位");
        type(reg, R.id.editpassword, "123456");
        tap(reg, R.id.register);
        awaitToast("该手机号已注册");
        assertFalse(reg.isFinishing());
        assertFalse(SpUtils.contains("login"));
        assertEquals(before, users().size());
    }

    @Test
    public void logoutFromSettingsClearsTheUser() throws Exception {
        HomeActivity home = startLoggedIn();
        View tab = userTab(home);
        assertEquals("山间小路", text(tab, R.id.user_nickname));
        tab.findViewById(R.id.user_setting).performClick();
        SettingActivity setting = open(home, SettingActivity.class);
        tap(setting, R.id.unlogin);
        ArrayList<View> buttons = new ArrayList<>();
        // findViewsWithText also returns views whose text only contains the word, so only exact
        // matches are clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT);
        buttons.stream().filter(b -> "确定".contentEquals(((TextView) b).getText())).forEach(View::performClick);
        await(setting::isFinishing);
        assertFalse(SpUtils.contains("login"));
        // Logout resets the userName param to an empty string, and the user tab shows its login
        // button again.
        assertEquals("", AppContext.getInstance().getParam("userName"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.btn_signin).getVisibility());
    }

    @Test
    public void taskCentreSignInAddsCoinsOnce() throws Exception {
        HomeActivity home = startLoggedIn();
        userTab(home).findViewById(R.id.taskcenter).performClick();
        TaskCenterActivity centre = open(home, TaskCenterActivity.class);
        TextView button = centre.findViewById(R.id.taskcenter_signed_btn);
        await(() -> "签到".equals(button.getText().toString()));
        // The first sign-in adds 5 coins to the seed's 1280, giving 1285, and changes the button's
        // text.
        button.performClick();
        await(() -> button.getText().toString().equals("明日签到可获取10金币"));
        assertEquals(1285, storedUser("13800000001").get("coin").getAsInt());
        button.performClick();
        // A second tap is given one full second by wall clock, and the coins must still be 1285.
        long until = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > until);
        assertEquals(1285, storedUser("13800000001").get("coin").getAsInt());
    }

    @Test
    public void taskCentreLoggedOutOffersLoginAndRefreshesOnLogin() throws Exception {
        launch();
        // Built directly while logged out, so the button offers login.
        TaskCenterActivity centre = Robolectric.buildActivity(TaskCenterActivity.class,
                new Intent(AppContext.getInstance(), TaskCenterActivity.class)).setup().get();
        opened.add(centre);
        TextView button = centre.findViewById(R.id.taskcenter_signed_btn);
        await(() -> "未登录".equals(button.getText().toString()));
        button.performClick();
        open(centre, NewLoginActivity.class);
        // Login is saved directly instead of through the form, and the centre must refresh its
        // button by itself.
        LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"13800000002\"}", UserInfoBean.class), "login");
        await(() -> "签到".equals(button.getText().toString()));
    }

    @Test
    public void passwordChangeWithSmsCodeStoresTheNewPassword() throws Exception {
        NewLoginActivity login = openPasswordLogin(launch());
        login.findViewById(R.id.forget_password).performClick();
        ModifyActivity modify = open(login, ModifyActivity.class);
        type(modify, R.id.modify_phone, "13800000001");
        tap(modify, R.id.modify_getcode);
        type(modify, R.id.modify_code, sentCode("13800000001"));
        type(modify, R.id.modify_pwd, "654321");
        type(modify, R.id.modify_pwd_commit, "654321");
        tap(modify, R.id.modify_commit);
        await(modify::isFinishing);
        // The backend stores the encrypted form of the new password.
        assertEquals(EncryptUtils.encrypt("654321"), storedUser("13800000001").get("password").getAsString());
    }

    @Test
    public void accountCancellationFromSettingsRemovesAccountAndLogin() throws Exception {
        HomeActivity home = startLoggedIn();
        userTab(home).findViewById(R.id.user_setting).performClick();
        SettingActivity setting = open(home, SettingActivity.class);
        tap(setting, R.id.cancel);
        UserCancelTipActivity tip = open(setting, UserCancelTipActivity.class);
        tip.findViewById(R.id.user_rule).performClick();
        tap(tip, R.id.commit_btn);
        UserCancelActivity cancel = open(tip, UserCancelActivity.class);
        assertEquals("13800000001", text(cancel.getWindow().getDecorView(), R.id.phone));
        tap(cancel, R.id.code_btn);
        type(cancel, R.id.code, sentCode("13800000001"));
        tap(cancel, R.id.commit_btn);
        await(cancel::isFinishing);
        assertNull(storedUser("13800000001"));
        assertFalse(SpUtils.contains("login"));
        assertTrue(tip.isFinishing());
    }

    @Test
    public void mismatchedPasswordAndWrongSmsCodeAreRefused() throws Exception {
        startLoggedIn();
        String stored = storedUser("13800000001").get("password").getAsString();
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        type(modify, R.id.modify_phone, "13800000001");
        tap(modify, R.id.modify_getcode);
        // The wrong code is chosen to differ from the one sent: 000000, unless that was the code
        // sent, in which case 111111.
        String wrong = sentCode("13800000001").equals("000000") ? "111111" : "000000";
        type(modify, R.id.modify_code, wrong);
        type(modify, R.id.modify_pwd, "654321");
        type(modify, R.id.modify_pwd_commit, "654320");
        // Commit stays disabled while the two password fields differ.
        assertFalse(modify.findViewById(R.id.modify_commit).isEnabled());
        type(modify, R.id.modify_pwd_commit, "654321");
        // Editing the first field after the two matched: commit is refused before any request.
        type(modify, R.id.modify_pwd, "654329");
        tap(modify, R.id.modify_commit);
        assertEquals(View.VISIBLE, modify.findViewById(R.id.modify_tips).getVisibility());
        assertFalse(modify.findViewById(R.id.modify_commit).isEnabled());
        type(modify, R.id.modify_pwd, "654321");
        type(modify, R.id.modify_pwd_commit, "654321");
        // With matching passwords the request is sent and refused for its code; the stored
        // password must stay as it was.
        tap(modify, R.id.modify_commit);
        awaitToast("验证码错误");
        assertFalse(modify.isFinishing());
        assertEquals(stored, storedUser("13800000001").get("password").getAsString());

        // Cleared so the earlier toast with the same text cannot satisfy the next wait.
        ShadowToast.reset();
        // The cancel screen is built without extras; a wrong code is refused, and both the stored
        // user and the saved login remain.
        UserCancelActivity cancel = Robolectric.buildActivity(UserCancelActivity.class).setup().get();
        type(cancel, R.id.code, wrong);
        tap(cancel, R.id.commit_btn);
        awaitToast("验证码错误");
        assertFalse(cancel.isFinishing());
        assertTrue(storedUser("13800000001") != null && SpUtils.contains("login"));
    }
}
