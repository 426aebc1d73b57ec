/*
 * Drives the coupon shop screens under Robolectric, with each test starting the local backend
 * through AppHarness.startBackend. tearDown stops the backend after every test, including tests
 * that stopped and restarted it midway. Screens are reached either through the home menu
 * (openFromHome) or by building an activity directly from an Intent. open checks the Intent the
 * current screen asked to start and only then builds that activity, so each route is proven by
 * class name before the target runs. Lists are read through shown, which unwraps the adapter to
 * its goods, and paging is triggered by scrollToEnd or pullUp, both polling with await until more
 * rows arrive. fragment finds pager pages by an argument, because pages and their views appear
 * asynchronously.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.CouponHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.GoodsHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.CouponDetailsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.hot.GoodsRankingActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.search.SearchGoodsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.special.SpecialActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.tag.TagActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.tag.TagDetailsActivity;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon shop, opened from the home menu, against the backend stand-in: its tag tabs, the
 * featured page, a tag's goods, the rankings, a goods' detail, the search and the specials.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    /**
     * Sort keys of the search screen's four tabs, in tab order. The search test matches each page
     * by its "sort" argument against SORTS[tab]. It then checks tab 1 by volume, tab 2 by price
     * cut and tab 3 by price ratio.
     */
    private static final String[] SORTS = {"recommand", "sale", "coupon_price", "discount"};

    /**
     * Runs after every test, whether it passed or failed, so a backend started in one test is
     * never still running in the next.
     */
    @After
    public void tearDown() {
        AppHarness.stopBackend();
    }

    /** Swipes the home screen's menu grid to its second page and taps "优惠券" (menu type 20) there. */
    private static CouponHomeActivity openFromHome() throws Exception {
        // The menu grid fills from the backend, so the wait below holds until its adapter has more
        // than one page; the swipe to page 1 needs that second page.
        HomeActivity home = LauncherTest.launchToHome();
        await(() -> {
            GridViewPager grid = home.findViewById(R.id.navigation);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 1;
        });
        GridViewPager menus = home.findViewById(R.id.navigation);
        menus.setCurrentItem(1);
        // Every child grid of the pager is scanned, not only the current page, and each cell whose
        // title matches is clicked.
        for (int i = 0; i < menus.getChildCount(); i++) {
            AdapterView<?> grid = (AdapterView<?>) menus.getChildAt(i);
            for (int j = 0; j < grid.getAdapter().getCount(); j++) {
                // getView with a null convert view inflates a fresh cell only to read its title.
                // performItemClick then fires the grid's item listener as a tap would.
                View cell = grid.getAdapter().getView(j, null, grid);
                if ("优惠券".contentEquals(((TextView) cell.findViewById(R.id.title)).getText())) {
                    grid.performItemClick(cell, j, j);
                }
            }
        }
        // The menu tap only asks the system to start the coupon home; open checks that request and
        // builds the activity from it.
        return (CouponHomeActivity) open(home, CouponHomeActivity.class);
    }

    /** Starts the screen that the activity just asked for, after checking which it is. */
    private static Activity open(Activity from, Class<? extends Activity> expected) throws Exception {
        // Comparing class names first makes a wrong route fail here, rather than later when the
        // wrong screen would already be built.
        Intent next = LauncherTest.nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Robolectric's setup takes the activity through create, start and resume and makes it
        // visible, so the returned screen has its views and has sent its first requests.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The page of this type (the screen's own or a fragment's child) whose argument has this value (any page when key is null), once its view is up. */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, String key, String value) throws Exception {
        // found is cleared on every poll, so a page that lost its view between polls is never
        // returned from an earlier pass.
        List<T> found = new ArrayList<>();
        await(() -> {
            found.clear();
            // The loop below copies into a list that it also appends to while walking it. Because
            // the size is re-read on every turn, the children's own children are visited too,
            // giving a breadth-first walk of the whole fragment tree.
            List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
            for (int i = 0; i < all.size(); i++) {
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
            for (Fragment f : all) {
                // Only fragments whose view exists pass, so callers can call getView right away.
                // When a key is given, each fragment of the type that has a view must carry
                // arguments for the value test.
                if (type.isInstance(f) && f.getView() != null
                        && (key == null || value.equals(f.getArguments().getString(key)))) {
                    found.add(type.cast(f));
                }
            }
            return !found.isEmpty();
        });
        // Returns the first match in walk order, which puts the activity's own fragments ahead of
        // their children.
        return found.get(0);
    }

    /**
     * Reads one title per pager page, by index, so the tab bar must hold as many title views as
     * the pager has pages. Callers compare the list's toString, for example "[精选, 女装, 美食, 数码]".
     */
    private static List<String> tabs(SlidingTabLayout tabs, ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(tabs.getTitleView(i).getText().toString());
        }
        return titles;
    }

    /** The goods that a list shows, in order (a header or ad row left out). */
    @SuppressWarnings("unchecked")
    private static List<ShopDetailsBean> shown(RecyclerView list) {
        // Handles two adapter shapes. A MultiItemTypeAdapter gives its data list directly, and any
        // other non-null adapter is treated as a wrapper and read through its mInnerAdapter field.
        // A null adapter yields an empty list, so an await on the size simply keeps polling until
        // the list is set up.
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        List<ShopDetailsBean> goods = new ArrayList<>();
        if (adapter instanceof MultiItemTypeAdapter) {
            goods.addAll(((MultiItemTypeAdapter<ShopDetailsBean>) adapter).getDatas());
        } else if (adapter != null) {
            // The header wrapper: its inner adapter holds the rows.
            try {
                // getDeclaredField looks only at the wrapper's own class, so the field must be
                // declared there and not in a superclass. If the field is absent, the test fails
                // with the AssertionError below.
                java.lang.reflect.Field inner = adapter.getClass().getDeclaredField("mInnerAdapter");
                inner.setAccessible(true);
                goods.addAll(((MultiItemTypeAdapter<ShopDetailsBean>) inner.get(adapter)).getDatas());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // The goods are copied into a new list, so a later page load does not change a list the
        // caller already holds.
        return goods;
    }

    /**
     * Polls until at least count goods are shown, then reads them once more. Callers that need an
     * exact number assert the size afterwards, as the featured test does with its first page of
     * 10.
     */
    private static List<ShopDetailsBean> awaitShown(RecyclerView list, int count) throws Exception {
        await(() -> shown(list).size() >= count);
        return shown(list);
    }

    /** Scrolls the list to its end, which asks for the next page, and waits for more rows. */
    private static int scrollToEnd(RecyclerView list) throws Exception {
        // The count is taken before the scroll, so the wait below ends only when the next page has
        // appended rows.
        int before = shown(list).size();
        // A RecyclerView that was never laid out has no children to scroll past, so the list first
        // gets a 1080×1920 frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Jumps to the last item, then scrolls far beyond it, so the end of the list is in view
        // whichever way the screen notices it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 100000);
        await(() -> shown(list).size() > before);
        // Returns the new total. In the featured test, calls after a first page of 10 return 20
        // and then 24, the last page holding only 4.
        return shown(list).size();
    }

    /** Scrolls the list to its end and pulls it up, as a finger does for more. */
    private static int pullUp(RecyclerView list) throws Exception {
        int before = shown(list).size();
        // The list's parent is the pull container that takes the gesture, so the parent, not the
        // list, is measured, laid out and sent the touches.
        View refresh = (View) list.getParent();
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1920);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 100000);
        // A single touch stream: DOWN at y 1800, then MOVE events every 20 px from 1780 up to 800,
        // timed t+20 through t+1000, then UP at 800. That is a 1000 px upward drag from the bottom
        // of the list.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1800, 0));
        for (int y = 1780; y >= 800; y -= 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 1800 - y, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 500, 800, 0));
        // As in scrollToEnd, the wait ends only when rows beyond the earlier count have arrived.
        await(() -> shown(list).size() > before);
        return shown(list).size();
    }

    /** Lays the whole list out at once, its header included, and finds a view in it. */
    private static <T extends View> T inList(RecyclerView list, int id) {
        // A height of 100000 px makes the RecyclerView bind every row at once, header included, so
        // findViewById can reach views in any row. With a screen-sized frame only the visible rows
        // would exist.
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        // Returns null when no bound row has the id. click passes View.NO_ID only for the layout
        // that the call performs.
        return list.findViewById(id);
    }

    /** Taps the retry button of a mask that shows an error. */
    private static void retry(LoadingLayout mask) {
        // The retry button is taken as the last child of the container that holds the state text.
        // Callers wait for LoadingLayout.Error first, so that container belongs to the error view.
        ViewGroup state = (ViewGroup) mask.getStateText().getParent();
        state.getChildAt(state.getChildCount() - 1).performClick();
    }

    /**
     * Lays the whole list out first, because findViewHolderForAdapterPosition gives null for rows
     * that are not bound.
     */
    private static void click(RecyclerView list, int position) {
        inList(list, View.NO_ID);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void couponHomeShowsTheTagTabsOfTheChosenSexAndOpensSearch() throws Exception {
        AppHarness.startBackend();
        // The tag tabs come from the backend. Four pages means the featured page plus three tags.
        CouponHomeActivity coupon = openFromHome();
        SlidingTabLayout tabBar = coupon.findViewById(R.id.coupon_home_tab);
        ViewPager pager = coupon.findViewById(R.id.coupon_vp);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals("优惠券", ((TextView) coupon.findViewById(R.id.title)).getText().toString());
        assertEquals("[精选, 女装, 美食, 数码]", tabs(tabBar, pager).toString());

        ((Switch) coupon.findViewById(R.id.sex_switch)).setChecked(true);
        // Checking the sex switch reloads the tags. Only the second tab changes, from 女装 to 男装,
        // and the other three keep their places.
        await(() -> tabs(tabBar, pager).contains("男装"));
        assertEquals("[精选, 男装, 美食, 数码]", tabs(tabBar, pager).toString());

        coupon.findViewById(R.id.goods_search).performClick();
        // The search button must start SearchGoodsActivity; open fails the test if any other
        // screen is asked for.
        open(coupon, SearchGoodsActivity.class);
    }

    @Test
    public void couponHomeRetriesItsTagsAndKeepsOneHomeWhenRecreated() throws Exception {
        AppHarness.startBackend();
        // Starting and then at once stopping the backend leaves nothing to answer, so the screen's
        // first tag request fails and the mask reaches Error.
        AppHarness.stopBackend();
        ActivityController<CouponHomeActivity> controller = Robolectric.buildActivity(CouponHomeActivity.class).setup();
        LoadingLayout mask = controller.get().findViewById(R.id.coupon_home_loading);
        await(() -> mask.getStatus() == LoadingLayout.Error);

        AppHarness.startBackend();
        // With the backend back, retry must load the tags into the same pager.
        retry(mask);
        ViewPager pager = controller.get().findViewById(R.id.coupon_vp);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);

        // As on a rotation: the home page is restored, not added a second time.
        CouponHomeActivity again = controller.recreate().get();
        // The recreated screen must fill its pager with the same four pages.
        ViewPager restored = again.findViewById(R.id.coupon_vp);
        await(() -> restored.getAdapter() != null && restored.getAdapter().getCount() == 4);
        // Counts over the activity's own fragments only. A second GoodsHomeFragment would mean the
        // recreated screen added one beside the restored one.
        int homes = 0;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            homes += f instanceof GoodsHomeFragment ? 1 : 0;
        }
        assertEquals(1, homes);
    }

    @Test
    public void featuredPageListsGoodsAndStripsAndOpensTheirScreens() throws Exception {
        AppHarness.startBackend();
        CouponHomeActivity coupon = openFromHome();
        // Any SelectedFragment will do, so no argument key is given.
        Fragment selected = fragment(coupon, com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.SelectedFragment.class, null, null);
        RecyclerView list = selected.getView().findViewById(R.id.select_recyclerview);
        List<ShopDetailsBean> page = awaitShown(list, 10);
        assertEquals(10, page.size());
        // The featured list pages by 10: one scroll gives 20, and the next gives 24 as the short
        // last page arrives.
        assertEquals(20, scrollToEnd(list));
        assertEquals(24, scrollToEnd(list));

        // The first row under the header opens that goods.
        click(list, 1);
        // Adapter position 1 is the first goods because position 0 is the header. The itemId extra
        // must therefore be page.get(0)'s id, sent as a string.
        Intent detail = LauncherTest.nextStarted(coupon);
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(page.get(0).getItem_id() + "", detail.getStringExtra("itemId"));

        // The special and ranking strips sit inside the header, so they are reached through inList
        // rather than through the activity.
        RecyclerView specials = inList(list, R.id.select_special_list);
        RecyclerView ranking = inList(list, R.id.rank_goods_list);
        // Six specials and ten ranking goods must be bound before the clicks below can find their
        // rows.
        await(() -> specials.getAdapter().getItemCount() == 6 && ranking.getAdapter().getItemCount() == 10);
        click(specials, 0);
        Intent special = LauncherTest.nextStarted(coupon);
        assertEquals(TagActivity.class.getName(), special.getComponent().getClassName());
        // The first special's tap carries tag "1" together with isSpe true.
        assertEquals("1", special.getStringExtra("tag"));
        assertTrue(special.getBooleanExtra("isSpe", false));

        RecyclerView sections = inList(list, R.id.select_item_view);
        // The section row's second cell opens the ranking with type 2, and its third cell opens
        // the specials list.
        click(sections, 1);
        assertEquals(2, ((GoodsRankingActivity) open(coupon, GoodsRankingActivity.class)).getIntent().getIntExtra("type", 0));
        click(sections, 2);
        open(coupon, SpecialActivity.class);
        // shop_car_btn is in the header too, so it needs inList to be bound before it can be
        // clicked.
        inList(list, R.id.shop_car_btn).performClick();
        open(coupon, CouponDetailsActivity.class);
    }

    @Test
    public void tagPageListsItsGoodsPagedAndASubTagOpensItsTabs() throws Exception {
        AppHarness.startBackend();
        CouponHomeActivity coupon = openFromHome();
        ViewPager pager = coupon.findViewById(R.id.coupon_vp);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // Selecting page 1 makes the ViewPager create the 女装 page, which is then found by its
        // tagName argument.
        pager.setCurrentItem(1);
        Fragment album = fragment(coupon, com.ixnevex.cloud.webtv.yunshang.news.coupon.list.AlbumFragment.class, "tagName", "女装");
        RecyclerView list = album.getView().findViewById(R.id.album_recyclerview);
        // Every goods of the first page carries the page's own tag.
        for (ShopDetailsBean goods : awaitShown(list, 10)) {
            assertEquals("女装", goods.getTag());
        }
        // 12 after one scroll: the first page of 10, then a short page of 2.
        assertEquals(12, scrollToEnd(list));

        RecyclerView subTags = inList(list, R.id.group_item_view);
        // The header's sub-tag row lists three sub-tags. Tapping the second must send secTag T恤.
        await(() -> subTags.getAdapter() != null && subTags.getAdapter().getItemCount() == 3);
        click(subTags, 1);
        TagDetailsActivity details = (TagDetailsActivity) open(coupon, TagDetailsActivity.class);
        assertEquals("T恤", details.getIntent().getStringExtra("secTag"));
        ViewPager subPager = details.findViewById(R.id.sec_shop_viewPager);
        // The detail screen opens with the tapped sub-tag's page current, at index 1, the same
        // place T恤 has in its tab list.
        await(() -> subPager.getAdapter() != null && subPager.getCurrentItem() == 1);
        assertEquals("[连衣裙, T恤, 半身裙]", tabs(details.findViewById(R.id.sec_tabLayout), subPager).toString());
        Fragment tshirts = fragment(details, com.ixnevex.cloud.webtv.yunshang.news.coupon.tag.TagshopFragment.class, "secTag", "T恤");
        // The T恤 page shows four goods, and its first title containing T恤 shows that the goods are
        // filtered by sub-tag.
        List<ShopDetailsBean> goods = awaitShown(tshirts.getView().findViewById(R.id.album_recyclerview), 4);
        assertEquals(4, goods.size());
        assertTrue(goods.get(0).getTitle().contains("T恤"));
    }

    @Test
    public void rankingOrdersByVolumeAnd99GoodsStayUnderTheirPrice() throws Exception {
        AppHarness.startBackend();
        // type 1 opens the ranking titled 排行榜 with four tabs.
        Intent hot = new Intent(RuntimeEnvironment(), GoodsRankingActivity.class).putExtra("type", 1);
        GoodsRankingActivity ranking = Robolectric.buildActivity(GoodsRankingActivity.class, hot).setup().get();
        ViewPager pager = ranking.findViewById(R.id.ranking_vp);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals("排行榜", ((TextView) ranking.findViewById(R.id.goods_rank_title)).getText().toString());
        Fragment first = fragment(ranking, com.ixnevex.cloud.webtv.yunshang.news.coupon.hot.GoodsHotFragment.class, "cat", "");
        RecyclerView list = first.getView().findViewById(R.id.hot_recyclerview);
        List<ShopDetailsBean> goods = awaitShown(list, 10);
        // No adjacent pair may rise in volume, which checks a descending order over the whole
        // first page, with ties allowed.
        for (int i = 1; i < goods.size(); i++) {
            assertTrue(goods.get(i - 1).getVolume() >= goods.get(i).getVolume());
        }
        // 20 after one scroll: the ranking pages by 10.
        assertEquals(20, scrollToEnd(list));

        // type 2 with tag 美食 opens the 9.9包邮 ranking with the 美食 tab current, at index 2.
        Intent cheap = new Intent(RuntimeEnvironment(), GoodsRankingActivity.class).putExtra("type", 2).putExtra("tag", "美食");
        GoodsRankingActivity nine = Robolectric.buildActivity(GoodsRankingActivity.class, cheap).setup().get();
        ViewPager ninePager = nine.findViewById(R.id.ranking_vp);
        await(() -> ninePager.getAdapter() != null && ninePager.getCurrentItem() == 2);
        assertEquals("9.9包邮", ((TextView) nine.findViewById(R.id.goods_rank_title)).getText().toString());
        Fragment food = fragment(nine, com.ixnevex.cloud.webtv.yunshang.news.coupon.hot.GoodsHotFragment.class, "cat", "美食");
        // The wait needs only one row. Every row present then must be tagged 美食 with a
        // price_behind of at most 9.9.
        for (ShopDetailsBean each : awaitShown(food.getView().findViewById(R.id.hot_recyclerview), 1)) {
            assertEquals("美食", each.getTag());
            assertTrue(each.getPrice_behind() <= 9.9);
        }
    }

    /**
     * Supplies the Robolectric application as the Context for the Intents built in this class.
     */
    private static android.content.Context RuntimeEnvironment() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Test
    public void goodsDetailShowsPriceAndCouponAndBuyingAnswersUnpaid() throws Exception {
        AppHarness.startBackend();
        // Goods 101 is loaded from the backend. The title is filled only when the load returns, so
        // the wait watches its length.
        Intent intent = new Intent(RuntimeEnvironment(), GoodsDetailsActivity.class).putExtra("itemId", "101");
        GoodsDetailsActivity detail = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.goods_title);
        await(() -> title.getText().length() > 0);
        assertEquals("新款女装连衣裙 1号", title.getText().toString());
        // The coupon price 49.0 and the original price 59.0 differ by 10, the value of the 10元券
        // shown below.
        assertEquals("￥49.0", ((TextView) detail.findViewById(R.id.quan_pre_text)).getText().toString());
        assertEquals("原价59.0", ((TextView) detail.findViewById(R.id.goods_pre_text)).getText().toString());
        assertEquals("10元券", ((TextView) detail.findViewById(R.id.quan_text)).getText().toString());
        RecyclerView todayBuy = detail.findViewById(R.id.today_buy_recycler);
        // No wait is taken here, so the five today-buy rows must already be bound when the title
        // appears.
        assertEquals(5, todayBuy.getAdapter().getItemCount());

        // Both buy buttons answer with a toast. The first must say 未完成购买; the second only has to
        // raise the toast count.
        detail.findViewById(R.id.bug_btn).performClick();
        await(() -> "未完成购买".equals(ShadowToast.getTextOfLatestToast()));
        int toasts = ShadowToast.shownToastCount();
        detail.findViewById(R.id.bottom_go_buy).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);

        // An id with no goods in the backend must leave the mask at status 2.
        Intent missing = new Intent(RuntimeEnvironment(), GoodsDetailsActivity.class).putExtra("itemId", "9999");
        GoodsDetailsActivity gone = Robolectric.buildActivity(GoodsDetailsActivity.class, missing).setup().get();
        com.weavey.loading.lib.LoadingLayout mask = gone.findViewById(R.id.goods_details_loading);
        await(() -> mask.getStatus() == 2);
    }

    @Test
    public void searchListsMatchesUnderEachSortAndRefusesAnEmptyKeyword() throws Exception {
        AppHarness.startBackend();
        SearchGoodsActivity search = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        // An empty keyword is refused with a toast, and no pager adapter is set.
        search.findViewById(R.id.go_search).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ViewPager pager = search.findViewById(R.id.sec_shop_viewPager);
        assertEquals(null, pager.getAdapter());

        // ButterKnife takes one click per frame.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) search.findViewById(R.id.search_edit)).setText("新款");
        search.findViewById(R.id.go_search).performClick();
        // A search opens four sort pages, one for each SORTS entry.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        List<List<ShopDetailsBean>> sorted = new ArrayList<>();
        for (int tab = 0; tab < 4; tab++) {
            pager.setCurrentItem(tab);
            // Each page is matched by its sort argument, so the right list is read while the pager
            // keeps other pages alive.
            Fragment page = fragment(search, com.ixnevex.cloud.webtv.yunshang.news.coupon.search.SearchGoodsFragment.class, "sort", SORTS[tab]);
            RecyclerView list = page.getView().findViewById(R.id.search_goods_recyclerview);
            List<ShopDetailsBean> goods = awaitShown(list, 10);
            for (ShopDetailsBean each : goods) {
                assertTrue(each.getTitle().contains("新款"));
            }
            if (tab == 0) {
                // Paging is exercised on the first sort only, by pull-up: 10 rows become 20, then
                // 24.
                assertEquals(20, pullUp(list));
                assertEquals(24, pullUp(list));
            }
            // A snapshot of each sort's rows, so later loads cannot change what is compared below.
            sorted.add(new ArrayList<>(shown(list)));
        }
        // Compares the first 10 rows of the last three sorts: sale by volume descending,
        // coupon_price by price cut descending and discount by price ratio ascending. For example,
        // a row at 49 of 59, about 0.83, may not come before a row at 0.70.
        for (int i = 1; i < 10; i++) {
            ShopDetailsBean a, b;
            a = sorted.get(1).get(i - 1);
            b = sorted.get(1).get(i);
            assertTrue(a.getVolume() >= b.getVolume());
            a = sorted.get(2).get(i - 1);
            b = sorted.get(2).get(i);
            assertTrue(a.getPrice_pre() - a.getPrice_behind() >= b.getPrice_pre() - b.getPrice_behind());
            a = sorted.get(3).get(i - 1);
            b = sorted.get(3).get(i);
            assertTrue(a.getPrice_behind() / a.getPrice_pre() <= b.getPrice_behind() / b.getPrice_pre());
        }
    }

    @Test
    public void specialsArePagedAndOneOpensItsGoods() throws Exception {
        AppHarness.startBackend();
        SpecialActivity specials = Robolectric.buildActivity(SpecialActivity.class).setup().get();
        ViewPager pager = specials.findViewById(R.id.coupon_vp);
        // Three special categories become three tabs. The 精选 page is found by its param1 argument.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("[精选, 品牌, 生活]", tabs(specials.findViewById(R.id.coupon_home_tab), pager).toString());
        Fragment all = fragment(specials, com.ixnevex.cloud.webtv.yunshang.news.coupon.special.SpecialListFragment.class, "param1", "精选");
        RecyclerView list = all.getView().findViewById(R.id.spe_list_recyclerview);
        awaitShown(list, 10);
        // 12 after one scroll: 10, then 2.
        assertEquals(12, scrollToEnd(list));
        // This list has no header, so position 0 is the first special. It opens TagActivity, whose
        // title loads to 品牌专场 1 with four goods.
        click(list, 0);
        TagActivity tag = (TagActivity) open(specials, TagActivity.class);
        TextView title = tag.findViewById(R.id.tag_title_text);
        await(() -> "品牌专场 1".contentEquals(title.getText()));
        List<ShopDetailsBean> goods = awaitShown(tag.findViewById(R.id.tag_recyclerview), 1);
        assertEquals(4, goods.size());

        AppHarness.stopBackend();
        // The same Intent with the backend down must reach the error mask. After a restart, retry
        // must load the same title and four goods.
        TagActivity failed = Robolectric.buildActivity(TagActivity.class, tag.getIntent()).setup().get();
        LoadingLayout mask = failed.findViewById(R.id.tag_loading);
        await(() -> mask.getStatus() == LoadingLayout.Error);
        AppHarness.startBackend();
        retry(mask);
        TextView again = failed.findViewById(R.id.tag_title_text);
        await(() -> "品牌专场 1".contentEquals(again.getText()));
        assertEquals(4, awaitShown(failed.findViewById(R.id.tag_recyclerview), 1).size());

        // A plain tag with isSpe false lists goods by label. The wait ends at 9 or more rows, and
        // the exact count of 10 is checked after it.
        Intent label = new Intent(RuntimeEnvironment(), TagActivity.class).putExtra("tag", "聚划算").putExtra("isSpe", false);
        TagActivity deals = Robolectric.buildActivity(TagActivity.class, label).setup().get();
        RecyclerView dealList = deals.findViewById(R.id.tag_recyclerview);
        awaitShown(dealList, 9);
        assertEquals(10, shown(dealList).size());
    }
}
