/*
 * Lists the user's chat conversations, built from the chat kit's local conversation cache. Loading
 * is lazy: the chat client is opened, or reused if already open, only once the page is visible and
 * its view exists. After that, EventBus message and offline-count events, long presses that delete
 * a conversation, and every resume rebuild the list through updateConversationList. Tapping a
 * conversation first asks a remote permission endpoint whether the other member has blocked the
 * user or the user is muted, and opens the conversation screen only if neither is set.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.adapter.LCIMCommonListAdapter;
import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.chatkit.event.LCIMClickMessageEvent;
import cn.leancloud.chatkit.event.LCIMConversationItemLongClickEvent;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;
import cn.leancloud.chatkit.event.LCIMOfflineMessageCountChangeEvent;
import cn.leancloud.chatkit.utils.LCIMConstants;
import cn.leancloud.chatkit.viewholder.LCIMConversationItemHolder;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShieldResult;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.AppContextHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatMessageFragment extends BaseFragment {

    @BindView(R.id.fragment_conversation_srl_view)
    RecyclerView mConversationSrlView;
    @BindView(R.id.fragment_conversation_srl_pullrefresh)
    SwipeRefreshLayout mConversationSrlPullrefresh;

    protected SwipeRefreshLayout swipeRefresh;

    protected RecyclerView conversationList;

    protected LCIMCommonListAdapter<AVIMConversation> conversationAdapter;

    protected LinearLayoutManager layoutManager;
    protected RelativeLayout emptyLayout;

    /**
     * Set once onCreateView has built the views and adapter, so lazyLoad never reaches
     * updateConversationList while emptyLayout and the adapter are still null.
     */
    private boolean viewReady;

    /**
     * Never reset, so initChatClient runs at most once per fragment instance, however often
     * visibility changes.
     */
    private boolean clientLoaded;

    public static ChatMessageFragment newInstance() {
        return new ChatMessageFragment();
    }

    /**
     * The visibility hint may arrive before or after onCreateView, and both paths call lazyLoad,
     * so the later of the two does the load. For example, hint true first finds viewReady false
     * and does nothing, then onCreateView sets viewReady and its lazyLoad opens the client.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public void lazyLoad() {
        if (getUserVisibleHint() && viewReady && !clientLoaded) {
            initChatClient();
        }
    }

    /**
     * The flag is set before the asynchronous open, so a lazyLoad during the open cannot start a
     * second one. After a failed open the flag stays true, so lazyLoad does not retry.
     */
    private void initChatClient() {
        clientLoaded = true;
        if (null == LCChatKit.getInstance().getClient()) {
            String clientId = (String) AppContext.getInstance().getParam("userName");
            LCChatKit.getInstance().open(clientId, new AVIMClientCallback() {
                @Override
                public void done(AVIMClient avimClient, AVIMException e) {
                    if (null == e) {
                        updateConversationList();
                    } else {
                        showToast("服务器异常", 2);
                    }
                }
            });
        } else {
            updateConversationList();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.lcim_conversation_list_fragment, container, false);


        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.fragment_conversation_srl_pullrefresh);
        conversationList = (RecyclerView) view.findViewById(R.id.fragment_conversation_srl_view);
        emptyLayout =
                (RelativeLayout) view.findViewById(R.id.empty_layout);

        // Pull-to-refresh is turned off; the list changes only through events and onResume.
        swipeRefresh.setEnabled(false);

        layoutManager = new LinearLayoutManager(getActivity());
        conversationList.setLayoutManager(layoutManager);
        conversationList.addItemDecoration(new com.luck.picture.lib.g.b_2(getActivity(),
                0, 1,
                ContextCompat.getColor(getContext(), R.color.global_gray_lv3)));

        // Items are AVIMConversation objects, each drawn by LCIMConversationItemHolder.
        conversationAdapter = new LCIMCommonListAdapter(LCIMConversationItemHolder.class);
        conversationList.setAdapter(conversationAdapter);

        // Registration lasts from view creation until onDestroyView, so event handlers, which
        // touch the views, only run while the views exist.
        EventBus.getDefault().register(this);

        // The flag is set only after the views and adapter are ready, and the lazyLoad that
        // follows covers the case where the page was already visible.
        viewReady = true;
        lazyLoad();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LCIMIMTypeMessageEvent messageEvent) {
        updateConversationList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list from the cache every time the page comes back to the front, once the
        // chat client is open.
        if (null != LCChatKit.getInstance().getClient()) {
            updateConversationList();
        }
    }

    @Subscribe
    public void onEvent(LCIMOfflineMessageCountChangeEvent messageEvent) {
        updateConversationList();
    }

    /**
     * A long press removes the conversation from the local cache only, then rebuilds the list
     * without it.
     */
    @Subscribe
    public void onEvent(LCIMConversationItemLongClickEvent event) {
        if (null != event.conversation) {
            String conversationId = event.conversation.getConversationId();
            // 删除
            LCIMConversationItemCache.getInstance().deleteConversation(conversationId);
            updateConversationList();
        }
    }

    @Subscribe
    public void onEvent(LCIMClickMessageEvent event) {
        if (null != event.conversation) {
            String clientId = (String) AppContext.getInstance().getParam("userName");
            String toUser = "";
            // Keeps the last member who is not the current user. For members [me, other] this
            // gives "other"; if every member is the current user, toUser stays "".
            for (int i = 0; i < event.conversation.getMembers().size(); i++) {
                if (!event.conversation.getMembers().get(i).equals(clientId)) {
                    toUser = event.conversation.getMembers().get(i);
                }
            }
            // The timestamp has 17 digits, from year to millisecond. The same string goes into
            // both the sign and the URL query.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String timestamp = format.format(new Date());
            String sign = "YOUR_SIGN_PREFIX" + timestamp + "YOUR_SIGN_SUFFIX";
            String url = "http://societyapi.example/api?timestamp=" + timestamp;
            String username = (String) AppContext.getInstance().getParam("userName");
            String param = "siteId=YOUR_SITE_ID&method=mailPermit&username=" + username + "&dstUsername=" + toUser;
            MediaType JSON = MediaType.parse("application/json;charset=utf-8");
            // The form-style parameter string is encrypted with the sign and posted as bytes under
            // a JSON media type. The callback is given the same sign.
            OkHttpUtils.postByte().url(url).tag(AppContextHolder.getInstance().getTag()).content(ApiConfig.encrypt(sign, param)).mediaType(JSON).build().execute(new JsonCallback<JsonShieldResult>(new ResponseParser(), sign) {
                @Override
                public void onResponse(JsonShieldResult response, int id) {
                    // The response can arrive after the fragment is detached; without a context no
                    // toast or activity can be started, so it is dropped.
                    if (null == getContext()) {
                        return;
                    }
                    if (response.getCode() == 200) {
                        // The block flag is checked before the mute flag, so when both are set
                        // only the block message shows.
                        if (response.getData().isDefriend()) {
                            Toasty.normal(getContext(), "对不起，对方拒绝和你聊天！").show();
                        } else if (response.getData().isGag()) {
                            Toasty.normal(getContext(), "对不起，管理员禁言了你！").show();
                        } else {
                            try {
                                Intent intent = new Intent();
                                // Fixing the package limits the implicit action intent to this
                                // app's own activities.
                                intent.setPackage(getContext().getPackageName());
                                intent.setAction(LCIMConstants.CONVERSATION_ITEM_CLICK_ACTION);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.putExtra(LCIMConstants.CONVERSATION_ID, event.conversation.getConversationId());
                                getContext().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // no activity handles the conversation click action; ignored
                            }
                        }
                    } else {
                        Toasty.normal(getContext(), "解析异常，稍后再试！").show();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (null == getContext()) {
                        return;
                    }
                    Toasty.normal(getContext(), "网络异常，稍后再试！").show();
                }
            });
        }
    }

    /**
     * Rebuilds the whole adapter list from the cache's sorted conversation ids. Each id is
     * resolved through getClient(), so the chat client must already be open. A null or empty id
     * list shows emptyLayout and leaves the adapter with an empty list.
     */
    private void updateConversationList() {
        List<String> conversations = LCIMConversationItemCache.getInstance().getSortedConversationList();
        List<AVIMConversation> conversationList = new ArrayList<AVIMConversation>();
        if (null != conversations && conversations.size() >= 1) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (null != conversations) {
            for (String conversationId: conversations) {
                conversationList.add(LCChatKit.getInstance().getClient().getConversation(conversationId));
            }
        }
        conversationAdapter.setDataList(conversationList);
        conversationAdapter.notifyDataSetChanged();
    }
}
