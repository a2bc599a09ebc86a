/*
 * Shows a game's detail screen: it reads an app id from the launching intent, shows any cached
 * detail record at once, then asks AppDetailVM for fresh detail data and for a host update check,
 * and observes the view model's gameInfo and appointment results. Each GameInfoEntity that arrives
 * goes through setData, which stores the app, package and script records in fields, fills the
 * header, video and tab pager, and then refreshes the download buttons. The bottom area shows one
 * of three layouts chosen by bottomButtonShow: an appointment button for new games, an
 * official/script pair when a script record exists, or a single download button otherwise.
 * Download progress and delete events from the download framework and EventBus are sent back to
 * the matching button through getProgressBtn. Script builds are started through Mod64Utils and
 * SandBox32And64Util in startPlug, and onResume retries that start, or offers a home-screen
 * shortcut, when flags set elsewhere ask for it.
 */
package com.lanberix.assistant.ui.activity.appdetail

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.dueeeke.videoplayer.player.VideoView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.lanberix.assistant.R
import com.lanberix.assistant.adapter.BmDynamicPageAdapter
import com.lanberix.assistant.databinding.ActivityAppDetailsBinding
import com.lanberix.assistant.ui.activity.task.VoucherAcquisitionActivity
import com.lanberix.assistant.ui.dialog.AbnormalWelfareDialog
import com.lanberix.assistant.ui.fragment.appdetail.AppDetailsTailFragment
import com.lanberix.assistant.utils.Mod64Utils
import com.lanberix.assistant.vm.appdetail.AppDetailVM
import com.torvenix.bamenshenqi.download.bean.ObjectUtils
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.bamenshenqi.webmodule.utils.CreateShortcutUtil
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.InstallSandboxEvent
import com.torvenix.downframework.manage.AppManage
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.torvenix.downframework.utils.AppUtil
import com.torvenix.downframework.utils.BuildAppInfoBiz
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.nineoldandroids.view.ViewHelper
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.AppDetailsGiftTabFragment
import com.drasalia.basecommonlib.base.DataBindingConfig
import com.drasalia.basecommonlib.bean.AppEntity
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.AppPackageEntity
import com.drasalia.basecommonlib.bean.AppScriptEntity
import com.drasalia.basecommonlib.bean.AppVideoEntity
import com.drasalia.basecommonlib.bean.DiscountAndAmountInfo
import com.drasalia.basecommonlib.bean.GameInfoEntity
import com.drasalia.basecommonlib.bean.PeripheralInformationEntity
import com.drasalia.basecommonlib.callback.LoadingCallback
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.download.utils.ACache
import com.drasalia.basecommonlib.download.utils.CommonUtils
import com.drasalia.basecommonlib.forum.event.NotifyAppDeleteEvent
import com.drasalia.basecommonlib.forum.event.NotifyExceptionEvent
import com.drasalia.basecommonlib.interfaces.NoDoubleClickListener
import com.drasalia.basecommonlib.sandbox.SandBox32And64Util
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.BmImageLoader
import com.drasalia.basecommonlib.utils.CalendarReminderUtils
import com.drasalia.basecommonlib.utils.CheckVersionUtil
import com.drasalia.basecommonlib.utils.ConvertUtils
import com.drasalia.basecommonlib.utils.DataPreferencesUtils
import com.drasalia.basecommonlib.utils.LoadSirUtils
import com.drasalia.basecommonlib.utils.PageJumpUtil
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.drasalia.basecommonlib.utils.StatusCompatUtils
import com.drasalia.basecommonlib.utils.TDBuilder
import com.drasalia.basecommonlib.utils.clickNoRepeat
import com.drasalia.basecommonlib.utils.setNoRepeatClick
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils
import com.drasalia.basecommonlib.view.dialog.BmCommonDialog
import com.drasalia.basecommonlib.widget.AppDetailProgressButton
import com.drasalia.downframework.data.entity.AppInfo

import java.io.File
import java.io.Serializable
import java.text.DecimalFormat

import me.jessyan.autosize.utils.AutoSizeUtils

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * @description 应用详情
 */
