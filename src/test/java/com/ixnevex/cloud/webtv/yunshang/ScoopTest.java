/*
 * Robolectric tests that drive the scoop tab, its topic filter and topic screen, a scoop's detail,
 * and the audio and picture scoop forms. Each test talks to a backend started through AppHarness
 * and checks the backend's store: the scoop section's news and plates, its request log and the
 * uploaded files. Helpers open tabs through LauncherTest.selectTab, log in through
 * LoginChecker.saveLoginInfo where a step needs a user, and lay out RecyclerViews at a fixed size
 * so their view holders exist. await polls each condition. The form tests wait a further fixed 500
 * ms after the upload-token request appears in the log before sending.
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
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.scoop.addscoop.ScoopAddPictureFragment;
import com.ixnevex.cloud.webtv.yunshang.scoop.addscoop.ScoopAddRadioActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.detail.ScoopDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.topic.ScoopTopicActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.AudioRecorder2;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.RecordButton;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The scoop tab: its list, the topic filter, and a scoop's detail, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoopTest {

    @After
    public void tearDown() {
        AppHarness.stopBackend();
    }

    private static ScoopHomeFragment openTab(HomeActivity home) throws Exception {
        // Selects the tab by its visible label, after which the fragment manager holds its
        // fragment.
        LauncherTest.selectTab(home, "爆料");
        final ScoopHomeFragment[] tab = new ScoopHomeFragment[1];
        // If several ScoopHomeFragments exist, the last one wins; if none exists, tab[0] stays
        // null and the next line throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScoopHomeFragment) {
                tab[0] = (ScoopHomeFragment) f;
            }
        }
        RecyclerView list = tab[0].getView().findViewById(R.id.listview);
        // Requires more than one row, so a list that shows a single row does not count as loaded.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return tab[0];
    }

    @Test
    public void scoopTabListsScoopsAndFiltersByTopic() throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        ScoopHomeFragment tab = openTab(home);
        RecyclerView list = tab.getView().findViewById(R.id.listview);
        // The unfiltered count, compared against after each topic click.
        int all = list.getAdapter().getItemCount();
        TagFlowLayout topics = tab.getView().getRootView().findViewById(R.id.scoop_tag_layout);
        // The fourth tag must select a topic with strictly fewer scoops, and the first tag must
        // bring back the unfiltered count.
        topics.getChildAt(3).performClick();
        await(() -> list.getAdapter().getItemCount() < all);
        topics.getChildAt(0).performClick();
        await(() -> list.getAdapter().getItemCount() == all);
    }

    @Test
    public void scoopDetailOpensAndFollowNeedsLogin() throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        RecyclerView list = openTab(home).getView().findViewById(R.id.listview);
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition returns null; the tall height lets every row bind.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The row click starts the detail through the home activity, so the intent is read from
        // its shadow and then built into a real activity.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ScoopDetailActivity.class.getName(), next.getComponent().getClassName());
        ScoopDetailActivity detail = Robolectric.buildActivity(ScoopDetailActivity.class, next).setup().get();
        TextView title = detail.findViewById(R.id.detail_title);
        await(() -> title.getText().length() > 0);

        TextView attention = detail.findViewById(R.id.detail_attention);
        attention.performClick();
        // A fixed 500 ms wait gives any follow request time to finish, so the assertion shows the
        // text did not change while logged out.
        long until = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > until);
        assertFalse(attention.getText().toString().startsWith("已关注"));

        // Saves a logged-in user, after which the same click must switch the text to the followed
        // state.
        LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"13800000003\"}", UserInfoBean.class), "login");
        attention.performClick();
        await(() -> attention.getText().toString().startsWith("已关注"));
    }

    private static JsonArray news() {
        // The backend's stored scoop list; tests compare its size before and after a send, and new
        // scoops are appended at its end.
        return AppHarness.backend.store().section("scoop").getAsJsonArray("news");
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The topic screen, opened as a scoop row's topic tag opens it. */
    private static ActivityController<ScoopTopicActivity> openTopic(String id, String title) {
        // setup() runs create, start and resume, so the screen starts loading the topic given by
        // the id and title extras.
        return Robolectric.buildActivity(ScoopTopicActivity.class, new Intent(AppContext.getInstance(), ScoopTopicActivity.class)
                .putExtra("id", id).putExtra("title", title)).setup();
    }

    /** The audio scoop form, by its route, given the scoop tab's topics ("all" first) as its floating menu gives them. */
    private static ScoopAddRadioActivity openAudioScoop() throws Exception {
        AppHarness.startBackend();
        LauncherTest.launchToHome();
        // The form is opened by a logged-in user.
        LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"13800000003\"}", UserInfoBean.class), "login");
        ArrayList<ScoopTopicBean> topics = new ArrayList<>();
        // The first entry is built by hand with id -1, matching topId -1 below; the backend's
        // plates follow it in their stored order.
        topics.add(new ScoopTopicBean("全部", -1, 212));
        for (JsonElement plate : AppHarness.backend.store().section("scoop").getAsJsonArray("plates")) {
            topics.add(new Gson().fromJson(plate, ScoopTopicBean.class));
        }
        Bundle extras = new Bundle();
        extras.putSerializable("taglist", topics);
        extras.putInt("topId", -1);
        // The route is started from the application context, so its intent is read from the
        // application's shadow and built into the activity by hand.
        Router.build("scoop_radio").with(extras).go(AppContext.getInstance());
        ScoopAddRadioActivity add = Robolectric.buildActivity(ScoopAddRadioActivity.class,
                shadowOf(AppContext.getInstance()).getNextStartedActivity()).setup().get();
        // Lets the upload token that the form asks for on opening arrive.
        await(() -> AppHarness.backend.store().requests().contains("GET v.mediacloud.example/upload/appGetToken.c"));
        // The token response itself must also be handled after the request is logged, hence the
        // extra fixed wait.
        long until = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > until);
        return add;
    }

    @Test
    public void topicScreenListsOnlyThatTopicsScoops() throws Exception {
        AppHarness.startBackend();
        LauncherTest.launchToHome();
        ActivityController<ScoopTopicActivity> controller = openTopic("213", "民生");
        ScoopTopicActivity topic = controller.get();
        // Counts the stored scoops whose plateId is 213, the id passed to openTopic above.
        int expected = 0;
        for (JsonElement e : news()) {
            expected += e.getAsJsonObject().get("plateId").getAsInt() == 213 ? 1 : 0;
        }
        final int count = expected;
        RecyclerView list = topic.findViewById(R.id.listview);
        await(() -> list.getAdapter().getItemCount() == count);
        assertEquals("民生", ((TextView) topic.findViewById(R.id.title)).getText().toString());
        layOut(list);
        // The first row must show this scoop's title, so the screen keeps the backend's order.
        assertEquals("菜价平稳供应充足", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.scoop_title)).getText().toString());
        // Destroyed, it stops listening for the logins of later tests.
        controller.destroy();
    }

    @Test
    public void topicScreenShowsTheFailureAndRetryLoads() throws Exception {
        AppHarness.startBackend();
        LauncherTest.launchToHome();
        // Stopping the backend after launch makes the topic screen's first load fail.
        AppHarness.stopBackend();
        ActivityController<ScoopTopicActivity> controller = openTopic("214", "求助");
        LoadingLayout mask = controller.get().findViewById(R.id.load_mask);
        await(() -> mask.getStatus() == LoadingLayout.Error);
        assertEquals("加载失败，点击重试！", mask.getStateText().getText().toString());

        AppHarness.startBackend();
        ViewGroup state = (ViewGroup) mask.getStateText().getParent();
        // The last child beside the state text is clicked as the retry control; with the backend
        // running again, the reload must succeed with this topic's three scoops.
        state.getChildAt(state.getChildCount() - 1).performClick();
        RecyclerView list = controller.get().findViewById(R.id.listview);
        await(() -> mask.getStatus() == LoadingLayout.Success && list.getAdapter().getItemCount() == 3);
        controller.destroy();
    }

    @Test
    public void audioScoopIsRefusedWithoutARecordingAndUploadsOne() throws Exception {
        ScoopAddRadioActivity add = openAudioScoop();
        TextView commit = add.findViewById(R.id.add_commit);
        TextView title = add.findViewById(R.id.scoop_title);
        // Commit is enabled only while the title is non-empty, and emptying it disables commit
        // again.
        assertFalse(commit.isEnabled());
        title.setText("路灯不亮了");
        assertTrue(commit.isEnabled());
        title.setText("");
        assertFalse(commit.isEnabled());

        int before = news().size();
        title.setText("路灯不亮了");
        // Without a topic the form refuses, and a second try after picking one is sent.
        commit.performClick();
        await(() -> "请选择类型！".equals(ShadowToast.getTextOfLatestToast()));
        ((TagFlowLayout) add.findViewById(R.id.scoop_flowlayout)).getChildAt(0).performClick();
        commit.performClick();
        // With a topic but no recording, the form refuses again. Commit stays enabled, the
        // activity stays open, and nothing is stored.
        await(() -> "请先录制语音！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(commit.isEnabled());
        assertFalse(add.isFinishing());
        assertEquals(before, news().size());

        // Held for over a second, the record button hands its file on; the test writes what the microphone took.
        RecordButton record = add.findViewById(R.id.radio_btn);
        // A recorder made by the test is injected, so the test knows which file path the button
        // records to.
        AudioRecorder2 recorder = new AudioRecorder2();
        record.setAudioRecord(recorder);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        byte[] sound = {3, 1, 4, 1, 5};
        // The bytes are written to the recorder's path after the touch-down, standing in for what
        // the microphone took.
        Files.write(new File(recorder.getFilePath()).toPath(), sound);
        // Registers a 1500 ms duration for that file, so ShadowMediaPlayer can prepare and play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorder.getFilePath()), new ShadowMediaPlayer.MediaInfo(1500, 0));
        // Real time must pass, because the hold is measured by the clock; 1.5 s is over the
        // one-second minimum.
        long held = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > held);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 0, 0, 0));
        // After a long enough hold, the player view becomes visible.
        assertEquals(View.VISIBLE, add.findViewById(R.id.radio_player).getVisibility());
        commit.performClick();
        await(() -> news().size() == before + 1);
        // The new scoop sits at index before, because scoops are appended.
        String url = news().get(before).getAsJsonObject().get("url").getAsString();
        assertTrue(url.startsWith("http://img.example/broke/"));
        // The stored file under that URL must hold exactly the five bytes written.
        assertArrayEquals(sound, AppHarness.backend.store().file(url));
    }

    @Test
    public void pictureScoopTabUploadsItsPicturesAndStoresTheScoopUnderItsChannel() throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        View form = openPictureScoop(home).getView();
        // Lets the upload token that the form asks for on opening arrive.
        await(() -> AppHarness.backend.store().requests().contains("GET v.mediacloud.example/upload/appGetToken.c"));
        long until = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > until);
        RecyclerView images = form.findViewById(R.id.content_images);
        // Two pictures with different bytes, so each stored URL can be matched to its picture in
        // order.
        byte[][] pictures = {{9, 8, 7}, {6, 5}};
        pick(home, images, pictures);
        TextView title = form.findViewById(R.id.scoop_title);
        title.setText("桥下积水");
        int before = news().size();
        form.findViewById(R.id.add_commit).performClick();
        await(() -> news().size() == before + 1);
        JsonObject scoop = news().get(before).getAsJsonObject();
        // Every picture scoop from this tab is stored under plate 213, whatever the topic.
        assertEquals(213, scoop.get("plateId").getAsInt());
        assertEquals("桥下积水", scoop.get("title").getAsString());
        JsonArray urls = scoop.getAsJsonArray("images");
        assertEquals(2, urls.size());
        // The images array keeps the order the pictures were picked in.
        for (int i = 0; i < pictures.length; i++) {
            assertTrue(urls.get(i).getAsString().startsWith("http://img.example/broke/"));
            assertArrayEquals(pictures[i], AppHarness.backend.store().file(urls.get(i).getAsString()));
        }

        // Once sent, the form is empty again; of two pictures picked, the first deleted, only the
        // second is sent with the next scoop.
        await(() -> title.getText().length() == 0);
        // Picks the same two pictures again into the emptied form.
        pick(home, images, pictures);
        layOut(images);
        // Deletes the picture at position 0, leaving only the second picture to be sent.
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_delete).performClick();
        title.setText("积水已退");
        form.findViewById(R.id.add_commit).performClick();
        await(() -> news().size() == before + 2);
        // The second scoop of this test is stored right after the first, at before + 1.
        JsonArray left = news().get(before + 1).getAsJsonObject().getAsJsonArray("images");
        assertEquals(1, left.size());
        assertArrayEquals(pictures[1], AppHarness.backend.store().file(left.get(0).getAsString()));
    }

    private static void pick(HomeActivity home, RecyclerView images, byte[][] pictures) throws Exception {
        layOut(images);
        // Clicking position 0 starts an activity for a result. The test answers that same request
        // with RESULT_OK and the intent CircleTest.picked builds from the byte arrays.
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                CircleTest.picked(home, pictures));
    }

    @Test
    public void scoopTabShowsAFailedTopicSwitchAfterLoadingMore() throws Exception {
        AppHarness.startBackend();
        ScoopHomeFragment tab = openTab(LauncherTest.launchToHome());
        RecyclerView list = tab.getView().findViewById(R.id.listview);
        TagFlowLayout topics = tab.getView().getRootView().findViewById(R.id.scoop_tag_layout);
        int firstPage = list.getAdapter().getItemCount();
        // With an 800-pixel height the rows overflow, so scrolling can reach the end and trigger
        // the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        // Scrolled to its end, the list loads its next page; then back to the topics.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() > firstPage);
        // Scrolls back to the top before the backend is stopped, so the failed topic switch is the
        // only request that fails.
        list.scrollBy(0, -100000);
        AppHarness.stopBackend();
        topics.getChildAt(3).performClick();
        LoadingLayout mask = tab.getView().findViewById(R.id.load_mask);
        // The mask is expected to show the Empty status while displaying the failure text.
        await(() -> mask.getStatus() == LoadingLayout.Empty);
        assertEquals("加载失败，点击重试！", mask.getStateText().getText().toString());
    }

    private static ScoopAddPictureFragment openPictureScoop(HomeActivity home) {
        // The form is opened by a logged-in user.
        LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"13800000003\"}", UserInfoBean.class), "login");
        LauncherTest.selectTab(home, "随手拍");
        // Returns the first ScoopAddPictureFragment found, or null if the tab did not create one.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScoopAddPictureFragment) {
                return (ScoopAddPictureFragment) f;
            }
        }
        return null;
    }

    @Test
    public void pictureScoopIsSentAfterItsUploadTokenFailed() throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        // Stopping the backend before the form opens makes its upload-token request fail, which
        // shows the toast.
        AppHarness.stopBackend();
        View form = openPictureScoop(home).getView();
        await(() -> "上传凭证获取失败，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));

        AppHarness.startBackend();
        ((TextView) form.findViewById(R.id.scoop_title)).setText("桥下积水");
        int before = news().size();
        form.findViewById(R.id.add_commit).performClick();
        // A send without a token is refused with this toast, and the form then asks for the token
        // again.
        await(() -> "token错误".equals(ShadowToast.getTextOfLatestToast()));
        // The token asked for again arrives, and the next tap sends the scoop.
        await(() -> AppHarness.backend.store().requests().contains("GET v.mediacloud.example/upload/appGetToken.c"));
        // Waits past the logged token request so its response is handled before the second tap.
        long until = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > until);
        form.findViewById(R.id.add_commit).performClick();
        await(() -> news().size() == before + 1);
    }
}
