/*
 * The customer's inbox for the older screens (activity/user MyMessageAct and MessageDetailAct, which
 * send user_type "0" with the customer's user_id): one message for each order the customer placed
 * (OrderPaths' orders), newest first, but those the customer deleted, which stay deleted. The same
 * paths answer a technician (any other user_type) as TechnicianPaths does.
 */
package apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static apiserver.ApiServer.required;

class CustomerInboxPaths {

    static void register(ApiServer s) {
        // Per user id: the ids of the messages deleted.
        Map<String, Set<String>> deleted = new ConcurrentHashMap<>();
        route(s, "api/message/get_message_lists", (f, u) -> MinePaths.page(f, messages(s, u, deleted)));
        route(s, "api/message/get_message_info", (f, u) -> messages(s, u, deleted).stream()
                .filter(m -> m.get("m_id").getAsString().equals(f.get("m_id"))).findFirst()
                .orElseThrow(() -> new ApiServer.Failure(400, "消息不存在")));
        route(s, "api/message/del_message", (f, u) -> {
            String id = required(f, "m_id");
            if (messages(s, u, deleted).stream().noneMatch(m -> m.get("m_id").getAsString().equals(id))) {
                throw new ApiServer.Failure(400, "消息不存在");
            }
            deleted.computeIfAbsent(u.get("id").getAsString(), k -> ConcurrentHashMap.newKeySet()).add(id);
            return new JsonObject();
        });
    }

    /** user_type "0" is answered here for the customer who is logged in; anything else as before. */
    private static void route(ApiServer s, String path, ApiServer.Handler customer) {
        ApiServer.Handler technician = s.handler(path);
        s.route(path, false, (f, none) -> {
            if (!"0".equals(f.get("user_type"))) return technician.answer(f, none);
            String id = f.getOrDefault("user_id", "");
            JsonObject u = s.users.get(String.valueOf(!id.isEmpty() ? id : s.tokens.get(String.valueOf(f.get("token")))));
            if (u == null) throw new ApiServer.Failure(401, "请先登录");
            return customer.answer(f, u);
        });
    }

    private static List<JsonObject> messages(ApiServer s, JsonObject u, Map<String, Set<String>> deleted) {
        Set<String> gone = deleted.getOrDefault(u.get("id").getAsString(), Set.of());
        List<JsonObject> list = new ArrayList<>();
        synchronized (s.orders.orders) {
            for (JsonObject o : s.orders.orders) {
                if (!o.get("user_id").equals(u.get("id")) || gone.contains(o.get("order_id").getAsString())) continue;
                JsonObject m = new JsonObject();
                m.add("m_id", o.get("order_id"));
                m.addProperty("title", "下单成功");
                m.addProperty("message", "您的订单（订单号 " + o.get("order_sn").getAsString() + "）已提交，技师 "
                        + o.get("massage_name").getAsString() + "，服务时间 " + o.get("best_time_text").getAsString());
                m.add("sent_time", o.get("add_time_text"));
                list.add(0, m);
            }
        }
        return list;
    }
}
