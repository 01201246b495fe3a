/*
 * The older screens' top-up and sharing paths on the same per-user state as the
 * program's: top-up offers from the data file, and top-ups, which start a WeChat or Alipay payment
 * that never comes back paid here, so the wallet (MinePaths.coin) stays as it was; sharing: a phone
 * number that signs up through a user's share link (GET /share?uid=&mobile=) becomes that user's
 * level-1 user once it logs in, and each finished order of a level-1 or level-2 user brings the
 * sharer the data file's share of its amount, into the wallet.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static apiserver.ApiServer.required;

public class TopUpSharePaths {
    /** Per user id: the top-ups asked for, the share income received. */
    public static final Map<String, List<JsonObject>> TOP_UPS = new ConcurrentHashMap<>(), INCOME = new ConcurrentHashMap<>();
    /** Phone numbers that signed up through a share link: the sharer's user id and the time. */
    static final Map<String, String[]> INVITES = new ConcurrentHashMap<>();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(ApiServer s) {
        TOP_UPS.clear();
        INCOME.clear();
        INVITES.clear();
        JsonObject recharge = s.catalogue.getAsJsonObject("recharge"), rules = s.catalogue.getAsJsonObject("share_rules");
        s.route("api/order_info/apply_recharge", true, (f, u) -> {
            JsonObject data = new JsonObject();
            JsonArray amounts = new JsonArray();
            for (JsonElement a : recharge.getAsJsonArray("amounts")) amounts.add(new Gson().toJsonTree(Map.of("amount", a.getAsString())));
            data.addProperty("coin", MinePaths.coin(u).toPlainString());
            data.add("recharge_list", amounts);
            data.add("pay_list", new Gson().toJsonTree(List.of(
                    Map.of("pay_id", "1", "pay_code", "alipay", "pay_name", "alipay_app", "pay_desc", "支付宝支付", "icon", ""),
                    Map.of("pay_id", "7", "pay_code", "weixin", "pay_name", "weixin_app", "pay_desc", "微信支付", "icon", ""))));
            return data;
        });
        s.route("api/user/get_recharge_activity", true, (f, u) -> recharge.get("activities"));
        s.route("api/order_info/recharge", true, (f, u) -> {
            BigDecimal amount;
            try {
                amount = new BigDecimal(required(f, "amount")).setScale(2);
            } catch (NumberFormatException | ArithmeticException e) {
                throw new ApiServer.Failure(400, "充值金额格式不正确");
            }
            if (amount.signum() <= 0) throw new ApiServer.Failure(400, "充值金额需大于0");
            String payId = required(f, "pay_id");
            if (!"1".equals(payId) && !"7".equals(payId)) throw new ApiServer.Failure(400, "请选择支付方式");
            List<JsonObject> topUps = of(TOP_UPS, u.get("id").getAsString());
            JsonObject topUp = new JsonObject(), payment = new JsonObject(), data = new JsonObject();
            topUp.addProperty("recharge_sn", "R" + u.get("id").getAsString() + "-" + (topUps.size() + 1));
            topUp.addProperty("amount", amount.toPlainString());
            topUp.addProperty("pay_id", payId);
            topUp.addProperty("pay_status", "0");
            topUp.addProperty("add_time", LocalDateTime.now().format(TIME));
            topUps.add(topUp);
            // WeChat Pay's app SDK expects appid, partnerid, prepayid, noncestr, timestamp and
            // sign to be issued and signed for each order; here the prepay id is built from the
            // top-up number and the other fields are fixed text, whichever pay_id was chosen, so a
            // client handed this object cannot open a real payment.
            payment.addProperty("prepay_id", "stand-in-" + topUp.get("recharge_sn").getAsString());
            for (String k : new String[]{"appid", "partnerid", "prepayid", "noncestr", "timestamp", "sign"}) payment.addProperty(k, "stand-in");
            payment.addProperty("package", "Sign=WXPay");
            data.add("payment", payment);
            return data;
        });
        s.route("api/user_relation/get_share_content", true, (f, u) -> {
            JsonObject data = new JsonObject();
            data.add("lists", rules.get("lists"));
            data.add("share", new Gson().toJsonTree(Map.of("url", s.url() + "share?uid=" + u.get("id").getAsString(),
                    "title", "30分钟上门按摩", "desc", "邀请好友一起体验", "image", s.url() + "img/share.png")));
            return data;
        });
        s.route("api/user_relation/get_relation_center", true, (f, u) -> {
            String id = u.get("id").getAsString();
            BigDecimal withdrawn = BigDecimal.ZERO.setScale(2);
            for (JsonObject r : copy(of(MinePaths.RECORDS, id)))
                if ("提现".equals(r.get("change_desc").getAsString())) withdrawn = withdrawn.add(new BigDecimal(r.get("user_money").getAsString()).negate());
            List<JsonObject> first = invited(s, id);
            int second = 0;
            for (JsonObject friend : first) second += invited(s, friend.get("id").getAsString()).size();
            JsonObject data = new JsonObject();
            data.addProperty("balance", MinePaths.coin(u).toPlainString());
            data.addProperty("total_income", income(id, null, null, null).toPlainString());
            data.addProperty("cash_amount", withdrawn.toPlainString());
            data.addProperty("first_count", String.valueOf(first.size()));
            data.addProperty("second_count", String.valueOf(second));
            data.addProperty("first_income", income(id, "一级", null, null).toPlainString());
            data.addProperty("second_income", income(id, "二级", null, null).toPlainString());
            return data;
        });
        s.route("api/user_relation/get_income_center", true, (f, u) -> {
            String id = u.get("id").getAsString();
            LocalDate today = LocalDate.now(), lastWeek = today.minusWeeks(1), lastMonth = today.minusMonths(1);
            JsonObject data = new JsonObject();
            data.addProperty("total_income", income(id, null, null, null).toPlainString());
            data.addProperty("curr_week_income", income(id, null, IsoFields.WEEK_OF_WEEK_BASED_YEAR, today).toPlainString());
            data.addProperty("last_week_income", income(id, null, IsoFields.WEEK_OF_WEEK_BASED_YEAR, lastWeek).toPlainString());
            data.addProperty("curr_month_income", income(id, null, java.time.temporal.ChronoField.MONTH_OF_YEAR, today).toPlainString());
            data.addProperty("last_month_income", income(id, null, java.time.temporal.ChronoField.MONTH_OF_YEAR, lastMonth).toPlainString());
            return data;
        });
        s.route("api/user_relation/get_income_lists_v2", true, (f, u) -> lists(f, copy(of(INCOME, u.get("id").getAsString()))));
        // The level-2 list is asked for with the level-1 user's id: that user's own level-1 users, for
        // the user of the login token, whose level-1 user it must be.
        for (String p : new String[]{"get_first_relation_lists", "get_second_relation_lists"})
            s.route("api/user_relation/" + p, p.contains("first"), (f, u) -> {
                if (p.contains("second")) u = levelOne(s, f);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject friend : invited(s, u.get("id").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.addProperty("relation_user_id", friend.get("id").getAsString());
                    row.addProperty("relation_phone", friend.get("mobile").getAsString());
                    row.addProperty("update_time", INVITES.get(friend.get("mobile").getAsString())[1]);
                    row.addProperty("subordinate", invited(s, friend.get("id").getAsString()).isEmpty() ? "0" : "1");
                    rows.add(row);
                }
                return lists(f, rows);
            });
        s.server.createContext("/share", exchange -> {
            Map<String, String> q = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            String uid = q.getOrDefault("uid", ""), mobile = q.getOrDefault("mobile", ""), answer;
            if (!s.users.containsKey(uid)) answer = "邀请人不存在";
            else if (!mobile.matches("1\\d{10}")) answer = "请输入正确的手机号";
            else if (s.users.values().stream().anyMatch(x -> mobile.equals(x.get("mobile").getAsString()))) answer = "该手机号已注册";
            else {
                INVITES.put(mobile, new String[]{uid, LocalDateTime.now().format(TIME)});
                answer = "注册后即成为好友";
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** A finished order's share income: for its buyer's sharer, and for that sharer's sharer. */
    static void settle(ApiServer s, JsonObject order) {
        JsonObject buyer = s.users.get(order.get("user_id").getAsString());
        JsonObject rules = s.catalogue.getAsJsonObject("share_rules");
        String first = buyer == null ? null : inviter(buyer);
        if (first == null) return;
        BigDecimal amount = new BigDecimal(order.get("order_amount").getAsString());
        credit(s, first, buyer, order, amount.multiply(new BigDecimal(rules.get("first_rate").getAsString())), "一级");
        String second = s.users.containsKey(first) ? inviter(s.users.get(first)) : null;
        if (second != null) credit(s, second, buyer, order, amount.multiply(new BigDecimal(rules.get("second_rate").getAsString())), "二级");
    }

    private static void credit(ApiServer s, String uid, JsonObject buyer, JsonObject order, BigDecimal money, String level) {
        JsonObject sharer = s.users.get(uid);
        money = money.setScale(2, RoundingMode.HALF_UP);
        if (sharer == null || money.signum() <= 0) return;
        synchronized (sharer) {
            sharer.addProperty("coin", MinePaths.coin(sharer).add(money).toPlainString());
        }
        MinePaths.record(sharer, "+" + money.toPlainString(), "分享收益");
        JsonObject r = new JsonObject();
        r.addProperty("add_time", LocalDateTime.now().format(TIME));
        r.addProperty("from_id", order.get("order_id").getAsString());
        r.addProperty("amount", money.toPlainString());
        r.addProperty("phone", buyer.get("mobile").getAsString());
        r.addProperty("level", level);
        of(INCOME, uid).add(0, r);
    }

    private static String inviter(JsonObject user) {
        String[] invite = INVITES.get(user.get("mobile").getAsString());
        return invite == null ? null : invite[0];
    }

    /** The user named by user_id, who must have signed up through the share link of the login token's user. */
    private static JsonObject levelOne(ApiServer s, Map<String, String> f) throws ApiServer.Failure {
        JsonObject caller = s.users.get(String.valueOf(s.tokens.get(String.valueOf(f.get("token")))));
        if (caller == null) throw new ApiServer.Failure(401, "请先登录");
        JsonObject first = s.users.get(f.getOrDefault("user_id", ""));
        if (first == null || !caller.get("id").getAsString().equals(inviter(first))) throw new ApiServer.Failure(400, "该用户不是你的一级用户");
        return first;
    }

    /** The users who signed up through uid's share link and have logged in since, newest first. */
    private static List<JsonObject> invited(ApiServer s, String uid) {
        List<JsonObject> friends = new ArrayList<>();
        for (JsonObject u : s.users.values()) if (uid.equals(inviter(u))) friends.add(u);
        friends.sort((a, b) -> INVITES.get(b.get("mobile").getAsString())[1].compareTo(INVITES.get(a.get("mobile").getAsString())[1]));
        return friends;
    }

    /** uid's share income, of one level or all (null), in the week or month (field) of day, or ever (null). */
    private static BigDecimal income(String uid, String level, java.time.temporal.TemporalField field, LocalDate day) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject r : copy(of(INCOME, uid))) {
            LocalDate at = LocalDateTime.parse(r.get("add_time").getAsString(), TIME).toLocalDate();
            if ((level == null || level.equals(r.get("level").getAsString()))
                    && (field == null || at.getYear() == day.getYear() && at.get(field) == day.get(field)))
                sum = sum.add(new BigDecimal(r.get("amount").getAsString()));
        }
        return sum;
    }

    private static List<JsonObject> of(Map<String, List<JsonObject>> map, String id) {
        return map.computeIfAbsent(id, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static List<JsonObject> copy(List<JsonObject> rows) {
        synchronized (rows) {
            return new ArrayList<>(rows);
        }
    }

    private static JsonObject lists(Map<String, String> form, List<JsonObject> rows) {
        JsonObject data = MinePaths.page(form, rows);
        data.add("lists", data.remove("list"));
        return data;
    }
}
