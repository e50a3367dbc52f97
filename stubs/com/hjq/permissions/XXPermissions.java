// A small stand-in written for this project for XXPermissions (com.hjq.permissions), which isn't
// served here. Only the members this app uses, under the library's own names. It works on
// Android's own permission calls (ContextCompat.checkSelfPermission and a request made through a
// headless fragment).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions: {@code XXPermissions.with(activity).permission(...).request(cb)}.
 * When all are granted already the callback hears {@code onGranted(all, true)} at once; otherwise
 * the missing ones are requested from the system and the callback is answered with the result.
 */
public final class XXPermissions {

    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(null, fragment);
    }

    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            if (permission != null && !this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /**
     * Nothing here checks that the permissions are declared in the manifest, which XXPermissions
     * does when in debug mode.
     */
    public void request(OnPermissionCallback callback) {
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("The requested permission cannot be empty");
        }
        Activity activity = fragment != null ? fragment.requireActivity() : findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("The context must be an Activity");
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(permissions), true);
            }
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("The activity must be a FragmentActivity");
        }
        PermissionFragment.launch((FragmentActivity) activity, new ArrayList<>(permissions), missing,
                callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    /**
     * Every permission is checked with checkSelfPermission here, special ones included;
     * XXPermissions checks those that are granted in the settings with their own system calls,
     * such as Settings.canDrawOverlays.
     */
    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
