// Stand-in for the app's own server (not available): the live endpoints. Live list rooms, the
// interactive rooms with their comments and red packets, the text/video lives with their posts,
// praise, followers, chat and surveys, and the audio/video programmes live in the seed's "live"
// section; posting, praising, following, chatting and answering change it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LiveApi implements Api {
    static final int PAGE_SIZE = 10;

    @Override
    public JsonElement handle(Store store, String method, String host, String path, Map<String, String> query, JsonObject body) {
        if (!"conf.example".equals(host)) {
            return null;
        }
        synchronized (store) {
            JsonObject live = store.section("live");
            switch (path) {
                case "/Live_Center/live/getList":
                    return liveList(live, query);
                case "/Live_Center/program/getList":
                    return programList(live, query);
                case "/Live_Center/column/getList":
                case "/Live_Center/column/getTree":
                    return columns(live, text(query, "parentId"), path.endsWith("getTree"));
                case "/Live_Center/program/getDetail": {
                    JsonObject program = byId(live.getAsJsonArray("programs"), "id", number(query.get("id")));
                    if (program == null) {
                        return Backend.error(404, "节目不存在");
                    }
                    program.addProperty("hits", program.get("hits").getAsInt() + 1);
                    return Backend.ok(program);
                }
                case "/Live_Interactive/room/click": {
                    JsonObject room = byId(live.getAsJsonArray("interactive"), "roomId", number(query.get("roomId")));
                    if (room != null) {
                        room.addProperty("click", room.get("click").getAsInt() + 1);
                    }
                    return Backend.ok(null);
                }
                case "/Live_Interactive/room/getRoom": {
                    JsonObject room = byId(live.getAsJsonArray("interactive"), "roomId", number(query.get("roomId")));
                    return room == null ? Backend.error(404, "直播间不存在") : Backend.ok(room);
                }
                case "/Live_Interactive/comment/getComment":
                    return comments(live, query);
                case "/Live_Interactive/comment/addCom":
                    return addComment(live, query);
                case "/Live_Interactive/alipay/orderInfo":
                    return order(live, query);
                case "/Live_Scene/scene/getDetail":
                    return scene(live, query);
                case "/Live_Scene/scene/getLove":
                case "/Live_Scene/scene/praise": {
                    JsonObject scene = byId(live.getAsJsonArray("scenes"), "id", number(query.get("id")));
                    if (scene == null) {
                        return Backend.error(404, "直播不存在");
                    }
                    if (path.endsWith("praise")) {
                        scene.addProperty("love", String.valueOf(number(Store.text(scene, "love")) + 1));
                    }
                    return Backend.ok(Store.text(scene, "love"));
                }
                case "/Live_Scene/scene/follow":
                case "/Live_Scene/scene/unfollow":
                    return follow(live, query, path.endsWith("/follow"));
                case "/Live_Scene/scene/getLiveList":
                    return posts(live, query);
                case "/Live_Scene/chat/getMessages":
                    return messages(live, query);
                case "/Live_Scene/chat/send":
                    return send(live, query);
                case "/Live_Scene/survey/getDetail":
                case "/Live_Scene/survey/submit":
                    return survey(live, query, path.endsWith("submit"));
                default:
                    return null;
            }
        }
    }

    /** The rooms of the live list in their order, a page after the room (id and kind) given. */
    private JsonElement liveList(JsonObject live, Map<String, String> query) {
        JsonArray rooms = live.getAsJsonArray("rooms");
        int start = 0;
        if (!"0".equals(query.get("lastRoomId"))) {
            for (int i = 0; i < rooms.size(); i++) {
                JsonObject room = rooms.get(i).getAsJsonObject();
                if (Store.text(room, "roomId").equals(query.get("lastRoomId")) && Store.text(room, "livetype").equals(query.get("lastLiveType"))) {
                    start = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < rooms.size() && page.size() < PAGE_SIZE; i++) {
            page.add(rooms.get(i));
        }
        return Backend.ok(page);
    }

    /** The programmes of a type ("" all, "1" video, "2" audio), newest first, a page after lastId. */
    private JsonElement programList(JsonObject live, Map<String, String> query) {
        String type = query.get("type") == null ? "" : query.get("type");
        int lastId = number(query.get("lastId"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : live.getAsJsonArray("programs")) {
            JsonObject program = e.getAsJsonObject();
            int id = program.get("id").getAsInt();
            boolean video = program.get("type").getAsInt() == 1;
            if ((type.isEmpty() || type.equals("1") == video) && (lastId == 0 || id < lastId)) {
                found.add(program);
            }
        }
        found.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray page = new JsonArray();
        for (int i = 0; i < found.size() && i < PAGE_SIZE; i++) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "coverImg", "type", "hits"}) {
                item.add(key, found.get(i).get(key));
            }
            page.add(item);
        }
        return Backend.ok(page);
    }

    /** The columns under a parent column, and with the tree theirs too. */
    private JsonElement columns(JsonObject live, String parentId, boolean tree) {
        JsonArray found = new JsonArray();
        for (JsonElement e : live.getAsJsonArray("columns")) {
            if (Store.text(e.getAsJsonObject(), "parentid").equals(parentId)) {
                found.add(e);
                if (tree) {
                    found.addAll(columns(live, Store.text(e.getAsJsonObject(), "id"), false).getAsJsonObject().getAsJsonArray("data"));
                }
            }
        }
        return Backend.ok(found);
    }

    /** The comments and paid red packets of a room after startTime (all for ""), and the time to ask from next. */
    private JsonElement comments(JsonObject live, Map<String, String> query) {
        int roomId = number(query.get("roomId"));
        long after = query.get("startTime") == null || query.get("startTime").isEmpty() ? -1 : Long.parseLong(query.get("startTime"));
        long begin = Math.max(after, 0);
        JsonArray comments = new JsonArray();
        for (JsonElement e : live.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("roomId").getAsInt() == roomId && c.get("time").getAsLong() > after) {
                comments.add(c);
                begin = Math.max(begin, c.get("time").getAsLong());
            }
        }
        JsonArray rewards = new JsonArray();
        for (JsonElement e : live.getAsJsonArray("rewards")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("roomId").getAsInt() == roomId && r.get("paid").getAsBoolean() && r.get("time").getAsLong() > after) {
                rewards.add(r);
                begin = Math.max(begin, r.get("time").getAsLong());
            }
        }
        JsonObject data = new JsonObject();
        data.add("commemts", comments);
        data.add("rewards", rewards);
        JsonObject answer = Backend.ok(data);
        answer.addProperty("begin_time", String.valueOf(begin));
        return answer;
    }

    private JsonElement addComment(JsonObject live, Map<String, String> query) {
        if (text(query, "userId").isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效！");
        }
        if (text(query, "content").trim().isEmpty()) {
            return Backend.error(400, "内容不能为空");
        }
        if (byId(live.getAsJsonArray("interactive"), "roomId", number(query.get("roomId"))) == null) {
            return Backend.error(404, "直播间不存在");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("roomId", number(query.get("roomId")));
        comment.addProperty("user_name", text(query, "userName"));
        comment.addProperty("content", text(query, "content"));
        comment.addProperty("reaw", 0);
        comment.addProperty("anchor", false);
        comment.addProperty("time", nextTime(live));
        live.getAsJsonArray("comments").add(comment);
        return Backend.ok(null);
    }

    /** An unpaid red packet order; the payment service is told its number and amount. */
    private JsonElement order(JsonObject live, Map<String, String> query) {
        if (text(query, "userId").isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效！");
        }
        int amount = number(query.get("amount"));
        if (amount <= 0) {
            return Backend.error(400, "金额有误");
        }
        JsonArray rewards = live.getAsJsonArray("rewards");
        JsonObject reward = new JsonObject();
        reward.addProperty("roomId", number(query.get("roomId")));
        reward.addProperty("user_name", text(query, "userName"));
        reward.addProperty("total_amount", String.valueOf(amount));
        reward.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        reward.addProperty("time", nextTime(live));
        reward.addProperty("paid", false);
        rewards.add(reward);
        return Backend.ok("out_trade_no=" + rewards.size() + "&total_amount=" + amount + "&subject=live_reward");
    }

    private JsonElement scene(JsonObject live, Map<String, String> query) {
        JsonObject scene = byId(live.getAsJsonArray("scenes"), "id", number(query.get("id")));
        if (scene == null) {
            return Backend.error(404, "直播不存在或已删除");
        }
        scene.addProperty("hits", String.valueOf(number(Store.text(scene, "hits")) + 1));
        JsonObject bean = scene.deepCopy();
        bean.remove("followers");
        bean.addProperty("isFollow", scene.getAsJsonArray("followers").contains(new JsonPrimitive(text(query, "username"))) ? 1 : 0);
        return Backend.ok(bean);
    }

    private JsonElement follow(JsonObject live, Map<String, String> query, boolean follow) {
        String user = text(query, "username");
        if (user.isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效！");
        }
        JsonObject scene = byId(live.getAsJsonArray("scenes"), "id", number(query.get("id")));
        if (scene == null) {
            return Backend.error(404, "直播不存在或已删除");
        }
        JsonArray followers = scene.getAsJsonArray("followers");
        followers.remove(new JsonPrimitive(user));
        if (follow) {
            followers.add(user);
        }
        return Backend.ok(null);
    }

    /** The posts of a live, newest first, a page after lastId. */
    private JsonElement posts(JsonObject live, Map<String, String> query) {
        int sceneId = number(query.get("id"));
        int lastId = number(query.get("lastId"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : live.getAsJsonArray("posts")) {
            JsonObject post = e.getAsJsonObject();
            if (post.get("sceneId").getAsInt() == sceneId && (lastId == 0 || post.get("id").getAsInt() < lastId)) {
                found.add(post);
            }
        }
        found.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray page = new JsonArray();
        for (int i = 0; i < found.size() && i < PAGE_SIZE; i++) {
            page.add(found.get(i));
        }
        return Backend.ok(page);
    }

    /** The messages of a chat room after lastId, oldest first. */
    private JsonElement messages(JsonObject live, Map<String, String> query) {
        String roomId = text(query, "roomId");
        int lastId = number(query.get("lastId"));
        JsonArray found = new JsonArray();
        for (JsonElement e : live.getAsJsonArray("chat")) {
            JsonObject message = e.getAsJsonObject();
            if (Store.text(message, "roomId").equals(roomId) && message.get("id").getAsInt() > lastId) {
                found.add(message);
            }
        }
        return Backend.ok(found);
    }

    private JsonElement send(JsonObject live, Map<String, String> query) {
        if (text(query, "message").trim().isEmpty()) {
            return Backend.error(400, "内容不能为空");
        }
        JsonArray chat = live.getAsJsonArray("chat");
        JsonObject message = new JsonObject();
        message.addProperty("id", chat.size() + 1);
        for (String key : new String[]{"roomId", "username", "nickname", "logo", "message"}) {
            message.addProperty(key, text(query, key));
        }
        chat.add(message);
        return Backend.ok(message);
    }

    /**
     * A survey with its counts and whether the user answered; submitting keeps the user's answers,
     * one option of each question, once.
     */
    private JsonElement survey(JsonObject live, Map<String, String> query, boolean submit) {
        JsonObject survey = byId(live.getAsJsonArray("surveys"), "id", number(query.get("id")));
        if (survey == null) {
            return Backend.error(404, "问卷不存在");
        }
        String user = text(query, "username");
        JsonObject answers = survey.getAsJsonObject("answers");
        if (submit) {
            if (user.isEmpty()) {
                return Backend.error(401, "尚未登录或登录已失效！");
            }
            if (answers.has(user)) {
                return Backend.error(400, "您已提交过了");
            }
            String[] chosen = text(query, "answers").isEmpty() ? new String[0] : text(query, "answers").split(",");
            JsonArray questions = survey.getAsJsonArray("questions");
            if (chosen.length != questions.size()) {
                return Backend.error(400, "请回答所有问题！");
            }
            List<JsonObject> options = new ArrayList<>();
            for (int i = 0; i < chosen.length; i++) {
                JsonObject option = byId(questions.get(i).getAsJsonObject().getAsJsonArray("options"), "id", number(chosen[i]));
                if (option == null) {
                    return Backend.error(400, "选项有误");
                }
                options.add(option);
            }
            JsonArray kept = new JsonArray();
            for (JsonObject option : options) {
                option.addProperty("count", option.get("count").getAsInt() + 1);
                kept.add(option.get("id"));
            }
            answers.add(user, kept);
        }
        JsonObject bean = survey.deepCopy();
        bean.remove("answers");
        bean.addProperty("answered", !user.isEmpty() && answers.has(user));
        return Backend.ok(bean);
    }

    /** Times of comments and red packets: after every one kept, and not before now. */
    private static long nextTime(JsonObject live) {
        long time = Math.max(System.currentTimeMillis(), live.get("lastTime").getAsLong() + 1);
        live.addProperty("lastTime", time);
        return time;
    }

    private static JsonObject byId(JsonArray list, String key, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(Map<String, String> query, String key) {
        return query.get(key) == null ? "" : query.get(key);
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 0;
        }
    }
}
