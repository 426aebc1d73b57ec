// Stand-in for the app's own server (not available): the volunteer practice portal's endpoints
// (GET http://practice.example/api/<method>). Streets, teams, volunteers, activities, news,
// brands, donations, the shop, ledgers and trends live in the seed's "practice" section; lists
// page by 10, filter by the request, and rankings are computed from service time, projects and
// score; donations and sign-ins change the store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class PracticeApi implements Api {
    static final int PAGE_SIZE = 10;

    @Override
    public JsonElement handle(Store store, String method, String host, String path, Map<String, String> q, JsonObject body) {
        if (!"practice.example".equals(host) || !path.startsWith("/api/")) {
            return null;
        }
        synchronized (store) {
            JsonObject p = store.section("practice");
            String name = path.substring("/api/".length());
            switch (name) {
                case "volunteerStatus": {
                    JsonObject vol = find(p, "volunteers", v -> !q.getOrDefault("userName", "").isEmpty() && text(v, "userName").equals(q.get("userName")));
                    JsonObject status = new JsonObject();
                    status.addProperty("volId", vol == null ? 0 : vol.get("id").getAsInt());
                    status.addProperty("status", vol == null ? "" : text(vol, "status"));
                    return Backend.ok(status);
                }
                case "homeMenu":
                    return Backend.ok(p.get("menus"));
                case "homeData": {
                    JsonObject home = new JsonObject();
                    double time = 0;
                    for (JsonElement v : p.getAsJsonArray("volunteers")) {
                        time += v.getAsJsonObject().get("serviceTimes").getAsDouble();
                    }
                    home.addProperty("volCount", p.getAsJsonArray("volunteers").size());
                    home.addProperty("orgCount", p.getAsJsonArray("teams").size());
                    home.addProperty("actCount", p.getAsJsonArray("activities").size());
                    home.addProperty("serTime", String.valueOf(Math.round(time / 60)));
                    home.add("org", p.get("teams"));
                    home.add("recAct", filter(p, "activities", a -> "RECRUIT".equals(text(a, "status"))));
                    return Backend.ok(home);
                }
                case "news":
                    return page(filter(p, "news", n -> text(n, "catalogID").equals(q.get("catalogId"))), "1", "暂无资讯");
                case "actList":
                    return page(filter(p, "activities", a -> matchAct(a, q)), q.get("page"), "暂无活动");
                case "brandList":
                    return page(p.getAsJsonArray("brands"), q.get("page"), "暂无品牌项目");
                case "donateList":
                    return page(p.getAsJsonArray("donates"), q.get("page"), "暂无捐赠项目");
                case "donate": {
                    if (find(p, "donates", d -> text(d, "id").equals(q.get("id"))) == null) {
                        return Backend.error(404, "捐赠项目不存在");
                    }
                    if (q.getOrDefault("phone", "").isEmpty() || q.getOrDefault("content", "").isEmpty()) {
                        return Backend.error(400, "联系电话和捐赠内容不能为空！");
                    }
                    JsonObject donation = new JsonObject();
                    for (String key : new String[]{"id", "name", "address", "phone", "postNum", "content", "remark"}) {
                        donation.addProperty(key, q.getOrDefault(key, ""));
                    }
                    p.getAsJsonArray("donations").add(donation);
                    return Backend.ok("捐赠成功，感谢您的爱心！");
                }
                case "signIn":
                case "signOut":
                    return sign(p, name.equals("signIn"), q);
                case "rank": {
                    int type = number(q.get("type"));
                    JsonObject rank = new JsonObject();
                    rank.add("insList", top(sorted(p, "streets", type), 3));
                    rank.add("orgList", top(sorted(p, "teams", type), 3));
                    rank.add("volList", top(sorted(p, "volunteers", type), 3));
                    return Backend.ok(rank);
                }
                case "streetRank":
                    return page(sorted(p, "streets", number(q.get("type"))), q.get("page"), "暂无排行");
                case "teamRank":
                    return page(sorted(p, "teams", number(q.get("type"))), q.get("page"), "暂无排行");
                case "volunteerList": {
                    String keyword = q.getOrDefault("keyword", "");
                    JsonArray vols = sorted(p, "volunteers", q.containsKey("sort") ? number(q.get("sort")) : 3);
                    return page(filterArray(vols, v -> "PASS".equals(text(v, "status")) && text(v, "name").contains(keyword)), q.get("page"), "暂无志愿者");
                }
                case "volunteerDetail": {
                    JsonObject vol = find(p, "volunteers", v -> text(v, "id").equals(q.get("volId")));
                    if (vol == null) {
                        return Backend.error(404, "暂无志愿者信息");
                    }
                    JsonObject detail = vol.deepCopy();
                    detail.addProperty("ranking", rankOf(p, vol, 3));
                    detail.addProperty("rankingByTime", rankOf(p, vol, 1));
                    detail.addProperty("rankingByActNum", rankOf(p, vol, 2));
                    return Backend.ok(detail);
                }
                case "updateHead": {
                    JsonObject vol = find(p, "volunteers", v -> text(v, "id").equals(q.get("volId")));
                    if (vol == null || q.getOrDefault("logo", "").isEmpty()) {
                        return Backend.error(400, "头像修改失败");
                    }
                    vol.addProperty("logo", q.get("logo"));
                    return Backend.ok("头像修改成功！");
                }
                case "scoreBill": {
                    String month = q.getOrDefault("year", "") + "-" + (q.getOrDefault("month", "").length() == 1 ? "0" : "") + q.getOrDefault("month", "");
                    JsonArray bills = filter(p, "bills", b -> text(b, "volId").equals(q.get("volId")) && text(b, "time").startsWith(month));
                    JsonObject answer = Backend.ok(bills);
                    if (bills.size() == 0) {
                        answer.addProperty("msg", "暂无积分明细");
                    }
                    return answer;
                }
                case "shopList":
                    return page(p.getAsJsonArray("shop"), q.get("page"), "暂无商品");
                case "streetList": {
                    String keyword = q.getOrDefault("keyword", "");
                    String type = q.getOrDefault("type", "");
                    return page(filter(p, "streets", s -> (keyword.isEmpty() ? text(s, "parentId").equals(q.get("instId")) : text(s, "name").contains(keyword))
                            && (type.isEmpty() || text(s, "type").equals(type))), keyword.isEmpty() ? q.get("page") : "1", "暂无阵地");
                }
                case "trendList":
                    return page(filter(p, "trends", t -> text(t, "insId").equals(q.get("channelId"))), q.get("page"), "暂无动态");
                case "unionList":
                    return page(filter(p, "unions", u -> text(u, "parentid").equals(q.get("sectionId"))), "1", "暂无栏目");
                case "specialList": {
                    JsonArray specials = new JsonArray();
                    for (String id : q.getOrDefault("ids", "").split(",")) {
                        JsonObject special = new JsonObject();
                        special.addProperty("section", id);
                        special.add("topicNews", top(filter(p, "news", n -> text(n, "catalogID").equals(id)), 4));
                        specials.add(special);
                    }
                    return Backend.ok(specials);
                }
                case "search": {
                    String keyword = q.getOrDefault("keyword", "");
                    JsonObject found = new JsonObject();
                    found.add("act", filter(p, "activities", a -> text(a, "name").contains(keyword)));
                    found.add("inst", filter(p, "streets", s -> text(s, "name").contains(keyword)));
                    return Backend.ok(found);
                }
                default:
                    return Backend.error(404, "no such method");
            }
        }
    }

    /** Status (ALL for any), keyword, kinds ("0,3"), parent (a street or team) and member. */
    private static boolean matchAct(JsonObject a, Map<String, String> q) {
        String status = q.getOrDefault("status", "ALL");
        String type = q.getOrDefault("type", "");
        String parent = q.getOrDefault("parentId", "");
        String user = q.getOrDefault("userName", "");
        return ("ALL".equals(status) || status.isEmpty() || status.equals(text(a, "status")))
                && text(a, "name").contains(q.getOrDefault("keyword", ""))
                && (type.isEmpty() || Arrays.asList(type.split(",")).contains(text(a, "kind")))
                && (parent.isEmpty() || a.getAsJsonArray("parents").contains(new JsonPrimitive(number(parent))))
                && (user.isEmpty() || a.getAsJsonArray("members").contains(new JsonPrimitive(user)));
    }

    /** The volunteer of the QR code signs in (once) or out (after signing in) of an activity in service. */
    private static JsonElement sign(JsonObject p, boolean in, Map<String, String> q) {
        JsonObject act = find(p, "activities", a -> text(a, "id").equals(q.get("actId")));
        JsonObject vol = find(p, "volunteers", v -> text(v, "qrcode").equals(q.get("qrcode")));
        if (act == null || vol == null) {
            return Backend.error(404, "活动或志愿者不存在");
        }
        if (!act.getAsJsonArray("members").contains(new JsonPrimitive(text(vol, "userName")))) {
            return Backend.error(403, "您未报名该活动");
        }
        if (!"SERVICE".equals(text(act, "status"))) {
            return Backend.error(403, "活动不在服务时间内");
        }
        JsonObject record = find(p, "signs", s -> text(s, "actId").equals(text(act, "id")) && text(s, "volId").equals(text(vol, "id")));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (in) {
            if (record != null) {
                return Backend.error(400, "您已签到");
            }
            record = new JsonObject();
            record.addProperty("actId", text(act, "id"));
            record.addProperty("volId", text(vol, "id"));
            record.addProperty("signTime", now);
            record.addProperty("signInAddr", q.getOrDefault("address", ""));
            p.getAsJsonArray("signs").add(record);
            return Backend.ok("签到成功");
        }
        if (record == null || record.has("signOutTime")) {
            return Backend.error(400, record == null ? "请先签到" : "您已签退");
        }
        record.addProperty("signOutTime", now);
        record.addProperty("signOutAddr", q.getOrDefault("address", ""));
        return Backend.ok("签退成功");
    }

    /** Highest first by 1 service time, 2 projects, else score. */
    private static JsonArray sorted(JsonObject p, String list, int type) {
        String key = type == 1 ? "serviceTimes" : type == 2 ? "serviceNums" : "totalScore";
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray(list)) {
            items.add(e.getAsJsonObject());
        }
        items.sort(Comparator.comparingDouble((JsonObject o) -> measure(o, key)).reversed());
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    /** Streets and teams keep their measures as actTimes, actNums and score/actScore. */
    private static double measure(JsonObject o, String key) {
        String[] names = key.equals("serviceTimes") ? new String[]{"serviceTimes", "actTimes"}
                : key.equals("serviceNums") ? new String[]{"serviceNums", "actNums"} : new String[]{"totalScore", "score", "actScore"};
        for (String n : names) {
            if (o.has(n)) {
                return o.get(n).getAsDouble();
            }
        }
        return 0;
    }

    private static String rankOf(JsonObject p, JsonObject vol, int type) {
        JsonArray all = sorted(p, "volunteers", type);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getAsJsonObject().get("id").equals(vol.get("id"))) {
                return String.valueOf(i + 1);
            }
        }
        return "-";
    }

    private static JsonArray top(JsonArray items, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(n, items.size()); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static JsonElement page(JsonArray items, String page, String empty) {
        int from = (Math.max(1, number(page)) - 1) * PAGE_SIZE;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + PAGE_SIZE); i++) {
            out.add(items.get(i));
        }
        if (out.size() == 0) {
            JsonObject answer = Backend.ok(out);
            answer.addProperty("msg", from == 0 ? empty : "暂无更多");
            return answer;
        }
        return Backend.ok(out);
    }

    private static JsonArray filter(JsonObject p, String list, Predicate<JsonObject> test) {
        return filterArray(p.getAsJsonArray(list), test);
    }

    private static JsonArray filterArray(JsonArray items, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject find(JsonObject p, String list, Predicate<JsonObject> test) {
        JsonArray found = filter(p, list, test);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static String text(JsonObject o, String key) {
        return Store.text(o, key);
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
