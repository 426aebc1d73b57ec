// Stand-in for the app's own server (not available): its in-memory store, seeded from
// stubs/data/backend-seed.json and changed by the requests.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final JsonObject seed;
    private final Map<String, Integer> coins = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** The storage stand-in's buckets (name to url prefix), its files by url, and its signing key. */
    private final Map<String, String> buckets = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final String storageSecret = java.util.UUID.randomUUID().toString();

    public Store(JsonObject seed) {
        this.seed = seed;
    }

    public static Store seeded() throws Exception {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public synchronized JsonElement config(String siteId) {
        JsonObject sites = seed.getAsJsonObject("sites");
        if (siteId == null || !sites.has(siteId)) {
            return null;
        }
        JsonObject config = sites.getAsJsonObject(siteId).getAsJsonObject("config").deepCopy();
        config.getAsJsonObject("params").addProperty("codeKey", codeKey());
        return config;
    }

    public synchronized String codeKey() {
        return seed.get("codeKey").getAsString();
    }

    /** Whether the service is under maintenance, as the seed data says. */
    public synchronized boolean isUpkeep() {
        return seed.has("upkeep") && seed.get("upkeep").getAsBoolean();
    }

    /** Adds the coins of one action type to the user's balance and returns what was added. */
    public synchronized int gainCoin(String user, int type) {
        JsonObject rules = seed.getAsJsonObject("coinRules");
        int gained = rules.has(String.valueOf(type)) ? rules.get(String.valueOf(type)).getAsInt() : 0;
        coins.put(user, coinsOf(user) + gained);
        return gained;
    }

    public synchronized int coinsOf(String user) {
        Integer n = coins.get(user);
        return n == null ? 0 : n;
    }

    /** The section of the seed data file that one area keeps its records in. */
    public synchronized JsonObject section(String name) {
        return seed.has(name) ? seed.getAsJsonObject(name) : new JsonObject();
    }

    /** A text field of a JSON object, or "" when it is missing or null. */
    public static String text(JsonObject json, String key) {
        return json != null && json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    synchronized void bucket(String name, String prefix) {
        buckets.put(name, prefix);
    }

    synchronized String prefix(String bucket) {
        return buckets.get(bucket);
    }

    String storageSecret() {
        return storageSecret;
    }

    synchronized void putFile(String url, byte[] data) {
        files.put(url, data);
    }

    /** A file kept by the storage stand-in, by the url it is served under; null if none. */
    public synchronized byte[] file(String url) {
        return files.get(url);
    }

    void log(String request) {
        requests.add(request);
    }

    public List<String> requests() {
        return new ArrayList<>(requests);
    }
}
