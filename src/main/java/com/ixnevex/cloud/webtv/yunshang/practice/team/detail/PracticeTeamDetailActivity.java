/*
 * Shows a volunteer team's screen on the street detail layout by reusing StreetDetailActivity.init
 * with a single activities page. That page is built from the "orgId" and "instId" extras, and the
 * returned app bar is kept for expandAppBar and collapseAppBar.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.team.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.chenenyu.router.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.PracticeActFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail.StreetDetailActivity;

/**
 * A volunteer team's page: its name over a bar that the activity list folds and opens, and the
 * team's activities. Reads "orgId", "instId" and "title".
 */
@Route("practice_team_detail")
public class PracticeTeamDetailActivity extends BaseActivity {
    private AppBarLayout appBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_unit_detail);
        String title = getIntent().getStringExtra("title");
        // When no title extra is given, "服务队" is shown in both the title view and the name view.
        appBar = StreetDetailActivity.init(this, title == null ? "服务队" : title, new Fragment[]{PracticeActFragment.newInstance(
                getIntent().getStringExtra("orgId"), 2, getIntent().getStringExtra("instId"), "")}, new String[]{"活动"});
    }

    /**
     * Valid only after onCreate has set appBar.
     */
    public void expandAppBar() {
        appBar.setExpanded(true);
    }

    public void collapseAppBar() {
        appBar.setExpanded(false);
    }
}
