/*
 * Splash screen that obtains the phone-state and storage permissions before fetching its ad. On
 * API 23 and above, initView gathers each of three permissions not yet granted and asks for them
 * in one request; on older versions it fetches the ad directly. The permission callback goes on
 * only if phone-state and storage are granted. Otherwise it sends the user to this app's settings
 * page and closes. Back and Home key events are consumed.
 */
package com.lanberix.assistant.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.base.BaseAdvActivity;

import java.util.ArrayList;
import java.util.List;

public class ShaheMobgiActivity extends BaseAdvActivity {
    private static final String TAG = "ShaheMobgiActivity";
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    @BindView(R.id.advPraent)
    RelativeLayout container;
    @BindView(R.id.skip_view)
    TextView skipView;
    @BindView(R.id.splash_holder)
    ImageView splashHolder;
    /**
     * Filled by checkAndRequestPermissions with the permissions still missing; its size decides
     * whether a request is made at all.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    @Override
    public void initView() {
        // SDK_INT > 22 means API 23 (Android 6.0) or later, where dangerous permissions must be
        // granted at run time.
        if (Build.VERSION.SDK_INT > 22) {
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void fetchSplashAd() {
    }

    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            // ACCESS_WIFI_STATE is requested when missing, but it is not among the permissions
            // that hasNecessaryPMSGranted requires.
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_WIFI_STATE);
        }

        if (mNeedRequestPMSList.size() == 0) {
            //权限都申请完了，就去获取广告
            fetchSplashAd();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    private boolean hasNecessaryPMSGranted() {
        // Both permissions are rechecked against the system rather than read from grantResults, so
        // the outcome does not depend on which permissions were part of this request.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                && ((ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))) {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (hasNecessaryPMSGranted()) {
                //必须的权限同意了
                fetchSplashAd();
            } else {
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                // Opens the app details page for this package so the user can grant the
                // permissions by hand, then finishes this activity without fetching the ad.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_virtual_adv;
    }
}
