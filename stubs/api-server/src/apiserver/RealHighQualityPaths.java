/*
 * The API server stand-in's paths of RealHighQualityMassagistActivity: its list of a city's
 * top massagists (the catalogue's gold_type 3, as the gold-medal list) and the tips behind its
 * header. Neither path is named in the app's files; both are chosen here and listed in the README.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class RealHighQualityPaths {

    static void register(ApiServer s) {
        JsonObject c = s.catalogue;
        s.route("api/massage/get_real_quality_massage_lists", false, (form, user) -> HomePaths.page(
                HomePaths.massagists(c, form, m -> "3".equals(HomePaths.str(m, "gold_type"))), form));
        s.route("api/massage/get_real_quality_tips", false, (form, user) -> {
            JsonArray lists = new JsonArray();
            lists.add(tip("实名认证", "每位技师均已通过实名与资质审核"));
            lists.add(tip("真人照片", "照片与到店技师不符可申请全额退款"));
            JsonObject data = new JsonObject();
            data.addProperty("title", "平台认证的真实优质技师，查看详情");
            data.add("lists", lists);
            return data;
        });
    }

    private static JsonObject tip(String title, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("text", text);
        return o;
    }
}
