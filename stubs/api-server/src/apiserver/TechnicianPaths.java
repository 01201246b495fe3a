/*
 * The stand-in's technician paths (the technician app). The technicians are the
 * catalogue's massagists that the data file's "technicians" names, with a phone and password each;
 * their profile fields and the profile's choices ("technician_options") join the massagist, so
 * what a technician sets (profile, avatar, album, position) is what customers see of them. Each
 * technician's own state lives here: online (status 2) or offline (4), login, check-in, the
 * emergency calls, the health record, the work time of each day, deleted messages and hidden
 * orders. Messages are one per order placed with the technician; the orders are OrderPaths', and
 * api/user_order/get_info answers a technician (user_type 1) the detail of an order placed with them.
 * Every path but login and the joining tips needs a technician who logged in and did not sign out.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static apiserver.ApiServer.required;

class TechnicianPaths {
    /** Each technician's state by massage_id. */
    final Map<String, JsonObject> technicians = new ConcurrentHashMap<>();
    private final ApiServer s;

    private TechnicianPaths(ApiServer s) {
        this.s = s;
    }

    interface Handler {
        Object answer(Map<String, String> form, JsonObject technician, JsonObject massagist) throws ApiServer.Failure;
    }

    static void register(ApiServer s) {
        TechnicianPaths p = new TechnicianPaths(s);
        for (JsonElement e : s.catalogue.getAsJsonArray("technicians")) {
            JsonObject t = e.getAsJsonObject().deepCopy(), m = s.catalogue.getAsJsonArray("massagists").asList().stream()
                    .map(JsonElement::getAsJsonObject).filter(x -> is(x, "massage_id", t.get("massage_id").getAsString())).findFirst().orElseThrow();
            for (Map.Entry<String, JsonElement> f : t.entrySet()) if (!f.getKey().matches("mobile|password")) m.add(f.getKey(), f.getValue());
            for (Map.Entry<String, JsonElement> f : s.catalogue.getAsJsonObject("technician_options").entrySet()) m.add(f.getKey(), f.getValue());
            t.addProperty("status", 4);
            t.addProperty("signed_in", false);
            t.addProperty("is_sign", "0");
            t.add("work_times", new JsonObject());
            t.add("deleted_messages", new JsonArray());
            t.add("hidden_orders", new JsonArray());
            p.technicians.put(t.get("massage_id").getAsString(), t);
        }
        s.route("api/massage/do_login", false, (f, u) -> {
            String mobile = required(f, "mobile");
            JsonObject t = p.technicians.values().stream().filter(x -> x.get("mobile").getAsString().equals(mobile)).findFirst()
                    .orElseThrow(() -> new ApiServer.Failure(400, "账号不存在"));
            if (!t.get("password").getAsString().equals(f.get("password"))) throw new ApiServer.Failure(400, "密码错误");
            t.addProperty("signed_in", true);
            return p.center(t);
        });
        p.route("api/massage/get_massage_center", (f, t, m) -> p.center(t));
        p.route("api/massage/cut_massage_status_new", (f, t, m) -> {
            String status = required(f, "status");
            if (!status.matches("[145]")) throw new ApiServer.Failure(400, "状态有误");
            t.addProperty("status", status.equals("5") ? 2 : 4);
            return message(status.equals("5") ? "已上线" : "已下线");
        });
        p.route("api/massage/massage_ergency", (f, t, m) -> {
            t.addProperty("emergency_calls", (t.has("emergency_calls") ? t.get("emergency_calls").getAsInt() : 0) + 1);
            t.addProperty("emergency_time", now());
            return message("紧急呼叫已发送，平台将尽快联系您");
        });
        p.route("api/massage/edit_massage_position", (f, t, m) -> {
            m.addProperty("latitude", Double.parseDouble(required(f, "lat")) + "");
            m.addProperty("longitude", Double.parseDouble(required(f, "lng")) + "");
            m.addProperty("address", f.getOrDefault("address", ""));
            return new JsonObject();
        });
        p.route("api/massage/sign_out", (f, t, m) -> {
            t.addProperty("status", 4);
            t.addProperty("signed_in", false);
            return message("已退出登录");
        });
        p.route("api/massage/update_massage", (f, t, m) -> {
            int distance = Integer.parseInt(required(f, "max_order_distance")), traffic = Integer.parseInt(required(f, "traffic_type"));
            if (!m.getAsJsonArray("distances_lists").contains(new com.google.gson.JsonPrimitive(distance))) throw new ApiServer.Failure(400, "接单距离有误");
            JsonObject type = m.getAsJsonArray("traffic_type_lists").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(x -> x.get("value").getAsInt() == traffic).findFirst().orElseThrow(() -> new ApiServer.Failure(400, "出行方式有误"));
            m.addProperty("max_order_distance", distance);
            m.addProperty("traffic_type", traffic);
            m.add("traffic_type_txt", type.get("text"));
            m.addProperty("desc", f.getOrDefault("desc", ""));
            return message("保存成功");
        });
        p.route("api/massage/massage_health_save", (f, t, m) -> {
            double temp = Double.parseDouble(required(f, "temp"));
            if (temp < 34.9 || temp > 42) throw new ApiServer.Failure(400, "体温必须在35℃~42℃");
            JsonObject health = new JsonObject();
            for (String k : new String[]{"code_status", "contact_status"}) {
                if (!required(f, k).matches("[12]")) throw new ApiServer.Failure(400, "健康状况有误");
                health.addProperty(k, f.get(k));
            }
            health.addProperty("temp", f.get("temp"));
            health.addProperty("time", now());
            t.add("health", health);
            return new JsonObject();
        });
        p.route("api/massage/massage_avatar_save_v2", (f, t, m) -> {
            String url = p.upload(f, "upfile", m, "avatar");
            m.addProperty("headimg", url);
            m.addProperty("avatar_url", url);
            return new JsonObject();
        });
        p.route("api/massage/massage_album_save", (f, t, m) -> {
            JsonObject album = new JsonObject();
            JsonArray images = new JsonArray();
            for (int i = 1; f.containsKey("@image" + i); i++) images.add(p.upload(f, "image" + i, m, "album"));
            album.add("images", images);
            album.addProperty("video", f.containsKey("@video") ? p.upload(f, "video", m, "album") : "");
            if (images.isEmpty() && !f.containsKey("@video")) throw new ApiServer.Failure(400, "请选择图片或视频");
            m.add("album", album);
            m.addProperty("has_album", "1");
            return new JsonObject();
        });
        p.route("api/massage/face_punch", (f, t, m) -> {
            p.upload(f, "upfile", m, "punch");
            t.addProperty("is_sign", "1");
            t.addProperty("sign_time", now());
            t.addProperty("sign_position", required(f, "lat") + "," + required(f, "lng"));
            return new JsonObject();
        });
        p.route("api/massage/get_massage_appointment", (f, t, m) -> {
            JsonObject a = new JsonObject(), today = p.workTime(t, LocalDate.now());
            a.addProperty("today_time", LocalDate.now().toString());
            a.addProperty("today_week", LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA));
            a.addProperty("now_time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
            a.add("today_start", today.get("start_time"));
            a.add("today_end", today.get("end_time"));
            JsonArray days = new JsonArray();
            for (int d = 0; d < 7; d++) days.add(p.workTime(t, LocalDate.now().plusDays(d)));
            a.add("time_list", days);
            return a;
        });
        p.route("api/massage/edit_massage_appointment", (f, t, m) -> {
            LocalDate date;
            LocalTime start, end;
            try {
                date = LocalDate.parse(required(f, "date"));
                start = LocalTime.parse(required(f, "start_time"));
                end = LocalTime.parse(required(f, "end_time"));
            } catch (java.time.format.DateTimeParseException e) {
                throw new ApiServer.Failure(400, "时间格式有误");
            }
            if (date.isBefore(LocalDate.now()) || date.isAfter(LocalDate.now().plusDays(6))) throw new ApiServer.Failure(400, "只能设置7天内的接单时间");
            if (!end.isAfter(start)) throw new ApiServer.Failure(500, "结束时间必须晚于开始时间");
            JsonObject day = new JsonObject();
            day.addProperty("start_time", f.get("start_time"));
            day.addProperty("end_time", f.get("end_time"));
            t.getAsJsonObject("work_times").add(date.toString(), day);
            return message("设置成功");
        });
        p.route("api/massage/get_goods_lists", (f, t, m) -> {
            List<JsonObject> goods = new ArrayList<>();
            if (m.has("goods")) for (JsonElement id : m.getAsJsonArray("goods")) goods.add(p.item("services", "goods_id", id.getAsString()));
            return ApiServer.list(goods);
        });
        p.route("api/message/get_message_lists", (f, t, m) -> p.page(f, p.messages(t)));
        p.route("api/message/get_message_info", (f, t, m) -> p.messages(t).stream()
                .filter(x -> x.get("m_id").getAsString().equals(f.get("m_id"))).findFirst().orElseThrow(() -> new ApiServer.Failure(400, "消息不存在")));
        p.route("api/message/del_message", (f, t, m) -> {
            t.getAsJsonArray("deleted_messages").add(required(f, "m_id"));
            return new JsonObject();
        });
        p.route("api/order_info/get_order_lists_v2", (f, t, m) -> p.page(f, p.orders(t, p.tab(f.getOrDefault("status", "0")))));
        p.route("api/order_info/del_user_order", (f, t, m) -> {
            JsonObject o = p.orders(t, x -> true).stream().filter(x -> x.get("order_id").getAsString().equals(f.get("order_id")))
                    .findFirst().orElseThrow(() -> new ApiServer.Failure(400, "订单不存在"));
            if (!o.get("can_del").getAsString().equals("1")) throw new ApiServer.Failure(400, "当前订单不能删除");
            t.getAsJsonArray("hidden_orders").add(o.get("order_id").getAsString());
            return new JsonObject();
        });
        ApiServer.Handler info = s.handler("api/user_order/get_info");
        p.technician("api/user_order/get_info", (f, t, m) -> {
            JsonObject o;
            synchronized (s.orders.orders) {
                o = s.orders.orders.stream().filter(x -> is(x, "order_id", f.get("order_id")) && is(x, "massage_id", t.get("massage_id").getAsString()))
                        .findFirst().orElse(null);
            }
            // Another technician's order is refused with the older server's failure code.
            if (o == null) throw new ApiServer.Failure(500, "订单不存在");
            return info.answer(f, s.users.get(o.get("user_id").getAsString()));
        });
        s.route("api/index/get_join_supplier_tips", false, (f, u) -> {
            JsonObject join = s.catalogue.getAsJsonObject("join_message").getAsJsonObject("joinSupplierInfo");
            JsonArray tips = new JsonArray();
            tips.add(join.get("text"));
            tips.add("招商热线：" + join.get("phone").getAsString());
            JsonObject a = new JsonObject();
            a.add("lists", tips);
            return a;
        });
    }

    /** A technician's path: massage_id (or user_id) names a technician who is logged in. */
    private void route(String path, Handler handler) {
        s.route(path, false, (f, u) -> {
            JsonObject t = technicians.get(String.valueOf(f.getOrDefault("massage_id", f.get("user_id"))));
            if (t == null || !t.get("signed_in").getAsBoolean()) throw new ApiServer.Failure(401, "请先登录");
            synchronized (t) {
                return handler.answer(f, t, massagist(t.get("massage_id").getAsString()));
            }
        });
    }

    /** A path that answers user_type 1 as a technician's path; any other user_type as before, for the user who sent it. */
    private void technician(String path, Handler handler) {
        ApiServer.Handler before = s.handler(path);
        route(path, handler);
        ApiServer.Handler technician = s.handler(path);
        s.route(path, false, (f, u) -> {
            if ("1".equals(f.get("user_type"))) return technician.answer(f, u);
            String id = f.getOrDefault("user_id", "");
            JsonObject user = u != null ? u : s.users.get(String.valueOf(!id.isEmpty() ? id : s.tokens.get(String.valueOf(f.get("token")))));
            if (user == null) throw new ApiServer.Failure(401, "请先登录");
            return before.answer(f, user);
        });
    }

    /** The technician centre: the massagist with the technician's own state. */
    private JsonObject center(JsonObject t) throws ApiServer.Failure {
        JsonObject c = massagist(t.get("massage_id").getAsString()).deepCopy();
        c.remove("goods");
        c.add("status", t.get("status"));
        c.add("is_sign", t.get("is_sign"));
        c.addProperty("is_set_time", t.getAsJsonObject("work_times").size() > 0 ? "1" : "0");
        c.add("health", t.get("health"));
        return c;
    }

    /** The technician's work time on date, "" where none is set. */
    private JsonObject workTime(JsonObject t, LocalDate date) {
        JsonObject set = t.getAsJsonObject("work_times").getAsJsonObject(date.toString()), day = new JsonObject();
        day.addProperty("date", date.toString());
        day.addProperty("start_time", set == null ? "" : set.get("start_time").getAsString());
        day.addProperty("end_time", set == null ? "" : set.get("end_time").getAsString());
        return day;
    }

    /** The technician app's order tabs: 0 all, 2 to serve or serving, 3 to comment, 4 finished, 5 cancelled or refunded. */
    private Predicate<JsonObject> tab(String status) {
        return o -> {
            boolean active = is(o, "order_status", "0") && is(o, "back_id", ""), served = is(o, "shipping_status", "9");
            switch (status) {
                case "2": return active && is(o, "pay_status", "2") && !served;
                case "3": return active && served && is(o, "comment_time", "");
                case "4": return active && served && !is(o, "comment_time", "");
                case "5": return !active;
                default: return true;
            }
        };
    }

    /** The orders placed with the technician (newest first) that tab keeps, as the order list reads them. */
    private List<JsonObject> orders(JsonObject t, Predicate<JsonObject> tab) throws ApiServer.Failure {
        List<JsonObject> kept = new ArrayList<>();
        String id = t.get("massage_id").getAsString();
        List<JsonObject> all;
        synchronized (s.orders.orders) {
            all = s.orders.orders.stream().filter(o -> is(o, "massage_id", id) && tab.test(o)
                    && !t.getAsJsonArray("hidden_orders").contains(o.get("order_id"))).collect(Collectors.toList());
        }
        for (JsonObject o : all) {
            JsonObject v = new JsonObject();
            for (String k : new String[]{"order_id", "order_sn", "order_amount", "massage_name"}) v.add(k, o.get(k));
            boolean cancelled = !is(o, "order_status", "0"), done = is(o, "shipping_status", "9");
            String ship = o.get("shipping_status").getAsString();
            v.addProperty("format_status", cancelled ? "已取消" : !is(o, "back_id", "") ? "退款中" : is(o, "pay_status", "0") ? "待支付"
                    : ship.equals("7") ? "待服务" : ship.equals("8") ? "服务中" : is(o, "comment_time", "") ? "待评价" : "已完成");
            v.addProperty("can_del", cancelled || done && !is(o, "comment_time", "") ? "1" : "0");
            v.addProperty("shipping_fee", "0.00");
            v.add("goods_name", item("services", "goods_id", o.get("goods_id").getAsString()).get("goods_name"));
            v.add("massage_type", massagist(id).get("type_name"));
            v.add("add_time", o.get("add_time_text"));
            v.addProperty("goods_number", "1");
            v.add("best_time", o.get("best_time_text"));
            kept.add(0, v);
        }
        return kept;
    }

    /** One message to the technician for each order placed with them, newest first, but those deleted. */
    private List<JsonObject> messages(JsonObject t) throws ApiServer.Failure {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders(t, x -> true)) {
            if (t.getAsJsonArray("deleted_messages").contains(o.get("order_id"))) continue;
            JsonObject m = new JsonObject();
            m.add("m_id", o.get("order_id"));
            m.addProperty("title", "新订单提醒");
            m.addProperty("message", "您有一个新订单（订单号 " + o.get("order_sn").getAsString() + "），服务时间 " + o.get("best_time").getAsString());
            m.add("sent_time", o.get("add_time"));
            list.add(m);
        }
        return list;
    }

    /** A page of list (page, 10 a page) as JsonListBean reads it. */
    private JsonObject page(Map<String, String> f, List<JsonObject> list) {
        int page = Integer.parseInt(f.getOrDefault("page", "1")), size = 10;
        JsonObject a = ApiServer.list(list.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList())), pager = new JsonObject();
        pager.addProperty("page_count", Math.max(1, (list.size() + size - 1) / size));
        pager.addProperty("record_count", list.size());
        a.add("pager", pager);
        return a;
    }

    /** Keeps the file part name, as it came, among the stand-in's images; its address. */
    private String upload(Map<String, String> f, String name, JsonObject m, String kind) throws ApiServer.Failure {
        if (!f.containsKey("@" + name)) throw new ApiServer.Failure(400, "请选择文件");
        return ImagePaths.put(s, "img/" + kind + "/" + m.get("massage_id").getAsString() + "-" + System.nanoTime() + "-" + f.get("@" + name),
                f.get("@@" + name).getBytes(StandardCharsets.ISO_8859_1));
    }

    private JsonObject massagist(String id) throws ApiServer.Failure {
        return item("massagists", "massage_id", id);
    }

    /** The catalogue's own object (not a copy). */
    private JsonObject item(String key, String field, String id) throws ApiServer.Failure {
        for (JsonElement e : s.catalogue.getAsJsonArray(key)) if (is(e.getAsJsonObject(), field, id)) return e.getAsJsonObject();
        throw new ApiServer.Failure(400, "数据不存在");
    }

    private static JsonObject message(String text) {
        JsonObject a = new JsonObject();
        a.addProperty("message", text);
        return a;
    }

    private static boolean is(JsonObject o, String field, String value) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
