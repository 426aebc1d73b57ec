// Stand-in for the app's own server (not available): the scoop (爆料) endpoints. Topics, scoops
// and their followers live in the seed's "scoop" section; publishing adds a scoop at the top of
// the lists, following toggles the user in the scoop's follower list, opening a scoop counts a
// click.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ScoopApi implements Api {
    static final int PAGE_SIZE = 10;

    @Override
    public JsonElement handle(Store store, String method, String host, String path, Map<String, String> query, JsonObject body) {
        synchronized (store) {
            JsonObject scoop = store.section("scoop");
            if ("broke.example".equals(host) && path.equals("/Broke_News/plate/getList")) {
                JsonArray plates = new JsonArray();
                for (JsonElement plate : scoop.getAsJsonArray("plates")) {
                    if (plate.getAsJsonObject().get("siteId").getAsString().equals(query.get("siteId"))) {
                        plates.add(plate);
                    }
                }
                return Backend.ok(plates);
            }
            if ("broke.example".equals(host) && path.equals("/Broke_News/news/getList")) {
                return list(scoop, query);
            }
            if ("broke.example".equals(host) && path.equals("/Broke_News/news/getDetail")) {
                JsonObject news = find(scoop, number(query.get("id")));
                if (news == null) {
                    return Backend.error(404, "内容不存在或已删除");
                }
                news.addProperty("clickAmount", news.get("clickAmount").getAsInt() + 1);
                return Backend.ok(bean(scoop, news, query.get("username")));
            }
            if ("v.mediacloud.example".equals(host) && path.equals("/upload/appGetToken.c")) {
                JsonObject token = new JsonObject();
                String prefix = Store.text(scoop, "uploadPrefix");
                token.addProperty("uptoken", Storage.token(store, "broke", prefix));
                token.addProperty("prefix", prefix);
                return Backend.ok(token);
            }
            if (body != null && "addBrokeNews".equals(Store.text(body, "name"))) {
                return add(scoop, body);
            }
            if (body != null && "brokeAttention".equals(Store.text(body, "name"))) {
                String user = Store.text(body, "username");
                if (user.isEmpty()) {
                    return Backend.error(401, "尚未登录或登录已失效！");
                }
                JsonObject news = find(scoop, body.has("id") ? body.get("id").getAsInt() : 0);
                if (news == null) {
                    return Backend.error(404, "内容不存在或已删除");
                }
                JsonArray followers = news.getAsJsonArray("followers");
                if (!followers.remove(new com.google.gson.JsonPrimitive(user))) {
                    followers.add(user);
                }
                return Backend.ok(bean(scoop, news, user));
            }
            return null;
        }
    }

    /**
     * The published scoops of one topic ("-1" all), newest first, a page after lastId ("0" the
     * first page).
     */
    private JsonElement list(JsonObject scoop, Map<String, String> query) {
        int plateId = number(query.get("plateId"));
        int lastId = number(query.get("lastId"));
        List<JsonObject> page = new ArrayList<>();
        for (JsonElement e : scoop.getAsJsonArray("news")) {
            JsonObject news = e.getAsJsonObject();
            int id = news.get("id").getAsInt();
            if (news.get("status").getAsInt() != 1 || (plateId != -1 && news.get("plateId").getAsInt() != plateId)
                    || (lastId != 0 && id >= lastId)) {
                continue;
            }
            page.add(news);
        }
        page.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray data = new JsonArray();
        for (int i = 0; i < page.size() && i < PAGE_SIZE; i++) {
            data.add(bean(scoop, page.get(i), query.get("username")));
        }
        return Backend.ok(data);
    }

    private JsonElement add(JsonObject scoop, JsonObject body) {
        String user = Store.text(body, "username");
        if (user.isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效！");
        }
        if (Store.text(body, "title").trim().isEmpty()) {
            return Backend.error(400, "标题不能为空！");
        }
        int plateId = number(Store.text(body, "plateId"));
        if (plate(scoop, plateId) == null) {
            return Backend.error(400, "请选择类型！");
        }
        int type = number(Store.text(body, "type"));
        JsonArray urls = body.has("urls") ? body.getAsJsonArray("urls") : new JsonArray();
        if (type == 2 && urls.size() == 0) {
            return Backend.error(400, "请先录制语音！");
        }
        int id = scoop.get("nextId").getAsInt();
        scoop.addProperty("nextId", id + 1);
        JsonObject news = new JsonObject();
        news.addProperty("id", id);
        news.addProperty("plateId", plateId);
        news.addProperty("title", Store.text(body, "title"));
        news.addProperty("content", Store.text(body, "content"));
        news.addProperty("type", type);
        news.addProperty("url", type == 2 ? urls.get(0).getAsString() : "");
        news.addProperty("coverImgUrl", "");
        news.addProperty("audioDuration", Store.text(body, "audioDuration"));
        news.addProperty("status", 1);
        news.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        news.addProperty("clickAmount", 0);
        news.addProperty("username", user);
        boolean anonymous = "0".equals(Store.text(body, "anonymous"));
        news.addProperty("nickName", anonymous ? "匿名用户" : Store.text(body, "nickName"));
        news.addProperty("head", anonymous ? "" : Store.text(body, "head"));
        news.addProperty("location", Store.text(body, "location"));
        news.addProperty("contact", Store.text(body, "contact"));
        news.add("images", type == 2 ? new JsonArray() : urls);
        news.add("followers", new JsonArray());
        scoop.getAsJsonArray("news").add(news);
        return Backend.ok(bean(scoop, news, user));
    }

    /**
     * One scoop as the app's list bean: the scoop, its topic, its pictures and, for the asking
     * user, whether they follow it.
     */
    JsonObject bean(JsonObject scoop, JsonObject news, String user) {
        JsonObject brokeNews = new JsonObject();
        for (String key : new String[]{"id", "title", "content", "type", "url", "coverImgUrl", "audioDuration",
                "status", "createtime", "clickAmount", "nickName", "head", "location"}) {
            brokeNews.add(key, news.get(key));
        }
        JsonObject bean = new JsonObject();
        bean.add("brokeNews", brokeNews);
        bean.add("brokePlate", plate(scoop, news.get("plateId").getAsInt()));
        JsonArray images = new JsonArray();
        for (JsonElement url : news.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.add("url", url);
            images.add(image);
        }
        bean.add("images", images);
        JsonArray followers = news.getAsJsonArray("followers");
        bean.addProperty("isAttention", user != null && followers.contains(new com.google.gson.JsonPrimitive(user)) ? 1 : 0);
        bean.addProperty("attention", followers.size());
        return bean;
    }

    private static JsonObject plate(JsonObject scoop, int id) {
        for (JsonElement plate : scoop.getAsJsonArray("plates")) {
            if (plate.getAsJsonObject().get("id").getAsInt() == id) {
                return plate.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject find(JsonObject scoop, int id) {
        for (JsonElement news : scoop.getAsJsonArray("news")) {
            if (news.getAsJsonObject().get("id").getAsInt() == id) {
                return news.getAsJsonObject();
            }
        }
        return null;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
