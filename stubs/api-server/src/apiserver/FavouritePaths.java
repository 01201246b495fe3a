package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Favourites: do_collection toggles a massagist (type 2) or service (type 1), the list shows them. */
public class FavouritePaths {
    /** user id -> ("type:collect_id" -> list row) in the order favoured. */
    public static final Map<String, Map<String, JsonObject>> FAVOURITES = new ConcurrentHashMap<>();

    static void register(ApiServer s) {
        FAVOURITES.clear();
        s.route("api/collection/do_collection", true, (form, user) -> {
            String type = ApiServer.required(form, "type"), id = ApiServer.required(form, "collect_id");
            Map<String, JsonObject> mine = FAVOURITES.computeIfAbsent(user.get("id").getAsString(),
                    k -> new java.util.LinkedHashMap<>());
            boolean add = mine.remove(type + ":" + id) == null;
            if (add) mine.put(type + ":" + id, row(s, type, id));
            JsonObject data = new JsonObject();
            data.addProperty("is_collect", add ? "1" : "0");
            return data;
        });
        s.route("api/collection/get_collection_list", true, (form, user) -> {
            String type = form.getOrDefault("type", "2");
            List<JsonObject> rows = new ArrayList<>();
            FAVOURITES.getOrDefault(user.get("id").getAsString(), Map.of()).forEach((k, v) -> {
                if (k.startsWith(type + ":")) rows.add(v);
            });
            return MinePaths.page(form, rows);
        });
    }

    /** The catalogue's massagist or service with that id, as a favourites row. */
    private static JsonObject row(ApiServer s, String type, String id) {
        JsonObject row = new JsonObject();
        JsonElement items = s.catalogue.get("2".equals(type) ? "massagists" : "services");
        if (items != null) for (JsonElement e : items.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new String[]{"massage_id", "goods_id", "id"})
                if (o.has(k) && id.equals(o.get(k).getAsString())) row = o.deepCopy();
        }
        row.addProperty("2".equals(type) ? "massage_id" : "goods_id", id);
        row.addProperty("type", type);
        return row;
    }
}
