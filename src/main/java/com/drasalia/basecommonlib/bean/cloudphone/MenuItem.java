/*
 * Holds one menu entry as ints: a name id, a visibility value, two icon ids and a newFlag marker.
 * The constructor sets the first four, and newFlag stays 0 until setNewFlag is called.
 */
package com.drasalia.basecommonlib.bean.cloudphone;

public class MenuItem {
    //名称
    private int nameId;
    //可见性
    private int visiable;
    //Icon
    private int icon;
    private int icon1;
    //标志
    private int newFlag;

    /**
     * Assigns the four values in argument order; passing icon and icon1 swapped stores them
     * swapped, since the types give no protection.
     */
    public MenuItem(int nameId, int visiable, int icon, int icon1) {
        this.nameId = nameId;
        this.visiable = visiable;
        this.icon = icon;
        this.icon1 = icon1;
    }

    /**
     * Only way to set newFlag; a MenuItem that never calls this reports 0 from getNewFlag.
     */
    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    /**
     * The value is stored as given with no range check, so its meaning rests with whoever builds
     * and reads the item.
     */
    public int getVisiable() {
        return visiable;
    }

    public void setVisiable(int visiable) {
        this.visiable = visiable;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIcon1() {
        return icon1;
    }

    public void setIcon1(int icon1) {
        this.icon1 = icon1;
    }

}
