/*
 * Starts the app at MainActivity and checks what it does before and while handing over to
 * HomeActivity: it stores config and params, builds the tab bar, counts down the start ad, and
 * retries after a failed config request. nextStarted and launchToHome are package-level helpers
 * that HomeTabTest and LiveTest also use to reach the home screen, so a change to them reaches
 * those tests too. Each test starts the backend itself, and tearDown stops it.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import storage.prefs.core.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @After
    public void tearDown() {
        AppHarness.stopBackend();
    }

    /**
     * A one-element array carries the intent out of the lambda, which cannot assign a local.
     * Robolectric's getNextStartedActivity removes the intent it returns, so successive calls hand
     * back successive started activities, in start order.
     */
    static Intent nextStarted(android.app.Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static HomeActivity launchToHome() throws Exception {
        // setup runs the activity through create, start and resume; the home intent is then
        // awaited because it is not necessarily started during setup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent home = nextStarted(main);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // HomeActivity is built from the captured intent so that it gets whatever extras
        // MainActivity put on it.
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /** Taps the home screen's tab with this title. */
    static void selectTab(HomeActivity home, String title) {
        // Every child is cast to RadioButton, and every child whose text matches is clicked; a
        // title with no match leaves the tabs as they were.
        RadioGroup bar = home.findViewById(R.id.home_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (title.contentEquals(((RadioButton) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void launcherStoresConfigAndOpensHomeWithItsTabs() throws Exception {
        AppHarness.startBackend();
        HomeActivity home = launchToHome();

        // AppContext's worker-thread inits ran to their end: the default params are in.
        await(() -> "1".equals(AppContext.getInstance().getParam("coupon_sex")));
        // The stored config must hold five tab menus.
        AppConfigBean config = SpUtils.get("config");
        assertEquals(5, config.getTabMenus().size());
        assertEquals("k2Xq9Lr7Tz", AppContext.getInstance().getParam("codeKey"));
        // assertEquals(Object, Object) boxes 3 to an Integer, so the param must be stored as an
        // Integer, not as another number type.
        assertEquals(3, AppContext.getInstance().getParam("sectionBannerNum"));
        RadioGroup bar = home.findViewById(R.id.home_tab_bar);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Each title is followed by a space, which is why the expected string ends with one.
            titles.append(((RadioButton) bar.getChildAt(i)).getText()).append(' ');
        }
        // The config's tabs whose screens the app has, in the config's order.
        assertEquals("首页 爆料 圈子 随手拍 我的 ", titles.toString());
        // Hiding takes the bar out of layout with GONE, and onKeyboardHidden must bring it back to
        // VISIBLE.
        home.hideTabBar();
        assertEquals(View.GONE, bar.getVisibility());
        home.onKeyboardHidden();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void startAdIsShownCountedDownAndSkipped() throws Exception {
        AppHarness.startBackend();
        // The first start stores the ad and fetches its image for the next start.
        launchToHome();
        // ADV_DIR is a private static field, read by reflection to learn where the ad image is
        // written.
        java.lang.reflect.Field dir = MainActivity.class.getDeclaredField("ADV_DIR");
        dir.setAccessible(true);
        final File advDir = new File((String) dir.get(null));
        // Exactly one non-empty file must appear; a null listing, as when the directory does not
        // exist yet, keeps the wait going.
        await(() -> advDir.listFiles() != null && advDir.listFiles().length == 1 && advDir.listFiles()[0].length() > 0);

        // A second launch now finds the stored ad and its image and shows them.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView skip = main.findViewById(R.id.skip_btn);
        await(() -> skip.getVisibility() == View.VISIBLE && skip.getText().length() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.adv_layout).getVisibility());
        // The number is what remains once the skip suffix is removed: a text of 5 plus the suffix
        // parses to 5, and after one second of main-looper time the text must read 4 plus the
        // suffix.
        int first = Integer.parseInt(skip.getText().toString().replace(" 跳过", ""));
        assertTrue(first >= 3);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals((first - 1) + " 跳过", skip.getText().toString());
        assertTrue(skip.isEnabled());

        // Skipping starts HomeActivity at once, so the intent is read without waiting, and
        // MainActivity must finish itself.
        skip.performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedConfigShowsRetryMaskAndRetrySucceeds() throws Exception {
        // Starting and then stopping the backend leaves MainActivity's config request with nothing
        // to answer it, so the request fails.
        AppHarness.startBackend();
        AppHarness.stopBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingLayout mask = main.findViewById(R.id.loading_mask);
        await(() -> mask.getStatus() == LoadingLayout.Error);
        assertEquals("配置信息获取失败，点击重新获取...", mask.getStateText().getText().toString());

        AppHarness.startBackend();
        // The first visible Button inside the mask is taken as its retry control.
        View retry = findButton(mask);
        assertNotNull(retry);
        retry.performClick();
        Intent home = nextStarted(main);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // After the retry the mask is back in its success state.
        assertEquals(LoadingLayout.Success, mask.getStatus());
    }

    /**
     * Depth-first search that returns the first Button which is itself VISIBLE; the visibility of
     * its parents is not checked, and null means none was found.
     */
    private static View findButton(View view) {
        if (view instanceof android.widget.Button && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
