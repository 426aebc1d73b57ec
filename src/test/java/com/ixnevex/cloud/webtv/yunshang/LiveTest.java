/*
 * Opens each live screen from the home screen, either by tapping a home menu or by routing with
 * Router. It checks what the screen shows and what it writes back to the live section of the
 * backend store. launch starts the backend and the home screen and can save a logged-in user. open
 * takes the next started intent, builds its activity and records it in opened, which tearDown
 * walks to unregister activities and fragments from EventBus before it stops the backend. The view
 * helpers search whole view trees by type or text, build adapter rows on demand and send drags,
 * while live and find read the store so that assertions can compare screen and server state.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.MenuHostActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.LiveListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.commom.LiveRadioActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.commom.LiveVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.interactive.RoomActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.interactive.player.HVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.news.live.normal.LiveNormalActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.TeleTextVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.NewTeleTextCommentFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.link.TeleTextLinkFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.TeleTextLiveFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote.TeleVoteFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The live screens: the live list, an interactive room, a text/video live with its tabs, the
 * video and audio lives, live news and the mixed live list, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Every activity a test builds is kept here; EventBus's default instance lives for the whole
     * process, so a registration left behind would outlast the test.
     */
    private final List<Activity> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // unregister is called for every activity and attached fragment whether or not it
        // registered; EventBus only logs when a subscriber was not registered.
        for (Activity a : opened) {
            EventBus.getDefault().unregister(a);
            if (a instanceof androidx.fragment.app.FragmentActivity) {
                ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments().forEach(EventBus.getDefault()::unregister);
            }
        }
        AppHarness.stopBackend();
    }

    private HomeActivity launch(boolean loggedIn) throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        opened.add(home);
        if (loggedIn) {
            // The username saved here is the one that later assertions look for in stored chat
            // messages, followers and survey answers.
            LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"13800000001\",\"nickName\":\"山间小路\"}", UserInfoBean.class), "login");
        }
        return home;
    }

    private <T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
        Intent next = LauncherTest.nextStarted(from);
        // The started intent must name the expected class before the activity is built from it.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        opened.add(activity);
        return activity;
    }

    /** Taps the home screen's menu with this name, on whichever page of the menu grid it is. */
    private static void openMenu(HomeActivity home, String name) throws Exception {
        await(() -> {
            GridViewPager pages = find(home.getWindow().getDecorView(), GridViewPager.class);
            if (pages != null && pages.getAdapter() != null) {
                // All pages built, as they are once swiped through.
                pages.setOffscreenPageLimit(pages.getAdapter().getCount());
            }
            // A false result makes await try again, so the search repeats until the menu data has
            // arrived and a grid holds the name.
            return menu(home.getWindow().getDecorView(), name);
        });
    }

    /**
     * Pre-order depth-first search that includes the view itself; it returns the first match, or
     * null.
     */
    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean menu(View view, String name) {
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> grid = (AdapterView<?>) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Each item is built fresh from the adapter instead of being taken from laid-out
                // children, so items on pages or rows that are not on screen are still found; the
                // click passes the position as the id as well.
                View item = grid.getAdapter().getView(i, null, grid);
                if (shows(item, name)) {
                    grid.performItemClick(item, i, i);
                    return true;
                }
            }
        }
        // AdapterViews are ViewGroups too, so a grid with no matching item still has its children
        // searched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (menu(((ViewGroup) view).getChildAt(i), name)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        // Matches any TextView whose text contains the string, so a row that shows extra words
        // around it still counts.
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

    /** Lays the list out tall enough for all its rows and drags its refresh layout up. */
    private static void pullUp(View list) {
        // At 40000 pixels every row of the list is laid out, so the list sits at its end when the
        // drag starts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        // The drag is sent to the list's parent, which must be the refresh layout.
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 900, 0));
        // Forty moves go from y 880 up to 100 in 20-pixel steps, stamped t + 20 to t + 800, then
        // the up comes at t + 1000, an upward drag of 800 pixels.
        for (int y = 880; y >= 100; y -= 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 900 - y, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 500, 100, 0));
    }

    private static JsonObject live() {
        // The live section of the store, which the assertions read to see what the screens sent to
        // the server.
        return AppHarness.backend.store().section("live");
    }

    /**
     * Returns the first entry of the named array whose int value under key equals id, or null when
     * none does; getAsInt needs every entry up to the match to have that key.
     */
    private static JsonObject find(String list, String key, int id) {
        for (JsonElement e : live().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void awaitToast(String text) throws Exception {
        // Only the most recent toast is checked, and by substring.
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text));
    }

    @Test
    public void liveListPagesAndOpensEachRoomByItsKind() throws Exception {
        HomeActivity home = launch(false);
        openMenu(home, "直播");
        LiveListActivity list = open(home, LiveListActivity.class);
        ListView rooms = list.findViewById(R.id.live_recyclerView);
        // The first page holds ten rooms, and the upward pull must add eight more for eighteen.
        await(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 10);
        pullUp(rooms);
        await(() -> rooms.getAdapter().getCount() == 18);
        assertTrue(shows(rooms.getAdapter().getView(17, null, rooms), "摄像头：广场实况"));
        // The camera room drawn into the row that showed the interactive room gets its own icon.
        View reused = rooms.getAdapter().getView(17, rooms.getAdapter().getView(1, null, rooms), rooms);
        ImageView kindIcon = reused.findViewById(R.id.item_live_tagtype);
        assertEquals(R.drawable.icon_lives_tv, shadowOf(kindIcon.getDrawable()).getCreatedFromResId());

        // Each pair is a row position and the route that its click must start: rows 1, 0, 3 and 4
        // open room_act, teletext_video, live_video and live_radio.
        String[][] kinds = {{"1", "room_act"}, {"0", "teletext_video"}, {"3", "live_video"}, {"4", "live_radio"}};
        for (String[] kind : kinds) {
            int row = Integer.parseInt(kind[0]);
            rooms.performItemClick(rooms.getAdapter().getView(row, null, rooms), row, row);
            // nextStarted removes the intent, so each pass reads the one its own click started.
            Intent next = LauncherTest.nextStarted(list);
            assertEquals(kind[1], next.getStringExtra(Router.ROUTE_EXTRA));
        }
    }

    @Test
    public void roomShowsCommentsPostsOneRefusesAnEmptyOneAndOrdersARedPacket() throws Exception {
        HomeActivity home = launch(true);
        // Routing from home starts the room screen for room 501, and open then builds it from that
        // intent.
        Router.build("room_act").with("roomId", 501).go(home);
        RoomActivity room = open(home, RoomActivity.class);
        RecyclerView comments = room.findViewById(R.id.comment_recycler);
        await(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("书记县长面对面", ((TextView) room.findViewById(R.id.title)).getText().toString());

        // A send with an empty message box must only bring up the empty-content toast.
        room.findViewById(R.id.sendMsg).performClick();
        awaitToast("内容不能为空");
        ((EditText) room.findViewById(R.id.message)).setText("请问停车场什么时候建好？");
        room.findViewById(R.id.sendMsg).performClick();
        await(() -> comments.getAdapter().getItemCount() == 3);
        JsonArray stored = live().getAsJsonArray("comments");
        // The last stored comment must carry the typed text, so the post reached the server and
        // not just the list.
        assertEquals("请问停车场什么时候建好？", stored.get(stored.size() - 1).getAsJsonObject().get("content").getAsString());

        room.findViewById(R.id.reward_imgbtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the third reward amount creates an order; the test then expects payment to fail
        // with code 6001, leaving a stored order for an amount of 10 that is not paid.
        shadowOf(dialog).clickOnItem(2);
        awaitToast("支付失败6001");
        JsonArray rewards = live().getAsJsonArray("rewards");
        JsonObject order = rewards.get(rewards.size() - 1).getAsJsonObject();
        assertEquals("10", order.get("total_amount").getAsString());
        assertFalse(order.get("paid").getAsBoolean());

        // A playback error in full screen takes the comments layer away; its button then does nothing.
        HVideoPlayer player = room.findViewById(R.id.custom_videoplayer_standard);
        room.findViewById(R.id.full_imgbtn).performClick();
        // Idling the main looper lets the full-screen player be added to the content view.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = room.findViewById(android.R.id.content);
        HVideoPlayer full = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            // The last HVideoPlayer in the content view other than the inline one is the
            // full-screen player; if there is none, full stays null and the next line throws.
            full = content.getChildAt(i) instanceof HVideoPlayer && content.getChildAt(i) != player ? (HVideoPlayer) content.getChildAt(i) : full;
        }
        // The test passes when this click after the error raises nothing.
        full.onError(1, 0);
        full.findViewById(R.id.comment_img).performClick();
    }

    @Test
    public void textLiveShowsItsTabsTakesPraiseAndSendsAChatMessage() throws Exception {
        HomeActivity home = launch(true);
        openMenu(home, "会议直播");
        TeleTextVideoActivity detail = open(home, TeleTextVideoActivity.class);
        ViewPager pager = detail.findViewById(R.id.teletext_vp);
        await(() -> pager.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        // Six tabs in this order; getItem(0) below is the first of them, the link tab.
        assertEquals("[边买边看, 直播, 互动, 介绍, 投票, 问卷]", titles.toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.video_layout).getVisibility());

        // The link tab, let go and shown again over its kept view, still holds one web page.
        Fragment link = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        await(() -> link.getView() != null);
        ViewGroup web = link.getView().findViewById(R.id.web_layout);
        // The web layout's child count before the detach and attach must be the same afterwards.
        int parts = web.getChildCount();
        detail.getSupportFragmentManager().beginTransaction().detach(link).attach(link).commitNow();
        assertEquals(parts, web.getChildCount());

        detail.findViewById(R.id.member_send_good).performClick();
        // One tap must take the praise count to 37, both on screen and in the stored scene 7101.
        await(() -> "37".contentEquals(((TextView) detail.findViewById(R.id.praise_num)).getText()));
        assertEquals("37", find("scenes", "id", 7101).get("love").getAsString());

        pager.setCurrentItem(2);
        // The chat list lives in the third tab's view, so it is looked up from the window root,
        // reached through the pager's first child.
        RecyclerView chat = pager.getChildAt(0).getRootView().findViewById(R.id.chat_room);
        await(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 1);
        EditBar editbar = detail.findViewById(R.id.editbar);
        editbar.getEditText().setText("代表发言很精彩");
        editbar.findViewById(R.id.send_text).performClick();
        await(() -> chat.getAdapter().getItemCount() == 2);
        JsonArray messages = live().getAsJsonArray("chat");
        // Index 1 is the message just sent, and it must carry the logged-in username.
        assertEquals("13800000001", messages.get(1).getAsJsonObject().get("username").getAsString());

        await(() -> rows(detail, TeleTextLiveFragment.class, R.id.teletext_listview) > 0);
        // The row count of the live tab, compared again after the screen is recreated.
        int liveRows = rows(detail, TeleTextLiveFragment.class, R.id.teletext_listview);

        // Turned, the screen's restored link tab loads its page again, its live and chat tabs their rows.
        ActivityController<TeleTextVideoActivity> turned =
                Robolectric.buildActivity(TeleTextVideoActivity.class, detail.getIntent()).setup();
        // A second instance built from the same intent; this one is recreated below.
        opened.add(turned.get());
        // Turned once its tabs' requests have been answered.
        await(() -> linkPage(turned.get()) != null
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Idling runs whatever the answered requests posted to the main thread before the
        // recreate.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys this instance and builds a new one as a configuration change would;
        // turned.get() then returns the new one, which is also recorded for tearDown.
        opened.add(turned.recreate().get());
        await(() -> linkPage(turned.get()) != null);
        // The restored link tab must load its page again, at scene 7101's share address.
        assertEquals("http://share.example/live/7101.html", shadowOf(linkPage(turned.get())).getLastLoadedUrl());
        // The live tab must show the same number of rows as before, and the chat tab must hold
        // both messages.
        await(() -> rows(turned.get(), TeleTextLiveFragment.class, R.id.teletext_listview) == liveRows
                && rows(turned.get(), NewTeleTextCommentFragment.class, R.id.chat_room) == 2);
    }

    /** The rows of the list of a screen's tab. */
    private static int rows(TeleTextVideoActivity screen, Class<? extends Fragment> tab, int list) {
        // The first fragment of the given class that has a view is read; a null adapter or no such
        // fragment counts as 0 rows, and findViewById must find a RecyclerView there.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                RecyclerView rows = f.getView().findViewById(list);
                return rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
            }
        }
        return 0;
    }

    /**
     * The WebView in the link tab's view, or null while that tab has no view.
     */
    private static WebView linkPage(TeleTextVideoActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeleTextLinkFragment && f.getView() != null) {
                return find(f.getView(), WebView.class);
            }
        }
        return null;
    }

    @Test
    public void anAudioPostThatHasEndedPlaysAgainOnTheNextTap() throws Exception {
        HomeActivity home = launch(false);
        for (String post : new String[]{"4", "9"}) {
            // Both posts' audio addresses get a 1000 ms duration and no preparation delay, so
            // whichever post's button is found plays for a known length.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://vod.example/audio/post-" + post + ".mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        Router.build("teletext_video").with("id", "7101").go(home);
        TeleTextVideoActivity detail = open(home, TeleTextVideoActivity.class);
        ViewPager pager = detail.findViewById(R.id.teletext_vp);
        await(() -> pager.getAdapter() != null);
        // Tab 1 is the live tab, whose posts list holds the audio buttons.
        pager.setCurrentItem(1);
        TeleTextLiveFragment live = (TeleTextLiveFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView posts = live.getView().findViewById(R.id.teletext_listview);
        await(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 4);
        posts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        posts.layout(0, 0, 1080, 40000);
        TextView audio = null;
        // The first row with a visible audio button is used and the loop stops there; if no row
        // has one, audio stays null.
        for (int i = 0; i < posts.getChildCount() && audio == null; i++) {
            TextView button = posts.getChildAt(i).findViewById(R.id.audio);
            audio = button != null && button.getVisibility() == View.VISIBLE ? button : null;
        }
        audio.performClick();
        assertTrue(audio.isSelected());
        // Two seconds of looper time outlast the 1000 ms clip, so playback completes and the
        // button must be deselected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(audio.isSelected());
        // A tap after completion must start playback again.
        audio.performClick();
        assertTrue(audio.isSelected());
    }

    @Test
    public void aLiveNotStartedYetTakesTheUsersReminder() throws Exception {
        HomeActivity home = launch(true);
        Router.build("teletext_video").with("id", "7102").go(home);
        TeleTextVideoActivity detail = open(home, TeleTextVideoActivity.class);
        // Scene 7102 has not started, so the foreshow layout must appear.
        await(() -> detail.findViewById(R.id.foreshow_layout).getVisibility() == View.VISIBLE);
        assertEquals("直播将于2026-12-20 14:00", ((TextView) detail.findViewById(R.id.foreshow_time)).getText().toString());
        // The reminder button toggles: the first tap adds the user to the scene's followers and
        // the second removes them, leaving the array empty.
        detail.findViewById(R.id.foreshow_tipBtn).performClick();
        awaitToast("已设置开播提醒");
        assertTrue(find("scenes", "id", 7102).getAsJsonArray("followers").toString().contains("13800000001"));
        detail.findViewById(R.id.foreshow_tipBtn).performClick();
        awaitToast("已取消开播提醒");
        assertEquals(0, find("scenes", "id", 7102).getAsJsonArray("followers").size());
    }

    @Test
    public void surveyKeepsTheAnswersAndRefusesNone() throws Exception {
        HomeActivity home = launch(true);
        Router.build("teletext_video").with("id", "7101").go(home);
        TeleTextVideoActivity detail = open(home, TeleTextVideoActivity.class);
        ViewPager pager = detail.findViewById(R.id.teletext_vp);
        await(() -> pager.getAdapter() != null);
        // Tab 5 is the survey tab.
        pager.setCurrentItem(5);
        TeleVoteFragment vote = (TeleVoteFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(5);
        ViewGroup questions = vote.getView().findViewById(R.id.survey_questions);
        // Four child views are expected, and the second and fourth are the RadioGroups checked
        // below.
        await(() -> questions.getChildCount() == 4);
        // A submit with nothing answered must be refused with a toast.
        vote.getView().findViewById(R.id.survey_submit).performClick();
        awaitToast("请回答所有问题");
        ((RadioGroup) questions.getChildAt(1)).check(102);
        ((RadioGroup) questions.getChildAt(3)).check(201);
        // With both groups answered, the submit must succeed.
        vote.getView().findViewById(R.id.survey_submit).performClick();
        awaitToast("提交成功");
        // The answer must raise the second option of survey 61's first question to a count of 6
        // and store the answers under the logged-in username; the submit button is then disabled.
        assertEquals(6, find("surveys", "id", 61).getAsJsonArray("questions").get(0).getAsJsonObject()
                .getAsJsonArray("options").get(1).getAsJsonObject().get("count").getAsInt());
        assertTrue(find("surveys", "id", 61).getAsJsonObject("answers").has("13800000001"));
        assertFalse(vote.getView().findViewById(R.id.survey_submit).isEnabled());
    }

    @Test
    public void videoLiveListsProgrammesAndAudioLiveSeeks() throws Exception {
        HomeActivity home = launch(false);
        Router.build("live_video").with("id", "201").go(home);
        LiveVideoActivity video = open(home, LiveVideoActivity.class);
        RecyclerView programmes = video.findViewById(R.id.recyclerView);
        // Video live 201 must list three programmes.
        await(() -> programmes.getAdapter().getItemCount() == 3);
        assertEquals("新闻直播间", ((TextView) video.findViewById(R.id.mtitle)).getText().toString());
        int state = ((com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer) video.findViewById(R.id.video_player)).getCurrentState();
        assertTrue(state == 1 || state == 2);

        String url = "http://vod.example/fm/202-2.mp3";
        // The live stream gets a zero duration, while the second recording gets 600000 ms, ten
        // minutes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://stream.example/fm/202.mp3"), new ShadowMediaPlayer.MediaInfo(0, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
        Router.build("live_radio").with("id", "202").go(home);
        LiveRadioActivity radio = open(home, LiveRadioActivity.class);
        await(() -> "交通广播".contentEquals(((TextView) radio.findViewById(R.id.title)).getText()));
        radio.findViewById(R.id.menu).performClick();
        // Item 1 of the menu dialog picks the second recording, and while it plays the seek bar
        // must take its duration as its max.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        SeekBar seek = radio.findViewById(R.id.progress);
        await(() -> seek.getMax() == 600000 && radio.findViewById(R.id.play_status).isSelected());
        assertEquals("交通广播 第2档", ((TextView) radio.findViewById(R.id.txt_title)).getText().toString());
        // A user change to 300000 ms, which is five minutes, must show as 05:00.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 300000, true);
        assertEquals("05:00", ((TextView) radio.findViewById(R.id.play_time)).getText().toString());
    }

    @Test
    public void liveNewsShowsTheItemAndItsPosts() throws Exception {
        HomeActivity home = launch(false);
        // Live news is routed by newsId 7101, the same id as the text live scene.
        Router.build("news_live").with("newsId", "7101").go(home);
        LiveNormalActivity news = open(home, LiveNormalActivity.class);
        await(() -> "图文直播：市人大会议第二次全体会议".contentEquals(((TextView) news.findViewById(R.id.title)).getText()));
        assertEquals("图文直播：市人大会议第二次全体会议，本台全程图文直播。", ((TextView) news.findViewById(R.id.summary)).getText().toString().trim());
        RecyclerView posts = news.findViewById(R.id.teletext_listview);
        // Ten posts must be listed.
        await(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 10);
    }

    @Test
    public void mixedLiveListsTheProgrammesOfItsType() throws Exception {
        HomeActivity home = launch(false);
        openMenu(home, "音频直播");
        MenuHostActivity host = open(home, MenuHostActivity.class);
        ListView list = host.findViewById(R.id.listview);
        // Six programmes of this type must be listed, and every row must show a listener count.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        for (int i = 0; i < 6; i++) {
            assertTrue(shows(list.getAdapter().getView(i, null, list), "人听过"));
        }
        // The first row must route to live_radio, with id 212 as a string extra.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = LauncherTest.nextStarted(host);
        assertEquals("live_radio", next.getStringExtra(Router.ROUTE_EXTRA));
        assertEquals("212", next.getStringExtra("id"));
    }
}
