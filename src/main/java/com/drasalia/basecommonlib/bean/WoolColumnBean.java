/*
 * Holds the data for one script entry: display text and icon, fee and run-time settings, download
 * progress for an extension file, strategy links, mode flags, version codes and game aliases. It
 * is a passive mutable holder; every method is a getter or setter for one field, so callers
 * coordinate related updates such as download state and progress. Two fields start with explicit
 * values, downloadState at 0 and isInit at false, which match Java's defaults anyway. The alias
 * list reuses the nested GameAliasListBean type from the entity package's ScriptBean.
 */
package com.drasalia.basecommonlib.bean;

import com.drasalia.basecommonlib.entity.ScriptBean;

import java.io.File;
import java.util.List;

public class WoolColumnBean {

    private String name;
    private String icon;  //图标
    private String scriptName;  //脚本名称
    private String introduce;

    /**
     * duration and customTime are plain ints with no unit stated or enforced here; both read 0
     * until set.
     */
    private int duration;
    private int customTime;  //脚本自定义时间
    private int feeState;
    /**
     * Run-window and time-range bounds are kept as strings in two separate pairs; nothing here
     * parses them or checks that a start precedes its end.
     */
    private String startRunTime;   //长期使用的开始时间
    private String endRunTime;  //长期使用的结束时间
    private String startTime;   // 避险开始时间
    private String endTime;  //避险结束时间

    private String packageName;   //应用包名
    private String downloadLink;   //扩展文件下载链接
    /**
     * Holds a File reference, not file contents; setting it does not create or read anything on
     * disk.
     */
    private File downloadFile;   //扩展文件
    /**
     * The explicit 0 equals the int default; no state constants are defined in this class.
     */
    private int downloadState = 0;   //下载状态
    /**
     * Progress is a bare int; no range such as 0 to 100 is enforced, so callers must keep it
     * within whatever scale they use.
     */
    private int currentProgress;   //下载进度
    /**
     * A field named isCheck pairs with accessors isCheck() and setCheck(boolean), the JavaBean
     * style for a boolean property called check.
     */
    private boolean isCheck;  //是否选中
    private String settingStartTime;  //连续开始时间
    private String settingEndTime;  //结束时间
    /**
     * Same naming pattern as isCheck, with accessors isInit() and setInit(boolean); it stays false
     * until a caller marks it.
     */
    private boolean isInit = false;  //是否初始化过了

    private String strategyLink;   //攻略图文的链接
    private String strategyTitle;   //攻略图文的标题
    private String versionNo;  //脚本版本号
    private String scriptUrl;  //脚本地址

    private int gameId;  //游戏ID
    /**
     * obstacles, rootModel and sandbox are int flags rather than booleans, so any integer is
     * accepted; no values are checked here.
     */
    private int obstacles;  //脚本避险
    private int rootModel;  //root模式
    private int sandbox;  //沙盒模式

    private String woolStrategyIntro;
    private String woolStrategyLink;   //羊毛攻略图文的链接
    private String woolStrategyTitle;   //羊毛攻略图文的标题
    private int woolVipType;  //羊毛攻略观看权限

    /**
     * versionCode and locationVersionCode are stored side by side and never compared inside this
     * class.
     */
    private int versionCode;  //版本号
    private int locationVersionCode; //自己存储本地的版本code

    /**
     * Null until set; the getter and setter pass the list reference through without copying.
     */
    private List<ScriptBean.GameAliasListBean> gameAliases;  //游戏别名

    public int getLocationVersionCode() {
        return locationVersionCode;
    }

    public void setLocationVersionCode(int locationVersionCode) {
        this.locationVersionCode = locationVersionCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * The parameter is named init while the field is isInit, so the assignment needs no this
     * prefix.
     */
    public void setInit(boolean init) {
        isInit = init;
    }

    public String getSettingStartTime() {
        return settingStartTime;
    }

    public void setSettingStartTime(String settingStartTime) {
        this.settingStartTime = settingStartTime;
    }

    public String getSettingEndTime() {
        return settingEndTime;
    }

    public void setSettingEndTime(String settingEndTime) {
        this.settingEndTime = settingEndTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Int permission code with no values defined here; it reads 0 until set.
     */
    public int getWoolVipType() {
        return woolVipType;
    }

    public void setWoolVipType(int woolVipType) {
        this.woolVipType = woolVipType;
    }

    public String getWoolStrategyIntro() {
        return woolStrategyIntro;
    }

    public void setWoolStrategyIntro(String woolStrategyIntro) {
        this.woolStrategyIntro = woolStrategyIntro;
    }

    public String getWoolStrategyLink() {
        return woolStrategyLink;
    }

    public void setWoolStrategyLink(String woolStrategyLink) {
        this.woolStrategyLink = woolStrategyLink;
    }

    public String getWoolStrategyTitle() {
        return woolStrategyTitle;
    }

    public void setWoolStrategyTitle(String woolStrategyTitle) {
        this.woolStrategyTitle = woolStrategyTitle;
    }

    public int getObstacles() {
        return obstacles;
    }

    public void setObstacles(int obstacles) {
        this.obstacles = obstacles;
    }

    public int getRootModel() {
        return rootModel;
    }

    public void setRootModel(int rootModel) {
        this.rootModel = rootModel;
    }

    public int getSandbox() {
        return sandbox;
    }

    public void setSandbox(int sandbox) {
        this.sandbox = sandbox;
    }

    public File getDownloadFile() {
        return downloadFile;
    }

    public void setDownloadFile(File downloadFile) {
        this.downloadFile = downloadFile;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * As with setInit, the parameter name differs from the field, so no shadowing occurs.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    /**
     * Stores the value unchanged; nothing clamps it or ties it to downloadState.
     */
    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getCustomTime() {
        return customTime;
    }

    public void setCustomTime(int customTime) {
        this.customTime = customTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getEndRunTime() {
        return endRunTime;
    }

    public void setEndRunTime(String endRunTime) {
        this.endRunTime = endRunTime;
    }

    public int getFeeState() {
        return feeState;
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public int getGameId() {
        return gameId;
    }

    /**
     * An int here, whereas ScriptReleaseData keeps its gameId as a String, so passing values
     * between the two needs a conversion.
     */
    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScriptName() {
        return scriptName;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public String getStartRunTime() {
        return startRunTime;
    }

    public void setStartRunTime(String startRunTime) {
        this.startRunTime = startRunTime;
    }

    public String getStrategyLink() {
        return strategyLink;
    }

    public void setStrategyLink(String strategyLink) {
        this.strategyLink = strategyLink;
    }

    public String getStrategyTitle() {
        return strategyTitle;
    }

    public void setStrategyTitle(String strategyTitle) {
        this.strategyTitle = strategyTitle;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getScriptUrl() {
        return scriptUrl;
    }

    public void setScriptUrl(String scriptUrl) {
        this.scriptUrl = scriptUrl;
    }

    /**
     * Returns the stored list itself; changes made through it alter this bean.
     */
    public List<ScriptBean.GameAliasListBean> getGameAliases() {
        return gameAliases;
    }

    public void setGameAliases(List<ScriptBean.GameAliasListBean> gameAliases) {
        this.gameAliases = gameAliases;
    }
}
