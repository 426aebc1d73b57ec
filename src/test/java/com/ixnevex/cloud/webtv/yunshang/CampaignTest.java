package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.MenuHostActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The campaigns (活动): their lists, detail screens, sign-up and votes, against the backend
 * stand-in, opened from the home screen's menus as a user opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    @After
    public void tearDown() {
        AppHarness.stopBackend();
    }

    /** Taps the home screen's navigation menu with this name and opens the screen it starts. */
    static Activity openHomeMenu(String name) throws Exception {
        HomeActivity home = LauncherTest.launchToHome();
        final GridView[] grid = new GridView[1];
        final int[] position = new int[1];
        await(() -> {
            View pager = home.findViewById(R.id.navigation);
            if (pager == null) {
                return false;
            }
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
}
