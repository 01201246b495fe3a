/*
 * The stand-in's user paths for the older screens (activity/user, the businessmodule Mine tab,
 * through action.base.ApiImpl and NetApi): the profile with its counts, the comment red packet,
 * coupons by state and claiming one. They answer from the same user, coupons, orders and wallet
 * as the program's paths (ApiServer's centre, OrderPaths, MinePaths).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static apiserver.ApiServer.required;

class OldUserPaths {
    /** Per user id: the coupons claimed in the main screen's coupon dialog. */
    static final Map<String, Set<String>> CLAIMED = new ConcurrentHashMap<>();

    static void register(ApiServer s) {
        CLAIMED.clear();
        s.route("api/user/get_user_info", true, (f, u) -> {
            JsonObject info = ((JsonObject) s.handler("api/user/center").answer(f, u)).getAsJsonObject("userInfo");
            info.add("user_activation_key", u.get("id"));
            for (String k : new String[]{"birthday", "sex"}) info.addProperty(k, u.has(k) ? u.get(k).getAsString() : "");
            info.addProperty("comment_coin", commentCoin(u).toPlainString());
            info.addProperty("income", "0.00");
            info.addProperty("bonus_count", String.valueOf(s.orders.coupons(u, "1").size()));
            info.add("unpaid_order_count", info.get("numberOfOrdersToBeTaken"));
            info.add("underway_order_count", info.get("numberOfOrdersToBeServed"));
            info.add("un_evaluate_order_count", info.get("numberOfOrdersToBeEvaluated"));
            info.addProperty("finished_order_count", String.valueOf(s.orders.orders.stream().filter(o -> o.get("user_id").equals(u.get("id"))
                    && "0".equals(o.get("order_status").getAsString()) && "9".equals(o.get("shipping_status").getAsString())).count()));
            return info;
        });
        // The comment red packet (whole yuan) goes to the wallet.
        s.route("api/user/pick_comment_coin", true, (f, u) -> {
            BigDecimal coin;
            synchronized (u) {
                coin = commentCoin(u);
                if (coin.signum() <= 0) throw new ApiServer.Failure(400, "暂无可提现的红包");
                u.addProperty("comment_coin", "0");
                u.addProperty("coin", MinePaths.coin(u).add(coin).toPlainString());
            }
            MinePaths.record(u, "+" + coin.setScale(2).toPlainString(), "评价红包提现");
            return new JsonObject();
        });
        // Status: 1 unused, 2 used, 3 expired, else all.
        s.route("api/user/get_my_bonus", true, (f, u) -> {
            String status = f.getOrDefault("status", "0");
            List<JsonObject> held = new ArrayList<>();
            for (String type : new String[]{"1", "2", "3"})
                if (status.equals(type) || !status.matches("[123]")) s.orders.coupons(u, type).forEach(c -> held.add(OldOrderPaths.quan(c)));
            JsonObject a = MinePaths.page(f, held);
            a.add("lists", a.get("list"));
            return a;
        });
        // A coupon the main screen's dialog offers (type_id: the coupon's id), claimed once.
        s.route("api/user_bonus/get_bonus", true, (f, u) -> {
            String id = required(f, "type_id");
            if (s.orders.coupons(u, "1").stream().noneMatch(c -> c.get("bonus_id").getAsString().equals(id)))
                throw new ApiServer.Failure(400, "优惠券不可领取");
            if (!CLAIMED.computeIfAbsent(u.get("id").getAsString(), k -> ConcurrentHashMap.newKeySet()).add(id))
                throw new ApiServer.Failure(400, "已领取过该优惠券");
            JsonObject a = new JsonObject();
            a.addProperty("message", "领取成功");
            a.add("list", new JsonArray());
            return a;
        });
    }

    private static BigDecimal commentCoin(JsonObject u) {
        return new BigDecimal(u.has("comment_coin") ? u.get("comment_coin").getAsString() : "0");
    }

}
