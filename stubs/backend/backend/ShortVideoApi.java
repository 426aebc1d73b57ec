// Stand-in for the app's own server (not available): the video contest (微视) and small video
// (小视频) endpoints. Contests, their themes and entries, and the small videos with their comments
// live in the seed's "shortvideo" section. A contest's state follows its dates; an entry's votes
// are kept as the days ago they were cast, so the day's, the week's and the total ranking are
// counted from them; posting a comment adds it at the top of the small video's comments.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShortVideoApi implements Api {
    static final int PAGE_SIZE = 10;
    /** The rankings, by the type the app asks for: 2 the day's, 6 the week's, 7 the total. */
    private static final String[] RANKINGS = {"dRanking", "wRanking", "mRanking"};

    @Override
    public JsonElement handle(Store store, String method, String host, String path, Map<String, String> query, JsonObject body) {
        if (body != null || !"api.example".equals(host)) {
            return null;
        }
        synchronized (store) {
            JsonObject data = store.section("shortvideo");
            if (path.startsWith("/act/")) {
                JsonObject act = find(data.getAsJsonArray("activities"), number(query.get("actId")));
                if (act == null) {
                    return Backend.error(404, "活动不存在！");
                }
                switch (path) {
                    case "/act/isJoin":
                        return Backend.ok(state(act));
                    case "/act/getDetail":
                        return detail(data, act);
                    case "/act/works/getList":
                        return Backend.ok(page(works(data, act, -1, 0), query));
                    case "/act/works/getRank":
                        int type = number(query.get("type"));
                        int kind = type == 2 ? 0 : type == 6 ? 1 : type == 7 ? 2 : -1;
                        if (kind < 0) {
                            return Backend.error(400, "榜单类型错误！");
                        }
                        return Backend.ok(page(works(data, act, kind, 0), query));
                    case "/act/works/getThemes":
                        return themes(data, act);
                    default:
                        return null;
                }
            }
            return null;
        }
    }

    /** BEGINNING between the contest's start and end dates, END after them, NOTSTART before. */
    private static String state(JsonObject act) {
        LocalDate today = LocalDate.now();
        if (today.isBefore(LocalDate.parse(Store.text(act, "startDate")))) {
            return "NOTSTART";
        }
        return today.isAfter(LocalDate.parse(Store.text(act, "endDate"))) ? "END" : "BEGINNING";
    }

    private static JsonElement detail(JsonObject data, JsonObject act) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "name", "logo", "information"}) {
            bean.add(key, act.get(key));
        }
        Set<String> users = new HashSet<>();
        for (JsonObject work : works(data, act, -1, 0)) {
            users.add(Store.text(work, "username"));
        }
        bean.addProperty("participateNumber", users.size());
        return Backend.ok(bean);
    }

    private static JsonElement themes(JsonObject data, JsonObject act) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("themes")) {
            JsonObject theme = e.getAsJsonObject();
            if (theme.get("activityId").getAsInt() != act.get("id").getAsInt()) {
                continue;
            }
            JsonObject bean = theme.deepCopy();
            JsonArray worksList = new JsonArray();
            for (JsonObject work : works(data, act, -1, theme.get("id").getAsInt())) {
                worksList.add(work);
            }
            bean.add("worksList", worksList);
            bean.addProperty("participateNumber", worksList.size());
            list.add(bean);
        }
        return Backend.ok(list);
    }

    /**
     * The contest's entries (of one theme when themeId isn't 0) as the app's beans, with their
     * votes counted and their three rankings; newest first, or by one ranking (0 day, 1 week, 2
     * total).
     */
    private static List<JsonObject> works(JsonObject data, JsonObject act, int ranking, int themeId) {
        List<JsonObject> works = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("works")) {
            JsonObject work = e.getAsJsonObject();
            if (work.get("activityId").getAsInt() != act.get("id").getAsInt()
                    || (themeId != 0 && work.get("tagId").getAsInt() != themeId)) {
                continue;
            }
            JsonObject bean = work.deepCopy();
            bean.remove("voteDays");
            int[] votes = new int[3];
            for (JsonElement day : work.getAsJsonArray("voteDays")) {
                int ago = day.getAsInt();
                votes[0] += ago == 0 ? 1 : 0;
                votes[1] += ago < 7 ? 1 : 0;
                votes[2]++;
            }
            for (int i = 0; i < 3; i++) {
                bean.addProperty("votes" + i, votes[i]);
            }
            bean.addProperty("score", votes[2]);
            bean.addProperty("thumbsCount", votes[2]);
            JsonObject theme = find(data.getAsJsonArray("themes"), work.get("tagId").getAsInt());
            bean.addProperty("tagName", theme == null ? "" : Store.text(theme, "name"));
            works.add(bean);
        }
        for (int i = 0; i < 3; i++) {
            final String key = "votes" + i;
            works.sort((a, b) -> a.get(key).getAsInt() != b.get(key).getAsInt()
                    ? b.get(key).getAsInt() - a.get(key).getAsInt() : a.get("id").getAsInt() - b.get("id").getAsInt());
            for (int rank = 0; rank < works.size(); rank++) {
                works.get(rank).addProperty(RANKINGS[i], rank + 1);
            }
        }
        if (ranking >= 0) {
            works.sort((a, b) -> a.get(RANKINGS[ranking]).getAsInt() - b.get(RANKINGS[ranking]).getAsInt());
        } else {
            works.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        }
        for (JsonObject work : works) {
            for (int i = 0; i < 3; i++) {
                work.remove("votes" + i);
            }
        }
        return works;
    }

    /** One page ("1" the first) of PAGE_SIZE items. */
    private static JsonArray page(List<JsonObject> items, Map<String, String> query) {
        int page = Math.max(1, number(query.get("page")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < items.size() && i < page * PAGE_SIZE; i++) {
            list.add(items.get(i));
        }
        return list;
    }

    private static JsonObject find(JsonArray items, int id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
