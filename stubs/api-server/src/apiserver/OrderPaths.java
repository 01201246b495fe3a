/*
 * The stand-in's order paths: settle, place, pay, list, detail, cancel, start, finish,
 * add clock, refund, comment, complaint, invoice, and /upload/<key> for the Qiniu stand-in. Orders
 * live in memory; each path moves an order only from the states the app's screens allow.
 * order_status 0 normal, 1 cancelled, 5 refunded; pay_status 0 unpaid, 2 paid;
 * shipping_status 6 to pay, 7 to serve, 8 serving, 9 served. WeChat and Alipay never pay here;
 * the balance (the wallet's coin, see MinePaths) does. Massagists, merchants, services and coupons
 * come from the catalogue; addresses from the user's own list (MinePaths.ADDRESSES).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static apiserver.ApiServer.required;

class OrderPaths {
    final List<JsonObject> orders = new ArrayList<>(), refunds = new ArrayList<>(), comments = new ArrayList<>(),
            complaints = new ArrayList<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    static final List<Map<String, String>> REASONS = List.of(Map.of("id", "1", "name", "技师迟到"), Map.of("id", "2", "name", "临时有事"), Map.of("id", "3", "name", "其他原因"));
    private final ApiServer s;
    private int lastId = 100;

    private OrderPaths(ApiServer s) {
        this.s = s;
    }

    static OrderPaths register(ApiServer s) {
        OrderPaths p = new OrderPaths(s);
        s.route("api/user_order/do_checkout_v2", true, p::checkout);
        s.route("api/user_order/add_order", true, p::add);
        s.route("api/user_order/lists", true, (f, u) -> p.page(f, p.orders, o -> p.owned(o, u) && p.inTab(o, f.get("status")), p::view));
        s.route("api/user_order/get_info", true, (f, u) -> p.view(p.order(f, u)));
        s.route("api/user_order/do_del", true, (f, u) -> {
            JsonObject o = p.order(f, u);
            if (!p.is(o, "pay_status", "0") || !p.is(o, "order_status", "1")) throw new ApiServer.Failure(400, p.is(o, "pay_status", "2") ? "已支付订单不能删除" : "请先取消订单");
            p.orders.remove(o);
            return new JsonObject();
        });
        s.route("api/user_order/do_cancel", true, (f, u) -> p.move(p.order(f, u), "order_status", "1", "只有待支付订单可以取消", o -> p.unpaid(o)));
        s.route("api/user_order/do_start", true, (f, u) -> p.move(p.order(f, u), "shipping_status", "8", "订单未到开始服务的状态", p::waiting, "serve_start_time_text", p.now()));
        s.route("api/user_order/do_finish", true, (f, u) -> {
            Object done = p.move(p.order(f, u), "shipping_status", "9", "服务未开始，不能完成", o -> p.active(o) && p.is(o, "shipping_status", "8"), "serve_end_time_text", p.now());
            TopUpSharePaths.settle(s, p.order(f, u));
            return done;
        });
        s.route("api/user_order/do_order_remind", true, (f, u) -> p.move(p.order(f, u), "remind_time", p.now(), "当前订单不能催单", p::waiting));
        s.route("api/user_order/do_delayed_order", true, (f, u) -> p.move(p.order(f, u), "delayed_time", p.now(), "当前订单不能延时", p::waiting));
        s.route("api/user_order/apply_pay", true, (f, u) -> {
            JsonObject o = p.order(f, u);
            if (!p.unpaid(o)) throw new ApiServer.Failure(400, "订单不能支付");
            JsonObject a = p.pick(o, "order_id", "order_sn", "order_amount");
            a.add("paymentList", p.payments(u));
            a.add("list", OldOrderPaths.payWays(u, true));
            return a;
        });
        s.route("api/user_order/do_pay", true, (f, u) -> p.pay(p.order(f, u), u, f, false));
        s.route("api/user_order/do_query_pay", true, (f, u) -> p.paid(p.order(f, u), "pay_status"));
        s.route("api/user_order/update_user_pay", true, (f, u) -> p.paid(p.order(f, u), "pay_status"));
        s.route("api/user_order/pay_success_info", false, (f, u) -> new JsonObject());
        s.route("api/order_info/bind_virtual_by_user", true, (f, u) -> {
            JsonObject a = new JsonObject();
            a.addProperty("telX", p.massagist(p.order(f, u).get("massage_id").getAsString()).get("mobile").getAsString());
            return a;
        });
        s.route("api/user_order/apply_diff", true, (f, u) -> {
            JsonObject o = p.order(f, u), a = new JsonObject();
            if (!p.active(o) || !p.is(o, "shipping_status", "8")) throw new ApiServer.Failure(400, "服务中的订单才能加钟");
            JsonObject info = p.pick(o, "massage_id", "massage_name", "supplier_name", "difference_number", "difference_amount", "shipping_status");
            info.addProperty("user_id", u.get("id").getAsString());
            a.add("order_info", info);
            a.add("payment", f.containsKey("v_code") ? p.payments(u) : OldOrderPaths.payWays(u, true));
            a.addProperty("pay_sn", "D" + o.get("order_sn").getAsString());
            JsonArray all = new JsonArray();
            for (JsonElement g : s.catalogue.getAsJsonArray("services")) all.add(p.goods(g.getAsJsonObject().get("goods_id").getAsString()));
            a.add("goodsLists", all);
            return a;
        });
        s.route("api/user_order/do_diff_pay", true, (f, u) -> {
            JsonObject o = p.order(f, u);
            if (!p.active(o) || !p.is(o, "shipping_status", "8")) throw new ApiServer.Failure(400, "服务中的订单才能加钟");
            // The older screens pay an amount typed in, with no service.
            o.addProperty("diff_goods", f.containsKey("goods_id") || !f.containsKey("amount") ? required(f, "goods_id") : "");
            o.addProperty("diff_paid", "0");
            return p.pay(o, u, f, true);
        });
        s.route("api/user_order/do_query_diff", true, (f, u) -> p.paid(p.order(f, u), "diff_paid"));
        // The older screens send the title as inv_payee and the tax number, if any, as content.
        s.route("api/user_order/do_invoice", true, (f, u) -> p.move(p.order(f, u), "inv_payee", required(f, f.containsKey("inv_payee") ? "inv_payee" : "company_name"), "服务完成后才能开发票",
                o -> p.active(o) && p.is(o, "shipping_status", "9") && p.is(o, "inv_payee", ""), "inv_tax_number", f.containsKey("inv_payee") ? f.getOrDefault("content", "") : required(f, "tax_number"), "inv_email", required(f, "email")));
        s.route("api/user_refund/apply_refund", true, (f, u) -> {
            JsonObject o = p.order(f, u), a = new JsonObject();
            if (!p.refundable(o)) throw new ApiServer.Failure(400, "当前订单不能申请退款");
            a.add("baseInfo", p.pick(o, "order_amount", "order_sn", "order_id"));
            JsonArray list = new JsonArray();
            for (JsonElement e : o.has("items") ? o.getAsJsonArray("items") : p.arr(p.goods(o))) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("goods_price", g.get("price").getAsString());
                if (!g.has("goods_number")) g.addProperty("goods_number", "1");
                list.add(g);
            }
            a.add("goodsLists", list);
            a.add("reasonLists", new Gson().toJsonTree(REASONS));
            // As the older refund screen reads them.
            a.add("list", a.get("goodsLists"));
            a.add("reason", a.get("reasonLists"));
            for (String k : new String[]{"order_sn", "order_amount"}) a.add(k, o.get(k));
            return a;
        });
        s.route("api/user_refund/do_refund", true, (f, u) -> {
            JsonObject o = p.order(f, u), r = new JsonObject(), g = p.goods(o);
            if (!p.refundable(o)) throw new ApiServer.Failure(400, "当前订单不能申请退款");
            String reason = REASONS.stream().filter(x -> x.get("id").equals(f.get("back_reason"))).map(x -> x.get("name")).findFirst()
                    .orElseThrow(() -> new ApiServer.Failure(400, "请选择退款原因"));
            r.addProperty("back_id", String.valueOf(p.refunds.size() + 1));
            for (String k : new String[]{"order_id", "order_sn", "user_id"}) r.add(k, o.get(k));
            r.addProperty("refund_money", o.get("order_amount").getAsString());
            r.addProperty("status_back", "5");
            r.addProperty("status_back_text", "退款中");
            r.addProperty("refund_desc", reason);
            g.addProperty("goods_price", g.get("price").getAsString());
            g.addProperty("goods_number", "1");
            r.add("goodsLists", p.arr(g));
            r.add("record", p.arr(p.record("用户申请退款，原因：" + reason, u)));
            p.refunds.add(r);
            o.addProperty("back_id", r.get("back_id").getAsString());
            return new JsonObject();
        });
        s.route("api/user_refund/lists", true, (f, u) -> p.page(f, p.refunds, r -> p.owned(r, u) && ("0".equals(f.get("status")) || p.is(r, "status_back", f.get("status"))), r -> r));
        s.route("api/user_refund/do_revoke", true, (f, u) -> {
            JsonObject r = p.refund(required(f, "back_id"), u);
            r.addProperty("status_back", "6");
            r.addProperty("status_back_text", "已撤销");
            r.getAsJsonArray("record").add(p.record("用户撤销退款申请", u));
            p.orders.stream().filter(o -> p.is(o, "back_id", r.get("back_id").getAsString())).forEach(o -> o.addProperty("back_id", ""));
            return new JsonObject();
        });
        s.route("api/user_refund/refund_negotiation_record", true, (f, u) -> {
            JsonArray lists = new JsonArray();
            String id = required(f, "order_id");
            p.refunds.stream().filter(r -> p.owned(r, u) && p.is(r, "order_id", id)).forEach(r -> lists.addAll(r.getAsJsonArray("record")));
            JsonObject a = new JsonObject();
            a.add("lists", lists);
            return a;
        });
        s.route("api/order_info/do_comment", true, (f, u) -> {
            JsonObject o = p.order(f, u), c = new JsonObject();
            if (!p.active(o) || !p.is(o, "shipping_status", "9") || !p.is(o, "comment_time", "")) throw new ApiServer.Failure(400, "当前订单不能评价");
            int rank = Integer.parseInt(required(f, "comment_rank"));
            if (rank < 1 || rank > 5) throw new ApiServer.Failure(400, "请选择评分");
            c.addProperty("comment_id", String.valueOf(p.comments.size() + 1));
            for (String k : new String[]{"order_sn", "massage_name", "supplier_name", "user_id"}) c.add(k, o.get(k));
            c.addProperty("comment_rank", String.valueOf(rank));
            c.addProperty("content", f.getOrDefault("content", ""));
            c.addProperty("add_time", p.now());
            p.comments.add(c);
            o.addProperty("comment_time", p.now());
            return new JsonObject();
        });
        s.route("api/user/get_comment_list", true, (f, u) -> p.page(f, p.comments, c -> p.owned(c, u), c -> c));
        s.route("api/user/get_comment_info", true, (f, u) -> p.find(p.comments, "comment_id", required(f, "comment_id"), u, "评价不存在"));
        s.route("api/user/delete_comment", true, (f, u) -> {
            p.comments.remove(p.find(p.comments, "comment_id", required(f, "comment_id"), u, "评价不存在"));
            return new JsonObject();
        });
        s.route("api/user_complaint/type_lists", true, (f, u) -> {
            JsonObject a = new JsonObject();
            a.add("lists", new Gson().toJsonTree(List.of(Map.of("type_id", "1", "type_name", "服务态度差"), Map.of("type_id", "2", "type_name", "迟到早退"), Map.of("type_id", "3", "type_name", "其他"))));
            return a;
        });
        s.route("api/user/get_upload_auth", true, (f, u) -> {
            JsonArray lists = new JsonArray();
            for (int i = 0, n = Integer.parseInt(required(f, "num")); i < n; i++) {
                JsonObject t = new JsonObject();
                // The token is only "up-" and the user id, with no signature, and the /upload/
                // path checks nothing but that prefix. A Qiniu upload token is signed from an
                // access key and an encoded put policy, and Qiniu checks that signature.
                t.addProperty("token", "up-" + u.get("id").getAsString());
                t.addProperty("key", f.getOrDefault("service_type", "file") + "/" + System.nanoTime() + "-" + i);
                lists.add(t);
            }
            JsonObject a = new JsonObject();
            a.add("lists", lists);
            return a;
        });
        s.route("api/user_complaint/do_complaint", true, (f, u) -> {
            JsonObject o = p.order(f, u), c = new JsonObject();
            if (!p.is(o, "pay_status", "2") || p.complaints.stream().anyMatch(x -> p.is(x, "order_id", o.get("order_id").getAsString()) && p.is(x, "status", "1")))
                throw new ApiServer.Failure(400, "当前订单不能投诉");
            String type = required(f, "type_id");
            c.addProperty("id", String.valueOf(p.complaints.size() + 1));
            for (String k : new String[]{"order_id", "order_sn", "massage_id", "massage_name", "supplier_name", "mobile", "user_id"}) c.add(k, o.get(k));
            c.addProperty("type_id", type);
            c.addProperty("type_name", type.equals("1") ? "服务态度差" : type.equals("2") ? "迟到早退" : "其他");
            c.addProperty("desc", required(f, "desc"));
            // The program sends its files as the URL-encoded JSON list of {file_url, file_type}; the older screens a key.
            String files = f.getOrDefault("files", "");
            if (files.startsWith("%5B")) {
                List<String> keys = new ArrayList<>();
                for (JsonElement e : JsonParser.parseString(URLDecoder.decode(files, StandardCharsets.UTF_8)).getAsJsonArray()) keys.add(e.getAsJsonObject().get("file_url").getAsString());
                files = String.join(",", keys);
            }
            c.addProperty("files", files);
            c.addProperty("add_time_text", p.now());
            p.status(c, "1", "处理中");
            p.complaints.add(c);
            return new JsonObject();
        });
        s.route("api/user_complaint/lists", true, (f, u) -> p.page(f, p.complaints, c -> p.owned(c, u) && ("0".equals(f.get("status")) || p.is(c, "status", f.get("status"))), c -> c));
        s.route("api/user_complaint/info", true, (f, u) -> {
            JsonObject c = p.find(p.complaints, "id", required(f, "id"), u, "投诉不存在"), a = new JsonObject();
            JsonObject info = c.deepCopy();
            info.addProperty("status_text", c.get("status_txt").getAsString());
            a.add("complaintInfo", info);
            JsonArray images = new JsonArray();
            for (String file : c.get("files").getAsString().split(",")) {
                if (file.isEmpty()) continue;
                JsonObject i = new JsonObject();
                i.addProperty("image_url", s.url() + "upload/" + file);
                i.addProperty("image_url_big", s.url() + "upload/" + file);
                images.add(i);
            }
            a.add("imageLists", images);
            return a;
        });
        s.route("api/user_complaint/do_revoke", true, (f, u) -> {
            JsonObject c = p.find(p.complaints, "id", f.getOrDefault("id", f.get("complaint_id")), u, "投诉不存在");
            if (!p.is(c, "status", "1")) throw new ApiServer.Failure(400, "投诉已处理，不能撤销");
            p.status(c, "3", "已撤销");
            return new JsonObject();
        });
        s.server.createContext("/upload/", x -> {
            String key = x.getRequestURI().getPath().substring("/upload/".length());
            String auth = x.getRequestHeaders().getFirst("Authorization");
            byte[] body = x.getRequestBody().readAllBytes();
            int code = 200;
            // A GET reads a stored file back from this same upload path, and gives an empty 404
            // for an unknown key. On Qiniu, files are read from the bucket's download domain, not
            // from the upload host.
            if ("GET".equals(x.getRequestMethod())) {
                body = p.uploads.get(key);
                if (body == null) {
                    body = new byte[0];
                    code = 404;
                }
            } else if (auth == null || !auth.startsWith("UpToken up-")) {
                body = "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8);
                code = 401;
            } else {
                p.uploads.put(key, body);
                // The answer holds only the key, where Qiniu's default upload answer also carries
                // the file's hash.
                body = ("{\"key\":\"" + key + "\"}").getBytes(StandardCharsets.UTF_8);
            }
            x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        return p;
    }

    private Object checkout(Map<String, String> f, JsonObject u) throws ApiServer.Failure {
        JsonObject a = new JsonObject(), m = massagist(required(f, "massage_id")), g = orderGoods(f), base = new JsonObject();
        a.add("massageInfo", m);
        a.add("goodsLists", g.has("items") ? g.get("items") : arr(g));
        JsonArray times = new JsonArray();
        for (int d = 0; d < 2; d++) {
            JsonObject t = new JsonObject();
            t.addProperty("date", LocalDate.now().plusDays(d + 1).toString());
            t.add("data_time_list", new Gson().toJsonTree(List.of("10:00", "14:00", "19:00")));
            times.add(t);
        }
        a.add("serviceTimeLists", times);
        JsonObject address = address(u, f.getOrDefault("address_id", "")), bonus = coupon(u, g, f.get("bonus_id"));
        if (address != null) a.add("addressInfo", address);
        a.add("bonusLists", new Gson().toJsonTree(coupons(u, g)));
        a.add("serviceTypeLists", new Gson().toJsonTree(List.of(Map.of("id", "1", "name", "上门服务", "status", "1"), Map.of("id", "2", "name", "到店服务", "status", "1"))));
        a.add("remarkLists", new Gson().toJsonTree(List.of("请提前联系", "需要安静")));
        base.addProperty("address_id", address == null ? "0" : address.get("address_id").getAsString());
        base.addProperty("goods_amount", g.get("price").getAsString());
        base.addProperty("order_amount", amount(g, bonus));
        base.addProperty("total_service_time", g.get("service_time").getAsString());
        base.addProperty("shipping_fee", "0.00");
        base.addProperty("shipping_fee_tips", "免交通费");
        base.addProperty("bonus", bonus == null ? "0" : bonus.get("type_money").getAsString());
        base.addProperty("bonus_id", bonus == null ? "" : bonus.get("bonus_id").getAsString());
        base.addProperty("distance", address == null ? "" : distance(address, m));
        base.addProperty("over_distance", "0");
        a.add("baseInfo", base);
        // The older checkout screens send goods_id (no goods_params) and read CheckOrderBean.
        if (!f.containsKey("goods_params")) {
            if (address == null) throw new ApiServer.Failure(40001, "请先添加服务地址");
            OldOrderPaths.checkout(a, f);
        }
        return a;
    }

    private Object add(Map<String, String> f, JsonObject u) throws ApiServer.Failure {
        JsonObject m = massagist(required(f, "massage_id")), g = orderGoods(f), bonus = coupon(u, g, f.get("bonus_id"));
        JsonObject address = f.getOrDefault("address_id", "").isEmpty() ? null : address(u, f.get("address_id"));
        if (address == null) throw new ApiServer.Failure(400, "请选择服务地址");
        if (bonus == null && !f.getOrDefault("bonus_id", "").isEmpty()) throw new ApiServer.Failure(400, "优惠券不可用");
        String time = required(f, "service_time");
        JsonObject o = new JsonObject();
        o.addProperty("service_type", required(f, "service_type"));
        String id = String.valueOf(++lastId);
        o.addProperty("order_id", id);
        o.addProperty("order_sn", "2026" + String.format("%08d", Integer.parseInt(id)));
        o.addProperty("user_id", u.get("id").getAsString());
        for (String k : new String[]{"massage_id", "massage_name", "headimg", "supplier_name"}) o.add(k, m.get(k));
        o.addProperty("massage_address", m.get("address").getAsString());
        o.add("consignee", address.get("consignee"));
        o.add("mobile", address.get("mobile"));
        o.addProperty("address", address.get("position").getAsString().replace("|", " ") + " " + address.get("address").getAsString());
        o.addProperty("distance", distance(address, m));
        o.addProperty("goods_id", g.get("goods_id").getAsString());
        if (g.has("items")) o.add("items", g.get("items"));
        o.addProperty("order_amount", amount(g, bonus));
        o.addProperty("bonus", bonus == null ? "0" : bonus.get("type_money").getAsString());
        o.addProperty("bonus_id", bonus == null ? "" : bonus.get("bonus_id").getAsString());
        o.addProperty("total_service_time", g.get("service_time").getAsString());
        o.addProperty("best_time_text", time);
        o.addProperty("postscript", f.getOrDefault("postscript", ""));
        o.addProperty("add_time_text", now());
        for (String k : new String[]{"order_status", "pay_status"}) o.addProperty(k, "0");
        o.addProperty("shipping_status", "6");
        for (String k : new String[]{"back_id", "comment_time", "inv_payee", "remind_time", "difference_number", "difference_amount", "serve_start_time_text", "serve_end_time_text"}) o.addProperty(k, "");
        orders.add(o);
        return pick(o, "order_id", "order_amount");
    }

    private Object pay(JsonObject o, JsonObject u, Map<String, String> f, boolean diff) throws ApiServer.Failure {
        if (!diff && !unpaid(o)) throw new ApiServer.Failure(400, "订单不能支付");
        String payId = required(f, "pay_id");
        JsonObject a = new JsonObject(), prepay = new JsonObject();
        a.addProperty("order_id", o.get("order_id").getAsString());
        a.addProperty("order_sn", o.get("order_sn").getAsString());
        a.add("prepay", prepay);
        a.add("payment", prepay);
        // Pay id 0 is the older screens' balance.
        if ("3".equals(payId) || "0".equals(payId)) {
            BigDecimal amount = new BigDecimal(diff ? is(o, "diff_goods", "") ? OldOrderPaths.amount(f)
                    : goods(o.get("diff_goods").getAsString()).get("price").getAsString() : o.get("order_amount").getAsString());
            synchronized (u) {
                if (MinePaths.coin(u).compareTo(amount) < 0) throw new ApiServer.Failure(400, "余额不足");
                u.addProperty("coin", MinePaths.coin(u).subtract(amount).toPlainString());
            }
            MinePaths.record(u, "-" + amount.toPlainString(), diff ? "加钟支付" : "订单支付");
            if (diff) {
                o.addProperty("diff_paid", "1");
                o.addProperty("difference_number", o.get("order_sn").getAsString());
                o.addProperty("difference_amount", amount.toPlainString());
            } else {
                o.addProperty("pay_status", "2");
                o.addProperty("shipping_status", "7");
            }
            a.addProperty("status", "1");
            a.addProperty("payment_type", "balance");
            return a;
        }
        a.addProperty("status", "0");
        // For WeChat and Alipay the answer holds only a fixed prepay_id and appid, with no
        // signature, nonce or time stamp, so a platform payment SDK cannot start a real payment
        // from it. Nothing here then marks the order paid, so do_query_pay keeps refusing it.
        a.addProperty("payment_type", "1".equals(payId) || "7".equals(payId) ? "weixin_app" : "alipay_app");
        prepay.addProperty("prepay_id", "stand-in-" + o.get("order_sn").getAsString());
        prepay.addProperty("appid", "stand-in");
        return a;
    }

    private Object paid(JsonObject o, String field) throws ApiServer.Failure {
        if (!is(o, field, field.equals("pay_status") ? "2" : "1")) throw new ApiServer.Failure(400, "订单未支付");
        return new JsonObject();
    }

    private JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        boolean cancelled = is(o, "order_status", "1"), paid = is(o, "pay_status", "2"), refunding = !is(o, "back_id", "");
        String ship = o.get("shipping_status").getAsString();
        v.addProperty("status_text", cancelled ? "已取消" : refunding ? "退款中" : !paid ? "待支付" : ship.equals("7") ? "待服务" : ship.equals("8") ? "服务中" : is(o, "comment_time", "") ? "待评价" : "已完成");
        v.addProperty("format_status", v.get("status_text").getAsString());
        v.addProperty("operate", cancelled || refunding ? "0" : !paid ? "1" : ship.equals("7") ? "2" : ship.equals("8") ? "3" : is(o, "inv_payee", "") ? "5" : "0");
        v.addProperty("can_del", cancelled && !paid ? "1" : "0");
        v.addProperty("can_comment", active(o) && ship.equals("9") && is(o, "comment_time", "") ? "2" : "0");
        v.addProperty("can_difference", active(o) && ship.equals("8") ? "1" : "0");
        v.addProperty("can_back", refundable(o) ? "1" : "0");
        v.addProperty("can_cancel_back", refunding && active(o) ? "1" : "0");
        v.addProperty("can_remind", waiting(o) ? "2" : "0");
        v.addProperty("can_delayed", waiting(o) ? "1" : "0");
        v.addProperty("can_contact_supplier", paid ? "1" : "0");
        v.addProperty("show_negotiation", refunds.stream().anyMatch(r -> is(r, "order_id", o.get("order_id").getAsString())) ? "1" : "0");
        JsonObject c = complaints.stream().filter(x -> is(x, "order_id", o.get("order_id").getAsString()) && is(x, "status", "1")).findFirst().orElse(null);
        v.addProperty("complaint_id", c == null ? "" : c.get("id").getAsString());
        v.addProperty("complaint_status", c != null ? "2" : paid ? "1" : "0");
        JsonObject g = s.catalogue.getAsJsonArray("services").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(x -> is(x, "goods_id", o.get("goods_id").getAsString())).findFirst().orElseThrow();
        v.add("goodsInfo", pick(g, "goods_name", "service_time"));
        v.getAsJsonObject("goodsInfo").addProperty("goods_price", g.get("price").getAsString());
        v.getAsJsonObject("goodsInfo").addProperty("goods_number", "1");
        v.add("goods_list", arr(v.getAsJsonObject("goodsInfo")));
        if (o.has("items")) v.add("goods_list", items(o));
        OldOrderPaths.view(v, refunds);
        return v;
    }

    /** Tabs of the order list: 1 to pay, 2 to serve or serving, 3 to comment, 4 cancelled or refund. */
    private boolean inTab(JsonObject o, String tab) {
        boolean after = !active(o) || !is(o, "back_id", "") || refunds.stream().anyMatch(r -> is(r, "order_id", o.get("order_id").getAsString()));
        switch (String.valueOf(tab)) {
            case "1": return !after && is(o, "pay_status", "0");
            case "2": return !after && is(o, "pay_status", "2") && !is(o, "shipping_status", "9");
            case "3": return !after && is(o, "shipping_status", "9") && is(o, "comment_time", "");
            case "4": return after;
            default: return true;
        }
    }

    private JsonObject page(Map<String, String> f, List<JsonObject> all, Predicate<JsonObject> keep, java.util.function.Function<JsonObject, JsonObject> show) {
        List<JsonObject> kept = all.stream().filter(keep).collect(Collectors.toList());
        java.util.Collections.reverse(kept);
        int page = Integer.parseInt(f.getOrDefault("page", "1")), size = Integer.parseInt(f.getOrDefault("page_size", "10"));
        JsonArray lists = new JsonArray();
        kept.stream().skip((long) (page - 1) * size).limit(size).forEach(o -> lists.add(show.apply(o)));
        JsonObject a = new JsonObject(), pager = new JsonObject();
        a.add("lists", lists);
        pager.addProperty("page", String.valueOf(page));
        pager.addProperty("page_size", String.valueOf(size));
        pager.addProperty("page_count", String.valueOf(Math.max(1, (kept.size() + size - 1) / size)));
        pager.addProperty("total_count", String.valueOf(kept.size()));
        a.add("pager", pager);
        return a;
    }

    /** Sets field to value, and then each further name and value pair, where allowed. */
    private Object move(JsonObject o, String field, String value, String refusal, Predicate<JsonObject> allowed, String... more) throws ApiServer.Failure {
        if (!allowed.test(o)) throw new ApiServer.Failure(400, refusal);
        o.addProperty(field, value);
        for (int i = 0; i < more.length; i += 2) o.addProperty(more[i], more[i + 1]);
        return new JsonObject();
    }

    private JsonObject order(Map<String, String> f, JsonObject u) throws ApiServer.Failure {
        return find(orders, "order_id", required(f, "order_id"), u, "订单不存在");
    }

    private JsonObject refund(String id, JsonObject u) throws ApiServer.Failure {
        JsonObject r = find(refunds, "back_id", id, u, "退款不存在");
        if (!is(r, "status_back", "5")) throw new ApiServer.Failure(400, "退款已处理，不能撤销");
        return r;
    }

    private JsonObject find(List<JsonObject> list, String field, String id, JsonObject u, String missing) throws ApiServer.Failure {
        return list.stream().filter(x -> owned(x, u) && is(x, field, id)).findFirst().orElseThrow(() -> new ApiServer.Failure(400, missing));
    }

    /** A massagist of the catalogue as the order screens read it (its merchant's name, a contact number). */
    private JsonObject massagist(String id) throws ApiServer.Failure {
        JsonObject m = item("massagists", "massage_id", id, "技师不存在"), a = pick(m, "massage_id", "headimg", "sex", "supplier_id", "city_id");
        String merchant = item("merchants", "supplier_id", m.get("supplier_id").getAsString(), "商家不存在").get("supplier_name").getAsString();
        a.add("massage_name", m.get("name"));
        a.addProperty("supplier_name", merchant);
        a.addProperty("address", merchant);
        a.addProperty("mobile", "13800000" + id);
        return a;
    }

    private JsonObject goods(String id) throws ApiServer.Failure {
        JsonObject g = item("services", "goods_id", id, "服务项目不存在"), a = pick(g, "goods_id", "goods_name", "price", "service_time", "goods_type");
        a.add("service_image", g.get("thumbnail"));
        return a;
    }

    /**
     * The services an order form names, as one: the program's goods_params names one (its first);
     * the older screens name one or more as goods_id ("1,2"), counted by goods_number_<id> (or, when
     * the order is placed, by goods_numbers, the counts in the same order, as the settling answered
     * it). Several, or a count above one, add up their price and time and are kept under items.
     */
    private JsonObject orderGoods(Map<String, String> f) throws ApiServer.Failure {
        String[] ids = firstGoods(f).split(","), counts = f.getOrDefault("goods_numbers", "").split(",");
        JsonObject g = goods(ids[0]);
        if (ids.length == 1 && !f.containsKey("goods_number_" + ids[0]) && counts.length < 2 && counts[0].matches("1?")) return g;
        JsonArray items = new JsonArray();
        BigDecimal price = BigDecimal.ZERO;
        int time = 0;
        for (int i = 0; i < ids.length; i++) {
            JsonObject item = goods(ids[i]);
            String n = f.getOrDefault("goods_number_" + ids[i], counts.length == ids.length ? counts[i] : "1");
            if (!n.matches("[1-9][0-9]?")) throw new ApiServer.Failure(400, "服务数量有误");
            item.addProperty("goods_number", n);
            price = price.add(new BigDecimal(item.get("price").getAsString()).multiply(new BigDecimal(n)));
            time += Integer.parseInt(item.get("service_time").getAsString()) * Integer.parseInt(n);
            items.add(item);
        }
        g.addProperty("price", price.setScale(2).toPlainString());
        g.addProperty("service_time", String.valueOf(time));
        g.add("items", items);
        return g;
    }

    /** An order's services as the order views list them. */
    private JsonArray items(JsonObject o) {
        JsonArray list = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject g = pick(e.getAsJsonObject(), "goods_name", "service_time", "goods_number");
            g.add("goods_price", e.getAsJsonObject().get("price"));
            list.add(g);
        }
        return list;
    }

    private JsonObject goods(JsonObject o) throws ApiServer.Failure {
        return goods(o.get("goods_id").getAsString());
    }

    /** From the address to the massagist, as the order shows it. */
    private String distance(JsonObject address, JsonObject m) throws ApiServer.Failure {
        return DetailPaths.distance(Map.of("lat", address.get("lat").getAsString(), "lng", address.get("lng").getAsString()),
                item("massagists", "massage_id", m.get("massage_id").getAsString(), "技师不存在"));
    }

    /** One of the user's own addresses: the one named, or with none named the default. */
    private JsonObject address(JsonObject u, String id) {
        List<JsonObject> list = MinePaths.ADDRESSES.getOrDefault(u.get("id").getAsString(), List.of());
        synchronized (list) {
            return list.stream().filter(a -> id.isEmpty() ? is(a, "default", "1") : is(a, "address_id", id)).findFirst().map(JsonObject::deepCopy).orElse(null);
        }
    }

    /** The catalogue's coupons as the user holds them (as CouponActivity lists them): one that an order of theirs still carries is used (type 2). */
    List<JsonObject> coupons(JsonObject u, String type) {
        List<JsonObject> held = new ArrayList<>();
        for (JsonElement e : s.catalogue.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (orders.stream().anyMatch(o -> owned(o, u) && active(o) && is(o, "bonus_id", c.get("bonus_id").getAsString()))) c.addProperty("type", "2");
            if (is(c, "type", type)) held.add(c);
        }
        return held;
    }

    /** The user's unused coupons whose minimum the service's price reaches. */
    private List<JsonObject> coupons(JsonObject u, JsonObject g) {
        BigDecimal price = new BigDecimal(g.get("price").getAsString());
        return coupons(u, "1").stream().filter(c -> new BigDecimal(c.get("min_amount").getAsString()).compareTo(price) <= 0).collect(Collectors.toList());
    }

    private JsonObject coupon(JsonObject u, JsonObject g, String id) {
        return coupons(u, g).stream().filter(c -> is(c, "bonus_id", String.valueOf(id))).findFirst().orElse(null);
    }

    private static String amount(JsonObject g, JsonObject bonus) {
        BigDecimal price = new BigDecimal(g.get("price").getAsString());
        return (bonus == null ? price : price.subtract(new BigDecimal(bonus.get("type_money").getAsString())).max(BigDecimal.ZERO)).setScale(2).toPlainString();
    }

    /** The Mine centre's count of the user's orders under an order tab (1 to 3), or in refund (4). */
    String count(JsonObject u, int tab) {
        return String.valueOf(orders.stream().filter(o -> owned(o, u) && (tab == 4 ? !is(o, "back_id", "") : inTab(o, String.valueOf(tab)))).count());
    }

    private JsonObject item(String key, String field, String id, String missing) throws ApiServer.Failure {
        for (JsonElement e : s.catalogue.getAsJsonArray(key)) {
            if (is(e.getAsJsonObject(), field, id)) return e.getAsJsonObject().deepCopy();
        }
        throw new ApiServer.Failure(400, missing);
    }

    /** goods_params: the URL-encoded JSON list of {goods_id, goods_number, goods_type}; the first counts. The older screens send goods_id. */
    private static String firstGoods(Map<String, String> f) throws ApiServer.Failure {
        if (!f.containsKey("goods_params")) return required(f, "goods_id");
        try {
            String json = URLDecoder.decode(required(f, "goods_params"), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonArray().get(0).getAsJsonObject().get("goods_id").getAsString();
        } catch (RuntimeException e) {
            throw new ApiServer.Failure(400, "服务项目有误");
        }
    }

    private JsonArray payments(JsonObject u) {
        return new Gson().toJsonTree(List.of(Map.of("pay_id", "1", "pay_code", "weixin", "pay_name", "weixin_app", "pay_desc", "微信支付"),
                Map.of("pay_id", "2", "pay_code", "alipay", "pay_name", "alipay_app", "pay_desc", "支付宝支付"),
                Map.of("pay_id", "3", "pay_code", "balance", "pay_name", "balance", "pay_desc", "可用余额￥" + MinePaths.coin(u).toPlainString()))).getAsJsonArray();
    }

    private JsonObject record(String text, JsonObject u) {
        JsonObject r = new JsonObject();
        r.addProperty("action_text", text);
        r.addProperty("action_time_text", now());
        r.addProperty("action_name", "用户" + u.get("mobile").getAsString());
        r.addProperty("action_avatar", "");
        return r;
    }

    private void status(JsonObject c, String status, String text) {
        c.addProperty("status", status);
        c.addProperty("status_txt", text);
    }

    private boolean refundable(JsonObject o) {
        return active(o) && is(o, "pay_status", "2") && is(o, "shipping_status", "7") && is(o, "back_id", "");
    }

    /** Paid and waiting for its massagist: reminding and delaying apply. */
    private boolean waiting(JsonObject o) {
        return active(o) && is(o, "shipping_status", "7");
    }

    private boolean unpaid(JsonObject o) {
        return active(o) && is(o, "pay_status", "0");
    }

    private boolean active(JsonObject o) {
        return is(o, "order_status", "0");
    }

    private boolean owned(JsonObject o, JsonObject u) {
        return is(o, "user_id", u.get("id").getAsString());
    }

    private boolean is(JsonObject o, String field, String value) {
        return o.has(field) && o.get(field).getAsString().equals(value);
    }

    private JsonObject pick(JsonObject o, String... fields) {
        JsonObject a = new JsonObject();
        for (String k : fields) if (o.has(k)) a.add(k, o.get(k));
        return a;
    }

    private JsonArray arr(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
