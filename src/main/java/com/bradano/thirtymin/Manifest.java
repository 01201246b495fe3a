/*
 * Declares the app's custom push-message permission name as a constant, grouped in a nested
 * permission class.
 */
package com.bradano.thirtymin;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bradano.thirtymin.permission.JPUSH_MESSAGE";
    }
}
