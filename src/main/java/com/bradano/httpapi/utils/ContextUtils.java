package com.bradano.httpapi.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the application context, set once by the Application, for code that has no context of
 * its own. Kotlin callers reach the instance both as {@code getInstance} and as
 * {@code getGetInstance()}.
 */
public class ContextUtils {

    public static final ContextUtils getInstance = new ContextUtils();

    private Context context;

    private ContextUtils() {
    }

    public static ContextUtils getGetInstance() {
        return getInstance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }
}
