/*
 * Exercises the app's circle screens under Robolectric against a local backend run by AppHarness.
 * Each test checks what the screens show and what ends up in the backend store's "circle" section.
 * Every test starts the backend itself, mostly through startLoggedIn, then opens a screen by
 * building an activity or by selecting the home tab. It polls with await until the asynchronous
 * loads settle. The posts, comments and follows helpers read the stored JSON arrays directly, so
 * assertions can set the UI against the data. tearDown stops the backend after each test, and row
 * lays lists out so their rows exist to be read or clicked.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.android.material.tabs.TabLayout;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.circle.add.AddCircleActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.detail.CircleDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend.FriendMomentFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.circle.topicdetail.TopicDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.usercenter.CircleUserActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.view.video.emptyvideo.EmptyControlVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The circle tab and its screens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * Runs after every test, whether it passes or fails, so a running backend is not carried into
     * the next test.
     */
    @After
    public void tearDown() {
        AppHarness.stopBackend();
    }

    /** Starts the app with the seed user 13800000002 logged in, as the login screen stores it. */
    private static HomeActivity startLoggedIn() throws Exception {
        // Order matters here: the backend is up before the launch, and the login is saved only
        // once the home screen exists.
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        // Only the username and nickname are set on the parsed UserInfoBean. Tests that need a
        // logged-out app skip this helper and call launchToHome directly.
        LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"13800000002\",\"nickName\":\"吃货阿明\"}", UserInfoBean.class), "login");
        return home;
    }

    private static JsonArray posts() {
        // Tests read this array and also change posts through it. They expect the app to pick up
        // those changes on its next load.
        return AppHarness.backend.store().section("circle").getAsJsonArray("posts");
    }

    /** The circle tab's latest posts page, once the tab is opened. */
    private static Fragment openMoments(HomeActivity home) throws Exception {
        LauncherTest.selectTab(home, "圈子");
        // A one-element array holds the result, because a lambda can only capture effectively
        // final locals.
        final Fragment[] moments = new Fragment[1];
        // The condition is retried by await until it returns true. The child fragment only appears
        // some time after the tab is selected.
        await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof CircleHomeFragment) {
                    for (Fragment c : f.getChildFragmentManager().getFragments()) {
                        // The fragment is matched by its simple class name rather than by type. A
                        // non-null view means it has been created, so the findViewById calls made
                        // on it later do not fail.
                        if (c.getClass().getSimpleName().equals("CircleMomentFragment") && c.getView() != null) {
                            moments[0] = c;
                        }
                    }
                }
            }
            return moments[0] != null;
        });
        return moments[0];
    }

    @Test
    public void circleTabShowsTopicsAndLatestPosts() throws Exception {
        Fragment moments = openMoments(startLoggedIn());
        // Both lists use the id recyclerView, so each lookup starts from a different root. The
        // topics come from the parent CircleHomeFragment's view, and the posts from the child's.
        RecyclerView topics = moments.getParentFragment().getView().findViewById(R.id.recyclerView);
        RecyclerView list = moments.getView().findViewById(R.id.recyclerView);
        // The wait ends only once the post list has items, not merely an adapter, so the counts
        // below are read after the load.
        await(() -> topics.getAdapter() != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The three topics of the seeded data.
        assertEquals(3, topics.getAdapter().getItemCount());
        // The first page of the newest posts.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void scrollingTheCircleListToItsEndLoadsTheNextPage() throws Exception {
        RecyclerView list = openMoments(startLoggedIn()).getView().findViewById(R.id.recyclerView);
        // A child count above zero means the list has been laid out, so the scroll below can move
        // it at all.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        // A 100000-pixel scroll goes well past the first ten rows, which takes the list to its end
        // and triggers the next-page load.
        list.scrollBy(0, 100000);
        // The expected count comes from the store's total rather than a fixed number, so the test
        // keeps working if the seed changes.
        await(() -> list.getAdapter().getItemCount() == posts().size());
    }

    @Test
    public void picturePostUploadsItsPicturesAndStoresTheirUrls() throws Exception {
        startLoggedIn();
        // The screen is opened with type 1, the same extra publishedTextPostIsStored uses.
        AddCircleActivity add = Robolectric.buildActivity(AddCircleActivity.class,
                new Intent(AppContext.getInstance(), AddCircleActivity.class).putExtra("type", 1)).setup().get();
        ViewGroup tags = add.findViewById(R.id.add_circle_tags);
        // The three tags arrive from the backend. Submitting happens only after they are shown.
        await(() -> tags.getChildCount() == 3);
        ((TextView) add.findViewById(R.id.add_circle_content)).setText("两张照片");
        // The add tile opens the picker; two pictures come back.
        row(add.findViewById(R.id.add_circle_image), 0).performClick();
        // The two byte arrays have different contents and lengths, so each uploaded URL can be
        // matched to its own file.
        byte[][] pictures = {{1, 2, 3}, {4, 5, 6, 7}};
        // The click started the picker for a result. receiveResult answers that same request with
        // RESULT_OK and the ClipData intent built by picked.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(add, pictures));
        add.findViewById(R.id.add_circle_submit).performClick();
        // The screen finishing itself is the signal that the upload and the post are done.
        await(add::isFinishing);
        // The new post is expected as the last element of the stored posts.
        JsonArray pics = posts().get(posts().size() - 1).getAsJsonObject().getAsJsonArray("pics");
        assertEquals(2, pics.size());
        for (int i = 0; i < pictures.length; i++) {
            String url = pics.get(i).getAsString();
            // Reading each URL back and comparing it with the bytes at the same index checks both
            // the content and the order of the uploads.
            assertTrue(url.startsWith("http://img.example/circle/upload/"));
            try (InputStream in = new URL(url).openStream()) {
                assertArrayEquals(pictures[i], in.readAllBytes());
            }
        }
    }

    /** The picker's answer: these files, written to the app's cache. */
    static Intent picked(Context context, byte[][] files) throws Exception {
        // ClipData cannot be created without an item. The first file builds it and later files are
        // appended. With no files, the intent carries null clip data.
        ClipData clip = null;
        for (int i = 0; i < files.length; i++) {
            // The files are named picked0.png, picked1.png and so on in the cache directory, and a
            // rerun overwrites them.
            File file = new File(context.getCacheDir(), "picked" + i + ".png");
            Files.write(file.toPath(), files[i]);
            // Uri.fromFile gives a file: URI pointing at the written bytes.
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (clip == null) {
                // Every item is declared as image/png under the label "pictures".
                clip = new ClipData("pictures", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    @Test
    public void postDetailShowsCommentsAndPraiseToggles() throws Exception {
        startLoggedIn();
        // The post id is passed as the string "1", not as an int.
        Intent intent = new Intent(AppContext.getInstance(), CircleDetailActivity.class).putExtra("id", "1");
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        TextView content = detail.findViewById(R.id.content);
        // Non-empty content text shows that the detail has loaded.
        await(() -> content.getText().length() > 0);
        // The post's two seeded comments.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        TextView praise = detail.findViewById(R.id.praise_txt);
        assertEquals("2", praise.getText().toString());
        // The count goes from 2 to 1, so this click withdraws a praise the seed user already had.
        detail.findViewById(R.id.praise_layout).performClick();
        await(() -> "1".equals(praise.getText().toString()));
    }

    @Test
    public void videoPostPlaysItsVideoAndOneWithNeitherVideoNorCoverStillOpens() throws Exception {
        startLoggedIn();
        Intent play = playVideoOfPost3();
        // The play intent carries both the post's video URL and its cover URL.
        assertEquals("http://img.example/circle/v3.mp4", play.getStringExtra(EmptyControlVideoActivity.VIDEO_URL_KEY));
        assertEquals("http://img.example/circle/v3.png", play.getStringExtra(EmptyControlVideoActivity.VIDEO_COVER_KEY));
        // The player is set up and destroyed at once, which checks that it starts and tears down
        // without throwing.
        Robolectric.buildActivity(EmptyControlVideoActivity.class, play).setup().destroy();
        // A video post that names neither: the decoder, as on a device, cannot open an empty path.
        posts().get(2).getAsJsonObject().addProperty("video", "");
        // Both fields are blanked in the store. The next detail load reads the blank values.
        posts().get(2).getAsJsonObject().addProperty("videoThumb", "");
        // This makes the shadowed MediaMetadataRetriever throw IllegalArgumentException when given
        // the empty path.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(""), new IllegalArgumentException());
        // A fresh detail page is loaded through the helper, so the player gets the blanked values.
        EmptyControlVideoActivity player = Robolectric.buildActivity(EmptyControlVideoActivity.class, playVideoOfPost3()).setup().get();
        // Idling the main looper runs any work the player posted, so a failure that would close it
        // shows up before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isFinishing());
    }

    /**
     * Loads post "3" on a new detail page and waits for it. It then taps the video area and
     * returns the intent that tap started.
     */
    private static Intent playVideoOfPost3() throws Exception {
        Intent intent = new Intent(AppContext.getInstance(), CircleDetailActivity.class).putExtra("id", "3");
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        TextView content = detail.findViewById(R.id.content);
        await(() -> content.getText().length() > 0);
        detail.findViewById(R.id.video_layout).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void publishedTextPostIsStored() throws Exception {
        startLoggedIn();
        // The count taken before publishing lets the test check that exactly one post is added.
        int before = posts().size();
        AddCircleActivity add = Robolectric.buildActivity(AddCircleActivity.class,
                new Intent(AppContext.getInstance(), AddCircleActivity.class).putExtra("type", 1)).setup().get();
        ((TextView) add.findViewById(R.id.add_circle_content)).setText("新的动态");
        ViewGroup tags = add.findViewById(R.id.add_circle_tags);
        await(() -> tags.getChildCount() == 3);
        add.findViewById(R.id.add_circle_submit).performClick();
        await(add::isFinishing);
        assertEquals(before + 1, posts().size());
        boolean found = false;
        // Every post is scanned rather than the last one, so the check does not depend on where
        // the store puts new posts.
        for (JsonElement post : posts()) {
            found |= "新的动态".equals(post.getAsJsonObject().get("content").getAsString());
        }
        assertEquals(true, found);
    }

    @Test
    public void emptyPostIsNotSentAndFollowToggles() throws Exception {
        startLoggedIn();
        int before = posts().size();
        AddCircleActivity add = Robolectric.buildActivity(AddCircleActivity.class,
                new Intent(AppContext.getInstance(), AddCircleActivity.class).putExtra("type", 1)).setup().get();
        // Submitting with nothing typed must neither close the screen nor store a post.
        add.findViewById(R.id.add_circle_submit).performClick();
        await(() -> true);
        assertFalse(add.isFinishing());
        assertEquals(before, posts().size());

        // The seed user already follows 13800000001, so the button starts in the followed state.
        CircleUserActivity user = Robolectric.buildActivity(CircleUserActivity.class,
                new Intent(AppContext.getInstance(), CircleUserActivity.class).putExtra("dstusername", "13800000001")).setup().get();
        // The first frames build the options menu, as on a device, before the answer arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView follow = user.findViewById(R.id.follow_btn);
        await(() -> "已关注".equals(follow.getText().toString()));
        follow.performClick();
        await(() -> "关注".equals(follow.getText().toString()));
    }

    @Test
    public void chatOnThePageOfAMissingUserOpensNothing() throws Exception {
        startLoggedIn();
        // 13800000009 is not in the seed data, so the profile load fails and the mask shows Error.
        CircleUserActivity user = Robolectric.buildActivity(CircleUserActivity.class,
                new Intent(AppContext.getInstance(), CircleUserActivity.class).putExtra("dstusername", "13800000009")).setup().get();
        LoadingLayout mask = user.findViewById(R.id.load_mask);
        await(() -> mask.getStatus() == LoadingLayout.Error);
        // The chat permission comes back, but with no profile loaded there is no one to chat with.
        user.findViewById(R.id.tochat).performClick();
        AppHarness.stopBackend();
        // A null result means the tap started no activity.
        assertEquals(null, shadowOf(user).getNextStartedActivity());
    }

    private static JsonArray comments() {
        return AppHarness.backend.store().section("circle").getAsJsonArray("comments");
    }

    /**
     * A linear scan for an exact user/dst pair. It returns false on an empty array, and duplicate
     * pairs make no difference.
     */
    private static boolean follows(String user, String dst) {
        for (JsonElement e : AppHarness.backend.store().section("circle").getAsJsonArray("follows")) {
            JsonObject pair = e.getAsJsonObject();
            if (user.equals(pair.get("user").getAsString()) && dst.equals(pair.get("dst").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Lays the list out as a tall screen would and returns the row at this position. */
    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 20000 size is enough to bind every row of the small seeded lists.
        // findViewHolderForAdapterPosition returns null for unbound positions, and itemView would
        // then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The topic page, opened as a post's topic tag opens it. */
    private static ActivityController<TopicDetailActivity> openTopic(String id) {
        // setup runs create, start and resume. Returning the controller lets the test destroy the
        // activity afterwards.
        return Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(AppContext.getInstance(), TopicDetailActivity.class).putExtra("id", id)).setup();
    }

    /** Opens the circle tab's friends page, as a tap on its tab does. */
    private static FriendMomentFragment openFriendTab(HomeActivity home) throws Exception {
        LauncherTest.selectTab(home, "圈子");
        final FriendMomentFragment[] friend = new FriendMomentFragment[1];
        await(() -> {
            // Unlike openMoments, this searches the children of every top-level fragment, not only
            // CircleHomeFragment.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof FriendMomentFragment && c.getView() != null) {
                        friend[0] = (FriendMomentFragment) c;
                    }
                }
            }
            return friend[0] != null;
        });
        // The tab strip lives in the parent fragment's view. Clicking the view of tab 1 selects
        // the friends page the way a tap would.
        TabLayout tabs = friend[0].getParentFragment().getView().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).view.performClick();
        return friend[0];
    }

    @Test
    public void topicPageListsItsPostsAndStoresACommentSentFromIt() throws Exception {
        startLoggedIn();
        ActivityController<TopicDetailActivity> controller = openTopic("1");
        TopicDetailActivity topic = controller.get();
        TextView title = topic.findViewById(R.id.title);
        RecyclerView list = topic.findViewById(R.id.recyclerView);
        // The wait ends only when the title and both topic posts are shown.
        await(() -> "#城市随手拍#".equals(title.getText().toString()) && list.getAdapter().getItemCount() == 2);
        assertEquals("雨后的天桥", ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString());

        int before = comments().size();
        // Tapping the comment area of row 0 points the edit bar at that row's post.
        row(list, 0).findViewById(R.id.comment_layout).performClick();
        EditBar bar = topic.findViewById(R.id.editbar);
        bar.getEditText().setText("雨后空气真好");
        bar.findViewById(R.id.send_text).performClick();
        // The comment must be stored and the edit bar hidden before the stored fields are checked.
        await(() -> comments().size() == before + 1 && bar.getVisibility() == View.GONE);
        JsonObject sent = comments().get(before).getAsJsonObject();
        // Row 0 is post 4, so the comment is tied to that post.
        assertEquals(4, sent.get("postId").getAsInt());
        assertEquals("13800000002", sent.get("username").getAsString());
        assertEquals("雨后空气真好", sent.get("content").getAsString());
        // The row's count shows the new comment without any reload.
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.comment_num)).getText().toString());
        // A post deleted on its detail page leaves this list at once.
        EventBusHelper.getInstance().post(new EventMessages.DeleteEvent(4));
        // The event is handled at once, so row 0 already shows the next post with no waiting.
        assertEquals("早上的江边，雾还没散。", ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString());
        // Destroyed, it stops listening for the logins of later tests.
        controller.destroy();
    }

    @Test
    public void topicCommentWithoutLoginOpensLoginAndStoresNothing() throws Exception {
        // No login is saved in this test, so the send must be refused.
        AppHarness.startBackend();
        LauncherTest.launchToHome();
        ActivityController<TopicDetailActivity> controller = openTopic("1");
        TopicDetailActivity topic = controller.get();
        RecyclerView list = topic.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        int before = comments().size();
        row(list, 0).findViewById(R.id.comment_layout).performClick();
        EditBar bar = topic.findViewById(R.id.editbar);
        bar.getEditText().setText("匿名评论");
        bar.findViewById(R.id.send_text).performClick();
        // The login screen must open in place of sending the comment.
        Intent login = LauncherTest.nextStarted(topic);
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(before, comments().size());
        controller.destroy();
    }

    @Test
    public void friendTabShowsFollowedUsersPostsAndFollowsARecommendedUser() throws Exception {
        HomeActivity home = startLoggedIn();
        FriendMomentFragment friend = openFriendTab(home);
        RecyclerView list = friend.getView().findViewById(R.id.recyclerView);
        // The recommended users' row, then the two posts of 13800000001, whom the seed user follows.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Row 1 is the first post of the followed user.
        assertEquals("雨后的天桥", ((TextView) row(list, 1).findViewById(R.id.content)).getText().toString());
        // Row 0 is itself a RecyclerView of recommended users. Its row 1 is the second user.
        View other = row((RecyclerView) row(list, 0), 1);
        assertEquals("晨跑的猫", ((TextView) other.findViewById(R.id.nickName)).getText().toString());
        // Checked first so that the follow below is known to be new.
        assertFalse(follows("13800000002", "13800000003"));
        other.findViewById(R.id.follow_btn).performClick();
        // The test waits for the button to be enabled again before the second click, which removes
        // the follow.
        await(() -> follows("13800000002", "13800000003") && other.findViewById(R.id.follow_btn).isEnabled());
        other.findViewById(R.id.follow_btn).performClick();
        await(() -> !follows("13800000002", "13800000003"));

        // A comment on the last post, below the users' row, goes to that post, and its row shows it at once.
        int before = comments().size();
        // The count shown before sending, so the expected value is relative. For example, 2 shown
        // must become 3.
        int shown = Integer.parseInt(((TextView) row(list, 2).findViewById(R.id.comment_num)).getText().toString());
        row(list, 2).findViewById(R.id.comment_layout).performClick();
        EditBar bar = friend.getView().findViewById(R.id.editbar);
        bar.getEditText().setText("江边真美");
        bar.findViewById(R.id.send_text).performClick();
        await(() -> comments().size() == before + 1 && bar.getVisibility() == View.GONE);
        // Row 2 is post 1.
        assertEquals(1, comments().get(before).getAsJsonObject().get("postId").getAsInt());
        assertEquals(String.valueOf(shown + 1), ((TextView) row(list, 2).findViewById(R.id.comment_num)).getText().toString());

        // Following 13800000003 too, with a new post: 11 posts, a page and one more.
        JsonObject circle = AppHarness.backend.store().section("circle");
        JsonObject follow = new JsonObject();
        follow.addProperty("user", "13800000002");
        follow.addProperty("dst", "13800000003");
        circle.getAsJsonArray("follows").add(follow);
        // A deep copy is used so that setting id 13 and new content leaves the stored third post
        // unchanged.
        JsonObject post = circle.getAsJsonArray("posts").get(2).getAsJsonObject().deepCopy();
        post.addProperty("id", 13);
        post.addProperty("content", "新开的书店");
        circle.getAsJsonArray("posts").add(post);
        SmartRefreshLayout refresh = friend.getView().findViewById(R.id.refresh);
        // Starting a refresh reloads the friend list from its first page with the new follow and
        // post.
        refresh.autoRefresh();
        // 11 is the users' row plus a first page of 10 posts.
        await(() -> list.getAdapter().getItemCount() == 11);
        NewsListTest.scrollToEnd(list);
        // 12 is the users' row plus all 11 posts after the next page loads.
        await(() -> list.getAdapter().getItemCount() == 12);
        // Pulled down after paging, the list shows the first page again and scrolls down whole.
        list.scrollToPosition(0);
        // The refresh drops the second page, so the count returns to 11.
        refresh.autoRefresh();
        await(() -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, 100000);
        // The new post is at row 1, right below the users' row, so it is listed first.
        assertEquals("新开的书店", ((TextView) row(list, 1).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void friendTabAsksForLoginAndLoadsOnceLoggedIn() throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        FriendMomentFragment friend = openFriendTab(home);
        LoadingLayout mask = friend.getView().findViewById(R.id.load_mask);
        // With no login, the mask shows its Empty state with the login prompt.
        await(() -> mask.getStatus() == LoadingLayout.Empty);
        assertEquals("尚未登录，快去登录吧！", mask.getStateText().getText().toString());

        // Only a username is saved this time. No tab tap follows, so the page must reload on the
        // login alone.
        LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"13800000002\"}", UserInfoBean.class), "login");
        RecyclerView list = friend.getView().findViewById(R.id.recyclerView);
        // Success with three items means the users' row and the followed user's two posts.
        await(() -> mask.getStatus() == LoadingLayout.Success && list.getAdapter().getItemCount() == 3);
    }
}
