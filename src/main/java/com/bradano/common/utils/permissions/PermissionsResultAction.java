package com.bradano.common.utils.permissions;

/**
 * What to do once the asked permissions are all granted, or one of them is denied.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
