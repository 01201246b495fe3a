/*
 * Stand-in paths of the Massagist tab (sorted, filtered, paged massagists; merchants of a city)
 * and of the Dynamic tab (posts joined with their massagist, merchant and city).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class MassagistPaths {

    static void register(ApiServer s) {
        JsonObject c = s.catalogue;
        s.route("api/massage/get_massage_list_v2", false, (form, user) -> {
            List<JsonObject> found = select(c.getAsJsonArray("massagists"), m -> matches(m, form, "city_id", "city_id")
                    && matches(m, form, "supplier_id", "supplier_id") && matches(m, form, "sex", "sex")
                    && matches(m, form, "type", "massage_type") && matches(m, form, "traffic_type", "traffic_type")
                    && num(m, "start_price") >= num(form.get("min_price"), 0)
                    && num(m, "start_price") <= num(form.get("max_price"), Double.MAX_VALUE)
                    && (!"3".equals(form.get("gold_type")) || "3".equals(str(m, "gold_type")))
                    && str(m, "name").contains(form.getOrDefault("keywords", "").trim()));
            Comparator<JsonObject> order = switch (String.valueOf(form.get("order_type"))) {
                case "2" -> Comparator.comparingDouble(m -> -num(m, "order_count"));
                case "3" -> Comparator.comparingDouble(m -> num(m, "distance"));
                case "4" -> Comparator.comparingDouble(m -> num(m, "start_price"));
                case "5" -> Comparator.comparingDouble(m -> -num(m, "start_price"));
                default -> Comparator.comparingDouble(m -> -num(m, "total_rank"));
            };
            List<JsonObject> rows = withMerchant(found, c);
            for (JsonObject o : rows) { // the distance from the form's point, as the older lists show it
                double km = HomePaths.km(form.get("lat"), form.get("lng"), str(o, "latitude"), str(o, "longitude"));
                o.addProperty("distance", km < 0 ? "" : String.format("%.1fkm", km));
                if (!form.containsKey("gold_type")) { // the older lists, which have no gold medal filter, read the score as whole stars
                    String score = str(o, "total_rank").isEmpty() ? str(o, "comment_score") : str(o, "total_rank");
                    o.addProperty("total_rank", String.valueOf(Math.round(num(score, 0))));
                    double low = Double.MAX_VALUE; // and the price from which they serve: their cheapest service's
                    if (str(o, "start_price").isEmpty() && o.has("goods")) for (JsonElement g : o.getAsJsonArray("goods"))
                        for (JsonObject sv : select(c.getAsJsonArray("services"), x -> str(x, "goods_id").equals(g.getAsString()))) low = Math.min(low, num(sv, "price"));
                    if (low < Double.MAX_VALUE) o.addProperty("start_price", String.format("%.2f", low));
                }
            }
            rows.sort(order);
            JsonObject data = page(rows, form);
            data.add("list", data.get("lists"));
            return data;
        });
        s.route("api/index/get_supplier_list", false, (form, user) ->
                select(c.getAsJsonArray("merchants"), m -> matches(m, form, "city_id", "city_id")));
        s.route("api/index_massage/get_dynamic_lists", false, (form, user) -> {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("dynamics")) {
                JsonObject post = e.getAsJsonObject().deepCopy();
                JsonObject m = select(c.getAsJsonArray("massagists"),
                        x -> str(x, "massage_id").equals(str(post, "massage_id"))).get(0);
                for (String k : new String[]{"name", "headimg", "supplier_id", "city_id"}) {
                    post.add(k.equals("name") ? "massage_name" : k, m.get(k));
                }
                post.add("name_type", m.get("name_type"));
                select(c.getAsJsonArray("cities"), x -> str(x, "city_id").equals(str(m, "city_id")))
                        .forEach(city -> post.add("city_name", city.get("city_name")));
                posts.add(post);
            }
            return page(withMerchant(posts, c), form);
        });
    }

    /** Copies of the items with supplier_name joined from the merchants. */
    private static List<JsonObject> withMerchant(List<JsonObject> items, JsonObject c) {
        List<JsonObject> joined = new ArrayList<>();
        for (JsonObject item : items) {
            JsonObject copy = item.deepCopy();
            select(c.getAsJsonArray("merchants"), x -> str(x, "supplier_id").equals(str(item, "supplier_id")))
                    .forEach(x -> copy.add("supplier_name", x.get("supplier_name")));
            joined.add(copy);
        }
        return joined;
    }

    private static List<JsonObject> select(JsonArray items, Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        items.forEach(e -> {
            if (keep.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        });
        return found;
    }

    /** An empty or absent form value doesn't filter. */
    private static boolean matches(JsonObject item, Map<String, String> form, String field, String name) {
        String wanted = form.get(name);
        return wanted == null || wanted.isEmpty() || wanted.equals(str(item, field));
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static double num(JsonObject o, String k) {
        return num(str(o, k).replace("km", ""), 0);
    }

    private static double num(String text, double fallback) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** {"lists": one page, "pager": {page, page_size, page_count, total_count}}; page is 1-based. */
    private static JsonObject page(List<JsonObject> all, Map<String, String> form) {
        int size = (int) Math.max(1, num(form.get("page_size"), 10)), page = (int) Math.max(1, num(form.get("page"), 1));
        JsonArray lists = new JsonArray();
        all.stream().skip((long) (page - 1) * size).limit(size).forEach(lists::add);
        JsonObject pager = new JsonObject();
        pager.addProperty("page", String.valueOf(page));
        pager.addProperty("page_size", String.valueOf(size));
        pager.addProperty("page_count", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
        pager.addProperty("total_count", String.valueOf(all.size()));
        pager.addProperty("record_count", String.valueOf(all.size()));
        JsonObject data = new JsonObject();
        data.add("lists", lists);
        data.add("pager", pager);
        return data;
    }
}
