/*
 * Exercises the wallet, exchange, invite, message, help, own-scoops and shield-list screens
 * reached from the user tab under Robolectric. The backend's JSON store both serves these screens
 * and is read or edited directly to set up and verify state. startLoggedIn starts the backend,
 * launches to home and saves a seed user as the login; open then follows each started intent into
 * a built activity, recording it in opened and lastStarted. tearDown unregisters every opened
 * activity, and the home screen's fragments, from EventBus before stopping the backend. The last
 * tests reach the older code-login and register screens by their Router routes.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.MenuHostActivity;
import com.chenenyu.router.Router;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.user.login.code.LoginCodeActivity;
import com.ixnevex.cloud.webtv.yunshang.user.message.MessageActivity;
import com.ixnevex.cloud.webtv.yunshang.user.problem.ProblemActivity;
import com.ixnevex.cloud.webtv.yunshang.user.register.RegisterActivity;
import com.ixnevex.cloud.webtv.yunshang.user.setting.SettingActivity;
import com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield.CircleShieldActivity;
import com.ixnevex.cloud.webtv.yunshang.user.share.ShareFacingtwo;
import com.ixnevex.cloud.webtv.yunshang.user.share.ShareHome;
import com.ixnevex.cloud.webtv.yunshang.user.share.TeachActivity;
import com.ixnevex.cloud.webtv.yunshang.user.wallet.WalletActivity;
import com.ixnevex.cloud.webtv.yunshang.user.wallet.exchangegold.ExchangeGold;
import com.ixnevex.cloud.webtv.yunshang.utils.EncryptUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import storage.prefs.core.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The 我的 tab's wallet, invites, messages, help, own scoops and shield list, against the backend
 * stand-in, as a logged-in user opens them from the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMoreTest {
    /**
     * Every activity a test builds, kept so tearDown can unregister each one from EventBus.
     */
    private final List<Activity> opened = new ArrayList<>();
    /**
     * Intent of the activity last built by open, handed back later when a result is delivered to
     * the screen that started it.
     */
    private Intent lastStarted;

    @After
    public void tearDown() {
        for (Activity a : opened) {
            EventBus.getDefault().unregister(a);
            // Fragments of the home screen register on the default EventBus too; unregistering
            // them keeps them from receiving events in later tests.
            if (a instanceof HomeActivity) {
                ((HomeActivity) a).getSupportFragmentManager().getFragments().forEach(EventBus.getDefault()::unregister);
            }
        }
        // Stopped only after the unregistering, at the end of every test.
        AppHarness.stopBackend();
    }

    /** The app started with this seed user logged in, as the login screens store it. */
    private HomeActivity startLoggedIn(String phone) throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        opened.add(home);
        // Works on a copy so the added inviteCode does not change the backend's own record.
        JsonObject user = storedUser(phone).deepCopy();
        // The saved bean gets the record's invitedBy value as its inviteCode.
        user.add("inviteCode", user.get("invitedBy"));
        // Saved under the "login" key, the key the login tests read back with SpUtils.
        LoginChecker.saveLoginInfo(new Gson().fromJson(user, UserInfoBean.class), "login");
        return home;
    }

    private <T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
        // Asserting the class of the started intent catches a tap that opens the wrong screen
        // before anything is built from it.
        lastStarted = LauncherTest.nextStarted(from);
        assertEquals(cls.getName(), lastStarted.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, lastStarted).setup().get();
        opened.add(activity);
        return activity;
    }

    private static void tapRow(HomeActivity home, int id) throws Exception {
        // Rows are looked up in the user tab view that UserJobsTest.userTab returns.
        UserJobsTest.userTab(home).findViewById(id).performClick();
    }

    private static JsonObject storedUser(String phone) {
        for (JsonElement e : AppHarness.backend.store().section("user").getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("username").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // Null when the phone is not in the store; callers dereference the result directly, so
        // only seed or added phones may be passed.
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Scrolls to the end of the list, laid out shorter than its rows, and waits for the next page. */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        // The count is taken before scrolling so the wait below ends only when a further page has
        // been appended.
        int shown = count(list);
        // A 300-pixel-high list is shorter than its rows, so scrolling can reach the end and
        // trigger the next page; e.g. wallet history goes from 10 rows to 12.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollToPosition(shown - 1);
        list.scrollBy(0, 100000);
        await(() -> count(list) > shown);
    }

    @Test
    public void walletShowsCoinsAndHistoryAndExchangeChangesTheBalances() throws Exception {
        HomeActivity home = startLoggedIn("13800000001");
        tapRow(home, R.id.waller);
        WalletActivity wallet = open(home, WalletActivity.class);
        // The coin text starts with the balance and a line break, so the prefix match checks the
        // number alone; 1280 is the seed user's balance.
        await(() -> text(wallet, R.id.myGold).startsWith("1280\n"));
        await(() -> text(wallet, R.id.introduce).contains("1000金币=1元"));
        RecyclerView history = wallet.findViewById(R.id.recyclerView);
        await(() -> history != null && count(history) == 10);
        scrollToEnd(history);
        assertEquals(12, count(history));
        // Over 零钱 to 提现记录: the pager lets the 金币 page's view go.
        SlidingTabLayout tabs = wallet.findViewById(R.id.wallertab);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) wallet.findViewById(R.id.waller_vp)).getAdapter();
        // The first page's fragment is kept so the test can later see its view recreated.
        Fragment coinPage = pages.getItem(0);
        tabs.getTitleView(1).performClick();
        // Moving two tabs away lets the pager drop the first page's view.
        tabs.getTitleView(2).performClick();

        wallet.findViewById(R.id.exchangegold).performClick();
        ExchangeGold exchange = open(wallet, ExchangeGold.class);
        await(() -> text(exchange, R.id.exchangehave).contains("1280"));
        ((TextView) exchange.findViewById(R.id.exchangeedit)).setText("1000");
        exchange.findViewById(R.id.commit).performClick();
        await(exchange::isFinishing);
        // 666 is the result code the exchange screen finishes with, and the same code is fed back
        // to the wallet below.
        assertEquals(666, shadowOf(exchange).getResultCode());
        // 1280 minus the 1000 exchanged leaves 280 coins, and at 1000 coins to 1 yuan the money
        // rises by 1 to 2.28.
        assertEquals(280, storedUser("13800000001").get("coin").getAsInt());
        assertEquals(2.28, storedUser("13800000001").get("money").getAsDouble(), 0.001);
        // Delivering the result with lastStarted makes the wallet reload its balances, checked on
        // the next line.
        shadowOf(wallet).receiveResult(lastStarted, 666, null);
        await(() -> text(wallet, R.id.myGold).startsWith("280\n") && text(wallet, R.id.myMoney).startsWith("2.28\n"));
        tabs.getTitleView(0).performClick();
        // Returning to the first tab makes the pager recreate the kept fragment's view.
        await(() -> coinPage.getView() != null);
        RecyclerView coins = coinPage.getView().findViewById(R.id.recyclerView);
        await(() -> count(coins) == 10);
        NewsListTest.layOut(coins);
        // The newest row is the 1000-coin exchange just made, shown as -1000.
        assertEquals("-1000", text(coins.findViewHolderForAdapterPosition(0).itemView, R.id.detailed));
        // Back and forth over the three tabs: each page shows its rows every time.
        for (int tab : new int[] {2, 0, 2, 1, 0, 2}) {
            tabs.getTitleView(tab).performClick();
            Fragment page = pages.getItem(tab);
            await(() -> page.getView() != null && count(page.getView().findViewById(R.id.recyclerView)) > 0);
        }
        // The ledger emptied on the server: a pull to refresh on 金币 takes the rows away.
        tabs.getTitleView(0).performClick();
        // The ledger is emptied in place, so the next request to the backend returns no rows.
        JsonArray ledger = AppHarness.backend.store().section("user").getAsJsonArray("ledger");
        while (ledger.size() > 0) {
            ledger.remove(0);
        }
        ((SmartRefreshLayout) coinPage.getView().findViewById(R.id.refresh)).autoRefresh();
        await(() -> count(coins) == 0);
        NewsListTest.layOut(coins);
        // After layout no row views remain, not only an adapter count of zero.
        assertEquals(0, coins.getChildCount());
    }

    @Test
    public void exchangeIsClampedToTheBalanceAndRefusedWhenEmptyOrTooSmall() throws Exception {
        startLoggedIn("13800000003");
        // The balance is set before the screen is built, so the screen reads 150.
        storedUser("13800000003").addProperty("coin", 150);
        ExchangeGold exchange = Robolectric.buildActivity(ExchangeGold.class).setup().get();
        opened.add(exchange);
        await(() -> text(exchange, R.id.exchangehave).contains("150"));
        exchange.findViewById(R.id.commit).performClick();
        // Committing with an empty field is refused with a toast instead of a request.
        await(() -> ShadowToast.showedToast("请输入兑换金币数"));
        TextView edit = exchange.findViewById(R.id.exchangeedit);
        edit.setText("99999");
        // Input above the balance is clamped to it: 99999 becomes 150.
        assertEquals("150", edit.getText().toString());
        edit.setText("50");
        exchange.findViewById(R.id.commit).performClick();
        // 50 is below the 100-coin minimum and is refused on the screen.
        await(() -> ShadowToast.showedToast("兑换金币数量不足100"));
        // The balance shrank after the screen read it: the server refuses.
        storedUser("13800000003").addProperty("coin", 120);
        edit.setText("150");
        exchange.findViewById(R.id.commit).performClick();
        await(() -> ShadowToast.showedToast("金币不足"));
        assertFalse(exchange.isFinishing());
        // The refused exchange leaves the stored balance at 120.
        assertEquals(120, storedUser("13800000003").get("coin").getAsInt());
    }

    @Test
    public void inviteScreenShowsOwnCodeFriendsHowToAndQrCode() throws Exception {
        HomeActivity home = startLoggedIn("13800000001");
        tapRow(home, R.id.recommend);
        ShareHome share = open(home, ShareHome.class);
        // The own code is shown at once, while the friend count appears only after loading.
        assertEquals("YS0001", text(share, R.id.share_code));
        await(() -> text(share, R.id.friendNum).equals("你已经邀请了1位好友"));
        share.findViewById(R.id.btn_teach).performClick();
        TeachActivity teach = open(share, TeachActivity.class);
        assertTrue(shadowOf((WebView) teach.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("inviteTeach.html"));
        share.findViewById(R.id.share_facinttow).performClick();
        ShareFacingtwo qr = open(share, ShareFacingtwo.class);
        assertEquals("YS0001", text(qr, R.id.share_code));
        assertEquals("山间小路", text(qr, R.id.username));
    }

    @Test
    public void inviteCodeEnteredOnTheTabCreditsTheInviterOnceAndAnUnknownOneIsRefused() throws Exception {
        // 13800000003 starts without an entered invite code, so the tab shows the entry row.
        View tab = UserJobsTest.userTab(startLoggedIn("13800000003"));
        TextView code = tab.findViewById(R.id.invite_code);
        code.setText("YS9999");
        tab.findViewById(R.id.commit_code_button).performClick();
        await(() -> ShadowToast.showedToast("邀请码不存在"));
        // The unknown code leaves the inviter at 300 coins; the valid one below adds 100 to reach
        // 400.
        assertEquals(300, storedUser("13800000002").get("coin").getAsInt());
        code.setText("YS0002");
        tab.findViewById(R.id.commit_code_button).performClick();
        await(() -> ShadowToast.showedToast("邀请码提交成功！"));
        assertEquals(400, storedUser("13800000002").get("coin").getAsInt());
        assertEquals("YS0002", AppContext.getInstance().getParam("inviteCode"));
        // The user's own code stays in "code" while the entered one lands in "inviteCode".
        assertEquals("YS0003", AppContext.getInstance().getParam("code"));
        // Once a code is accepted, the entry row is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.user_invite_code).getVisibility());
    }

    @Test
    public void messagesArePagedAndClearedForThisUserOnly() throws Exception {
        HomeActivity home = startLoggedIn("13800000001");
        tapRow(home, R.id.message);
        MessageActivity messages = open(home, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.message_recyclerview);
        await(() -> count(list) == 10);
        scrollToEnd(list);
        // 10 on the first page plus 3 more makes 13 for this user.
        assertEquals(13, count(list));
        messages.findViewById(R.id.message_clean).performClick();
        await(() -> ShadowToast.showedToast("已清空"));
        assertEquals(1, count(list)); // the empty view
        // No message addressed to this user remains in the store after clearing.
        for (JsonElement e : AppHarness.backend.store().section("user").getAsJsonArray("messages")) {
            assertFalse("13800000001".equals(e.getAsJsonObject().get("username").getAsString()));
        }
        // The messages to all stay for the other users.
        AppContext.getInstance().getConfigMap().put("userName", "13800000002");
        MessageActivity other = Robolectric.buildActivity(MessageActivity.class).setup().get();
        opened.add(other);
        RecyclerView otherList = other.findViewById(R.id.message_recyclerview);
        await(() -> count(otherList) == 3);
    }

    @Test
    public void helpShowsTheHelpPage() throws Exception {
        HomeActivity home = startLoggedIn("13800000001");
        tapRow(home, R.id.commonproblem);
        ProblemActivity problem = open(home, ProblemActivity.class);
        assertEquals("常见问题", text(problem, R.id.title));
        assertTrue(shadowOf((WebView) problem.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("commonProblem.html"));
    }

    @Test
    public void myScoopsListsTheUsersOwnScoopsPaged() throws Exception {
        HomeActivity home = startLoggedIn("13800000001");
        tapRow(home, R.id.user_my_scoop);
        MenuHostActivity host = open(home, MenuHostActivity.class);
        await(() -> host.findViewById(R.id.listview) != null);
        RecyclerView list = host.findViewById(R.id.listview);
        await(() -> count(list) == 10);
        scrollToEnd(list);
        assertEquals(13, count(list));
        assertEquals("我的爆料", text(host, R.id.title));
    }

    @Test
    public void shieldListFromSettingsUnshieldsAUser() throws Exception {
        HomeActivity home = startLoggedIn("13800000001");
        JsonObject pair = new JsonObject();
        pair.addProperty("user", "13800000001");
        pair.addProperty("dst", "13800000002");
        // The pair is added before settings opens, so the shield-list row shows as visible.
        AppHarness.backend.store().section("circle").getAsJsonArray("shields").add(pair);
        tapRow(home, R.id.user_setting);
        SettingActivity setting = open(home, SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.shield_list).getVisibility());
        setting.findViewById(R.id.shield_list).performClick();
        CircleShieldActivity shield = open(setting, CircleShieldActivity.class);
        RecyclerView list = shield.findViewById(R.id.recyclerView);
        // A full-screen size lets the rows bind, so the nickname view can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        await(() -> list.findViewById(R.id.nickName) != null);
        assertEquals("吃货阿明", text(list, R.id.nickName));
        list.findViewById(R.id.status).performClick();
        await(() -> ShadowToast.showedToast("已解除屏蔽"));
        assertEquals(0, AppHarness.backend.store().section("circle").getAsJsonArray("shields").size());
        await(() -> {
            // Layout runs on each poll, since the removed row's view is dropped only by a new
            // layout.
            list.layout(0, 0, 1080, 1920);
            return list.findViewById(R.id.nickName) == null;
        });
    }

    /**
     * Unlike UserLoginTest's version, waits until a code is recorded instead of returning null.
     */
    private static String sentCode(String phone) throws Exception {
        JsonObject codes = AppHarness.backend.store().section("user").getAsJsonObject("codes");
        await(() -> codes.has(phone));
        return codes.get(phone).getAsString();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void olderCodeLoginByItsRouteLogsInAnExistingPhone() throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        opened.add(home);
        codeLogin(home, "13800000002");
        assertEquals("13800000002", AppContext.getInstance().getParam("userName"));
        assertEquals("吃货阿明", ((UserInfoBean) SpUtils.get("login")).getNickName());

        // A number without a nickname shows masked in its middle four digits only.
        JsonObject plain = storedUser("13800000002").deepCopy();
        // A copy of an existing record under a new phone, without nickName, so the app must build
        // a display name itself.
        plain.addProperty("username", "13813813812");
        plain.remove("nickName");
        AppHarness.backend.store().section("user").getAsJsonArray("users").add(plain);
        codeLogin(home, "13813813812");
        // With no nickname the phone is masked: 13813813812 keeps 138 and 3812, giving
        // 138****3812.
        assertEquals("138****3812", AppContext.getInstance().getParam("nickName"));
    }

    private void codeLogin(HomeActivity home, String phone) throws Exception {
        // The older code-login screen is opened by its Router route, not from the user tab.
        Router.build("login_code").go(home);
        LoginCodeActivity login = open(home, LoginCodeActivity.class);
        type(login, R.id.login_phone, phone);
        login.findViewById(R.id.login_getcode).performClick();
        // sentCode blocks until the code requested by the previous click is on record.
        type(login, R.id.login_code, sentCode(phone));
        login.findViewById(R.id.login_commit).performClick();
        await(login::isFinishing);
    }

    @Test
    public void olderRegisterByItsRouteAnswersThePhoneAndPassword() throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        opened.add(home);
        Router.build("register").go(home);
        RegisterActivity reg = open(home, RegisterActivity.class);
        type(reg, R.id.phone, "13900000011");
        reg.findViewById(R.id.getcode).performClick();
        type(reg, R.id.code, sentCode("13900000011"));
        type(reg, R.id.pwd, "abc123");
        type(reg, R.id.nickname, "老用户");
        type(reg, R.id.invite_code, "YS0404");
        reg.findViewById(R.id.commit).performClick();
        // The unknown code YS0404 is refused with a toast, and the screen stays open.
        await(() -> ShadowToast.showedToast("邀请码不存在"));
        // An empty invite code is accepted, so the second commit can succeed.
        type(reg, R.id.invite_code, "");
        reg.findViewById(R.id.commit).performClick();
        await(reg::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        // The result intent carries a "user" string array whose first element is the phone.
        String[] user = shadowOf(reg).getResultIntent().getStringArrayExtra("user");
        assertEquals("13900000011", user[0]);
        // The store keeps EncryptUtils.encrypt of the typed password, not the plain text.
        assertEquals(EncryptUtils.encrypt("abc123"), storedUser("13900000011").get("password").getAsString());
    }
}
