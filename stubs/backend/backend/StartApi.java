// Stand-in for the app's own server (not available): the start's endpoints (the app config and
// the maintenance flag) and the gateway's gold-coin reward.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class StartApi implements Api {
    @Override
    public JsonElement handle(Store store, String method, String host, String path, Map<String, String> query, JsonObject body) {
        if ("conf.example".equals(host) && path.equals("/App_Config/app/getConfig")) {
            Object config = store.config(query.get("siteId"));
            return config == null ? Backend.error(404, "unknown site") : Backend.ok(config);
        }
        if ("conf.example".equals(host) && path.equals("/App_Config/app/upkeep")) {
            JsonObject data = new JsonObject();
            data.addProperty("upkeep", store.isUpkeep());
            return Backend.ok(data);
        }
        if (body != null && "gainCoin".equals(Store.text(body, "name"))) {
            String user = Store.text(body, "username");
            if (user.isEmpty()) {
                return Backend.error(401, "not logged in");
            }
            JsonObject data = new JsonObject();
            data.addProperty("coin", store.gainCoin(user, body.has("type") ? body.get("type").getAsInt() : 0));
            return Backend.ok(data);
        }
        return null;
    }
}
