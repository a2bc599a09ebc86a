/*
 * Holds per-device cloud phone switches as booleans behind plain getters and setters, and
 * implements Serializable so instances can be written as an object stream. New instances start
 * with camera/microphone and clipboard sync on and all other switches off. When an instance is
 * restored by Java deserialization, the stored values replace these initial values. With no
 * declared serialVersionUID, the stream version is derived from the class shape, so adding or
 * removing fields can make earlier streams unreadable.
 */
package com.drasalia.basecommonlib.bean.cloudphone;

import java.io.Serializable;

/**
 * @desc 云手机设置信息封装类
 */

public class CloudPhoneSettingInfo implements Serializable {

    /**
     * Both constants hold the same text; nothing in this class reads either of them, so their use
     * lies entirely with callers.
     */
    public static final String fileName = "setting_info";
    /**
     * Shares the value of fileName; changing one does not change the other.
     */
    public static final String keyName = "setting_info";
    /**
     * 默认开启“开关摄像头和麦克风”
     * 默认开启“同步剪切板功能”
     */
    //开关摄像头和麦克风
    private boolean openCloseCameraAndMacPhone = true;
    //网络优化
    private boolean networkOptimize;
    //显示隐藏文件
    private boolean showHiddenFile;
    //开关截屏权限
    private boolean openCloseScreenCapture;
    //开关重力控制
    private boolean openCloseSensor;
    //后台播放声音
    private boolean backPlayVoice;
    //同步剪切板
    private boolean syncClipboard = true;
    //创建应用快捷方式
    private boolean createShortCut;

    /**
     * Plain accessor pair like the rest: setters store the value with no side effects and getters
     * return it unchanged.
     */
    public boolean isNetworkOptimize() {
        return networkOptimize;
    }

    public void setNetworkOptimize(boolean networkOptimize) {
        this.networkOptimize = networkOptimize;
    }

    public boolean isShowHiddenFile() {
        return showHiddenFile;
    }

    public void setShowHiddenFile(boolean showHiddenFile) {
        this.showHiddenFile = showHiddenFile;
    }

    /**
     * Returns true on a new instance until set otherwise, because the field is initialised to
     * true.
     */
    public boolean isOpenCloseCameraAndMacPhone() {
        return openCloseCameraAndMacPhone;
    }

    public void setOpenCloseCameraAndMacPhone(boolean openCloseCameraAndMacPhone) {
        this.openCloseCameraAndMacPhone = openCloseCameraAndMacPhone;
    }

    public boolean isOpenCloseScreenCapture() {
        return openCloseScreenCapture;
    }

    public void setOpenCloseScreenCapture(boolean openCloseScreenCapture) {
        this.openCloseScreenCapture = openCloseScreenCapture;
    }

    public boolean isOpenCloseSensor() {
        return openCloseSensor;
    }

    public void setOpenCloseSensor(boolean openCloseSensor) {
        this.openCloseSensor = openCloseSensor;
    }

    public boolean isBackPlayVoice() {
        return backPlayVoice;
    }

    public void setBackPlayVoice(boolean backPlayVoice) {
        this.backPlayVoice = backPlayVoice;
    }

    /**
     * Like the camera/microphone switch, this one starts true on a new instance; the other flags
     * start false.
     */
    public boolean isSyncClipboard() {
        return syncClipboard;
    }

    public void setSyncClipboard(boolean syncClipboard) {
        this.syncClipboard = syncClipboard;
    }

    public boolean isCreateShortCut() {
        return createShortCut;
    }

    public void setCreateShortCut(boolean createShortCut) {
        this.createShortCut = createShortCut;
    }

}
