/*
 * Drives the volunteer practice portal end to end under Robolectric. Each test starts the backend,
 * reaches the home screen and opens the portal through its practice entry or a Router route, then
 * taps menus and rows. Each next screen is built by hand from the intent its predecessor fired.
 * Assertions read the shown lists and texts, and also the backend store's JSON sections
 * ("practice", "circle"), which the screens' requests write into. Activities passed through track
 * are unregistered, together with their fragments, from the process-wide EventBus in tearDown, and
 * then the backend stops; settle and await supply all waiting.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.MenuHostActivity;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.HomeFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.PracticeActActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.brand.PracticeBrandDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.brand.PracticeBrandListActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.center.PracticeCenterActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.circle.PracticeCircleActivity;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.practice.donate.PracticeDonateListActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.donate.detail.PracticeDonateDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.map.sign.PracticeSignHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.rank.PracticeRankActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.PracticeScoreActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.rank.person.PracticeScoreRankActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.rank.street.PracticeStreetRankActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.rank.team.PracticeTeamRankActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill.PracticeScoreBillActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.ixnevex.cloud.webtv.yunshang.practice.score.shop.PracticeScoreShopActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.search.PracticeSearchActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.study.PracticeStudyActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail.StreetDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.show.SubStreetShowActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.team.detail.PracticeTeamDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.PracticeNewVolActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search.PracticeVolSearchActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The volunteer practice portal, opened from the home screen's practice entry (menu 29), against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Static because every helper that records screens is static; it holds only the activities
     * passed through track, and tearDown empties it so one test's screens are never revisited by
     * the next.
     */
    private static final List<Activity> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // The event bus outlives the test's application: this test's screens leave it.
        for (Activity a : opened) {
            // Every tracked screen must be a FragmentActivity, or this cast throws; the walk
            // starts at the activity and goes down its fragment tree.
            leave(a, ((FragmentActivity) a).getSupportFragmentManager().getFragments());
        }
        opened.clear();
        // The backend is started per test (by openPortal or directly by the sign-in tests) and
        // stopped only here, after the subscribers are gone.
        AppHarness.stopBackend();
    }

    /**
     * Depth-first walk: the subscriber itself first, then each fragment in the list, each followed
     * by the fragments of its own child manager, so nested pages are reached however deep they
     * sit.
     */
    private static void leave(Object subscriber, List<Fragment> fragments) {
        // Only subscribers the default bus still holds are unregistered, so screens that never
        // subscribed, or already left on destroy, are passed over.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
        for (Fragment f : fragments) {
            // A fragment that is not added gets an empty list instead of its child manager, since
            // asking an unattached fragment for that manager can throw.
            leave(f, f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<>());
        }
    }

    /**
     * Returns its argument unchanged so a build-and-setup chain can be wrapped inline and still be
     * cleaned up in tearDown.
     */
    private static <T extends Activity> T track(T activity) {
        opened.add(activity);
        return activity;
    }

    /** Starts the app (logged in as user, or a visitor when null) and opens the portal. */
    private static PracticeHomeActivity openPortal(String user) throws Exception {
        // Started before the launch so the home screen's first requests, which bring the practice
        // entry, find a backend to answer them.
        AppHarness.startBackend();
        HomeActivity home = track(LauncherTest.launchToHome());
        if (user != null) {
            // The login holds only a username, saved after the home screen is up but before the
            // portal opens, so the portal's requests go out for this user; null leaves the app as
            // a visitor.
            LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"" + user + "\"}", UserInfoBean.class), "login");
        }
        // Keeps the last HomeFragment in the manager; with none, tab stays null and the next line
        // throws.
        HomeFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                tab = (HomeFragment) f;
            }
        }
        // The root view lets the search reach the entry wherever the feed puts it in the window,
        // not only inside the fragment's own view.
        final View root = tab.getView().getRootView();
        // The feed's header, with the practice entry, comes with the home data.
        await(() -> root.findViewById(R.id.practice_enter) != null && root.findViewById(R.id.practice_enter).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.practice_enter).performClick();
        // The click only records the intent; Robolectric starts nothing, so the portal is built
        // from that intent here.
        Intent portal = LauncherTest.nextStarted(home);
        PracticeHomeActivity activity = track(Robolectric.buildActivity(PracticeHomeActivity.class, portal).setup().get());
        RecyclerView menus = activity.findViewById(R.id.navigation_rv);
        // Returns only once the menu list has at least one row, the point from which menuIntent
        // can find rows to tap.
        await(() -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 0);
        // The user's volunteer status, which the menus' gates read, comes with its own answer.
        settle();
        return activity;
    }

    /** Waits until no request to the portal is on its way and their answers are shown. */
    private static void settle() throws Exception {
        // The dispatcher of the shared OkHttp client the app's requests go through, whose running
        // and queued calls are visible here.
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Only calls whose URL starts with PracticeRequest.URL count; requests to any other host
        // may still be in flight when this returns.
        await(() -> java.util.stream.Stream.concat(calls.runningCalls().stream(), calls.queuedCalls().stream())
                .noneMatch(call -> call.request().url().toString().startsWith(com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest.URL)));
        // Idling after the wait runs the callbacks the finished calls posted to the main thread;
        // in the reverse order an answer could land after the idle and never be shown before the
        // caller checks.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the portal's menu of this name; the screen it opens. */
    private static Intent menuIntent(Activity portal, String name, Class<?> expected) throws Exception {
        // Differs from tapMenu only in returning the intent, so a caller can build the screen with
        // its own controller and destroy it itself.
        RecyclerView menus = portal.findViewById(R.id.navigation_rv);
        // A RecyclerView creates child rows only during layout, which nothing else triggers here;
        // without it getChildCount would be 0 and no menu would be found.
        layOut(menus);
        // Every laid-out row whose text contains the name is clicked, not just the first; rows
        // outside the 1080 by 1920 frame are never created and can't be matched.
        for (int i = 0; i < menus.getChildCount(); i++) {
            if (shows(menus.getChildAt(i), name)) {
                menus.getChildAt(i).performClick();
            }
        }
        Intent next = LauncherTest.nextStarted(portal);
        // nextStarted gives the last intent started from the portal, so a name that matched no row
        // fails here on the class, or in nextStarted if nothing started.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Activity> T tapMenu(Activity portal, String name, Class<T> expected) throws Exception {
        // The screen is set up at once (created, started, resumed) and tracked for tearDown.
        return track(Robolectric.buildActivity(expected, menuIntent(portal, name, expected)).setup().get());
    }

    static void layOut(View view) {
        // Both specs are EXACTLY, so the view takes the 1080 by 1920 frame whatever its layout
        // params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first search for any TextView whose text contains the given text as a substring; an
     * EditText is a TextView, so typed text matches too.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the store's live section, so edits made through it, such as the moved bill times,
     * are what later requests read, and the screens' writes show up here.
     */
    private static JsonObject practice() {
        return AppHarness.backend.store().section("practice");
    }

    @Test
    public void portalShowsMenusCountersAndTabs() throws Exception {
        PracticeHomeActivity portal = openPortal(null);
        RecyclerView menus = portal.findViewById(R.id.navigation_rv);
        // A visitor sees ten menu entries.
        assertEquals(10, menus.getAdapter().getItemCount());
        TextView teams = portal.findViewById(R.id.team_num);
        // The counters are filled by their own answer, so the team count is awaited; once it
        // shows, the activity count is checked directly.
        await(() -> teams.getText().toString().startsWith("4"));
        assertTrue(((TextView) portal.findViewById(R.id.act_num)).getText().toString().startsWith("14"));
        View root = portal.getWindow().getDecorView();
        assertTrue(shows(root, "新闻资讯"));
        assertTrue(shows(root, "推荐活动"));
        // Over the third tab and back to the second: the pager is as high as the page it shows.
        ViewPager tabs = portal.findViewById(R.id.viewPager);
        // Visiting page 2 and coming back checks that the pager's height follows the page now
        // shown, not the tallest page seen so far.
        tabs.setCurrentItem(2, false);
        settle();
        tabs.setCurrentItem(1, false);
        settle();
        // An exact width with an unspecified height lets the pager choose its own height, which
        // must equal the measured height of page 1's view.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        View shown = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView();
        assertTrue(shown.getMeasuredHeight() > 0);
        assertEquals(shown.getMeasuredHeight(), tabs.getMeasuredHeight());
        // Recreated, as on a rotation once loaded, the portal loads its menus and counters again.
        ActivityController<PracticeHomeActivity> screen = Robolectric.buildActivity(PracticeHomeActivity.class, portal.getIntent()).setup();
        settle();
        PracticeHomeActivity turned = track(screen.recreate().get());
        TextView teamsAgain = turned.findViewById(R.id.team_num);
        await(() -> teamsAgain.getText().toString().startsWith("4"));
    }

    /** The first list of the screen, once it holds at least min rows. */
    private static RecyclerView list(View root, int id, int min) throws Exception {
        // Returns as soon as the adapter holds min rows; callers that need the exact count settle
        // or assert afterwards, since later pages can still arrive.
        RecyclerView list = root.findViewById(id);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= min);
        return list;
    }

    private static void tapRow(RecyclerView list, int row) {
        // Lays out first so rows exist; the child index equals the adapter position because a
        // freshly laid-out list sits at its top.
        layOut(list);
        list.getChildAt(row).performClick();
    }

    @Test
    public void activitiesFilterByStatusAndKeywordAndOpenSearch() throws Exception {
        // The activity list is the first fragment of this screen, so its view holds the spinner,
        // search field and list used below.
        PracticeActActivity acts = tapMenu(openPortal(null), "志愿服务", PracticeActActivity.class);
        // "志愿服务" lists the kinds 0 and 3: ten of them, one page.
        View page = acts.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = list(page, R.id.recycle_view, 10);
        assertEquals(10, list.getAdapter().getItemCount());
        ((Spinner) page.findViewById(R.id.spinner)).setSelection(1);
        await(() -> list.getAdapter().getItemCount() == 5);
        ((EditText) page.findViewById(R.id.search_txt)).setText("植树");
        page.findViewById(R.id.search_btn).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        // The keyboard's search action starts again from the first page.
        ((EditText) page.findViewById(R.id.search_txt)).setText("社区");
        ((EditText) page.findViewById(R.id.search_txt)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two matches for the new keyword, with the status filter still on entry 1.
        await(() -> list.getAdapter().getItemCount() == 2);

        // The title bar's search finds activities and streets by keyword, and keeps the keyword.
        acts.findViewById(R.id.search_btn).performClick();
        PracticeSearchActivity search = track(Robolectric.buildActivity(PracticeSearchActivity.class, LauncherTest.nextStarted(acts)).setup().get());
        EditText keywords = search.findViewById(R.id.search_keywords);
        keywords.setText("社区");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Six results for the keyword across activities and streets; the history layout being
        // visible shows the keyword was kept.
        RecyclerView found = list(search.getWindow().getDecorView(), R.id.recycle_view, 6);
        assertEquals(6, found.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_layout).getVisibility());
    }

    @Test
    public void streetsFilterByTypeAndOpenAStreetWithItsActivities() throws Exception {
        MenuHostActivity host = tapMenu(openPortal(null), "实践阵地", MenuHostActivity.class);
        RecyclerView streets = list(host.getWindow().getDecorView(), R.id.recycle_view, 10);
        ((Spinner) host.findViewById(R.id.spinner)).setSelection(1);
        await(() -> streets.getAdapter().getItemCount() == 4);
        tapRow(streets, 0);
        Intent next = LauncherTest.nextStarted(host);
        // The first row of the filtered list carries street 101 as its extra.
        assertEquals("101", next.getStringExtra("streetId"));
        StreetDetailActivity street = track(Robolectric.buildActivity(StreetDetailActivity.class, next).setup().get());
        assertEquals("城关街道", ((TextView) street.findViewById(R.id.title)).getText().toString());
        // The street's activities: those whose parents hold street 101, and no other.
        RecyclerView acts = list(street.getWindow().getDecorView(), R.id.recycle_view, 7);
        // Settled before the exact count, so no late page of activities can raise it after the
        // assert.
        settle();
        assertEquals(7, acts.getAdapter().getItemCount());
    }

    @Test
    public void volunteersListAndSearchByName() throws Exception {
        MenuHostActivity host = tapMenu(openPortal(null), "志愿者", MenuHostActivity.class);
        RecyclerView vols = list(host.getWindow().getDecorView(), R.id.recycle_view, 10);
        // The volunteer list shows its bottom layout, which holds the search field.
        assertEquals(View.VISIBLE, host.findViewById(R.id.bottom_layout).getVisibility());
        ((EditText) host.findViewById(R.id.search_txt)).setText("张");
        host.findViewById(R.id.search_btn).performClick();
        // One volunteer's name contains the typed character.
        await(() -> vols.getAdapter().getItemCount() == 1);
    }

    @Test
    public void brandProjectsOpenTheirDetail() throws Exception {
        PracticeHomeActivity portal = openPortal(null);
        View brand = portal.findViewById(R.id.brand_enter_btn);
        // The brand entry stays hidden until the portal's data arrives, so it is awaited before
        // the tap.
        await(() -> brand.getVisibility() == View.VISIBLE);
        brand.performClick();
        Intent next = LauncherTest.nextStarted(portal);
        PracticeBrandListActivity brands = track(Robolectric.buildActivity(PracticeBrandListActivity.class, next).setup().get());
        RecyclerView list = list(brands.getWindow().getDecorView(), R.id.recycle_view, 4);
        // Row 1 is the project whose title the intent carries; its detail text must contain the
        // same title.
        tapRow(list, 1);
        Intent detail = LauncherTest.nextStarted(brands);
        assertEquals(PracticeBrandDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("银龄互助", detail.getStringExtra("title"));
        assertTrue(detail.getStringExtra("detail").contains("银龄互助"));
    }

    @Test
    public void donationIsRefusedWhenEmptyAndStoredWhenFilled() throws Exception {
        PracticeDonateListActivity donates = tapMenu(openPortal(null), "爱心捐赠", PracticeDonateListActivity.class);
        RecyclerView list = list(donates.getWindow().getDecorView(), R.id.recycle_view, 3);
        layOut(list);
        // The tap goes to the row's background view, not the row itself, to open the donation
        // form.
        list.getChildAt(0).findViewById(R.id.background).performClick();
        PracticeDonateDetailActivity form = track(Robolectric.buildActivity(PracticeDonateDetailActivity.class, LauncherTest.nextStarted(donates)).setup().get());
        form.findViewById(R.id.commit_btn).performClick();
        // With the contact field empty the form refuses before any request, so the toast is
        // already there.
        assertEquals("联系方式不能为空！", ShadowToast.getTextOfLatestToast());
        // Lets the tap's debounce pass, as a user's second tap would.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.phone)).setText("13800000003");
        ((EditText) form.findViewById(R.id.content)).setText("冬衣十件");
        form.findViewById(R.id.commit_btn).performClick();
        // The store held no donations before, so a size of one means exactly this submission was
        // stored.
        await(() -> practice().getAsJsonArray("donations").size() == 1);
        assertEquals("冬衣十件", practice().getAsJsonArray("donations").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void menuGateFollowsTheUsersVolunteerStatus() throws Exception {
        // Two portals in one test: the second openPortal launches home again and saves a different
        // user, whose volunteer status changes the gate's toast.
        tapMenuExpectToast(openPortal("13800000002"), "我的二维码", "志愿者资格审核中！");
        tapMenuExpectToast(openPortal("13800000003"), "我的二维码", "请先成为志愿者！");
    }

    private static void tapMenuExpectToast(PracticeHomeActivity portal, String name, String toast) throws Exception {
        // Same search-and-tap as menuIntent, but a gated menu opens no screen, so only the latest
        // toast is awaited.
        RecyclerView menus = portal.findViewById(R.id.navigation_rv);
        layOut(menus);
        for (int i = 0; i < menus.getChildCount(); i++) {
            if (shows(menus.getChildAt(i), name)) {
                menus.getChildAt(i).performClick();
            }
        }
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rankingShowsStreetsTeamsAndVolunteersByMeasure() throws Exception {
        PracticeRankActivity rank = tapMenu(openPortal("13800000001"), "排行榜", PracticeRankActivity.class);
        // At least three streets, laid out so the first row can be read.
        RecyclerView streets = list(rank.getWindow().getDecorView(), R.id.street_recyclerView, 3);
        layOut(streets);
        // Ranked by service time: 城关街道 has the most.
        assertTrue(shows(streets.getChildAt(0), "城关街道"));
        // The person ranking must also fill, with at least three rows.
        list(rank.getWindow().getDecorView(), R.id.person_recyclerView, 3);
    }

    @Test
    public void volunteerCentreShowsTheProfileTakesANewAvatarAndShowsTheMonthsLedger() throws Exception {
        PracticeCenterActivity centre = tapMenu(openPortal("13800000001"), "个人中心", PracticeCenterActivity.class);
        TextView name = centre.findViewById(R.id.name);
        // The profile comes with its own answer, so the name is awaited before the score rank is
        // read directly.
        await(() -> "李明".contentEquals(name.getText()));
        assertEquals("260", ((TextView) centre.findViewById(R.id.score_rank)).getText().toString());

        // A new avatar: picked, uploaded to the storage, stored as the volunteer's logo and shown.
        centre.findViewById(R.id.head_icon).performClick();
        byte[][] avatar = {{2, 7, 1, 8}};
        shadowOf(centre).receiveResult(shadowOf(centre).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                CircleTest.picked(centre, avatar));
        // A live reference to the first volunteer record, so its logo update becomes visible
        // without reading the store again.
        JsonObject me = practice().getAsJsonArray("volunteers").get(0).getAsJsonObject();
        await(() -> me.get("logo").getAsString().startsWith("http://img.example/broke/"));
        String logo = me.get("logo").getAsString();
        // The stored file under the new logo must hold exactly the picked bytes.
        assertArrayEquals(avatar[0], AppHarness.backend.store().file(logo));
        // The store keeps request lines as a method plus the URL without its scheme; this waits
        // until the screen has fetched the new logo to show it.
        await(() -> AppHarness.backend.store().requests().contains("GET " + logo.substring("http://".length())));

        // This month's ledger: the seed's entries are moved into the month the screen opens on.
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        // Only entries in the seed's month move: month is seven characters, and time.substring(7)
        // keeps the rest after them, so the day and clock of each entry stay as they were.
        for (JsonElement bill : practice().getAsJsonArray("bills")) {
            String time = bill.getAsJsonObject().get("time").getAsString();
            if (time.startsWith("2026-12")) {
                bill.getAsJsonObject().addProperty("time", month + time.substring(7));
            }
        }
        centre.findViewById(R.id.score_integral).performClick();
        PracticeScoreBillActivity bills = track(Robolectric.buildActivity(PracticeScoreBillActivity.class, LauncherTest.nextStarted(centre)).setup().get());
        // At least three of this month's bills must show.
        RecyclerView list = list(bills.getWindow().getDecorView(), R.id.recycle_view, 3);

        // Another month, then another year: last year's bill of that month shows.
        int other = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) == 0 ? 1 : 0;
        int lastYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1;
        // Bill 3 moves to that month of last year; other + 1 turns the zero-based index into the
        // month number, so index 0 gives "-01-".
        practice().getAsJsonArray("bills").get(3).getAsJsonObject().addProperty("time", String.format("%d-%02d-20 09:00:00", lastYear, other + 1));
        RecyclerView dates = bills.findViewById(R.id.recycle_date);
        bills.findViewById(R.id.month).performClick();
        // Rows of the date picker are taken to be months in order, so row other is the month just
        // prepared.
        tapRow(dates, other);
        // The query for that month in the current year finishes first, so its answer can't
        // overwrite the year query's answer.
        settle();
        bills.findViewById(R.id.year).performClick();
        // Year row 1 is last year, where the moved bill is the only one in that month.
        tapRow(dates, 1);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(lastYear + "年", ((TextView) bills.findViewById(R.id.year)).getText().toString());
        // A month with no bills shows the empty state with its text.
        bills.findViewById(R.id.month).performClick();
        // Row 2 differs from other, which is 0 or 1, and no bill was placed there last year, so
        // the list comes back empty.
        tapRow(dates, 2);
        LoadingLayout mask = bills.findViewById(R.id.load_mask);
        // The empty month shows as the mask's Error state, with a text beginning with the
        // empty-state words.
        await(() -> mask.getStatus() == LoadingLayout.Error && mask.getStateText().getText().toString().startsWith("暂无"));
    }

    private static AMapLocation fix(double latitude, double longitude) {
        // Provider, coordinates and a street name are all the sign-in screen reads from the fix
        // here.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setStreet("人民路");
        return fix;
    }

    @Test
    public void signInIsRefusedOutOfRangeAndAcceptedInRange() throws Exception {
        // The sign-in screen is opened directly, not through the portal, so the backend is started
        // here.
        AppHarness.startBackend();
        // A deep copy, so the fields signScreen adds never reach the store's activity record.
        JsonObject act = practice().getAsJsonArray("activities").get(0).getAsJsonObject().deepCopy();
        // Set before setup so the first location the screen receives is this out-of-range fix.
        AMapLocationClient.setTestFix(fix(34.80, 113.70));
        ActivityController<PracticeSignHomeActivity> screen = signScreen(act);
        try {
            PracticeSignHomeActivity sign = track(screen.setup().get());
            TextView tip = sign.findViewById(R.id.sign_in_tip);
            await(() -> "不在签到范围内".contentEquals(tip.getText()));
            // Out of range, the sign button is disabled as well as the tip changed.
            assertTrue(!sign.findViewById(R.id.sign_in_btn).isEnabled());

            AMapLocationClient.setTestFix(fix(34.7470, 113.6255));
            // Restarting the location makes the screen take the new in-range fix from the client.
            sign.findViewById(R.id.sign_in_restart_location).performClick();
            await(() -> "已进入签到范围".contentEquals(tip.getText()));
            sign.findViewById(R.id.sign_in_btn).performClick();
            await(() -> practice().getAsJsonArray("signs").size() == 1);
            // One sign stored, for volunteer 301, the volunteer signScreen attaches.
            assertEquals("301", practice().getAsJsonArray("signs").get(0).getAsJsonObject().get("volId").getAsString());
        } finally {
            // Cleared in finally so a later test never starts with this fix, even after a failed
            // assert.
            AMapLocationClient.setTestFix(null);
            // Destroyed, the screen stops its clock timer, which would otherwise tick into the next test.
            screen.destroy();
        }
    }

    /** The sign-in screen of the activity for volunteer 301, not yet signed. */
    private static ActivityController<PracticeSignHomeActivity> signScreen(JsonObject act) {
        // The activity JSON gains the volunteer's qrcode and an unsigned state, then Gson turns it
        // into the bean carried as the "bean" extra.
        act.add("vol", new Gson().toJsonTree(java.util.Collections.singletonMap("qrcode", "VOL301")));
        act.add("volSignInfo", new Gson().toJsonTree(java.util.Collections.singletonMap("isSign", 0)));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PracticeSignHomeActivity.class)
                .putExtra("bean", new Gson().fromJson(act, PracticeAcitivityBean.class));
        // Returned unbuilt, so callers run setup inside their try and always reach destroy in
        // finally.
        return Robolectric.buildActivity(PracticeSignHomeActivity.class, intent);
    }

    @Test
    public void signInWorksForAnActivityWithoutASignRange() throws Exception {
        AppHarness.startBackend();
        JsonObject act = practice().getAsJsonArray("activities").get(0).getAsJsonObject().deepCopy();
        // Without the sign coordinates, the same far fix that was refused above is accepted.
        act.remove("signInLatitude");
        act.remove("signInLongitude");
        AMapLocationClient.setTestFix(fix(34.80, 113.70));
        ActivityController<PracticeSignHomeActivity> screen = signScreen(act);
        try {
            PracticeSignHomeActivity sign = track(screen.setup().get());
            TextView tip = sign.findViewById(R.id.sign_in_tip);
            await(() -> "已进入签到范围".contentEquals(tip.getText()));
            sign.findViewById(R.id.sign_in_btn).performClick();
            await(() -> practice().getAsJsonArray("signs").size() == 1);
        } finally {
            AMapLocationClient.setTestFix(null);
            screen.destroy();
        }
    }

    /** Opens a screen by its route, as the Router serves it. */
    private static <T extends Activity> T open(Activity from, String route, Class<T> expected, Object... extras) throws Exception {
        // Extras are key/value pairs; the loop stops while i + 1 is short of the length, so an odd
        // trailing element is ignored, and a non-String key throws on the cast.
        Router.IRouter request = Router.build(route);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            request = request.with((String) extras[i], extras[i + 1]);
        }
        // Routed from the given screen, so nextStarted on that screen reads the resulting intent.
        request.go(from);
        Intent next = LauncherTest.nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return track(Robolectric.buildActivity(expected, next).setup().get());
    }

    @Test
    public void streetsInTheOtherStylesAndAStreetsTrends() throws Exception {
        PracticeHomeActivity portal = openPortal(null);
        View streets = portal.findViewById(R.id.street_enter_btn);
        await(() -> streets.getVisibility() == View.VISIBLE);
        streets.performClick();
        MenuHostActivity host = track(Robolectric.buildActivity(MenuHostActivity.class, LauncherTest.nextStarted(portal)).setup().get());
        RecyclerView list = list(host.getWindow().getDecorView(), R.id.recycle_view, 10);
        tapRow(list, 0);
        StreetDetailActivity street = track(Robolectric.buildActivity(StreetDetailActivity.class, LauncherTest.nextStarted(host)).setup().get());
        ((ViewPager) street.findViewById(R.id.viewPager)).setCurrentItem(1);
        View trends = street.getSupportFragmentManager().getFragments().get(1).getView();
        list(trends, R.id.recycle_view, 3);

        // The route takes the id and title as string extras and must list at least four streets.
        SubStreetShowActivity show = open(portal, "practice_sub_street_show", SubStreetShowActivity.class, "id", "9", "title", "实践阵地");
        list(show.getWindow().getDecorView(), R.id.recycle_view, 4);
    }

    @Test
    public void volunteerRankingTabsAndSearch() throws Exception {
        PracticeNewVolActivity vols = open(openPortal(null), "practice_vol_new", PracticeNewVolActivity.class);
        View tab = vols.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = list(tab, R.id.recycle_view, 10);
        layOut(list);
        // The first tab ranks by projects: 陈静 has the most.
        assertTrue(shows(list.getChildAt(0), "陈静"));
        // The search button is the tab's own, reached through the tab's view.
        tab.findViewById(R.id.search_btn).performClick();
        PracticeVolSearchActivity search = track(Robolectric.buildActivity(PracticeVolSearchActivity.class, LauncherTest.nextStarted(vols)).setup().get());
        ((EditText) search.findViewById(R.id.search_txt)).setText("王");
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView found = list(search.getWindow().getDecorView(), R.id.recycle_view, 1);
        // Exactly one volunteer's name contains the searched character.
        assertEquals(1, found.getAdapter().getItemCount());
    }

    @Test
    public void studySectionsShowTheirNews() throws Exception {
        PracticeStudyActivity study = tapMenu(openPortal(null), "学习园地", PracticeStudyActivity.class);
        RecyclerView sections = list(study.getWindow().getDecorView(), R.id.recycle_view, 2);
        layOut(sections);
        // Both a section's name and one of its news titles show among the laid-out rows.
        assertTrue(shows(sections, "理论学习"));
        assertTrue(shows(sections, "新思想学习第一讲"));
    }

    @Test
    public void scoreShopListsItsItems() throws Exception {
        PracticeScoreShopActivity shop = tapMenu(openPortal("13800000001"), "积分商城", PracticeScoreShopActivity.class);
        View page = shop.getSupportFragmentManager().getFragments().get(0).getView();
        // The first page of the shop must list at least four items.
        list(page, R.id.recycle_view, 4);
    }

    @Test
    public void rankingMoreOpensStreetTeamAndVolunteerRankings() throws Exception {
        PracticeHomeActivity portal = openPortal("13800000001");
        // type is passed as an Integer and instId as a String; the street ranking must fill ten
        // rows.
        PracticeStreetRankActivity streets = open(portal, "practice_rank_inst", PracticeStreetRankActivity.class, "instId", "9", "type", 1);
        list(streets.getWindow().getDecorView(), R.id.recycle_view, 10);
        PracticeTeamRankActivity teams = open(portal, "practice_rank_team", PracticeTeamRankActivity.class, "instId", "9", "type", 3);
        tapRow(list(teams.getWindow().getDecorView(), R.id.recycle_view, 4), 0);
        // The first team by score, 党员先锋服务队, lists its own two activities.
        PracticeTeamDetailActivity team = track(Robolectric.buildActivity(PracticeTeamDetailActivity.class, LauncherTest.nextStarted(teams)).setup().get());
        RecyclerView acts = list(team.getWindow().getDecorView(), R.id.recycle_view, 2);
        settle();
        // Settled first, so the exact count of the team's activities is final.
        assertEquals(2, acts.getAdapter().getItemCount());
        // Here the id is an Integer, unlike the string ids of the other routes.
        PracticeScoreRankActivity people = open(portal, "practice_score_rank", PracticeScoreRankActivity.class, "id", 301, "type", 3);
        RecyclerView list = list(people.getWindow().getDecorView(), R.id.recycle_view, 10);
        // The own card: 李明 ranks fifth by score.
        await(() -> shows(people.getWindow().getDecorView(), "李明"));
        // Below the header, the first three wear medals and the fourth is numbered 4.
        layOut(list);
        // Position 0 is the header, so adapter position 4 is the fourth ranked entry, labelled
        // "No.4"; its view holder exists only after the layout above.
        assertEquals("No.4", ((TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rank_num)).getText().toString());
    }

    @Test
    public void olderCentreShowsTheVolunteersScoreAndRank() throws Exception {
        // All extras the screen reads for the volunteer are passed: the username, id 301 as a
        // string, status 1 and the instId.
        PracticeScoreActivity centre = open(openPortal("13800000001"), "practice_score", PracticeScoreActivity.class,
                "userName", "13800000001", "id", "301", "status", 1, "instId", "9");
        View page = centre.getSupportFragmentManager().getFragments().get(0).getView();
        TextView name = page.findViewById(R.id.nickName);
        await(() -> "李明".contentEquals(name.getText()));
        // Ranked by score among the volunteers: 陈静 380... 李明 has 260, the sixth.
        assertEquals("6", ((TextView) page.findViewById(R.id.rank_score)).getText().toString());
        // Recreated, as on a rotation once loaded, the screen shows the same volunteer's page.
        ActivityController<PracticeScoreActivity> screen = Robolectric.buildActivity(PracticeScoreActivity.class, centre.getIntent()).setup();
        settle();
        PracticeScoreActivity turned = track(screen.recreate().get());
        TextView again = turned.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.nickName);
        await(() -> "李明".contentEquals(again.getText()));
    }

    @Test
    public void practiceCircleListsTheTopicsPostsAndSendsAComment() throws Exception {
        // Built from the intent with its own controller, which is kept so the screen can be
        // destroyed at the end of the test.
        ActivityController<PracticeCircleActivity> controller = Robolectric.buildActivity(PracticeCircleActivity.class,
                menuIntent(openPortal("13800000002"), "实践圈", PracticeCircleActivity.class)).setup();
        PracticeCircleActivity circle = controller.get();
        RecyclerView list = list(circle.getWindow().getDecorView(), R.id.recycle_view, 2);
        // A live reference to the circle section's comments, so the wait below sees the backend's
        // write.
        JsonArray comments = AppHarness.backend.store().section("circle").getAsJsonArray("comments");
        int before = comments.size();
        layOut(list);
        // The first post's comment area opens the edit bar used to write the comment.
        list.getChildAt(0).findViewById(R.id.comment_layout).performClick();
        EditBar bar = circle.findViewById(R.id.editbar);
        bar.getEditText().setText("实践圈真热闹");
        bar.findViewById(R.id.send_text).performClick();
        await(() -> comments.size() == before + 1);
        // The new comment is appended, so it sits at the old size's index.
        assertEquals("实践圈真热闹", comments.get(before).getAsJsonObject().get("content").getAsString());
        // The answer puts the comment on the list and closes the bar.
        await(() -> bar.getVisibility() == View.GONE);
        // Destroyed, it stops listening for the comments of later tests.
        controller.destroy();
    }
}
