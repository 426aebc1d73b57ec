/*
 * Shows a campaign's photos in a three-column grid and opens a full-screen image browser on tap.
 * onCreate styles the status bar, binds the views, reads the album list passed in the launching
 * intent and calls init. init sets up the grid and hands the list to AlbumsAdapter. It also
 * attaches a click listener that maps every album to its image URL for the browser.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class OffLineCampaignAlbumsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView offlineAlbumsTitlebar;
    @BindView(R.id.offline_albums_rec)
    RecyclerView offlineAlbumsRec;
    @BindView(R.id.offline_albums_loadmask)
    LoadingLayout offlineAlbumsLoadmask;
    private Bundle bundle;
    /**
     * Album entries from the intent extra "albums"; the adapter and the click handler share this
     * list, so both index the same entries.
     */
    private List<OffLineCampaignAlbumsBean> albums;
    private AlbumsAdapter adapter;

    private void init() {
        // 4: loading state
        offlineAlbumsLoadmask.setStatus(LoadingLayout.Loading);
        offlineAlbumsTitlebar.setText("活动相册");
        adapter = new AlbumsAdapter(this);
        // Three items per row; the position the adapter reports maps directly to an index in
        // albums.
        offlineAlbumsRec.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.setOnItemClickListener(new AlbumsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The URL list is rebuilt on every tap. For example, with five albums, tapping the
                // third item passes position 2 and all five URLs, so the browser can page through
                // the whole set.
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < albums.size(); i++) {
                    urls.add(albums.get(i).getImgUrl());
                }
                ImageBrowser.show(OffLineCampaignAlbumsActivity.this, view, position, urls);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // The data reaches the adapter before the adapter is attached to the RecyclerView.
        adapter.setData(albums);
        offlineAlbumsRec.setAdapter(adapter);
        // 0: success state
        offlineAlbumsLoadmask.setStatus(LoadingLayout.Success);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_campaign_albums);
        // The light status bar flag exists only from API 23, so older versions keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        // Requires the intent to carry a serializable list under "albums". With no extras,
        // getExtras returns null and this line throws.
        albums = (List<OffLineCampaignAlbumsBean>) getIntent().getExtras().getSerializable("albums");
        init();
    }
}
