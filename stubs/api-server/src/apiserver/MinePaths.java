package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static apiserver.ApiServer.required;

/** The Mine tab: profile, addresses, coupons, wallet, sharing, feedback, FAQ, settings, log off. */
public class MinePaths {
    /** Per user id: addresses, wallet records, feedback sent. */
    public static final Map<String, List<JsonObject>> ADDRESSES = new ConcurrentHashMap<>(),
            RECORDS = new ConcurrentHashMap<>(), FEEDBACK = new ConcurrentHashMap<>();
    private static int nextAddressId = 1;

    /** Starts the paths with no user state (a new server's user ids start again). */
    static void register(ApiServer s) {
        ADDRESSES.clear();
        RECORDS.clear();
        FEEDBACK.clear();
        FavouritePaths.register(s);
        s.route("api/user/update_user_info", true, (form, user) -> {
            // The older screens send the name empty when they change the birthday or the sex alone.
            boolean other = !form.getOrDefault("birthday", "").isEmpty() || !form.getOrDefault("sex", "").isEmpty();
            if (form.containsKey("user_name") && !(other && form.get("user_name").isEmpty())) user.addProperty("user_nickname", required(form, "user_name"));
            for (String k : new String[]{"birthday", "sex"}) if (!form.getOrDefault(k, "").isEmpty()) user.addProperty(k, form.get(k));
            if (form.containsKey("@avatar")) user.addProperty("avatar", ImagePaths.put(s, "img/avatar/" + user.get("id").getAsString()
                    + "-" + System.nanoTime() + "-" + form.get("@avatar"), form.get("@@avatar").getBytes(StandardCharsets.ISO_8859_1)));
            return new JsonObject();
        });
        s.route("api/user/wx_customer_service", false, (form, user) -> s.catalogue.get("contact_us"));
        s.route("api/index/contact_us_v2", false, (form, user) -> s.catalogue.get("contact_us"));
        s.route("api/index/get_app_log", false, (form, user) -> s.catalogue.get("app_version"));
        s.route("api/user/get_address_list", true, (form, user) -> ApiServer.list(of(ADDRESSES, user)));
        s.route("api/user/update_address", true, (form, user) -> {
            JsonObject a = new JsonObject();
            for (String k : new String[]{"consignee", "mobile", "position", "address", "lat", "lng"})
                a.addProperty(k, required(form, k));
            if (!form.get("mobile").matches("1\\d{10}")) throw new ApiServer.Failure(400, "手机号格式不正确");
            List<JsonObject> list = of(ADDRESSES, user);
            synchronized (list) {
                String id = form.get("address_id");
                JsonObject old = id == null ? null : find(list, id);
                if (id != null && old == null) throw new ApiServer.Failure(400, "地址不存在");
                a.addProperty("address_id", id != null ? id : String.valueOf(nextAddressId++));
                a.addProperty("default", old != null ? old.get("default").getAsString() : list.isEmpty() ? "1" : "0");
                if (old != null) list.set(list.indexOf(old), a); else list.add(a);
            }
            return new JsonObject();
        });
        s.route("api/user/set_default_address", true, (form, user) -> {
            List<JsonObject> list = of(ADDRESSES, user);
            JsonObject chosen = find(list, required(form, "address_id"));
            if (chosen == null) throw new ApiServer.Failure(400, "地址不存在");
            list.forEach(a -> a.addProperty("default", a == chosen ? "1" : "0"));
            return new JsonObject();
        });
        s.route("api/user/del_user_address", true, (form, user) -> {
            List<JsonObject> list = of(ADDRESSES, user);
            JsonObject gone = find(list, required(form, "address_id"));
            if (gone == null || !list.remove(gone)) throw new ApiServer.Failure(400, "地址不存在");
            if ("1".equals(gone.get("default").getAsString()) && !list.isEmpty())
                list.get(0).addProperty("default", "1");
            return new JsonObject();
        });
        s.route("api/user_bonus/lists", true, (form, user) -> {
            JsonObject data = lists(form, s.orders.coupons(user, form.getOrDefault("type_id", "1")));
            JsonArray old = new JsonArray();
            // The old host's coupon dialog reads tag: "1" for a coupon the user has claimed there.
            for (JsonElement c : data.getAsJsonArray("lists")) {
                JsonObject q = OldOrderPaths.quan(c.getAsJsonObject());
                q.addProperty("tag", OldUserPaths.CLAIMED.getOrDefault(user.get("id").getAsString(), Set.of()).contains(q.get("bonus_id").getAsString()) ? "1" : "0");
                old.add(q);
            }
            data.add("list", old);
            return data;
        });
        s.route("api/user/get_balance_info_new", true, (form, user) -> {
            JsonObject data = new JsonObject();
            data.addProperty("coin", coin(user).toPlainString());
            data.addProperty("clearing_amount", "0.00");
            data.add("list", page(form, of(RECORDS, user)));
            return data;
        });
        s.route("api/user/get_balance_lists", true, (form, user) -> lists(form, of(RECORDS, user)));
        s.route("api/user/get_user_account", true, (form, user) -> {
            JsonObject data = new JsonObject();
            data.addProperty("cash_coin", coin(user).toPlainString());
            // The older withdrawal screen's name for the balance and its ways (deposit's type_id).
            data.addProperty("coin", coin(user).toPlainString());
            data.add("list", new Gson().toJsonTree(List.of(Map.of("id", "1", "bank_name", "微信"), Map.of("id", "2", "bank_name", "支付宝"))));
            return data;
        });
        s.route("api/user/bing_user_wx", true, (form, user) -> {
            JsonObject data = new JsonObject();
            data.addProperty("wx_open_id", "wx_" + required(form, "code"));
            return data;
        });
        s.route("api/user/deposit", true, (form, user) -> {
            BigDecimal amount;
            try {
                amount = new BigDecimal(required(form, "amount")).setScale(2);
            } catch (NumberFormatException | ArithmeticException e) {
                throw new ApiServer.Failure(400, "提现金额格式不正确");
            }
            if (!"1".equals(form.get("type_id")) && !"2".equals(form.get("type_id")))
                throw new ApiServer.Failure(400, "请选择提现方式");
            required(form, "user_account");
            required(form, "real_name");
            synchronized (user) {
                if (amount.signum() <= 0) throw new ApiServer.Failure(400, "提现金额需大于0");
                if (amount.compareTo(coin(user)) > 0) throw new ApiServer.Failure(400, "提现金额超出可提现余额");
                user.addProperty("coin", coin(user).subtract(amount).toPlainString());
            }
            record(user, "-" + amount.toPlainString(), "提现");
            return new JsonObject();
        });
        s.route("api/user/invite_assist_tips", true, (form, user) -> {
            JsonObject data = new JsonObject();
            data.addProperty("unavailable_bonus", "0.00");
            return data;
        });
        s.route("api/user/invite_assist_center", true, (form, user) -> new Gson().toJsonTree(Map.of(
                "userInfo", Map.of("id", user.get("id").getAsString(), "unavailable_bonus", "0.00",
                        "available_bonus", bonus(user).toPlainString(), "invite_count", "0"),
                "ruleLists", List.of("好友通过你的链接注册并下单，你可获得订单金额5%的助力奖励", "奖励在好友订单完成后可转入钱包"),
                "shareInfo", share(s))));
        s.route("api/user/invite_assist_lists", true, (form, user) -> lists(form, List.of()));
        s.route("api/user/order_bonus_lists", true, (form, user) -> lists(form, List.of()));
        s.route("api/user/do_order_bonus_to_coin", true, (form, user) -> {
            BigDecimal bonus;
            synchronized (user) {
                bonus = bonus(user);
                if (bonus.signum() <= 0) throw new ApiServer.Failure(400, "暂无可转入的助力奖励");
                user.addProperty("available_bonus", "0.00");
                user.addProperty("coin", coin(user).add(bonus).toPlainString());
            }
            record(user, "+" + bonus.toPlainString(), "好友助力奖励转入");
            return new JsonObject();
        });
        s.route("api/user/get_commission_activity", true, (form, user) -> new Gson().toJsonTree(Map.of(
                "lists", List.of(), "shareInfo", share(s),
                "imageInfo", Map.of("image_header", s.url() + "img/share_header.png",
                        "image_footer", s.url() + "img/share_footer.png", "update_time", "2026-12-01"))));
        s.route("api/user_relation/get_poster_lists", true, (form, user) -> {
            JsonObject data = new JsonObject();
            data.addProperty("share_url", s.url() + "share?uid=" + user.get("id").getAsString());
            data.add("lists", s.catalogue.get("posters"));
            return data;
        });
        s.route("api/user/get_feedback_type_lists", false, (form, user) -> {
            JsonObject data = new JsonObject();
            data.add("lists", s.catalogue.get("feedback_types"));
            return data;
        });
        s.route("api/user/save_feedback", true, (form, user) -> {
            String type = required(form, "type_id"), content = required(form, "content");
            boolean known = false;
            for (JsonElement e : s.catalogue.getAsJsonArray("feedback_types"))
                known |= e.getAsJsonObject().get("id").getAsString().equals(type);
            if (!known) throw new ApiServer.Failure(400, "请选择反馈类型");
            JsonObject f = new JsonObject();
            f.addProperty("type_id", type);
            f.addProperty("content", content);
            f.addProperty("add_time", now());
            of(FEEDBACK, user).add(f);
            return new JsonObject();
        });
        s.route("api/index/get_question_index", false, (form, user) -> {
            String keyword = form.getOrDefault("keyword", "");
            List<JsonObject> cates = new ArrayList<>();
            for (JsonElement e : s.catalogue.getAsJsonArray("faqs")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                com.google.gson.JsonArray found = new com.google.gson.JsonArray();
                for (JsonElement q : c.remove("questions").getAsJsonArray())
                    if (q.getAsJsonObject().remove("content") != null && q.getAsJsonObject().get("title").getAsString().contains(keyword)) found.add(q);
                c.add("questions", found);
                if (keyword.isEmpty() || found.size() > 0) cates.add(c);
            }
            return listsOf(cates);
        });
        // One category's questions, or without cate_id those of all; a keyword keeps the questions
        // whose title or text holds it.
        s.route("api/index/get_question_lists", false, (form, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            String cate = form.getOrDefault("cate_id", ""), keyword = form.getOrDefault("keyword", "");
            for (JsonElement c : s.catalogue.getAsJsonArray("faqs"))
                if (cate.isEmpty() || c.getAsJsonObject().get("cate_id").getAsString().equals(cate))
                    for (JsonElement q : c.getAsJsonObject().getAsJsonArray("questions"))
                        if ((q.getAsJsonObject().get("title").getAsString() + q.getAsJsonObject().get("content")).contains(keyword))
                            rows.add(q.getAsJsonObject());
            return listsOf(rows);
        });
        s.route("api/index/get_question_info", false, (form, user) -> {
            for (JsonElement c : s.catalogue.getAsJsonArray("faqs"))
                for (JsonElement q : c.getAsJsonObject().getAsJsonArray("questions"))
                    if (q.getAsJsonObject().get("id").getAsString().equals(required(form, "id"))) {
                        JsonObject data = new JsonObject();
                        data.add("info", q);
                        return data;
                    }
            throw new ApiServer.Failure(400, "问题不存在");
        });
        s.route("api/user/delete", true, (form, user) -> {
            String id = user.get("id").getAsString();
            s.users.remove(id);
            ADDRESSES.remove(id);
            RECORDS.remove(id);
            FEEDBACK.remove(id);
            DetailPaths.FAVOURITE_MASSAGISTS.remove(id);
            DetailPaths.FAVOURITE_SERVICES.remove(id);
            return new JsonObject();
        });
    }

