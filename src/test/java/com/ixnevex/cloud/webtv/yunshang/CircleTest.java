package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.circle.add.AddCircleActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.detail.CircleDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.usercenter.CircleUserActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The circle tab and its screens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    @After
    public void tearDown() {
        AppHarness.stopBackend();
    }

    /** Starts the app with the seed user 13800000002 logged in, as the login screen stores it. */
    private static HomeActivity startLoggedIn() throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"13800000002\",\"nickName\":\"吃货阿明\"}", UserInfoBean.class), "login");
        return home;
    }

    private static JsonArray posts() {
        return AppHarness.backend.store().section("circle").getAsJsonArray("posts");
    }

    @Test
    public void circleTabShowsTopicsAndLatestPosts() throws Exception {
        HomeActivity home = startLoggedIn();
        LauncherTest.selectTab(home, "圈子");
        final CircleHomeFragment[] tab = new CircleHomeFragment[1];
        final Fragment[] moments = new Fragment[1];
        await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof CircleHomeFragment) {
                    tab[0] = (CircleHomeFragment) f;
                    for (Fragment c : f.getChildFragmentManager().getFragments()) {
                        if (c.getClass().getSimpleName().equals("CircleMomentFragment") && c.getView() != null) {
                            moments[0] = c;
                        }
                    }
                }
            }
            return moments[0] != null;
        });
        RecyclerView topics = tab[0].getView().findViewById(R.id.recyclerView);
        RecyclerView list = moments[0].getView().findViewById(R.id.recyclerView);
        await(() -> topics.getAdapter() != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(3, topics.getAdapter().getItemCount());
        assertEquals(posts().size(), list.getAdapter().getItemCount());
    }

    @Test
    public void postDetailShowsCommentsAndPraiseToggles() throws Exception {
        startLoggedIn();
        Intent intent = new Intent(AppContext.getInstance(), CircleDetailActivity.class).putExtra("id", "1");
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        TextView content = detail.findViewById(R.id.content);
        await(() -> content.getText().length() > 0);
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        TextView praise = detail.findViewById(R.id.praise_txt);
        assertEquals("2", praise.getText().toString());
        detail.findViewById(R.id.praise_layout).performClick();
        await(() -> "1".equals(praise.getText().toString()));
    }

    @Test
    public void publishedTextPostIsStored() throws Exception {
        startLoggedIn();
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
        add.findViewById(R.id.add_circle_submit).performClick();
        await(() -> true);
        assertFalse(add.isFinishing());
        assertEquals(before, posts().size());

        CircleUserActivity user = Robolectric.buildActivity(CircleUserActivity.class,
                new Intent(AppContext.getInstance(), CircleUserActivity.class).putExtra("dstusername", "13800000001")).setup().get();
        // The first frames build the options menu, as on a device, before the answer arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView follow = user.findViewById(R.id.follow_btn);
        await(() -> "已关注".equals(follow.getText().toString()));
        follow.performClick();
        await(() -> "关注".equals(follow.getText().toString()));
    }
}
