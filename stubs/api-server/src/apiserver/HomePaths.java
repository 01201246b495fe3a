/*
 * The home tab's paths of the API server stand-in: banners, sign-in marquee and board, the home and
 * gold-medal massagist lists of a city, the city index, search, hot massagists, join consultation.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

class HomePaths {

    static void register(ApiServer s) {
        JsonObject c = s.catalogue;
        s.route("api/slide_item/get_slide_list", false, (form, user) -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : items(c, "banners", b -> str(b, "slide_type").equals(form.get("slide_type")))) {
                JsonObject o = b.deepCopy();
                o.remove("images");
                list.add(o);
            }
            return ApiServer.list(list);
        });
        s.route("api/slide_item/info", false, (form, user) -> {
            JsonObject b = one(c, "banners", "id", form.get("id"), "广告不存在");
            JsonObject o = new JsonObject();
            o.add("title", b.get("title"));
            o.add("imageLists", b.get("images"));
            return o;
        });
        s.route("api/index/visitor", false, (form, user) -> new JsonObject());
        s.route("api/index/get_index_sign", false, (form, user) -> {
            List<String> texts = new ArrayList<>();
            for (JsonObject sign : items(c, "massagist_signs", x -> true)) {
                JsonObject m = one(c, "massagists", "massage_id", str(sign, "massage_id"), "");
                texts.add("恭喜技师" + str(m, "name") + "签约" + str(merchant(c, m), "supplier_name"));
            }
            return texts;
        });
        s.route("api/index/get_massage_list_v5", false, (form, user) -> {
            String cate = form.getOrDefault("cate_id", "1");
            List<JsonObject> list = massagists(c, form, m -> !"5".equals(cate) || "3".equals(str(m, "gold_type")));
            list.sort("2".equals(cate) ? Comparator.comparing((JsonObject m) -> str(m, "add_time")).reversed()
                    : "3".equals(cate) ? Comparator.comparingDouble((JsonObject m) -> m.get("km").getAsDouble())
                    : Comparator.comparingInt((JsonObject m) -> -Integer.parseInt(str(m, "order_count"))));
            return page(list, form);
        });
        s.route("api/massage/get_gold_massage_lists", false,
                (form, user) -> page(massagists(c, form, m -> "3".equals(str(m, "gold_type"))), form));
        s.route("api/index_search/massage_lists", false, (form, user) -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : massagists(c, form, m -> true)) {
                m.addProperty("massage_name", str(m, "name"));
                m.add("headimg_path", m.get("headimg"));
                list.add(m);
            }
            JsonObject data = new JsonObject();
            data.add("lists", list);
            return data;
        });
        s.route("api/index/get_index_search", false, (form, user) -> {
            String word = ApiServer.required(form, "keywords").trim();
            List<JsonObject> found = massagists(c, form, m -> str(m, "name").contains(word));
            found.forEach(m -> m.addProperty("item_type", "massage"));
            for (JsonObject g : items(c, "services", g -> str(g, "city_id").equals(form.get("city_id"))
                    && str(g, "goods_name").contains(word))) {
                JsonObject o = g.deepCopy();
                o.addProperty("item_type", "goods");
                // The search row reads the effects as one comma-joined text.
                o.addProperty("service_efficacy", String.join(",", new com.google.gson.Gson().fromJson(g.get("service_efficacy"), String[].class)));
                o.add("supplier_name", merchant(c, g).get("supplier_name"));
                found.add(o);
            }
            return page(found, form);
        });
        s.route("api/city/get_city_index", false, (form, user) -> {
            Map<String, JsonArray> byChar = new TreeMap<>();
            JsonArray all = new JsonArray();
            for (JsonObject city : items(c, "cities", x -> true)) {
                byChar.computeIfAbsent(str(city, "city_char"), k -> new JsonArray()).add(city);
                all.add(city);
            }
            JsonArray lists = new JsonArray(), index = new JsonArray();
            byChar.forEach((ch, cities) -> {
                JsonObject group = new JsonObject();
                group.addProperty("city_char", ch);
                group.add("cities", cities);
                lists.add(group);
                index.add(ch);
            });
            JsonObject data = new JsonObject();
            data.add("lists", lists);
            data.add("index_lists", index);
            data.add("city_lists", all);
            return data;
        });
        s.route("api/index/get_sign_lists", false, (form, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject sign : items(c, "massagist_signs", x -> true)) {
                JsonObject m = one(c, "massagists", "massage_id", str(sign, "massage_id"), "");
                if (!form.getOrDefault("city_id", "").isEmpty() && !str(m, "city_id").equals(form.get("city_id"))) continue;
                JsonObject o = sign.deepCopy();
                for (String k : new String[]{"name", "headimg", "supplier_id"}) o.add(k, m.get(k));
                o.add("supplier_name", merchant(c, m).get("supplier_name"));
                o.add("city_name", one(c, "cities", "city_id", str(m, "city_id"), "").get("city_name"));
                list.add(o);
            }
            return page(list, form);
        });
        s.route("api/index/get_join_message", false, (form, user) -> c.get("join_message"));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<JsonObject> items(JsonObject c, String key, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray(key)) if (keep.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        return list;
    }

    static JsonObject one(JsonObject c, String key, String idKey, String id, String missing) throws ApiServer.Failure {
        for (JsonObject o : items(c, key, o -> str(o, idKey).equals(id))) return o;
        throw new ApiServer.Failure(400, missing);
    }

    static JsonObject merchant(JsonObject c, JsonObject o) throws ApiServer.Failure {
        return one(c, "merchants", "supplier_id", str(o, "supplier_id"), "商家不存在");
    }

    /** The massagists of the form's city_id that keep passes, each with its merchant and distance. */
    static List<JsonObject> massagists(JsonObject c, Map<String, String> form, Predicate<JsonObject> keep)
            throws ApiServer.Failure {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : items(c, "massagists", m -> str(m, "city_id").equals(form.get("city_id")) && keep.test(m))) {
            JsonObject o = m.deepCopy();
            o.add("supplier_name", merchant(c, m).get("supplier_name"));
            double km = km(form.get("lat"), form.get("lng"), str(m, "latitude"), str(m, "longitude"));
            o.addProperty("km", km);
            o.addProperty("distance", km < 0 ? "" : String.format("%.1fkm", km));
            list.add(o);
        }
        return list;
    }

    /** Great-circle distance in km, or -1 when a point is missing. */
    static double km(String lat1, String lng1, String lat2, String lng2) {
        try {
            double a = Math.toRadians(Double.parseDouble(lat1)), b = Math.toRadians(Double.parseDouble(lat2));
            double d = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            return 6371 * Math.acos(Math.min(1, Math.sin(a) * Math.sin(b) + Math.cos(a) * Math.cos(b) * Math.cos(d)));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static JsonObject page(List<JsonObject> all, Map<String, String> form) {
        int page = Integer.parseInt(form.getOrDefault("page", "1")), size = Integer.parseInt(form.getOrDefault("page_size", "20"));
        JsonArray lists = new JsonArray();
        all.stream().skip((long) (page - 1) * size).limit(size).forEach(lists::add);
        JsonObject pager = new JsonObject();
        pager.addProperty("page", String.valueOf(page));
        pager.addProperty("page_size", String.valueOf(size));
        pager.addProperty("page_count", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
        pager.addProperty("total_count", String.valueOf(all.size()));
        JsonObject data = new JsonObject();
        data.add("lists", lists);
        data.add("pager", pager);
        return data;
    }
}
