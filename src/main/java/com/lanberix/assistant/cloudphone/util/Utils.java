package com.lanberix.assistant.cloudphone.util;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import com.drasalia.basecommonlib.bean.cloudphone.MenuItem;
import com.lanberix.assistant.R;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * The entries of a device's "more" menu; the shortcut entry only where asked for.
     */
    public static List<MenuItem> getMoreMenuList(boolean withShortcut) {
        List<MenuItem> list = new ArrayList<>();
        // Entries appear in display order, with the optional shortcut last. Each entry passes the
        // same icon twice.
        list.add(new MenuItem(R.string.menu_device_reboot, View.VISIBLE, R.mipmap.ic_retry, R.mipmap.ic_retry));
        list.add(new MenuItem(R.string.menu_device_reset, View.VISIBLE, R.mipmap.ic_waiting, R.mipmap.ic_waiting));
        list.add(new MenuItem(R.string.menu_file_manager, View.VISIBLE, R.mipmap.ic_file_dictionary, R.mipmap.ic_file_dictionary));
        if (withShortcut) {
            list.add(new MenuItem(R.string.menu_shortcut, View.VISIBLE, R.mipmap.logo, R.mipmap.logo));
        }
        return list;
    }

    /**
     * Whether a service of this class is running in this app.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        // MAX_VALUE puts no limit on the list. From Android 8, only this app's services are
        // returned.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            // The full class name is compared, so className must be fully qualified.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
