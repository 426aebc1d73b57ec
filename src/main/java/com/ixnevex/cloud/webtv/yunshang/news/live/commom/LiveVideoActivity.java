/*
 * Shows a video channel in a QYVideoPlayer. onCreate sets up the programme list adapter and the
 * share and back buttons, then asks LiveProgramPresenter for the channel. showProgram fills the
 * title, view count, summary, cover and list, and starts the live stream in LIVE mode. Tapping a
 * programme plays its URL in NORMAL mode through the same play method. The load mask covers the
 * screen until the channel arrives, while the content mask covers only the list and shows Empty
 * when the channel has no programmes.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ProgramBean;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A video live channel (route "live_video", extra "id"): its stream in the player, its views and
 * summary, and its programme list; a programme chosen plays its recording.
 */
@Route("live_video")
public class LiveVideoActivity extends BaseActivity implements LiveProgramContract.View {
    @BindView(R.id.video_player)
    QYVideoPlayer videoPlayer;
    @BindView(R.id.mtitle)
    TextView title;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.scan_num)
    TextView scanNum;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.menu_list)
    ListView menuListView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.menu_layout)
    LinearLayout menuLayout;
    @BindView(R.id.content_mask)
    LoadingLayout contentMask;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Backing list of the recycler adapter, refilled in place in showProgram.
     */
    private final List<ProgramBean.Item> items = new ArrayList<>();
    private ProgramBean program;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video);
        ButterKnife.bind(this);
        // A missing extra becomes the text "null", which is then sent as the id.
        final String id = String.valueOf(getIntent().getStringExtra("id"));
        final LiveProgramPresenter presenter = new LiveProgramPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter<ProgramBean.Item> adapter = new CommonAdapter<ProgramBean.Item>(this, R.layout.item_live_program, items) {
            @Override
            protected void convert(ViewHolder holder, ProgramBean.Item item, int position) {
                holder.setText(R.id.time, item.getTime());
                holder.setText(R.id.title, item.getName());
                // The click listener is set on each bind and captures that row's item, so a
                // recycled row always plays the programme it currently shows.
                holder.getConvertView().setOnClickListener(v -> play(item.getUrl(), item.getName(), QYVideoPlayer.PlayMode.NORMAL));
            }
        };
        recyclerView.setAdapter(adapter);
        loadMask.setStatus(LoadingLayout.Loading);
        loadMask.setOnReloadListener(v -> presenter.loadProgram(id));
        shareBtn.setOnClickListener(v -> {
            if (program != null) {
                new ShareDialog(this, program.getId() + "", program.getName(), program.getCoverImg(), program.getSummary(), "", 9).show();
            }
        });
        videoPlayer.getBackButton().setOnClickListener(v -> finish());
        presenter.loadProgram(id);
    }

    /**
     * The single path into the player, for the live stream and for recordings alike; a null URL is
     * passed as an empty string.
     */
    private void play(String url, String name, QYVideoPlayer.PlayMode mode) {
        videoPlayer.setMode(mode);
        videoPlayer.setUp(url == null ? "" : url, true, name);
        videoPlayer.startPlayLogic();
    }

    @Override
    public void showProgram(ProgramBean program) {
        this.program = program;
        loadMask.setStatus(LoadingLayout.Success);
        title.setText(program.getName());
        scanNum.setText(program.getHits() + "人看过");
        summary.setText(program.getSummary());
        menuLayout.setVisibility(View.GONE);
        // A new ImageView is made for each load; Glide fills it with the cover, and the player
        // shows it as the thumbnail.
        ImageView cover = new ImageView(this);
        Glide.with(this).load(program.getCoverImg()).into(cover);
        videoPlayer.setThumbImageView(cover);
        videoPlayer.setPersonNum(program.getHits() + "");
        items.clear();
        if (program.getItems() != null) {
            items.addAll(program.getItems());
        }
        // The adapter holds the items list itself, so a notify after refilling it is enough.
        recyclerView.getAdapter().notifyDataSetChanged();
        // Only the list area shows Empty when there are no programmes; the player and the details
        // stay visible.
        contentMask.setStatus(items.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        play(program.getLiveUrl(), program.getName(), QYVideoPlayer.PlayMode.LIVE);
    }

    @Override
    public void showError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed.
        videoPlayer.release();
    }
}
