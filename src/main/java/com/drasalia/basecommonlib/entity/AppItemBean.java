/*
 * List item model for an app or game: its names, script count, fee state, install details, icons
 * and a UI download status. It extends SortBean, whose getLetters value toString includes. Items
 * compare by main name after pinyin conversion, so a list of mixed Chinese and Latin names sorts
 * by spelling. clone gives a shallow copy of an item.
 */
package com.drasalia.basecommonlib.entity;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.github.promeg.pinyinhelper.Pinyin;

import java.text.Collator;
import java.util.Locale;

public class AppItemBean extends SortBean implements Comparable,Cloneable {


    //item样列类型
    private int columnType;
    //游戏Id
    private long id;
    //游戏名
    private String name;
    //1.游戏大名
    private String mainName;
    //2.原名
    private String localName;
    //3.脚本数量
    private int scriptNum;
    //4.收费
    private int feeState;
    //5.是否置顶
    private boolean isTop;
    //6.已经安装的包名
    public String packageName;
    //7.已安装包名的本地路径
    public String path;
    //8.是否能快速打开
    public boolean fastOpen;
    //9.本地图片
    public Drawable localIcon;
    //10.在线图标的地址
    public String icon;
    // app下载状态
    public int uiStatus = -1;  // -1代表未知

    public AppItemBean() {

    }


    /**
     * Object.clone makes a shallow copy, so the copy shares the Drawable and other references.
     * Because the class implements Cloneable, the catch branch that would return null is not
     * expected to run.
     */
    @NonNull
    @Override
    public Object clone() {
        AppItemBean o = null;
        try {
            o = (AppItemBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * id, name, columnType and isTop are not set here and keep 0, null, 0 and false; uiStatus
     * stays -1.
     */
    public AppItemBean(String mainName, String localName, int scriptNum, int feeState, String packageName, String path, boolean fastOpen, Drawable localIcon, String icon) {
        this.mainName = mainName;
        this.localName = localName;
        this.scriptNum = scriptNum;
        this.feeState = feeState;
        this.packageName = packageName;
        this.path = path;
        this.fastOpen = fastOpen;
        this.localIcon = localIcon;
        this.icon = icon;
    }


    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getScriptNum() {
        return scriptNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScriptNum(int scriptNum) {
        this.scriptNum = scriptNum;
    }

    public int getFeeState() {
        return feeState;
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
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

    public Drawable getLocalIcon() {
        return localIcon;
    }

    public void setLocalIcon(Drawable localIcon) {
        this.localIcon = localIcon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Prints both name and mainName, though only mainName takes part in ordering.
     */
    @Override
    public String toString() {
        return "AppItemBean{" +
                "id=" + id +
                ", mainName='" + mainName + '\'' +
                ", name='" + name + '\'' +
                ", localName='" + localName + '\'' +
                ", scriptNum=" + scriptNum +
                ", feeState=" + feeState +
                ", packageName='" + packageName + '\'' +
                ", path='" + path + '\'' +
                ", fastOpen=" + fastOpen +
                ", localIcon=" + localIcon +
                ", icon='" + icon + '\'' +
                ", letters='" + getLetters() + '\'' +
                ", isTop=" + isTop +
                '}';
    }

    /**
     * The argument must be an AppItemBean or the cast throws ClassCastException; only mainName
     * decides the order.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public int compareTo(@NonNull Object o) {
        AppItemBean item = (AppItemBean) o;
        Collator collation = Collator.getInstance(Locale.ENGLISH);
        // Null names sort first: both null gives 0, this one null gives -1, and the other null
        // gives 1.
        if (getMainName() == null)
            return item.getMainName() == null ? 0 : -1;
        if (item.getMainName() == null)
            return 1;
        // Names go through Pinyin.toPinyin with '/' as separator and are compared by an English
        // Collator, which weighs letters before case. So 'apple' sorts before 'Banana', where
        // plain String.compareTo would put the capital B first.
        String pinyin = Pinyin.toPinyin(item.getMainName().toString(), "/");
        String pinyin2 = Pinyin.toPinyin(getMainName().toString(), "/");
        return collation.compare(pinyin2, pinyin);
    }
}
