// A small stand-in written for this project for XXPermissions (com.hjq.permissions), which isn't
// served here. Only the members this app uses, under the library's own names.
package com.hjq.permissions;

import java.util.List;

/** Answers a permission request made with {@link XXPermissions#request}. */
public interface OnPermissionCallback {

    /**
     * Some or all of the permissions are granted.
     *
     * @param permissions the granted ones
     * @param all         true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Some or all of the permissions are denied.
     *
     * @param permissions the denied ones
     * @param never       true when the system will not ask again for at least one of them
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