@Route(path = "/app/BmAppDetailActivity")
class BmAppDetailActivity : BaseObserverFragmentActivity<ActivityAppDetailsBinding?>(),
    VideoView.OnStateChangeListener {

    /**
     * Taken from the "appId" intent extra. It is the key for the cached detail record and, with
     * "version" appended, for the cached result version; it is also sent as "appId" in every
     * request. It can stay null, in which case the key becomes the text "null".
     */
    internal var appId: String? = null

    /**
     * Detail record read from ACache in initView. A non-null value lets http() request even while
     * offline, and lets request() send the cached resultVersion.
     */
    internal var infoEntity: AppInfoEntity? = null

    /**
     * Install package record from the latest detail data. setData replaces a missing one with an
     * empty AppPackageEntity, so after the first setData it is never null, although its fields may
     * be.
     */
    internal var appPackage: AppPackageEntity? = null

    /**
     * Created in onLoadOnClick before initView first uses it. Its retry callback shows the loading
     * state again and calls request().
     */
    internal var loadService: LoadService<*>? = null

    /**状态 控制预约 立即玩样式*/
    private var mState: Int? = 0

    /**状态 控制游戏安装不同样式*/
    private var mStatus: Int? = 0

    /**
     * App record from the latest detail data. Its id is compared with download events to decide
     * whether an event belongs to this screen; a null app makes those comparisons use 0.
     */
    internal var app: AppEntity? = null

    /**
     * 云存档支持情况 0不支持 1支持
     */
    private var isCloudStorage = -1

    /**
     * 海外加速器标识
     */
    private var isAccelerate = 0

    /**
     * 是否需要64位标识
     */
    private var is64 = false

    /**
     * 是否需要google插件
     */
    private var isGoogle = false

    /**
     * 是否为插件的游戏标识
     * 0不需要
     * 1需要插件
     */
    private var isModStart = false

    /**
     * 游戏加速 0不加速
     * 1加速
     */
    private var speedMode = 0
    /**
     * Video record from the latest detail data. The app bar listener reads it on every scroll to
     * choose between the video and no-video toolbar behaviour.
     */
    private var appVideo: AppVideoEntity? = null

    /**
     * Status bar height in pixels, read in initView and used by setTitleMargin as the toolbar's
     * top margin.
     */
    private var stateBarHeight = 0
    /**
     * When true, the next onResume clears it and runs the shortcut check. It is exposed through
     * getMFlag/setMFlag.
     */
    internal var mFlag = false

    private var appDetailVM: AppDetailVM? = null

    /**
     * Script build record. Whether it is empty decides between the official/script button pair and
     * the single download button, both here and in getProgressBtn.
     */
    private var appScript: AppScriptEntity? = null

    /**
     * 详情缓存版本号
     */
    private var resultVersion: Long = 0

    /**
     * 是否新游戏
     */
    private var mNewGame = false

    /**
     * Set by sandboxOneInstall when an install event reports success. onResume consumes it and
     * calls startPlug again.
     */
    private var installSandboxEvent = false

    /**
     * 游戏预约日期
     */
    private var mCurrAppDate: String? = null

    /**
     * Badge numbers for the tabs, kept at the same indexes as titles and fragments: index 0 is the
     * details tab and index 1 is the gift count.
     */
    internal val numbers: MutableList<Int> by lazy { mutableListOf<Int>() }

    /**
     * Tab titles. setData checks them by text so that a repeated setData does not add the same tab
     * twice; the indicator adapter reads its count and labels from here.
     */
    internal val titles: MutableList<String> by lazy { mutableListOf<String>() }

    /**
     * Pages for the view pager, in the same order as titles. setData hands the list to
     * BmDynamicPageAdapter.
     */
    private val fragments: MutableList<Fragment> by lazy { mutableListOf<Fragment>() }

    /**
     * Set once the video has played to the end; from then on, when the video is prepared, the mute
     * state follows the controller instead of always muting.
     */
    var playComplete = false

    /**
     * Created once by initMagicIndicator; later setData calls only notify it that titles changed.
     */
    private var commonNavigatorAdapter: CommonNavigatorAdapter? = null
    /**
     * Null until the first setData. After that it is reused through updatePage, so the pager
     * adapter is set only once.
     */
    private var mDynamicPageAdapter: BmDynamicPageAdapter? = null

    /**
     * Controller built in setVideoInfo only when a video URL exists. onPlayStateChanged reads its
     * silence flag.
     */
    private var mController: FullScreenRotateMatchController? = null

    /**
     * 游戏名称
     */
    private var mCurrAppName: String? = null

    /**
     * 娱乐券信息
     */
    private var mDiscountAndAmountInfo: DiscountAndAmountInfo? = null

    /**
     * 预约人数
     */
    private var mSubscriptionUsers = 0

    /**
     * 异常福利关键字
     */
    private var mWelfareKeyword: String? = null

    /**是否点击启动插件*/
    private var isStartPlug: Boolean = false

    /**
     * Runs before getDataBindingConfig, which passes this same view model as the binding variable,
     * so the two must keep this order.
     */
    override fun initViewModel() {
        appDetailVM = getActivityViewModel(AppDetailVM::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            getLayoutId(),
            appDetailVM
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_details
    }

    override fun getClassName(): String? {
        return getString(R.string.bm_game_details_page)
    }

    override fun setStatusColor() {
        StatusCompatUtils.removeTransparent(this)
        StatusCompatUtils.setImmersiveStatusBar(this, true)
    }

    /**
     * Reads the intent, sets up the title bar, click handlers and load state, shows any cached
     * detail record at once, and sizes the video player. Network data arrives later through
     * observe().
     */
    override fun initView() {
        stateBarHeight = StatusCompatUtils.getStateBarHeight(this)
        val extras = intent.extras
        if (null != extras) {
            appId = extras.getString("appId")
            val gameName = extras.getString("gameName")
            val packageName = extras.getString("packageName")
            // Both gameName and packageName must be non-empty; when they are, the screen acts as a
            // launcher for the sandbox build instead of waiting for detail data.
            if (!TextUtils.isEmpty(gameName) && !TextUtils.isEmpty(packageName)) {
                // Three cases: host missing, so a download dialog is offered; host present but
                // needing an update, so an update dialog is offered; host ready, so the game goes
                // straight into the sandbox and this activity finishes.
                if (!Mod64Utils.instance.checkAppInstalled(this)) {
                    DataPreferencesUtils.putBoolean("showPermission", false)
                    downloadPlug(BmConstants.COMMON_ZERO)
                } else if (Mod64Utils.instance.checkBMVirtualVersion(this)) {
                    downloadPlug(BmConstants.COMMON_ONE)
                } else {
                    //说明已安装成功插件了
                    val info = AppInfo()
                    info.appid = CommonUtils.getStringToLong(appId, 0)
                    info.apppackagename = packageName
                    info.appname = gameName
                    SandBox32And64Util.installToSandbox(this, info)
                    finish()
                }
            }
        }
        // binding is nullable, so each step that touches views runs inside let or run.
        binding?.let { binding ->
            initViewActionBar(binding)
            onClick(binding)
        }

        //设置ToolBar的layoutMargin
        setTitleMargin()

        binding?.run {
            relativeProgress.btnOfficialEdition.setDownString(getString(R.string.official_edition))
            relativeProgress.btnOfficialEdition.setText(getString(R.string.official_edition))
            relativeProgress.btnScriptEdition.setDownString(getString(R.string.app_details_script_version))
            relativeProgress.btnScriptEdition.setText(getString(R.string.app_details_script_version))
            //初始化ActionBar
            initViewActionBar(this)
            onClick(this)
        }
        // mStatus gets the initial state from btnStatusOrDownLoadStatus() before any detail data
        // exists.
        mStatus = btnStatusOrDownLoadStatus()
        onLoadOnClick()

        // Works because onLoadOnClick has just registered loadService; called before it, this
        // would do nothing.
        loadService?.showCallback(LoadingCallback::class.java)

        // The cached object is cast with as?, so a missing or differently typed entry leaves
        // infoEntity null and the screen stays on the loading view until the network answers.
        infoEntity =
            ACache.get(this).getAsObject(appId.toString()) as? AppInfoEntity

        // The cached record carries no peripheral data, so this first paint shows a gift count of
        // 0 until the network result replaces it.
        if (infoEntity != null) {
            loadService?.showSuccess()
            setData(GameInfoEntity(infoEntity, null, null))
        }

        val screenWidthPixels = ConvertUtils.getScreenWidthPixels(this)

        // The player is sized to a 16:9 box across the screen; for example a width of 1080 px
        // gives 1080 * 9 / 16 = 607 px. When the width reads as 0 or less, a fixed 202 dp is used
        // instead.
        val layoutParams = if (screenWidthPixels > 0) {
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, screenWidthPixels * 9 / 16
            )
        } else {
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dip2px(
                    this, 202f
                )
            )
        }

        binding?.dkPlayer?.layoutParams = layoutParams
    }


    /**
     * Registers the relative layout with LoadSir. The lambda is the retry action used when the
     * user taps an error or empty view.
     */
    private fun onLoadOnClick() {
        loadService = LoadSir.getDefault().register(binding?.relativeLayout
        ) {
            loadService?.showCallback(LoadingCallback::class.java)
            request()
        }
    }

    /**
     * 请求数据
     */
    override fun loadData() {
        http()
    }

    /**
     * Requests when there is cached data to fall back on or when the network is connected.
     * Otherwise it shows LoadSirUtils' back-image view with mode 2.
     */
    private fun http() {
        if (ObjectUtils.isNotEmpty(infoEntity) || BmNetWorkUtils.isConnected()) {
            request()
        } else {
            LoadSirUtils.showBackImageView(
                this, loadService,
                2, true
            )
        }
    }


    /**
     * @Description 请求数据
     */
    private fun request() {
        // Two parameter maps are built: this one for the detail call, and hashMap for the call
        // that carries platform and version.
        val ratingDetailParamm = PublicParamsUtils.getPublicParamsString(this)
        ratingDetailParamm["appId"] = appId.toString()

        // The cached version string is read only when present; a value that does not parse falls
        // back to 0 through getStringToLong.
        if (!TextUtils.isEmpty(
                ACache.get(this).getAsString(appId + "version")
            )
        ) {
            resultVersion = CommonUtils.getStringToLong(
                ACache.get(this).getAsString(appId + "version"),
                0
            )
        }
        // The cached version is sent only when a cached record also exists. Otherwise the current
        // time in milliseconds is sent, which differs from any stored version.
        if (infoEntity != null && resultVersion != 0L) {
            ratingDetailParamm["resultVersion"] = resultVersion.toString()
        } else {
            //获取当前系统的时间戳
            ratingDetailParamm["resultVersion"] = System.currentTimeMillis().toString()
        }
        // The second map carries "includes" = "android" and this app's own versionCode.
        val hashMap = PublicParamsUtils.getPublicParamsString(this)
        hashMap["appId"] = appId.toString()
        hashMap["includes"] = "android"
        hashMap["versionCode"] = CheckVersionUtil.getVersionCode(this).toString()

        // Results come back through gameInfo, which observe() sends to setData.
        appDetailVM?.getAppInfo(ratingDetailParamm, hashMap)

        // The installed version of "com.virtual.aibox" is looked up; when that package is absent,
        // versionCode falls back to 0.
        val packageInfo = AppUtil.queryAppInfoByName(
            this,
            "com.virtual.aibox"
        )

        val versionCode = packageInfo?.versionCode ?: 0

        //判断是否需要更新
        val resultParamm = PublicParamsUtils.getPublicParams(this)

        // The update check sends the fixed base version, the installed package version and type 6
        // to checkForUpdates; its result is not observed in this class.
        resultParamm["baseVersionName"] = BmConstants.MOD_BASELIN_INSTALL //32位基础版本
        resultParamm["packageVersionCode"] = versionCode //当前安装的64位版本
        resultParamm["type"] = 6
        appDetailVM?.checkForUpdates(resultParamm)
    }

    /**
     * Sets the icons for back, downloads and customer service. The download icon opens
     * DownloadManagerActivity; the service icon opens a web view with the contact URL after
     * PageJumpUtil adds its parameters.
     */
    private fun initViewActionBar(binding: ActivityAppDetailsBinding) {
        binding.appDetailTitle.setBackBtnResource(R.drawable.back_black)
        binding.appDetailTitle.setMiddleTitle(
            getString(R.string.game_details),
            R.color.black
        )
        binding.appDetailTitle.setRightBtnResource(R.drawable.xiazai)
        binding.appDetailTitle.setRightBtn2Resource(R.drawable.icon_customer_service)
        // NoDoubleClickListener and clickNoRepeat both suppress rapid repeat taps, so a double tap
        // opens one screen instead of two.
        binding.appDetailTitle.rightBtn?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startActivity(
                    Intent(
                        this@BmAppDetailActivity,
                        DownloadManagerActivity::class.java
                    )
                )
            }

        })
        binding.appDetailTitle.rightBtn2?.clickNoRepeat {
            val bundle = Bundle()
            bundle.putString(
                "url",
                PageJumpUtil.setParameterSplicing(this, BmConstants.CONTACT_US_URL)
            )
            PageJumpUtil.goNewWebView(this, bundle)
        }
    }

    /**
     * 点击事件处理
     *
     * @param binding binding
     */
    private fun onClick(binding: ActivityAppDetailsBinding) {
        // Logs a back event with the app name, or an empty string before data arrives, and then
        // finishes.
        binding.appDetailTitle.backBtn?.let {
            setNoRepeatClick(it) {
                TDBuilder.onEvent(this, "应用详情-返回", this.app?.name ?: "")
                finish()
            }
        }
        // Official-build button. getModAppInfo(0) decides the state: a finished download that is
        // not installed is installed; anything else is either a conflict with a task of the other
        // build or a normal download.
        setNoRepeatClick(binding.relativeProgress.btnOfficialEdition) {
            val appInfo = getModAppInfo(0)
            // State 5 with appstatus 0 is the "downloaded, not installed" combination that
            // getModAppInfo sets up. The saved APK is installed if its file exists; otherwise the
            // host is asked to install the package locally, connecting first if needed.
            if (appInfo.state == 5 && appInfo.appstatus == 0) {
                val apksavedpath = appInfo.apksavedpath
                if (apksavedpath != null && File(apksavedpath).exists()) {
                    AppManage.getInstance().installApk(
                        this,
                        appInfo.apksavedpath, appInfo.apppackagename, appInfo.downloadUrl,
                        appInfo.appid
                    )
                } else {
                    // When the host connection is down, only the one-pixel activity is started
                    // here; the local install is not retried by this handler.
                    if (!Mod64Utils.instance.isConnect()) {
                        Mod64Utils.instance.start64OnePixelActivity(this)
                    } else {
                        Mod64Utils.instance.intallLocal(appInfo.apppackagename)
                    }
                }
            } else {
                //查看当前按钮的状态
                val appInfoById = AppCache.getAppInfoById(app?.id?.toLong() ?: 0L)
                // A cached task for this app whose sign is not "0" belongs to a different build,
                // so the user must confirm replacing it before any download starts.
                if (null != appInfoById && appInfoById.sign != "0") {
                    showReplaceTaskDialog("0", binding.relativeProgress.btnOfficialEdition)
                    return@setNoRepeatClick
                }
                // Reached when there is no cached task or the cached task is already the official
                // build.
                detailBottomDownClicked(appInfo)
            }
        }

        // Script-build button, built with getModAppInfo(1), which gives sign "3". appstatus 2
        // means the build is installed in the sandbox, so it is launched, unless the host needs an
        // update first.
        setNoRepeatClick(binding.relativeProgress.btnScriptEdition) {
            TDBuilder.onEvent(this, "游戏脚本包开始下载", this.app?.name ?: "")
            val appInfo = getModAppInfo(1)
            // For a script build appstatus 2 is set by getModAppInfo only when the sandbox reports
            // the package as installed.
            if (appInfo.appstatus == 2) {//启动Mod游戏
                if (Mod64Utils.instance.checkBMVirtualVersion(this)) {
                    downloadPlug(BmConstants.COMMON_ONE)
                } else {
                    startPlug(appInfo)
                }
            } else if (appInfo.appstatus == 0 && appInfo.state == 5) {
                // 没装mod母包
                if (!Mod64Utils.instance.checkAppInstalled(this)) {
                    DataPreferencesUtils.putBoolean("showPermission", false)
                    downloadPlug(BmConstants.COMMON_ZERO)
                } else if (Mod64Utils.instance.checkBMVirtualVersion(this)) {
                    downloadPlug(BmConstants.COMMON_ONE)
                } else {
                    startPlug(appInfo)
                }
            } else {                    //查看当前按钮的状态
                val appInfoById = AppCache.getAppInfoById(app?.id?.toLong() ?: 0L)
                // Same conflict check as the official button, but here any cached task whose sign
                // is not "3" counts as the other build.
                if (null != appInfoById && appInfoById.sign != "3") {
                    showReplaceTaskDialog("3", binding.relativeProgress.btnScriptEdition)
                    return@setNoRepeatClick
                }
                detailBottomDownClicked(appInfo)
            }
        }
        // The voucher row and its receive button open the same screen, passing the game's
        // taurusGameId as a Serializable extra, which may be null.
        setNoRepeatClick(binding.task.llVouchers) {
            val intent = Intent(this, VoucherAcquisitionActivity::class.java)
            startActivity(intent.putExtra("taurusGameId", app?.taurusGameId as Serializable?))
        }
        setNoRepeatClick(binding.task.btnReceive) {
            val intent = Intent(this, VoucherAcquisitionActivity::class.java)
            startActivity(intent.putExtra("taurusGameId", app?.taurusGameId as Serializable?))
        }
        // Toggles the new-game appointment. With mState equal to COMMON_ONE it cancels; otherwise
        // it subscribes, but only after calendar permission is granted, because a reminder is
        // written on success.
        setNoRepeatClick(binding.relativeProgress.btnDetailsAppointment) {
            if (mState == BmConstants.COMMON_ONE) {
                //已经预约  点击取消
                val paramContrasts = PublicParamsUtils.getPublicParams(this)
                paramContrasts["appId"] = appId.toString()
                appDetailVM?.cancelNewGameAppointment(paramContrasts)
            } else {
                // Without permission, EasyPermissions asks for both calendar permissions with
                // RC_CALENDAR_PERM; this class does not listen for the result, so the user must
                // tap again.
                if (CalendarReminderUtils.hasCalendarPermission(this)) {
                    val paramContrast = PublicParamsUtils.getPublicParams(this)
                    paramContrast["appId"] = appId.toString()
                    paramContrast["subscriptionType"] = BmConstants.COMMON_ONE
                    appDetailVM?.getNewGameAppointment(paramContrast)
                } else {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(this,
                        "预约需要读写日历权限，否则无法预约", RC_CALENDAR_PERM, *CALENDAR_PERM)
                }
            }
        }

        //查看异常福利
        setNoRepeatClick(binding.task.llAbnormalWelfare) {
            // Does nothing when the record has no appBtExtend, so the row cannot open an empty
            // dialog.
            infoEntity?.appBtExtend?.run {
                val mAbnormalWelfareDialog = AbnormalWelfareDialog.createNewDialog(this@BmAppDetailActivity, true)
                mAbnormalWelfareDialog
                    .setAbnormalWelfareTitle(welfareIntroduction)
                    .setIntroduction(welfareDetails)
                    .setTvVipPriceIntroduction(vipIntroduction)
                    .show()
            }
        }

        //底部下载按钮
        setNoRepeatClick(binding.relativeProgress.appDetailBottomDown) {
            // The single bottom button uses getAppInfo rather than getModAppInfo because it is
            // shown only when there is no script build.
            val appInfo = getAppInfo()
            detailBottomDownClicked(appInfo)
        }

        //监听头部滑动颜色变化
        binding.detailAppbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            if (appVideo == null || TextUtils.isEmpty(appVideo?.url)) {
                // Without a video the toolbar is hidden while the app bar is fully expanded, and
                // becomes a white bar titled with the app name once the scroll passes the header
                // view's height.
                if (verticalOffset == 0) {
                    //当前视图完全可见（AppBarLayout展开）
                    binding.toolbar.visibility = View.GONE
                } else {
                    // Scrolls between 0 and the header height leave the toolbar as the last branch
                    // set it.
                    val y = Math.abs(verticalOffset)
                    if (y > binding.appDetailsHeadView.height) {
                        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white))
                        binding.toolbar.visibility = View.VISIBLE
                        if (app != null) {
                            binding.appDetailTitle.setMiddleTitle(app?.name, R.color.black)
                        } else {
                            binding.appDetailTitle.setMiddleTitle(getString(R.string.game_details), R.color.black)
                        }
                    }
                }
            } else {
                // With a video and the app bar fully expanded, the toolbar turns transparent over
                // the player with white icons and no title, and the status bar switches to light
                // content.
                if (verticalOffset == 0) {
                    //当前视图完全可见（AppBarLayout展开）
                    binding.toolbar.visibility = View.VISIBLE
                    binding.appDetailTitle.setBackBtnResource(R.drawable.back_white)
                    binding.appDetailTitle.rightBtn?.setImageResource(R.drawable.xiazai)
                    binding.appDetailTitle.setRightBtn2Resource(R.drawable.icon_customer_service)
                    binding.appDetailTitle.setMiddleTitle("", R.color.color_white)
                    binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.translate))
                    StatusCompatUtils.removeTransparent(this)
                    StatusCompatUtils.setImmersiveStatusBar(this, false)
                } else {
                    // The fade runs over the player's height minus 30 px, so the bar is fully
                    // opaque a little before the player scrolls away.
                    val playerHeight = binding.dkPlayer.height
                    val y = Math.abs(verticalOffset)
                    //剩多少距离的差距为完全透明
                    val maxHeight = 30
                    // The video is paused once too little of the player is still on screen; see
                    // isCover for the 200 dp allowance.
                    if (isCover(binding.dkPlayer)){
                        binding.dkPlayer.pause()
                    }
                    // Past the threshold the bar switches to black icons, the app title and an
                    // opaque white background. With a 630 px player the threshold is 600 px.
                    if (y > playerHeight - maxHeight) {
                        //完全显示标题栏
                        binding.appDetailTitle.setMiddleTitle(app?.name, R.color.black)
                        binding.appDetailTitle.setBackBtnResource(R.drawable.back_black)
                        binding.appDetailTitle.rightBtn?.setImageResource(R.drawable.xiazai_b)
                        binding.appDetailTitle.setRightBtn2Resource(R.drawable.icon_customer_service_black)
                        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffffff))
                        StatusCompatUtils.setImmersiveStatusBar(this, true)
                    } else {
                        //渐变色渐变动画
                        val alpha = y / (1.0 * (playerHeight - maxHeight)) * 255
                        // alpha grows linearly with the scroll: with a 630 px player the range is
                        // 600 px, so y = 300 gives 300 / 600 * 255 = 127.5, which toInt makes 127
                        // for the status bar and toolbar colour.
                        ViewHelper.setAlpha(binding.appDetailTitle.backBtn, alpha.toFloat())
                        StatusCompatUtils.setTranslucent(this, 255, 255, 255, alpha.toInt())
                        // 通过颜值计算得到所需透明度。0-255。0为完全透明，255为完全不透明
                        binding.toolbar.setBackgroundColor(
                            Color.argb(
                                alpha.toInt(),
                                255,
                                255,
                                255
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * type is passed through to showDownload32Dialog, and in the dialog callback any type other
     * than 0 goes on to start the game.
     */
    private fun downloadPlug(type: Int) {
        //如果mod母包已安装 加个本地缓存 避免多次弹框 是否需要自定更新
        //获取最近一次的mod版本信息
        val mod64RunApp = Mod64Utils.instance.getMod64Info(this)
        //判断是否需要更新
        val autoUpdate = ACache.get(this).getAsString("isShowPlugUpdate")

        //是否安装mod
        if (Mod64Utils.instance.checkAppInstalled(this) && (mod64RunApp == null || mod64RunApp.updateType != 1)
            && TextUtils.equals("true", autoUpdate)
        ) {
            //开始启动mod
            startPlug(getModAppInfo(1))
        } else {
            //提示去下载插件
            appDetailVM?.showDownload32Dialog(
                this, supportFragmentManager, mod64RunApp?.packageUrl, type,
                mod64RunApp?.updateContent
            ) {
                // After the dialog's action, the script build is started only for a non-zero type
                // and only when the latest host info is missing or its updateType is not 1. The
                // "isShowPlugUpdate" mark is then cached with a lifetime of 24 * 60 * 60 = 86400.
                if (type != 0 && (mod64RunApp == null || mod64RunApp.updateType != 1)) {
                    //开始启动mod
                    val appInfo = getModAppInfo(1)
                    startPlug(appInfo)
                    //存储
                    ACache.get(this).put("isShowPlugUpdate", "true", 24 * 60 * 60)
                }
            }
        }
    }

    /**
     * Pushes the toolbar below the status bar by stateBarHeight, since the immersive status bar
     * lets content draw under it.
     */
    private fun setTitleMargin() {
        val layoutParams = binding?.run {
            toolbar.let {
                toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
            }
        } as CollapsingToolbarLayout.LayoutParams

        layoutParams.setMargins(0, stateBarHeight, 0, 0)
        binding?.toolbar?.layoutParams = layoutParams
    }

    /**
     * Registers both view model observers; super.observe() runs first so the base class keeps its
     * own observers.
     */
    override fun observe() {
        super.observe()
        appDetailVM?.run {
            // Each new detail result clears the loading view and goes through setData, which both
            // first loads and refreshes rely on.
            gameInfo.observe(this@BmAppDetailActivity, Observer { gameInfoEntity ->
                loadService?.showSuccess()
                setData(gameInfoEntity)
            })
            //预约
            appointment.observe(this@BmAppDetailActivity) {
                // The result is applied as a toggle of mState: from anything but 1 it becomes
                // booked, adds a calendar reminder 30 minutes before mCurrAppDate and sets the
                // button to "已预约"; from 1 it reverses all three. Both reminder calls use the same
                // title and description so the removal finds the one that was added.
                if (mState != 1) {
                    binding?.relativeProgress?.btnDetailsAppointment?.text = "已预约"
                    binding?.relativeProgress?.btnDetailsAppointment?.setBackgroundResource(R.drawable.bm_button_blue_white)
                    mState = 1
                    CalendarReminderUtils.addCalendarReminder(
                        this@BmAppDetailActivity, mCurrAppName, "$mCurrAppName$appId - 30分钟后即将首发上线", mCurrAppDate, 30
                    )
                } else {
                    binding?.relativeProgress?.btnDetailsAppointment?.text = "预约"
                    binding?.relativeProgress?.btnDetailsAppointment?.setBackgroundResource(R.drawable.app_gradient_ff7f2c_r22)
                    mState = 0
                    CalendarReminderUtils.removeCalendarReminder(
                        this@BmAppDetailActivity, mCurrAppName, "$mCurrAppName$appId - 30分钟后即将首发上线"
                    )
                }
            }
        }
    }

    /**
     * Applies one detail result: appointment state, package and script records, the cache version,
     * the video, the tabs, the button states, the header and the rebate label. A missing appInfo
     * shows mode 1 of the back-image view and stops there.
     */
    @SuppressLint("SetTextI18n")
    fun setData(gameInfo: GameInfoEntity) {

        val appInfo = gameInfo.appInfo
        if (appInfo == null) {
            LoadSirUtils.showBackImageView(
                this, loadService,
                1, true
            )
            return
        }


        // A non-empty newAppSubscription marks a new game, which makes bottomButtonShow choose the
        // appointment layout; its end time becomes the reminder date, or an empty string when
        // missing.
        if (ObjectUtils.isNotEmpty(appInfo.newAppSubscription)) {
            mNewGame = true
            mState = appInfo.newAppSubscription?.state
            mCurrAppDate = appInfo.newAppSubscription?.subscriptionEndTime ?: ""
            mSubscriptionUsers = appInfo.newAppSubscription?.subscriptionUsers ?: 0
            if (mState != BmConstants.COMMON_ONE) {
                binding?.relativeProgress?.btnDetailsAppointment?.text = "预约"
                binding?.relativeProgress?.btnDetailsAppointment?.setBackgroundResource(R.drawable.app_gradient_ff7f2c_r22)
            } else {
                binding?.relativeProgress?.btnDetailsAppointment?.text = "已预约"
                binding?.relativeProgress?.btnDetailsAppointment?.setBackgroundResource(R.drawable.bm_button_blue_white)
            }
        } else {
            mNewGame = false
        }
        // The bottom bar becomes visible only once real data exists.
        binding?.relativeProgress?.rlAppDetailsBottom?.visibility = View.VISIBLE
        //安装包
        appPackage = appInfo.androidPackage
        // An empty package record stands in so that getAppInfo and getModAppInfo always have a
        // package to read, though with null fields.
        if (null == appPackage) {
            appPackage = AppPackageEntity()
        }
        app = appInfo.app
        speedMode = app?.speedMode ?: 0
        appScript = appInfo.lewanAppScript

        //更新数据缓存到本地
        ACache.get(this).put(appId + "version", appInfo.resultVersion.toString(), 10)
        //展示视频
        appVideo = appInfo.appVideo
        // Called on every setData, so each detail refresh configures the player again.
        setVideoInfo(appVideo)

        //详情(1)
        if (!titles.contains(getString(R.string.details))) {
            // The details tab is added only the first time, at the end of the list, which keeps it
            // at index 0 because the lists start empty.
            val detail = getString(R.string.details)
            titles.add(detail)
            numbers.add(BmConstants.COMMON_ZERO)
            fragments.add(AppDetailsTailFragment.getInstance(gameInfo))
        }

        //礼包(2)
        if (!titles.contains(getString(R.string.gift))) {
            // The gift tab is inserted at index COMMON_ONE, with its count taken from
            // peripheralInfo or 0 when that is missing.
            val gift = getString(R.string.gift)
            titles.add(BmConstants.COMMON_ONE, gift)
            numbers.add(
                BmConstants.COMMON_ONE,
                gameInfo.peripheralInfo?.giftBagNum ?: 0
            )
            fragments.add(
                BmConstants.COMMON_ONE,
                AppDetailsGiftTabFragment.getInstance(appInfo.app, appInfo.androidPackage)
            )
        } else {
            // On later results the gift count is inserted at index COMMON_ONE again, and the
            // existing details fragment at index 0 is given the new peripheral data instead of
            // being rebuilt.
            numbers.add(
                BmConstants.COMMON_ONE,
                gameInfo.peripheralInfo?.giftBagNum ?: 0
            )
            (fragments[0] as AppDetailsTailFragment).setPeripheryData(gameInfo.peripheralInfo)
        }

        // On the first result the adapter, indicator and pager are created, with
        // offscreenPageLimit 1; later results only update the pages and refresh the indicator
        // titles.
        if (null != mDynamicPageAdapter) {
            mDynamicPageAdapter?.updatePage(fragments)
            commonNavigatorAdapter?.notifyDataSetChanged()
        } else {
            mDynamicPageAdapter = BmDynamicPageAdapter(supportFragmentManager, fragments)
            initMagicIndicator()
            binding?.appDetailVp?.offscreenPageLimit = 1
            binding?.appDetailVp?.adapter = mDynamicPageAdapter
        }
        //设置下载状态
        setAppStatus()
        //添加头部数据
        setHeadData(gameInfo.appInfo)

        setRebateData(gameInfo.peripheralInfo)
    }

    /**
     * Maps gainWay to the header's rebate mode: 1 gives 0, 2 gives 1, and any other value gives 2.
     * Nothing changes when there are no rebate details.
     */
    private fun setRebateData(peripheralInfo: PeripheralInformationEntity?) {
        peripheralInfo?.rebateDetails?.run {
            when (gainWay) {
                1 -> {
                    binding?.appDetailsHeadView?.setApplyRebate(0)
                }
                2 -> {
                    binding?.appDetailsHeadView?.setApplyRebate(1)
                }
                else -> {
                    binding?.appDetailsHeadView?.setApplyRebate(2)
                }
            }
        }
    }

    /**
     * 初始化MagicIndicator
     */
    private fun initMagicIndicator() {
        // Reads titles live, so notifyDataSetChanged after setData is enough to show a new tab.
        // Tapping a title moves the pager to that index.
        commonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.text = titles[index]
                titleView.setOnClickListener { binding?.appDetailVp?.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context)
            }
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = commonNavigatorAdapter
        // Only page selection matters here: each change recalculates which bottom buttons are
        // visible.
        binding?.appDetailVp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                bottomButtonShow()
            }
        })
        binding?.appDetailsMagic?.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer // must after setNavigator
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(this, 15.0)
        ViewPagerHelper.bind(binding?.appDetailsMagic, binding?.appDetailVp)
    }

    /**
     * 处理游戏视频
     *
     */
    private fun setVideoInfo(appVideo: AppVideoEntity?) {
        // A video is shown only when the record exists and has a URL. Otherwise the status bar is
        // made opaque white and the header gets a top margin so the toolbar does not cover it.
        if (ObjectUtils.isNotEmpty(appVideo) && !TextUtils.isEmpty(appVideo?.url)) {

            //配置整个框架的参数
            binding?.dkPlayer?.visibility = View.VISIBLE
            // A new controller is built each time this runs and is given the app name for its
            // title.
            mController = FullScreenRotateMatchController(this)
            mController?.addDefaultControlComponent(app?.name, false)

            binding?.dkPlayer?.setVideoController(mController)
            binding?.dkPlayer?.setScreenScaleType(1)

            binding?.dkPlayer?.setMute(true)
            binding?.dkPlayer?.setUrl(appVideo?.url)

            if (!TextUtils.isEmpty(appVideo?.thumbnail)) {
                BmImageLoader.displayImage(
                    this@BmAppDetailActivity, appVideo?.thumbnail, mController?.thumb,
                    R.color.color_f4f4f4
                )
            } else {
                BmImageLoader.displayImage(
                    this@BmAppDetailActivity, appVideo?.url, mController?.thumb,
                    R.color.color_f4f4f4
                )
            }
            //设置竖屏播放，默认横屏播放
            mController?.setPortrait(TextUtils.equals("vertical", appVideo?.displayWay))
            // Playback starts on its own only over Wi-Fi and always begins muted; on other
            // networks the user must press play.
            if (BmNetWorkUtils.isWifiConnected()) {
                binding?.dkPlayer?.start()
            }
            binding?.dkPlayer?.addOnStateChangeListener(this)
        } else {
            // Status bar set to an opaque white with dark content, matching the white toolbar of
            // the no-video layout.
            StatusCompatUtils.setColor(this, this.resources.getColor(R.color.color_ffffff), 0)
            StatusCompatUtils.setImmersiveStatusBar(this, true)
            StatusCompatUtils.setTranslucent(this, 255, 255, 255, 255)
            //防止头部被遮挡
            val layoutParams = binding?.run {
                appDetailsHeadView?.let {
                    appDetailsHeadView.layoutParams as LinearLayout.LayoutParams
                }
            } as LinearLayout.LayoutParams

            // The 60 dp margin keeps the header below the toolbar, since without a video nothing
            // else takes up that space.
            layoutParams.setMargins(0, AutoSizeUtils.dp2px(this, 60f), 0, 0)
            binding?.appDetailsHeadView?.layoutParams = layoutParams
        }
    }

    /**
     * 获取AppInfo
     *
     * @return AppInfo
     */
    private fun getAppInfo(): AppInfo {
        // Builds the download record for the single-button layout from appPackage and the app
        // record. When appPackage is null, an empty AppInfo is returned.
        val appPackage = this.appPackage
        if (null != appPackage) {
            val appInfo = BuildAppInfoBiz.initAppInfo(
                appPackage, app?.name, app?.icon, app?.startMode ?: 0
            )
            // installUpdate is given whether the package is already in the sandbox, so that the
            // record can reflect an existing install.
            GetAppListUtils.installUpdate(
                this, appInfo,
                SandBox32And64Util.isAppInstalled(appPackage.packageName)
            )
            return appInfo
        }
        return AppInfo()
    }


    /**
     * 设置app状态
     */
    private fun setAppStatus() {
        // With a script build, the official button shows getModAppInfo(0) and the script button
        // shows getModAppInfo(1). Without one, the single button chosen by getProgressBtn shows
        // getAppInfo() and is told there is no script.
        binding?.run {
            relativeProgress.let {
                //获取当前的progressBottomBtn
                val appInfo: AppInfo

                val progressButton: AppDetailProgressButton?
                if (ObjectUtils.isNotEmpty(appScript)) {
                    appInfo = getModAppInfo(0)
                    progressButton = relativeProgress.btnOfficialEdition
                } else {
                    appInfo = getAppInfo()
                    progressButton = getProgressBtn(appInfo)
                    progressButton?.isNoAppScript(true)
                }
                // Both status and progress are pushed, so a download that is already running shows
                // its percentage at once.
                progressButton?.updateStatus(appInfo)
                progressButton?.updateProgress(appInfo.progress)

                if (ObjectUtils.isNotEmpty(appScript)) {
                    val appScriptInfo = getModAppInfo(1)
                    binding?.relativeProgress?.btnScriptEdition?.updateStatus(appScriptInfo)
                    binding?.relativeProgress?.btnScriptEdition?.updateProgress(appScriptInfo.progress)
                }
                bottomButtonShow()
            }
        }
    }

    /**
     * 设置头部数据
     *
     * @param appInfo appInfo
     */
    @SuppressLint("SetTextI18n")
    private fun setHeadData(appInfo: AppInfoEntity?) {
        // Fills the header from the app record: icon with corner marks, name, size, player count
        // and heat. It also stores mCurrAppName, which the appointment reminder uses.
        if (null != appInfo) {
            binding?.appDetailsHeadView?.visibility = View.VISIBLE
            val app = appInfo.app
            if (null != app) {
                binding?.appDetailsHeadView?.setAppIcon(
                    app.icon,
                    appInfo.appCornerMarks
                )
                binding?.appDetailsHeadView?.setAppName(app.name)

                mCurrAppName = app.name
                val appPackage = appInfo.androidPackage
                if (null != appPackage) {
                    binding?.appDetailsHeadView?.setAppSize(appPackage.sizeStr)
                }
                val appCountEntity = appInfo.appCount
                if (null != appCountEntity) {
                    val downloadCount = appCountEntity.downloadNum
                    // Counts of 10000 and over are shown in units of ten thousand with one
                    // decimal: 25300 gives 2.53, which DecimalFormat("0.0") writes as "2.5万人在玩".
                    // 9999 stays "9999人在玩".
                    if (downloadCount >= 10000) {
                        val decimalFormat = DecimalFormat("0.0")
                        val format = decimalFormat.format(downloadCount * 1.0 / 10000) + "万人在玩"
                        binding?.appDetailsHeadView?.setDownCount(
                            format, downloadCount, appInfo.androidPackage?.version ?: "",
                            app.categoryId
                        )
                    } else {
                        binding?.appDetailsHeadView?.setDownCount(
                            downloadCount.toString() + "人在玩", downloadCount, appInfo.androidPackage?.version ?: "",
                            app.categoryId
                        )
                    }

                    binding?.appDetailsHeadView?.setDegreeHeat(appCountEntity.heatNumber)
                }
            }

            //设置娱乐券
            appInfo.discountAndAmountInfo?.let {
                // Kept in a field so the welfare section below can tell whether the voucher row is
                // showing.
                mDiscountAndAmountInfo = it
                // The voucher row appears only when the total face amount is above COMMON_ZERO.
                if (it.faceAmountSum > BmConstants.COMMON_ZERO) {
                    binding?.task?.llVouchersTimeTask?.visibility = View.VISIBLE
                    binding?.task?.llVouchers?.visibility = View.VISIBLE
                    // The advertised amount leaves out the VIP share: faceAmountSum 30 with
                    // vipFaceAmountSum 10 reads "送20元代金券".
                    binding?.task?.tvVouchersCount?.text = "送" + (it.faceAmountSum - it.vipFaceAmountSum).toString() + "元代金券"
                } else {
                    binding?.task?.llVouchers?.visibility = View.GONE
                    if (binding?.task?.llVouchersTimeTask?.visibility != View.VISIBLE) {
                        binding?.task?.llVouchersTimeTask?.visibility = View.GONE
                    }
                }
            } ?: run {
                binding?.task?.llVouchers?.visibility = View.GONE
            }

            //设置异常福利
            if (ObjectUtils.isNotEmpty(appInfo.appBtExtend) && !TextUtils.isEmpty(appInfo.appBtExtend?.welfareKeyword)) {

                // The divider between the voucher and welfare rows is shown only when both have
                // something to show.
                if (ObjectUtils.isNotEmpty(mDiscountAndAmountInfo) && (mDiscountAndAmountInfo?.faceAmountSum
                        ?: BmConstants.COMMON_ZERO) > BmConstants.COMMON_ZERO
                ) {
                    binding?.task?.viewInterval?.visibility = View.VISIBLE
                }

                mWelfareKeyword = appInfo.appBtExtend?.welfareKeyword

                binding?.task?.llVouchersTimeTask?.visibility = View.VISIBLE
                binding?.task?.llAbnormalWelfare?.visibility = View.VISIBLE
                binding?.task?.tvAbnormalWelfare?.text = appInfo.appBtExtend?.welfareKeyword
            } else {
                binding?.task?.llAbnormalWelfare?.visibility = View.GONE
            }


            // Keywords from the server take priority. Only when there are none are the mod-start,
            // cloud-save, Google framework, 64-bit and accelerator tags worked out and shown.
            if (null != appInfo.appKeywords && (appInfo.appKeywords?.size ?: 0) > 0) {
                binding?.appDetailsHeadView?.inflateKeyWord(appInfo.appKeywords)
            } else {
                app?.let {
                    if (it.startMode == BmConstants.COMMON_ONE) {
                        isModStart = true
                    }
                    isAccelerate = it.startForeignAccelerator
                }
                appInfo.appDetail?.let {
                    isCloudStorage = it.supportCloudArchive
                    if (it.needGoogleFramework == BmConstants.COMMON_ONE) {
                        isGoogle = true
                    }
                    if (it.needSixtyFourSign == BmConstants.COMMON_ONE) {
                        is64 = true
                    }
                }
                // isCloudStorage stays -1 when the detail record has no appDetail.
                binding?.appDetailsHeadView?.inflateGameTag(isModStart, isCloudStorage, isGoogle, is64, isAccelerate)
            }
        }
    }

    /**
     * 点击手动下载
     *
     * @param appInfo appInfo
     */
    private fun detailBottomDownClicked(appInfo: AppInfo) {
        //判断存储权限
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Before downloading a record marked installed, both the sandbox and the device are
            // checked. If neither has the package, the record is reset to not installed, a sticky
            // NotifyExceptionEvent lets other screens update their icons, and no download starts.
            if (appInfo.appstatus == 2) {
                val isInstalled = SandBox32And64Util.isAppInstalled(appInfo.apppackagename)
                val isInstalledOnDevice = AppUtil.isInstalled(this, appInfo.apppackagename)
                if (!isInstalledOnDevice && !isInstalled) {
                    BMToast.show(this, "发现您已经卸载该应用，请重新安装")
                    appInfo.appstatus = 0
                    //发送广播修改图标
                    EventBus.getDefault().postSticky(NotifyExceptionEvent(appInfo))
                    return
                }
            }
            // The button that shows progress comes from getProgressBtn, so the official, script or
            // single button follows this record's sign.
            BuildAppInfoBiz.startDownload(this, appInfo, getProgressBtn(appInfo), null)
            TDBuilder.onEvent(this, "应用详情-底部下载按钮", appInfo.appname ?: "")
        } else {
            // Without storage permission the user is sent to the app settings dialog with request
            // code 125; onActivityResult here reacts only to code 200.
            AppSettingsDialog.Builder(this@BmAppDetailActivity).setRationale(getString(R.string.permission_requirements_hint))
                .setTitle(getString(R.string.permission_requirements)).setPositiveButton(getString(R.string.setting))
                .setNegativeButton(getString(R.string.no))
                .setRequestCode(125).build().show()
        }
    }

    /**
     * 判断视图是否被遮挡
     *
     * @return boolean
     */
    private fun isCover(view: View): Boolean {
        // A view counts as covered when it is not on screen at all, or when more than 200 dp of
        // its measured height is hidden. For example, at 2 px per dp the allowance is 400 px, so a
        // 600 px player with 150 px visible gives 550 < 600 and counts as covered.
        val maxHiddenHeight = ConvertUtils.dip2px(this, 200f)
        val rect = Rect()
        val globalVisibleRect = view.getGlobalVisibleRect(rect)
        return !globalVisibleRect || rect.height() + maxHiddenHeight < view.measuredHeight
    }


    /**
     * 底部按钮显示（新游戏/脚本游戏/普通游戏 三选一）
     */
    private fun bottomButtonShow() {
        // Picks one of three bottom layouts: appointment for a new game, the official/script pair
        // when a script record exists, or otherwise the single download button.
        val showNoramlOrScript: Boolean
        val showAppointment: Boolean
        // A new game takes precedence over a script record, so a new game with a script still
        // shows only the appointment button.
        if (mNewGame) {//新游戏
            showAppointment = true
            showNoramlOrScript = false
        } else {
            showAppointment = false
            // ObjectUtils.isNotEmpty decides the script case, the same test getProgressBtn uses
            // through isEmpty.
            if (ObjectUtils.isNotEmpty(appScript)) { //脚本游戏 ,
                showNoramlOrScript = true
            } else { //普通游戏
                showNoramlOrScript = false
            }
        }
        //新游戏显示预约按钮
        if (showAppointment) {
            binding?.relativeProgress?.btnDetailsAppointment?.visibility = View.VISIBLE
        }
        //是否显示脚本版/官方版按钮
        binding?.relativeProgress?.llDownloadingMode?.visibility =
            if (showNoramlOrScript) {
                View.VISIBLE
            } else {
                View.GONE
            }
        //或者显示底部普通游戏下载按钮
        binding?.relativeProgress?.llBottomDown?.visibility =
            if (showAppointment || showNoramlOrScript) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Receives download progress from the base activity and ignores records for other app ids.
     */
    override fun updateProgress(obj: Any?): Int {
        val appInfo = obj as AppInfo
        // The comparison needs app to be loaded; before setData every event is ignored.
        if (null != app && (app?.id?.toLong() ?: 0L) == appInfo.appid) {
            updateDownloadStatus(appInfo)
            // When a script layout exists and one build has finished downloading but is not
            // installed, the other button is reset to a synthetic "downloaded" state if its build
            // is not installed either.
            if (ObjectUtils.isNotEmpty(appScript) && appInfo.state == 5 && appInfo.appstatus == 0) {

                // Sign "0" is the official build. Its sibling, the script button, gets a record
                // with sign "1", state 5 and appstatus 0 when the package is not in the sandbox.
                if (appInfo.sign == "0") {
                    //判断是否安装
                    if (!SandBox32And64Util.isAppInstalled(appInfo.apppackagename)) {
                        val scriptButtonStatus = AppInfo()
                        scriptButtonStatus.sign = "1"
                        scriptButtonStatus.appstatus = 0
                        scriptButtonStatus.state = 5

                        binding?.relativeProgress?.btnScriptEdition?.setText(scriptButtonStatus)
                    }
                } else if (appInfo.sign == "3") {
                    //判断是否安装
                    val isInstalled = AppUtil.isInstalled(this, appInfo.apppackagename)
                    if (!isInstalled) {
                        // For a finished script download, the official button gets sign "0", state
                        // 5 and appstatus 0 when the package is not installed on the device.
                        val officialButtonStatus = AppInfo()
                        officialButtonStatus.sign = "0"
                        officialButtonStatus.appstatus = 0
                        officialButtonStatus.state = 5

                        binding?.relativeProgress?.btnOfficialEdition?.setText(officialButtonStatus)
                    }
                }
            }
        }
        // The return value is fixed at 0 whatever the event was.
        return 0
    }


    /**
     * Any failed download for this app re-runs the bottom layout choice.
     */
    override fun handleExcption(obj: Any?) {
        val appInfo = obj as AppInfo
        if (appInfo.appid == (app?.id ?: BmConstants.COMMON_ZERO).toLong()) {
            bottomButtonShow()
        }
    }


    /**
     * 更新APP更新状态
     *
     * @param info
     */
    fun updateDownloadStatus(info: AppInfo) {
        // Progress is set before the status so the button repaints with the current percentage;
        // the layout is then checked again.
        val progressBtn = getProgressBtn(info)
        progressBtn?.setProgress(info.progress)
        progressBtn?.updateStatus(info)
        bottomButtonShow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the detail data when a result comes back with request code 200 and RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 200) {
            http()
        }
    }

    /**
     * Any start-download event anywhere recomputes the download badge in the title bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: NotifyAppStartDownEvent?) {
        initDownStatus()
    }


    /**
     * A delete event updates the matching button with the deleted record, then recomputes the
     * title bar badge.
     */
    @Subscribe
    override fun onEvent(messageEvent: NotifyAppDeleteEvent?) {
        if (null != messageEvent) { //删除APP
            val appInfo = messageEvent.`object` as? AppInfo
            if (null != appInfo) {
                val progressBtn = getProgressBtn(appInfo)
                progressBtn?.let {
                    progressBtn.updateStatus(appInfo)
                }
            }
        }
        initDownStatus()
    }

    /**
     * Shows the download badge when any task in the download manager has a state from 0 to 4 or an
     * appstatus of 3, leaving out the two package names listed below. An empty or null list clears
     * the badge.
     */
    fun initDownStatus() {
        val downloadManager = BMDownloadService.getDownloadManager(applicationContext)
        val downloadInfoList = downloadManager.downloadInfoList
        var status = false
        if (null != downloadInfoList) {
            for (i in downloadInfoList.indices) {
                if (downloadInfoList[i].state in 0..4
                    || downloadInfoList[i].appstatus == 3
                ) {
                    // Tasks for these two package names never turn the badge on, even while
                    // active.
                    if (!TextUtils.equals(
                            "com.google.android.gms",
                            downloadInfoList[i].apppackagename
                        ) && !TextUtils.equals(
                            "com.android.vending", downloadInfoList[i].apppackagename
                        )
                    ) {
                        status = true
                    }
                }
            }
        }
        if (status) {
            binding?.appDetailTitle?.setHasDownload(true)
        } else {
            binding?.appDetailTitle?.setHasDownload(false)
        }
    }

    /**
     * 获取对应状态的button
     *
     * @param appInfo
     * @return
     */
    private fun getProgressBtn(appInfo: AppInfo): AppDetailProgressButton? {
        // Without a script build, every record goes to the single bottom button. With one, sign
        // "3" selects the script button and every other sign, including null, selects the official
        // button.
        return if (ObjectUtils.isEmpty(appScript)) {
            binding?.relativeProgress?.appDetailBottomDown
        } else {
            when (appInfo.sign) {
                "0" -> binding?.relativeProgress?.btnOfficialEdition
                "3" -> binding?.relativeProgress?.btnScriptEdition
                else -> binding?.relativeProgress?.btnOfficialEdition
            }
        }
    }

    /**
     * 提示是否替换
     *
     * @param type 0绿色版 3脚本版
     */
    private fun showReplaceTaskDialog(
        type: String, processBtn: AppDetailProgressButton?
    ) {
        // type "3" names the script build as the one kept; any other value names the green build.
        // The second name is the same for both.
        val typeName: Array<String>
        val messageFormat: String
        when (type) {
            "3" -> {
                typeName = arrayOf("脚本版", "其它版本")
                messageFormat = "下载%s后将会删除%s的下载任务，是否确认进行下载？"
            }
            else -> {
                typeName = arrayOf("绿色版", "其它版本")
                messageFormat = "下载%s后将会删除%s的下载任务，是否确认进行下载？"
            }
        }

        // The format fills its two %s with the kept build and then the other build, giving for
        // "3": "下载脚本版后将会删除其它版本的下载任务，是否确认进行下载？".
        BMDialogUtils.getDialogTwoBtn(this, "提示", String.format(messageFormat, *typeName), object : BmCommonDialog.OnDialogClickListener {
            override fun onViewClick(dialog: BmCommonDialog?, resultId: Int) {
                // Only the right-hand button confirms; dismissing or the left button leaves the
                // existing task untouched.
                if (resultId == BmCommonDialog.RIGHT_VIEW) {
                    // The other build's button is cleared with an empty record so it no longer
                    // shows the task about to be deleted.
                    when (type) {
                        "3" -> {
                            binding?.relativeProgress?.btnOfficialEdition?.setText(AppInfo())
                        }
                        else -> {
                            binding?.relativeProgress?.btnScriptEdition?.setText(AppInfo())
                        }
                    }

                    //删除当前本地缓存信息
                    AppCache.deleteDownloadInfo(AppCache.getAppInfoById(app?.id?.toLong() ?: 0L))

                    //获取appInfo  直接调用下载任务即可
                    val appSize = appPackage?.size ?: 0
                    // The replacement record is built from the current package and app fields with
                    // uiStatus set to type, so the new task carries the sign of the build that was
                    // chosen.
                    val downLoadPath = appPackage?.downloadUrl
                    val appName = app?.name
                    val icon = app?.icon
                    val appId = app?.id?.toLong() ?: 0L
                    val packageName = appPackage?.packageName
                    val cloudPlayVersionCode = appPackage?.versionCode
                    val signVersion = appPackage?.signature
                    var uiStatus = type
                    val versionName = appPackage?.version
                    val md5 = appPackage?.speedUrlMd5

                    val appInfo = BuildAppInfoBiz.initAppInfo(
                        appSize, downLoadPath, appName, icon, appId, packageName, cloudPlayVersionCode,
                        signVersion, uiStatus, versionName, md5
                    )
                    // Progress is drawn on processBtn, the button the user tapped.
                    BuildAppInfoBiz.startDownload(this@BmAppDetailActivity, appInfo, processBtn)
                }
            }
        }).show()
    }

    /**
     * Only a successful install event sets the flag; onResume reads and clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sandboxOneInstall(event: InstallSandboxEvent) {
        if (event.isInstallStatus) {
            installSandboxEvent = true
        }
    }

    /**
     * The flag is read and cleared in onResume.
     */
    fun getMFlag(): Boolean {
        return mFlag
    }

    fun setMFlag(mFlag: Boolean) {
        this.mFlag = mFlag
    }

    /**
     * Runs two one-shot checks after returning to the screen: a pending start of the script build,
     * and a pending shortcut check.
     */
    override fun onResume() {
        super.onResume()
        // Both flags are cleared around the call so the start runs once per return.
        if (isStartPlug || installSandboxEvent) {
            installSandboxEvent = false
            startPlug(getModAppInfo(1))
            isStartPlug = false
        }
        if (mFlag) {
            mFlag = false
            // Only on API levels above O, that is 27 and up, because ShortcutManager's
            // pinned-shortcut query is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                //获取快捷方式的列表
                val shortcutManager = getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
                //判断是否支持固定快捷方式
                if (shortcutManager.isRequestPinShortcutSupported) {
                    // A pinned shortcut whose id is "ry" followed by this appId marks the shortcut
                    // as already made, and the "showPermission" preference is set to true.
                    val pinnedShortcuts = shortcutManager.pinnedShortcuts
                    for (a in pinnedShortcuts.indices) {
                        //对比当前游戏id 如果和shortcutInfo.id一样 =》 游戏创建了桌面
                        if ("ry$appId" == pinnedShortcuts[a].id) {
                            DataPreferencesUtils.putBoolean("showPermission", true)
                        }
                    }
                }
                // The shortcut is offered only while "showPermission" is false; initView and the
                // script button reset it to false before offering the host download.
                if (!DataPreferencesUtils.getBoolean("showPermission")) {
                    CreateShortcutUtil.addShortCutCompact(
                        this,
                        app?.name ?: "",
                        app?.icon ?: "",
                        app?.id ?: 0,
                        appPackage?.packageName,
                        false
                    )
                }
            }
        }
    }

    /**
     * 获取Mod应用信息
     *
     * @return appInfo
     */
    private fun getModAppInfo(type: Int): AppInfo {
        // Builds the download record for one build of a script game: type 1 gives sign "3"
        // (script), and any other type gives sign "0" (official). It then corrects the install
        // state from what is installed and from any cached task.
        val downSize = appPackage?.size ?: 0
        val downLoadPath = appPackage?.downloadUrl
        val appName = app?.name
        val icon = app?.icon
        val appId = app?.id?.toLong() ?: 0L
        val packageName = appPackage?.packageName
        val cloudPlayVersionCode = appPackage?.versionCode
        val signVersion = appPackage?.signature
        var uiStatus: String
        // The sign chosen here is also what getProgressBtn later uses to pick the button.
        uiStatus = if (type == 1) "3" else "0"
        val versionName = appPackage?.version

        val md5 = appPackage?.speedUrlMd5

        // The record is built from package and app fields; missing values pass through as null, or
        // 0 for size and id.
        var appInfo: AppInfo = BuildAppInfoBiz.initJBAppInfo(
            downSize, downLoadPath, appName, icon, appId, packageName, cloudPlayVersionCode,
            signVersion, uiStatus, versionName, md5
        )
        // Device and sandbox installs are checked on the package name of the freshly built record,
        // before any cached record replaces it.
        val isOfficialVersionInstalled = AppUtil.isInstalled(this, appInfo.apppackagename)
        val isSandboxVersionInstalled = SandBox32And64Util.isAppInstalled(appInfo.apppackagename)

        //从本地缓存中取出同类型的下载信息覆盖
        val appInfoFromFilterDao = AppCache.getAppInfoById(app?.id?.toLong() ?: 0L)
        // Stays null unless a cached task exists and has the same sign as this build.
        var uiStatusFromFilterDao: String? = null
        // A cached task for the same build replaces the fresh record, so its download progress and
        // path are kept.
        if (null != appInfoFromFilterDao && appInfo.sign == appInfoFromFilterDao.sign) {
            uiStatusFromFilterDao = appInfoFromFilterDao.sign
            appInfo = appInfoFromFilterDao
        }

        // Official build: installed on the device gives appstatus 2. Installed in the sandbox, or
        // any cached task for the app with state 5, gives "downloaded, not installed". With no
        // matching cache, or a cache for the script build, the state becomes -1. Any other case
        // keeps the record's own values.
        if (type == 0) {
            if (isOfficialVersionInstalled) {
                appInfo.appstatus = 2
            } else if (isSandboxVersionInstalled || (null != appInfoFromFilterDao && appInfoFromFilterDao.state == 5)) {
                appInfo.appstatus = 0
                appInfo.state = 5
            } else if (uiStatusFromFilterDao == null || "3" == uiStatusFromFilterDao) {
                appInfo.appstatus = 0
                appInfo.state = -1
            }
        } else {
            // Script build, mirroring the official case: in the sandbox gives appstatus 2; on the
            // device or a cached state 5 gives "downloaded, not installed"; no matching cache, or
            // a cache for the official build, gives state -1.
            if (isSandboxVersionInstalled) {
                appInfo.appstatus = 2
            } else if (isOfficialVersionInstalled || (null != appInfoFromFilterDao && appInfoFromFilterDao.state == 5)) {
                appInfo.appstatus = 0
                appInfo.state = 5
            } else if (uiStatusFromFilterDao == null || "0" == uiStatusFromFilterDao) {
                appInfo.appstatus = 0
                appInfo.state = -1
            }
        }
        return appInfo
    }


    /**
     * 启动插件
     */
    private fun startPlug(appInfo: AppInfo) {
        //设置回调, before the add that reports to it
        Mod64Utils.instance.isAddSuccess = {
            runOnUiThread { StartPlugHandler(this@BmAppDetailActivity, appInfo)(it) }
            SandBox32And64Util.installToSandbox(this@BmAppDetailActivity, appInfo)
        }
        //脚本游戏
        if (!Mod64Utils.instance.isConnect()) {
            // When the host is not connected, the one-pixel activity connects it and the install
            // steps wait in isBindSuccess until the bind is reported.
            Mod64Utils.instance.start64OnePixelActivity(this@BmAppDetailActivity)
            Mod64Utils.instance.isBindSuccess = {
                //绑定成功开始安装，完成后回调
                if (!Mod64Utils.instance.hasWRPermissions()) {
                    // isStartPlug makes onResume call startPlug again once the permission activity
                    // returns.
                    isStartPlug = true
                    Mod64Utils.instance.start64OnePixelActivityPermission(this@BmAppDetailActivity)
                } else {
                    val appInstallApk = Mod64Utils.instance.appInstallApk
                    // A package the host already knows is sent straight to the sandbox. Otherwise
                    // it is first added to the host with a progress dialog, and the setAddSuccess
                    // callback above finishes the sandbox install.
                    if (appInstallApk.contains(appInfo.apppackagename)) {
                        SandBox32And64Util.installToSandbox(this@BmAppDetailActivity, appInfo)
                    } else {
                        showProgressDialog("游戏添加中...")
                        Mod64Utils.instance.addModApp(
                            appInfo.apppackagename, appInfo.apksavedpath, false
                        )
                    }
                }
            }
        } else {
            //先检查是否获取权限，获取权限再判断是否安装该应用没有提示
            if (!Mod64Utils.instance.hasWRPermissions()) {
                // Same permission step as the bind path: without read/write permission nothing is
                // installed now and onResume retries.
                isStartPlug = true
                Mod64Utils.instance.start64OnePixelActivityPermission(this@BmAppDetailActivity)
            } else {
                val appInstallApk = Mod64Utils.instance.appInstallApk
                if (appInstallApk.contains(appInfo.apppackagename)) {
                    SandBox32And64Util.installToSandbox(this@BmAppDetailActivity, appInfo)
                } else {
                    showProgressDialog("游戏添加中...")
                    Mod64Utils.instance.addModApp(
                        appInfo.apppackagename, appInfo.apksavedpath, false
                    )
                }
            }
        }

    }

    /**
     * Pausing stops playback so the video does not keep playing behind another screen.
     */
    override fun onPause() {
        super.onPause()
        binding?.dkPlayer?.pause()
    }

    /**
     * Releases the player after the base class has torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.dkPlayer?.release()
    }

    /**
     * RC_CALENDAR_PERM is the request code EasyPermissions uses to ask for the two calendar
     * permissions in CALENDAR_PERM.
     */
    companion object {
        const val RC_CALENDAR_PERM = 123
        val CALENDAR_PERM: Array<String> = arrayOf<String>(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    }

    /**
     * Player size and mode changes need no handling here.
     */
    override fun onPlayerStateChanged(playerState: Int) {

    }

    /**
     * Logs the start and the end of playback with the app id; on prepare it sets the mute state.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_PREPARING -> TDBuilder.onEvent(
                this, "应用详情-视频播放", "游戏Id = " + appId + "开始播放"
            )
            // Before the first full play the video is always muted. After it, a controller silence
            // of true unmutes, and false or no controller mutes.
            VideoView.STATE_PREPARED -> {
                if (playComplete){
                    binding?.dkPlayer?.setMute(mController?.silence != true)
                }else{
                    binding?.dkPlayer?.setMute(true)
                }
            }
            // Marks completion so the next prepare follows the controller's silence setting.
            VideoView.STATE_PLAYBACK_COMPLETED -> {

                playComplete = true
                TDBuilder.onEvent(
                    this,
                    "应用详情-视频播放",
                    "游戏Id = " + appId + "播放完成"
                )
            }
        }
    }
}
