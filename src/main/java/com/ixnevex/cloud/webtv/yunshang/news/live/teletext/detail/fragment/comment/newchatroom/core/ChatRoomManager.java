/*
 * Runs a chat room over plain HTTP on one daemon worker thread. connect reads all messages after
 * id 0, reports success or failure to the listener, and then polls for newer ones every two
 * seconds, measured from the end of each poll. send posts on the same worker and polls right away,
 * so the sent message comes back through onMessage like any other. lastId holds the highest id
 * delivered so far and is the point from which each read continues. The setters must be called
 * before connect, because the worker reads those fields when it runs.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextMessageBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A chat room on the app's server: connecting reads the room's messages, then asks for the newer
 * ones every two seconds; a message sent is posted to the room and arrives with the next ones.
 */
public class ChatRoomManager {
    static final String CHAT_URL = "http://conf.example/Live_Scene/chat/";
    private static final long POLL_MS = 2000;
    private String userName;
    private String nickName;
    private String headIcon;
    private String roomId;
    private ChatRoomListener listener;
    private ScheduledExecutorService worker;
    /**
     * Highest message id delivered so far; for example, after ids 5 and 7 it is 7, and the next
     * read asks for messages after 7.
     */
    private int lastId;
    /**
     * Becomes true at the first connect and never goes back to false, even on failure or
     * disconnect.
     */
    private boolean initialized;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setListener(ChatRoomListener listener) {
        this.listener = listener;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public synchronized void connect() {
        initialized = true;
        // Stops any earlier worker before a new one starts, so two pollers never run at once.
        disconnect();
        lastId = 0;
        worker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "chat-room");
            // A daemon thread does not keep the process alive on its own.
            thread.setDaemon(true);
            return thread;
        });
        // The task keeps its own executor, so a later reconnect that replaces worker doesn't make
        // this task schedule polls on the new one.
        final ScheduledExecutorService mine = worker;
        mine.execute(() -> {
            List<Message> first = read();
            // A failed first read ends the task before any poll is scheduled, so nothing more
            // happens until connect is called again.
            if (first == null) {
                listener.onConnectFailed();
                return;
            }
            listener.connect();
            deliver(first);
            mine.scheduleWithFixedDelay(this::poll, POLL_MS, POLL_MS, TimeUnit.MILLISECONDS);
        });
    }

    public void reconnect() {
        connect();
    }

    public synchronized void disconnect() {
        if (worker != null) {
            // shutdownNow interrupts a running task; deliver checks for that, so a read that
            // finishes after disconnect hands nothing on.
            worker.shutdownNow();
            worker = null;
        }
    }

    /**
     * Posts the message to the room; false when the room isn't connected.
     */
    public synchronized boolean send(final String content) {
        // True only means the post was queued on the worker; the request's outcome arrives later
        // through the listener.
        if (worker == null) {
            return false;
        }
        worker.execute(() -> {
            FormBody form = new FormBody.Builder().add("roomId", roomId).add("username", userName)
                    .add("nickname", nickName == null ? "" : nickName).add("logo", headIcon == null ? "" : headIcon)
                    .add("message", content).build();
            try (Response ignored = OkHttpUtils.getInstance().getOkHttpClient()
                    .newCall(new Request.Builder().url(CHAT_URL + "send").post(form).build()).execute()) {
                // Polls at once after posting, so the sender sees the message without waiting up
                // to two seconds.
                poll();
            } catch (Exception e) {
                // Any failure to post is reported as a connection failure, but the worker and its
                // polling keep running.
                listener.onConnectFailed();
            }
        });
        return true;
    }

    /** Hands on the messages after the last one read. */
    private void poll() {
        List<Message> messages = read();
        // A failed read is skipped; lastId is unchanged, so the next poll asks for the same
        // messages again.
        if (messages != null) {
            deliver(messages);
        }
    }

    private synchronized void deliver(List<Message> messages) {
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        for (Message message : messages) {
            // Uses max, so messages that arrive out of order never move lastId backwards.
            lastId = Math.max(lastId, message.id);
            listener.onMessage(message);
        }
    }

    /** The messages after the last one read; null when the room can't be read. */
    private List<Message> read() {
        Request request = new Request.Builder().url(CHAT_URL + "getMessages?roomId=" + roomId + "&lastId=" + lastId).build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            BaseBean<List<Message>> answer = new Gson().fromJson(response.body().string(), new TypeToken<BaseBean<List<Message>>>() {
            }.getType());
            // Only code 200 counts as success; a 200 without data also yields null, which connect
            // treats as a failure.
            return answer.getCode() == 200 ? answer.getData() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** A message of the room as the server numbers it. */
    static class Message extends TeleTextMessageBean {
        /**
         * The server's number for the message; it is used only to advance lastId.
         */
        int id;
    }
}
