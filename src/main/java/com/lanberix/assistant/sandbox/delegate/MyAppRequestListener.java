package com.lanberix.assistant.sandbox.delegate;

import android.content.Context;

import com.example.arouter.log.ALog;
import com.torvenix.shahe.c.InstallResult;
import com.torvenix.shahe.d.core.InstallStrategy;
import com.torvenix.shahe.d.core.VirtualCore;
import com.drasalia.basecommonlib.utils.ToastTools;

/**
 * 此类 多开界面 沙盒内应用请求安装/卸载APK时的代理，安装到沙盒中
 */
public class MyAppRequestListener implements VirtualCore.AppRequestListener {
    private final Context context;

    public MyAppRequestListener(Context context) {
        this.context = context;
    }

    @Override
    public void onRequestInstall(String path) {
        ToastTools.showToast(context, "正在安装: " + path);
        // UPDATE_IF_EXIST: when the package is already in the sandbox, this install updates it,
        // and res.isUpdate reports that.
        InstallResult res = VirtualCore.get().installPackage(path, InstallStrategy.UPDATE_IF_EXIST);
        if (res.isSuccess) {
            ToastTools.showToast(context, (res.isUpdate ? "更新成功: " : "安装成功: ") + res.packageName);
        } else {
            ALog.i("沙盒安装失败: " + res.error);
            ToastTools.showToast(context, "安装失败: " + res.error);
        }
    }

    @Override
    public void onRequestUninstall(String pkg) {
        // Only a successful uninstall is announced. A false result produces no message.
        if (VirtualCore.get().uninstallPackage(pkg)) {
            ToastTools.showToast(context, "已卸载: " + pkg);
        }
    }
}
