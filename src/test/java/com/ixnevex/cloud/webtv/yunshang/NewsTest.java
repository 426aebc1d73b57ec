/*
 * Robolectric tests of the article, flash news, picture news, video news, web page and search
 * screens, checked on screen and in the backend's JSON store. Most screens are reached with
 * openFromFeed, which launches the app to home, taps the feed row whose text contains a title,
 * loads the feed's next page once if the row is missing, and runs the started activity. news and
 * article read the store's current "news" section on each call, so assertions see what the screens
 * wrote back, such as hit counts, praise and comments. login saves a user through LoginChecker
 * before the screens that need one act, and tearDown stops the backend after each test.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.HomeFragment;
import com.ixnevex.cloud.webtv.yunshang.home.search.SearchActivity;
import com.ixnevex.cloud.webtv.yunshang.news.adv.AdvertisementActivity;
import com.ixnevex.cloud.webtv.yunshang.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.normal.ImageJsBridge;
import com.ixnevex.cloud.webtv.yunshang.news.normal.NormalNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.picturenews.PictureNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.video.VideoNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.view.photoBrowse.PhotosActivity;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.chenenyu.router.Router;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The article screens opened from the home feed and menu, and the search screen by its route,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @After
    public void tearDown() {
        AppHarness.stopBackend();
    }

    private static JsonObject news() {
        // Read anew on every call, so each check sees the store's current state rather than a
        // copy.
        return AppHarness.backend.store().section("news");
    }

    private static JsonObject article(String id) {
        // Linear search by the string "ID" field. It returns null when no article matches, so
        // callers chaining get on the result would then fail.
        for (int i = 0; i < news().getAsJsonArray("articles").size(); i++) {
            JsonObject a = news().getAsJsonArray("articles").get(i).getAsJsonObject();
            if (id.equals(a.get("ID").getAsString())) {
                return a;
            }
        }
        return null;
    }

    private static void login() {
        // Only a username and nickname are set; that is enough for the commenting and coin tests
        // here.
        LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"13800000003\",\"nickName\":\"小林\"}", UserInfoBean.class), "login");
    }

    /**
     * Unlike the list tests' version, this one does not check isShown. Text in hidden views also
     * matches, which lets it search an adapter row built by getView and never attached.
     */
    private static boolean shows(View view, String text) {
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
     * The 40000-pixel height gives every row of a long feed a bound holder, which tapRow needs.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 40000);
    }

    /**
     * Returns the first HomeFragment found and fails the test if there is none.
     */
    private static HomeFragment homeTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Starts the app, taps the home feed's row with this title and opens the screen it asks for. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openFromFeed(String title, Class<T> screen) throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        RecyclerView feed = homeTab(home).getView().findViewById(R.id.recycle_view);
        // More than 10 rows means the first page has loaded and bound.
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 10);
        if (!tapRow(feed, title)) {
            // The row is on the feed's next page: scroll to the end for it.
            int shown = feed.getAdapter().getItemCount();
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1080, 1920);
            // Scrolling to the last row and then past it is what makes the feed request its next
            // page.
            feed.scrollToPosition(shown - 1);
            feed.scrollBy(0, 100000);
            await(() -> feed.getAdapter().getItemCount() > shown);
            // A row missing from both pages fails here with the title in the message.
            assertTrue("no feed row " + title, tapRow(feed, title));
        }
        Intent next = LauncherTest.nextStarted(home);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static boolean tapRow(RecyclerView feed, String title) {
        layOut(feed);
        // Positions without a bound holder are skipped; the first row whose text contains the
        // title is clicked.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(i);
            if (row != null && shows(row.itemView, title)) {
                row.itemView.performClick();
                return true;
            }
        }
        return false;
    }

    @Test
    public void articleFromTheFeedShowsItsTextCountsCommentsAndRelatedNews() throws Exception {
        NormalNewsActivity page = openFromFeed("城区新增三条公交线路", NormalNewsActivity.class);
        TextView title = page.findViewById(R.id.title);
        // startsWith allows the title view to carry more text after the title.
        await(() -> title.getText().toString().startsWith("城区新增三条公交线路"));
        // Source and writer are joined by three tabs.
        assertEquals("云上融媒\t\t\t记者 张明", ((TextView) page.findViewById(R.id.origin_writer)).getText().toString());
        assertEquals("2026-12-08", ((TextView) page.findViewById(R.id.publish_date)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("下周一起试运行"));
        // Opening the article raises its hit count on the server, which is awaited in the store.
        await(() -> "1521".equals(article("1001").get("hitCount").getAsString()));
        RecyclerView comments = page.findViewById(R.id.comment_lv);
        await(() -> comments.getAdapter().getItemCount() == 2);
        RecyclerView related = page.findViewById(R.id.extend_rv);
        assertEquals(3, related.getAdapter().getItemCount());

        // Praise once: the count goes up on the page and on the server; a second tap takes it back.
        TextView praise = page.findViewById(R.id.praise_num);
        assertEquals("36人喜欢", praise.getText().toString());
        page.findViewById(R.id.praise_layout).performClick();
        await(() -> "37人喜欢".equals(praise.getText().toString()));
        // The server count matches the page after one praise, and the second tap is awaited back
        // to 36.
        assertEquals("37", article("1001").get("goodViewCount").getAsString());
        page.findViewById(R.id.praise_layout).performClick();
        await(() -> "36人喜欢".equals(praise.getText().toString()));

        // A related row opens its own article; one of its related news has no hit count yet.
        layOut(related);
        related.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NormalNewsActivity.class.getName(), next.getComponent().getClassName());
        article("1014").remove("hitCount");
        // The server turns list ads on and the app has its permissions: the related list still fills.
        com.ixnevex.cloud.webtv.yunshang.common.AppContext.getInstance().getConfigMap().put("listAdv", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This screen is built only after the store, config and permission changes above, so its
        // own load sees them.
        RecyclerView relatedOfNext = Robolectric.buildActivity(NormalNewsActivity.class, next).setup().get().findViewById(R.id.extend_rv);
        await(() -> relatedOfNext.getAdapter().getItemCount() == 2);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the storage permission granted, the share tap opens the chooser dialog whose title
        // is asserted.
        page.findViewById(R.id.bottombar).findViewById(R.id.imgShare).performClick();
        assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void articleCommentNeedsLoginAndTextThenShowsInTheList() throws Exception {
        NormalNewsActivity page = openFromFeed("城区新增三条公交线路", NormalNewsActivity.class);
        RecyclerView comments = page.findViewById(R.id.comment_lv);
        await(() -> comments.getAdapter().getItemCount() == 2);
        View bar = page.findViewById(R.id.bottombar);
        EditText input = bar.findViewById(R.id.contented);

        input.setText("公交站台也要增加");
        // The text is filled but no user is saved yet, so the login toast is expected.
        bar.findViewById(R.id.send_text).performClick();
        assertEquals("尚未登录或登录已失效！", ShadowToast.getTextOfLatestToast());

        login();
        // Text of only spaces is refused like empty text, so the check trims before testing.
        input.setText("   ");
        bar.findViewById(R.id.send_text).performClick();
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());

        input.setText("公交站台也要增加");
        bar.findViewById(R.id.send_text).performClick();
        // The new comment shows as a third row and is stored last with the saved user's name, and
        // the input is cleared.
        await(() -> comments.getAdapter().getItemCount() == 3);
        JsonArray stored = news().getAsJsonArray("comments");
        JsonObject last = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("公交站台也要增加", last.get("content").getAsString());
        assertEquals("13800000003", last.get("username").getAsString());
        assertEquals("", input.getText().toString());

        // An article that is gone: share and the more menu wait for a detail that never comes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Id 9999 is not in the store, so the screen ends with an Empty mask.
        NormalNewsActivity gone = Robolectric.buildActivity(NormalNewsActivity.class, new Intent().putExtra("id", "9999")).setup().get();
        await(() -> ((LoadingLayout) gone.findViewById(R.id.load_mask)).getStatus() == LoadingLayout.Empty);
        gone.findViewById(R.id.bottombar).findViewById(R.id.imgShare).performClick();
        shadowOf(gone).clickMenuItem(R.id.more);
        // Nor do its comment count and a comment sent.
        gone.findViewById(R.id.bottombar).findViewById(R.id.commentNum).performClick();
        ((EditText) gone.findViewById(R.id.bottombar).findViewById(R.id.contented)).setText("公交站台也要增加");
        // Nothing is asserted after these taps; the test passes as long as none of them throws.
        gone.findViewById(R.id.bottombar).findViewById(R.id.send_text).performClick();
    }

    @Test
    public void pictureTappedInAnArticleOpensThePhotoBrowserOnIt() throws Exception {
        NormalNewsActivity page = openFromFeed("老街改造完成", NormalNewsActivity.class);
        WebView web = page.findViewById(R.id.webview);
        // The JavaScript interface is registered only once the page has loaded, so it is awaited.
        await(() -> shadowOf(web).getJavascriptInterface("imagelistener") != null);
        // The page's script hands over the tapped picture's src.
        ((ImageJsBridge) shadowOf(web).getJavascriptInterface("imagelistener")).openImage("http://img.example/news/1003-2.png");
        Intent next = LauncherTest.nextStarted(page);
        assertEquals(PhotosActivity.class.getName(), next.getComponent().getClassName());
        PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class, next).setup().get();
        // The handed-over src is the article's second of two pictures, so the browser opens at
        // index 1 and shows "2/2".
        assertEquals("2/2", ((TextView) photos.findViewById(R.id.page_size)).getText().toString());
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.photots_view_page)).getCurrentItem());
    }

    @Test
    public void flashNewsFromTheFeedShowsItsPageAndTakesACommentThroughTheEditBar() throws Exception {
        CatchNewsActivity page = openFromFeed("省内多地出台促消费举措", CatchNewsActivity.class);
        TextView title = page.findViewById(R.id.title);
        // contentEquals compares the title's CharSequence without converting it to a String.
        await(() -> "省内多地出台促消费举措".contentEquals(title.getText()));
        String html = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("发放消费券"));
        assertTrue(!html.contains("titleDivs"));
        android.widget.ListView comments = page.findViewById(R.id.listview);
        // The comment list holds one row before anything is sent.
        assertEquals(1, comments.getAdapter().getCount());
        // Opening the item raises its click count in the store, which is awaited.
        await(() -> news().getAsJsonArray("catch").get(0).getAsJsonObject().get("clickCount").getAsInt() == 1101);

        login();
        View bar = page.findViewById(R.id.editbar);
        ((EditText) bar.findViewById(R.id.contented)).setText("已经领到了");
        bar.findViewById(R.id.send_text).performClick();
        await(() -> comments.getAdapter().getCount() == 2);
        // The new comment appears at position 0, ahead of the older one.
        assertTrue(shows(comments.getAdapter().getView(0, null, comments), "已经领到了"));
        assertEquals(2, news().getAsJsonArray("catchComments").size());

        // An item that is gone: share and the more menu wait for a detail that never comes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CatchNewsActivity gone = Robolectric.buildActivity(CatchNewsActivity.class, new Intent().putExtra("id", "9999")).setup().get();
        await(() -> ((LoadingLayout) gone.findViewById(R.id.load_mask)).getStatus() == LoadingLayout.Empty);
        gone.findViewById(R.id.editbar).findViewById(R.id.imgShare).performClick();
        // The taps on the missing item assert nothing; the test passes if they throw nothing.
        shadowOf(gone).clickMenuItem(R.id.more);
    }

    @Test
    public void governmentMenuOpensItsWebPageWhichCanBeShared() throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        View header = homeTab(home).getView();
        // A one-slot array lets the lambda below store the grid it finds.
        final GridView[] grid = new GridView[1];
        await(() -> (grid[0] = findGrid(header)) != null && grid[0].getAdapter().getCount() > 4);
        // The fifth menu item is clicked without a view; the position doubles as the id.
        grid[0].performItemClick(null, 4, 4);
        Intent next = LauncherTest.nextStarted(home);
        assertEquals(AdvertisementActivity.class.getName(), next.getComponent().getClassName());
        AdvertisementActivity page = Robolectric.buildActivity(AdvertisementActivity.class, next).setup().get();
        assertEquals("政务服务", ((TextView) page.findViewById(R.id.title)).getText().toString());
        ViewGroup web = page.findViewById(R.id.web_layout);
        // The WebView is looked up under web_layout by type rather than by id.
        WebView view = findWeb(web);
        // The page loads its URL directly, not HTML data, so the last loaded URL is read.
        assertEquals("http://share.example/gov/index.html", shadowOf(view).getLastLoadedUrl());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.share_btn).performClick();
        assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    private static GridView findGrid(View view) {
        // Depth-first in child order; returns the first GridView found, or null.
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static WebView findWeb(View view) {
        // Same walk as findGrid, for WebView.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWeb(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pictureNewsFromTheFeedShowsItsPicturesOneByOne() throws Exception {
        PictureNewsActivity page = openFromFeed("初雪过后的湿地公园", PictureNewsActivity.class);
        TextView count = page.findViewById(R.id.count);
        // The counter and caption follow the current picture, starting at "1/3".
        await(() -> "1/3".contentEquals(count.getText()));
        TextView info = page.findViewById(R.id.info);
        assertEquals("初雪过后的湿地公园（1）", info.getText().toString());
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertEquals("3/3", count.getText().toString());
        assertEquals("初雪过后的湿地公园（3）", info.getText().toString());
    }

    /** Native graphics: the coin view sizes its text by measuring it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void videoNewsFromTheFeedShowsThePlayerCommentsAndGivesTheCoin() throws Exception {
        // The user is saved before the screen opens, so the coin layout is expected to be shown.
        login();
        VideoNewsActivity page = openFromFeed("一分钟看懂新出台的住房公积金政策", VideoNewsActivity.class);
        RecyclerView comments = page.findViewById(R.id.recyclerView);
        await(() -> comments.getAdapter().getItemCount() == 1);
        QYVideoPlayer player = page.findViewById(R.id.video_player);
        assertEquals("一分钟看懂新出台的住房公积金政策", player.getTitleTextView().getText().toString());
        // The player has not started, so it is still in its normal state.
        assertEquals(QYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        assertEquals(View.VISIBLE, page.findViewById(R.id.coin_layout).getVisibility());

        // The watching timer runs out: the server gives the coin.
        int before = AppHarness.backend.store().coinsOf("13800000003");
        // Advances the paused main looper's clock 21 seconds, so tasks posted with delays in that
        // span run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(21));
        // The coin arrives through a backend call, so the store's count is awaited rather than
        // read at once.
        await(() -> AppHarness.backend.store().coinsOf("13800000003") > before);
    }

    @Test
    public void searchFindsNewsByKeywordInPagesAndKeepsItsHistory() throws Exception {
        AppHarness.startBackend();
        LauncherTest.launchToHome();
        // The search screen is opened by route, not from the feed.
        Router.build("search").go(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        EditText keyword = page.findViewById(R.id.search_edit);
        RecyclerView results = page.findViewById(R.id.listview);
        RecyclerView history = page.findViewById(R.id.history_recyclerView);

        page.findViewById(R.id.gosearch).performClick();
        // Tapping search with no keyword only shows a toast.
        assertEquals("关键字不能为空！", ShadowToast.getTextOfLatestToast());

        keyword.setText("城市");
        page.findViewById(R.id.gosearch).performClick();
        // The first page holds 10 results and the keyword goes into history.
        await(() -> results.getAdapter().getItemCount() == 10);
        assertEquals(1, history.getAdapter().getItemCount());
        results.scrollBy(0, 1);
        layOut(results);
        results.scrollToPosition(9);
        results.scrollBy(0, 100000);
        // The second page brings the remaining 3 results.
        await(() -> results.getAdapter().getItemCount() == 13);

        keyword.setText("火星");
        page.findViewById(R.id.gosearch).performClick();
        LoadingLayout mask = page.findViewById(R.id.loading_mask);
        await(() -> mask.getStatus() == LoadingLayout.Empty);
        // After the keyword with no results, the history still shows a single entry.
        assertEquals(1, history.getAdapter().getItemCount());

        page.findViewById(R.id.clear_history).performClick();
        // Clearing history empties the list at once, with no await.
        assertEquals(0, history.getAdapter().getItemCount());
    }
}
