// Stand-in for the app's own server (not available): the campaign (活动) endpoints. Campaigns,
// activities, players, votes, comments and sign-ups live in the seed's "activity" section and
// change with the requests.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ActivityApi implements Api {
    static final int PAGE_SIZE = 10;

    @Override
    public JsonElement handle(Store store, String method, String host, String path, Map<String, String> query, JsonObject body) {
        if (!"api.example".equals(host)) {
            return null;
        }
        synchronized (store) {
            JsonObject act = store.section("activity");
            if (body != null) {
                return gateway(act, body);
            }
            switch (path) {
                case "/act/campaign/getList":
                    return Backend.ok(act.getAsJsonArray("campaigns"));
                case "/act/activity/getList":
                    return activities(act, query);
                case "/act/activity/getDetail":
                    return detail(act, number(query.get("actId")), query.getOrDefault("userName", ""));
                case "/act/activity/checkSignUp":
                    return checkSignUp(act, number(query.get("actId")), query.getOrDefault("userName", ""));
                case "/act/activity/getViews": {
                    JsonObject item = activity(act, number(query.get("actId")));
                    return item == null ? Backend.error(404, "活动不存在") : Backend.ok(item.get("views"));
                }
                case "/act/comment/getList":
                    return comments(act, query);
                case "/act/album": {
                    JsonObject item = activity(act, number(query.get("actId")));
                    return item == null ? Backend.error(404, "活动不存在") : Backend.ok(item.get("images"));
                }
                case "/act/player/getList":
                    return players(act, query);
                case "/act/player/search":
                    return search(act, query);
                case "/act/player/getDetail":
                    JsonObject player = player(act, number(query.get("playerId")));
                    return player == null ? Backend.error(404, "选手不存在") : Backend.ok(withRanking(act, player));
                default:
                    return null;
            }
        }
    }

    /**
     * The activities after lastId (0 the first page), a page at a time: type 2 the user's
     * sign-ups, 1 the user's collections, else all.
     */
    private JsonElement activities(JsonObject act, Map<String, String> query) {
        int lastId = number(query.get("lastId"));
        int type = number(query.get("type"));
        String user = query.getOrDefault("userName", "");
        JsonArray data = new JsonArray();
        boolean after = lastId == 0;
        for (JsonElement e : act.getAsJsonArray("activities")) {
            JsonObject item = e.getAsJsonObject();
            int id = item.getAsJsonObject("activity").get("id").getAsInt();
            if (!after) {
                after = id == lastId;
                continue;
            }
            if ((type == 2 && !contains(item.getAsJsonArray("applicants"), user))
                    || (type == 1 && !contains(item.getAsJsonArray("collectors"), user))) {
                continue;
            }
            if (data.size() < PAGE_SIZE) {
                data.add(forUser(item, user));
            }
        }
        return Backend.ok(data);
    }

    /**
     * The list row of an activity as a user sees it: applyStatus 1 where the user signed up, else
     * the activity's own (0 not open yet, 2 open).
     */
    private static JsonObject forUser(JsonObject item, String user) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"activity", "vote", "actStatus", "voteStatus", "applyStatus"}) {
            row.add(key, item.get(key));
        }
        if (contains(item.getAsJsonArray("applicants"), user)) {
            row.addProperty("applyStatus", 1);
        }
        return row;
    }

    /** An activity's detail for a user, with what its tabs show. */
    private JsonElement detail(JsonObject act, int actId, String user) {
        JsonObject item = activity(act, actId);
        if (item == null) {
            return Backend.error(404, "活动不存在或已下线");
        }
        item.getAsJsonObject("activity").addProperty("pageViews", item.getAsJsonObject("activity").get("pageViews").getAsLong() + 1);
        JsonObject detail = new JsonObject();
        detail.add("activity", forUser(item, user));
        detail.addProperty("isCollection", contains(item.getAsJsonArray("collectors"), user) ? 1 : 0);
        detail.addProperty("sumCollection", item.getAsJsonArray("collectors").size());
        List<JsonObject> players = playersOf(act, actId);
        int votes = 0;
        for (JsonObject player : players) {
            votes += player.get("voteNumber").getAsInt();
        }
        detail.addProperty("sumPlayer", players.size());
        detail.addProperty("sumVote", votes);
        detail.addProperty("isFull", full(item) ? 1 : 0);
        detail.addProperty("commentCount", item.getAsJsonArray("comments").size());
        for (String key : new String[]{"html", "images", "voteNum", "perMinVote", "perReceiver"}) {
            detail.add(key, item.get(key));
        }
        return Backend.ok(detail);
    }

    private static boolean full(JsonObject item) {
        int limit = item.getAsJsonObject("activity").get("peopleNumber").getAsInt();
        return limit > 0 && item.getAsJsonArray("applicants").size() >= limit;
    }

    /**
     * Whether a user may sign up: 213 signed up already, 212 the activity ended, 211 sign-up not
     * open yet, 222 the places are taken.
     */
    private JsonElement checkSignUp(JsonObject act, int actId, String user) {
        JsonObject item = activity(act, actId);
        if (user.isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效！");
        }
        if (item == null) {
            return Backend.error(404, "活动不存在");
        }
        if (contains(item.getAsJsonArray("applicants"), user)) {
            return Backend.error(213, "您已报名");
        }
        if (item.get("actStatus").getAsInt() == 3) {
            return Backend.error(212, "报名已结束");
        }
        if (item.get("applyStatus").getAsInt() == 0) {
            return Backend.error(211, "报名未开始");
        }
        if (item.getAsJsonObject("activity").get("isExcess").getAsInt() == 1 && full(item)) {
            return Backend.error(222, "名额已满");
        }
        return Backend.ok("success");
    }

    /** An activity's comments, newest first, a page after lastId (0 the first page). */
    private JsonElement comments(JsonObject act, Map<String, String> query) {
        JsonObject item = activity(act, number(query.get("actId")));
        if (item == null) {
            return Backend.error(404, "活动不存在");
        }
        int lastId = number(query.get("lastId"));
        boolean after = lastId == 0;
        JsonArray data = new JsonArray();
        for (JsonElement e : item.getAsJsonArray("comments")) {
            if (!after) {
                after = e.getAsJsonObject().get("id").getAsInt() == lastId;
            } else if (data.size() < PAGE_SIZE) {
                data.add(e);
            }
        }
        return Backend.ok(data);
    }

    /**
     * Signs a user up with the answers to the activity's form: the phone and every required
     * field must be answered, and the checks of checkSignUp hold.
     */
    private JsonElement signUp(JsonObject act, JsonObject body, String user) {
        int actId = number(Store.text(body, "actId"));
        JsonObject check = checkSignUp(act, actId, user).getAsJsonObject();
        if (check.get("code").getAsInt() != 200) {
            return check;
        }
        if (Store.text(body, "phone").trim().isEmpty()) {
            return Backend.error(400, "手机号码为必填项");
        }
        JsonObject item = activity(act, actId);
        JsonArray results = com.google.gson.JsonParser.parseString(Store.text(body, "results")).getAsJsonArray();
        for (JsonElement e : item.getAsJsonArray("views")) {
            JsonObject view = e.getAsJsonObject().getAsJsonObject("activityView");
            if (view.get("isRequired").getAsInt() != 1 || "image_works".equals(Store.text(e.getAsJsonObject(), "typeName"))) {
                continue;
            }
            boolean answered = false;
            for (JsonElement r : results) {
                if (r.getAsJsonObject().get("viewId").getAsInt() == view.get("id").getAsInt()
                        && !Store.text(r.getAsJsonObject(), "resultText").isEmpty()) {
                    answered = true;
                }
            }
            if (!answered) {
                return Backend.error(400, Store.text(view, "viewText") + "为必填项");
            }
        }
        JsonObject signUp = new JsonObject();
        signUp.addProperty("userName", user);
        signUp.addProperty("phone", Store.text(body, "phone"));
        signUp.add("results", results);
        signUp.add("uploads", com.google.gson.JsonParser.parseString(Store.text(body, "uploads")));
        item.getAsJsonArray("signUps").add(signUp);
        item.getAsJsonArray("applicants").add(user);
        return Backend.ok("success");
    }

    private JsonElement comment(JsonObject act, JsonObject body, String user) {
        if (user.isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效！");
        }
        JsonObject item = activity(act, number(Store.text(body, "actId")));
        if (item == null) {
            return Backend.error(404, "活动不存在");
        }
        if (Store.text(body, "content").trim().isEmpty()) {
            return Backend.error(400, "评论内容不能为空");
        }
        int id = act.get("nextCommentId").getAsInt();
        act.addProperty("nextCommentId", id + 1);
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id);
        comment.addProperty("commenterAvatar", Store.text(body, "headIcon"));
        comment.addProperty("commenterNickName", Store.text(body, "nickName").isEmpty() ? user : Store.text(body, "nickName"));
        comment.addProperty("content", Store.text(body, "content"));
        comment.addProperty("commentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JsonArray comments = new JsonArray();
        comments.add(comment);
        comments.addAll(item.getAsJsonArray("comments"));
        item.add("comments", comments);
        return Backend.ok("success");
    }

    /** The requests that change something, through the encrypted gateway. */
    private JsonElement gateway(JsonObject act, JsonObject body) {
        String user = Store.text(body, "userName");
        switch (Store.text(body, "name")) {
            case "actVote": {
                JsonArray votes = new JsonArray();
                JsonObject one = new JsonObject();
                one.addProperty("playerId", number(Store.text(body, "playerId")));
                one.addProperty("number", 1);
                votes.add(one);
                return vote(act, number(Store.text(body, "actId")), user, votes, false);
            }
            case "actSignUp":
                return signUp(act, body, user);
            case "actComment":
                return comment(act, body, user);
            case "actCollect": {
                JsonObject item = activity(act, number(Store.text(body, "actId")));
                if (user.isEmpty()) {
                    return Backend.error(401, "尚未登录或登录已失效！");
                }
                if (item == null) {
                    return Backend.error(404, "活动不存在");
                }
                JsonArray collectors = item.getAsJsonArray("collectors");
                collectors.remove(new JsonPrimitive(user));
                if ("1".equals(Store.text(body, "collect"))) {
                    collectors.add(user);
                }
                return Backend.ok("success");
            }
            case "actVotes":
                return vote(act, number(Store.text(body, "actId")), user,
                        com.google.gson.JsonParser.parseString(Store.text(body, "votes")).getAsJsonArray(), true);
            default:
                return null;
        }
    }

    /**
     * Gives players of an activity votes of one user: the vote must be open, the user's votes of
     * the day (the activity's voteNum) must cover them, and a split vote gives each player at least
     * perMinVote and reaches at least perReceiver players. A split vote answers the coins it
     * earned where the activity's integralSwitch is "1", else "no_coin".
     */
    private JsonElement vote(JsonObject act, int actId, String user, JsonArray votes, boolean split) {
        if (user.isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效！");
        }
        JsonObject item = activity(act, actId);
        if (item == null) {
            return Backend.error(404, "活动不存在");
        }
        if (item.get("actStatus").getAsInt() == 3 || item.get("voteStatus").getAsInt() == 2) {
            return Backend.error(400, "投票已结束");
        }
        if (item.get("voteStatus").getAsInt() != 1) {
            return Backend.error(400, "投票未开始");
        }
        int total = 0;
        for (JsonElement e : votes) {
            JsonObject v = e.getAsJsonObject();
            JsonObject player = player(act, v.get("playerId").getAsInt());
            if (player == null || player.get("actId").getAsInt() != actId) {
                return Backend.error(404, "选手不存在");
            }
            if (split && v.get("number").getAsInt() < item.get("perMinVote").getAsInt()) {
                return Backend.error(400, "每位选手至少投" + item.get("perMinVote").getAsInt() + "票");
            }
            total += v.get("number").getAsInt();
        }
        if (split && votes.size() < item.get("perReceiver").getAsInt()) {
            return Backend.error(400, "至少为" + item.get("perReceiver").getAsInt() + "位选手投票");
        }
        String key = LocalDate.now() + "|" + user;
        JsonObject used = item.getAsJsonObject("votes");
        int today = used.has(key) ? used.get(key).getAsInt() : 0;
        int remaining = item.get("voteNum").getAsInt() - today;
        if (remaining <= 0) {
            return Backend.error(400, "今日投票次数已用完，明天再来吧");
        }
        if (total > remaining) {
            return Backend.error(400, "今日还可投" + remaining + "票");
        }
        for (JsonElement e : votes) {
            JsonObject player = player(act, e.getAsJsonObject().get("playerId").getAsInt());
            player.addProperty("voteNumber", player.get("voteNumber").getAsInt() + e.getAsJsonObject().get("number").getAsInt());
        }
        used.addProperty(key, today + total);
        if (!split) {
            return Backend.ok("success");
        }
        if (!"1".equals(Store.text(item, "integralSwitch"))) {
            return Backend.ok("no_coin");
        }
        JsonObject coins = item.has("coins") ? item.getAsJsonObject("coins") : new JsonObject();
        item.add("coins", coins);
        coins.addProperty(user, (coins.has(user) ? coins.get(user).getAsInt() : 0) + total);
        return Backend.ok(String.valueOf(total));
    }

    /**
     * The players of an activity: sort "1" by votes, else newest first; a page by number, or the
     * players after lastId.
     */
    private JsonElement players(JsonObject act, Map<String, String> query) {
        List<JsonObject> list = playersOf(act, number(query.get("actId")));
        if ("1".equals(query.get("sort"))) {
            list.sort((a, b) -> b.get("voteNumber").getAsInt() - a.get("voteNumber").getAsInt());
        } else {
            list.sort((a, b) -> id(b) - id(a));
        }
        int from;
        String lastId = query.getOrDefault("lastId", "");
        if (!lastId.isEmpty()) {
            from = 0;
            for (int i = 0; i < list.size(); i++) {
                if (id(list.get(i)) == number(lastId)) {
                    from = i + 1;
                }
            }
        } else {
            from = (Math.max(number(query.get("page")), 1) - 1) * PAGE_SIZE;
        }
        JsonArray data = new JsonArray();
        for (int i = from; i < list.size() && i < from + PAGE_SIZE; i++) {
            data.add(withRanking(act, list.get(i)));
        }
        return Backend.ok(data);
    }

    /** The players of an activity whose name holds the keyword, or whose number it is. */
    private JsonElement search(JsonObject act, Map<String, String> query) {
        String keyword = query.getOrDefault("keyword", "").trim();
        JsonArray data = new JsonArray();
        for (JsonObject player : playersOf(act, number(query.get("actId")))) {
            JsonObject p = player.getAsJsonObject("player");
            if (!keyword.isEmpty() && (Store.text(p, "playerName").contains(keyword) || String.valueOf(id(player)).equals(keyword))) {
                data.add(withRanking(act, player));
            }
        }
        return Backend.ok(data);
    }

    private static List<JsonObject> playersOf(JsonObject act, int actId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : act.getAsJsonArray("players")) {
            if (e.getAsJsonObject().get("actId").getAsInt() == actId) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** A copy of the player with its place among the activity's players by votes. */
    private static JsonObject withRanking(JsonObject act, JsonObject player) {
        int ranking = 1;
        for (JsonObject other : playersOf(act, player.get("actId").getAsInt())) {
            if (other.get("voteNumber").getAsInt() > player.get("voteNumber").getAsInt()) {
                ranking++;
            }
        }
        JsonObject copy = player.deepCopy();
        copy.addProperty("ranking", ranking);
        return copy;
    }

    private static int id(JsonObject player) {
        return player.getAsJsonObject("player").get("id").getAsInt();
    }

    static JsonObject player(JsonObject act, int playerId) {
        for (JsonElement e : act.getAsJsonArray("players")) {
            if (id(e.getAsJsonObject()) == playerId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject activity(JsonObject act, int actId) {
        for (JsonElement e : act.getAsJsonArray("activities")) {
            if (e.getAsJsonObject().getAsJsonObject("activity").get("id").getAsInt() == actId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
