/*
 * Drives the sandbox home screen. It loads the sandbox app list from AppRepository into the view,
 * installs apps into and removes them from VirtualCore, and fetches script, banner and tool data
 * through ShaheHomeModel. An install runs as two chained deferred steps: addApp's background step
 * records failure in the shared isError flag, and its follow-up builds the launcher item.
 * handleOptApp then pre-optimises the package and later clears the item's loading state. The view
 * must be a Fragment, because getActivity casts mView to one.
 */
package com.lanberix.assistant.mvp.presenter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvimex.bean.AppData;
import com.syvimex.bean.MultiplePackageAppData;
import com.syvimex.bean.PackageAppData;
import com.syvimex.interfaces.VUiKit;
import com.syvimex.utils.PackageAppDataStorage;
import com.example.arouter.log.ALog;
import com.lanberix.assistant.mvp.contract.ShaheHomeContract;
import com.lanberix.assistant.mvp.model.ShaheHomeModel;
import com.lanberix.assistant.sandbox.data.AppInfo;
import com.lanberix.assistant.sandbox.utils.AppRepository;
import com.lanberix.assistant.sandbox.utils.MODInstalledAppUtils;
import com.lanberix.assistant.sandbox.utils.ShaheUtils;
import com.torvenix.shahe.GmsSupport;
import com.torvenix.shahe.d.core.VirtualCore;
import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.dialog.DialogUtils;
import com.drasalia.basecommonlib.entity.AppInfoLite;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.BMToast;
import com.drasalia.basecommonlib.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import jonathanfinerty.once.Once;

public class ShaheHomePresenterImpl extends SyvimexPresenter<ShaheHomeContract.View> implements ShaheHomeContract.Presenter {
    /**
     * Built from the activity given to the constructor; every sandbox listing, install and removal
     * goes through it.
     */
    private final AppRepository mRepo;
    /**
     * Carries the result of addApp's background step to its follow-up step; true means the install
     * was skipped or failed.
     */
    private boolean isError;
    /**
     * Throws ClassCastException if the view is not a Fragment, and returns null while that
     * fragment is not attached to an activity.
     */
    private FragmentActivity getActivity() {
        return ((Fragment)mView).getActivity();
    }


    private final ShaheHomeContract.Model model = new ShaheHomeModel();

    public ShaheHomePresenterImpl(FragmentActivity activity) {
        mRepo = new AppRepository(activity);
    }


    @Override
    public void start() {
        // The app list is requested before the one-time flags are checked.
        dataChanged();
        if (!Once.beenDone("Should show add app guide")) {
            Once.markDone("Should show add app guide");
        }
        // The second Once key is marked only when GmsSupport finds an outside Google framework, so
        // on devices without one it stays unmarked across starts.
        if(!Once.beenDone("va.extra.ASK_INSTALL_GMS") && GmsSupport.isOutsideGoogleFrameworkExist()){
            Once.markDone("va.extra.ASK_INSTALL_GMS");
        }
    }
    @Override
    public void dataChanged() {
        // Asynchronous: loadFinish receives the whole list on success, while a failure is only
        // logged and the view is not told.
        mRepo.getShaheApps()
                .done(result -> {
                    ALog.i("","dataChanged  mRepo.getShaheApps().done result.size=="+result.size());
                    mView.loadFinish(result);
                })
                .fail((e) -> {
                    ALog.i("TestLog","dataChanged  mRepo.getShaheApps().done onFail.result=="+e.getMessage());
                });
    }
    /**
     * Runs only while SPUtils.isInitAddQq() is false. It scans the device app list and passes
     * matching apps to addApp, with a running counter as the launcher position.
     */
    public void addQQAndWx() {
        if(!SPUtils.isInitAddQq()) {
            ShaheUtils.getAppList(result -> {
                // Counts the apps handed to addApp; its value becomes the position argument, and
                // the scan stops once it reaches 2.
                int userId = 0;
                for (AppInfo appinfo : result) {
                    // A match needs both the package name and the exact display label, so the same
                    // package under another label is skipped.
                    if (appinfo.getPackageName().equals("com.tencent.mobileqq") && appinfo.getName().toString().equals("QQ")) {
                        addApp(null, new AppInfoLite("com.tencent.mobileqq", appinfo.path, "QQ", false), userId);
                        userId++;
                    } else if (!true && appinfo.getPackageName().equals("com.tencent.mm") && appinfo.getName().toString().equals("微信")) {
                        addApp(null, new AppInfoLite("com.tencent.mm", appinfo.path, "微信", false), userId);
                        userId++;
                    }
                    if (userId == 2) {
                        break;
                    }
                }

            });
        }
    }

