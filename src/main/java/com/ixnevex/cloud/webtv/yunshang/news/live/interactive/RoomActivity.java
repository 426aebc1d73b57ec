/*
 * Screen for an interactive live room. onCreate reads the room id and builds the views, and the
 * room-info request then starts playback and the comment poll through RoomInfoCallback. Each poll
 * response flows through CommentsCallback into addComments and addRewards, which grow the lists
 * backing the comment and reward adapters. The next poll's start time comes from beginTime,
 * written by CommentAndOrdersCallback's parser. Sending a comment and opening the reward dialog
 * both pass a login check, and a flag ignores repeat taps while a check or request is pending.
 * activePlayer is non-null only while a fullscreen player is showing danmaku. CommentsCallback
 * reads it to choose between danmaku and pop-ups.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.interactive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.CommentAndOrdersBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OrdersBean;
import com.ixnevex.cloud.webtv.yunshang.entity.RoomBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.interactive.player.HVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.utils.AlipayHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.CenteredImageSpan;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.PayResult;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.RecyclerScrollListener;
import com.ixnevex.cloud.webtv.yunshang.view.RewardDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;


import es.dmoral.toasty.Toasty;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;

/**
 * Implements the keyboard listener so the bottom bar switches between the display strip and the
 * input strip as the soft keyboard appears and disappears.
 */
