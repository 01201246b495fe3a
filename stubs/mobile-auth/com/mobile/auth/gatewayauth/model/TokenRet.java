// Stand-in for the one-tap login SDK's result (SDK not served): code, message and token read from JSON.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String code, msg, token;

    public static TokenRet fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        TokenRet r = new TokenRet();
        r.code = o.optString("code");
        r.msg = o.optString("msg");
        r.token = o.optString("token");
        return r;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
