/*
 * Robolectric tests that start the app against the backend AppHarness runs, open list screens from
 * the home screen's menu grid, and check how many rows they fill, how many more each scroll to the
 * end loads, and where taps lead. openMenu drives most tests: it launches to home, waits for the
 * feed and its menu pager, lays out every page of tiles, and clicks the first tile whose text
 * contains the menu name. It then hands the started intent to follow, which checks the target
 * class and runs the activity. Taps that leave by route are checked with next, which reads the
 * next started intent's route extra, or with asked, which also accepts a Router log line for
 * routes that no screen handles. tearDown clears the static location and weather hooks that the
 * city test sets, and stops the backend.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.MenuHostActivity;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.HomeFragment;
import com.ixnevex.cloud.webtv.yunshang.news.information.program.ProgramActivity;
import com.ixnevex.cloud.webtv.yunshang.news.jlnews.JLNewsDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi.JLMultiNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.normal.NormalNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.Town3ListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.TownListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting.AddMeetingActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.detail.TownDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalTabLayout;
import com.weavey.loading.lib.LoadingLayout;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.WeatherSearch;
import com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype.BestoneTypeActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The list screens that the home screen's menus open, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    @After
    public void tearDown() {
        // Both hooks are static, so a fix or weather result installed by one test would otherwise
        // reach every later test in the same run.
        AMapLocationClient.setTestFix(null);
        WeatherSearch.setTestLive(null);
        AppHarness.stopBackend();
    }

    /**
     * Measures and lays the view out at an exact 1080 by 4000 pixels so adapter views create and
     * bind their rows. The tall height lets getChildAt and findViewHolderForAdapterPosition reach
     * rows well down a list.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /**
     * Depth-first search for a TextView whose text contains the given text. isShown also requires
     * the view and every ancestor to be visible, so text on a hidden pager page or a gone view
     * does not count.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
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

    /** Starts the app, taps the home screen's menu with this name, and opens the screen it starts. */
    static <T extends Activity> T openMenu(String name, Class<T> screen) throws Exception {
        AppHarness.startBackend();
        // Home is reached with the backend already up, so the feed and menu config come from it.
        HomeActivity home = LauncherTest.launchToHome();
        HomeFragment tab = null;
        // If several HomeFragments are present the last one wins. If there is none, tab stays null
        // and the next line fails with a NullPointerException.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                tab = (HomeFragment) f;
            }
        }
        // The feed holds more than 10 rows once it has loaded, so any smaller count means it is
        // still empty or partly bound.
        RecyclerView feed = tab.getView().findViewById(R.id.recycle_view);
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 10);
        layOut(feed);
        // The menu pager is a view inside one of the feed's rows, so it only exists after the feed
        // is laid out above.
        GridViewPager pager = feed.findViewById(R.id.navigation);
        // The menus come with the home config, which may answer after the feed.
        await(() -> pager.getPageCount() > 0);
        // Each page is made current without smooth scrolling and laid out again, so that page's
        // grids exist as children before they are laid out and searched.
        for (int page = 0; page < pager.getPageCount(); page++) {
            pager.setCurrentItem(page, false);
            layOut(pager);
            for (int g = 0; g < pager.getChildCount(); g++) {
                AbsListView grid = (AbsListView) pager.getChildAt(g);
                layOut(grid);
                for (int i = 0; i < grid.getChildCount(); i++) {
                    // The match is by contains and the first tile found wins. For example, "乡镇"
                    // also matches a tile reading "乡镇街道" if that tile comes first.
                    if (shows(grid.getChildAt(i), name)) {
                        // The child index is passed as the position, which holds because the tall
                        // layout binds a grid from its first item.
                        grid.performItemClick(grid.getChildAt(i), i, 0);
                        return follow(home, screen);
                    }
                }
            }
        }
        // Reached only after every tile on every page has been checked without a match.
        throw new AssertionError("no menu " + name);
    }

    /** Opens the screen that the activity started, after checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        // The comparison uses the intent's component, so the tap must have started an explicit
        // intent. setup then runs the built activity through create, start and resume with that
        // same intent.
        Intent next = LauncherTest.nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static Intent next(Activity from, String route) throws Exception {
        Intent next = LauncherTest.nextStarted(from);
        // Callers then read the extras they expect, such as "id", from the returned intent.
        assertEquals(route, next.getStringExtra(Router.ROUTE_EXTRA));
        return next;
    }

    /** Scrolls the list to its end, as a finger does to load the next page. */
    static void scrollToEnd(RecyclerView list) {
        // This height is shorter than layOut's, so the list has rows below the fold and can really
        // scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The oversized scroll pushes past the last row. The paging tests wait for their row
        // counts to grow after this move.
        list.scrollBy(0, 100000);
    }

    /** A route that no screen of the build carries yet opens nothing; the Router logs it. */
    static boolean asked(String route) {
        Intent next;
        // Drains every started intent, not just the first. Any intent read here is consumed, so a
        // later next or follow will not see it.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (route.equals(next.getStringExtra(Router.ROUTE_EXTRA))) {
                return true;
            }
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The route is matched inside double quotes so a shorter route does not match a longer
            // one. In townMenuOfType1RoutesByChildLevel, "town_qx" would otherwise match the
            // earlier log line for "town_qx_detail".
            if (item.msg.contains("\"" + route + "\"")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void townMenuListsTheSectionsTownsAndOpensATown() throws Exception {
        // The town screen lists one row per town once loaded; the first row opens that town's
        // detail screen.
        TownListActivity town = openMenu("乡镇", TownListActivity.class);
        AbsListView list = town.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 4);
        layOut(list);
        assertTrue(shows(list, "河口乡"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        TownDetailActivity detail = follow(town, TownDetailActivity.class);
        RecyclerView units = detail.findViewById(R.id.recyclerView);
        RecyclerView news = detail.findViewById(R.id.listView);
        // Each unit's title row and its 3 latest news.
        await(() -> news.getAdapter().getItemCount() == 2 * (1 + 3));
        // The unit list has only two rows, while the news list counts a title row plus three news
        // for each unit.
        assertEquals(2, units.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.banner).getVisibility());
        assertTrue(shows(detail.findViewById(R.id.to_meetingRoom), "城关镇议事厅"));
        layOut(news);
        assertTrue(shows(news.findViewHolderForAdapterPosition(0).itemView, "城关社区"));
        layOut(units);
        units.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second unit row routes to the news list with that unit's id as an extra.
        assertEquals("40", next(detail, "newslist").getStringExtra("id"));
    }

    @Test
    public void unitMenuListsItsUnitsInAGrid() throws Exception {
        Town3ListActivity units = openMenu("部门", Town3ListActivity.class);
        RecyclerView list = units.findViewById(R.id.recycle_view);
        await(() -> list.getAdapter().getItemCount() == 4);
        layOut(list);
        // The second grid cell routes to the town detail screen, carrying that cell's id.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("37", next(units, "detail_town").getStringExtra("id"));
    }

    @Test
    public void townMenuOfType1RoutesByChildLevel() throws Exception {
        // This menu's rows route by their own child level. The third row asks for a detail route
        // and the fourth for a list route.
        TownListActivity town = openMenu("乡镇街道", TownListActivity.class);
        AbsListView list = town.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 4);
        layOut(list);
        list.performItemClick(list.getChildAt(2), 2, 0);
        assertTrue(asked("town_qx_detail"));
        list.performItemClick(list.getChildAt(3), 3, 0);
        assertTrue(asked("town_qx"));
    }

    @Test
    public void politicianMenuShowsTopLeadersAndTheGrid() throws Exception {
        MenuHostActivity host = openMenu("领导之窗", MenuHostActivity.class);
        RecyclerView top = host.findViewById(R.id.recycle_view);
        RecyclerView grid = host.findViewById(R.id.recycle_view2);
        // The adapter is checked for null first because it is set only after the data arrives.
        await(() -> top.getAdapter() != null && top.getAdapter().getItemCount() == 3);
        assertEquals(2, grid.getAdapter().getItemCount());
        layOut(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(asked("politician_detail"));
    }

    @Test
    public void goodLifeMenuShowsBannerAndList() throws Exception {
        MenuHostActivity host = openMenu("新趣汇", MenuHostActivity.class);
        AbsListView list = host.findViewById(R.id.listview);
        // The list count and the banner are awaited separately, since the banner turns visible on
        // its own load.
        await(() -> list.getAdapter().getCount() == 6);
        await(() -> host.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        layOut(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(asked("goodlifedetail"));
    }

    @Test
    public void programMenuShowsSectionsAndTheirNews() throws Exception {
        ProgramActivity program = openMenu("节目", ProgramActivity.class);
        AbsListView sections = program.findViewById(R.id.section_gv);
        AbsListView news = program.findViewById(R.id.news_gv);
        // Both grids fill from the same load, so once the news grid has its 6 items the section
        // grid's count can be asserted directly.
        await(() -> news.getAdapter().getCount() == 6);
        assertEquals(2, sections.getAdapter().getCount());
        layOut(sections);
        // Tapping the second section routes to its news list; tapping a news item routes to the
        // video screen.
        sections.performItemClick(sections.getChildAt(1), 1, 0);
        assertEquals("22", next(program, "newslist").getStringExtra("id"));
        layOut(news);
        news.performItemClick(news.getChildAt(0), 0, 0);
        assertTrue(asked("news_video"));
    }

    @Test
    public void cityMenuShowsTheCitysMenusAndWeatherAndOpensThem() throws Exception {
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("湖北省");
        fix.setCity("襄阳市");
        // The fix and weather result must be installed before the screen starts, and the location
        // permission granted, so the screen takes its located path and shows them.
        AMapLocationClient.setTestFix(fix);
        LocalWeatherLive live = new LocalWeatherLive();
        live.setTemperature("6");
        live.setWeather("晴");
        WeatherSearch.setTestLive(live);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        MenuHostActivity host = openMenu("城市", MenuHostActivity.class);
        AbsListView groups = host.findViewById(R.id.city_fragment_lv);
        AbsListView top = host.findViewById(R.id.city_header_gv);
        await(() -> groups.getAdapter().getCount() == 2 && top.getAdapter().getCount() == 4);
        // The location line joins province and city with nothing between them.
        await(() -> "湖北省襄阳市".contentEquals(((TextView) host.findViewById(R.id.location)).getText()));
        // The temperature is shown with "°C" appended, so "6" becomes "6°C".
        await(() -> "6°C".contentEquals(((TextView) host.findViewById(R.id.current_temperature)).getText()));
        assertEquals("晴", ((TextView) host.findViewById(R.id.weather_state)).getText().toString());
        layOut(groups);
        // Each group row holds its own grid. The second item of the first group routes to a news
        // list with id 11.
        AbsListView items = groups.getChildAt(0).findViewById(R.id.gridview);
        layOut(items);
        items.performItemClick(items.getChildAt(1), 1, 0);
        assertEquals("11", next(host, "newslist").getStringExtra("id"));
        layOut(top);
        top.performItemClick(top.getChildAt(0), 0, 0);
        // The first header tile starts the directory screen by class, so follow can check it.
        follow(host, BestoneTypeActivity.class);
    }

    @Test
    public void phoneDirectorySortsByLetterAndSearchesLocally() throws Exception {
        AppHarness.startBackend();
        BestoneTypeActivity directory = Robolectric.buildActivity(BestoneTypeActivity.class,
                new Intent(AppContext.getInstance(), BestoneTypeActivity.class).putExtra(Router.ROUTE_EXTRA, "bestone_type_list")).setup().get();
        RecyclerView all = directory.findViewById(R.id.alllist);
        await(() -> all.getAdapter().getItemCount() == 12);
        layOut(all);
        // 安居… (A) first, 自来水… (Z) last.
        assertTrue(shows(all.findViewHolderForAdapterPosition(0).itemView, "安居社区服务中心"));
        assertTrue(shows(all.findViewHolderForAdapterPosition(11).itemView, "自来水公司"));
        EditText search = directory.findViewById(R.id.searchText);
        // No await follows the search taps, so results and mask status must be set synchronously
        // on the tap.
        search.setText("热线");
        directory.findViewById(R.id.gosearch).performClick();
        RecyclerView found = directory.findViewById(R.id.searchList);
        assertEquals(2, found.getAdapter().getItemCount());
        search.setText("不存在");
        directory.findViewById(R.id.gosearch).performClick();
        // Status 1 here is the same value the empty-section test below waits for.
        assertEquals(1, ((LoadingLayout) directory.findViewById(R.id.loadMask)).getStatus());
        // A search that finds rows again shows them.
        search.setText("供电");
        directory.findViewById(R.id.gosearch).performClick();
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals(0, ((LoadingLayout) directory.findViewById(R.id.loadMask)).getStatus());
        search.setText("");
        // Emptying the field leaves the full list on view.
        assertEquals(View.VISIBLE, all.getVisibility());

        // The index bar's G (供电…, 公交…) scrolls the list to the letter's first row.
        View bar = directory.findViewById(R.id.indexbar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(72, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 72, 270);
        // The touch lands at the bar's horizontal middle (x 36 of 72) at height 65 of the
        // 270-pixel bar.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 36, 65, 0));
        // The list is laid out again after the touch, 300 pixels high, so the scroll the bar asked
        // for is applied before the first visible position is read.
        all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 1080, 300);
        // Row 0 is the only A row, so the first G row sits at position 1.
        assertEquals(1, ((androidx.recyclerview.widget.LinearLayoutManager) all.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(shows(all.findViewHolderForAdapterPosition(1).itemView, "供电抢修"));
    }

    @Test
    public void newsMenuListsTheSectionWithBannerAdsAndPages() throws Exception {
        NewsListActivity list = openMenu("要闻", NewsListActivity.class);
        RecyclerView feed = list.findViewById(R.id.listview);
        // Header, 7 news after the 3 in the banner, and an ad after the 4th.
        await(() -> feed.getAdapter().getItemCount() == 1 + 7 + 1);
        assertEquals(View.VISIBLE, list.findViewById(R.id.infomation_banner).getVisibility());
        scrollToEnd(feed);
        // The first page turn adds 10 news and 2 ads (9 rows become 21); the second adds 4 news
        // and 1 ad (21 become 26).
        await(() -> feed.getAdapter().getItemCount() == 1 + 7 + 1 + 10 + 2);
        scrollToEnd(feed);
        await(() -> feed.getAdapter().getItemCount() == 1 + 7 + 1 + 10 + 2 + 4 + 1);
        layOut(feed);
        // Position 1 is the first news row after the header.
        feed.findViewHolderForAdapterPosition(1).itemView.performClick();
        NormalNewsActivity article = follow(list, NormalNewsActivity.class);
        await(() -> "本地快讯（3）的摘要".contentEquals(((TextView) article.findViewById(R.id.summary)).getText()));
        // Source and writer are joined by three tabs; the writer part is empty for this article.
        assertEquals("云上融媒\t\t\t", ((TextView) article.findViewById(R.id.origin_writer)).getText().toString());
        // The article body goes to the WebView through loadDataWithBaseURL, so the HTML is read
        // from the shadow's last call.
        assertTrue(shadowOf((android.webkit.WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("本地快讯（3）的摘要"));
    }

    @Test
    public void numberedSectionPagesByPageAndEmptySectionSaysSo() throws Exception {
        NewsListActivity list = openMenu("专题报道", NewsListActivity.class);
        RecyclerView feed = list.findViewById(R.id.listview);
        await(() -> feed.getAdapter().getItemCount() == 1 + 8);
        scrollToEnd(feed);
        // A numbered section's second page brings 4 more rows than the first page's 8.
        await(() -> feed.getAdapter().getItemCount() == 1 + 8 + 4);

        // Section 99 has no news, so this screen is built directly with only an id and a title.
        NewsListActivity empty = Robolectric.buildActivity(NewsListActivity.class, new Intent(AppContext.getInstance(), NewsListActivity.class)
                .putExtra("id", "99").putExtra("title", "空栏目")).setup().get();
        LoadingLayout mask = empty.findViewById(R.id.load_mask);
        await(() -> mask.getStatus() == 1);
    }

    @Test
    public void informationMenuShowsTheCategorysFeedAndPages() throws Exception {
        MenuHostActivity host = openMenu("资讯", MenuHostActivity.class);
        RecyclerView feed = host.findViewById(R.id.listview);
        // Header and the first page less the 2 news in the banner.
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 1 + 8);
        assertEquals(View.VISIBLE, host.findViewById(R.id.infomation_banner).getVisibility());
        scrollToEnd(feed);
        // The second page adds two rows.
        await(() -> feed.getAdapter().getItemCount() == 1 + 8 + 2);
        layOut(feed);
        // Position 2 is the second news row after the header.
        feed.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(asked("news_normal"));
        // Turned after loading, the restored fragment asks for its category's feed again.
        ActivityController<MenuHostActivity> screen = Robolectric.buildActivity(MenuHostActivity.class, host.getIntent()).setup();
        RecyclerView before = screen.get().findViewById(R.id.listview);
        await(() -> before.getAdapter().getItemCount() == 1 + 8);
        RecyclerView turned = screen.recreate().get().findViewById(R.id.listview);
        // The adapter is checked for null again because the recreated fragment builds new views.
        await(() -> turned.getAdapter() != null && turned.getAdapter().getItemCount() == 1 + 8);
    }

    @Test
    public void meetingNoteIsRefusedWhenEmptyAndPublishedWithTextAndPictures() throws Exception {
        AppHarness.startBackend();
        AddMeetingActivity form = Robolectric.buildActivity(AddMeetingActivity.class, new Intent(AppContext.getInstance(), AddMeetingActivity.class)
                .putExtra(Router.ROUTE_EXTRA, "add_meeting").putExtra("id", "7").putExtra("rule", 1)).setup().get();
        // The array is fetched before submitting and checked afterwards, so the backend must add
        // the note to this same array rather than replace it.
        JsonArray notes = AppHarness.backend.store().section("newslist").getAsJsonArray("meetingNotes");
        form.findViewById(R.id.add_submit).performClick();
        // Submitting with no text leaves the form open.
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.content)).setText("本周议事：老旧小区加装电梯");
        // The add tile opens the picker; two pictures come back.
        RecyclerView images = form.findViewById(R.id.add_circle_image);
        layOut(images);
        // Position 0 of the picture list is the add tile.
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        byte[][] pictures = {{3, 1, 4}, {1, 5, 9, 2}};
        // The picker's own intent is answered with data built by CircleTest.picked from the two
        // byte arrays.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                CircleTest.picked(form, pictures));
        form.findViewById(R.id.add_submit).performClick();
        // Finishing is awaited because the submit goes through the backend before the form closes.
        await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(1, notes.size());
        JsonObject note = notes.get(0).getAsJsonObject();
        assertEquals("7", note.get("id").getAsString());
        assertEquals("2", note.get("type").getAsString());
        // The picture urls are stored as one comma-joined string. Each uploaded file's bytes must
        // equal the picked bytes in the same order.
        String[] urls = note.get("urls").getAsString().split(",");
        assertEquals(2, urls.length);
        for (int i = 0; i < pictures.length; i++) {
            assertArrayEquals(pictures[i], AppHarness.backend.store().file(urls[i]));
        }
    }

    @Test
    public void citySitesMenuShowsCityTabsAndTheirSites() throws Exception {
        JLMultiNewsActivity sites = openMenu("融合号", JLMultiNewsActivity.class);
        VerticalTabLayout tabs = sites.findViewById(R.id.tablayout);
        ViewPager pages = sites.findViewById(R.id.verticalviewpager);
        // The pager has one page per city tab; the first page's sites are awaited by their text.
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        await(() -> shows(pages, "襄阳交警"));
        tabs.getTabAt(1).performClick();
        await(() -> pages.getCurrentItem() == 1 && shows(pages, "宜城融媒"));
        tabs.getTabAt(0).performClick();
        // instantiateItem returns the fragment the adapter already made for page 0, so its list
        // can be reached.
        RecyclerView list = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView().findViewById(R.id.recycle_view);
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(asked("adv"));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The third row of the first city does not navigate; it shows this toast instead.
        assertEquals("暂未开通融合号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void townAndCitySiteScreensComeBackAfterRotation() throws Exception {
        AppHarness.startBackend();
        // All three screens get the same section id and title extras, built directly without the
        // menu.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(TownListActivity.class, Town3ListActivity.class, JLMultiNewsActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen,
                    new Intent(AppContext.getInstance(), screen).putExtra("sectionId", "7").putExtra("title", "乡镇")).setup();
            // Only the sites screen waits for its data before being recreated.
            boolean sites = screen == JLMultiNewsActivity.class;
            if (sites) {
                await(() -> shows(controller.get().findViewById(R.id.verticalviewpager), "襄阳交警"));
            }
            controller.recreate();
            // After recreate, the fragment restored into fragment_layout must be visible, not just
            // present.
            Fragment shown = ((FragmentActivity) controller.get()).getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
            assertTrue(shown.isVisible());
            if (sites) {
                // The restored page loads its own city's sites again.
                await(() -> shows(controller.get().findViewById(R.id.verticalviewpager), "襄阳交警"));
            }
        }
    }

    @Test
    public void scoopMenuShowsTheScoopListWithItsBackButton() throws Exception {
        MenuHostActivity host = openMenu("爆料", MenuHostActivity.class);
        RecyclerView list = host.findViewById(R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertEquals(View.VISIBLE, host.findViewById(R.id.back_btn).getVisibility());
        host.findViewById(R.id.back_btn).performClick();
        // Runs the work the back tap posted to the main looper before checking finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }

    /** The article screen is reached by its route only: the Router serves it. */
    static JLNewsDetailActivity openJlArticle(String id) {
        // The route is started from the application context, so the intent is read from the
        // application's shadow.
        Router.build("jl_news").with("id", id).go(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JLNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(JLNewsDetailActivity.class, next).setup().get();
    }

    @Test
    public void jlArticleShowsItsHtmlOrItsVideoByKind() throws Exception {
        AppHarness.startBackend();
        JLNewsDetailActivity page = openJlArticle("1");
        await(() -> shows(page.findViewById(R.id.title_news), "汉江生态廊道全线贯通"));
        assertEquals(View.GONE, page.findViewById(R.id.video_player).getVisibility());
        assertTrue(shows(page.findViewById(R.id.origin_writer), "襄阳发布"));
        assertTrue(shows(page.findViewById(R.id.publish_date), "2026-12-10"));
        String html = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // The body text is present while the "titleDivs" markup is not.
        assertTrue(html.contains("廊道今日贯通") && !html.contains("titleDivs"));

        JLNewsDetailActivity video = openJlArticle("2");
        // Article 2 is a video: the player is shown and the summary is hidden.
        await(() -> video.findViewById(R.id.video_player).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, video.findViewById(R.id.summary).getVisibility());
    }
}
