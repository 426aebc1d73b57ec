// Stand-in for the app's own server (not available): the coupon shop's endpoints. Tags, goods and
// specials live in the seed's "coupon" section; goods lists are filtered by tag (or label),
// sub-tag, keyword, the 9.9 rank and the featured flag, sorted in the order asked for and paged.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CouponApi implements Api {
    static final int PAGE_SIZE = 10;
    static final String PREFIX = "/api/";

    @Override
    public JsonElement handle(Store store, String method, String host, String path, Map<String, String> query, JsonObject body) {
        if (!"apiv2.coupon.example".equals(host) || !path.startsWith(PREFIX)) {
            return null;
        }
        synchronized (store) {
            JsonObject coupon = store.section("coupon");
            switch (path.substring(PREFIX.length())) {
                case "tags":
                    JsonArray tags = new JsonArray();
                    for (JsonElement e : coupon.getAsJsonArray("tags")) {
                        String sex = Store.text(e.getAsJsonObject(), "sex");
                        if (sex.isEmpty() || sex.equals(param(query, "sex"))) {
                            tags.add(e);
                        }
                    }
                    return Backend.ok(tags);
                case "goods/list":
                    if (query.containsKey("keyword") && param(query, "keyword").trim().isEmpty()) {
                        return Backend.error(400, "请输入搜索内容");
                    }
                    return Backend.ok(page(goods(coupon, query), query));
                case "goods/top":
                    List<JsonObject> top = goods(coupon, query);
                    top.sort(order("hot"));
                    return Backend.ok(strip(top.subList(0, Math.min(PAGE_SIZE, top.size()))));
                case "goods/detail":
                    return detail(coupon, param(query, "itemId"));
                case "specials":
                    List<JsonObject> specials = new ArrayList<>();
                    for (JsonElement e : coupon.getAsJsonArray("specials")) {
                        String category = param(query, "category");
                        if (category.isEmpty() || category.equals(Store.text(e.getAsJsonObject(), "category"))) {
                            specials.add(e.getAsJsonObject());
                        }
                    }
                    return Backend.ok(page(specials, query));
                case "specials/top":
                    List<JsonObject> all = new ArrayList<>();
                    coupon.getAsJsonArray("specials").forEach(e -> all.add(e.getAsJsonObject()));
                    return Backend.ok(strip(all.subList(0, Math.min(6, all.size()))));
                case "specials/tags":
                    return Backend.ok(coupon.getAsJsonArray("specialTags"));
                case "specials/info":
                    for (JsonElement e : coupon.getAsJsonArray("specials")) {
                        if (Store.text(e.getAsJsonObject(), "id").equals(param(query, "id"))) {
                            return Backend.ok(bean(e.getAsJsonObject()));
                        }
                    }
                    return Backend.error(404, "专题不存在");
                default:
                    return null;
            }
        }
    }

    private static String param(Map<String, String> query, String key) {
        String value = query.get(key);
        return value == null ? "" : value;
    }

    /** The goods that match every filter the request names, in the sort it asks for. */
    private static List<JsonObject> goods(JsonObject coupon, Map<String, String> query) {
        String tag = param(query, "tag");
        String cat2 = param(query, "cat2");
        String keyword = param(query, "keyword").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : coupon.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if ((!tag.isEmpty() && !tag.equals(Store.text(g, "tag")) && !g.getAsJsonArray("labels").contains(new JsonPrimitive(tag)))
                    || (!cat2.isEmpty() && !cat2.equals(Store.text(g, "cat2")))
                    || (!keyword.isEmpty() && !Store.text(g, "title").contains(keyword))
                    || ("1".equals(param(query, "type")) && !g.get("featured").getAsBoolean())
                    || ("9.9包邮".equals(param(query, "rank")) && g.get("price_behind").getAsDouble() > 9.9)) {
                continue;
            }
            list.add(g);
        }
        list.sort(order(param(query, "sort")));
        return list;
    }

    /** hot/sale: most sold first; new: newest first; coupon_price: biggest coupon first; discount: lowest share of the price first; else the shop's own order. */
    static Comparator<JsonObject> order(String sort) {
        switch (sort) {
            case "hot":
            case "sale":
                return Comparator.comparingInt((JsonObject g) -> g.get("volume").getAsInt()).reversed();
            case "new":
                return Comparator.comparingLong((JsonObject g) -> g.get("item_id").getAsLong()).reversed();
            case "coupon_price":
                return Comparator.comparingDouble((JsonObject g) -> price(g, "price_pre") - price(g, "price_behind")).reversed();
            case "discount":
                return Comparator.comparingDouble((JsonObject g) -> price(g, "price_behind") / price(g, "price_pre"));
            default:
                return (a, b) -> 0;
        }
    }

    private static double price(JsonObject g, String key) {
        return g.get(key).getAsDouble();
    }

    private static JsonArray page(List<JsonObject> list, Map<String, String> query) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(param(query, "page")));
        } catch (NumberFormatException ignored) {
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < list.size() && i < page * PAGE_SIZE; i++) {
            data.add(bean(list.get(i)));
        }
        return data;
    }

    private static JsonObject strip(List<JsonObject> list) {
        JsonArray data = new JsonArray();
        list.forEach(g -> data.add(bean(g)));
        JsonObject strip = new JsonObject();
        strip.add("data", data);
        return strip;
    }

    /** A goods or a special as the app reads it (ShopDetailsBean): its pictures and links added. */
    private static JsonObject bean(JsonObject record) {
        JsonObject bean = record.deepCopy();
        if (record.has("item_id")) {
            long id = record.get("item_id").getAsLong();
            bean.addProperty("cover", "http://img.example/coupon/goods-" + id + ".png");
            bean.addProperty("subtitle", Store.text(record, "tag") + " · " + Store.text(record, "cat2"));
            bean.addProperty("shop_pic", "http://img.example/coupon/shop-" + Store.text(record, "shop_name").hashCode() + ".png");
            bean.addProperty("url_item", "https://item.taobao.example/item.htm?id=" + id);
            bean.addProperty("url_quan", "https://uland.taobao.example/coupon?itemId=" + id);
        } else {
            bean.addProperty("item_id", 0);
            bean.addProperty("cover", "http://img.example/coupon/special-" + Store.text(record, "id") + ".png");
        }
        return bean;
    }

    private static JsonElement detail(JsonObject coupon, String itemId) {
        JsonObject goods = null;
        for (JsonElement e : coupon.getAsJsonArray("goods")) {
            if (Store.text(e.getAsJsonObject(), "item_id").equals(itemId)) {
                goods = e.getAsJsonObject();
            }
        }
        if (goods == null) {
            return Backend.error(404, "商品不存在或已下架");
        }
        JsonObject article = bean(goods);
        article.add("deadline", coupon.get("deadline"));
        List<JsonObject> same = new ArrayList<>();
        for (JsonElement e : coupon.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g != goods && Store.text(g, "tag").equals(Store.text(goods, "tag"))) {
                same.add(g);
            }
        }
        same.sort(order("hot"));
        JsonObject details = new JsonObject();
        details.add("article", article);
        details.addProperty("collect", 0);
        details.addProperty("imgurl", "http://img.example/coupon/detail-" + itemId + ".html");
        details.addProperty("share", "http://share.example/coupon/goods-" + itemId + ".html");
        details.add("today_buy", strip(same.subList(0, Math.min(5, same.size()))).get("data"));
        return Backend.ok(details);
    }
}
