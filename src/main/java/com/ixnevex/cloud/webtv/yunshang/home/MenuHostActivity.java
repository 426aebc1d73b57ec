package com.ixnevex.cloud.webtv.yunshang.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopHomeFragment;
// area: newslist

// area: activity

// area: live

// area: practice

// area: user

// area: shortvideo
import com.ixnevex.cloud.webtv.yunshang.news.smallvideo.fragment.SmallVideoFragment;


/**
 * The menu host: the menu routes whose screens are fragments. It shows the fragment for the route
 * it was opened by, built from the extras its callers pass.
 */
@Route({
        "scoop",
        // area: newslist

        // area: activity

        // area: live

        // area: practice

        // area: user

        // area: shortvideo
        "smallvideo",

})
public class MenuHostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_host);
        if (savedInstanceState == null) {
            Fragment fragment = createFragment(getIntent().getStringExtra(Router.ROUTE_EXTRA), getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.menu_host_container, fragment).commit();
            }
        }
    }

    private Fragment createFragment(String route, Bundle extras) {
        String title = extras.getString("title");
        switch (String.valueOf(route)) {
            case "scoop":
                return ScoopHomeFragment.newInstanceWithTitleAndFlag(title, true);
            // area: newslist

            // area: activity

            // area: live

            // area: practice

            // area: user

            // area: shortvideo
            case "smallvideo":
                return SmallVideoFragment.newInstance(extras.getString("id"));

            default:
                return null;
        }
    }
}
