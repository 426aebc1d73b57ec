/*
 * Robolectric tests that feed push payloads into the app in two ways and check which activities
 * each one starts. One way broadcasts the opened-notification action to the app's own package; the
 * other creates PopupPushActivity with the same params extra. Each payload is the JSON text built
 * by params. The started intents are taken from the shadow most recent first, and overHome asserts
 * that home is among them and returns the screen above it. The TYPES table drives both routing
 * tests, and the other two tests cover ids that are not numeric, empty params and unknown types.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.ixnevex.cloud.webtv.yunshang.common.push.PopupPushActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.interactive.RoomActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.normal.LiveNormalActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.TeleTextVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.news.normal.NormalNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.picturenews.PictureNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.smallvideo.detail.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.video.VideoNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.detail.ScoopDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push notifications, as the push stand-in hands them over: opened from the notification
 * (MyMessageReceiver) or from a phone maker's channel (PopupPushActivity), each opens the screen of
 * its type over the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /** Type, id, the screen it opens and the extra that carries the id. */
    private static final String[][] TYPES = {
            {"1", "1001", NormalNewsActivity.class.getName(), "id"},
            {"2", "1002", PictureNewsActivity.class.getName(), "id"},
            {"3", "1003", LiveNormalActivity.class.getName(), "id"},
            {"5", "1004", VideoNewsActivity.class.getName(), "id"},
            {"8", "5", RoomActivity.class.getName(), "roomId"},
            {"9", "3", ScoopDetailActivity.class.getName(), "id"},
            {"10", "7", TeleTextVideoActivity.class.getName(), "id"},
            {"101", "1005", CatchNewsActivity.class.getName(), "id"},
            {"102", "8012", SmallVideoDetailActivity.class.getName(), "newsId"},
    };

    /**
     * Runs after every test, including tests that never start the backend and tests that already
     * stopped it themselves.
     */
    @After
    public void tearDown() {
        AppHarness.stopBackend();
    }

    /**
     * Splices type and id into the JSON with no escaping, so both must be free of quotes and
     * backslashes; sectionID and liveType are fixed. For example params("8", "5") gives
     * {"Type":"8","newID":"5","sectionID":"11","liveType":"1"}.
     */
    private static String params(String type, String id) {
        return "{\"Type\":\"" + type + "\",\"newID\":\"" + id + "\",\"sectionID\":\"11\",\"liveType\":\"1\"}";
    }

    /** The notification of this type is opened; returns the screen started over home, or null. */
    private static Intent openNotification(String type, String id) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage confines the broadcast to receivers in this app, and the title and params
        // extras are the ones the receiver reads.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TITLE, "推送").putExtra(MessageReceiver.EXTRA_PARAMS, params(type, id)));
        // The broadcast is only queued until the main looper is idled, so without this the
        // receiver would not yet have run and no activity would be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // Arguments are evaluated left to right, so the first getNextStartedActivity result fills
        // last and the second fills before.
        return overHome(shadowOf(app).getNextStartedActivity(), shadowOf(app).getNextStartedActivity());
    }

    /**
     * The screens started, the last one first: home, and over it the screen returned (null when
     * home was started alone).
     */
    private static Intent overHome(Intent last, Intent before) {
        // With one start, before is null and that single start must be home. With two, before is
        // home and last is the target; for example, home then NormalNewsActivity returns
        // NormalNewsActivity. With no start at all, home is null and the assertion throws.
        Intent home = before == null ? last : before;
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return before == null ? null : last;
    }

    private static String idExtra(Intent intent, String key) {
        // getExtras() is null on an intent without extras, and this line then throws.
        Object id = intent.getExtras().get(key);
        // String.valueOf compares an extra of any type as text, so an int extra 5 equals "5" from
        // TYPES, and a missing key becomes "null".
        return String.valueOf(id);
    }

    @Test
    public void anOpenedNotificationOpensTheScreenOfItsTypeOverHome() throws Exception {
        // The small-video screen at the end fetches its title, so this test starts the backend.
        AppHarness.startBackend();
        // Each row gives the type, the id, the expected activity class and the extra key that
        // carries the id.
        for (String[] type : TYPES) {
            Intent screen = openNotification(type[0], type[1]);
            assertEquals(type[2], screen.getComponent().getClassName());
            assertEquals(type[1], idExtra(screen, type[3]));
        }
        // The small video's screen shows it.
        Intent small = openNotification("102", "8012");
        // Builds the screen from the exact intent the receiver created, and setup() takes it
        // through resume so it begins loading.
        SmallVideoDetailActivity detail = Robolectric.buildActivity(SmallVideoDetailActivity.class, small).setup().get();
        TextView title = detail.findViewById(R.id.video_title);
        // The title arrives asynchronously from the backend, so the test polls until it is
        // non-empty.
        await(() -> title.getText().length() > 0);
        assertEquals("夜跑的年轻人", title.getText().toString());
    }

    @Test
    public void aVendorNoticeOpensTheScreenOfItsTypeOverHome() {
        Application app = RuntimeEnvironment.getApplication();
        for (String[] type : TYPES) {
            Intent notice = new Intent(app, PopupPushActivity.class).putExtra(MessageReceiver.EXTRA_PARAMS, params(type[0], type[1]));
            // Only onCreate runs, and the intents are read from the popup's own shadow, not the
            // application's.
            PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class, notice).create().get();
            Intent screen = overHome(shadowOf(popup).getNextStartedActivity(), shadowOf(popup).getNextStartedActivity());
            assertEquals(type[2], screen.getComponent().getClassName());
            assertEquals(type[1], idExtra(screen, type[3]));
        }
    }

    @Test
    public void aNotificationWithoutAUsableIdOrParametersOpensHome() {
        // A room or scoop without a numeric id, and a notice with no parameters, open home alone.
        assertNull(openNotification("8", ""));
        // An empty id for type 8 and a non-numeric id for type 9 each start home alone, so
        // overHome returns null.
        assertNull(openNotification("9", "abc"));
        Application app = RuntimeEnvironment.getApplication();
        // This payload has an empty params string and no title extra.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_PARAMS, ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(overHome(shadowOf(app).getNextStartedActivity(), shadowOf(app).getNextStartedActivity()));
        Intent notice = new Intent(app, PopupPushActivity.class).putExtra(MessageReceiver.EXTRA_PARAMS, params("9", ""));
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class, notice).create().get();
        assertNull(overHome(shadowOf(popup).getNextStartedActivity(), shadowOf(popup).getNextStartedActivity()));
    }

    @Test
    public void aNotificationOfAnUnknownTypeOpensHome() {
        // The receiver opens home for an unknown type, and nothing over home for types 6 and 7.
        assertEquals(HomeActivity.class.getName(), openNotification("99", "1").getComponent().getClassName());
        assertNull(openNotification("6", "1"));
        Application app = RuntimeEnvironment.getApplication();
        Intent notice = new Intent(app, PopupPushActivity.class).putExtra(MessageReceiver.EXTRA_PARAMS, params("99", "1"));
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class, notice).create().get();
        // In the popup, the unknown type starts home alone.
        assertNull(overHome(shadowOf(popup).getNextStartedActivity(), shadowOf(popup).getNextStartedActivity()));
    }
}
