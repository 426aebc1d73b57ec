package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.chenenyu.router.Router;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.OffLineCampaignActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail.OffLineCampaignAlbumsActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail.OffLineCampaignDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.SignUpDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.VoteCampaignActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayercontentdetail.VotePlayerContentDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayerdetail.VotePlayerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.ActivityNewDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.signup.SignUpActActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListAdapter;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.view.ChooseView;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.ixnevex.cloud.webtv.yunshang.home.MenuHostActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.TreeSet;

/**
 * The campaigns (活动): their lists, detail screens, sign-up and votes, against the backend
 * stand-in, opened from the home screen's menus as a user opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    /** The campaign screens a test opened, closed after it so that they hear no later test's events. */
    static final java.util.List<ActivityController<?>> campaigns = new java.util.ArrayList<>();

    static <T extends Activity> T openCampaign(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        campaigns.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() {
        AppHarness.stopBackend();
        for (ActivityController<?> campaign : campaigns) {
            campaign.destroy();
        }
        campaigns.clear();
    }

    /** Taps the home screen's navigation menu with this name and opens the screen it starts. */
    static Activity openHomeMenu(String name) throws Exception {
        HomeActivity home = LauncherTest.launchToHome();
        final GridView[] grid = new GridView[1];
        final int[] position = new int[1];
        await(() -> {
            GridViewPager pager = home.findViewById(R.id.navigation);
            if (pager == null || pager.getAdapter() == null) {
                return false;
            }
            for (int pg = 0; pg < pager.getAdapter().getCount(); pg++) {
                pager.setCurrentItem(pg, false);
                for (int i = 0; i < ((ViewGroup) pager).getChildCount(); i++) {
                    GridView page = (GridView) ((ViewGroup) pager).getChildAt(i);
                    for (int p = 0; p < page.getAdapter().getCount(); p++) {
                        if (shows(page.getAdapter().getView(p, null, page), name)) {
                            grid[0] = page;
                            position[0] = p;
                            return true;
                        }
                    }
                }
            }
            // Only the pages beside the shown one are built: turn to the next page.
            ViewPager pages = (ViewPager) pager;
            pages.setCurrentItem((pages.getCurrentItem() + 1) % pages.getAdapter().getCount());
            return false;
        });
        grid[0].performItemClick(null, position[0], 0);
        Intent next = LauncherTest.nextStarted(home);
        return open(next);
    }

    /** Opens the screen an Intent of the app names. */
    static Activity open(Intent next) throws Exception {
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    static boolean shows(View view, String text) {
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

    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** Scrolls a list to its end, as a user's swipe up does, so that the next page loads. */
    static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 100000);
    }

    @Test
    public void activityListPagesAndOpensAnActivity() throws Exception {
        AppHarness.startBackend();
        Activity host = openHomeMenu("活动列表");
        assertEquals("activity_list_temp", host.getIntent().getStringExtra(Router.ROUTE_EXTRA));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 10);
        scrollToEnd(list);
        await(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void campaignListShowsVoteAndOfflineCampaigns() throws Exception {
        AppHarness.startBackend();
        Activity host = openHomeMenu("活动");
        assertEquals(MenuHostActivity.class, host.getClass());
        RecyclerView list = host.findViewById(R.id.recycle_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertNotNull(layOut(list).findViewHolderForAdapterPosition(0));
    }

    static void login() {
        LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"13800000003\",\"nickName\":\"小王\"}", UserInfoBean.class), "login");
    }

    static JsonObject activity(int id) {
        for (JsonElement e : AppHarness.backend.store().section("activity").getAsJsonArray("activities")) {
            if (e.getAsJsonObject().getAsJsonObject("activity").get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Opens the photo contest from the activity list (home menu 活动列表), as a user taps its card. */
    static ActivityNewDetailActivity openPhotoContest() throws Exception {
        Activity host = openHomeMenu("活动列表");
        RecyclerView list = host.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 10);
        layOut(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity home = host;
        ActivityNewDetailActivity detail = (ActivityNewDetailActivity) open(LauncherTest.nextStarted(home));
        ViewPager pager = detail.findViewById(R.id.viewPager);
        await(() -> pager.getAdapter() != null);
        return detail;
    }

    @Test
    public void activityDetailShowsItsTabsAndSendsAComment() throws Exception {
        AppHarness.startBackend();
        ActivityNewDetailActivity detail = openPhotoContest();
        assertEquals("“最美家乡”摄影大赛", ((TextView) detail.findViewById(R.id.act_name)).getText().toString());
        ViewPager pager = detail.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("选手", pager.getAdapter().getPageTitle(3));

        // The user opens the comments tab, then writes a comment.
        ((SlidingTabLayout) detail.findViewById(R.id.tabLayout)).getTitleView(2).performClick();
        // Logging in reloads the detail for the user, on the tab the user is on.
        await(() -> detail.findViewById(R.id.act_comments_list_rec) != null);
        View before = detail.findViewById(R.id.act_comments_list_rec);
        login();
        await(() -> detail.findViewById(R.id.act_comments_list_rec) != null && detail.findViewById(R.id.act_comments_list_rec) != before);
        RecyclerView commentList = detail.findViewById(R.id.act_comments_list_rec);
        await(() -> commentList.getAdapter() != null && commentList.getAdapter().getItemCount() == 2);
        detail.findViewById(R.id.input_text).performClick();
        EditText input = detail.findViewById(R.id.input_edittext);
        await(() -> input.getVisibility() == View.VISIBLE);
        input.setText("拍得真美");
        detail.findViewById(R.id.send_text).performClick();
        await(() -> "拍得真美".equals(activity(41).getAsJsonArray("comments").get(0).getAsJsonObject().get("content").getAsString()));
        assertEquals("小王", activity(41).getAsJsonArray("comments").get(0).getAsJsonObject().get("commenterNickName").getAsString());
        await(() -> commentList.getAdapter().getItemCount() == 3);
    }

    /** The players tab of an open activity detail. */
    static PlayerListFragment playersTab(ActivityNewDetailActivity detail) throws Exception {
        ViewPager pager = detail.findViewById(R.id.viewPager);
        pager.setCurrentItem(3, false);
        PlayerListFragment tab = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayerListFragment) {
                tab = (PlayerListFragment) f;
            }
        }
        RecyclerView list = tab.getView().findViewById(R.id.player_list_recyle);
        await(() -> list.getAdapter().getItemCount() == 10);
        return tab;
    }

    @Test
    public void playersPageSearchAndTakeOneVoteEach() throws Exception {
        AppHarness.startBackend();
        login();
        PlayerListFragment tab = playersTab(openPhotoContest());
        View view = tab.getView();
        RecyclerView list = view.findViewById(R.id.player_list_recyle);
        ((EditText) view.findViewById(R.id.edit_search)).setText("王芳");
        view.findViewById(R.id.search).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        JsonObject player = AppHarness.backend.store().section("activity").getAsJsonArray("players").get(2).getAsJsonObject();
        int before = player.get("voteNumber").getAsInt();
        TextView total = view.findViewById(R.id.votenum);
        int shown = Integer.parseInt(total.getText().toString());
        layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player_vote).performClick();
        await(() -> player.get("voteNumber").getAsInt() == before + 1);
        await(() -> total.getText().toString().equals(String.valueOf(shown + 1)));

        // The day's five votes: the fifth is the last one counted.
        for (int i = 2; i <= 5; i++) {
            final int expected = before + i;
            layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player_vote).performClick();
            await(() -> player.get("voteNumber").getAsInt() == expected);
            await(() -> ((PlayerListAdapter) list.getAdapter()).getVotePlayerId() == null);
        }
        layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player_vote).performClick();
        await(() -> "今日投票次数已用完，明天再来吧".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 5, player.get("voteNumber").getAsInt());
    }

    @Test
    public void playerPageShowsTheEntryAndVotes() throws Exception {
        AppHarness.startBackend();
        login();
        ActivityNewDetailActivity detail = openPhotoContest();
        RecyclerView list = playersTab(detail).getView().findViewById(R.id.player_list_recyle);
        layOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayerDetailActivity.class.getName(), next.getComponent().getClassName());
        PlayerDetailActivity page = (PlayerDetailActivity) open(next);
        TextView votes = page.findViewById(R.id.votenum);
        await(() -> votes.getText().length() > 0);
        int playerId = next.getIntExtra("playerId", 0);
        JsonObject player = null;
        for (JsonElement e : AppHarness.backend.store().section("activity").getAsJsonArray("players")) {
            if (e.getAsJsonObject().getAsJsonObject("player").get("id").getAsInt() == playerId) {
                player = e.getAsJsonObject();
            }
        }
        assertEquals(player.get("voteNumber").getAsString(), votes.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.pic_works).getVisibility());
        // The entry picture opens the browser on itself, the one picture it holds.
        page.findViewById(R.id.player_apply_image).performClick();
        Activity photos = open(shadowOf(page).getNextStartedActivity());
        assertEquals("1/1", ((TextView) photos.findViewById(R.id.page_size)).getText().toString());
        JsonObject voted = player;
        int before = player.get("voteNumber").getAsInt();
        page.findViewById(R.id.player_vote).performClick();
        await(() -> voted.get("voteNumber").getAsInt() == before + 1 && votes.getText().toString().equals(String.valueOf(before + 1)));
    }

    static JsonObject player(int id) {
        for (JsonElement e : AppHarness.backend.store().section("activity").getAsJsonArray("players")) {
            if (e.getAsJsonObject().getAsJsonObject("player").get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Picks two players of the winter contest, opens the vote popup and sends the split. */
    static View splitVotePopup(ActivityNewDetailActivity detail) throws Exception {
        ViewPager pager = detail.findViewById(R.id.viewPager);
        pager.setCurrentItem(3, false);
        await(() -> detail.findViewById(R.id.player_list_recyle) != null);
        RecyclerView players = detail.findViewById(R.id.player_list_recyle);
        await(() -> players.getAdapter().getItemCount() == 3);
        layOut(players).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player_status).performClick();
        layOut(players).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.player_status).performClick();
        detail.findViewById(R.id.input_vote).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types a number into the first row's vote picker and confirms it. */
    static void typeVotes(RecyclerView rows, String number) {
        layOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.num).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.num)).setText(number);
        picker.findViewById(R.id.commit).performClick();
    }

    @Test
    public void splitVotesAmongPlayersEarnCoinsUntilNoneRemain() throws Exception {
        AppHarness.startBackend();
        login();
        Activity host = openHomeMenu("活动列表");
        RecyclerView list = host.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 10);
        layOut(list).findViewHolderForAdapterPosition(4).itemView.performClick();
        ActivityNewDetailActivity detail = (ActivityNewDetailActivity) open(LauncherTest.nextStarted(host));
        await(() -> ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter() != null);

        // A second search, then clearing it, brings back every player.
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        await(() -> detail.findViewById(R.id.player_list_recyle) != null);
        RecyclerView players = detail.findViewById(R.id.player_list_recyle);
        await(() -> players.getAdapter().getItemCount() == 3);
        for (String name : new String[] {"秦川", "韩梅"}) {
            ((EditText) detail.findViewById(R.id.edit_search)).setText(name);
            detail.findViewById(R.id.search).performClick();
            await(() -> players.getAdapter().getItemCount() == 1 && name.equals(((CommonAdapter<PlayerVOBean>) players.getAdapter()).getDatas().get(0).getPlayer().getPlayerName()));
        }
        detail.findViewById(R.id.search_clear).performClick();
        assertEquals(3, players.getAdapter().getItemCount());

        // Six votes a day, at least two a player: 2 + 2, and the two left go to the first.
        View popup = splitVotePopup(detail);
        RecyclerView rows = popup.findViewById(R.id.recycle_view);
        popup.findViewById(R.id.commit_btn).performClick();
        assertEquals("请将所有票全部投完！", ShadowToast.getTextOfLatestToast());
        // A number too long to count changes nothing; one below the least sets the least and
        // gives back the votes over it.
        typeVotes(rows, "99999999999");
        layOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_btn).performClick();
        layOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_btn).performClick();
        typeVotes(rows, "1");
        layOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_btn).performClick();
        layOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_btn).performClick();
        popup.findViewById(R.id.commit_btn).performClick();
        await(() -> player(301).get("voteNumber").getAsInt() == 14 && player(302).get("voteNumber").getAsInt() == 11);
        await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "恭喜你，获得6金币"));
        assertEquals(6, activity(105).getAsJsonObject("coins").get("13800000003").getAsInt());

        // None remain today: a new split is refused and counts nothing.
        ShadowDialog.getLatestDialog().dismiss();
        await(() -> !Integer.valueOf(1).equals(((CommonAdapter<PlayerVOBean>) players.getAdapter()).getDatas().get(0).getIsSelected()));
        popup = splitVotePopup(detail);
        rows = popup.findViewById(R.id.recycle_view);
        layOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_btn).performClick();
        layOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_btn).performClick();
        popup.findViewById(R.id.commit_btn).performClick();
        await(() -> "今日投票次数已用完，明天再来吧".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(14, player(301).get("voteNumber").getAsInt());
    }

    @Test
    public void passwordLoginScreenLogsInAndCloses() throws Exception {
        AppHarness.startBackend();
        LauncherTest.launchToHome();
        Router.build("login_normal").go(RuntimeEnvironment.getApplication());
        Activity login = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.phononum)).setText("13800000001");
        ((EditText) login.findViewById(R.id.editpassword)).setText("654321");
        login.findViewById(R.id.login).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null && !login.isFinishing());
        ((EditText) login.findViewById(R.id.editpassword)).setText("123456");
        login.findViewById(R.id.login).performClick();
        await(login::isFinishing);
        assertEquals("13800000001", AppContext.getInstance().getParam("userName"));
    }

    @Test
    public void signUpFormSendsTheAnswersAndRefusesAnEmptyRequiredField() throws Exception {
        AppHarness.startBackend();
        login();
        Activity host = openHomeMenu("活动列表");
        RecyclerView list = host.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 10);
        layOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityNewDetailActivity detail = (ActivityNewDetailActivity) open(LauncherTest.nextStarted(host));
        await(() -> AppHarness.backend.store().requests().contains("GET api.example/act/activity/checkSignUp"));
        ViewPager tabs = detail.findViewById(R.id.viewPager);
        tabs.setCurrentItem(1, false);
        detail.findViewById(R.id.input_singup).performClick();
        Intent next = LauncherTest.nextStarted(detail);
        assertEquals(SignUpActActivity.class.getName(), next.getComponent().getClassName());
        // The form also has a field of a type the app does not show, after the check boxes.
        JsonArray views = activity(101).getAsJsonArray("views");
        views.add(views.get(4));
        views.set(4, views.get(3));
        views.set(3, new Gson().fromJson("{typeName:'location',activityView:{id:7006,viewText:'住址',description:'',isRequired:0,isShow:0},viewOptions:[]}", JsonObject.class));
        SignUpActActivity form = (SignUpActActivity) open(next);
        ViewGroup rows = form.findViewById(R.id.room_view);
        await(() -> rows.getChildCount() == 6);

        ((EditText) form.findViewById(R.id.sign_act_phone_edit)).setText("13900001111");
        form.findViewById(R.id.add_commit).performClick();
        await(() -> "姓名为必填项".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((EditText) rows.getChildAt(0).findViewById(R.id.sign_act_edit)).setText("王小明");
        ((ViewGroup) ((ViewGroup) rows.getChildAt(1)).getChildAt(2)).getChildAt(1).performClick();
        ((ViewGroup) rows.getChildAt(2)).getChildAt(3).performClick();
        // A video the decoder cannot open gives no cover to send.
        File video = new File(form.getCacheDir(), "broken.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        ShadowMediaMetadataRetriever.addException(
                DataSource.toDataSource(video.getPath()), new IllegalArgumentException());
        form.findViewById(R.id.act_sign_video).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        shadowOf(Looper.getMainLooper()).idle();
        // Nor does one it reads no frame from.
        video = new File(form.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        form.findViewById(R.id.act_sign_video).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.add_commit).performClick();
        await(form::isFinishing);
        assertEquals(666, shadowOf(form).getResultCode());
        // Back on the detail, the reload keeps the user on the tab the user was on.
        Object before = tabs.getAdapter();
        shadowOf(detail).receiveResult(next, 666, null);
        await(() -> tabs.getAdapter() != before);
        assertEquals(1, tabs.getCurrentItem());
        JsonObject signUp = activity(101).getAsJsonArray("signUps").get(0).getAsJsonObject();
        assertEquals("13800000003", signUp.get("userName").getAsString());
        assertEquals("王小明", signUp.getAsJsonArray("results").get(0).getAsJsonObject().get("resultText").getAsString());
        assertEquals("女", signUp.getAsJsonArray("results").get(1).getAsJsonObject().get("resultText").getAsString());
        assertEquals("跑步", signUp.getAsJsonArray("results").get(2).getAsJsonObject().get("resultText").getAsString());
        // Only the video went up, no cover.
        assertEquals(1, signUp.getAsJsonArray("uploads").size());
        assertEquals(3, signUp.getAsJsonArray("uploads").get(0).getAsJsonObject().get("type").getAsInt());
    }

    /** Opens the reading club, an offline campaign, from the campaign list (home menu 活动). */
    static OffLineCampaignActivity openReadingClub() throws Exception {
        Activity host = openHomeMenu("活动");
        RecyclerView list = host.findViewById(R.id.recycle_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        layOut(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        OffLineCampaignActivity campaign = openCampaign(OffLineCampaignActivity.class, LauncherTest.nextStarted(host));
        TextView signUp = campaign.findViewById(R.id.campaigndetai_signUp);
        await(() -> "立即报名".contentEquals(signUp.getText()));
        return campaign;
    }

    static JsonObject campaignDetail(int id) {
        for (JsonElement e : AppHarness.backend.store().section("activity").getAsJsonArray("campaignDetails")) {
            if (e.getAsJsonObject().get("ActivityID").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void offlineCampaignShowsItsAlbumTextAndCommentsAndTakesAComment() throws Exception {
        AppHarness.startBackend();
        login();
        OffLineCampaignActivity campaign = openReadingClub();
        ListView comments = campaign.findViewById(R.id.campagin_detail_comment_lv);
        await(() -> comments.getAdapter().getCount() == 10);
        assertEquals("周末亲子读书会", ((TextView) campaign.findViewById(R.id.campaigndetail_title)).getText().toString());

        // The album row opens the album once the album has come.
        await(() -> campaign.findViewById(R.id.campaigndetail_album_ll).hasOnClickListeners());
        campaign.findViewById(R.id.campaigndetail_album_ll).performClick();
        OffLineCampaignAlbumsActivity albums = (OffLineCampaignAlbumsActivity) open(LauncherTest.nextStarted(campaign));
        assertEquals(5, ((RecyclerView) albums.findViewById(R.id.offline_albums_rec)).getAdapter().getItemCount());
        campaign.findViewById(R.id.campaigndetail_detail_rl).performClick();
        OffLineCampaignDetailActivity text = (OffLineCampaignDetailActivity) open(LauncherTest.nextStarted(campaign));
        assertEquals("市图书馆三楼报告厅", ((TextView) text.findViewById(R.id.offline_detail_location)).getText().toString());

        ((EditText) campaign.findViewById(R.id.contented)).setText("一起来读书");
        campaign.findViewById(R.id.send_text).performClick();
        await(() -> "发送评论成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("一起来读书", campaignDetail(2).getAsJsonArray("comments").get(0).getAsJsonObject().get("Comment").getAsString());
        assertEquals(13, campaignDetail(2).getAsJsonArray("comments").size());
    }

    @Test
    public void offlineSignUpRefusesAnEmptyFieldThenSendsTheAnswersAndPicture() throws Exception {
        AppHarness.startBackend();
        login();
        OffLineCampaignActivity campaign = openReadingClub();
        campaign.findViewById(R.id.campaigndetai_signUp).performClick();
        SignUpDetailActivity form = (SignUpDetailActivity) open(LauncherTest.nextStarted(campaign));
        ((EditText) form.findViewById(R.id.sign_up_contract_ed)).setText("13900001111");
        form.findViewById(R.id.campaign_sign_up_submit).performClick();
        assertEquals("信息填写不完整，请确认后再提交！", String.valueOf(ShadowToast.getTextOfLatestToast()));

        ((EditText) form.findViewById(R.id.sign_up_name_ed)).setText("王小明");
        ((EditText) form.findViewById(R.id.campaign_sign_up_introduction_ed)).setText("爱读绘本");
        ListView radios = form.findViewById(R.id.sign_up_single_selection_lv);
        await(() -> radios.getChildCount() == 1);
        GridView grades = radios.getChildAt(0).findViewById(R.id.sign_up_single_gv);
        await(() -> grades.getChildCount() == 3);
        ((ChooseView) grades.getChildAt(1)).getmRadioButton().performClick();
        form.findViewById(R.id.uploadimage_rl).performClick();
        byte[][] picture = {{1, 2, 3}, {7, 8, 9}};
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, CircleTest.picked(form, picture));
        // A long press on the first picture takes it off the form; the press opens no picker.
        GridView pictures = form.findViewById(R.id.upload_img_show_gv);
        await(() -> pictures.getChildCount() == 2);
        float x = pictures.getChildAt(0).getWidth() / 2f, y = pictures.getChildAt(0).getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        pictures.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pictures.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        await(() -> pictures.getChildCount() == 1);
        assertNotEquals(Intent.ACTION_GET_CONTENT, shadowOf(form).peekNextStartedActivityForResult().intent.getAction());
        // A tap on the picture left opens the picker; backing out of it keeps the picture.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, pictures.getAdapter().getCount());
        // The storage can't be reached when the picture is sent: the form says so, and sends no
        // sign-up without it; the next try sends both.
        submitWhileTheStorageIsDown(form);
        await(() -> ShadowToast.showedToast("图片上传出错啦！"));
        AppHarness.startBackend();
        assertFalse(ShadowToast.showedToast("提交失败"));
        form.findViewById(R.id.campaign_sign_up_submit).performClick();
        await(form::isFinishing);
        JsonObject answers = campaignDetail(2).getAsJsonArray("signUps").get(0).getAsJsonObject().getAsJsonObject("answers");
        assertEquals("王小明", answers.get("姓名").getAsString());
        assertEquals("二年级", answers.get("孩子年级").getAsString());
        assertEquals("爱读绘本", answers.get("孩子自我介绍").getAsString());
        assertEquals("13900001111", answers.get("联系电话").getAsString());
        // The picture is stored by the time the answers are.
        assertArrayEquals(picture[1], AppHarness.backend.store().file("http://img.example/act/upload/" + answers.get("用户图片上传").getAsString()));
        await(() -> "已报名".contentEquals(((TextView) campaign.findViewById(R.id.campaigndetai_signUp)).getText()));

        // The photo vote's form, opened next, sends its own questions' answers only.
        shadowOf(campaign).clearNextStartedActivities();
        Activity host = openHomeMenu("活动");
        RecyclerView cards = host.findViewById(R.id.recycle_view);
        await(() -> cards.getAdapter().getItemCount() == 3);
        layOut(cards).findViewHolderForAdapterPosition(0).itemView.performClick();
        VoteCampaignActivity vote = openCampaign(VoteCampaignActivity.class, LauncherTest.nextStarted(host));
        TextView join = vote.findViewById(R.id.campaign_vote_signup);
        await(() -> "立即报名".contentEquals(join.getText()));
        join.performClick();
        SignUpDetailActivity photoForm = (SignUpDetailActivity) open(LauncherTest.nextStarted(vote));
        ((EditText) photoForm.findViewById(R.id.sign_up_name_ed)).setText("李小红");
        ((EditText) photoForm.findViewById(R.id.sign_up_contract_ed)).setText("13900002222");
        photoForm.findViewById(R.id.uploadimage_rl).performClick();
        shadowOf(photoForm).receiveResult(shadowOf(photoForm).getNextStartedActivityForResult().intent, Activity.RESULT_OK, CircleTest.picked(photoForm, new byte[][]{{4, 5, 6}}));
        photoForm.findViewById(R.id.campaign_sign_up_submit).performClick();
        await(photoForm::isFinishing);
        JsonObject photoAnswers = campaignDetail(1).getAsJsonArray("signUps").get(0).getAsJsonObject().getAsJsonObject("answers");
        assertEquals("[姓名, 用户图片上传, 联系电话]", new TreeSet<>(photoAnswers.keySet()).toString());
    }

    /**
     * Taps the form's submit and stops the backend, and with it the storage, once the upload token
     * has been answered: the main thread does not run meanwhile, so the form gets the token after.
     */
    static void submitWhileTheStorageIsDown(SignUpDetailActivity form) throws Exception {
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        form.findViewById(R.id.campaign_sign_up_submit).performClick();
        for (int i = 0; i < 250 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        AppHarness.backend.stop();
    }

    @Test
    public void voteCampaignVotesUpToTheDailyLimitAndShowsAPlayersEntry() throws Exception {
        AppHarness.startBackend();
        login();
        Activity host = openHomeMenu("活动");
        RecyclerView cards = host.findViewById(R.id.recycle_view);
        await(() -> cards.getAdapter().getItemCount() == 3);
        layOut(cards).findViewHolderForAdapterPosition(0).itemView.performClick();
        VoteCampaignActivity campaign = openCampaign(VoteCampaignActivity.class, LauncherTest.nextStarted(host));
        ListView players = campaign.findViewById(R.id.campaign_vote_lv);
        await(() -> players.getChildCount() == 3);
        JsonObject first = campaignDetail(1).getAsJsonArray("players").get(0).getAsJsonObject();
        for (int vote = 1; vote <= 3; vote++) {
            final String votes = String.valueOf(12 + vote);
            players.getChildAt(0).findViewById(R.id.item_vote_signup).performClick();
            await(() -> votes.equals(first.get("Hitcount").getAsString()));
        }
        await(() -> players.getChildCount() == 3 && "15".contentEquals(((TextView) players.getChildAt(0).findViewById(R.id.item_vote_praise)).getText()));
        players.getChildAt(0).findViewById(R.id.item_vote_signup).performClick();
        await(() -> "今日投票次数已用完，明天再来吧".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("15", first.get("Hitcount").getAsString());

        players.performItemClick(players.getChildAt(0), 0, 0);
        VotePlayerDetailActivity player = (VotePlayerDetailActivity) open(LauncherTest.nextStarted(campaign));
        assertEquals("15", ((TextView) player.findViewById(R.id.vote_player_votes)).getText().toString());
        ListView entries = player.findViewById(R.id.vote_player_contents);
        entries.performItemClick(null, 0, 0);
        VotePlayerContentDetailActivity entry = (VotePlayerContentDetailActivity) open(LauncherTest.nextStarted(player));
        await(() -> entry.findViewById(R.id.article_img_two).getVisibility() == View.VISIBLE);
        assertEquals("老街的清晨", ((TextView) entry.findViewById(R.id.title)).getText().toString());
    }
}
