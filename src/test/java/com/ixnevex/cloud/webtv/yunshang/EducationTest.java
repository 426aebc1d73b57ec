package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.education.home.student.EduStudentHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Education, the student side: from home menu 36 to the student home and the screens it opens,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationTest {

    @After
    public void tearDown() {
        AppHarness.stopBackend();
    }

    private static void login(String userName) {
        LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"" + userName + "\"}", UserInfoBean.class), "login");
    }

    private static JsonObject edu() {
        return AppHarness.backend.store().section("education");
    }

    /** Taps home menu 36 ("教育") of the home tab as the given user. */
    private static HomeActivity tapEducationMenu(String userName) throws Exception {
        AppHarness.startBackend();
        HomeActivity home = LauncherTest.launchToHome();
        login(userName);
        GridViewPager menus = home.findViewById(R.id.navigation);
        await(() -> menus.getAdapter() != null && menus.getAdapter().getCount() > 0);
        for (int page = 0; page < menus.getChildCount(); page++) {
            GridView grid = (GridView) menus.getChildAt(page);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View item = grid.getAdapter().getView(i, null, grid);
                if (textOf(item).contains("教育")) {
                    grid.performItemClick(item, i, i);
                    return home;
                }
            }
        }
        throw new AssertionError("no education menu");
    }

    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return text.toString();
    }

    /** Starts the screen that the activity asked for, as the system would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent next = LauncherTest.nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    @Test
    public void educationMenuOpensTheStudentHomeWithCoursesAndSchools() throws Exception {
        HomeActivity home = tapEducationMenu("13800000001");
        EduStudentHomeActivity student = follow(home, EduStudentHomeActivity.class);
        RecyclerView latest = student.findViewById(R.id.latest_rv);
        RecyclerView schools = student.findViewById(R.id.school_rv);
        await(() -> count(latest) == 3 && count(schools) == 3);
        GridViewPager recommend = student.findViewById(R.id.recommend);
        assertEquals(2, recommend.getPageCount());
        assertEquals(LoadingLayout.Success, ((LoadingLayout) student.findViewById(R.id.load_mask)).getStatus());
    }

    @Test
    public void anAccountNotYetActiveGetsNoStudentHome() throws Exception {
        HomeActivity home = tapEducationMenu("13800000004");
        await(() -> "正在审核中！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
