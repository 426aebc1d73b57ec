package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.HomeFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The volunteer practice portal, opened from the home screen's practice entry (menu 29), against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @After
    public void tearDown() {
        AppHarness.stopBackend();
    }

    /** Starts the app (logged in as user, or a visitor when null) and opens the portal. */
    private static PracticeHomeActivity openPortal(String user) throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        if (user != null) {
            LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"" + user + "\"}", UserInfoBean.class), "login");
        }
        HomeFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                tab = (HomeFragment) f;
            }
        }
        View entry = tab.getView().getRootView().findViewById(R.id.practice_enter);
        await(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        Intent portal = LauncherTest.nextStarted(home);
        PracticeHomeActivity activity = Robolectric.buildActivity(PracticeHomeActivity.class, portal).setup().get();
        RecyclerView menus = activity.findViewById(R.id.navigation_rv);
        await(() -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** Taps the portal's menu of this name and starts the screen it opens. */
    private static <T extends Activity> T tapMenu(Activity portal, String name, Class<T> expected) throws Exception {
        RecyclerView menus = portal.findViewById(R.id.navigation_rv);
        layOut(menus);
        for (int i = 0; i < menus.getChildCount(); i++) {
            if (shows(menus.getChildAt(i), name)) {
                menus.getChildAt(i).performClick();
            }
        }
        Intent next = LauncherTest.nextStarted(portal);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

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

    private static JsonObject practice() {
        return AppHarness.backend.store().section("practice");
    }

    @Test
    public void portalShowsMenusCountersAndTabs() throws Exception {
        PracticeHomeActivity portal = openPortal(null);
        RecyclerView menus = portal.findViewById(R.id.navigation_rv);
        assertEquals(9, menus.getAdapter().getItemCount());
        TextView teams = portal.findViewById(R.id.team_num);
        await(() -> teams.getText().toString().startsWith("4"));
        assertTrue(((TextView) portal.findViewById(R.id.act_num)).getText().toString().startsWith("14"));
        View root = portal.getWindow().getDecorView();
        assertTrue(shows(root, "新闻资讯"));
        assertTrue(shows(root, "推荐活动"));
    }
}
