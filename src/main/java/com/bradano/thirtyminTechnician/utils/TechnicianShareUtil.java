package com.bradano.thirtyminTechnician.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The technician app's own preferences file: text values by name, "" when absent.
 */
public class TechnicianShareUtil {
    private final SharedPreferences sp;

    public TechnicianShareUtil(Context context) {
        sp = context.getSharedPreferences("Technician", Context.MODE_PRIVATE);
    }

    public String GetContent(String name) {
        return sp.getString(name, "");
    }

    public void SetContent(String name, String value) {
        sp.edit().putString(name, value).commit();
    }
}
