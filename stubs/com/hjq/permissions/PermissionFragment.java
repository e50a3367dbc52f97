// A small stand-in written for this project for XXPermissions (com.hjq.permissions), which isn't
// served here. This is its headless fragment, on Android's own permission request.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Added without a view to the activity, asks the system for the missing permissions, answers the
 * callback when the result comes back and removes itself.
 */
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1024;

    private List<String> allPermissions;
    private List<String> missingPermissions;
    private OnPermissionCallback callback;
    private boolean requested;

    static void launch(FragmentActivity activity, List<String> allPermissions,
                       List<String> missingPermissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.allPermissions = allPermissions;
        fragment.missingPermissions = missingPermissions;
        fragment.callback = callback;
        FragmentManager manager = activity.getSupportFragmentManager();
        try {
            manager.beginTransaction().add(fragment, fragment.toString()).commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            // Called while the manager runs its own transactions: the add runs right after them.
            manager.beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (missingPermissions == null) {
            // Brought back by the system after the process was killed: nobody waits for it.
            detach();
            return;
        }
        if (!requested) {
            requested = true;
            // Every missing permission goes to the system's runtime request, special ones such as
            // SYSTEM_ALERT_WINDOW included, which that request does not grant; XXPermissions
            // instead opens the matching settings page for those.
            requestPermissions(missingPermissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || missingPermissions == null) {
            return;
        }
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : allPermissions) {
            if (isGranted(activity, permission, permissions, grantResults)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        OnPermissionCallback answer = callback;
        callback = null;
        missingPermissions = null;
        detach();
        if (answer == null) {
            return;
        }
        if (denied.isEmpty()) {
            answer.onGranted(granted, true);
            return;
        }
        boolean never = false;
        for (String permission : denied) {
            if (activity == null
                    || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                never = true;
            }
        }
        answer.onDenied(denied, never);
        if (!granted.isEmpty()) {
            answer.onGranted(granted, false);
        }
    }

    /** Granted when the result says so or the system says so now. */
    private static boolean isGranted(Activity activity, String permission, String[] permissions,
                                     int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.equals(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return activity != null && ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void detach() {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
