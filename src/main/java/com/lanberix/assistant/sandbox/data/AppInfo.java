/*
 * Holds one app's package name, file path, icon, display name, clone count, fast-open and 64-bit
 * flags, version and game id, with a getter and setter for each. Instances sort by name: compareTo
 * converts both names to pinyin and compares them with an English collator, so names written in
 * Chinese characters order by their romanised spelling.
 */
package com.lanberix.assistant.sandbox.data;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.github.promeg.pinyinhelper.Pinyin;
import com.drasalia.basecommonlib.entity.SortBean;

import java.io.Serializable;
import java.text.Collator;
import java.util.Locale;

/**
 * 存储应用信息的model类
 */
public class AppInfo extends SortBean  implements Comparable,Serializable {
    public String packageName;
    public String path;
    public Drawable icon;
    /**
     * May be null on the other side of a comparison, where compareTo returns 1 and puts this
     * object after it; this object's own name is dereferenced without a check.
     */
    public CharSequence name;
    public int cloneCount;
    //是否启用快速打开
    public boolean fastOpen;

    //是否为64位应用
    public boolean is64;
    public String versionName;
    public long gameId;

    public AppInfo(CharSequence name, String packageName, String path, Drawable icon) {
        this.packageName = packageName;
        this.path = path;
        this.icon = icon;
        this.name = name;
    }

    public AppInfo(){}

    public boolean isIs64() {
        return is64;
    }

    public void setIs64(boolean is64) {
        this.is64 = is64;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isFastOpen() {
        return fastOpen;
    }

    public void setFastOpen(boolean fastOpen) {
        this.fastOpen = fastOpen;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public CharSequence getName() {
        return name;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    public int getCloneCount() {
        return cloneCount;
    }

    public void setCloneCount(int cloneCount) {
        this.cloneCount = cloneCount;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public int compareTo(@NonNull Object o) {
        // The cast throws ClassCastException if o is not an AppInfo.
        AppInfo objt=(AppInfo)o;
        Collator collatorChina = Collator.getInstance(Locale.ENGLISH);
        if (objt.getName()==null) {
            return 1;
        }
        // Both names go through the same "/" separator so the collator compares like with like.
        // The order of arguments is this name against the other, so ascending sorts are
        // alphabetical by pinyin.
        String collatorChinaFonName=Pinyin.toPinyin(objt.getName().toString(),"/");
        String collatorChinaFonName2=Pinyin.toPinyin(getName().toString(),"/");
        return collatorChina.compare(collatorChinaFonName2,collatorChinaFonName);
    }

}
