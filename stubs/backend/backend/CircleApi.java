// Stand-in for the app's own server (not available): the circle service behind the encrypted
// gateway (http://societyapi.example/api): topics, posts paged by lastId, comments, praise,
// follows, shields, publishing and private-chat permission, all kept in the seed's "circle" section.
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

public class CircleApi implements Api {
    static final int PAGE_SIZE = 10;
    /** Comments a list row carries; the post's page carries all. */
    static final int PREVIEW_COMMENTS = 4;

    @Override
    public JsonElement handle(Store store, String method, String host, String path, Map<String, String> query, JsonObject body) {
        if (body == null) {
            return null;
        }
        String name = Store.text(body, "name");
        synchronized (store) {
            JsonObject c = store.section("circle");
            String user = Store.text(body, "username");
            switch (name) {
                case "circleState":
                    return Backend.ok(c.get("state").getAsInt());
                case "circleTagList":
                    return Backend.ok(c.getAsJsonArray("tags"));
                case "circleTag": {
                    JsonObject tag = byId(c.getAsJsonArray("tags"), num(body, "id"));
                    return tag == null ? Backend.error(404, "话题不存在") : Backend.ok(tag);
                }
                case "circleList":
                    return list(c, body, user);
                case "circleDetail": {
                    JsonObject post = byId(c.getAsJsonArray("posts"), num(body, "id"));
                    if (post == null || !visible(c, post, user)) {
                        return Backend.error(404, "动态不存在或已删除");
                    }
                    post.addProperty("pageview", post.get("pageview").getAsInt() + 1);
                    return Backend.ok(bean(c, post, user, true));
                }
                case "circleUserCenter":
                    return userCenter(c, body, user);
                case "circleRecUsers":
                    return recommend(c, user);
                case "mailPermit": {
                    if (user.isEmpty()) {
                        return Backend.error(401, "尚未登录或登录已失效");
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("defriend", has(c.getAsJsonArray("shields"), Store.text(body, "dstUsername"), user));
                    data.addProperty("gag", contains(c.getAsJsonArray("gags"), user));
                    return Backend.ok(data);
                }
                case "upToken": {
                    JsonObject data = new JsonObject();
                    String token = Storage.token(store, "circle", c.get("uploadPrefix").getAsString());
                    data.addProperty("uptoken", token);
                    data.addProperty("token", token);
                    data.addProperty("prefix", c.get("uploadPrefix").getAsString());
                    return Backend.ok(data);
                }
                default:
                    break;
            }
            if (!isCircleWrite(name)) {
                return null;
            }
            if (user.isEmpty()) {
                return Backend.error(401, "尚未登录或登录已失效");
            }
            switch (name) {
                case "circlePublish":
                    return publish(c, body, user);
                case "circleComment":
                    return comment(c, body, user);
                case "circleLove":
                    return love(c, body, user);
                case "circleDelete": {
                    JsonObject post = byId(c.getAsJsonArray("posts"), num(body, "postId"));
                    if (post == null) {
                        return Backend.error(404, "动态不存在或已删除");
                    }
                    if (!user.equals(Store.text(post, "username"))) {
                        return Backend.error(403, "只能删除自己的动态");
                    }
                    c.getAsJsonArray("posts").remove(post);
                    removeWhere(c.getAsJsonArray("comments"), "postId", post.get("id"));
                    removeWhere(c.getAsJsonArray("loves"), "postId", post.get("id"));
                    return ok(null, "删除成功");
                }
                default:
                    return relation(c, name, user, Store.text(body, "dstUsername"));
            }
        }
    }

    private static boolean isCircleWrite(String name) {
        switch (name) {
            case "circlePublish":
            case "circleComment":
            case "circleLove":
            case "circleDelete":
            case "circleFollow":
            case "circleUnfollow":
            case "circleShield":
            case "circleUnshield":
                return true;
            default:
                return false;
        }
    }

    /** Posts newest first after lastId, filtered by topic, author or the viewer's follows. */
    private static JsonElement list(JsonObject c, JsonObject body, String user) {
        int lastId = num(body, "lastId");
        int tagId = num(body, "tagId");
        String dst = Store.text(body, "dstUsername");
        boolean follow = body.has("follow") && body.get("follow").getAsBoolean();
        if (follow && user.isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效");
        }
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("posts")) {
            JsonObject post = e.getAsJsonObject();
            String author = Store.text(post, "username");
            if (!visible(c, post, user) || (lastId > 0 && post.get("id").getAsInt() >= lastId)) {
                continue;
            }
            if (has(c.getAsJsonArray("shields"), user, author)
                    || (tagId > 0 && !contains(post.getAsJsonArray("tagIds"), tagId))
                    || (!dst.isEmpty() && !dst.equals(author))
                    || (follow && !has(c.getAsJsonArray("follows"), user, author))) {
                continue;
            }
            posts.add(post);
        }
        posts.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray page = new JsonArray();
        for (int i = 0; i < posts.size() && i < PAGE_SIZE; i++) {
            page.add(bean(c, posts.get(i), user, false));
        }
        return Backend.ok(page);
    }

