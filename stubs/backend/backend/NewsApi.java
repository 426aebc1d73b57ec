// Stand-in for the app's own server (not available): the article endpoints. Articles (with
// their related ids), flash news, picture sets, article ads and comments live in the seed's
// "news" section; the news lists' items ("newslist" section) are articles too. Reads count hits,
// praise and collect change the article's counts and the user's collect list, comments are added
// to the store and listed newest first.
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

public class NewsApi implements Api {
    static final int PAGE_SIZE = 10;
    private static final String[] ROW_KEYS = {"ID", "type", "title", "logo", "link", "redirectURL", "publishDate",
            "hitCount", "source", "catalogID", "livetype", "pluralPicsFlag", "imagess", "roomId"};

    @Override
    public JsonElement handle(Store store, String method, String host, String path, Map<String, String> query, JsonObject body) {
        synchronized (store) {
            JsonObject news = store.section("news");
            if (body != null) {
                return gateway(store, news, body);
            }
            if (!"api.example".equals(host)) {
                return null;
            }
            String id = query.getOrDefault("id", "");
            switch (path) {
                case "/App_News/news/getDetail":
                    return detail(store, news, id, query.getOrDefault("username", ""));
                case "/App_News/news/addHits": {
                    JsonObject article = article(store, id);
                    if (article == null) {
                        return Backend.error(404, "文章不存在或已删除");
                    }
                    article.addProperty("hitCount", String.valueOf(number(Store.text(article, "hitCount")) + 1));
                    return Backend.ok(article.get("hitCount"));
                }
                case "/App_News/news/getComments":
                    return Backend.ok(comments(news.getAsJsonArray("comments"), "newsId", id, 1, Integer.MAX_VALUE));
                case "/App_News/news/search":
                    return search(news, query.getOrDefault("keyword", ""), number(query.getOrDefault("lastId", "0")));
                case "/App_News/news/getPictures":
                    return pictures(news, id);
                case "/App_News/catch/getDetail":
                    return catchDetail(news, id);
                case "/App_News/catch/addHits": {
                    JsonObject item = find(news.getAsJsonArray("catch"), "id", id);
                    if (item == null) {
                        return Backend.error(404, "内容不存在或已删除");
                    }
                    item.addProperty("clickCount", item.get("clickCount").getAsInt() + 1);
                    return Backend.ok(item.get("clickCount"));
                }
                case "/App_News/catch/getComments":
                    return Backend.ok(comments(news.getAsJsonArray("catchComments"), "newsId", id,
                            Math.max(1, number(query.getOrDefault("page", "1"))), Math.max(1, number(query.getOrDefault("pageSize", "10")))));
                case "/App_Adv/adv/getNewsAdv": {
                    JsonArray advs = new JsonArray();
                    for (JsonElement e : news.getAsJsonArray("advs")) {
                        if (Store.text(e.getAsJsonObject(), "catalogID").equals(query.getOrDefault("catalogId", ""))) {
                            advs.add(e);
                        }
                    }
                    return Backend.ok(advs);
                }
                case "/App_Adv/adv/addHits": {
                    JsonObject hits = news.getAsJsonObject("advHits");
                    hits.addProperty(id, (hits.has(id) ? hits.get(id).getAsInt() : 0) + 1);
                    return Backend.ok(hits.get(id));
                }
                default:
                    return null;
            }
        }
    }

    private JsonElement gateway(Store store, JsonObject news, JsonObject body) {
        String name = Store.text(body, "name");
        String id = Store.text(body, "id");
        String user = Store.text(body, "username");
        boolean cancel = body.has("cancel") && body.get("cancel").getAsBoolean();
        switch (name) {
            case "newsPraise": {
                JsonObject article = article(store, id);
                if (article == null) {
                    return Backend.error(404, "文章不存在或已删除");
                }
                int count = number(Store.text(article, "goodViewCount")) + (cancel ? -1 : 1);
                article.addProperty("goodViewCount", String.valueOf(Math.max(0, count)));
                return Backend.ok(article.get("goodViewCount"));
            }
            case "newsCollect": {
                if (user.isEmpty()) {
                    return Backend.error(401, "尚未登录或登录已失效！");
                }
                JsonObject collects = news.getAsJsonObject("collects");
                if (!collects.has(user)) {
                    collects.add(user, new JsonArray());
                }
                JsonArray list = collects.getAsJsonArray(user);
                list.remove(new JsonPrimitive(id));
                if (!cancel) {
                    list.add(id);
                }
                JsonObject answer = Backend.ok(list.size());
                answer.addProperty("msg", cancel ? "已取消收藏" : "收藏成功！");
                return answer;
            }
            case "newsComment":
            case "catchComment": {
                if (user.isEmpty()) {
                    return Backend.error(401, "尚未登录或登录已失效！");
                }
                String content = Store.text(body, "content").trim();
                if (content.isEmpty()) {
                    return Backend.error(400, "评论内容不能为空！");
                }
                boolean flash = name.equals("catchComment");
                if ((flash ? find(news.getAsJsonArray("catch"), "id", id) : article(store, id)) == null) {
                    return Backend.error(404, "内容不存在或已删除");
                }
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                JsonObject comment = new JsonObject();
                comment.addProperty("newsId", id);
                comment.addProperty("content", content);
                if (flash) {
                    comment.addProperty("careateTime", now);
                    comment.addProperty("nickName", Store.text(body, "nickName"));
                    comment.addProperty("userName", user);
                    comment.addProperty("userAvatar", Store.text(body, "headicon"));
                } else {
                    comment.addProperty("addtime", now);
                    comment.addProperty("commentuser", Store.text(body, "author"));
                    comment.addProperty("username", user);
                    comment.addProperty("logo", "");
                }
                news.getAsJsonArray(flash ? "catchComments" : "comments").add(comment);
                JsonObject answer = Backend.ok(comment);
                answer.addProperty("msg", "评论成功！");
                return answer;
            }
            default:
                return null;
        }
    }

