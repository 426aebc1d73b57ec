/*
 * Shows one circle post and acts on it, with CircleDetailPresenter doing the network work and
 * answering through the CircleDetailContract.CircleDetailView callbacks below. onCreate reads the
 * post id and asks for the detail. showDetail stores the bean in circle and fills the header,
 * media, praise and comment list. Each successful comment or praise calls loadDetail again, so the
 * page is rebuilt from the server's answer rather than patched locally. circle stays null until
 * the first showDetail, which is why most click handlers check it, while replyIndex and
 * commentEnabled carry the edit bar's state between a tap, the send and the presenter's answer.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.leancloud.chatkit.utils.LCIMConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.delegate.CircleImageAdapter;
import com.ixnevex.cloud.webtv.yunshang.circle.message.chat.ChatMessageActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.ActionSheetDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout.NineLayout;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Routed as "circle_detail" (extra "id"). One post with all its comments and who praised it: the
 * viewer praises, comments or replies in the edit bar, chats with the author, and deletes an own
 * post or reports another's.
 */
@Route("circle_detail")
public class CircleDetailActivity extends BaseActivity implements CircleDetailContract.CircleDetailView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.date)
    TextView publishDate;
    @BindView(R.id.scan_num)
    TextView scanNum;
    @BindView(R.id.to_chat)
    ImageView toChat;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.nine_layout)
    NineLayout nineLayout;
    @BindView(R.id.type_layout)
    RelativeLayout typeLayout;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.praise_img)
    ImageView praiseImg;
    @BindView(R.id.praise_txt)
    TextView praiseTxt;
    @BindView(R.id.praise_layout)
    RelativeLayout praiseLayout;
    @BindView(R.id.praise_content)
    TextView praiseContent;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.video_cover)
    ImageView videoCover;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.video_tag)
    ImageView videoTag;

    private CircleDetailPresenter presenter;
    private String circleId;
    /**
     * Last bean given to showDetail; null until the first load succeeds, and replaced whole on
     * every reload.
     */
    private CircleHomeBean circle;
    /**
     * Backing list of commentAdapter, cleared and refilled by showDetail; replyIndex indexes into
     * it.
     */
    private final List<CircleHomeBean.PostList> comments = new ArrayList<>();
    private CommonAdapter<CircleHomeBean.PostList> commentAdapter;
    /**
     * -1 comments on the post; otherwise the index in comments of the comment replied to.
     */
    private int replyIndex = -1;
    /**
     * False while a comment request is in flight, so further taps on send do nothing until
     * onCommentSuccess or onActionFailed sets it back.
     */
    private boolean commentEnabled = true;

    /**
     * Order matters here: views must be bound before anything touches them, and initViews must run
     * before initListeners because initListeners attaches a listener to commentAdapter, which
     * initViews creates. The first load runs last, with the mask already showing Loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        ButterKnife.bind(this);
        presenter = new CircleDetailPresenter(this);
        circleId = getIntent().getStringExtra("id");
        initViews();
        initListeners();
        presenter.loadDetail(circleId);
    }

    private void initViews() {
        title.setText("详情");
        loadMask.setStatus(LoadingLayout.Loading);
        // Load-more is off because the detail request returns all comments at once; only
        // pull-to-refresh remains, and it reloads the whole post.
        refresh.setEnableLoadMore(false);
        editbar.setActivity(this);
        // The edit bar serves comments only: collect and share are hidden, and their callbacks
        // below do nothing.
        editbar.setCollectHidden(true);
        editbar.setShareHidden(true);
        editbar.setContentHint("说点什么吧...");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        commentAdapter = new CommonAdapter<CircleHomeBean.PostList>(this, R.layout.item_circle_detail_comment, comments) {
            @Override
            protected void convert(ViewHolder holder, CircleHomeBean.PostList post, int position) {
                ImageView head = holder.getView(R.id.head_icon);
                // A comment without a user loads null, so Glide shows the default head instead;
                // the nickname falls back to an empty string the same way.
                Glide.with(CircleDetailActivity.this).load(post.getUser() == null ? null : post.getUser().getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).circleCrop())
                        .into(head);
                holder.setText(R.id.nickName, post.getUser() == null ? "" : post.getUser().getNickName());
                holder.setText(R.id.date, post.getGmtCreate());
                // A type 2 comment with a target user is a reply: with target A and content ok it
                // reads 回复 A：ok. Any other comment shows its content alone.
                if (post.getType() == 2 && post.getToUser() != null) {
                    holder.setText(R.id.content, "回复 " + post.getToUser().getNickName() + "：" + post.getContent());
                } else {
                    holder.setText(R.id.content, post.getContent());
                }
            }
        };
        recyclerView.setAdapter(commentAdapter);
    }

    private void initListeners() {
        // Retry from the error or no-network mask shows the loading state again, since onLoadError
        // and onLoadFailed left the mask in an error state.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setStatus(LoadingLayout.Loading);
                presenter.loadDetail(circleId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // showDetail, onLoadError and onLoadFailed each call finishRefresh, so the spinner
                // stops whichever answer arrives.
                presenter.loadDetail(circleId);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Comments without a user cannot be replied to, because sendComment reads the
                // replied user's username from the entry at replyIndex.
                if (comments.get(position).getUser() == null) {
                    return;
                }
                replyIndex = position;
                editbar.setEditHint("回复:" + comments.get(position).getUser().getNickName());
                editbar.setEditMode(CircleDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        editbar.setEditBarOnClickListener(new EditBarListener() {
            @Override
            public void onEditTextClick() {
            }

            @Override
            public void onCommentClick() {
                // The comment button always targets the post itself, dropping any reply target
                // chosen earlier.
                replyIndex = -1;
                editbar.setEditHint("评论");
                editbar.setEditMode(CircleDetailActivity.this);
            }

            @Override
            public void onCollectClick(boolean collected) {
            }

            @Override
            public void onShareClick() {
            }

            @Override
            public void onSendClick() {
                sendComment();
            }
        });
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circle != null && loggedIn()) {
                    // Toggles the viewer's praise: a post already praised (isLove true) sends
                    // status 0, otherwise 1. Nothing changes on screen here; onPraiseSuccess
                    // reloads the page to show the new icon, count and names.
                    presenter.praise(circle.getId(), circle.isLove() ? 0 : 1);
                }
            }
        });
        toChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circle != null && loggedIn()) {
                    // Only asks for permission; the chat opens in openChat once the presenter
                    // reports that the viewer may write to the author.
                    presenter.startChat(circle.getUser().getUsername());
                }
            }
        });
        // Opening the author's page needs no login, unlike praise, chat and comments.
        View.OnClickListener toUser = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circle != null) {
                    Router.build("circle_user").with("dstusername", circle.getUser().getUsername()).go(CircleDetailActivity.this);
                }
            }
        };
        headIcon.setOnClickListener(toUser);
        nickName.setOnClickListener(toUser);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circle != null) {
                    showMoreSheet();
                }
            }
        });
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads circle without a check: showDetail hides this layout for every post that
                // is not type 3 and shows it for type 3, after circle has been set.
                Router.build("video_empty_control")
                        .with("IntentKey_VideoUrl", circle.getVideo())
                        .with("IntentKey_VideoCover", circle.getVideoThumb())
                        .go(CircleDetailActivity.this);
            }
        });
    }

    /**
     * Login is judged only by a non-empty userName param in AppContext. Without one, the viewer is
     * told, sent to the login screen, and the caller abandons the action.
     */
    private boolean loggedIn() {
        if (TextUtils.isEmpty(userName())) {
            Toast.makeText(this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
            NavigationUtils.toLogin(this, 0);
            return false;
        }
        return true;
    }

    /**
     * Turns a missing param into an empty string, so callers can use equals and isEmpty without a
     * null check.
     */
    private static String userName() {
        Object userName = AppContext.getInstance().getParam("userName");
        return userName == null ? "" : userName.toString();
    }

    /**
     * Requires circle to be set. A post without a user counts as not own, so the chat button stays
     * visible and the sheet offers report.
     */
    private boolean isOwnPost() {
        return circle.getUser() != null && userName().equals(circle.getUser().getUsername());
    }

    private void showMoreSheet() {
        // Ownership is fixed when the sheet opens, so its single item is delete for an own post
        // and report otherwise; login is checked only after the item is picked.
        final boolean own = isOwnPost();
        new ActionSheetDialog.ActionSheetBuilder(this)
                .setTitle("操作", R.color.global_gray_lv2)
                .setItems(new String[]{own ? "删除" : "举报"})
                .setItemColor(R.color.global_base)
                .setOnItemSelectedListener(new ActionSheetDialog.ActionSheetCallback() {
                    @Override
                    public void onItemSelected(String item, int index) {
                        if (!loggedIn()) {
                            return;
                        }
                        if (own) {
                            presenter.delete(circle.getId());
                        } else {
                            Router.build("circle_complain").with("type", "11").with("id", "" + circle.getId()).go(CircleDetailActivity.this);
                        }
                    }
                })
                .show();
    }

    private void sendComment() {
        // Sending requires no send already in progress, a loaded post and a login; a failed check
        // returns silently, or through the login prompt for a missing login.
        if (!commentEnabled || circle == null || !loggedIn()) {
            return;
        }
        String content = editbar.getContent();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "评论不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        commentEnabled = false;
        // replyIndex -1 gives an empty name, which the presenter treats as a comment on the post;
        // otherwise the replied comment's username is sent. The item click handler sets replyIndex
        // only for comments with a user, so getUser is not null here.
        String replyName = replyIndex < 0 ? "" : comments.get(replyIndex).getUser().getUsername();
        presenter.sendComment("" + circle.getId(), content, replyName);
    }

    @Override
    public void showDetail(CircleHomeBean bean) {
        // circle is set first because isOwnPost and showPraise below read it.
        circle = bean;
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        CircleHomeBean.User user = bean.getUser();
        Glide.with(this).load(user.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).circleCrop())
                .into(headIcon);
        nickName.setText(user.getNickName());
        publishDate.setText(bean.getGmtCreate());
        scanNum.setText("浏览" + bean.getPageview());
        // The chat button is hidden on the viewer's own post.
        toChat.setVisibility(isOwnPost() ? View.GONE : View.VISIBLE);
        mContent.setText(bean.getContent());
        mContent.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        location.setText(bean.getLocation());
        location.setVisibility(TextUtils.isEmpty(bean.getLocation()) ? View.GONE : View.VISIBLE);

        // All three media views are hidden first, so a reload never leaves the previous post's
        // pictures or video showing. Then type 2 with at least one picture shows the grid, type 3
        // shows the video cover, and any other type shows neither.
        nineLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        typeLayout.setVisibility(View.GONE);
        if (bean.getType() == 2 && bean.getPicList() != null && !bean.getPicList().isEmpty()) {
            typeLayout.setVisibility(View.VISIBLE);
            nineLayout.setVisibility(View.VISIBLE);
            // The urls are collected once per load, so a tap on picture n opens the browser at
            // index n over the same list the grid shows.
            final ArrayList<String> urls = new ArrayList<>();
            for (CircleHomeBean.PicList pic : bean.getPicList()) {
                urls.add(pic.getUrl());
            }
            nineLayout.setGap(10);
            nineLayout.setAdapter(new CircleImageAdapter(this, bean.getPicList()));
            nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ImageBrowser.show(CircleDetailActivity.this, view, position, urls);
                }
            });
        } else if (bean.getType() == 3) {
            typeLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.VISIBLE);
            videoTag.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getVideoThumb())
                    .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                    .into(videoCover);
        }

        showPraise();
        // Comments are replaced, not appended, since every reload returns the full list.
        comments.clear();
        if (bean.getPostList() != null) {
            comments.addAll(bean.getPostList());
        }
        commentAdapter.notifyDataSetChanged();
        // The header count is the server's postCount, not the size of the list; the comment block
        // is hidden only when the list itself is empty.
        commentNum.setText("评论 " + bean.getPostCount());
        commentLayout.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        editbar.setCommentCount(bean.getPostCount());
    }

    /**
     * A count of 0 shows the word 赞 instead of a number. The praising users' nicknames are joined
     * with 、, so users A and B read A、B, and the line is hidden when nobody has praised.
     */
    private void showPraise() {
        praiseImg.setImageResource(circle.isLove() ? R.drawable.circle_praise_on : R.drawable.circle_praise_off);
        praiseTxt.setText(circle.getLoveCount() > 0 ? "" + circle.getLoveCount() : "赞");
        StringBuilder names = new StringBuilder();
        if (circle.getLoveList() != null) {
            for (CircleHomeBean.User user : circle.getLoveList()) {
                if (names.length() > 0) {
                    names.append("、");
                }
                names.append(user.getNickName());
            }
        }
        praiseContent.setText(names.toString());
        praiseContent.setVisibility(names.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A server refusal (a code other than 200) arrives here with the server's message and shows
     * the error mask; transport failures go to onLoadFailed and show the no-network mask. Both
     * stop the refresh spinner and offer retry through onReload.
     */
    @Override
    public void onLoadError(String message) {
        refresh.finishRefresh();
        loadMask.setErrorText(message);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onLoadFailed(String message) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(message);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    /**
     * Re-enables sending, clears and closes the edit bar and drops the reply target, then reloads
     * so the new comment and count come from the server.
     */
    @Override
    public void onCommentSuccess(String message) {
        commentEnabled = true;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        editbar.clearText();
        editbar.hideKeyboard(this);
        editbar.setNormalMode(this);
        replyIndex = -1;
        presenter.loadDetail(circleId);
    }

    /**
     * Posts the post id and new praise state on the event bus for other screens, then reloads this
     * page instead of toggling locally.
     */
    @Override
    public void onPraiseSuccess(int status) {
        EventBusHelper.getInstance().post(new EventMessages.PraiseEvent(circle.getId(), status));
        presenter.loadDetail(circleId);
    }

    /**
     * The delete event carries the post id to other screens before this page closes.
     */
    @Override
    public void onDeleteSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        EventBusHelper.getInstance().post(new EventMessages.DeleteEvent(circle.getId()));
        finish();
    }

    /**
     * Shared by failed comment, praise, delete and chat requests. Re-enabling sending here lets a
     * failed comment be sent again, and the message is shown as a toast.
     */
    @Override
    public void onActionFailed(String message) {
        commentEnabled = true;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openChat() {
        Intent intent = new Intent(this, ChatMessageActivity.class);
        // The chat peer is the author's username, the same name the permission check used.
        intent.putExtra(LCIMConstants.PEER_ID, circle.getUser().getUsername());
        startActivity(intent);
    }
}