    private static JsonElement userCenter(JsonObject c, JsonObject body, String user) {
        String dst = Store.text(body, "dstUsername");
        JsonObject owner = userOf(c, dst);
        if (owner == null) {
            return Backend.error(404, "用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("follow", has(c.getAsJsonArray("follows"), user, dst));
        data.addProperty("shield", has(c.getAsJsonArray("shields"), user, dst));
        int follows = 0, fans = 0, topics = 0;
        for (JsonElement e : c.getAsJsonArray("follows")) {
            if (dst.equals(Store.text(e.getAsJsonObject(), "user"))) follows++;
            if (dst.equals(Store.text(e.getAsJsonObject(), "dst"))) fans++;
        }
        for (JsonElement e : c.getAsJsonArray("posts")) {
            if (dst.equals(Store.text(e.getAsJsonObject(), "username")) && visible(c, e.getAsJsonObject(), user)) topics++;
        }
        data.addProperty("followCount", follows);
        data.addProperty("fansCount", fans);
        data.addProperty("topicCount", topics);
        data.add("user", userBean(c, dst, user));
        JsonObject query = new JsonObject();
        query.addProperty("dstUsername", dst);
        query.addProperty("lastId", num(body, "lastId"));
        data.add("topicList", ((JsonObject) list(c, query, user)).get("data"));
        return Backend.ok(data);
    }

    private static JsonElement recommend(JsonObject c, String user) {
        if (user.isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效");
        }
        JsonArray users = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("users")) {
            String other = Store.text(e.getAsJsonObject(), "username");
            if (!other.equals(user) && !has(c.getAsJsonArray("shields"), user, other) && users.size() < PAGE_SIZE) {
                users.add(userBean(c, other, user));
            }
        }
        return Backend.ok(users);
    }

    private static JsonElement publish(JsonObject c, JsonObject body, String user) {
        String content = Store.text(body, "content").trim();
        JsonArray pics = body.has("pics") ? body.getAsJsonArray("pics") : new JsonArray();
        String video = Store.text(body, "video");
        int type = num(body, "type");
        if (content.isEmpty() && pics.size() == 0 && video.isEmpty()) {
            return Backend.error(400, "不能发布空内容");
        }
        if ((type == 2 && pics.size() == 0) || (type == 3 && video.isEmpty())) {
            return Backend.error(400, "上传的文件缺失");
        }
        remember(c, user, body);
        JsonObject post = new JsonObject();
        post.addProperty("id", nextId(c.getAsJsonArray("posts")));
        post.addProperty("username", user);
        post.addProperty("content", content);
        post.addProperty("type", type);
        post.addProperty("video", video);
        post.addProperty("videoThumb", Store.text(body, "videoThumb"));
        post.addProperty("gmtCreate", now());
        post.addProperty("pageview", 0);
        post.addProperty("location", Store.text(body, "location"));
        JsonArray tagIds = new JsonArray();
        for (String id : Store.text(body, "tagIds").split(",")) {
            if (!id.trim().isEmpty() && byId(c.getAsJsonArray("tags"), Integer.parseInt(id.trim())) != null) {
                tagIds.add(Integer.parseInt(id.trim()));
            }
        }
        post.add("tagIds", tagIds);
        post.add("pics", pics);
        // State 1: posts wait for review and show only to their author until then.
        post.addProperty("status", c.get("state").getAsInt() == 1 ? 0 : 1);
        c.getAsJsonArray("posts").add(post);
        return ok(bean(c, post, user, false), c.get("state").getAsInt() == 1 ? "发布成功,等待审核" : "发布成功");
    }

    private static JsonElement comment(JsonObject c, JsonObject body, String user) {
        String content = Store.text(body, "content").trim();
        if (content.isEmpty()) {
            return Backend.error(400, "评论不能为空！");
        }
        JsonObject post = byId(c.getAsJsonArray("posts"), num(body, "postId"));
        if (post == null || !visible(c, post, user)) {
            return Backend.error(404, "动态不存在或已删除");
        }
        String to = Store.text(body, "replyUsername");
        if (!to.isEmpty() && userOf(c, to) == null) {
            return Backend.error(404, "回复的用户不存在");
        }
        remember(c, user, body);
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextId(c.getAsJsonArray("comments")));
        comment.add("postId", post.get("id"));
        comment.addProperty("username", user);
        comment.addProperty("toUsername", to);
        comment.addProperty("content", content);
        comment.addProperty("gmtCreate", now());
        c.getAsJsonArray("comments").add(comment);
        return ok(commentBean(c, post, comment, user), to.isEmpty() ? "评论成功" : "回复成功");
    }

