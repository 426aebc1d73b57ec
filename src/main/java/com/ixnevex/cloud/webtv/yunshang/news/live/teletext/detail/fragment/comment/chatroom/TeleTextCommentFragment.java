/*
 * Shows a live chat room for a teletext broadcast: it opens an IM client under the user's
 * nickname, looks up the conversation by id, joins it and loads the latest ten messages into a
 * RecyclerView. Setup is a chain of callbacks (openClient, then findConversation, then
 * joinConversation), and each failure puts the loading layout into its error state. The reload
 * button resumes that chain at the first step not yet done. Pull-to-refresh pages older messages
 * through the shared messagesCallback, which puts them at the top of chatList, while sent messages
 * travel as ChatMessageEvent over the event bus and are appended at the bottom by getMessage.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.leancloud.chatkit.LCChatKit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationsQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.baidu.mobstat.StatService;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment2;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextMessageBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.contract.comment.CommentContract;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event.ChatMessageEvent;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class TeleTextCommentFragment extends BaseFragment2 implements CommentContract.CommentView {
    @BindView(R.id.comment_refresh)
    SmartRefreshLayout commentRefresh;
    @BindView(R.id.chat_room)
    RecyclerView chatRoom;
    @BindView(R.id.layout)
    LoadingLayout layout;

    private AVIMMessageOption messageOption;
    private AVIMConversation conversation;
    private String conversationId;
    private MessageHandler messageHandler;
    private LinkedList<TeleTextMessageBean> chatList;
    private MultiItemTypeAdapter<TeleTextMessageBean> adapter;
    /**
     * Oldest message loaded so far, taken from each successful page; refresh uses its id and
     * timestamp as the anchor for fetching earlier messages.
     */
    private AVIMMessage lastMessage;
    private List<AVIMMessage> messages;
    private String nickname;
    private AVIMClient client;
    /**
     * Set only after the client opens successfully; the reload listener reads it to decide whether
     * to reopen the client or just retry the conversation lookup.
     */
    private boolean clientOpened = false;
    /**
     * "0" turns nested scrolling on for API 21 and above; any other value, null included, turns it
     * off.
     */
    private String scrollMode;


    /**
     * Shared by the first load and every refresh. The first element of the page becomes
     * lastMessage before the list is reversed in place (messages and list are the same object).
     * Reversing, then inserting each at index 0, keeps the page's order at the top: for a page
     * [a,b,c], c, then b, then a go to index 0, giving a,b,c above the existing rows.
     */
    private AVIMMessagesQueryCallback messagesCallback = new AVIMMessagesQueryCallback() {
        @Override
        public void done(List<AVIMMessage> list, AVIMException e) {
            if (e == null) {
                if (list != null && !list.isEmpty()) {
                    lastMessage = list.get(0);
                    messages = list;
                    Collections.reverse(messages);
                    // Read before the inserts so that only the first page scrolls to the bottom;
                    // later pages leave the view where the user is.
                    boolean isEmpty = chatList.isEmpty();
                    for (AVIMMessage message : messages) {
                        chatList.add(0,toBean(message));
                    }
                    adapter.notifyItemRangeInserted(0, messages.size());
                    // For a first page of ten messages this scrolls to position 9, the newest row.
                    if (isEmpty)
                        chatRoom.scrollToPosition(list.size()-1);
                } else {
                    Toasty.normal(getContext(), "没有更多了").show();
                }
            } else {
                // A null exception message is shown as the literal text "null" rather than passed
                // on.
                Toasty.error(getContext(), e.getMessage() == null ? "null" : e.getMessage()).show();
            }
        }
    };

    private void joinConversation() {
        // On success the latest ten messages are requested and the content shown at once, without
        // waiting for that query to return.
        conversation.join(new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e == null) {
                    conversation.queryMessages(10, messagesCallback);
                    layout.setStatus(LoadingLayout.Success);
                } else {
                    layout.setStatus(LoadingLayout.Error);
                }
            }
        });
    }

    private void openClient() {
        // The nickname is passed as the client id, so it must be set before this runs, as initView
        // does.
        LCChatKit.getInstance().open(nickname, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (e == null) {
                    TeleTextCommentFragment.this.client = client;
                    clientOpened = true;
                    findConversation();
                } else {
                    layout.setStatus(LoadingLayout.Error);
                }
            }
        });
    }

    private void findConversation() {
        // Needs client, which only a successful openClient sets. Only the first match is used, and
        // an empty result counts as a failure.
        AVIMConversationsQuery query = client.getConversationsQuery();
        query.whereEqualTo("objectId", conversationId);
        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                if (e == null) {
                    if (list != null && !list.isEmpty()) {
                        conversation = list.get(0);
                        joinConversation();
                    } else {
                        layout.setStatus(LoadingLayout.Error);
                    }
                } else {
                    layout.setStatus(LoadingLayout.Error);
                }
            }
        });
    }

    private void initView() {
        layout.setErrorText("连接聊天室失败");
        layout.setReloadButtonText("点击重连");
        layout.setStatus(LoadingLayout.Loading);
        if (Build.VERSION.SDK_INT >= 21) {
            if ("0".equals(scrollMode)) chatRoom.setNestedScrollingEnabled(true);
            else chatRoom.setNestedScrollingEnabled(false);
        }
        // The message handler and the event bus are registered before the client opens; onDestroy
        // undoes both.
        messageHandler = new MessageHandler();
        AVIMMessageManager.registerMessageHandler(AVIMTextMessage.class, messageHandler);
        EventBusHelper.getInstance().register(this);
        chatList = new LinkedList<>();
        // The adapter wraps chatList itself, so every change to chatList must be followed by the
        // matching notify call.
        adapter = new MultiItemTypeAdapter<>(getContext(), chatList);
        adapter.addItemViewDelegate(new ChatItemClickListener(getContext()));
        adapter.addItemViewDelegate(new ChatItemLongClickListener(getContext()));
        chatRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        chatRoom.setAdapter(adapter);
        commentRefresh.setEnableRefresh(true);
        commentRefresh.I(true);
        commentRefresh.w(true);
        commentRefresh.setEnableLoadMore(false);
        commentRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        commentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Nothing is fetched until a first page has set lastMessage and a conversation
                // exists. finishRefresh runs straight away, not when the query returns.
                if (lastMessage != null && conversation != null)
                    conversation.queryMessages(lastMessage.getMessageId(), lastMessage.getTimestamp(), 10, messagesCallback);
                commentRefresh.finishRefresh();
            }
        });

        layout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Resumes setup at the first step not yet done: reopen the client, look up the
                // conversation again, or only rejoin it.
                if (clientOpened) {
                    if (conversation == null)
                        findConversation();
                    else
                        joinConversation();
                } else {
                    openClient();
                }
            }
        });

        messageOption = new AVIMMessageOption();
        messageOption.setPriority(AVIMMessageOption.MessagePriority.Normal);
        // Falls back to a fixed default name when no nickname is stored, so openClient always gets
        // a non-empty id.
        String getnickname = (String) AppContext.getInstance().getParam("nickName");
        if (StringUtils.isNotEmpty(getnickname))
            nickname = getnickname;
        else
            nickname = "游客";
        openClient();
    }

    public static TeleTextCommentFragment newInstance(String conversationId, String scrollMode) {
        // The values go both into the arguments, which survive re-creation, and into the fields.
        TeleTextCommentFragment fragment = new TeleTextCommentFragment();
        Bundle args = new Bundle();
        args.putString("conversationId", conversationId);
        args.putString("scrollMode", scrollMode);
        fragment.setArguments(args);
        fragment.setConversationId(conversationId);
        fragment.setScrollMode(scrollMode);
        return fragment;
    }

    /**
     * 解析消息到聊天室bean
     */
    private TeleTextMessageBean toBean(AVIMMessage message) {
        // Any message that is not an AVIMTextMessage makes this cast throw. Missing attributes get
        // placeholder values; with attrs {id:"u1"} and no nickName, the nickname becomes
        // StringUtils.formatUserName("u1").
        TeleTextMessageBean bean = new TeleTextMessageBean();
        AVIMTextMessage textMessage = (AVIMTextMessage) message;
        if (textMessage.getAttrs() != null && textMessage.getAttrs().get("headIcon") != null)
            bean.setLogo(textMessage.getAttrs().get("headIcon").toString());
        else
            bean.setLogo("默认");
        if (textMessage.getAttrs() != null && textMessage.getAttrs().get("id") != null)
            bean.setUsername(textMessage.getAttrs().get("id").toString());
        else
            bean.setUsername("未知");
        if (textMessage.getText() == null)
            bean.setMessage("");
        else
            bean.setMessage(textMessage.getText());
        if (textMessage.getAttrs() != null && textMessage.getAttrs().get("nickName") != null)
            bean.setNickname(textMessage.getAttrs().get("nickName").toString());
        else
            bean.setNickname(StringUtils.formatUserName(bean.getUsername()));
        return bean;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setScrollMode(String scrollMode) {
        this.scrollMode = scrollMode;
    }

    /**
     * 发送聊天室消息
     */
    @Override
    public void sendMessage(String strMessage) {
        // The attribute keys match the ones toBean reads, so the sender's own message renders with
        // the same nickname, avatar and id.
        final AVIMTextMessage message = new AVIMTextMessage();
        message.setText(strMessage);
        Map<String, Object> messagemap = new HashMap<>();
        messagemap.put("nickName", AppContext.getInstance().getParam("nickName"));
        messagemap.put("headIcon", AppContext.getInstance().getParam("headicon"));
        messagemap.put("id", AppContext.getInstance().getParam("userName"));
        message.setAttrs(messagemap);
        // 发送消息
        if (conversation != null) {
            conversation.sendMessage(message, messageOption, new AVIMConversationCallback() {

                @Override
                public void done(AVIMException e) {
                    if (e == null) {
                        // The sender's own message reaches the list only through this event, after
                        // the server has accepted it.
                        EventBusHelper.getInstance().post(new ChatMessageEvent(message));
                    } else {
                        Toast.makeText(getActivity(), "发送失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Reached when setup never found a conversation; the error state offers the reload
            // button to retry.
            layout.setStatus(LoadingLayout.Error);
            Toast.makeText(getActivity(), "连接聊天室失败！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 接受聊天消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(ChatMessageEvent event) {
        if (event != null && event.getMessage() != null) {
            // Appends at the bottom: with 11 rows already shown, the new row is inserted and
            // scrolled to at index 11.
            chatList.add(toBean(event.getMessage()));
            adapter.notifyItemInserted(chatList.size() - 1);
            chatRoom.scrollToPosition(chatList.size() - 1);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so binding and initView run only on the first
        // call, and a later call returns the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teletext_comment, container, false);
            ButterKnife.bind(this, rootView);
            // A fragment re-created by the system gets its values back from the arguments.
            conversationId = getArguments().getString("conversationId");
            scrollMode = getArguments().getString("scrollMode");
            initView();
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        // Unregisters the same handler instance that initView registered. The client is closed
        // with a callback that ignores the result.
        AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, messageHandler);
        LCChatKit.getInstance().close(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {

            }
        });
        // Detaches the cached rootView from its parent, if it still has one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end here and page start in onResume use the same page name, so each visible period
        // is reported as one page view.
        StatService.onPageEnd(getContext(), "图文直播聊天室");
        MobclickAgent.onPageEnd("图文直播聊天室");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getContext(), "图文直播聊天室");
        MobclickAgent.onPageStart("图文直播聊天室");
        MobclickAgent.onResume(getContext());
    }
}
