// Stand-in for the app's own server (not available): the news-list, town, politician, good-life,
// programme and city endpoints. Their records live in the seed's "newslist" section: units
// (towns) by parent, leaders by category, programme sections by menu, and one news pool whose
// items belong to catalogs (sections).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class NewsListApi implements Api {
    static final int PAGE_SIZE = 10;

    @Override
    public JsonElement handle(Store store, String method, String host, String path, Map<String, String> query, JsonObject body) {
        if (!"api.example".equals(host)) {
            return null;
        }
        synchronized (store) {
            JsonObject data = store.section("newslist");
            switch (path) {
                case "/App_News/union/getList":
                    return Backend.ok(filter(data.getAsJsonArray("unions"), "parentid", query.get("id")));
                case "/App_News/leader/getList":
                    String category = query.get("categoryId");
                    return Backend.ok(category == null || category.isEmpty() ? data.getAsJsonArray("leaders")
                            : filter(data.getAsJsonArray("leaders"), "categoryId", category));
                case "/App_News/goodlife/getBanner":
                    return Backend.ok(news(data, Arrays.asList(data.get("goodLifeBanner").getAsString()), 0, 5));
                case "/App_News/goodlife/getList":
                    return Backend.ok(news(data, Arrays.asList(data.get("goodLifeList").getAsString().split(",")), 0, PAGE_SIZE));
                case "/App_News/program/getSections":
                    return Backend.ok(filter(data.getAsJsonArray("sections"), "menuId", query.get("menuId")));
                case "/App_News/program/getNews":
                    return Backend.ok(news(data, Arrays.asList(String.valueOf(query.get("ids")).split(",")), 0, 6));
                case "/App_News/section/getBannerNum":
                    JsonObject counts = data.getAsJsonObject("bannerNum");
                    return Backend.ok(counts.has(query.get("id")) ? counts.get(query.get("id")).getAsInt() : 0);
                case "/App_News/section/getAdv":
                    return Backend.ok(filter(data.getAsJsonArray("advSlots"), "catalogID", query.get("id")));
                case "/App_News/news/getList":
                    return page(data, query.get("id"), query.get("cursor"));
                case "/App_News/union/getDetail":
                    JsonArray town = filter(data.getAsJsonArray("unions"), "id", query.get("id"));
                    if (town.size() == 0) {
                        return Backend.error(404, "该乡镇不存在");
                    }
                    JsonObject detail = new JsonObject();
                    detail.add("banner", news(data, Arrays.asList(query.get("id")), 0, 5));
                    detail.add("meetingRoom", town.get(0).getAsJsonObject().get("meetingRoom"));
                    return Backend.ok(detail);
                case "/App_News/union/getRecommend":
                    JsonArray groups = new JsonArray();
                    for (String id : String.valueOf(query.get("ids")).split(",")) {
                        for (JsonElement unit : filter(data.getAsJsonArray("unions"), "id", id)) {
                            JsonObject group = new JsonObject();
                            group.addProperty("CatalogId", id);
                            group.addProperty("CatalogName", Store.text(unit.getAsJsonObject(), "name"));
                            group.add("news", news(data, Arrays.asList(id), 0, 3));
                            groups.add(group);
                        }
                    }
                    return Backend.ok(groups);
                case "/App_News/meeting/publish":
                    if (Store.text(new Gson().toJsonTree(query).getAsJsonObject(), "content").trim().isEmpty()) {
                        return Backend.error(400, "不能发布空内容");
                    }
                    data.getAsJsonArray("meetingNotes").add(new Gson().toJsonTree(query));
                    JsonObject published = Backend.ok(null);
                    published.addProperty("msg", "发布成功");
                    return published;
                case "/App_News/jl/getCities":
                    return Backend.ok(data.getAsJsonArray("jlCities"));
                case "/App_News/jl/getSites":
                    return Backend.ok(filter(data.getAsJsonArray("jlSites"), "cityId", query.get("cityId")));
                case "/App_News/jl/getDetail":
                    JsonArray article = filter(data.getAsJsonArray("jlNews"), "id", query.get("id"));
                    return article.size() == 0 ? Backend.error(404, "该新闻不存在") : Backend.ok(article.get(0));
                case "/App_News/city/getMenus":
                    return Backend.ok(data.get("city"));
                case "/App_News/bestone/getList":
                    String type = query.get("typeId");
                    return Backend.ok(type == null || type.isEmpty() ? data.getAsJsonArray("bestone")
                            : filter(data.getAsJsonArray("bestone"), "typeId", type));
                default:
                    return null;
            }
        }
    }

    /**
     * One page of a section's news: sections from 1000000 on page by page number (cursor "1"
     * first), the others by the id of the last news shown (cursor "0" first).
     */
    static JsonElement page(JsonObject data, String section, String cursor) {
        List<String> catalogs = Arrays.asList(String.valueOf(section));
        long at = Long.parseLong(cursor);
        if (Long.parseLong(section) < 1000000) {
            return Backend.ok(news(data, catalogs, at, PAGE_SIZE));
        }
        JsonArray all = news(data, catalogs, 0, Integer.MAX_VALUE);
        JsonArray page = new JsonArray();
        for (int i = (int) (at - 1) * PAGE_SIZE; i >= 0 && i < all.size() && page.size() < PAGE_SIZE; i++) {
            page.add(all.get(i));
        }
        return Backend.ok(page);
    }

    /** The records whose key holds the value. */
    static JsonArray filter(JsonArray records, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : records) {
            if (Store.text(e.getAsJsonObject(), key).equals(value)) {
                found.add(e);
            }
        }
        return found;
    }

    /**
     * The news of the catalogs, newest (highest id) first, after the id lastId (0: from the
     * first), at most size items.
     */
    static JsonArray news(JsonObject data, List<String> catalogs, long lastId, int size) {
        JsonArray page = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject item = e.getAsJsonObject();
            long id = Long.parseLong(Store.text(item, "ID"));
            if (catalogs.contains(Store.text(item, "catalogID")) && (lastId == 0 || id < lastId) && page.size() < size) {
                page.add(item);
            }
        }
        return page;
    }
}
