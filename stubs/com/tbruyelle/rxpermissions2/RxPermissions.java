// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): no registry here serves it.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

/**
 * request(...) asks the system for the permissions not yet granted and emits once, true when all
 * of them are granted. The answer arrives through a headless fragment's onRequestPermissionsResult.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private boolean logging;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean allGranted = true;
            for (String permission : permissions) {
                allGranted &= isGranted(permission);
            }
            if (allGranted) {
                log("already granted");
                return Observable.just(true);
            }
            return RxPermissionsFragment.request(activity, permissions)
                    .doOnNext(granted -> log("granted: " + granted));
        });
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
