/*
 * Hosts any one of the listed routes in a single container, and the route string in the intent
 * picks which fragment to build. The fragment is built and added only on first creation and is
 * then told it is visible in onPostCreate. While alive, the activity listens on the event bus so a
 * FinishEvent can close it.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityListFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.ActivityTempFragment;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.city.CityFragment;
import com.ixnevex.cloud.webtv.yunshang.news.goodlife.GoodLifeFragment;
import com.ixnevex.cloud.webtv.yunshang.news.information.info.fragment.InformationFragment;
import com.ixnevex.cloud.webtv.yunshang.news.mixlive.MixLiveListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.politician.fragment.PoliticianListFragemnt;
import com.ixnevex.cloud.webtv.yunshang.news.smallvideo.fragment.SmallVideoFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment.SubStreetFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new.SubStreetNewFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list.PracticeVolunteerFragment;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.user.scoop.mine.ScoopMineFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The menu host: the menu routes whose screens are fragments. It shows the fragment for the route
 * it was opened by, built from the extras its callers pass.
 */
@Route({
        "scoop",
        "info", "goodlife", "politician", "city",
        "activity_list",
        "activity_list_temp",
        "mix_live",
        "practice_sub_street",
        "practice_volunteer",
        "scoop_mine",
        "smallvideo",
})
public class MenuHostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_host);
        // Registered here and unregistered in onDestroy. Every live host receives each
        // FinishEvent, so one event closes all open hosts.
        EventBusHelper.getInstance().register(this);
        // After recreation the fragment manager restores the fragment itself; building it again
        // would replace it and lose its state.
        if (savedInstanceState == null) {
            // A null extras bundle becomes an empty one, so the lookups in createFragment return
            // null, 0 or false instead of failing on a null bundle.
            Fragment fragment = createFragment(getIntent().getStringExtra(Router.ROUTE_EXTRA), getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            if (fragment != null) {
                // An unknown route yields null and leaves the container empty.
                getSupportFragmentManager().beginTransaction().replace(R.id.menu_host_container, fragment).commit();
            }
        }
    }

    /** The hosted fragment is the whole screen: told it is shown, as a pager tells its page. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // By onPostCreate the transaction committed in onCreate has run, so the fragment can be
        // found. After recreation no hint is set here.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.menu_host_container);
        if (savedInstanceState == null && fragment != null) {
            fragment.setUserVisibleHint(true);
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /** A fragment's back button asks its screen to close. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(EventMessages.FinishEvent event) {
        finish();
    }

    // Maps a route to its fragment, reading each fragment's arguments from the extras. A missing
    // string is null, a missing int 0, and a missing boolean false.
    private Fragment createFragment(String route, Bundle extras) {
        String title = extras.getString("title");
        // String.valueOf turns a null route into "null", which matches no case and reaches default
        // instead of throwing on a null switch.
        switch (String.valueOf(route)) {
            case "scoop":
                return ScoopHomeFragment.newInstanceWithTitleAndFlag(title, true);
            case "info":
                return InformationFragment.newInstance(extras.getString("id"));
            case "goodlife":
                return GoodLifeFragment.newInstance();
            case "politician":
                return PoliticianListFragemnt.newInstance(extras.getString("id"));
            case "city":
                return CityFragment.newInstance();
            case "activity_list":
                return ActivityListFragment.newInstance(title);
            case "activity_list_temp":
                // Without a "type" extra the int passed is 0.
                return ActivityTempFragment.newInstance(title, true, extras.getInt("type"));
            case "mix_live":
                return MixLiveListFragment.newInstance(title, extras.getString("type"));
            case "practice_sub_street":
                // Style "1" is the grid of streets with its filter and search; others the list.
                return "1".equals(extras.getString("style"))
                        ? SubStreetNewFragment.newInstance(extras.getString("id"), extras.getString("volId"), extras.getInt("status"))
                        : SubStreetFragment.newInstance(extras.getString("volId"), extras.getInt("status"), extras.getString("id"), "");
            case "practice_volunteer":
                // A missing "isVolunteer" extra reads as false.
                return PracticeVolunteerFragment.newInstance(extras.getString("id"), extras.getBoolean("isVolunteer"));
            case "scoop_mine":
                return ScoopMineFragment.newInstance();
            case "smallvideo":
                return SmallVideoFragment.newInstance(extras.getString("id"));
            // Any route not listed here gives null, which onCreate skips.
            default:
                return null;
        }
    }
}
