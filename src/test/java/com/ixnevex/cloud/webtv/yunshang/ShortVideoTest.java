/*
 * Drives the video contest and small-video screens end to end under Robolectric. Each test starts
 * the backend through AppHarness and reaches a screen either by tapping a home menu or by building
 * the activity from an Intent. It then polls with await until lists or views show the served data,
 * and asserts on adapter data and widget state. openHomeMenu returns the Intent a menu tap
 * started, open and fragment turn it into a set-up activity and a shown fragment, and rows reads a
 * list's data. scrollToEnd and row force layout so paging and view holders happen without a
 * screen.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chenenyu.router.Router;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.MenuHostActivity;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail.LuckDrawWinnerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.smallvideo.detail.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.smallvideo.fragment.SmallVideoFragment;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.home.ShortVideoHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.introduction.ShortVideoIntroductionFragment;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.rank.ShortVideoRankActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.rank.ShortVideoRankFragment;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.theme.ShortVideoThemeFragment;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.ixnevex.cloud.webtv.yunshang.view.video.smallvideo.QYSVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The video contest (home menu 39) and the small videos (home menu 8), against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    @After
    public void tearDown() {
        // Runs after each test whether it passed or failed; every test starts the backend itself,
        // so this is the matching stop.
        AppHarness.stopBackend();
    }

    /** Taps the home menu with this title, on whichever page of the menu grid it is. */
    static Intent openHomeMenu(String title) throws Exception {
        // The menu grid fills after the home screen is up, so it is polled before any page is
        // searched.
        HomeActivity home = LauncherTest.launchToHome();
        // Waits until the grid exists and has at least one page; before that getAdapter can be
        // null and the loop below would find nothing.
        await(() -> {
            GridViewPager grid = home.findViewById(R.id.navigation);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
        });
        GridViewPager menus = home.findViewById(R.id.navigation);
        // Each page is made current before its children are searched, so a title on a later page
        // is reached as well as one on the first.
        for (int page = 0; page < menus.getAdapter().getCount(); page++) {
            menus.setCurrentItem(page);
            for (int i = 0; i < menus.getChildCount(); i++) {
                AdapterView<?> grid = (AdapterView<?>) menus.getChildAt(i);
                for (int j = 0; j < grid.getAdapter().getCount(); j++) {
                    // Builds a fresh cell from the adapter instead of reading the grid's own child
                    // views, so the title can be read even if the grid has not laid its children
                    // out yet.
                    View cell = grid.getAdapter().getView(j, null, grid);
                    if (title.contentEquals(((TextView) cell.findViewById(R.id.title)).getText())) {
                        // Goes through the grid's item-click listener with position j and id j.
                        // The started Intent is only taken from the home activity, not launched,
                        // so the caller chooses which activity to build.
                        grid.performItemClick(cell, j, j);
                        return LauncherTest.nextStarted(home);
                    }
                }
            }
        }
        // Reached only when no cell on any page has a title whose text equals the given one
        // exactly.
        throw new AssertionError("no home menu " + title);
    }

    static <T extends Activity> T open(Intent intent, Class<T> expected) {
        // Checks the target class before building, so a wrong navigation fails here with both
        // class names instead of later in a cast; setup takes the activity through its start-up
        // lifecycle.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Waits for a fragment of the given type whose view already exists and returns the first one
     * found; an attached fragment without a view is skipped, so callers can use getView directly.
     * The list carries the result out of the lambda, which cannot assign a local.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(type.cast(f));
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView list) {
        // Casts to the multi-item adapter the app's lists use; a list with another adapter throws
        // ClassCastException here. The element type is unchecked, so callers cast each row to the
        // bean they expect.
        return ((MultiItemTypeAdapter<T>) list.getAdapter()).getDatas();
    }

    /** Scrolls the list to its end, which asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        // A RecyclerView has no size until it is measured, so it is measured and laid out at 1080
        // by 1920 before any scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Jumps to the last row, then scrolls far past it, so the list reaches its end and the
        // next page is requested.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 100000);
    }

    /** A row's rank badge once the row that showed the first item is reused for the fourth. */
    @SuppressWarnings("unchecked")
    static ImageView badgeOfReusedRow(RecyclerView list) {
        // Creates one holder and binds it first to position 0 and then to position 3, as the list
        // does when a scrolled-off row is reused. The tests check that the badge image set for
        // first place does not stay on the fourth row.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 3);
        return holder.itemView.findViewById(R.id.rank_tag);
    }

    /**
     * Joins titles in list order into the bracketed List.toString form, so three works give "[a,
     * b, c]" and an order can be checked with one assertEquals.
     */
    static String titles(List<ShortVideoBean> works) {
        List<String> titles = new ArrayList<>();
        for (ShortVideoBean work : works) {
            titles.add(work.getTitle());
        }
        return titles.toString();
    }

    @Test
    public void contestShowsEntriesThemesRankingsAndRules() throws Exception {
        AppHarness.startBackend();
        ShortVideoActivity contest = open(openHomeMenu("微视大赛"), ShortVideoActivity.class);
        // The menu passes the contest's id as a string extra; the expected titles and counts below
        // are the backend's data for id 301.
        assertEquals("301", contest.getIntent().getStringExtra("id"));
        ViewPager pager = contest.findViewById(R.id.view_pager);
        SlidingTabLayout tabs = contest.findViewById(R.id.tabLayout);
        List<String> tabTitles = new ArrayList<>();
        // Reads one tab title per pager page, so matching four titles also checks that there are
        // exactly four pages.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabTitles.add(tabs.getTitleView(i).getText().toString());
        }
        assertEquals("[首页, 主题秀, 排行榜, 介绍]", tabTitles.toString());
        // The contest's state is kept in AppContext once its data arrives; waiting for BEGINNING
        // keeps later checks from running before that.
        await(() -> "BEGINNING".equals(AppContext.getInstance().getParam("short_video_state")));

        // Entries: the newest first, ten a page; pulling up loads the last three.
        RecyclerView entries = fragment(contest, ShortVideoHomeFragment.class).getView().findViewById(R.id.recycle_view);
        // Waits on the adapter's data size, not on laid-out rows, so the count does not depend on
        // screen height.
        await(() -> rows(entries).size() == 10);
        assertEquals("新区夜景", ((ShortVideoBean) rows(entries).get(0)).getTitle());
        scrollToEnd(entries);
        await(() -> rows(entries).size() == 13);

        // Themes with their numbers of entries.
        pager.setCurrentItem(1);
        // Looked up through the fragment manager after switching the pager, and fragment() waits
        // until this page's view exists.
        RecyclerView themes = fragment(contest, ShortVideoThemeFragment.class).getView().findViewById(R.id.recycle_view);
        await(() -> rows(themes).size() == 3);
        ShortVideoThemeBean first = (ShortVideoThemeBean) rows(themes).get(0);
        assertEquals("我的家乡", first.getName());
        assertEquals(5, first.getParticipateNumber());

        // The day's ranking counts today's votes; the week's ranking opens from it.
        ShortVideoRankFragment rankTab = fragment(contest, ShortVideoRankFragment.class);
        RecyclerView dayRank = rankTab.getView().findViewById(R.id.recycle_view);
        await(() -> rows(dayRank).size() == 10);
        List<ShortVideoBean> day = rows(dayRank);
        assertEquals("[外婆的红烧肉, 清晨的老街, 古桥新貌]", titles(day.subList(0, 3)));
        // getdRanking holds the day rank, and the top row must be rank 1.
        assertEquals(1, day.get(0).getdRanking());
        // The badge image must be cleared when the first row's holder is bound to the fourth item;
        // otherwise a reused row would keep a top-rank badge.
        assertNull(badgeOfReusedRow(dayRank).getDrawable());
        // The week ranking opens as its own activity rather than inside the tab, so its Intent is
        // taken from the contest activity and its class checked.
        rankTab.getView().findViewById(R.id.week_rank).performClick();
        ShortVideoRankActivity week = open(LauncherTest.nextStarted(contest), ShortVideoRankActivity.class);
        assertEquals("周榜", ((TextView) week.findViewById(R.id.title)).getText().toString());
        RecyclerView weekList = week.findViewById(R.id.recycle_view);
        await(() -> rows(weekList).size() == 10);
        List<ShortVideoBean> weekRows = rows(weekList);
        // The week list orders the same works differently from the day list, so the two lists come
        // from separate counts.
        assertEquals("[古桥新貌, 外婆的红烧肉, 环卫工人的一天]", titles(weekRows.subList(0, 3)));
        assertEquals(1, weekRows.get(0).getwRanking());
        assertNull(badgeOfReusedRow(weekList).getDrawable());

        // The rules: the contest's name and how many take part.
        ShortVideoIntroductionFragment rules = fragment(contest, ShortVideoIntroductionFragment.class);
        TextView persons = rules.getView().findViewById(R.id.person_num);
        // The count text is empty until the contest data is shown, so the wait is for a non-empty
        // text. The shown text is the number followed directly by a fixed word.
        await(() -> persons.getText().length() > 0);
        assertEquals("5参与", persons.getText().toString());
        assertEquals("第三届“美丽家园”微视大赛", ((TextView) rules.getView().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void anEndedContestRefusesShootingAndAnUnknownOneShowsItsError() throws Exception {
        AppHarness.startBackend();
        // Builds the contest for id 302 directly, without the home menu.
        Intent ended = new Intent(RuntimeEnvironment.getApplication(), ShortVideoActivity.class).putExtra("id", "302");
        ShortVideoActivity contest = Robolectric.buildActivity(ShortVideoActivity.class, ended).setup().get();
        RecyclerView entries = fragment(contest, ShortVideoHomeFragment.class).getView().findViewById(R.id.recycle_view);
        // The two entries show that the data has loaded before shoot is tapped, so the refusal
        // comes from the contest's ended state and not from missing data.
        await(() -> rows(entries).size() == 2);
        contest.findViewById(R.id.shoot_btn).performClick();
        assertEquals("活动已结束！", ShadowToast.getTextOfLatestToast());

        // An id the backend has no contest for: the home fragment's loading mask must reach its
        // error state.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), ShortVideoActivity.class).putExtra("id", "999");
        ShortVideoActivity none = Robolectric.buildActivity(ShortVideoActivity.class, unknown).setup().get();
        LoadingLayout mask = fragment(none, ShortVideoHomeFragment.class).getView().findViewById(R.id.load_mask);
        await(() -> mask.getStatus() == LoadingLayout.Error);
        // After the failed load, the state param reads END.
        assertEquals("END", AppContext.getInstance().getParam("short_video_state"));
    }

    /** The list laid out whole, and the view of one of its rows. */
    static View row(RecyclerView list, int position) {
        // Scrolls to the top and lays the list out 100000 pixels tall so every row of a short list
        // gets a holder. findViewHolderForAdapterPosition returns null for a row that was not laid
        // out, and the itemView access then throws NullPointerException.
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The player's play button: the clickable image that is neither back nor fullscreen. */
    static View playButton(GSYBaseVideoPlayer player) {
        // Searches only the player's direct children. The first clickable image that is neither
        // back nor fullscreen is taken as play, so another clickable image placed before it would
        // be returned instead.
        for (int i = 0; i < player.getChildCount(); i++) {
            View child = player.getChildAt(i);
            if (child instanceof android.widget.ImageView && child.hasOnClickListeners()
                    && child != player.getBackButton() && child != player.getFullscreenButton()) {
                return child;
            }
        }
        throw new AssertionError("no play button");
    }

    static SmallVideoDetailActivity openDetail(String newsId) {
        // Opens a detail screen from its newsId extra alone, without going through a list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallVideoDetailActivity.class).putExtra("newsId", newsId);
        return Robolectric.buildActivity(SmallVideoDetailActivity.class, intent).setup().get();
    }

    static void logIn() {
        // Stores a user with only a phone number and nickname under the key login, so screens that
        // check for login see one without any login request.
        LoginChecker.saveLoginInfo(new Gson().fromJson("{\"username\":\"13800000003\",\"nickName\":\"阿花\"}", UserInfoBean.class), "login");
    }

    @Test
    public void smallVideosPlayShareAndTakeAComment() throws Exception {
        AppHarness.startBackend();
        Intent intent = openHomeMenu("小视频");
        // The small-video menu starts the shared menu host with a route extra naming the screen,
        // not the screen itself.
        assertEquals("smallvideo", intent.getStringExtra(Router.ROUTE_EXTRA));
        assertEquals(MenuHostActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the test can pause and resume the host later.
        ActivityController<MenuHostActivity> host = Robolectric.buildActivity(MenuHostActivity.class, intent).setup();
        RecyclerView feed = fragment(host.get(), SmallVideoFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> rows(feed).size() == 10);
        assertEquals("夜跑的年轻人", ((NewsBean) rows(feed).get(0)).getTitle());
        scrollToEnd(feed);
        await(() -> rows(feed).size() == 12);

        // Play, paused with the screen and going on after it.
        QYSVideoPlayer player = row(feed, 0).findViewById(R.id.video_player);
        playButton(player).performClick();
        await(() -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        // Pause and resume are checked right away, with no await, so the player must change state
        // inside the lifecycle callbacks themselves.
        host.pause();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        host.resume();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        // Share offers the platforms, once the user let the app write to storage.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Share checks the storage permission first, which is why it is granted just before; the
        // dialog's list must then hold five entries.
        row(feed, 0).findViewById(R.id.item_share).performClick();
        assertEquals(5, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());

        // The comment count opens the small video with its comments; a comment is posted.
        TextView count = row(feed, 0).findViewById(R.id.item_comment);
        // The first video's comment count is 2, the same number of comments its detail screen
        // loads below.
        assertEquals("2", count.getText().toString());
        count.performClick();
        Intent next = LauncherTest.nextStarted(host.get());
        // The click starts the detail screen with this video's id as newsId.
        assertEquals("8012", next.getStringExtra("newsId"));
        SmallVideoDetailActivity detail = open(next, SmallVideoDetailActivity.class);
        TextView title = detail.findViewById(R.id.video_title);
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        // Waits for both the title and the comment list before asserting on either.
        await(() -> title.getText().length() > 0 && rows(comments).size() == 2);
        assertEquals("夜跑的年轻人", title.getText().toString());
        assertEquals("我也每天夜跑", ((ShortVideoCommentBean) rows(comments).get(0)).getContent());

        // Login is stored before sending; sending while logged out opens the login screen instead,
        // as the next test shows.
        logIn();
        EditBar editbar = detail.findViewById(R.id.editbar);
        editbar.getEditText().setText("周末一起跑");
        editbar.findViewById(R.id.send_text).performClick();
        await(() -> rows(comments).size() == 3);
        // The new comment goes to the top of the list, carries the logged-in nickname, and the
        // edit bar is emptied after the send.
        assertEquals("周末一起跑", ((ShortVideoCommentBean) rows(comments).get(0)).getContent());
        assertEquals("阿花", ((ShortVideoCommentBean) rows(comments).get(0)).getUserNickName());
        assertEquals("", editbar.getContent());
    }

    @Test
    public void anEmptyCommentOrOneWithoutLoginIsNotSent() throws Exception {
        AppHarness.startBackend();
        SmallVideoDetailActivity detail = openDetail("8011");
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        await(() -> rows(comments).size() == 1);
        EditBar editbar = detail.findViewById(R.id.editbar);
        editbar.getEditText().setText("想吃");
        editbar.findViewById(R.id.send_text).performClick();
        // A send while logged out must start the login screen.
        assertEquals(NewLoginActivity.class.getName(), LauncherTest.nextStarted(detail).getComponent().getClassName());

        logIn();
        // Text of spaces only counts as empty: the toast appears and the list keeps its single
        // comment.
        editbar.getEditText().setText("   ");
        editbar.findViewById(R.id.send_text).performClick();
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        // Gives queued work one await pass before the request log is read, so a request sent later
        // would still be seen.
        await(() -> true);
        // The backend's request log must hold no POST to the api path at all.
        assertFalse(AppHarness.backend.store().requests().contains("POST api.example/api"));
        assertEquals(1, rows(comments).size());

        // An unknown small video shows its error.
        SmallVideoDetailActivity none = openDetail("9999");
        // A newsId the backend does not know puts the loading mask into its error state.
        LoadingLayout mask = none.findViewById(R.id.load_mask);
        await(() -> mask.getStatus() == LoadingLayout.Error);
    }

    @Test
    public void lotteryWinnersOpenByTheirRouteAndPageByLastId() throws Exception {
        AppHarness.startBackend();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the winners screen by route name with an empty list bundle and a phone number,
        // then checks which activity the route resolves to.
        Router.build("luck_draw_winner").with("list", new android.os.Bundle()).with("phone", "13800000001").go(from);
        LuckDrawWinnerDetailActivity winners = open(LauncherTest.nextStarted(from), LuckDrawWinnerDetailActivity.class);
        RecyclerView list = winners.findViewById(R.id.recycle_view);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) winners.findViewById(R.id.refresh)).autoRefresh();
        // autoRefresh starts the first load; the first page holds ten records with id 713 first.
        await(() -> rows(list).size() == 10);
        assertEquals(713, ((LuckDrawInfoBean) rows(list).get(0)).getId());
        // The prize amount shows two decimals followed by a unit.
        assertEquals("20.50元", ((TextView) row(list, 2).findViewById(R.id.prize_sum)).getText().toString());
        scrollToEnd(list);
        // Scrolling to the end asks for the page after the last shown id; the thirteenth row
        // having id 701 shows that three older records follow in order.
        await(() -> rows(list).size() == 13);
        assertEquals(701, ((LuckDrawInfoBean) rows(list).get(12)).getId());
    }
}
