package com.bradano.thirtyminTechnician.utils;

import android.content.Context;

/**
 * The logged-in technician: the id (massage_id) that every technician request sends, kept in the
 * technician app's preferences from login until Logout.
 */
public class TechnicianLoginUtil {
    private static final String USER_ID = "technician_id";

    public static String getUserId(Context context) {
        return new TechnicianShareUtil(context).GetContent(USER_ID);
    }

    public static void setUserId(Context context, String id) {
        new TechnicianShareUtil(context).SetContent(USER_ID, id);
    }

    public static void Logout(Context context) {
        setUserId(context, "");
    }
}