    private static JsonElement love(JsonObject c, JsonObject body, String user) {
        JsonObject post = byId(c.getAsJsonArray("posts"), num(body, "postId"));
        if (post == null || !visible(c, post, user)) {
            return Backend.error(404, "动态不存在或已删除");
        }
        JsonArray loves = c.getAsJsonArray("loves");
        JsonObject mine = null;
        for (JsonElement e : loves) {
            if (e.getAsJsonObject().get("postId").equals(post.get("id")) && user.equals(Store.text(e.getAsJsonObject(), "username"))) {
                mine = e.getAsJsonObject();
            }
        }
        if (num(body, "status") == 1) {
            if (mine != null) {
                return Backend.error(400, "已经赞过了");
            }
            JsonObject love = new JsonObject();
            love.add("postId", post.get("id"));
            love.addProperty("username", user);
            loves.add(love);
        } else {
            if (mine == null) {
                return Backend.error(400, "还没有赞过");
            }
            loves.remove(mine);
        }
        return ok(bean(c, post, user, false).get("loveCount"), "操作成功");
    }

    /** Follow, unfollow, shield and unshield: a pair (user, dst) added to or removed from a list. */
    private static JsonElement relation(JsonObject c, String name, String user, String dst) {
        if (userOf(c, dst) == null) {
            return Backend.error(404, "用户不存在");
        }
        if (user.equals(dst)) {
            return Backend.error(400, "不能对自己操作");
        }
        boolean follow = name.endsWith("ollow");
        boolean add = name.equals("circleFollow") || name.equals("circleShield");
        JsonArray pairs = c.getAsJsonArray(follow ? "follows" : "shields");
        boolean present = has(pairs, user, dst);
        if (add == present) {
            return Backend.error(400, add ? (follow ? "已经关注过了" : "已经屏蔽过了") : (follow ? "还没有关注" : "还没有屏蔽"));
        }
        if (add) {
            JsonObject pair = new JsonObject();
            pair.addProperty("user", user);
            pair.addProperty("dst", dst);
            pairs.add(pair);
        } else {
            for (JsonElement e : pairs) {
                JsonObject pair = e.getAsJsonObject();
                if (user.equals(Store.text(pair, "user")) && dst.equals(Store.text(pair, "dst"))) {
                    pairs.remove(e);
                    break;
                }
            }
        }
        String msg = follow ? (add ? "关注成功" : "已取消关注") : (add ? "屏蔽成功" : "已解除屏蔽");
        return ok(null, msg);
    }

    private static JsonObject ok(Object data, String msg) {
        JsonObject json = Backend.ok(data);
        json.addProperty("msg", msg);
        return json;
    }

