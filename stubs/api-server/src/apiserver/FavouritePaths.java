package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Favourites list: the massagists (type 2) or services (type 1) that DetailPaths' do_collection keeps. */
public class FavouritePaths {
    static void register(ApiServer s) {
        s.route("api/collection/get_collection_list", true, (form, user) -> {
            String type = form.getOrDefault("type", "2");
            List<JsonObject> rows = new ArrayList<>();
            for (String id : ("2".equals(type) ? DetailPaths.FAVOURITE_MASSAGISTS : DetailPaths.FAVOURITE_SERVICES)
                    .getOrDefault(user.get("id").getAsString(), Set.of())) rows.add(row(s, type, id));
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
        if (!row.has("headimg") && row.has("avatar_url")) row.add("headimg", row.get("avatar_url"));
        row.addProperty("type", type);
        return row;
    }
}
