/*
 * The stand-in's paths for the older ordering and detail screens: the customer's side of the order
 * list and its delete (api/order_info/get_order_lists_v2 and del_user_order answer technicians
 * through TechnicianPaths; with user_type 0 they answer the customer who sends user_id, from
 * OrderPaths' orders, in the names that action.bean.OrderBean and the businessmodule OrderListBean
 * read), the older order detail's operate (api/user_order/get_info with user_type 0: 4 while a
 * finished order may be commented), and a merchant's services as a plain list
 * (api/goods/get_supplier_goods, which no file names: NetModel.getBusinessProject reads data as a
 * list of ServiceBean).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class OldOrderListPaths {

    static void register(ApiServer s) {
        customer(s, "api/order_info/get_order_lists_v2", (f, u) -> orders(s, f, u));
        customer(s, "api/order_info/del_user_order", (f, u) -> s.handler("api/user_order/do_del").answer(f, u));
        // The older detail offers 评价 for operate 4 (and 申请发票 for 5).
        ApiServer.Handler info = s.handler("api/user_order/get_info");
        s.route("api/user_order/get_info", false, (f, u) -> {
            JsonObject v = (JsonObject) info.answer(f, u);
            if ("0".equals(f.get("user_type")) && is(v, "can_comment", "2")) v.addProperty("operate", "4");
            return v;
        });
        s.route("api/goods/get_supplier_goods", false, (f, u) -> {
            JsonArray list = ((JsonObject) s.handler("api/goods/get_supplier_goods_v2").answer(f, u)).getAsJsonArray("lists");
            for (JsonElement e : list) e.getAsJsonObject().add("thumbnail", e.getAsJsonObject().get("service_image"));
            return list;
        });
    }

    /** Answers user_type 0 for the customer named by user_id; any other user_type as before. */
    private static void customer(ApiServer s, String path, ApiServer.Handler handler) {
        ApiServer.Handler technician = s.handler(path);
        s.route(path, false, (f, u) -> {
            if (!"0".equals(f.get("user_type"))) return technician.answer(f, u);
            JsonObject user = s.users.get(f.getOrDefault("user_id", ""));
            if (user == null) throw new ApiServer.Failure(401, "请先登录");
            return handler.answer(f, user);
        });
    }

    /** The older order tabs: 1 to pay, 2 under way, 3 to comment, 4 finished, else (0, -1) all. */
    private static Predicate<JsonObject> tab(String status) {
        return o -> {
            boolean active = is(o, "order_status", "0") && is(o, "back_id", ""), served = is(o, "shipping_status", "9");
            switch (status) {
                case "1": return active && is(o, "pay_status", "0");
                case "2": return active && is(o, "pay_status", "2") && !served;
                case "3": return active && served && is(o, "comment_time", "");
                case "4": return active && served && !is(o, "comment_time", "");
                default: return true;
            }
        };
    }

    /** A page (newest first) of the customer's orders in the tab, each as the order detail shows it. */
    private static JsonObject orders(ApiServer s, Map<String, String> f, JsonObject u) throws ApiServer.Failure {
        List<String> ids = new ArrayList<>();
        synchronized (s.orders.orders) {
            for (JsonObject o : s.orders.orders)
                if (is(o, "user_id", u.get("id").getAsString()) && tab(f.getOrDefault("status", "0")).test(o)) ids.add(o.get("order_id").getAsString());
        }
        Collections.reverse(ids);
        int page = Math.max(1, Integer.parseInt(f.getOrDefault("page", "1"))), size = Integer.parseInt(f.getOrDefault("page_size", "10"));
        JsonArray lists = new JsonArray();
        for (String id : ids.subList(Math.min(ids.size(), (page - 1) * size), Math.min(ids.size(), page * size))) {
            JsonObject v = (JsonObject) s.handler("api/user_order/get_info").answer(OldOrderPaths.with(f, "order_id", id), u);
            v.add("goods_lists", v.get("goods_list"));
            for (JsonElement m : s.catalogue.getAsJsonArray("massagists"))
                if (is(m.getAsJsonObject(), "massage_id", v.get("massage_id").getAsString())) v.add("massage_type", m.getAsJsonObject().get("name_type"));
            lists.add(v);
        }
        JsonObject a = new JsonObject(), pager = new JsonObject();
        a.add("lists", lists);
        a.add("list", lists);
        pager.addProperty("page", String.valueOf(page));
        pager.addProperty("page_count", String.valueOf(Math.max(1, (ids.size() + size - 1) / size)));
        pager.addProperty("record_count", String.valueOf(ids.size()));
        a.add("pager", pager);
        return a;
    }

    private static boolean is(JsonObject o, String field, String value) {
        return o.has(field) && o.get(field).getAsString().equals(value);
    }
}
