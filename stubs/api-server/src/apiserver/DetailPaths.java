/*
 * Stand-in paths of the massagist, merchant and service detail screens: details,
 * services, recommendations, certificates and their pass-code check, evaluations, merchant
 * ranking, privacy-number consulting, special zone and favourites (collection).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static apiserver.ApiServer.required;

public class DetailPaths {

    /** Favourites the server keeps (collection): user id -> massage_id set (type 2) and goods_id set (type 1). */
    public static final Map<String, Set<String>> FAVOURITE_MASSAGISTS = new ConcurrentHashMap<>(),
            FAVOURITE_SERVICES = new ConcurrentHashMap<>();
    /** Privacy numbers handed out for consulting a merchant: "mobile-supplier_id" -> number. */
    static final Map<String, String> PRIVACY_NUMBERS = new ConcurrentHashMap<>();

    private static JsonObject catalogue;

    static void register(ApiServer s) {
        catalogue = s.catalogue;
        FAVOURITE_MASSAGISTS.clear();
        FAVOURITE_SERVICES.clear();
        PRIVACY_NUMBERS.clear();
        s.route("api/massage/get_massage_info_v2", false, (f, u) -> {
            JsonObject m = item("massagists", "massage_id", f.get("massage_id")), info = m.deepCopy();
            info.remove("goods");
            JsonObject merchant = item("merchants", "supplier_id", str(m, "supplier_id"));
            info.addProperty("supplier_name", str(merchant, "supplier_name"));
            info.addProperty("avatar_url_big", str(m, "avatar_url"));
            info.addProperty("comment_count", String.valueOf(comments("massage_id", str(m, "massage_id"), "0").size()));
            info.addProperty("show_cert_label", str(m, "cert_url").isEmpty() ? "" : "1");
            info.addProperty("distance", distance(f, m));
            info.addProperty("is_collect", flag(FAVOURITE_MASSAGISTS, f.get("user_id"), str(m, "massage_id")));
            JsonObject image = new JsonObject(), data = new JsonObject();
            image.addProperty("file_url", str(m, "avatar_url"));
            image.addProperty("file_url_big", str(m, "avatar_url"));
            JsonArray images = new JsonArray();
            images.add(image);
            data.add("massageInfo", info);
            data.add("imageLists", images);
            OldHomePaths.massagist(data, m);
            return data;
        });
        s.route("api/goods/get_massage_goods_v2", false, (f, u) -> {
            JsonObject m = item("massagists", "massage_id", f.get("massage_id"));
            JsonArray goods = m.has("goods") ? m.getAsJsonArray("goods") : new JsonArray();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : goods) {
                JsonObject g = pick(item("services", "goods_id", id.getAsString()), "goods_id", "goods_name", "price",
                        "service_time", "service_postural", "service_efficacy", "service_image", "order_count", "goods_type");
                g.addProperty("comment_scale", "98%");
                list.add(g);
            }
            return lists(list);
        });
        s.route("api/massage/get_massage_share", false, (f, u) -> {
            JsonObject m = item("massagists", "massage_id", f.get("massage_id")), data = new JsonObject();
            data.addProperty("url", "https://m.example.com/massagist/" + str(m, "massage_id"));
            data.addProperty("title", "推荐技师 " + str(m, "name"));
            data.addProperty("desc", str(m, "desc"));
            data.addProperty("image", str(m, "avatar_url"));
            return data;
        });
        s.route("api/index/get_recommend_massage_lists", false, (f, u) ->
                lists(recommended(f).stream().map(m -> headimg(pick(m, "massage_id", "name"), m)).collect(Collectors.toList())));
        s.route("api/index/get_recommend_massage_lists_detail", false, (f, u) -> {
            JsonObject data = lists(recommended(f).stream().map(m -> {
                JsonObject o = headimg(pick(m, "massage_id", "name", "name_type", "sex", "birthplace", "order_count", "comment_score", "desc"), m);
                // Both screens of this list read the score as whole stars; a massagist without one is scored by its total_rank.
                String score = str(m, "comment_score").isEmpty() ? str(m, "total_rank") : str(m, "comment_score");
                if (!score.isEmpty()) o.addProperty("comment_score", String.valueOf(Math.round(Double.parseDouble(score))));
                o.addProperty("similar_num", str(m, "similar_num"));
                o.addProperty("distance", distance(f, m));
                o.addProperty("comment_count", String.valueOf(comments("massage_id", str(m, "massage_id"), "0").size()));
                o.addProperty("collect", flag(FAVOURITE_MASSAGISTS, f.get("user_id"), str(m, "massage_id")));
                return o;
            }).collect(Collectors.toList()));
            data.add("supplier_info", pick(item("merchants", "supplier_id", f.get("supplier_id")), "supplier_id", "supplier_name"));
            return data;
        });
        s.route("api/collection/do_collection", true, (f, u) -> {
            String type = required(f, "type"), id = required(f, "collect_id");
            boolean massagist = "2".equals(type);
            item(massagist ? "massagists" : "services", massagist ? "massage_id" : "goods_id", id);
            Set<String> kept = (massagist ? FAVOURITE_MASSAGISTS : FAVOURITE_SERVICES)
                    .computeIfAbsent(u.get("id").getAsString(), k -> ConcurrentHashMap.newKeySet());
            if (!kept.remove(id)) kept.add(id);
            JsonObject data = new JsonObject();
            data.addProperty("is_collect", kept.contains(id) ? "1" : "0");
            return data;
        });
        s.route("api/massage/get_massage_skill", false, (f, u) -> {
            JsonObject data = new JsonObject(), m = item("massagists", "massage_id", f.get("massage_id")),
                    info = pick(m, "massage_id", "name", "cert_name", "real_name", "cert_url", "health_url", "license_url");
            info.addProperty("cert_url_big", str(m, "cert_url"));
            info.addProperty("health_url_big", str(m, "health_url"));
            data.add("massageInfo", info);
            OldHomePaths.skill(data, m);
            return data;
        });
        s.route("api/index_massage/verify_captcha", false, (f, u) -> {
            if (!required(f, "ticket").equalsIgnoreCase(required(f, "randstr"))) throw new ApiServer.Failure(400, "口令错误");
            return new JsonObject();
        });
        s.route("api/massage/get_comment_count", false, (f, u) -> commentCount("massage_id", f.get("massage_id")));
        s.route("api/massage/get_comment_list", false, (f, u) -> {
            JsonObject data = page(comments("massage_id", f.get("massage_id"), f.get("type")), f);
            data.add("list", data.remove("lists"));
            return data;
        });
        s.route("api/supplier/get_comment_count", false, (f, u) -> {
            JsonObject data = new JsonObject();
            data.add("lists", commentCount("supplier_id", item("merchants", "supplier_id", f.get("supplier_id")).get("supplier_id").getAsString()));
            return data;
        });
        s.route("api/supplier/get_comment_lists", false, (f, u) -> page(comments("supplier_id", f.get("supplier_id"), f.get("type_id")), f));
        s.route("api/index/get_supplier_rank", false, (f, u) -> page(all("merchants", o -> blankOr(f.get("city_id"), str(o, "city_id")))
                .stream().sorted((a, b) -> Integer.parseInt(str(b, "order_count")) - Integer.parseInt(str(a, "order_count"))).map(m -> {
                    JsonObject o = pick(m, "supplier_id", "supplier_name", "logo", "register_type", "high_evaluate", "entry_time", "order_count");
                    o.addProperty("comment_count", String.valueOf(comments("supplier_id", str(m, "supplier_id"), "0").size()));
                    o.add("goods_lists", new Gson().toJsonTree(services(str(m, "supplier_id")).stream().map(g -> {
                        JsonObject goods = pick(g, "goods_id", "goods_name", "price", "service_time", "supplier_id");
                        goods.addProperty("total_order", str(g, "order_count"));
                        return goods;
                    }).collect(Collectors.toList())));
                    return o;
                }).collect(Collectors.toList()), f));
        s.route("api/supplier_index/get_supplier_info", false, (f, u) -> {
            JsonObject m = item("merchants", "supplier_id", f.get("supplier_id")).deepCopy();
            m.remove("mobile");
            // The older merchant screens read these of every merchant.
            for (String k : new String[]{"intro", "license", "cover", "business_time"}) if (!m.has(k)) m.addProperty(k, "");
            if (!m.has("ident")) m.add("ident", new JsonArray());
            return m;
        });
        s.route("api/index_supplier/massage_consult_supplier", false, (f, u) -> {
            String supplier = str(item("merchants", "supplier_id", f.get("supplier_id")), "supplier_id"), mobile = required(f, "mobile");
            if (!mobile.matches("1\\d{10}")) throw new ApiServer.Failure(400, "请输入正确的手机号");
            JsonObject data = new JsonObject();
            data.addProperty("telX", PRIVACY_NUMBERS.computeIfAbsent(mobile + "-" + supplier,
                    k -> String.format("1707000%04d", PRIVACY_NUMBERS.size() + 1)));
            return data;
        });
        s.route("api/supplier_index/get_massage_lists", false, (f, u) -> {
            String supplier = str(item("merchants", "supplier_id", f.get("supplier_id")), "supplier_id");
            return page(all("massagists", m -> supplier.equals(str(m, "supplier_id"))).stream().map(m -> {
                JsonObject o = headimg(pick(m, "massage_id", "name", "name_type", "order_count", "desc", "status", "status_name", "comment_score", "supplier_id"), m);
                o.addProperty("supplier_name", of("merchants", "supplier_id", supplier, "supplier_name"));
                o.addProperty("distance", distance(f, m));
                o.addProperty("cert", str(m, "cert_url").isEmpty() ? "0" : "1");
                o.addProperty("start_price", m.has("goods") ? of("services", "goods_id", m.getAsJsonArray("goods").get(0).getAsString(), "price") : str(m, "start_price"));
                return o;
            }).collect(Collectors.toList()), f);
        });
        s.route("api/goods/get_supplier_goods_v2", false, (f, u) -> lists(services(str(item("merchants", "supplier_id", f.get("supplier_id")), "supplier_id"))
                .stream().map(g -> {
                    JsonObject o = pick(g, "goods_id", "goods_name", "price", "service_time", "service_postural", "service_efficacy", "service_image", "goods_type");
                    o.addProperty("total_order", str(g, "order_count"));
                    return o;
                }).collect(Collectors.toList())));
        s.route("api/goods/get_discount_lists", false, (f, u) -> page(all("services", g -> "1".equals(str(g, "discount"))
                && blankOr(f.get("city_id"), of("merchants", "supplier_id", str(g, "supplier_id"), "city_id"))).stream().map(g -> {
                    JsonObject o = pick(g, "goods_id", "goods_name", "original_price", "price", "service_image", "service_time", "supplier_id", "service_efficacy");
                    o.addProperty("supplier_name", of("merchants", "supplier_id", str(g, "supplier_id"), "supplier_name"));
                    return o;
                }).collect(Collectors.toList()), f));
        s.route("api/goods/get_goods_info_v2", false, (f, u) -> {
            JsonObject g = item("services", "goods_id", f.get("goods_id")).deepCopy();
            g.remove("discount");
            g.addProperty("supplier_name", of("merchants", "supplier_id", str(g, "supplier_id"), "supplier_name"));
            g.addProperty("is_collect", flag(FAVOURITE_SERVICES, f.get("user_id"), str(g, "goods_id")));
            return g;
        });
        s.route("api/goods/get_goods_massage_lists", false, (f, u) -> {
            String goods = str(item("services", "goods_id", f.get("goods_id")), "goods_id");
            return lists(all("massagists", m -> m.has("goods") && m.getAsJsonArray("goods").toString().contains("\"" + goods + "\"")).stream().map(m -> {
                JsonObject o = headimg(pick(m, "massage_id", "name", "name_type", "order_count", "desc", "status", "status_name", "comment_score", "supplier_id"), m);
                o.addProperty("supplier_name", of("merchants", "supplier_id", str(m, "supplier_id"), "supplier_name"));
                o.addProperty("distance", distance(f, m));
                o.addProperty("cert", str(m, "cert_url").isEmpty() ? "0" : "1");
                return o;
            }).collect(Collectors.toList()));
        });
        s.route("api/goods/get_goods_taboo", false, (f, u) -> catalogue.get("service_taboo"));
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<JsonObject> all(String key, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray(key)) if (keep.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        return list;
    }

    /** A field of the catalogue item whose idField is id; blank when there is none. */
    static String of(String key, String idField, String id, String field) {
        return all(key, o -> str(o, idField).equals(id)).stream().map(o -> str(o, field)).findFirst().orElse("");
    }

    static JsonObject item(String key, String idField, String id) throws ApiServer.Failure {
        List<JsonObject> found = all(key, o -> str(o, idField).equals(id));
        if (id == null || found.isEmpty()) throw new ApiServer.Failure(400, "数据不存在");
        return found.get(0);
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String field : fields) if (from.has(field)) o.add(field, from.get(field).deepCopy());
        return o;
    }

    private static JsonObject headimg(JsonObject o, JsonObject massagist) {
        o.addProperty("headimg", str(massagist, "avatar_url"));
        return o;
    }

    private static boolean blankOr(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static String flag(Map<String, Set<String>> kept, String user, String id) {
        return user != null && kept.getOrDefault(user, Set.of()).contains(id) ? "1" : "0";
    }

    private static List<JsonObject> services(String supplier) {
        return all("services", g -> supplier.equals(str(g, "supplier_id")));
    }

    /** The same merchant's other massagists, else the same city's. */
    private static List<JsonObject> recommended(Map<String, String> f) throws ApiServer.Failure {
        JsonObject m = item("massagists", "massage_id", f.get("massage_id"));
        List<JsonObject> same = all("massagists", o -> o != m && str(o, "supplier_id").equals(str(m, "supplier_id")));
        return same.isEmpty() ? all("massagists", o -> o != m && str(o, "city_id").equals(str(m, "city_id"))) : same;
    }

    /** Comments of one massagist or merchant; type 1 good (4-5 stars), 2 middle (3), 3 bad (1-2), else all. */
    private static List<JsonObject> comments(String field, String id, String type) {
        return all("comments", c -> {
            int rank = Integer.parseInt(str(c, "comment_rank"));
            return str(c, field).equals(id) && ("1".equals(type) ? rank >= 4 : "2".equals(type) ? rank == 3 : !"3".equals(type) || rank <= 2);
        });
    }

    private static JsonObject commentCount(String field, String id) {
        JsonObject o = new JsonObject();
        String[] names = {"all", "high", "middle", "bottom"};
        for (int i = 0; i < 4; i++) o.addProperty(names[i], String.valueOf(comments(field, id, String.valueOf(i)).size()));
        return o;
    }

    private static JsonObject lists(List<JsonObject> items) {
        JsonObject data = new JsonObject();
        data.add("lists", new Gson().toJsonTree(items));
        return data;
    }

    private static JsonObject page(List<JsonObject> items, Map<String, String> f) {
        int page = Math.max(1, parse(f.get("page"), 1)), size = Math.max(1, parse(f.get("page_size"), 10));
        JsonObject data = lists(items.subList(Math.min(items.size(), (page - 1) * size), Math.min(items.size(), page * size))), pager = new JsonObject();
        pager.addProperty("page", String.valueOf(page));
        pager.addProperty("page_size", String.valueOf(size));
        pager.addProperty("page_count", String.valueOf(Math.max(1, (items.size() + size - 1) / size)));
        pager.addProperty("total_count", String.valueOf(items.size()));
        pager.addProperty("record_count", String.valueOf(items.size()));
        data.add("pager", pager);
        return data;
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Distance from the caller's lat/lng to the massagist, e.g. "1.2km"; blank without a location. */
    static String distance(Map<String, String> f, JsonObject m) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(f.get("lat"))), la2 = Math.toRadians(Double.parseDouble(str(m, "latitude"))),
                    dLo = Math.toRadians(Double.parseDouble(f.get("lng")) - Double.parseDouble(str(m, "longitude")));
            double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
            return String.format("%.1fkm", 12742 * Math.asin(Math.sqrt(a)));
        } catch (RuntimeException e) {
            return "";
        }
    }
}
