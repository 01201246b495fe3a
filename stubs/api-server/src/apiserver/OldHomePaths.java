/*
 * The stand-in's catalogue paths for the older screens (fragment/HomeFragment, activity/home,
 * activity/technician, activity/WebViewActivity, the one-tap login's agreements and the
 * businessmodule home, through action.base.ApiImpl, NetModel and NetApi): the home massagist list,
 * service lists, hot searches, the home notice, web and carrier articles, a massagist's health file,
 * and the customer's service tips that the old host fetches at its start and its home and massagist
 * tabs show from their bell (UserTipsUtils), the same notices as the older home screen's.
 * All come from api-server-data.json, as the program's paths serve it.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.required;

class OldHomePaths {

    static void register(ApiServer s) {
        JsonObject c = s.catalogue;
        // The home list of the program (get_massage_list_v5), with its rows also as "massages".
        s.route("api/index/get_massage_list_v4", false, (f, u) -> {
            JsonObject a = ((JsonObject) s.handler("api/index/get_massage_list_v5").answer(f, u)).deepCopy();
            for (JsonElement m : a.getAsJsonArray("lists")) m.getAsJsonObject().addProperty("type_name", "");
            a.add("massages", a.get("lists"));
            a.add("page_count", a.getAsJsonObject("pager").get("page_count"));
            return a;
        });
        s.route("api/goods/get_goods_lists_new", false, (f, u) -> goods(c, f));
        s.route("api/massage/get_massage_tips", false, (form, user) -> c.get("notices"));
        s.route("api/goods/get_goods_lists_v4", false, (f, u) -> goods(c, f));
        // Hot searches: the names of the city's services, most ordered first.
        s.route("api/record_search/get_search_list_v2", false, (f, u) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject g : services(c, f)) {
                JsonObject row = new JsonObject();
                row.add("id", g.get("goods_id"));
                row.add("name", g.get("goods_name"));
                row.add("keywords", g.get("goods_name"));
                row.addProperty("is_hot", rows.size() < 3 ? "1" : "0");
                rows.add(row);
            }
            JsonObject a = new JsonObject();
            a.add("list", rows);
            a.add("lists", rows);
            return a;
        });
        s.route("api/index/get_notice", false, (f, u) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement notice : c.getAsJsonArray("notices")) {
                JsonObject row = new JsonObject();
                row.add("value", notice);
                rows.add(row);
            }
            return ApiServer.list(rows);
        });
        // Type 0 (or none) is "about us"; another type names an article.
        s.route("api/portal_post/get_web_content", false, (f, u) -> {
            String type = f.getOrDefault("type", "");
            return HomePaths.one(c, "articles", "id", type.isEmpty() || type.equals("0") ? "2" : type, "文章不存在");
        });
        // A carrier's agreements: type 3 (China Telecom) a list of them, another type its one.
        s.route("api/portal_post/get_phone_article", false, (f, u) -> {
            String type = required(f, "type");
            List<JsonObject> found = HomePaths.items(c, "phone_articles", a -> a.get("type").getAsString().equals(type));
            if (found.isEmpty()) throw new ApiServer.Failure(400, "文章不存在");
            return type.equals("3") ? found : found.get(0);
        });
        s.route("api/massage/get_massage_health_cert", false, (f, u) -> {
            JsonObject m = HomePaths.one(c, "massagists", "massage_id", required(f, "massage_id"), "技师不存在");
            JsonObject health = HomePaths.one(c, "massagist_health", "massage_id", m.get("massage_id").getAsString(), "暂无健康档案");
            JsonObject a = new JsonObject(), base = new JsonObject(), info = health.deepCopy();
            base.add("name", m.get("name"));
            base.add("supplier_name", HomePaths.merchant(c, m).get("supplier_name"));
            JsonArray temps = info.remove("lists").getAsJsonArray();
            info.add("temp", temps.get(0).getAsJsonObject().get("temp"));
            info.add("update_time", temps.get(0).getAsJsonObject().get("temp_time"));
            a.add("base", base);
            a.add("info", info);
            a.add("lists", temps);
            return a;
        });
    }

    /** The services of the form's city (their own or their merchant's; all without one), most ordered first. */
    private static List<JsonObject> services(JsonObject c, Map<String, String> f) throws ApiServer.Failure {
        String city = f.getOrDefault("city_id", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : HomePaths.items(c, "services", g -> true)) {
            JsonObject row = g.deepCopy();
            if (!row.has("city_id")) row.add("city_id", HomePaths.merchant(c, g).get("city_id"));
            if (!row.has("total_order")) row.add("total_order", row.get("order_count"));
            if (!row.has("thumbnail")) row.add("thumbnail", row.get("service_image"));
            if (city.isEmpty() || city.equals(row.get("city_id").getAsString())) found.add(row);
        }
        found.sort(Comparator.comparingInt((JsonObject g) -> -Integer.parseInt(g.get("total_order").getAsString())));
        return found;
    }

    /** A page of the services of the city, of the kind (cate_id) and holding the keywords, with their merchant. */
    private static JsonObject goods(JsonObject c, Map<String, String> f) throws ApiServer.Failure {
        String kind = f.getOrDefault("cate_id", ""), words = f.getOrDefault("keywords", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : services(c, f)) {
            if (!kind.isEmpty() && !kind.equals(g.get("goods_type").getAsString()) || !g.get("goods_name").getAsString().contains(words)) continue;
            JsonObject row = g, merchant = HomePaths.merchant(c, g);
            row.add("id", g.get("goods_id"));
            row.add("goods_price", g.get("price"));
            row.addProperty("goods_desc", String.join(",", new Gson().fromJson(row.remove("service_efficacy"), String[].class)));
            row.add("post_excerpt", row.get("goods_desc"));
            row.addProperty("week_order", "");
            for (String k : new String[]{"supplier_name", "register_type", "logo"}) row.add(k, merchant.get(k));
            rows.add(row);
        }
        JsonObject a = HomePaths.page(rows, f);
        a.add("page_count", a.getAsJsonObject("pager").get("page_count"));
        a.add("page", a.getAsJsonObject("pager").get("page"));
        return a;
    }

    /** Adds to the program's massagist details what the older screens read (TechnicianBean, MassagistDetailsBean): the same at the top. */
    static void massagist(JsonObject data, JsonObject m) throws ApiServer.Failure {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("massageInfo").entrySet()) data.add(e.getKey(), e.getValue());
        if (!data.has("headimg")) data.add("headimg", m.get("avatar_url"));
        data.add("total_comment", data.get("comment_count"));
        // Only a self-run merchant's (register_type 1) page opens from the older detail.
        data.add("register_type", DetailPaths.item("merchants", "supplier_id", m.get("supplier_id").getAsString()).get("register_type"));
        // The older detail reads the score as whole stars.
        if (data.has("comment_score")) data.addProperty("comment_score", String.valueOf(Math.round(data.get("comment_score").getAsDouble())));
        if (!data.has("total_rank")) data.add("total_rank", data.has("comment_score") ? data.get("comment_score") : new com.google.gson.JsonPrimitive("0"));
        // An album the massagist keeps, else their pictures.
        JsonObject album = new JsonObject();
        JsonArray images = new JsonArray(), services = new JsonArray();
        for (JsonElement image : data.getAsJsonArray("imageLists"))
            if (!image.getAsJsonObject().get("file_url").getAsString().isEmpty()) images.add(image.getAsJsonObject().get("file_url"));
        album.addProperty("video", "");
        album.add("images", images);
        if (!data.has("album")) data.add("album", album);
        if (m.has("goods")) for (JsonElement id : m.getAsJsonArray("goods")) {
            JsonObject g = DetailPaths.item("services", "goods_id", id.getAsString()), row = new JsonObject();
            for (String k : new String[]{"goods_id", "goods_name", "price", "service_time", "order_count"}) row.add(k, g.get(k));
            row.add("thumbnail", g.get("service_image"));
            services.add(row);
        }
        data.add("list", services);
        skill(data, m);
        data.addProperty("sel_service_date", "");
        data.addProperty("sel_service_time", "");
        JsonArray days = new JsonArray();
        for (int d = 1; d <= 2; d++) {
            JsonObject day = new JsonObject(), range = new JsonObject();
            day.addProperty("date", LocalDate.now().plusDays(d).toString());
            range.addProperty("start_time", "10:00");
            range.addProperty("end_time", "19:00");
            JsonArray ranges = new JsonArray();
            ranges.add(range);
            day.add("time_list", ranges);
            days.add(day);
        }
        data.add("service_time_list", days);
    }

    /** Adds to the program's massagist certificates what the older screens read (SkillBean). */
    static void skill(JsonObject data, JsonObject m) {
        boolean certified = !DetailPaths.str(m, "cert_url").isEmpty();
        for (String k : new String[]{"massage_id", "name"}) data.add(k, m.get(k));
        data.addProperty("skill_name", DetailPaths.str(m, "cert_name"));
        data.addProperty("zhige", DetailPaths.str(m, "cert_url"));
        data.addProperty("health", DetailPaths.str(m, "health_url"));
        data.addProperty("show", certified ? "1" : "0");
        data.addProperty("show_name", certified ? DetailPaths.str(m, "cert_name") : "未认证");
        data.addProperty("skill_ident_val", certified ? "1" : "0");
    }
}