@Route("room_act")
public class RoomActivity extends BaseActivity implements BaseActivity.OnKeyboardChangeListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    private DrawerLayout drawerLayout;
    private ImageView rewardMenu;
    private TextView notifyText;
    /**
     * Package-private because RoomInfoCallback configures and starts it once the room info
     * arrives.
     */
    HVideoPlayer videoPlayer;
    private LinearLayout showMsgLayout;
    private LinearLayout sendMsgLayout;
    /**
     * Also used by CommentsCallback as the view on which each next poll is posted with a delay.
     */
    EditText messageInput;
    private TextView sendButton;
    private RecyclerView rewardRecycler;
    private RecyclerView commentRecycler;
    private TextView detailMenu;
    TextView titleText;
    private TextView openSendButton;
    private RelativeLayout rootLayout;
    private TextView subtitle;
    private List<Fragment> fragments = new ArrayList<>();

    private CommonAdapter<LiveCommentBean> commentAdapter;
    private CommonAdapter<OrdersBean> rewardAdapter;
    /**
     * Package-private because CommentsCallback sets its Success or Empty status after each poll.
     */
    LoadingLayout loadingLayout;
    ImageView coverImage;
    /**
     * Cleared when the send button is tapped. It is restored on every outcome of the login check
     * and of sendComment, so a tap while one is pending does nothing.
     */
    private boolean canSendComment = true;
    /**
     * Cleared on the reward button tap and restored once the login check finishes, whether or not
     * the dialog opens.
     */
    private boolean canReward = true;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(RoomActivity.this, "支付成功", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(RoomActivity.this, "支付失败" + resultStatus,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };
    private int roomId;
    /**
     * True while the comment list sits at its bottom. New comments then scroll into view;
     * otherwise they only raise unreadCount.
     */
    private boolean autoScroll = true;
    /**
     * Number of comments added since the user scrolled away from the bottom. It is reset to zero
     * when the list reaches the bottom again.
     */
    private int unreadCount = 0;
    /**
     * Backing list of commentAdapter. It is only appended to in place, because the adapter holds
     * this same reference.
     */
    private List<LiveCommentBean> comments = new ArrayList<>();
    String[] rewardAmounts = {"2", "5", "10", "20", "50", "100"};
    int rewardIndex = 0;
    /**
     * Backing list of rewardAdapter, kept newest-first by addRewards. CommentsCallback checks its
     * size to choose the empty state.
     */
    List<OrdersBean> rewards = new ArrayList<>();
    /**
     * True until the first poll response has been handled. CommentsCallback then clears it so
     * later batches may go to danmaku.
     */
    boolean firstLoad = true;
    /**
     * Reports a view of the room to the server. Both the response and any error are ignored.
     */
    private void recordRoomClick() {
        OkHttpUtils.get().addParams("roomId", "" + roomId)
                .url("http://conf.example/Live_Interactive/room/click")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * isDestroyed needs API 17. Returning early here ends the poll chain, because only the poll
     * callbacks schedule the next call. The start time t is empty on the first call from
     * RoomInfoCallback and equals beginTime afterwards.
     */
    @RequiresApi(api = 17)
    final void loadComments(final String t) {
        if (isDestroyed()) return;
        OkHttpUtils.get().url("http://conf.example/Live_Interactive/comment/getComment")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("startTime", t)
                .addParams("continued", "")
                .addParams("roomId", "" + roomId)
                .build()
                .execute(new CommentsCallback(this,t));
    }

    /**
     * Its RoomInfoCallback starts the comment poll when a response arrives, so no comments load
     * before room info returns.
     */
    private void loadRoomInfo() {
        OkHttpUtils.get()
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .url("http://conf.example/Live_Interactive/room/getRoom")
                .addParams("roomId", "" + roomId)
                .build()
                .execute(new RoomInfoCallback(this));
    }

    /**
     * Sets up the comment list, its scroll tracking and the unread indicator, which together
     * decide whether new comments scroll into view.
     */
    private void initCommentList() {
        commentRecycler = (RecyclerView) findViewById(R.id.comment_recycler);
        notifyText = (TextView) findViewById(R.id.notifi_textView);
        // Reaching the bottom turns auto-scroll back on and hides the indicator. Leaving the
        // bottom turns it off and shows either the count of unread messages or the bottom label
        // when that count is zero.
        commentRecycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onReachedBottom() {
                super.onReachedBottom();
                autoScroll = true;
                notifyText.setVisibility(View.INVISIBLE);
                unreadCount = 0;
            }

            @Override
            public void onLeftBottom() {
                super.onLeftBottom();
                autoScroll = false;
                notifyText.setVisibility(View.VISIBLE);
                notifyText.setText(unreadCount == 0 ? "底部" : unreadCount + "条消息");
            }
        });
        notifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the indicator scrolls to the newest comment. Arriving at the bottom then
                // fires onReachedBottom, which resets autoScroll and the count.
                commentAdapter.notifyItemInserted(comments.size());
                commentRecycler.smoothScrollToPosition(comments.size() - 1);
                commentRecycler.invalidate();
            }
        });
        // Binds each row by its reaw value: 0 renders a plain or anchor text comment, and any
        // other value renders a reward row styled by amount.
        commentAdapter = new CommonAdapter<LiveCommentBean>(this, R.layout.item_comment_list, comments) {


            @Override
            protected void convert(ViewHolder holder, LiveCommentBean liveCommentBean, int position) {
                TextView user_name = (TextView) holder.getView(R.id.user_name);
                TextView content = (TextView) holder.getView(R.id.content);
                LinearLayout comment_bg = (LinearLayout) holder.getView(R.id.comment_bg);
                // Reward rows set the text white and rows are recycled, so every bind first resets
                // the text to black.
                content.setTextColor(Color.parseColor("#000000"));
                int reaw = liveCommentBean.getReaw();
                //0表示文本评论，1表示打赏评论
                if (reaw == 0) {
                    comment_bg.setBackground(null);
                    // Anchor comments get an icon and a highlighted background. The name is
                    // coloured blue and everything after it, including the separating space, red.
                    if (liveCommentBean.isAnchor()) {
                        Drawable drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_live_talk);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        content.setCompoundDrawablePadding(5);
                        content.setCompoundDrawables(drawable, null, null, null);
                        content.setBackground(ContextCompat.getDrawable(RoomActivity.this,
                                R.drawable.live_author_bg));
                        // The spans are computed from the formatted name's length. For a name
                        // "Ann" and content " hi " the text is "Ann hi", blue over 0 to 3 and red
                        // over 3 to 6.
                        String string = StringUtils.formatUserName(liveCommentBean.getUser_name()) + " " + liveCommentBean.getContent().trim();
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(string);
                        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#2496cc"));
                        ForegroundColorSpan chat_color = new ForegroundColorSpan(Color.parseColor("#F44336"));
                        stringBuilder.setSpan(span1, 0, StringUtils.formatUserName(liveCommentBean.getUser_name()).length(), Spanned
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.setSpan(chat_color, StringUtils.formatUserName(liveCommentBean.getUser_name()).length(), string.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content.setText(stringBuilder);
                    } else {
                        // Plain comments clear the background and icon left behind by a recycled
                        // anchor row, then colour only the name.
                        content.setBackground(null);
                        content.setCompoundDrawables(null, null, null, null);
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(StringUtils.formatUserName(liveCommentBean.getUser_name())
                                + " " + liveCommentBean.getContent().trim());
                        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#2496cc"));
                        stringBuilder.setSpan(span1, 0, StringUtils.formatUserName(liveCommentBean.getUser_name()).length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content.setText(stringBuilder);
                    }
                } else {
                    // The content of a reward row must be a numeric string, or parseDouble throws.
                    // The exact double comparisons below match values such as "5" or "5.0".
                    double v = Double.parseDouble(liveCommentBean.getContent());
                    String string = "" + liveCommentBean.getContent();
                    String chat_comment = StringUtils.formatUserName(liveCommentBean.getUser_name()) + "  ";
                    user_name.setTextColor(Color.parseColor("#ffffff"));
                    StringBuilder sb = new StringBuilder();
                    content.setTextColor(Color.parseColor("#ffffff"));
                    content.setBackground(null);
                    sb.append(chat_comment);
                    // The appended phrase, with its leading space, is six characters long, so
                    // chat_comment.length() + 6 is where the amount starts. For a name "Ann",
                    // chat_comment is "Ann  " (length 5) and the amount "5" spans 11 to 12.
                    sb.append(" 给主播发了");
                    sb.append(string);
                    // Amounts 2 and 5 share the smallest background and icon and differ only in
                    // the appended string resource.
                    if (v == 5 || v == 2) {

                        comment_bg.setBackground(ContextCompat.getDrawable(RoomActivity.this, R.drawable.live_dashang_bg_2));

                        SpannableStringBuilder stringBuilder = null;
                        Drawable drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_dashang_2_5);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        if (v == 2) {

                            sb.append(getString(R.string.dashang2));
                            stringBuilder = new SpannableStringBuilder(sb);
                            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#fff726")), chat_comment.length() + 6,
                                    chat_comment.length() + 6 + string.length(), Spanned
                                            .SPAN_EXCLUSIVE_EXCLUSIVE);

                            // The image span covers the single character at chat_comment.length(),
                            // the leading space of the phrase, so the gift icon appears right
                            // after the name.
                            stringBuilder.setSpan(new CenteredImageSpan(drawable),
                                    chat_comment.length(), chat_comment.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {

                            sb.append(getString(R.string.dashang5));
                            stringBuilder = new SpannableStringBuilder(sb);
                            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#fff726")), chat_comment.length() + 6,
                                    chat_comment.length() + 6 + string.length(), Spanned
                                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.setSpan(new CenteredImageSpan(drawable), chat_comment.length(),
                                    chat_comment.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        }


                        content.setText(stringBuilder);


                    } else if (v == 10 || v == 20) {
                        SpannableStringBuilder stringBuilder = null;
                        comment_bg.setBackground(ContextCompat.getDrawable(RoomActivity.this, R.drawable.live_dashang_bg_10));
                        Drawable drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_dashang_10_20);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        content.setCompoundDrawablePadding(5);
                        if (v == 10) {
                            sb.append(getString(R.string.dashang10));
                            stringBuilder = new SpannableStringBuilder(sb);
                            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4d08")), chat_comment.length() + 6,
                                    chat_comment.length() + 6 + string.length(), Spanned
                                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.setSpan(new CenteredImageSpan(drawable), chat_comment.length(),
                                    chat_comment.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            sb.append(getString(R.string.dashang20));
                            stringBuilder = new SpannableStringBuilder(sb);
                            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4d08")), chat_comment.length() + 6,
                                    chat_comment.length() + 6 + string.length(), Spanned
                                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.setSpan(new CenteredImageSpan(drawable), chat_comment.length(),
                                    chat_comment.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }


                        content.setText(stringBuilder);

                    } else {

                        comment_bg.setBackground(ContextCompat.getDrawable(RoomActivity.this, R.drawable.live_dashang_bg_50));

                        SpannableStringBuilder stringBuilder = null;
                        Drawable drawable = ContextCompat.getDrawable(RoomActivity.this, R.drawable.icon_dashang_50_100);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        content.setCompoundDrawablePadding(5);
                        // Within this tier only exactly 50 gets the 50 suffix, and every other
                        // amount gets the 100 suffix.
                        if (v == 50) {
                            sb.append(getString(R.string.dashang50));
                            stringBuilder = new SpannableStringBuilder(sb);
                            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#fefd74")), chat_comment.length() + 6,
                                    chat_comment.length() + 6 + string.length(), Spanned
                                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.setSpan(new CenteredImageSpan(drawable), chat_comment.length(),
                                    chat_comment.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        } else {
                            sb.append(getString(R.string.dashang100));
                            stringBuilder = new SpannableStringBuilder(sb);
                            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#fefd74")), chat_comment.length() + 6,
                                    chat_comment.length() + 6 + string.length(), Spanned
                                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.setSpan(new CenteredImageSpan(drawable), chat_comment.length(),
                                    chat_comment.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        content.setText(stringBuilder);
                    }

                }
            }

        };
        commentRecycler.setAdapter(commentAdapter);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Binds each reward order to a row with the user name, the hour and minute of its creation
     * time, and the amount highlighted by tier.
     */
    private void initRewardList() {
        rewardRecycler = (RecyclerView) findViewById(R.id.reward_recycler);
        rewardAdapter = new CommonAdapter<OrdersBean>(this, R.layout.item_reward_list, rewards) {
            @Override
            protected void convert(ViewHolder holder, OrdersBean ordersBean, int position) {
                holder.setText(R.id.user_name, ordersBean.getUser_name());
                // The amount is parsed as a float and printed through float formatting, so a total
                // of "5" shows as "￥5.0".
                float amount = Float.parseFloat(ordersBean.getTotal_amount());
                // The creation time must match the full date-time pattern. Only the hour and
                // minute are shown, and a time that fails to parse shows "--" instead.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
                try {
                    String time = simpleDateFormat2.format(simpleDateFormat.parse(ordersBean
                            .getCreate_time()));
                    holder.setText(R.id.reward_time, time);
                } catch (ParseException e) {
                    holder.setText(R.id.reward_time, "--");
                }
                StringBuilder sb = new StringBuilder();
                String amount_String = "￥" + amount;
                // This prefix, including its trailing space, is six characters long, so each span
                // below starts at index 6 and covers just the currency sign and amount.
                sb.append("给主播发了 ");
                sb.append(amount_String);
                SpannableStringBuilder stringBuilder = null;
                // Exact float comparisons map 2 and 5 to the first colour and 10 and 20 to the
                // second. Every other amount, including ones outside the offered choices, gets the
                // third.
                if (amount == 2f || amount == 5f) {


                    stringBuilder = new SpannableStringBuilder(sb);
                    stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#f78282")), 6, sb.length(),
                            Spanned
                                    .SPAN_EXCLUSIVE_EXCLUSIVE);

                } else if (amount == 10f || amount == 20f) {
                    stringBuilder = new SpannableStringBuilder(sb);
                    stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0c0c")), 6, sb.length(),
                            Spanned
                                    .SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {

                    stringBuilder = new SpannableStringBuilder(sb);
                    stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ebcd00")), 6, sb.length(),
                            Spanned
                                    .SPAN_EXCLUSIVE_EXCLUSIVE);
                }



                ((TextView) holder.getView(R.id.reward_text)).setText(stringBuilder);
            }
        };
        rewardRecycler.setAdapter(rewardAdapter);
        rewardRecycler.setLayoutManager(new LinearLayoutManager(this));
        rewardRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Runs after ButterKnife.bind, which fills backBtn, and after roomId is read, because the
     * detail fragment and the network calls below use it.
     */
    private void initViews() {
        videoPlayer = (HVideoPlayer) findViewById(R.id.custom_videoplayer_standard);
        messageInput = (EditText) findViewById(R.id.message);
        rewardMenu = (ImageView) findViewById(R.id.top_reward_menu);
        detailMenu = (TextView) findViewById(R.id.top_detail_menu);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        titleText = (TextView) findViewById(R.id.title);
        loadingLayout = (LoadingLayout) findViewById(R.id.history_mask);
        coverImage = (ImageView) findViewById(R.id.cover_layout);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        subtitle = (TextView) findViewById(R.id.message2);
        showMsgLayout = (LinearLayout) findViewById(R.id.show_msg_layout);
        sendMsgLayout = (LinearLayout) findViewById(R.id.send_msg_layout);
        rewardMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMsgLayout.setVisibility(View.GONE);
                sendMsgLayout.setVisibility(View.VISIBLE);
                messageInput.requestFocus();
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(messageInput, 0);
            }
        });
        //通过点击事件，进入分享页面进行分享
        findViewById(R.id.share_imgbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing needs storage permission under request code 1. The share board opens
                // only once permission is granted and room info has loaded.
                PermissionUtils.requestPermissions(RoomActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
					//授权失败需要做的操作
                    @Override
                    public void onPermissionDenied() {
                        PermissionUtils.showDeniedDialog(RoomActivity.this);
                    }

					//授权成功后需要做的操作
                    @Override
                    public void onPermissionGranted() {
						//获取视频播放封面
                        if (room != null){
                            // A cover value containing "http" is used as given. Any other value is
                            // treated as a path and prefixed with the "ip" parameter from
                            // AppContext.
                            if (StringUtils.isNotEmpty(room.getRoomCover())
                                    && room.getRoomCover().indexOf("http")!=-1) {
                                coverUrl=room.getRoomCover();
                            } else {
                                String address = (String) AppContext.getInstance()
                                        .getParam("ip");
                                coverUrl = address + room.getRoomCover();
                            }

                            ShareUtils.getInstance().showShareBoard(""+room.getRoomId(),7,"", titleText.getText().toString(),coverUrl,RoomActivity.this);

                        }else {
                            Toasty.normal(RoomActivity.this,"暂无分享数据！").show();
                        }






                    }
                });


            }
        });

        findViewById(R.id.full_imgbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoPlayer.toggleFullScreen();
            }
        });
        // Registers the activity on the drawer root as a layout listener and as a keyboard
        // listener. onDestroy removes the keyboard listener.
        DrawerLayout parent=findViewById(R.id.drawer_layout);
        parent.addOnLayoutChangeListener(this);
        addKeyboardListener(this);
        sendButton = (TextView) findViewById(R.id.sendMsg);
        ImageView rewardButton = (ImageView) findViewById(R.id.reward_imgbtn);
        fragments.add(com.ixnevex.cloud.webtv.yunshang.news.live.interactive.fragment.RoomDetailFragment.newInstance(roomId));
        fragments.add(com.ixnevex.cloud.webtv.yunshang.news.live.interactive.fragment.RoomExtraFragment.newInstance());

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared before the asynchronous login check. Each path below, and
                // each exit of sendComment, sets it back.
                if (canSendComment) {
                    canSendComment = false;
                    LoginChecker.checkLogin(RoomActivity.this,
                            new LoginChecker.LoginCallback() {
                                @Override
                                public void onResult(boolean v) {
                                    if (v) {
                                        String content = messageInput.getText().toString();
                                        sendComment(content);
                                    } else {
                                        showToast2("尚未登录或登录已失效！",1);
                                        NavigationUtils.toLogin(RoomActivity.this, 0);
                                        canSendComment = true;
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    canSendComment = true;
                                }
                            });
                }
            }
        });

        rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is reset once the check completes, so the reward dialog can be reopened
                // after login or after it is dismissed.
                if (canReward) {
                    canReward = false;
                    LoginChecker.checkLogin(RoomActivity.this,
                            new LoginChecker.LoginCallback() {
                                @Override
                                public void onResult(boolean v) {
                                    if (v) {
                                        showRewardDialog();
                                    } else {
                                        showToast2("尚未登录或登录已失效！",1);
                                        NavigationUtils.toLogin(RoomActivity.this, 0);
                                    }
                                    canReward = true;
                                }

                                @Override
                                public void onError(String message) {
                                    canReward = true;
                                }
                            });
                }
            }
        });
        // Comments sent and rewards started from the player's own controls call sendComment and
        // showRewardDialog directly, without the LoginChecker step or the tap flags.
        videoPlayer.setOnSendMsgListener(new HVideoPlayer.OnSendMsgListener() {
            @Override
            public void onSend(String msg) {
                sendComment(msg);
            }
        });
        videoPlayer.setOnPayListener(new HVideoPlayer.OnPayListener() {
            @Override
            public void onPay() {
                showRewardDialog();
            }
        });
        videoPlayer.setOnOnShareListener(new HVideoPlayer.OnShareListener() {
            @Override
            public void onShare() {
                // Shows a toast instead of sharing while room info has not loaded, or when the
                // room request returned no bean.
                if (room == null) {
                    Toasty.normal(RoomActivity.this,"暂无分享数据！").show();
                    return;
                }
                ShareUtils.getInstance().share(RoomActivity.this, room.getRoomShareUrl(),
                        room.getRoomName(), room.getRoomCover(), "", new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                showToast2("分享成功", 3);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                showToast2("分享失败", 1);
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        });
            }
        });
        // Entering fullscreen makes that player the danmaku target. On player action codes 1 or 8
        // its danmaku is removed and activePlayer is cleared, so polls fall back to reward
        // pop-ups.
        videoPlayer.setOnFullScreenListener(new HVideoPlayer.OnFullScreenListener() {
            @Override
            public void onFullScreen(HVideoPlayer player) {
                activePlayer = player;
                JCVideoPlayer.setJcUserAction(new JCUserAction() {
                    @Override
                    public void onEvent(int what, String url, int screen, Object... objects) {
                        if (what == 1) {
                            if (activePlayer != null) {
                                activePlayer.removeDanmaku();
                                activePlayer = null;
                            }
                        }else if (what == 8 && activePlayer != null){
                            activePlayer.removeDanmaku();
                            activePlayer = null;
                        }
                    }
                });
            }
        });
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled and highlighted only while the input holds text, and
                // disabled and greyed when it is empty.
                if (StringUtils.isNotEmpty(s.toString())) {
                    sendButton.setEnabled(true);
                    sendButton.setTextColor(getResources().getColor(R.color.global_base));
                } else {
                    sendButton.setEnabled(false);
                    sendButton.setTextColor(getResources().getColor(R.color.global_title));
                }
            }
        });
        // Both adapters are created before loadRoomInfo, because its callback starts the poll that
        // feeds them.
        initCommentList();
        initRewardList();
        loadRoomInfo();
        recordRoomClick();
    }

    /**
     * Requests an order for the chosen amount. On a response with code 200, the returned data
     * string is passed to AlipayHelper with the activity's handler, which later receives the
     * result. The stored "userName" value is sent as userId and "nickName" as userName.
     */
    private void createOrder(int amount) {
        String token = (String) AppContext.getInstance().getParam("nickName");
        String user = (String) AppContext.getInstance().getParam("userName");
        OkHttpUtils.get()
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .url("http://conf.example/Live_Interactive/alipay/orderInfo")
                .addParams("amount", "" + amount)
                .addParams("phone_type", "Android")
                .addParams("userId", user)
                .addParams("userName", token)
                .addParams("siteId", "212")
                .addParams("roomId", "" + roomId)
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        dismissDialogs();
                        String data = jsonObject.optString("data");
                        AlipayHelper.getInstance().pay(RoomActivity.this, data,handler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialogs();
            }
        });

    }

    /**
     * Posts a comment for this room. Each exit path, including the early returns for empty content
     * or a missing nickname, sets canSendComment back to true.
     */
    private void sendComment(String content) {
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            canSendComment = true;
            return;
        }
        String user_name = (String) AppContext.getInstance().getParam("nickName");
        if (StringUtils.isEmpty(user_name)) {
            Toast.makeText(this, "获取用户信息失败，请重新登陆", Toast.LENGTH_SHORT).show();
            canSendComment = true;
            return;
        }
        final String uid = (String) AppContext.getInstance().getParam("userName");
        OkHttpUtils.get().url("http://conf.example/Live_Interactive/comment/addCom")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("userId", uid)
                .addParams("content", content)
                .addParams("roomId", "" + roomId)
                .addParams("userName", user_name)
                .addParams("createTime", System.currentTimeMillis() + "")
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialogs();
                canSendComment = true;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // Only code 200 clears the input and hides the keyboard. Any other code is
                    // shown in the toast and the text stays for another try.
                    if (code == 200) {
                        messageInput.setText("");
                        Toast.makeText(RoomActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                        hideKeyboard();
                    } else {
                        Toast.makeText(RoomActivity.this, "发送失败:" + code, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialogs();
                canSendComment = true;
            }
        });

    }

    /**
     * The listener is set after the dialog is shown, and it routes a choice with layout 0 to
     * createOrder with the chosen amount.
     */
    private void showRewardDialog() {
        RewardDialog rewardDialog = RewardDialog.getInstance();
        rewardDialog.create(this).show();
        rewardDialog.setOnRewardChosenListener(new RewardDialog.OnRewardChosenListener() {
            @Override
            public void onRewardChosen(int layout, int amount) {
                if (layout == 0) {
                    createOrder(amount);
                } else {
                    onOtherRewardChosen(amount);
                }
            }
        });
    }

    private void onOtherRewardChosen(int amount) {
    }

    /**
     * Hiding the keyboard restores the display strip and clears the input, so an unsent draft is
     * discarded.
     */
    @Override
    public void onKeyboardHidden() {
        //软键盘隐藏
        showMsgLayout.setVisibility(View.VISIBLE);
        sendMsgLayout.setVisibility(View.GONE);
        messageInput.setText("");
    }

    /**
     * Both branches append and notify the same range, which starts at the old size. With 10
     * comments and 3 new ones, positions 10 to 12 are inserted, and auto-scroll moves to 12.
     * Without auto-scroll the list stays put and the unread count grows by 3.
     */
    public void addComments(List<LiveCommentBean> list) {
        if (autoScroll) {
            comments.addAll(list);
            commentAdapter.notifyItemRangeInserted(comments.size() - list.size(), list.size());
            commentRecycler.smoothScrollToPosition(comments.size() - 1);
            commentRecycler.invalidate();
        } else {
            comments.addAll(list);
            commentAdapter.notifyItemRangeInserted(comments.size() - list.size(), list.size());
            commentRecycler.invalidate();
            unreadCount += list.size();
            notifyText.setText(unreadCount == 0 ? "底部" : unreadCount + "条消息");
        }
    }

    /**
     * Inserts the batch at the front from its last item back, so the batch keeps its own order
     * above older records. For existing [A] and batch [B, C], the list becomes [C, A] and then [B,
     * C, A].
     */
    public void addRewards(List<OrdersBean> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            rewards.add(0, list.get(i));
        }
        if (rewards.size() > 0) {
            loadingLayout.setStatus(LoadingLayout.Success);
        } else {
            loadingLayout.setStatus(LoadingLayout.Empty);
            loadingLayout.setEmptyText("暂无任何红包记录，快去打赏吧！");
        }
        rewardAdapter.notifyDataSetChanged();
        rewardRecycler.invalidate();
    }

    @Override
    public void onKeyboardShown() {
        //软键盘显示
        showMsgLayout.setVisibility(View.GONE);
        sendMsgLayout.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(messageInput, 0);
    }

    /**
     * When JCVideoPlayer.g() returns true, back only clears the fullscreen danmaku and
     * activePlayer and does not finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.g()) {
            if (activePlayer != null) {
                activePlayer.removeDanmaku();
                activePlayer = null;
            }
            return;
        }
        super.onBackPressed();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        ButterKnife.bind(this);
        // A missing extra yields room id 0, which is then sent to every request.
        roomId = getIntent().getIntExtra("roomId", 0);
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the danmaku view of the embedded player as the activity is destroyed.
        videoPlayer.releaseDanmakuView();
        removeKeyboardListener(this);
    }

    /**
     * Set by RoomInfoCallback, and null until room info arrives or when the request returned no
     * bean. The share handlers check it before use.
     */
    RoomBean room;
    String coverUrl;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != 1) {
            showToast2("您没有授权文件读取权限，请在手机设置中授权！", 1);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Non-null only between a fullscreen entry and the exit events or back press that clear it.
     * CommentsCallback reads it on each poll to choose the danmaku path.
     */
    public HVideoPlayer activePlayer;
    /**
     * Written by CommentAndOrdersCallback on each response with code 200 and passed as the start
     * time of the next poll.
     */
    String beginTime;

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing removes danmaku from the fullscreen player. onResume resumes danmaku only on the
        // embedded player.
        if (activePlayer != null) {
            activePlayer.removeDanmaku();
        }
        MobclickAgent.onPageEnd("互动直播");
        MobclickAgent.onPause(this);
        String source = "interactivelive";
        EventTracker.getInstance().onPageEnd(this, source);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.resumeDanmaku();
        MobclickAgent.onPageStart("互动直播");
        MobclickAgent.onResume(this);
        String source = "interactivelive";
        EventTracker.getInstance().onPageStart(this, source);

    }

    @Override
    protected void onStop() {
        super.onStop();
        JCVideoPlayer.u();
    }

    /**
     * Parses the poll response before onResponse is called, which is why beginTime is already
     * updated when CommentsCallback schedules the next poll.
     */
    abstract class CommentAndOrdersCallback extends com.zhy.http.okhttp.callback.Callback<CommentAndOrdersBean> {

        @Override
        public CommentAndOrdersBean parseNetworkResponse(Response response, int id) throws Exception {
            String string = response.body().string();
            JSONObject jsonObject = new JSONObject(string);
            // A code other than 200 yields null, which CommentsCallback treats as no data while
            // still scheduling the next poll. beginTime is updated only on 200, and optString
            // stores an empty string when the key is absent.
            int code = jsonObject.optInt("code");
            if (code == 200) {
                beginTime = jsonObject.optString("begin_time");
                Gson gson = new Gson();
                return gson.fromJson(jsonObject.getString("data"), CommentAndOrdersBean
                        .class);
            }
            return null;
        }
    }

    /**
     * Parses the room-info response into a RoomBean. Any code other than 200 yields null, which
     * RoomInfoCallback reports as a connection failure.
     */
    abstract class RoomBeanCallback extends com.zhy.http.okhttp.callback.Callback<RoomBean> {

        @Override
        public RoomBean parseNetworkResponse(Response response, int id) throws Exception {
            JSONObject jsonObject = new JSONObject(response.body().string());
            int code = jsonObject.optInt("code");
            if (code == 200) {
                Gson gson = new Gson();
                RoomBean roomBean = gson.fromJson(jsonObject.getString("data"), RoomBean.class);
                return roomBean;
            }
            return null;
        }
    }


}
