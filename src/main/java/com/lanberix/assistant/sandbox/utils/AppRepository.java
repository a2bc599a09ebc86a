package com.lanberix.assistant.sandbox.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syvimex.bean.AppData;
import com.syvimex.bean.MultiplePackageAppData;
import com.syvimex.bean.PackageAppData;
import com.syvimex.interfaces.VUiKit;
import com.lanberix.assistant.sandbox.data.AppInfo;
import com.torvenix.shahe.c.InstallResult;
import com.torvenix.shahe.c.InstalledAppInfo;
import com.torvenix.shahe.d.core.InstallStrategy;
import com.torvenix.shahe.d.core.VirtualCore;
import com.drasalia.basecommonlib.entity.AppInfoLite;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdeferred.Promise;

/**
 * 沙盒应用数据仓库：本机已安装应用、存储卡中的APK、沙盒内已安装应用
 */
public class AppRepository implements AppDataSource {
    /**
     * Scanned folders, relative to the rootDir passed to getStorageApps. "." means rootDir itself.
     * Only files directly inside each folder are checked, not subfolders.
     */
    private static final List<String> SCAN_PATH_LIST = Arrays.asList(".", "Download", "tencent/tassistant/apk", "360Download", "pp/downloader/apk");
    private final Context mContext;

    public AppRepository(Context context) {
        mContext = context;
    }

    /**
     * A null applicationInfo counts as a non-system app.
     */
    private static boolean isSystemApplication(PackageInfo packageInfo) {
        return packageInfo.applicationInfo != null
                && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    @Override
    public Promise<List<AppInfo>, Throwable, Void> getInstalledApps(Context context) {
        // Device-installed apps get fastOpen true. Only these can get DEPEND_SYSTEM_IF_EXIST in
        // addShaheApp. APKs from storage get false.
        return VUiKit.defer().when(() -> convertPackageInfoToAppData(context, context.getPackageManager().getInstalledPackages(0), true));
    }

    @Override
    public Promise<List<AppInfo>, Throwable, Void> getStorageApps(Context context, File rootDir) {
        return VUiKit.defer().when(() -> convertPackageInfoToAppData(context, findAndParseAPKs(context, rootDir), false));
    }

    @Override
    public Promise<List<AppData>, Throwable, Void> getShaheApps() {
        // Each sandboxed app yields one entry for user 0 if it is installed there, plus one
        // MultiplePackageAppData per other user id. One package can therefore appear several
        // times.
        return VUiKit.defer().when(() -> {
            List<AppData> models = new ArrayList<>();
            for (InstalledAppInfo info : VirtualCore.get().getInstalledApps(0)) {
                PackageAppData data = new PackageAppData(mContext, info);
                if (VirtualCore.get().isAppInstalledAsUser(0, info.packageName)) {
                    models.add(data);
                }
                for (int userId : info.getInstalledUsers()) {
                    if (userId != 0) {
                        models.add(new MultiplePackageAppData(data, userId));
                    }
                }
            }
            return models;
        });
    }

    public AppData getShaheApp(String packageName) {
        // Looks up user 0 only. Returns null when the package is not in the sandbox.
        InstalledAppInfo info = VirtualCore.get().getInstalledAppInfo(packageName, 0);
        return info == null ? null : new PackageAppData(mContext, info);
    }

    private List<PackageInfo> findAndParseAPKs(Context context, File rootDir) {
        List<PackageInfo> packageList = new ArrayList<>();
        for (String dirName : SCAN_PATH_LIST) {
            // listFiles returns null for a missing or unreadable folder, and such folders are
            // skipped.
            File[] files = new File(rootDir, dirName).listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                // The suffix test ignores case, so ".APK" files are included too.
                if (!f.getName().toLowerCase().endsWith(".apk")) {
                    continue;
                }
                PackageInfo pkgInfo = null;
                try {
                    pkgInfo = context.getPackageManager().getPackageArchiveInfo(f.getAbsolutePath(), 0);
                } catch (Exception e) {
                    // 解析失败的APK跳过
                }
                if (pkgInfo != null && pkgInfo.applicationInfo != null) {
                    // Archive info carries no source path. Setting both paths to the file lets
                    // loadIcon and loadLabel read it, and gives convertPackageInfoToAppData a
                    // path.
                    pkgInfo.applicationInfo.sourceDir = f.getAbsolutePath();
                    pkgInfo.applicationInfo.publicSourceDir = f.getAbsolutePath();
                    packageList.add(pkgInfo);
                }
            }
        }
        return packageList;
    }

    private List<AppInfo> convertPackageInfoToAppData(Context context, List<PackageInfo> pkgList, boolean fastOpen) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> list = new ArrayList<>(pkgList.size());
        String hostPkg = context.getPackageName();
        for (PackageInfo pkg : pkgList) {
            // 跳过本应用和系统应用
            if (hostPkg.equals(pkg.packageName) || isSystemApplication(pkg)) {
                continue;
            }
            ApplicationInfo ai = pkg.applicationInfo;
            // publicSourceDir is preferred. Entries with neither path are dropped.
            String path = ai.publicSourceDir != null ? ai.publicSourceDir : ai.sourceDir;
            if (path == null) {
                continue;
            }
            AppInfo info = new AppInfo();
            info.packageName = pkg.packageName;
            info.fastOpen = fastOpen;
            info.path = path;
            info.versionName = pkg.versionName;
            info.icon = ai.loadIcon(pm);
            info.name = ai.loadLabel(pm);
            // cloneCount keeps its default when the package is not in the sandbox. Otherwise it
            // counts every user the package is installed for.
            InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(pkg.packageName, 0);
            if (installedAppInfo != null) {
                info.cloneCount = installedAppInfo.getInstalledUsers().length;
            }
            list.add(info);
        }
        return list;
    }

    @Override
    public InstallResult addShaheApp(AppInfoLite info) {
        // COMPARE_VERSION and SKIP_DEX_OPT always apply. DEPEND_SYSTEM_IF_EXIST is added only for
        // fastOpen entries.
        int flags = InstallStrategy.COMPARE_VERSION | InstallStrategy.SKIP_DEX_OPT;
        if (info.fastOpen) {
            flags |= InstallStrategy.DEPEND_SYSTEM_IF_EXIST;
        }
        return VirtualCore.get().installPackage(info.path, flags);
    }

    @Override
    public boolean removeShaheApp(String packageName, int userId) {
        // Removes only the copy for the given userId.
        return VirtualCore.get().uninstallPackageAsUser(packageName, userId);
    }
}
