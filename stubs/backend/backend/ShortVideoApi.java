// Stand-in for the app's own server (not available): the video contest (微视) and small video
// (小视频) endpoints, and the invoice lottery's winners. Contests, their themes and entries, and the small videos with their comments
// and the lottery's prizes live in the seed's "shortvideo" section. A contest's state follows its dates; an entry's votes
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
        if (!"api.example".equals(host)) {
            return null;
        }
        synchronized (store) {
            JsonObject data = store.section("shortvideo");
            if (body != null) {
                return "smallVideoComment".equals(Store.text(body, "name")) ? comment(data, body) : null;
            }
            if (path.equals("/App_Lottery/winner/getList")) {
                return winners(data, query);
            }
            if (path.startsWith("/App_News/smallvideo/")) {
                return smallVideo(data, path.substring("/App_News/smallvideo/".length()), query);
            }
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

    private static JsonElement smallVideo(JsonObject data, String method, Map<String, String> query) {
        if (method.equals("getList")) {
            String channel = query.get("channelId") == null ? "" : query.get("channelId");
            List<JsonObject> videos = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("smallVideos")) {
                JsonObject video = e.getAsJsonObject();
                if (channel.isEmpty() || channel.equals(Store.text(video, "channelId"))) {
                    videos.add(newsBean(data, video));
                }
            }
            videos.sort((a, b) -> number(Store.text(b, "ID")) - number(Store.text(a, "ID")));
            return Backend.ok(page(videos, query));
        }
        JsonObject video = null;
        for (JsonElement e : data.getAsJsonArray("smallVideos")) {
            if (Store.text(e.getAsJsonObject(), "ID").equals(query.get("newsId"))) {
                video = e.getAsJsonObject();
            }
        }
        if (video == null) {
            return Backend.error(404, "小视频不存在或已删除！");
        }
        if (method.equals("getDetail")) {
            video.addProperty("clickCount", number(Store.text(video, "clickCount")) + 1 + "");
            return Backend.ok(newsBean(data, video));
        }
        if (method.equals("getComments")) {
            return Backend.ok(page(comments(data, Store.text(video, "ID")), query));
        }
        return null;
    }

    /** A small video as the app's news bean, with its number of comments. */
    private static JsonObject newsBean(JsonObject data, JsonObject video) {
        JsonObject bean = video.deepCopy();
        bean.addProperty("comment", comments(data, Store.text(video, "ID")).size() + "");
        return bean;
    }

    /** A small video's comments, newest first. */
    private static List<JsonObject> comments(JsonObject data, String newsId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("smallVideoComments")) {
            if (Store.text(e.getAsJsonObject(), "workId").equals(newsId)) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        return list;
    }

    private static JsonElement comment(JsonObject data, JsonObject body) {
        if (Store.text(body, "username").isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效！");
        }
        if (Store.text(body, "content").trim().isEmpty()) {
            return Backend.error(400, "评论内容不能为空！");
        }
        String newsId = Store.text(body, "newsId");
        boolean found = false;
        for (JsonElement e : data.getAsJsonArray("smallVideos")) {
            found |= Store.text(e.getAsJsonObject(), "ID").equals(newsId);
        }
        if (!found) {
            return Backend.error(404, "小视频不存在或已删除！");
        }
        JsonArray all = data.getAsJsonArray("smallVideoComments");
        int id = 1;
        for (JsonElement e : all) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id);
        comment.addProperty("workId", newsId);
        comment.addProperty("content", Store.text(body, "content").trim());
        comment.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comment.addProperty("username", Store.text(body, "username"));
        comment.addProperty("userNickName", Store.text(body, "nickName"));
        comment.addProperty("userLogo", Store.text(body, "headicon"));
        all.add(comment);
        JsonObject answer = Backend.ok(comment);
        answer.addProperty("msg", "评论成功！");
        return answer;
    }

    /** The prizes won with one phone number, newest first, a page after lastId ("0" the first). */
    private static JsonElement winners(JsonObject data, Map<String, String> query) {
        String phone = query.get("phone") == null ? "" : query.get("phone");
        if (phone.isEmpty()) {
            return Backend.error(400, "请输入手机号！");
        }
        int lastId = number(query.get("lastId"));
        List<JsonObject> prizes = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("luckDrawWinners")) {
            JsonObject prize = e.getAsJsonObject();
            if (phone.equals(Store.text(prize, "phone")) && (lastId == 0 || prize.get("id").getAsInt() < lastId)) {
                prizes.add(prize);
            }
        }
        prizes.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray list = new JsonArray();
        for (int i = 0; i < prizes.size() && i < PAGE_SIZE; i++) {
            list.add(prizes.get(i));
        }
        return Backend.ok(list);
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