    /**
     * Only appInfoLite is used for the install; info is ignored, and position is forwarded to
     * handleOptApp for the later refreshLauncherItem call.
     */
    @Override
    public void addApp(final AppInfo info, final AppInfoLite appInfoLite, final int position) {

        VUiKit.defer().when(() -> {
            // A package already present in the virtual environment counts as an error, so the
            // follow-up step passes null to addAppToLauncher.
            if (VirtualCore.get().getInstalledAppInfo(appInfoLite.packageName, 0) != null) {
                isError = true;
                DialogUtils.onDismiss();

                return;
            }

            // An empty package name, or no file at appInfoLite.path, stops the install before the
            // repository is called.
            if (TextUtils.isEmpty(appInfoLite.packageName) || !new File(appInfoLite.path).exists()) {
                isError = true;
                DialogUtils.onDismiss();
                return;
            }
            // Only a failed repository install calls errorInstallApp; the two earlier checks end
            // with just the dialog dismissed.
            if (!mRepo.addShaheApp(appInfoLite).isSuccess) {
                isError = true;
                DialogUtils.onDismiss();
                mView.errorInstallApp(appInfoLite);
            } else {
                isError = false;
            }

        }).then((res) -> {
            // Every failure path ends here, with null passed to addAppToLauncher.
            if (isError) {
                mView.addAppToLauncher(null);
                return;
            }
            // Fetches the launcher data for the newly installed package; the casts below assume
            // PackageAppDataStorage returns a PackageAppData.
            AppData model = PackageAppDataStorage.get().acquire(appInfoLite.packageName,getActivity());
            if (model != null) {
                ((PackageAppData)model).setStrIcon(appInfoLite.appName);
                ((PackageAppData)model).isLoading = true;
                // The item is shown in its loading state first; handleOptApp clears isLoading
                // after pre-optimisation.
                mView.addAppToLauncher(model);
                handleOptApp(model, appInfoLite.packageName, true,position);
                // Records in SPUtils that one of the two hard-coded packages has been added.
                if(appInfoLite.packageName.equals("com.tencent.mobileqq")) {
                    SPUtils.addInitQqState();
                }else if(appInfoLite.packageName.equals("com.tencent.mm")){
                    SPUtils.addInitWxState();
                }
            } else {
                mView.addAppToLauncher(null);
                DialogUtils.onDismiss();
            }
        });
    }

    /**
     * save decides whether VirtualCore pre-optimises the package. An IOException from preOpt is
     * only printed, so the item still leaves its loading state.
     */
    private void handleOptApp(AppData data, String pkg, boolean save, int position) {

        VUiKit.defer().when(() -> {
            long time = System.currentTimeMillis();
            if (save) {
                try {
                    VirtualCore.get().preOpt(pkg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Pads the job to at least 1500 ms. For example, a 400 ms preOpt sleeps another 1100
            // ms, while a 2000 ms preOpt does not sleep at all.
            time = System.currentTimeMillis() - time;
            if (time < 1500L) {
                try {
                    Thread.sleep(1500L - time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).done((res) -> {
            // Only a PackageAppData is taken out of loading and marked for first open;
            // refreshLauncherItem is called for any data.
            if (data instanceof PackageAppData) {
                PackageAppData appData = (PackageAppData) data;
                appData.isLoading = false;
                appData.isFirstOpen = true;
            }
            mView.refreshLauncherItem(data, pkg, position);
        });
    }

    /**
     * Single entries are removed for user 0 and multi-user entries for their own userId. Any other
     * AppData subclass fails the cast and ends in the catch below.
     */
    @Override
    public void deleteApp(AppData data) {
        try {
            boolean isNotError;
            if (data instanceof PackageAppData) {
                isNotError = mRepo.removeShaheApp(((PackageAppData) data).packageName, 0);
            } else {
                MultiplePackageAppData multipleData = (MultiplePackageAppData) data;
                isNotError = mRepo.removeShaheApp(multipleData.appInfo.packageName, multipleData.userId);
            }
            // Called after the removal attempt, whether it succeeded or not.
            MODInstalledAppUtils.getModApps(getActivity());
            // A failed removal, or a null view, shows the failure toast on the UI thread instead
            // of updating the launcher.
            if(mView!=null && isNotError){
                mView.removeAppToLauncher(data);

            }else{
                getActivity().runOnUiThread(()->{
                    BMToast.show(getActivity(), "沙盒数据删除失败");
                });

            }
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * Each of the three fetches below passes the model's result straight to one view setter
     * through execution.
     */
    @Override
    public void getLocalGameScript(Map<String, Object> map) {
        execution(model.getLocalGameScript(map), object -> {
            mView.setLocalGameScript(object);
        });
    }

    @Override
    public void getBannerData() {
        execution(model.getBannerData("sandbox_banner_img"), object -> {
            mView.setBanner(object);
        });
    }

    @Override
    public void getApplicationTool(Map<String, Object> map) {
        execution(model.getApplicationTool(map), object -> {
            mView.setApplicationTool(object);
        });
    }
}