    /** A post in the app's CircleHomeBean shape, as the viewer sees it. */
    private static JsonObject bean(JsonObject c, JsonObject post, String viewer, boolean full) {
        JsonObject b = new JsonObject();
        for (String key : new String[]{"id", "content", "type", "video", "videoThumb", "gmtCreate", "pageview", "location", "status"}) {
            b.add(key, post.get(key));
        }
        b.addProperty("siteId", 212);
        String author = Store.text(post, "username");
        b.add("user", userBean(c, author, viewer));
        b.addProperty("follow", has(c.getAsJsonArray("follows"), viewer, author));
        JsonArray tags = new JsonArray();
        for (JsonElement id : post.getAsJsonArray("tagIds")) {
            JsonObject tag = byId(c.getAsJsonArray("tags"), id.getAsInt());
            if (tag != null) tags.add(tag);
        }
        b.add("tagList", tags);
        JsonArray pics = new JsonArray();
        for (JsonElement url : post.getAsJsonArray("pics")) {
            JsonObject pic = new JsonObject();
            pic.add("url", url);
            pic.add("thumb", url);
            pics.add(pic);
        }
        b.add("picList", pics);
        JsonArray lovers = new JsonArray();
        boolean love = false;
        for (JsonElement e : c.getAsJsonArray("loves")) {
            if (e.getAsJsonObject().get("postId").equals(post.get("id"))) {
                String lover = Store.text(e.getAsJsonObject(), "username");
                love |= lover.equals(viewer);
                lovers.add(userBean(c, lover, viewer));
            }
        }
        b.addProperty("love", love);
        b.addProperty("loveCount", lovers.size());
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("postId").equals(post.get("id"))) comments.add(e.getAsJsonObject());
        }
        comments.sort((x, y) -> y.get("id").getAsInt() - x.get("id").getAsInt());
        JsonArray postList = new JsonArray();
        for (int i = 0; i < comments.size() && (full || i < PREVIEW_COMMENTS); i++) {
            postList.add(commentBean(c, post, comments.get(i), viewer));
        }
        b.add("postList", postList);
        b.addProperty("postCount", comments.size());
        if (full) {
            b.add("loveList", lovers);
        }
        return b;
    }

    /** A comment in the app's PostList shape: type 1 comments on the post, 2 replies to toUser. */
    private static JsonObject commentBean(JsonObject c, JsonObject post, JsonObject comment, String viewer) {
        String to = Store.text(comment, "toUsername");
        JsonObject b = new JsonObject();
        b.add("id", comment.get("id"));
        b.add("gmtCreate", comment.get("gmtCreate"));
        b.add("content", comment.get("content"));
        b.addProperty("type", to.isEmpty() ? 1 : 2);
        b.add("user", userBean(c, Store.text(comment, "username"), viewer));
        b.add("toUser", userBean(c, to.isEmpty() ? Store.text(post, "username") : to, viewer));
        return b;
    }

    private static JsonObject userBean(JsonObject c, String username, String viewer) {
        JsonObject u = userOf(c, username);
        JsonObject b = new JsonObject();
        b.addProperty("username", username);
        b.addProperty("nickName", u == null ? username : Store.text(u, "nickName"));
        b.addProperty("logo", u == null ? "" : Store.text(u, "logo"));
        b.addProperty("follow", has(c.getAsJsonArray("follows"), viewer, username));
        return b;
    }

    /** Keeps the name and picture a user writes with, so others see them. */
    private static void remember(JsonObject c, String user, JsonObject body) {
        JsonObject u = userOf(c, user);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("username", user);
            c.getAsJsonArray("users").add(u);
        }
        if (!Store.text(body, "nickName").isEmpty()) u.addProperty("nickName", Store.text(body, "nickName"));
        if (!Store.text(body, "headIcon").isEmpty()) u.addProperty("logo", Store.text(body, "headIcon"));
        if (!u.has("nickName")) u.addProperty("nickName", user);
    }

    private static boolean visible(JsonObject c, JsonObject post, String viewer) {
        return post.get("status").getAsInt() == 1 || viewer.equals(Store.text(post, "username"));
    }

    private static JsonObject userOf(JsonObject c, String username) {
        for (JsonElement e : c.getAsJsonArray("users")) {
            if (username.equals(Store.text(e.getAsJsonObject(), "username"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    private static boolean has(JsonArray pairs, String user, String dst) {
        for (JsonElement e : pairs) {
            if (user.equals(Store.text(e.getAsJsonObject(), "user")) && dst.equals(Store.text(e.getAsJsonObject(), "dst"))) return true;
        }
        return false;
    }

    private static boolean contains(JsonArray list, Object value) {
        JsonPrimitive wanted = value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(value.toString());
        for (JsonElement e : list) {
            if (e.getAsJsonPrimitive().getAsString().equals(wanted.getAsString())) return true;
        }
        return false;
    }

    private static void removeWhere(JsonArray list, String key, JsonElement value) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsJsonObject().get(key).equals(value)) list.remove(i);
        }
    }

    /** A numeric field sent as a number or as text; 0 when missing. */
    private static int num(JsonObject body, String key) {
        String text = Store.text(body, key);
        try {
            return text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
