package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.scoop.detail.ScoopDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        LauncherTest.selectTab(home, "爆料");
        final ScoopHomeFragment[] tab = new ScoopHomeFragment[1];
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScoopHomeFragment) {
                tab[0] = (ScoopHomeFragment) f;
            }
        }
        RecyclerView list = tab[0].getView().findViewById(R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return tab[0];
    }

    @Test
    public void scoopTabListsScoopsAndFiltersByTopic() throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        ScoopHomeFragment tab = openTab(home);
        RecyclerView list = tab.getView().findViewById(R.id.listview);
        int all = list.getAdapter().getItemCount();
        TagFlowLayout topics = tab.getView().getRootView().findViewById(R.id.scoop_tag_layout);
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ScoopDetailActivity.class.getName(), next.getComponent().getClassName());
        ScoopDetailActivity detail = Robolectric.buildActivity(ScoopDetailActivity.class, next).setup().get();
        TextView title = detail.findViewById(R.id.detail_title);
        await(() -> title.getText().length() > 0);

        TextView attention = detail.findViewById(R.id.detail_attention);
        attention.performClick();
        long until = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > until);
        assertFalse(attention.getText().toString().startsWith("已关注"));

        LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"13800000003\"}", UserInfoBean.class), "login");
        attention.performClick();
        await(() -> attention.getText().toString().startsWith("已关注"));
    }
}
