// Stand-in for the app's own server (not available): the user service. SMS codes (kept in the
// section's "codes", where a test reads them), login by code, password or WeChat, register,
// password reset, account cancellation, the older login's account check, user info and push
// scenes, the user centre's coins, banners and invite code, the task centre's sign-in, the unread
// messages and the newest app version; the wallet (coin ledger, exchanges at the coin rate,
// withdrawals), invited friends, the messages list, the circle notices, the user's own scoops and
// circle shield list. Kept in the seed's "user" section (scoops and shields are read from the
// "scoop" and "circle" sections).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class UserApi implements Api {
    private static final int PAGE_SIZE = 10;
    private final Random random = new Random();

    @Override
    public JsonElement handle(Store store, String method, String host, String path, Map<String, String> query, JsonObject body) {
        synchronized (store) {
            JsonObject u = store.section("user");
            if (body == null) {
                if ("config.example".equals(host) && path.equals("/App_Config/message/unread")) {
                    return unread(u, query);
                }
                if ("config.example".equals(host) && path.equals("/App_Config/message/list")) {
                    return messages(u, query);
                }
                if ("config.example".equals(host) && path.equals("/App_Config/message/clear")) {
                    return clearMessages(u, query);
                }
                if ("api.example".equals(host) && path.equals("/App_Config/user/invitedUserList")) {
                    return invitedUsers(u, query);
                }
                if ("broke.example".equals(host) && path.equals("/Broke_News/news/getMyList")) {
                    return myScoops(store.section("scoop"), query);
                }
                return null;
            }
            String phone = Store.text(body, "phone");
            switch (Store.text(body, "name")) {
                case "sendCode":
                    return sendCode(u, phone);
                case "codeLogin":
                    return codeLogin(u, phone, Store.text(body, "code"));
                case "perfectInfo":
                    return create(u, body, false);
                case "register":
                    return create(u, body, true);
                case "pwdLogin":
                    return pwdLogin(u, phone, Store.text(body, "password"));
                case "modifyPwd":
                    return modifyPwd(u, body);
                case "cancelAccount":
                    return cancelAccount(u, phone, Store.text(body, "code"));
                case "wxLogin":
                    return wxLogin(u, Store.text(body, "uid"));
                case "wxBind":
                    return wxBind(u, body);
                case "integralUserInfo":
                    return integralInfo(store, u, Store.text(body, "username"));
                case "exchangeRate": {
                    JsonObject data = new JsonObject();
                    data.add("coinRate", u.get("coinRate"));
                    return Backend.ok(data);
                }
                case "luckDrawAdv":
                    return Backend.ok(u.getAsJsonArray("advs"));
                case "commitInviteCode":
                    return commitInviteCode(u, Store.text(body, "username"), Store.text(body, "inviteCode").trim());
                case "taskCenterInfo":
                    return taskCenterInfo(u, Store.text(body, "username"));
                case "signIn":
                    return signIn(u, Store.text(body, "username"));
                case "checkFirstLogin": {
                    JsonObject data = new JsonObject();
                    data.addProperty("exist", user(u, phone) != null);
                    return Backend.ok(data);
                }
                case "userInfo": {
                    JsonObject user = user(u, Store.text(body, "username"));
                    if (user == null || !Store.text(user, "token").equals(Store.text(body, "token"))) {
                        return Backend.error(401, "尚未登录或登录已失效");
                    }
                    JsonObject info = login(user.deepCopy());
                    info.getAsJsonObject("data").add("token", user.get("token"));
                    return info;
                }
                case "bindScene": {
                    JsonObject user = user(u, Store.text(body, "username"));
                    if (user == null) {
                        return Backend.error(401, "尚未登录或登录已失效");
                    }
                    if (!user.has("scenes")) {
                        user.add("scenes", new JsonArray());
                    }
                    user.getAsJsonArray("scenes").add(Store.text(body, "sceneId"));
                    return message("绑定成功");
                }
                case "walletInfo":
                    return walletInfo(store, u, Store.text(body, "username"));
                case "coinHistory":
                    return page(u.getAsJsonArray("ledger"), Store.text(body, "username"), "date", Store.text(body, "lastDate"));
                case "myWallet":
                    return page(u.getAsJsonArray("exchanges"), Store.text(body, "username"), "date", Store.text(body, "lastDate"));
                case "cashHistory":
                    return page(u.getAsJsonArray("cashes"), Store.text(body, "username"), "gmtCreate", Store.text(body, "lastDate"));
                case "exchangeGold":
                    return exchangeGold(store, u, Store.text(body, "username"), Store.text(body, "coin"));
                case "circleNotices":
                    return circleNotices(u, Store.text(body, "username"), (int) number(Store.text(body, "lastId")));
                case "circleShieldList":
                    return shieldList(store.section("circle"), Store.text(body, "username"));
                case "appVersion":
                    return Backend.ok(u.getAsJsonObject("version"));
                default:
                    return null;
            }
        }
    }

    private JsonObject sendCode(JsonObject u, String phone) {
        if (!phone.matches("1[3-9]\\d{9}")) {
            return Backend.error(400, "请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        u.getAsJsonObject("codes").addProperty(phone, code);
        return message("验证码已发送");
    }

    /** Null when the code is the one last sent to the phone, else the refusal. */
    private static JsonObject checkCode(JsonObject u, String phone, String code) {
        if (code.isEmpty()) {
            return Backend.error(400, "请输入验证码");
        }
        JsonObject codes = u.getAsJsonObject("codes");
        if (!codes.has(phone) || !codes.get(phone).getAsString().equals(code)) {
            return Backend.error(400, "验证码错误");
        }
        return null;
    }

    private JsonObject codeLogin(JsonObject u, String phone, String code) {
        JsonObject refused = checkCode(u, phone, code);
        if (refused != null) {
            return refused;
        }
        JsonObject user = user(u, phone);
        if (user == null) {
            // The code stays valid for the profile that creates the account.
            return Backend.error(202, "请完善资料");
        }
        u.getAsJsonObject("codes").remove(phone);
        return login(user);
    }

    /** Perfect (code login of a new phone) or register (with a password). */
    private JsonObject create(JsonObject u, JsonObject body, boolean withPassword) {
        String phone = Store.text(body, "phone");
        if (!phone.matches("1[3-9]\\d{9}")) {
            return Backend.error(400, "请输入正确的手机号");
        }
        JsonObject refused = checkCode(u, phone, Store.text(body, "code"));
        if (refused != null) {
            return refused;
        }
        if (user(u, phone) != null) {
            return Backend.error(400, "该手机号已注册");
        }
        String password = Store.text(body, "password");
        if (withPassword && password.isEmpty()) {
            return Backend.error(400, "请输入密码");
        }
        JsonObject user = newUser(u, phone, body);
        if (user == null) {
            return Backend.error(400, Store.text(body, "nickName").trim().isEmpty() ? "昵称不能为空" : "邀请码不存在");
        }
        user.addProperty("password", password);
        u.getAsJsonArray("users").add(user);
        u.getAsJsonObject("codes").remove(phone);
        return login(user);
    }

    /** A new account (not yet stored), or null when the nickname is empty or the invite code unknown. */
    private JsonObject newUser(JsonObject u, String phone, JsonObject body) {
        String nickName = Store.text(body, "nickName").trim();
        String invite = Store.text(body, "inviteCode").trim();
        if (nickName.isEmpty() || (!invite.isEmpty() && byInviteCode(u, invite) == null)) {
            return null;
        }
        String sex = Store.text(body, "sex");
        JsonObject user = new JsonObject();
        user.addProperty("username", phone);
        user.addProperty("nickName", nickName);
        user.addProperty("logo", Store.text(body, "logo"));
        user.addProperty("email", "");
        user.addProperty("sex", sex.isEmpty() ? "C" : sex);
        user.addProperty("password", "");
        user.addProperty("ownCode", "YS" + phone.substring(7));
        user.addProperty("invitedBy", invite);
        user.addProperty("invitedAt", invite.isEmpty() ? "" : now());
        user.addProperty("wxUid", Store.text(body, "uid"));
        user.addProperty("coin", 0);
        user.addProperty("todayCoin", 0);
        user.addProperty("money", 0.0);
        user.addProperty("signDate", "");
        user.addProperty("signDays", 0);
        for (String key : new String[]{"alipayName", "alipayAccount", "wxName", "wxOpenid"}) {
            user.addProperty(key, "");
        }
        return user;
    }

    private JsonObject pwdLogin(JsonObject u, String phone, String password) {
        JsonObject user = user(u, phone);
        if (user == null) {
            return Backend.error(404, "用户不存在");
        }
        String stored = Store.text(user, "password");
        if (stored.isEmpty() || !stored.equals(password)) {
            return Backend.error(400, "密码错误");
        }
        return login(user);
    }

    private JsonObject modifyPwd(JsonObject u, JsonObject body) {
        String phone = Store.text(body, "phone");
        JsonObject refused = checkCode(u, phone, Store.text(body, "code"));
        if (refused != null) {
            return refused;
        }
        JsonObject user = user(u, phone);
        if (user == null) {
            return Backend.error(404, "用户不存在");
        }
        if (Store.text(body, "password").isEmpty()) {
            return Backend.error(400, "请输入密码");
        }
        user.addProperty("password", Store.text(body, "password"));
        user.addProperty("token", UUID.randomUUID().toString());
        u.getAsJsonObject("codes").remove(phone);
        JsonObject data = new JsonObject();
        data.add("username", user.get("username"));
        data.add("token", user.get("token"));
        return Backend.ok(data);
    }

    private static JsonObject cancelAccount(JsonObject u, String phone, String code) {
        JsonObject refused = checkCode(u, phone, code);
        if (refused != null) {
            return refused;
        }
        JsonObject user = user(u, phone);
        if (user == null) {
            return Backend.error(404, "用户不存在");
        }
        u.getAsJsonArray("users").remove(user);
        u.getAsJsonObject("codes").remove(phone);
        return message("账号已注销");
    }

    private JsonObject wxLogin(JsonObject u, String uid) {
        if (uid.isEmpty()) {
            return Backend.error(400, "微信授权失败");
        }
        for (JsonElement e : u.getAsJsonArray("users")) {
            if (uid.equals(Store.text(e.getAsJsonObject(), "wxUid"))) {
                return login(e.getAsJsonObject());
            }
        }
        return Backend.error(202, "请绑定手机号");
    }

    private JsonObject wxBind(JsonObject u, JsonObject body) {
        String phone = Store.text(body, "phone");
        String uid = Store.text(body, "uid");
        if (uid.isEmpty()) {
            return Backend.error(400, "微信授权失败");
        }
        JsonObject refused = checkCode(u, phone, Store.text(body, "code"));
        if (refused != null) {
            return refused;
        }
        JsonObject user = user(u, phone);
        if (user == null) {
            user = newUser(u, phone, body);
            if (user == null) {
                return Backend.error(400, Store.text(body, "nickName").trim().isEmpty() ? "昵称不能为空" : "邀请码不存在");
            }
            u.getAsJsonArray("users").add(user);
        } else if (!Store.text(user, "wxUid").isEmpty() && !uid.equals(Store.text(user, "wxUid"))) {
            return Backend.error(400, "该手机号已绑定其他微信");
        }
        user.addProperty("wxUid", uid);
        u.getAsJsonObject("codes").remove(phone);
        return login(user);
    }

    private JsonObject integralInfo(Store store, JsonObject u, String username) {
        if (username.isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效");
        }
        JsonObject user = user(u, username);
        if (user == null) {
            return Backend.error(404, "用户不存在");
        }
        int gained = store.coinsOf(username);
        JsonObject data = new JsonObject();
        data.addProperty("currCoin", user.get("coin").getAsInt() + gained);
        data.addProperty("todayCoin", user.get("todayCoin").getAsInt() + gained);
        data.add("currMoney", user.get("money"));
        data.add("coinRate", u.get("coinRate"));
        data.addProperty("sign", today().equals(Store.text(user, "signDate")));
        for (String key : new String[]{"alipayName", "alipayAccount", "wxName", "wxOpenid"}) {
            data.add(key, user.get(key));
        }
        return Backend.ok(data);
    }

    private JsonObject commitInviteCode(JsonObject u, String username, String code) {
        JsonObject user = user(u, username);
        if (username.isEmpty() || user == null) {
            return Backend.error(401, "尚未登录或登录已失效");
        }
        if (code.isEmpty()) {
            return Backend.error(400, "邀请码不能为空！");
        }
        if (!Store.text(user, "invitedBy").isEmpty()) {
            return Backend.error(400, "您已填写过邀请码");
        }
        JsonObject inviter = byInviteCode(u, code);
        if (inviter == null) {
            return Backend.error(400, "邀请码不存在");
        }
        if (inviter == user) {
            return Backend.error(400, "不能填写自己的邀请码");
        }
        user.addProperty("invitedBy", code);
        user.addProperty("invitedAt", now());
        int coin = u.get("inviteCoin").getAsInt();
        inviter.addProperty("coin", inviter.get("coin").getAsInt() + coin);
        u.getAsJsonArray("ledger").add(entry(Store.text(inviter, "username"), 8, coin));
        return message("邀请码提交成功！");
    }

    /**
     * The week of sign-in rewards, the user's streak (a week is 7 days; a missed day or a full week
     * starts again at 0), whether they signed today and the daily coin limits.
     */
    private static JsonObject taskCenterInfo(JsonObject u, String username) {
        JsonObject user = user(u, username);
        int streak = user == null ? 0 : streak(user);
        boolean signed = user != null && today().equals(Store.text(user, "signDate"));
        JsonArray coins = u.getAsJsonArray("signCoins");
        JsonObject data = new JsonObject();
        data.add("coinLimit", u.get("coinLimit"));
        data.add("coinList", coins);
        data.addProperty("signDays", String.valueOf(streak));
        data.addProperty("signIn", signed);
        data.add("tomorrow", coins.get(streak % coins.size()));
        return Backend.ok(data);
    }

    private static JsonObject signIn(JsonObject u, String username) {
        JsonObject user = user(u, username);
        if (username.isEmpty() || user == null) {
            return Backend.error(401, "尚未登录或登录已失效");
        }
        if (today().equals(Store.text(user, "signDate"))) {
            return Backend.error(400, "今天已经签到过了");
        }
        int days = streak(user) + 1;
        int coin = u.getAsJsonArray("signCoins").get(days - 1).getAsInt();
        user.addProperty("signDate", today());
        user.addProperty("signDays", days);
        user.addProperty("coin", user.get("coin").getAsInt() + coin);
        user.addProperty("todayCoin", user.get("todayCoin").getAsInt() + coin);
        u.getAsJsonArray("ledger").add(entry(username, 7, coin));
        JsonObject data = new JsonObject();
        data.addProperty("coin", coin);
        data.addProperty("days", days);
        return Backend.ok(data);
    }

    /** Days signed in a row up to today: 0 after a missed day, and a full week starts again once it is over. */
    private static int streak(JsonObject user) {
        String last = Store.text(user, "signDate");
        int days = user.has("signDays") ? user.get("signDays").getAsInt() : 0;
        if (today().equals(last)) {
            return days;
        }
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        return yesterday.equals(last) && days < 7 ? days : 0;
    }

    /** The unread messages of each kind: system ones since sTime, tips since tTime, unread interactive ones. */
    private static JsonObject unread(JsonObject u, Map<String, String> query) {
        String user = query.containsKey("userName") ? query.get("userName") : "";
        long sTime = number(query.get("sTime"));
        long tTime = number(query.get("tTime"));
        int system = 0, tips = 0, interactive = 0;
        for (JsonElement e : u.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            String to = Store.text(m, "username");
            if (!to.isEmpty() && !to.equals(user)) {
                continue;
            }
            long time = m.get("time").getAsLong();
            switch (Store.text(m, "type")) {
                case "system":
                    if (time > sTime) system++;
                    break;
                case "tips":
                    if (time > tTime) tips++;
                    break;
                default:
                    if (!to.isEmpty() && !m.get("read").getAsBoolean()) interactive++;
                    break;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("uInteractive", interactive);
        data.addProperty("uTips", tips);
        data.addProperty("uSystem", system);
        return Backend.ok(data);
    }

    /** Logs the user in: a new token, answered with the user as the app's UserInfoBean. */
    private static JsonObject login(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"username", "nickName", "logo", "email", "sex", "token"}) {
            bean.add(key, user.get(key));
        }
        bean.add("inviteCode", user.get("invitedBy"));
        bean.add("ownCode", user.get("ownCode"));
        bean.add("telphone", user.get("username"));
        bean.addProperty("gmtModified", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return Backend.ok(bean);
    }

    private static JsonObject user(JsonObject u, String username) {
        for (JsonElement e : u.getAsJsonArray("users")) {
            if (username.equals(Store.text(e.getAsJsonObject(), "username"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byInviteCode(JsonObject u, String code) {
        for (JsonElement e : u.getAsJsonArray("users")) {
            if (code.equalsIgnoreCase(Store.text(e.getAsJsonObject(), "ownCode"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The balances, the coins of yesterday and today, the first page of the ledger and the coins of the last 7 days. */
    private static JsonObject walletInfo(Store store, JsonObject u, String username) {
        JsonObject user = user(u, username);
        if (username.isEmpty() || user == null) {
            return Backend.error(401, "尚未登录或登录已失效");
        }
        int gained = store.coinsOf(username);
        JsonObject data = new JsonObject();
        data.addProperty("yesterdayCoin", gainedOn(u, username, day(-1)));
        data.addProperty("todayCoin", user.get("todayCoin").getAsInt() + gained);
        data.addProperty("currCoin", user.get("coin").getAsInt() + gained);
        data.add("currMoney", user.get("money"));
        data.add("exchangeList", page(u.getAsJsonArray("ledger"), username, "date", "").get("data"));
        JsonArray coins = new JsonArray();
        for (int i = -6; i <= 0; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("date", day(i));
            c.addProperty("coin", gainedOn(u, username, day(i)));
            coins.add(c);
        }
        data.add("coinList", coins);
        return Backend.ok(data);
    }

    private static int gainedOn(JsonObject u, String username, String day) {
        int sum = 0;
        for (JsonElement e : u.getAsJsonArray("ledger")) {
            JsonObject entry = e.getAsJsonObject();
            if (username.equals(Store.text(entry, "username")) && Store.text(entry, "date").startsWith(day) && entry.get("coin").getAsInt() > 0) {
                sum += entry.get("coin").getAsInt();
            }
        }
        return sum;
    }

    /** One page of a user's records, newest first, older than the cursor (the date key of the last one shown). */
    private static JsonObject page(JsonArray records, String username, String dateKey, String last) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : records) {
            JsonObject r = e.getAsJsonObject();
            if (username.equals(Store.text(r, "username")) && (last.isEmpty() || Store.text(r, dateKey).compareTo(last) < 0)) {
                mine.add(r);
            }
        }
        mine.sort((a, b) -> Store.text(b, dateKey).compareTo(Store.text(a, dateKey)));
        JsonArray data = new JsonArray();
        for (int i = 0; i < mine.size() && i < PAGE_SIZE; i++) {
            JsonObject r = mine.get(i).deepCopy();
            r.remove("username");
            data.add(r);
        }
        return Backend.ok(data);
    }

    /** Coins for money at the rate: at least a tenth of the rate, at most the balance. */
    private static JsonObject exchangeGold(Store store, JsonObject u, String username, String text) {
        JsonObject user = user(u, username);
        if (username.isEmpty() || user == null) {
            return Backend.error(401, "尚未登录或登录已失效");
        }
        int coin = (int) number(text);
        int rate = u.get("coinRate").getAsInt();
        int balance = user.get("coin").getAsInt() + store.coinsOf(username);
        if (coin <= 0) {
            return Backend.error(400, "请输入兑换金币数");
        }
        if (coin > balance) {
            return Backend.error(400, "金币不足");
        }
        if (coin < Math.ceil(rate / 10d)) {
            return Backend.error(400, "兑换金币数量不足" + (int) Math.ceil(rate / 10d));
        }
        double money = Math.round(coin * 100d / rate) / 100d;
        user.addProperty("coin", user.get("coin").getAsInt() - coin);
        user.addProperty("money", Math.round((user.get("money").getAsDouble() + money) * 100) / 100d);
        u.getAsJsonArray("ledger").add(entry(username, 9, -coin));
        JsonObject exchange = new JsonObject();
        exchange.addProperty("username", username);
        exchange.addProperty("coin", coin);
        exchange.addProperty("money", money);
        exchange.addProperty("date", now());
        u.getAsJsonArray("exchanges").add(exchange);
        return message("兑换成功");
    }

    private static JsonObject entry(String username, int type, int coin) {
        JsonObject entry = new JsonObject();
        entry.addProperty("username", username);
        entry.addProperty("type", type);
        entry.addProperty("coin", coin);
        entry.addProperty("date", now());
        return entry;
    }

    /** The users who entered the code, 10 a page (page from 1), and how many in all. */
    private static JsonObject invitedUsers(JsonObject u, Map<String, String> query) {
        String code = query.containsKey("inviteCode") ? query.get("inviteCode").trim() : "";
        if (code.isEmpty() || byInviteCode(u, code) == null) {
            return Backend.error(404, "邀请码不存在");
        }
        List<JsonObject> friends = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("users")) {
            if (code.equalsIgnoreCase(Store.text(e.getAsJsonObject(), "invitedBy"))) {
                friends.add(e.getAsJsonObject());
            }
        }
        int from = (int) Math.max(0, (number(query.get("page")) - 1) * PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = from; i < friends.size() && i < from + PAGE_SIZE; i++) {
            JsonObject f = new JsonObject();
            for (String key : new String[]{"username", "nickName", "logo"}) {
                f.add(key, friends.get(i).get(key));
            }
            f.addProperty("gmtModified", Store.text(friends.get(i), "invitedAt"));
            list.add(f);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", friends.size());
        data.add("userList", list);
        return Backend.ok(data);
    }

    /** The user's messages (to them or to all) since they last cleared, newest first after lastId. */
    private static JsonObject messages(JsonObject u, Map<String, String> query) {
        String user = query.containsKey("userName") ? query.get("userName") : "";
        if (user.isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效");
        }
        JsonObject cleared = u.getAsJsonObject("messagesCleared");
        long since = cleared.has(user) ? cleared.get(user).getAsLong() : 0;
        long lastId = number(query.get("lastId"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            String to = Store.text(m, "username");
            if ((to.isEmpty() || to.equals(user)) && m.get("time").getAsLong() > since && (lastId == 0 || m.get("id").getAsLong() < lastId)) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray data = new JsonArray();
        for (int i = 0; i < mine.size() && i < PAGE_SIZE; i++) {
            JsonObject m = new JsonObject();
            for (String key : new String[]{"id", "title", "msg", "gmt_create"}) {
                m.add(key, mine.get(i).get(key));
            }
            m.addProperty("type", 1);
            data.add(m);
        }
        return Backend.ok(data);
    }

    /** Clears the user's messages: theirs are deleted, and those to all are hidden from them. */
    private static JsonObject clearMessages(JsonObject u, Map<String, String> query) {
        String user = query.containsKey("userName") ? query.get("userName") : "";
        if (user.isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效");
        }
        long latest = 0;
        JsonArray kept = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            latest = Math.max(latest, m.get("time").getAsLong());
            if (!user.equals(Store.text(m, "username"))) {
                kept.add(m);
            }
        }
        u.add("messages", kept);
        u.getAsJsonObject("messagesCleared").addProperty(user, latest);
        return message("已清空");
    }

    /** The user's own scoops, any state, newest first after lastId. */
    private static JsonObject myScoops(JsonObject scoop, Map<String, String> query) {
        String user = query.containsKey("username") ? query.get("username") : "";
        if (user.isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效");
        }
        long lastId = number(query.get("lastId"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : scoop.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (user.equals(Store.text(n, "username")) && (lastId == 0 || n.get("id").getAsLong() < lastId)) {
                mine.add(n);
            }
        }
        mine.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray data = new JsonArray();
        ScoopApi scoops = new ScoopApi();
        for (int i = 0; i < mine.size() && i < ScoopApi.PAGE_SIZE; i++) {
            data.add(scoops.bean(scoop, mine.get(i), user));
        }
        return Backend.ok(data);
    }

    /** The circle notices to the user, newest first after lastId. */
    private static JsonObject circleNotices(JsonObject u, String username, int lastId) {
        if (username.isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效");
        }
        JsonArray data = new JsonArray();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("circleNotices")) {
            JsonObject n = e.getAsJsonObject();
            if (username.equals(Store.text(n, "username")) && (lastId == 0 || n.get("id").getAsInt() < lastId)) {
                mine.add(n);
            }
        }
        mine.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        for (int i = 0; i < mine.size() && i < PAGE_SIZE; i++) {
            JsonObject n = mine.get(i).deepCopy();
            n.remove("username");
            data.add(n);
        }
        return Backend.ok(data);
    }

    /** The circle users the user shields. */
    private static JsonObject shieldList(JsonObject c, String username) {
        if (username.isEmpty()) {
            return Backend.error(401, "尚未登录或登录已失效");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("shields")) {
            if (username.equals(Store.text(e.getAsJsonObject(), "user"))) {
                for (JsonElement cu : c.getAsJsonArray("users")) {
                    if (Store.text(e.getAsJsonObject(), "dst").equals(Store.text(cu.getAsJsonObject(), "username"))) {
                        list.add(cu);
                    }
                }
            }
        }
        return Backend.ok(list);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The day so many days from today, "yyyy-MM-dd". */
    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 24L * 3600 * 1000));
    }

    private static JsonObject message(String msg) {
        JsonObject answer = Backend.ok(JsonNull.INSTANCE);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
