package com.bradano.common.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 登陆状态工具
 * onLoginAfterToDoListener 是在登陆后我们操作上一个页面想要做的事
 * 只在openLoginActivity单独使用
*/
public class LoginUtil {
    public static onLoginListener onLoginLisetener;
    public interface onLoginListener {
         void login( String username );
    }
    public static void setOnLoginLisetener(onLoginListener onLoginLisetener) {
        LoginUtil.onLoginLisetener = onLoginLisetener;
    }
    /**
     * 判断是否登陆作为调用登陆Activity条件
     * @return
     */
    public static Boolean isLogin(Context context) {
        ShareUtil pref = new ShareUtil(context);
        boolean islogin = pref.GetStatus("Login");
        return islogin;
    }

    /* 登陆成功 */
    public static void LoginOK(Context context, String userid){
        // Status, login time and user id are stored before the callback and broadcast run, so
        // listeners can read them.
        ShareUtil sh = new ShareUtil(context);
        sh.SetStatus("Login", true);

        /*写入登陆时间 */
        int LoginTime=(int)MyTime.getStringToDate(MyTime.getTime());
        sh.SetIntContent("Logintime", LoginTime);
        /*写入用户id */
        sh.SetContent("userid", userid);

        // The callback is cleared before it runs, so a later LoginOK does not call it again.
        if (onLoginAfterToDoListener != null){
            onLoginAfterToDoListener listener = onLoginAfterToDoListener;
            onLoginAfterToDoListener = null;
            listener.login();
        }
    
        /*刷新主界面 */
        Intent intent = new Intent();
        // Receivers registered for the "com.bradano.login" action refresh the main screen on this
        // broadcast.
        intent.setAction("com.bradano.login"); 
        context.sendBroadcast(intent); 

    }
    /* 登陆退出 */
    public static void Logout(Context context){
        ShareUtil sh = new ShareUtil(context);
        // Only the flag is cleared; the login time and user id stay stored.
        sh.SetStatus("Login", false);
    }

    /* 判断是否过期*/
    public static boolean CheckLoginOutTime(Context context) {
        /*登陆有效期*/
        int Delay_time=864000;
        // Returns true (expired) when not logged in, or when now minus the stored login time is
        // 864000 or more, in the units MyTime.getStringToDate returns.
        ShareUtil sh = new ShareUtil(context);
        boolean islogin = sh.GetStatus("Login");
        if (islogin==true){
            int NowTime=(int)MyTime.getStringToDate(MyTime.getTime());
            int OldTime=sh.GetIntContent("Logintime");
            if((NowTime-OldTime) < Delay_time) {
                return false;
            }else{
                return true;
            }
        }
        return true;
    }

    /*登陆后操作回调*/
    public static onLoginAfterToDoListener onLoginAfterToDoListener;
    public interface onLoginAfterToDoListener {
        public void login();
    }

    /*
    * 打开登陆Activity调用此函数登陆
    * LoginAct 需要跳转过去的登陆Activity
    * loginAfterToDoListener 是在登陆后我们操作上一个页面想要做的事
    * */
    @Deprecated
    public static void openLoginActivity(Context context, Class loginAct, onLoginAfterToDoListener loginLisetener){
        // Kept in a static field, so it outlives the calling activity until LoginOK runs it or
        // another call replaces it.
        onLoginAfterToDoListener=loginLisetener;

        Intent intent=new Intent(context,loginAct);
        context.startActivity(intent);

    }
}
