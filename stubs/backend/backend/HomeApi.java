// Stand-in for the app's own server (not available): the home tab's endpoints. The home config
// (menus, top news) of each site, the ad slots, the feed and the education accounts live in the
// seed's "home" section; the feed is paged by page and by the (lastType, lastId) of the last item.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeApi implements Api {
    static final int PAGE_SIZE = 10;

    @Override
    public JsonElement handle(Store store, String method, String host, String path, Map<String, String> query, JsonObject body) {
        if (body != null) {
            return null;
        }
        synchronized (store) {
            JsonObject home = store.section("home");
            if ("conf.example".equals(host) && path.equals("/App_Config/app/getHomeConfig")) {
                JsonObject sites = home.getAsJsonObject("sites");
                String siteId = query.get("siteId");
                if (siteId == null || !sites.has(siteId)) {
                    return Backend.error(404, "unknown site");
                }
                return Backend.ok(sites.get(siteId));
            }
            if ("api.example".equals(host) && path.equals("/App_Adv/adv/getList")) {
                JsonArray slots = new JsonArray();
                for (JsonElement e : home.getAsJsonArray("advSlots")) {
                    JsonObject slot = e.getAsJsonObject();
                    if (Store.text(slot, "siteId").equals(query.get("siteId"))
                            && (query.get("position") == null || Store.text(slot, "position").equals(query.get("position")))) {
                        slots.add(slot);
                    }
                }
                return Backend.ok(slots);
            }
            if ("api.example".equals(host) && path.equals("/App_News/home/getGather")) {
                return gather(home, query);
            }
            if ("edu.example".equals(host) && path.equals("/App_Edu/user/getInfo")) {
                String user = query.get("username");
                if (user == null || user.isEmpty()) {
                    return Backend.error(401, "尚未登录或登录已失效");
                }
                JsonObject users = home.getAsJsonObject("eduUsers");
                if (users.has(user)) {
                    return Backend.ok(users.get(user));
                }
                JsonObject none = new JsonObject();
                none.addProperty("status", "NOREGISTER");
                return Backend.ok(none);
            }
            return null;
        }
    }

    /**
     * One page of the site's feed: the items after the one named by lastType/lastId, or, when no
     * item is named ("0") or found, the page-th page.
     */
    private JsonElement gather(JsonObject home, Map<String, String> query) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : home.getAsJsonArray("gather")) {
            if (Store.text(e.getAsJsonObject(), "siteId").equals(query.get("siteId"))) {
                items.add(e.getAsJsonObject());
            }
        }
        int page = Math.max(1, number(query.get("page")));
        int start = (page - 1) * PAGE_SIZE;
        String lastType = query.get("lastType");
        String lastId = query.get("lastId");
        if (lastType != null && !"0".equals(lastType)) {
            for (int i = 0; i < items.size(); i++) {
                if (lastType.equals(Store.text(items.get(i), "type")) && String.valueOf(lastId).equals(cursorId(items.get(i)))) {
                    start = i + 1;
                    break;
                }
            }
        }
        JsonArray data = new JsonArray();
        for (int i = start; i < items.size() && data.size() < PAGE_SIZE; i++) {
            data.add(items.get(i));
        }
        return Backend.ok(data);
    }

    /** The id the app takes from an item as the next page's cursor, by the item's type. */
    private static String cursorId(JsonObject item) {
        switch (Store.text(item, "type")) {
            case "5":
                return Store.text(item.getAsJsonObject("adv"), "id");
            case "6":
            case "7":
            case "8":
                return Store.text(item.getAsJsonObject("catalog"), "innercode");
            case "9":
                return Store.text(item.getAsJsonObject("liveNews"), "id");
            case "10":
                return Store.text(item.getAsJsonObject("topicInfo"), "id");
            case "11":
                return Store.text(item.getAsJsonObject("circleTag"), "id");
            case "12":
                return Store.text(item.getAsJsonObject("brokeNewsPlate"), "id");
            case "13":
                return Store.text(item.getAsJsonObject("brokeNews").getAsJsonObject("brokeNews"), "id");
            default:
                return item.has("news") ? Store.text(item.getAsJsonObject("news"), "ID") : "";
        }
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
