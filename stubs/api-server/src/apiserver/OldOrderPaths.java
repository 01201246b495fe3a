/*
 * The stand-in's order paths for the older screens (activity/order, fragment/MyAfterOrder and
 * ComplaintsReport, the businessmodule refund and complaint screens, through action.base.ApiImpl
 * and NetApi): placing an order, the refund list, complaints with their upload. Each answers from
 * the same orders, refunds, complaints and uploads as OrderPaths, through the program's own path,
 * in the names and shapes that the older beans read. The order tips are the data file's notices.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.required;

class OldOrderPaths {

    static void register(ApiServer s) {
        s.route("api/order_info/add_order", true, (f, u) -> {
            JsonObject a = (JsonObject) s.handler("api/user_order/add_order").answer(f, u);
            a.addProperty("order_data", a.get("order_id").getAsString() + "/" + a.get("order_amount").getAsString());
            return a;
        });
        // Status: -1 (or none) all, else the refunds in that state (5 refunding, 6 revoked, 4 refunded).
        s.route("api/user_order/back_order_lists", true, (f, u) -> {
            String status = f.getOrDefault("status", "");
            JsonObject a = paged(s.handler("api/user_refund/lists").answer(with(f, "status", status.isEmpty() || status.equals("-1") ? "0" : status), u), "list");
            for (JsonElement e : a.getAsJsonArray("lists")) {
                JsonObject r = e.getAsJsonObject(), g = r.getAsJsonArray("goodsLists").get(0).getAsJsonObject();
                r.add("format_status_back", r.get("status_back_text"));
                r.addProperty("back_type", "1");
                r.addProperty("format_back_type", "退款");
                r.add("refund_money_2", r.get("refund_money"));
                g.add("order_id", r.get("order_id"));
                g.add("goods_img", g.get("service_image"));
                for (String k : new String[]{"goods_name", "goods_img", "goods_price", "service_time"}) r.add(k, g.get(k));
                r.add("goods_lists", r.get("goodsLists"));
            }
            return a;
        });
        s.route("api/order_info/get_complaint_type", false, (f, u) ->
                ((JsonObject) s.handler("api/user_complaint/type_lists").answer(f, u)).get("lists"));
        // The files sent as up_file[] (the last one counts), kept as OrderPaths' uploads.
        s.route("api/order_info/complaint_upload", true, (f, u) -> {
            if (!f.containsKey("@up_file[]")) throw new ApiServer.Failure(400, "请选择文件");
            String key = "complaint/" + System.nanoTime() + "-" + f.get("@up_file[]");
            s.orders.uploads.put(key, f.get("@@up_file[]").getBytes(StandardCharsets.ISO_8859_1));
            JsonObject a = new JsonObject();
            a.addProperty("up_file", key);
            return a;
        });
        s.route("api/order_info/save_complaint", true, (f, u) ->
                s.handler("api/user_complaint/do_complaint").answer(with(f, "files", f.getOrDefault("upfile", "")), u));
        // Status: 0 all, 1 being handled, 2 handled, 3 revoked.
        s.route("api/order_info/get_complaints", true, (f, u) -> {
            JsonObject a = paged(s.handler("api/user_complaint/lists").answer(with(f, "status", f.getOrDefault("status", "0")), u), "data");
            for (JsonElement e : a.getAsJsonArray("data")) e.getAsJsonObject().add("add_time", e.getAsJsonObject().get("add_time_text"));
            a.remove("lists");
            // Past the last page the older list is told that there is no more, as its screen reads it.
            if (a.getAsJsonArray("data").size() == 0 && !"1".equals(f.getOrDefault("page", "1"))) throw new ApiServer.Failure(500, "暂无更多数据");
            return a;
        });
        s.route("api/order_info/get_complaint_info", true, (f, u) -> {
            JsonObject info = (JsonObject) s.handler("api/user_complaint/info").answer(f, u), c = info.getAsJsonObject("complaintInfo");
            c.add("add_time", c.get("add_time_text"));
            c.addProperty("reply_time", "");
            c.addProperty("reply_opinion", "");
            JsonArray files = new JsonArray();
            for (JsonElement e : info.getAsJsonArray("imageLists")) {
                JsonObject file = new JsonObject();
                file.addProperty("type", "images");
                file.add("url", e.getAsJsonObject().get("image_url"));
                files.add(file);
            }
            c.add("upfile", files);
            return c;
        });
        s.route("api/user/user_delete_complaint", true, (f, u) -> s.handler("api/user_complaint/do_revoke").answer(f, u));
        // The order tips screen's tips (WarmPromptBean).
        s.route("api/platform/get_order_warm_prompt", false, (f, u) -> {
            JsonObject a = new JsonObject();
            a.add("lists", s.catalogue.get("notices"));
            return a;
        });
    }

    /** The older screens' ways to pay: 0 the balance (if offered), 1 Alipay, 7 WeChat; none of the others pays here. */
    static JsonArray payWays(JsonObject u, boolean balance) {
        JsonArray ways = new JsonArray();
        String[][] all = {{"0", "balance", "账户余额"}, {"1", "alipay", "支付宝支付"}, {"7", "weixin", "微信支付"}};
        for (String[] w : all) {
            if (!balance && w[0].equals("0")) continue;
            JsonObject way = new JsonObject();
            way.addProperty("pay_id", w[0]);
            way.addProperty("pay_code", w[1]);
            way.addProperty("pay_name", w[1]);
            way.addProperty("pay_desc", w[2]);
            way.addProperty("coin", w[0].equals("0") ? MinePaths.coin(u).toPlainString() : "");
            ways.add(way);
        }
        return ways;
    }

    /** The form's amount, above zero with two places. */
    static String amount(Map<String, String> f) throws ApiServer.Failure {
        try {
            BigDecimal amount = new BigDecimal(required(f, "amount")).setScale(2);
            if (amount.signum() > 0) return amount.toPlainString();
        } catch (NumberFormatException | ArithmeticException e) {
            // refused below
        }
        throw new ApiServer.Failure(400, "请输入正确金额");
    }

    /** Adds to the program's checkout answer what the older screens read (CheckOrderBean). */
    static void checkout(JsonObject a, Map<String, String> f) {
        JsonObject base = a.getAsJsonObject("baseInfo"), m = a.getAsJsonObject("massageInfo"), massage = new JsonObject();
        massage.add("name", m.get("massage_name"));
        massage.addProperty("type_name", "");
        massage.add("address", m.get("address"));
        a.add("massage", massage);
        a.add("sel_address", a.get("addressInfo"));
        a.add("service_type", a.get("serviceTypeLists"));
        JsonArray list = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("goodsLists")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            if (!g.has("goods_number")) g.addProperty("goods_number", "1");
            g.add("thumbnail", g.get("service_image"));
            list.add(g);
        }
        a.add("list", list);
        JsonArray bonus = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("bonusLists")) bonus.add(quan(e.getAsJsonObject()));
        a.add("bonus_list", bonus);
        for (String k : new String[]{"bonus_id", "bonus", "distance", "shipping_fee", "order_amount", "total_service_time"}) a.add(k, base.get(k));
        StringBuilder numbers = new StringBuilder();
        for (JsonElement e : list) numbers.append(numbers.length() == 0 ? "" : ",").append(e.getAsJsonObject().get("goods_number").getAsString());
        a.addProperty("goods_numbers", numbers.toString());
        JsonArray days = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("serviceTimeLists")) {
            JsonObject day = e.getAsJsonObject().deepCopy(), range = new JsonObject();
            JsonArray times = day.getAsJsonArray("data_time_list");
            range.add("start_time", times.get(0));
            range.add("end_time", times.get(times.size() - 1));
            // The older date list shows each day as a range up to date_end, and sends a time as chosen.
            day.add("date_end", day.get("date"));
            JsonArray slots = new JsonArray();
            for (JsonElement t : times) slots.add(day.get("date").getAsString() + " " + t.getAsString());
            day.add("data_time_list", slots);
            JsonArray ranges = new JsonArray();
            ranges.add(range);
            day.add("time_list", ranges);
            days.add(day);
        }
        a.add("service_time_list", days);
        String[] chosen = f.getOrDefault("service_time", "").split(" ");
        a.addProperty("sel_service_date", chosen.length == 2 ? chosen[0] : "");
        a.addProperty("sel_service_time", chosen.length == 2 ? chosen[1] : "");
    }

    /** A coupon of the catalogue with the older screens' names (QuanBean). */
    static JsonObject quan(JsonObject c) {
        JsonObject q = c.deepCopy();
        q.add("type_id", c.get("bonus_id"));
        q.add("format_min_goods_amount", c.get("minimum_amount_text"));
        q.add("format_use_date", c.get("expire_time_text"));
        q.addProperty("use_start_date", LocalDate.now().toString());
        q.addProperty("use_end_date", c.get("expire_time_text").getAsString().replaceAll("[^-0-9]", ""));
        return q;
    }

    /** Adds to the program's view of an order what the older screens read (OrderBean). */
    static void view(JsonObject v, List<JsonObject> refunds) {
        JsonObject g = v.getAsJsonObject("goodsInfo");
        for (String k : new String[]{"goods_name", "goods_number"}) v.add(k, g.get(k));
        v.add("add_time", v.get("add_time_text"));
        v.add("best_time", v.get("best_time_text"));
        v.add("start_position", v.get("massage_address"));
        v.addProperty("shipping_fee", "0.00");
        v.addProperty("shipping_name", "2".equals(v.has("service_type") ? v.get("service_type").getAsString() : "") ? "到店服务" : "上门服务");
        v.addProperty("confirm_time", "0");
        v.addProperty("serve_start_time", v.get("serve_start_time_text").getAsString().isEmpty() ? "0" : v.get("serve_start_time_text").getAsString());
        v.addProperty("serve_end_time", v.get("serve_end_time_text").getAsString().isEmpty() ? "0" : v.get("serve_end_time_text").getAsString());
        if (v.get("complaint_id").getAsString().isEmpty()) v.addProperty("complaint_id", "0");
        if (v.get("difference_number").getAsString().isEmpty()) v.addProperty("difference_number", "0");
        String back = v.get("back_id").getAsString();
        v.addProperty("status_back", "");
        for (JsonObject r : refunds) if (!back.isEmpty() && back.equals(r.get("back_id").getAsString())) v.add("status_back", r.get("status_back"));
        v.addProperty("status_refund", "0");
    }

    /** A copy of the form with one more field. */
    static Map<String, String> with(Map<String, String> f, String name, String value) {
        Map<String, String> copy = new HashMap<>(f);
        copy.put(name, value);
        return copy;
    }

    /** A program's page ({lists, pager}) with its rows also under name and the pager's record_count. */
    static JsonObject paged(Object answer, String name) {
        JsonObject a = ((JsonObject) answer).deepCopy();
        a.add(name, a.get("lists"));
        a.getAsJsonObject("pager").add("record_count", a.getAsJsonObject("pager").get("total_count"));
        return a;
    }
}
