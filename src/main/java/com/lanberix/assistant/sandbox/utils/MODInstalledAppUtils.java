/*
 * Keeps a static, process-wide cache of the apps installed in the sandbox and of an appid per
 * package name. getModApps must run first: it opens the preferences store and fills mLists
 * asynchronously, then listsToMap records each package and loads its appid. putAppId and getAppId
 * work on the in-memory map backed by the preferences file, and deleAppId clears both.
 */
package com.lanberix.assistant.sandbox.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvimex.bean.AppData;
import com.syvimex.bean.MultiplePackageAppData;
import com.syvimex.bean.PackageAppData;
import com.drasalia.basecommonlib.utils.ModSaveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdeferred.DoneCallback;

public class MODInstalledAppUtils {
    /**
     * Replaced wholesale when the repository answers. Until then it is empty, and it becomes null
     * if the result is null.
     */
    public static List<AppData> mLists = new ArrayList<>();
    /**
     * Created lazily by whichever method first needs it; listsToMap only adds keys and never
     * overwrites them.
     */
    private static  Map<String, String> pakgNameAndAppid;
    private static SharedPreferences virtualSharedPreferences;
    private static String  SHAHE_PKG_APPID = "shahe_pkg_appid";
    public static Map<String, String> MOD_ALL = new HashMap<>();

    /**
     * 加载沙盒内已安装的应用
     */
    public static void getModApps(Context mContext){
        if(mContext == null)return;
        initPreferences(mContext);
        AppRepository appRepository = new AppRepository(mContext.getApplicationContext());
        appRepository.getShaheApps()
                .done(new DoneCallback<List<AppData>>() {
                    @Override
                    public void onDone(List<AppData> result) {
                        mLists = result;
                        // An empty or null result still replaces mLists, but the map is not built.
                        if(mLists == null || mLists.size() == 0) return;
                        listsToMap();
                    }
                });
    }

    private static  void  listsToMap(){
        int size = mLists.size();
        if(pakgNameAndAppid == null){
            pakgNameAndAppid = new HashMap<>();
        }
        for(int i =0; i < size;i++){
            AppData appData =  mLists.get(i);
            // Only PackageAppData entries are marked installed and given an appid here, while
            // isAppInstalled also matches MultiplePackageAppData.
            if(appData instanceof PackageAppData){
                String pkgName =  ((PackageAppData) appData).packageName;
                ModSaveUtils.setAppInstalled(pkgName);
                if(!pakgNameAndAppid.containsKey(pkgName)){
                    // getAppId falls back to the preferences file; if that has nothing, "-1000" is
                    // kept in memory only and is not saved.
                    String appid = getAppId(pkgName);
                    if(appid == null){
                        pakgNameAndAppid.put(pkgName,"-1000");
                    }else{
                        pakgNameAndAppid.put(pkgName,appid);
                    }
                }
            }
        }
    }

    public static boolean isAppInstalled(String pkgName){
        if(mLists == null || mLists.size() == 0)return false;
        int size = mLists.size();
        for(int i = 0; i < size; i++){
            AppData appData =  mLists.get(i);
            if(appData instanceof PackageAppData){
                String appPakg = ((PackageAppData) appData).packageName;
                // A null pkgName never matches, so the loop runs to the end and returns false.
                if((pkgName == null) || !pkgName.equals(appPakg))continue;
                return true;
            }
            if(appData instanceof MultiplePackageAppData){
                String appPakg = ((MultiplePackageAppData) appData).appInfo.packageName;
                if((pkgName == null) || !pkgName.equals(appPakg))continue;
                return true;
            }
        }
        return false;
    }

    /**
     * 保存appid
     */
    public static void putAppId(Context mContext,String pkgName,String appId){
        if(mContext == null)return;
        initPreferences(mContext);
        if(pakgNameAndAppid != null){
            // The first appid stored for a package is kept unless it is the "-1000" placeholder,
            // and later values are ignored until deleAppId removes it.
            if(!pakgNameAndAppid.containsKey(pkgName) || "-1000".equals(pakgNameAndAppid.get(pkgName))){
                pakgNameAndAppid.put(pkgName,appId);
                saveAppId(pkgName,appId);
            }
        }else{
            // On first use the map starts with just this entry; other stored appids are read from
            // preferences by getAppId on demand.
            pakgNameAndAppid = new HashMap<>();
            pakgNameAndAppid.put(pkgName,appId);
            saveAppId(pkgName,appId);
        }

    }

    /**
     *获取appid
     */
    public static String getAppId(String pkgName){
        // Lookup order is the in-memory map, then the preferences file. A preferences value is
        // cached only when the map did not exist yet, and null is returned when neither source has
        // the package.
        if(pakgNameAndAppid != null){
            if(pakgNameAndAppid.containsKey(pkgName)){
                return pakgNameAndAppid.get(pkgName);
            }else{
                return getSharedPreferencesId(pkgName);
            }
        }else{
            pakgNameAndAppid = new HashMap<>();
            String appid= getSharedPreferencesId(pkgName);
            if(appid != null){
                pakgNameAndAppid.put(pkgName,appid);
                return appid;
            }
            return null;
        }
    }

    private static void initPreferences(Context mContext){
        if(virtualSharedPreferences == null){
            virtualSharedPreferences = mContext.getApplicationContext().getSharedPreferences(SHAHE_PKG_APPID, Context.MODE_PRIVATE);
        }
    }

    private static void saveAppId(String pkgName,String appId){
        virtualSharedPreferences.edit().putString(pkgName,appId).apply();
    }

    /**
     * 获取本地保存的信息
     */
    private static String getSharedPreferencesId(String pkgName){
        // Returns null if initPreferences has not run, for example when getAppId is called before
        // getModApps or putAppId.
        if(virtualSharedPreferences != null)return virtualSharedPreferences.getString(pkgName,null);
        if(virtualSharedPreferences == null) return null;
        return virtualSharedPreferences.getString(pkgName,null);
    }

    /**
     * 移除保存的信息
     */
    public static void deleAppId(String pakgName){
        // Does nothing unless both the map and preferences exist, so calling it before getModApps
        // or putAppId leaves the stored appid in place.
        if(pakgNameAndAppid != null && virtualSharedPreferences != null){
            if(pakgNameAndAppid.containsKey(pakgName)){
                pakgNameAndAppid.remove(pakgName);
                ModSaveUtils.remove(pakgName);
            }
            // The preferences entry is removed even when the map had no key; commit writes
            // synchronously and any exception it throws is swallowed.
            SharedPreferences.Editor editor = virtualSharedPreferences.edit();
            editor.remove(pakgName);
            try {
                editor.commit();
            }catch (Exception e){

            }

        }
    }
}
