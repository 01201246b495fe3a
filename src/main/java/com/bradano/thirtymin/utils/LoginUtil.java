/*
 * Keeps the login state in ShareUtil under the keys "Login", "Logintime", "userid" and
 * "userMobile". LoginOK and Logout both send the "com.bradano.login" broadcast and a refresh
 * broadcast. openLoginActivity stores a static callback, and the next LoginOK runs it once.
 * CheckLoginOutTime decides from the stored time whether the user must log in again.
 */
package com.bradano.thirtymin.utils;

import android.content.Context;
import android.content.Intent;

import com.bradano.common.utils.MyTime;
import com.bradano.common.utils.ShareUtil;

public class LoginUtil {
    /**
     * Static, so it stays set until replaced; no method shown here calls it.
     */
    public static onLoginListener onLoginLisetener;
    public static onLoginAfterToDoListener onLoginAfterToDoListener;

    public static void setOnLoginLisetener(onLoginListener onLoginLisetener) {
        LoginUtil.onLoginLisetener = onLoginLisetener;
    }

    /**
     * 检查是否登录
     */
    public static Boolean isLogin(Context con) {
        return new ShareUtil(con).GetStatus("Login");
    }

    /**
     * 登录成功
     */
    public static void LoginOK(Context con, String userId,String userMobile) {
        ShareUtil shareUtil = new ShareUtil(con);
        shareUtil.SetStatus("Login", true);
        // The current time is stored as an int and compared later in CheckLoginOutTime.
        shareUtil.SetIntContent("Logintime", (int) MyTime.getStringToDate(MyTime.getTime()));
        shareUtil.SetContent("userid", userId);
        shareUtil.SetContent("userMobile", userMobile);
        // Runs before the broadcasts and is cleared first, so it fires only once.
        if (onLoginAfterToDoListener != null) {
            LoginUtil.onLoginAfterToDoListener afterToDo = LoginUtil.onLoginAfterToDoListener;
            LoginUtil.onLoginAfterToDoListener = null;
            afterToDo.login();
        }
        // Receivers of "com.bradano.login" get this on both login and logout, so they must re-read
        // isLogin to tell which.
        Intent intent = new Intent();
        intent.setAction("com.bradano.login");
        con.sendBroadcast(intent);
        ///广播刷新
        BroadcastUtil.sendRefresh(con, "com.bradano.thirtymin.refresh");
    }

    public interface onLoginListener {
        void login(String result);
    }

    public interface onLoginAfterToDoListener {
        void login();
    }

    /**
     * 退出登录
     */
    public static void Logout(Context con) {
        // Only the Login flag is cleared; userid, userMobile and Logintime stay stored.
        new ShareUtil(con).SetStatus("Login", false);

        Intent intent = new Intent();
        intent.setAction("com.bradano.login");
        con.sendBroadcast(intent);
        ///广播刷新
        BroadcastUtil.sendRefresh(con, "com.bradano.thirtymin.refresh");
    }

    /**
     * 未登录或登录超过10天返回true，需重新登录
     */
    public static boolean CheckLoginOutTime(Context con) {

        ShareUtil shareUtil = new ShareUtil(con);
        Boolean isLogin = shareUtil.GetStatus("Login");
        if (!isLogin) {
            return true;
        } else {
            // 60 * 60 * 24 * 10 is 864000, ten days counted in seconds, compared against the
            // stored Logintime.
            if (((int) MyTime.getStringToDate(MyTime.getTime()) - shareUtil.GetIntContent("Logintime")) >= 60 * 60 * 24 * 10) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 登录跳转
     */
    @Deprecated
    public static void openLoginActivity(Context con, Class go, onLoginAfterToDoListener onLoginAfterToDo) {
        // The callback stays in a static field until the next LoginOK runs and clears it, or a
        // later call replaces it.
        LoginUtil.onLoginAfterToDoListener = onLoginAfterToDo;
        Intent intent = new Intent(con, go);
        con.startActivity(intent);
    }

}
