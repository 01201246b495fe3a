package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Login around the SMS code: the OAID bind and report, the one-tap carrier login, and the agreements. */
class LoginPaths {

    static void register(ApiServer s) {
        s.route("api/user/bind_oaid", true, (form, user) -> {
            user.addProperty("oaid", ApiServer.required(form, "oaid"));
            return new JsonObject();
        });
        s.route("api/index/push_oaid", false, (form, user) -> {
            s.deviceOaids.add(ApiServer.required(form, "oaid"));
            return new JsonObject();
        });
        // The carrier's one-tap service can't be reached here: a secret is handed out, but no
        // carrier token can be checked, so the app falls back to the SMS code.
        s.route("api/user/get_mobile_auth", false, (form, user) -> {
            JsonObject auth = new JsonObject();
            auth.addProperty("secret", Long.toHexString(System.nanoTime()));
            return auth;
        });
        s.route("api/user/login_by_token", false, (form, user) -> {
            throw new ApiServer.Failure(400, "一键登录不可用，请使用验证码登录");
        });
        s.route("api/portal_post/get_article", false, (form, user) -> {
            String id = ApiServer.required(form, "article_id");
            for (JsonElement article : s.catalogue.getAsJsonArray("articles")) {
                if (id.equals(article.getAsJsonObject().get("id").getAsString())) return article;
            }
            throw new ApiServer.Failure(404, "文章不存在");
        });
    }
}
