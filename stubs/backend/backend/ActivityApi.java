// Stand-in for the app's own server (not available): the campaign (活动) endpoints. Campaigns,
// activities, players, votes, comments and sign-ups live in the seed's "activity" section and
// change with the requests.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class ActivityApi implements Api {
    static final int PAGE_SIZE = 10;

    @Override
    public JsonElement handle(Store store, String method, String host, String path, Map<String, String> query, JsonObject body) {
        if (!"api.example".equals(host) || !path.startsWith("/act/")) {
            return null;
        }
        synchronized (store) {
            JsonObject act = store.section("activity");
            switch (path) {
                case "/act/campaign/getList":
                    return Backend.ok(act.getAsJsonArray("campaigns"));
                case "/act/activity/getList":
                    return activities(act, query);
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
                data.add(item);
            }
        }
        return Backend.ok(data);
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
