/*
 * Opens a one-to-one chat screen with the user named by the PEER_ID extra, and logs the chat kit
 * in under the user name stored in AppContext. onCreate sets up the list and the send button
 * first, then chains three asynchronous steps: open the client, create or reuse the conversation
 * with the peer, and query up to 20 of its messages. The conversation field stays null until the
 * second step succeeds, and until then send() does nothing. Only text messages are shown; other
 * kinds are skipped.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.utils.LCIMConstants;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A private chat with one circle user (extra LCIMConstants.PEER_ID), over the chat kit's client:
 * the conversation's recent text messages, and a box to send one.
 */
public class ChatMessageActivity extends BaseActivity {
    /**
     * Backing list shared by the adapter, the history load and send(). It holds only message text,
     * with no sender.
     */
    private final List<String> messages = new ArrayList<>();
    private CommonAdapter<String> adapter;
    /**
     * Null until createConversation succeeds; send() checks it.
     */
    private AVIMConversation conversation;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);
        final String peer = getIntent().getStringExtra(LCIMConstants.PEER_ID);
        // String.valueOf turns a missing value into the text "null", and that text is then used as
        // the client id.
        final String me = String.valueOf(AppContext.getInstance().getParam("userName"));
        ((TextView) findViewById(R.id.title)).setText(peer);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // convert binds only the text to R.id.content; no sender is kept for each row.
        list.setAdapter(adapter = new CommonAdapter<String>(this, R.layout.item_chat_message, messages) {
            @Override
            protected void convert(ViewHolder holder, String text, int position) {
                holder.setText(R.id.content, text);
            }
        });
        input = findViewById(R.id.input);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // Every failure along the chain shows the same server-error toast and stops there, which
        // leaves conversation null.
        LCChatKit.getInstance().open(me, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (e != null) {
                    showToast2("服务器异常", 2);
                    return;
                }
                // One unique conversation per pair of users, created or reused by the server.
                client.createConversation(Arrays.asList(peer), null, null, false, true, new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation created, AVIMException e) {
                        if (e != null) {
                            showToast2("服务器异常", 2);
                            return;
                        }
                        conversation = created;
                        conversation.queryMessages(20, new AVIMMessagesQueryCallback() {
                            @Override
                            public void done(List<AVIMMessage> list, AVIMException e) {
                                if (e == null) {
                                    // Messages are appended in the order the query returns them,
                                    // and non-text messages are dropped.
                                    for (AVIMMessage message : list) {
                                        if (message instanceof AVIMTextMessage) {
                                            messages.add(((AVIMTextMessage) message).getText());
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showToast2("服务器异常", 2);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The text is trimmed first, so input made only of spaces is ignored. A send before the
     * conversation exists is ignored too.
     */
    private void send() {
        final String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text) || conversation == null) {
            return;
        }
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        conversation.sendMessage(message, new AVIMMessageOption(), new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e == null) {
                    // The message is added to the list and the input cleared only after the server
                    // confirms. A failure leaves the typed text in place for another try.
                    messages.add(text);
                    adapter.notifyDataSetChanged();
                    input.setText("");
                } else {
                    Toast.makeText(ChatMessageActivity.this, "发送失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
