/*
 * Keeps one shared table of actions waiting for permission answers. A request method files the
 * action under the permissions not yet granted and asks the system for just those, always with
 * request code 1. notifyPermissionsChange, fed the screen's result, then settles each action once
 * all its permissions are granted or one is denied. Table writes and settling are both
 * synchronized on the single instance, and the callbacks run while that lock is held.
 */
package com.bradano.common.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for permissions that are not granted yet and tells each waiting action the answer, which
 * the screen hands on from onRequestPermissionsResult (notifyPermissionsChange).
 */
public class PermissionsManager {

    private static final PermissionsManager instance = new PermissionsManager();

    /** The waiting actions with the permissions still to hear about. */
    private final Map<PermissionsResultAction, List<String>> waiting = new HashMap<>();

    public static PermissionsManager getInstance() {
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) return false;
        }
        return true;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        // When everything is already granted, onGranted has already run inside missing before this
        // line, and no dialog is shown.
        String[] missing = missing(activity, permissions, action);
        if (missing.length > 0) ActivityCompat.requestPermissions(activity, missing, 1);
    }

    public void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions, PermissionsResultAction action) {
        String[] missing = missing(fragment.requireContext(), permissions, action);
        if (missing.length > 0) fragment.requestPermissions(missing, 1);
    }

    /** Runs onGranted at once when nothing is missing; else the action waits for the missing ones. */
    private synchronized String[] missing(Context context, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) missing.add(permission);
        }
        if (missing.isEmpty()) {
            action.onGranted();
        } else {
            // Putting the same action in again replaces its list instead of merging with it.
            waiting.put(action, missing);
        }
        return missing.toArray(new String[0]);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        // The loop iterates over a copy of the keys because it removes actions from the map.
        for (PermissionsResultAction action : new ArrayList<>(waiting.keySet())) {
            List<String> left = waiting.get(action);
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                // Answers for permissions this action isn't waiting on are skipped. An empty
                // answer, as when the request is interrupted, leaves every action waiting.
                if (!left.contains(permissions[i])) continue;
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    waiting.remove(action);
                    // The first denied permission ends the action. It is removed before onDenied
                    // so it can never also get onGranted, and its later answers are not read.
                    action.onDenied(permissions[i]);
                    break;
                }
                left.remove(permissions[i]);
            }
            // Example: an action waiting for CAMERA and RECORD_AUDIO gets an answer granting only
            // CAMERA. RECORD_AUDIO is left, so the action keeps waiting for a later call.
            if (waiting.containsKey(action) && left.isEmpty()) {
                waiting.remove(action);
                action.onGranted();
            }
        }
    }
}
