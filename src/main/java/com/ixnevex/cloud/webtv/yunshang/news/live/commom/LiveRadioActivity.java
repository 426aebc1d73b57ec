/*
 * Plays an audio channel's live stream, or one programme of its list, through a MediaPlayer.
 * onCreate wires the controls and asks LiveProgramPresenter for the channel. showProgram stores
 * the channel, copies its programme list, starts the live stream (index -1) and starts a
 * once-a-second ticker. playItem is the single way to switch, used by previous, next and the menu
 * dialog; it calls start, which releases the old player and prepares a new one asynchronously. The
 * prepared flag, cleared on every release, keeps seeking, the ticker and play/pause away from a
 * player that is not ready.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ProgramBean;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * An audio live channel (route "live_radio", extra "id"): its stream, or a programme of its list
 * chosen from the menu or with previous and next, played with its play state, time and a seek bar.
 */
@Route("live_radio")
public class LiveRadioActivity extends BaseActivity implements LiveProgramContract.View {
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.menu)
    TextView menu;
    @BindView(R.id.play_time)
    TextView playTime;
    @BindView(R.id.total_time)
    TextView totalTime;
    @BindView(R.id.progress)
    AppCompatSeekBar seekBar;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.play_status)
    ImageView playStatus;
    @BindView(R.id.previous_btn)
    ImageView previousBtn;
    @BindView(R.id.next_btn)
    ImageView nextBtn;
    @BindView(R.id.player_layout)
    RelativeLayout playerLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.image_cover)
    ImageView imageCover;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.person_num)
    TextView personNum;
    @BindView(R.id.cover_icon)
    ImageView coverIcon;
    @BindView(R.id.cover_layout)
    RelativeLayout coverLayout;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    /**
     * A handler on the main looper runs the ticker on the UI thread, where it may update views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copied from the channel, so a channel without items leaves this list empty rather than null.
     */
    private final List<ProgramBean.Item> items = new ArrayList<>();
    private ProgramBean program;
    /** The programme playing, -1 for the live stream. */
    private int current = -1;
    private MediaPlayer player;
    /**
     * True only between the player's onPrepared and the next release.
     */
    private boolean prepared;

    /**
     * Reposts itself every 1000 ms until onDestroy clears the handler. It touches the player only
     * while it is prepared, and keeps rescheduling otherwise.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared) {
                seekBar.setProgress(player.getCurrentPosition());
                playTime.setText(format(player.getCurrentPosition()));
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_radio);
        ButterKnife.bind(this);
        // A missing extra becomes the text "null", which is then sent as the id.
        final String id = String.valueOf(getIntent().getStringExtra("id"));
        final LiveProgramPresenter presenter = new LiveProgramPresenter(this);
        loadMask.setStatus(LoadingLayout.Loading);
        loadMask.setOnReloadListener(v -> presenter.loadProgram(id));
        backBtn.setOnClickListener(v -> finish());
        playStatus.setOnClickListener(v -> togglePlay());
        // Previous and next pass current-1 and current+1, and playItem ignores indexes out of
        // range. From item 0, previous returns to the live stream (-1); from the live stream it
        // would ask for -2, which changes nothing. Next from the last item changes nothing too.
        previousBtn.setOnClickListener(v -> playItem(current - 1));
        nextBtn.setOnClickListener(v -> playItem(current + 1));
        menu.setOnClickListener(v -> showMenu());
        shareBtn.setOnClickListener(v -> {
            // Sharing works only once a channel has loaded.
            if (program != null) {
                new ShareDialog(this, program.getId() + "", program.getName(), program.getCoverImg(), program.getSummary(), "", 9).show();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek. The ticker's setProgress arrives with fromUser false, so
                // it never feeds back into seekTo.
                if (fromUser && player != null && prepared) {
                    player.seekTo(progress);
                    playTime.setText(format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        presenter.loadProgram(id);
    }

    @Override
    public void showProgram(ProgramBean program) {
        this.program = program;
        loadMask.setStatus(LoadingLayout.Success);
        title.setText(program.getName());
        personNum.setText(program.getHits() + "人听过");
        Glide.with(this).load(program.getCoverImg()).into(cover);
        Glide.with(this).load(program.getCoverImg()).into(imageCover);
        items.clear();
        // A channel without items leaves the list empty, so the menu is empty and next does
        // nothing.
        if (program.getItems() != null) {
            items.addAll(program.getItems());
        }
        // Playback always starts on the live stream.
        playItem(-1);
        handler.post(ticker);
    }

    private void showMenu() {
        // Each menu line joins time and name with two spaces, e.g. "08:00" and "News" give "08:00
        // News". The chosen position maps straight to an index in items.
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getTime() + "  " + items.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle("节目单").setItems(names, (dialog, which) -> playItem(which)).show();
    }

    /** Plays a programme of the list, or the live stream for -1; out of the list nothing changes. */
    private void playItem(int index) {
        // Valid indexes run from -1 to items.size()-1. Before the channel loads, program is null
        // and every control is ignored.
        if (program == null || index < -1 || index >= items.size()) {
            return;
        }
        current = index;
        boolean live = index == -1;
        txtTitle.setText(live ? program.getName() : items.get(index).getName());
        time.setText(live ? "直播中" : items.get(index).getTime());
        // The progress row is hidden for the live stream and shown for a programme.
        progressLayout.setVisibility(live ? RelativeLayout.GONE : RelativeLayout.VISIBLE);
        start(live ? program.getLiveUrl() : items.get(index).getUrl());
    }

    private void start(String url) {
        // Releasing first keeps at most one player alive and leaves prepared false until the new
        // one is ready.
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // The seek bar's range is the duration in milliseconds, the same unit that
            // getCurrentPosition and seekTo use.
            seekBar.setMax(mp.getDuration());
            totalTime.setText(format(mp.getDuration()));
            mp.start();
            playStatus.setSelected(true);
        });
        // On completion only the play icon is cleared; the next programme does not start.
        player.setOnCompletionListener(mp -> playStatus.setSelected(false));
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            release();
            showToast2("播放失败！", 2);
        }
    }

    private void togglePlay() {
        // Taps before the player is prepared are ignored.
        if (player == null || !prepared) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        // The icon follows the player's actual state after the toggle.
        playStatus.setSelected(player.isPlaying());
    }

    private void release() {
        // prepared is cleared before the player is released, so the ticker and the seek listener
        // stop using it.
        prepared = false;
        playStatus.setSelected(false);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private static String format(int ms) {
        // Minutes do not wrap at 60: 3,725,000 ms gives 62 minutes and 5 seconds, shown as
        // "62:05".
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    @Override
    public void showError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
    }

    @Override
    protected void onDestroy() {
        // The ticker is removed before the player is released, so no tick runs against a released
        // player.
        handler.removeCallbacksAndMessages(null);
        release();
        super.onDestroy();
    }
}
