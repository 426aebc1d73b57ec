/*
 * Drives the home tab through loading, paging and pull-to-refresh on Robolectric, and opens live
 * screens from rows of the feed. Each test starts the backend and reaches HomeActivity through
 * LauncherTest.launchToHome. It then finds the HomeFragment's RecyclerView and either edits the
 * backend store or sends scrolls, touches and clicks. Results are awaited with AppHarness.await,
 * on the feed's item count or on a screen's text. The private helpers split that flow into steps:
 * feedOf finds the feed, layOut gives it a size, scrollToEnd and pullToRefresh move it, and shows
 * and tap search its rows by text.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.HomeFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.commom.LiveVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.interactive.RoomActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import storage.prefs.core.SpUtils;

/**
 * The home tab's feed: its first page and the next one, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Runs after every test, so each test's startBackend is matched by a stop even when its
     * assertions fail.
     */
    @After
    public void tearDown() {
        AppHarness.stopBackend();
    }

    @Test
    public void homeFeedLoadsAndPagesOnScrollToTheEnd() throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        // If several HomeFragments are attached the last one is kept; if none is, tab stays null
        // and the lookup of its view throws.
        HomeFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                tab = (HomeFragment) f;
            }
        }
        RecyclerView feed = tab.getView().findViewById(R.id.recycle_view);
        // More than ten items is taken as a sign that the first page has arrived; the count is
        // read again below as the baseline.
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 10);
        // The feed's responses must also have been stored under these two keys.
        assertNotNull(SpUtils.get("gather"));
        assertNotNull(SpUtils.get("home"));
        int first = feed.getAdapter().getItemCount();

        // Without a measured size the RecyclerView has no room for rows and a scroll would not
        // move it, so it is laid out as a 1080 by 1920 screen first.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        feed.scrollToPosition(first - 1);
        // A scroll far past any content stops at the last row, which is where the feed is expected
        // to ask for its next page.
        feed.scrollBy(0, 100000);
        await(() -> feed.getAdapter().getItemCount() > first);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the string; contentEquals compares
     * the CharSequence, so styled text still matches, while a longer text that only contains it
     * does not.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    /** A finger drags down 800 pixels from the top of the view and lets go. */
    private static void pullDown(View view) {
        // Every event shares the down time t, and each move is stamped t plus its y, so the 40
        // moves from y 120 to 900 arrive 20 ms apart in order before the up at t + 1000.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        for (int y = 120; y <= 900; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 500, 900, 0));
    }

    /**
     * Same lookup as the first test, with the same failure when no HomeFragment is attached.
     */
    private static RecyclerView feedOf(HomeActivity home) throws Exception {
        HomeFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                tab = (HomeFragment) f;
            }
        }
        RecyclerView feed = tab.getView().findViewById(R.id.recycle_view);
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 10);
        return feed;
    }

    /**
     * Exact specs force this size whatever the rows ask for; a tall height such as 20000 lets
     * every row be laid out as a child at once.
     */
    private static void layOut(RecyclerView feed, int height) {
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, height);
    }

    /** Scrolls to the end of the feed and waits for the next page. */
    private static int scrollToEnd(RecyclerView feed) throws Exception {
        // The count before scrolling is the baseline, and the method returns only once the adapter
        // holds more: 12 rows before and 24 after returns 24.
        int shown = feed.getAdapter().getItemCount();
        layOut(feed, 1920);
        feed.scrollToPosition(shown - 1);
        feed.scrollBy(0, 100000);
        await(() -> feed.getAdapter().getItemCount() > shown);
        return feed.getAdapter().getItemCount();
    }

    /** Scrolls back to the top and pulls the feed down. */
    private static void pullToRefresh(RecyclerView feed) {
        // The feed is scrolled to its first row before layout, so it sits at its top when the drag
        // begins; the drag is sent to the view that holds the feed, not to the feed itself.
        feed.scrollToPosition(0);
        layOut(feed, 1920);
        pullDown((View) feed.getParent());
    }

    @Test
    public void pullToRefreshReplacesTheFeedWithTheServersFirstPage() throws Exception {
        AppHarness.startBackend();
        RecyclerView feed = feedOf(LauncherTest.launchToHome());
        int first = feed.getAdapter().getItemCount();
        // Loading a second page first gives the later check its meaning: the feed is longer than
        // first until the refresh replaces it.
        scrollToEnd(feed);

        // The server's first page changes, then the user scrolls back up and pulls.
        JsonObject news = AppHarness.backend.store().section("home").getAsJsonArray("gather").get(2).getAsJsonObject().getAsJsonObject("news");
        news.addProperty("title", "公交新线路今日起试运行");
        pullToRefresh(feed);
        // Equal to the first count, not larger, means the refresh replaced the two loaded pages
        // instead of adding to them.
        await(() -> feed.getAdapter().getItemCount() == first);
        // The tall layout binds every row, so shows can reach the changed title wherever it sits.
        layOut(feed, 20000);
        assertEquals(true, shows(feed, "公交新线路今日起试运行"));
    }

    /** Taps the row of the feed that shows this title. */
    private static void tap(RecyclerView feed, String title) {
        // Starts from the top and lays the feed out 20000 pixels tall so that every row is a
        // child; the first row showing exactly this title is clicked, and no match fails the test.
        feed.scrollToPosition(0);
        layOut(feed, 20000);
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (shows(feed.getChildAt(i), title)) {
                feed.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void liveRowsOpenTheirProgrammeAndRoom() throws Exception {
        AppHarness.startBackend();
        // The text live's row has no hit count yet.
        for (JsonElement item : AppHarness.backend.store().section("home").getAsJsonArray("gather")) {
            // Entries of type 9 get an empty hits string; type is read as a string, so every
            // gather entry must carry a type field.
            if ("9".equals(item.getAsJsonObject().get("type").getAsString())) {
                item.getAsJsonObject().getAsJsonObject("liveNews").addProperty("hits", "");
            }
        }
        HomeActivity home = LauncherTest.launchToHome();
        RecyclerView feed = feedOf(home);
        // Scrolling to the end loads the next page before the rows are searched.
        scrollToEnd(feed);
        tap(feed, "直播：全市中小学生运动会开幕式");
        // nextStarted takes the intent that the row click started from home's queue, and the
        // activity is built from it so its extras reach the screen.
        LiveVideoActivity video = Robolectric.buildActivity(LiveVideoActivity.class, LauncherTest.nextStarted(home)).setup().get();
        await(() -> "体育赛事".contentEquals(((TextView) video.findViewById(R.id.mtitle)).getText()));
        // The second tap searches the same feed again from its top; the video screen built above
        // stays open.
        tap(feed, "互动直播：书记县长面对面");
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, LauncherTest.nextStarted(home)).setup().get();
        await(() -> "书记县长面对面".contentEquals(((TextView) room.findViewById(R.id.title)).getText()));
    }
}
