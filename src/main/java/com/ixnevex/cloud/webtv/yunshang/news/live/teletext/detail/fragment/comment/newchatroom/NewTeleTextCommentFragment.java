/*
 * Shows a live chat room for a text-and-picture live broadcast. initView sets up the list and then
 * calls initChat, which creates the ChatRoomManager and calls loadUserInfo to pick the identity
 * and connect. Connection callbacks only queue messages and post codes 0, 1 or 2 to a main-looper
 * handler. The handler then changes the shared message list, the adapter and the loading state. A
 * login event disconnects and repeats loadUserInfo, so the user rejoins under the new identity.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment2;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextMessageBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.contract.comment.CommentContract;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.core.ChatRoomListener;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.core.ChatRoomManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * 直播聊天室
 */

public class NewTeleTextCommentFragment extends BaseFragment2 implements
        CommentContract.CommentSender {

    @BindView(R.id.comment_refresh)
    SmartRefreshLayout commentRefresh;
    @BindView(R.id.chat_room)
    RecyclerView chatRoom;
    @BindView(R.id.newmessage)
    ImageView newmessage;
    @BindView(R.id.layout)
    LoadingLayout layout;


    /**
     * Filled by onMessage and drained by the handler; being a concurrent queue, offer and poll
     * need no extra locking whichever thread the listener runs on.
     */
    private ConcurrentLinkedQueue<TeleTextMessageBean> pendingMessages;
    /**
     * The same list instance is handed to the adapter, so adding to it and calling
     * notifyItemInserted is how rows appear.
     */
    private List<TeleTextMessageBean> messages;
    private MultiItemTypeAdapter<TeleTextMessageBean> adapter;
    private ChatRoomManager chatManager;


    private String chatType;
    private String roomId;
    /**
     * Static, and holds the fragment only weakly, so queued messages do not keep a destroyed
     * fragment alive; work is skipped once the activity is gone or finishing.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<NewTeleTextCommentFragment> fragmentRef;

        public MessageHandler(NewTeleTextCommentFragment fragment, Looper looper) {
            super(looper);
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewTeleTextCommentFragment fragment = fragmentRef.get();
            if(fragment!= null&&fragment.getActivity() != null&&!fragment.getActivity().isFinishing()){
                switch (msg.what) {
                    case 0:
                        if (!fragment.pendingMessages.isEmpty()) {
                            // Measured before the new rows are added: true when the list was
                            // already at its bottom, so a reader who scrolled up is not pulled
                            // down.
                            boolean needScrollToBottom = !fragment.chatRoom.canScrollVertically(1);
                            while (!fragment.pendingMessages.isEmpty()) {
                                TeleTextMessageBean message = fragment.pendingMessages.poll();
                                fragment.messages.add(message);
                                String userName = (String) AppContext.getInstance().getParam("userName");
                                // A message from the current user always scrolls to the end. For
                                // example, with the reader scrolled up, another user's message
                                // shows the new-message icon, but the user's own message hides it
                                // and jumps to the last row.
                                if (message.getUsername().equalsIgnoreCase(userName)) {
                                    needScrollToBottom = true;
                                }
                                // Each row is added at the end, so after the add the last index is
                                // itemCount - 1.
                                fragment.adapter.notifyItemInserted(fragment.adapter.getItemCount() - 1);
                            }
                            if (needScrollToBottom) {
                                fragment.setNewMessageVisibility(View.GONE);
                                fragment.chatRoom.scrollToPosition(fragment.adapter.getItemCount() - 1);
                            } else {
                                fragment.setNewMessageVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case 1:
                        // Code 1 covers both a failed connect and a failed login check, and leaves
                        // the layout in its error state so tapping it runs onReload.
                        fragment.layout.setStatus(LoadingLayout.Error);
                        // 连接失败
                        fragment.layout.setErrorText("连接失败，点击重连！");
                        break;
                    case 2:
                        // 连接成功
                        fragment.messages.clear();
                        fragment.setNewMessageVisibility(View.GONE);
                        fragment.adapter.notifyDataSetChanged();
                        fragment.layout.setStatus(LoadingLayout.Success);
                        break;
                }
            }
        }
    }
    /**
     * Built on the main looper, so all list and view changes run on the UI thread even when posted
     * from elsewhere.
     */
    private Handler handler = new MessageHandler(this,Looper.getMainLooper());




    /**
     * 加载用户信息，用来初始化 聊天室
     */
    private void loadUserInfo() {
        // Both branches set the room and connect; without login the user joins as a guest. On
        // failure a toast and the retry state are shown and no connection is attempted.
        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
            @Override
            public void onResult(boolean isLogin) {
                String nickName = (String) AppContext.getInstance().getParam("nickName");
                String headicon = (String) AppContext.getInstance().getParam("headicon");
                if (isLogin) {
                    String username = (String) AppContext.getInstance().getParam("userName");
                    chatManager.setUserName(username);
                    chatManager.setNickName(nickName);
                    chatManager.setHeadIcon(headicon);
                    chatManager.setRoomId(roomId);
                } else {
                    // 未登陆
                    chatManager.setUserName("游客");
                    chatManager.setNickName("游客");
                    chatManager.setHeadIcon("");
                    chatManager.setRoomId(roomId);
                }
                chatManager.connect();
            }

            @Override
            public void onError(String message) {
                Toasty.error(getActivity(),"网络错误").show();
                handler.sendEmptyMessage(1);
            }
        });

    }


    private void initView() {
        layout.setStatus(LoadingLayout.Loading);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Nested scrolling is on only for chat type "0"; any other value, including null,
            // turns it off.
            if ("0".equals(chatType)) {
                chatRoom.setNestedScrollingEnabled(true);
            } else {
                chatRoom.setNestedScrollingEnabled(false);
            }
        }
        chatRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must exist before the adapter on the next lines is built around it.
        messages = new ArrayList<>();
        commentRefresh.setEnableRefresh(true);
        commentRefresh.I(true);
        commentRefresh.setEnableLoadMore(false);
        commentRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Pull-to-refresh loads nothing; the header just closes after 1.5 seconds.
        commentRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentRefresh.finishRefresh();
                    }
                }, 1500);
            }
        });

        layout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                layout.setStatus(LoadingLayout.Loading);
                // Reconnects with the identity already set when the manager was initialized;
                // otherwise the login check and setup run again first.
                if (chatManager.isInitialized()) {
                    chatManager.reconnect();
                } else {
                    loadUserInfo();
                }
            }
        });
        newmessage.setOnClickListener(v -> {
            setNewMessageVisibility(View.GONE);
            chatRoom.scrollToPosition(adapter.getItemCount() - 1);
        });
        // Hides the new-message icon once scrolling stops at the bottom, where nothing below is
        // unread.
        chatRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !chatRoom.canScrollVertically(1)) {
                    setNewMessageVisibility(View.GONE);
                }
            }
        });
        adapter = new MultiItemTypeAdapter<>(getContext(), messages);
        adapter.addItemViewDelegate(new ChatItemClickListener(getContext()));
        adapter.addItemViewDelegate(new ChatItemLongClickListener(getContext()));
        chatRoom.setAdapter(adapter);
        // Called last because it connects at once, and the handler's code 0 and 2 paths use the
        // adapter and list built above.
        initChat();

    }

    private void initChat() {
        // The queue is created before the manager and its listener, so onMessage always has a
        // queue to offer into.
        pendingMessages = new ConcurrentLinkedQueue<>();
        chatManager = new ChatRoomManager();
        chatManager.setListener(new ChatRoomListener() {
            @Override
            public void onMessage(TeleTextMessageBean message) {
                pendingMessages.offer(message);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onConnectFailed() {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void connect() {
                // Anything queued from before the connect is dropped ahead of code 2, which also
                // clears the shown list.
                pendingMessages.clear();
                handler.sendEmptyMessage(2);
            }
        });
        loadUserInfo();
    }

    /**
     * The values go both into the arguments, which onCreateView reads back, and straight into the
     * fields.
     */
    public static NewTeleTextCommentFragment newInstance(String chatId, String chatType) {
        NewTeleTextCommentFragment fragment = new NewTeleTextCommentFragment();
        Bundle args = new Bundle();
        args.putString("roomId", chatId);
        args.putString("chatType", chatType);
        fragment.setArguments(args);
        fragment.setRoomId(chatId);
        fragment.setChatType(chatType);
        return fragment;
    }

    /**
     * 设置新消息到达条目是否可见
     *
     * @param visible 可见性
     */
    private void setNewMessageVisibility(int visible) {
        // Sets the view only when the value changes, so repeated calls with the same value do
        // nothing.
        if (newmessage.getVisibility() != visible) {
            newmessage.setVisibility(visible);
        }
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    public void setChatType(String chatType) {
        this.chatType = chatType;
    }
    @Override
    public void sendMessage(String content) {
        if (chatManager != null) {
            if (chatManager.send(content)) {
                return;
            }
        }
        // Shown both when no manager exists yet and when send returns false.
        Toast.makeText(getActivity(), "发送失败，请稍后重试！", Toast.LENGTH_SHORT).show();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logined(EventMessages.LoginEvent2 event) {
        if (event != null) {
            if (event.isLogin()) {
                // 重新连接服务器，选择身份
                handler.removeCallbacksAndMessages(null);
                layout.setStatus(LoadingLayout.Loading);
                // The old connection is closed before loadUserInfo connects again under the
                // logged-in identity.
                chatManager.disconnect();
                loadUserInfo();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view re-creation, so binding, event registration and
        // initView happen only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.newfragment_teletext_comment, container, false);
            ButterKnife.bind(this, rootView);
            // A fragment re-created by the system gets its values back from the arguments.
            roomId = getArguments().getString("roomId");
            chatType = getArguments().getString("chatType");
            EventBusHelper.getInstance().register(this);
            initView();
        }
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending codes are removed first so none of them runs against a fragment being torn down.
        handler.removeCallbacksAndMessages(null);
        chatManager.disconnect();
        EventBusHelper.getInstance().unregister(this);
        // Detaches the kept root view from its old container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }
    @Override
    public void onPause(){
        super.onPause();
        // Ends the analytics page timing that onResume starts, under the same page name for both
        // services.
        StatService.onPageEnd(getContext(), "图文直播聊天室");
        MobclickAgent.onPageEnd("图文直播聊天室");
        MobclickAgent.onPause(getContext());
    }
    @Override
    public void onResume(){
        super.onResume();
        StatService.onPageStart(getContext(), "图文直播聊天室");
        MobclickAgent.onPageStart("图文直播聊天室");
        MobclickAgent.onResume(getContext());
    }
}