    static BigDecimal coin(JsonObject user) {
        return user.has("coin") ? new BigDecimal(user.get("coin").getAsString()) : new BigDecimal("0.00");
    }

    static void record(JsonObject user, String money, String desc) {
        JsonObject r = new JsonObject();
        r.addProperty("user_money", money);
        r.addProperty("change_time", now());
        r.addProperty("change_desc", desc);
        of(RECORDS, user).add(0, r);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static List<JsonObject> of(Map<String, List<JsonObject>> map, JsonObject user) {
        return map.computeIfAbsent(user.get("id").getAsString(), k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        synchronized (list) {
            return list.stream().filter(a -> id.equals(a.get("address_id").getAsString())).findFirst().orElse(null);
        }
    }

    private static Map<String, String> share(ApiServer s) {
        return Map.of("url", s.url() + "share", "title", "30分钟上门按摩", "desc", "邀请好友一起体验", "image", s.url() + "img/share.png");
    }

    /** The friends-assistance bonus that the user may move to the wallet. */
    private static BigDecimal bonus(JsonObject user) {
        return new BigDecimal(user.has("available_bonus") ? user.get("available_bonus").getAsString() : "0.00");
    }

    private static JsonObject listsOf(List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        data.add("lists", new Gson().toJsonTree(rows));
        return data;
    }

    private static JsonObject lists(Map<String, String> form, List<JsonObject> rows) {
        JsonObject data = page(form, rows);
        data.add("lists", data.remove("list"));
        return data;
    }

    /** One page (form's page, page_size) of rows as {"list", "pager"}. */
    static JsonObject page(Map<String, String> form, List<JsonObject> rows) {
        int page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1"))),
                size = Math.max(1, Integer.parseInt(form.getOrDefault("page_size", "10")));
        List<JsonObject> copy;
        synchronized (rows) {
            copy = new ArrayList<>(rows);
        }
        JsonObject data = ApiServer.list(copy.subList(Math.min(copy.size(), (page - 1) * size), Math.min(copy.size(), page * size)));
        data.add("pager", new Gson().toJsonTree(Map.of("page", "" + page, "page_size", "" + size,
                "page_count", "" + Math.max(1, (copy.size() + size - 1) / size), "total_count", "" + copy.size(), "record_count", "" + copy.size())));
        return data;
    }
}
