package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import storage.prefs.core.SpUtils;

/**
 * The home tab's feed: its first page and the next one, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @After
    public void tearDown() {
        AppHarness.stopBackend();
    }

    @Test
    public void homeFeedLoadsAndPagesOnScrollToTheEnd() throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        HomeFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                tab = (HomeFragment) f;
            }
        }
        RecyclerView feed = tab.getView().findViewById(R.id.recycle_view);
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 10);
        assertNotNull(SpUtils.get("gather"));
        assertNotNull(SpUtils.get("home"));
        int first = feed.getAdapter().getItemCount();

        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        feed.scrollToPosition(first - 1);
        feed.scrollBy(0, 100000);
        await(() -> feed.getAdapter().getItemCount() > first);
    }
}