    /** An article with its related rows and, for the asking user, whether they collected it. */
    private JsonElement detail(Store store, JsonObject news, String id, String user) {
        JsonArray articles = news.getAsJsonArray("articles");
        JsonObject article = article(store, id);
        if (article == null) {
            return Backend.error(404, "文章不存在或已删除");
        }
        JsonObject bean = article.deepCopy();
        bean.remove("related");
        if (!article.has("content")) {
            // A news-list item: its summary is its text, its source the referrer.
            bean.addProperty("content", "<p>" + Store.text(article, "summary") + "</p>");
            bean.addProperty("referName", Store.text(article, "source"));
            bean.addProperty("writer", "");
        }
        JsonObject collects = news.getAsJsonObject("collects");
        boolean collected = collects.has(user) && collects.getAsJsonArray(user).contains(new JsonPrimitive(id));
        bean.addProperty("iscollect", collected ? "1" : "0");
        JsonArray related = new JsonArray();
        if (article.has("related")) {
            for (JsonElement relatedId : article.getAsJsonArray("related")) {
                JsonObject other = find(articles, "ID", relatedId.getAsString());
                if (other != null) {
                    related.add(row(news, other));
                }
            }
        }
        bean.add("activeArticle", related);
        return Backend.ok(bean);
    }

    /** Articles whose title holds the keyword, newest (highest id) first, a page after lastId. */
    private JsonElement search(JsonObject news, String keyword, int lastId) {
        if (keyword.trim().isEmpty()) {
            return Backend.error(400, "关键字不能为空！");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : news.getAsJsonArray("articles")) {
            JsonObject article = e.getAsJsonObject();
            int id = number(Store.text(article, "ID"));
            if (Store.text(article, "title").contains(keyword.trim()) && (lastId == 0 || id < lastId)) {
                found.add(article);
            }
        }
        found.sort((a, b) -> number(Store.text(b, "ID")) - number(Store.text(a, "ID")));
        JsonArray data = new JsonArray();
        for (int i = 0; i < found.size() && i < PAGE_SIZE; i++) {
            data.add(row(news, found.get(i)));
        }
        return Backend.ok(data);
    }

    /** An article as a list row (NewsBean), with its comment count. */
    private JsonObject row(JsonObject news, JsonObject article) {
        JsonObject row = new JsonObject();
        for (String key : ROW_KEYS) {
            if (article.has(key)) {
                row.add(key, article.get(key));
            }
        }
        row.addProperty("source", Store.text(article, "referName"));
        row.addProperty("commentCount", comments(news.getAsJsonArray("comments"), "newsId", Store.text(article, "ID"), 1, Integer.MAX_VALUE).size());
        return row;
    }

    private JsonElement pictures(JsonObject news, String id) {
        JsonObject article = find(news.getAsJsonArray("articles"), "ID", id);
        if (article == null || !"2".equals(Store.text(article, "type"))) {
            return Backend.error(404, "图集不存在或已删除");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("ID", id);
        bean.addProperty("Title", Store.text(article, "title"));
        bean.addProperty("Summary", Store.text(article, "summary"));
        bean.addProperty("HitCount", Store.text(article, "hitCount"));
        JsonArray content = article.has("pictures") ? article.getAsJsonArray("pictures") : new JsonArray();
        bean.addProperty("counts", String.valueOf(content.size()));
        bean.add("Content", content);
        return Backend.ok(bean);
    }

    private JsonElement catchDetail(JsonObject news, String id) {
        JsonObject item = find(news.getAsJsonArray("catch"), "id", id);
        if (item == null) {
            return Backend.error(404, "内容不存在或已删除");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("commentRule", item.get("commentRule").getAsInt());
        JsonObject detail = item.deepCopy();
        detail.remove("commentRule");
        bean.add("newsDetail", detail);
        bean.add("comments", comments(news.getAsJsonArray("catchComments"), "newsId", id, 1, PAGE_SIZE));
        return Backend.ok(bean);
    }

    /** One page of the comments on an item, newest first. */
    private static JsonArray comments(JsonArray all, String key, String id, int page, int pageSize) {
        List<JsonElement> mine = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (Store.text(all.get(i).getAsJsonObject(), key).equals(id)) {
                mine.add(all.get(i));
            }
        }
        JsonArray data = new JsonArray();
        long from = (long) (page - 1) * pageSize;
        for (long i = from; i < mine.size() && i < from + pageSize; i++) {
            data.add(mine.get((int) i));
        }
        return data;
    }

    /** The article of an id: a stored article, else the news-list item of that id. */
    private static JsonObject article(Store store, String id) {
        JsonObject article = find(store.section("news").getAsJsonArray("articles"), "ID", id);
        return article != null ? article : find(store.section("newslist").getAsJsonArray("news"), "ID", id);
    }

    private static JsonObject find(JsonArray list, String key, String id) {
        for (JsonElement e : list) {
            if (Store.text(e.getAsJsonObject(), key).equals(id)) {
                return e.getAsJsonObject();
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
