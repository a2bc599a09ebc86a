/*
 * Shows the top three entries of a game ranking list, each with an icon, corner marks, a name and
 * a progress download button. initView inflates bm_item_ranking and routes every row and button
 * click to onClick. initData stores the list in mentity, fills slots 0 to 2 and calls updateStatus
 * for each entry. updateStatus builds an AppInfo and hands it to updateProgress, which picks the
 * button by matching app ids. Clicks and progress updates both read mentity, so they do nothing
 * until initData has been called with a non-null list.
 */
package com.zaldetec.kaifaban.guagua.view

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.torvenix.bamenshenqi.download.bean.ObjectUtils
import com.torvenix.downframework.utils.AppUtil
import com.torvenix.downframework.utils.BuildAppInfoBiz
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.shahe.R
import com.drasalia.basecommonlib.bean.AppCornerMarkEntity
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.AppPackageEntity
import com.drasalia.basecommonlib.download.interfaces.IUpdateDownloadButton
import com.drasalia.basecommonlib.forum.event.NotifyExceptionEvent
import com.drasalia.basecommonlib.sandbox.SandBox32And64Util
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.PageJumpUtil
import com.drasalia.basecommonlib.utils.TDBuilder
import com.drasalia.basecommonlib.view.BmRankingProgressBtn
import com.drasalia.basecommonlib.view.BmRoundCardImageView
import com.drasalia.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.EasyPermissions

/**
 * 游戏榜单子项布局
 */
 class BmRankingItem : LinearLayout,View.OnClickListener {
    private var titleType: String? = null
    /**
     * Divider view; initData makes it visible on every call, even when the list is null or empty.
     */
    private var view: View? = null
    fun setRankingTitle(type:String?){
        titleType = type
    }

    private var btnDownloadThird: BmRankingProgressBtn? = null
    private var LinearRankThird: LinearLayout? = null
    private var gameIconThird: BmRoundCardImageView? = null
    private var gameNameThird: TextView? = null
    private var relatRankFirst: RelativeLayout? = null
    private var gameIconFirst: BmRoundCardImageView? = null
    private var gameNameFirst: TextView? = null
    private var relatRankSecond: RelativeLayout? = null
    private var gameIconSecond: BmRoundCardImageView? = null
    private var gameNameSecond: TextView? = null
    private var relatRankThird: RelativeLayout? = null

    /**
     * Last list passed to initData; onClick, intentActivity and updateProgress index it by
     * position 0 to 2, matching the first, second and third slots.
     */
    private var mentity: List<AppInfoEntity>? = null

    /**
     * All three constructors do the same work: they keep the context, which
     * detailBottomDownClicked uses, and build the child views.
     */
    constructor(mContext: Context?) : super(mContext) {
        this.mContext = mContext
        initView()
    }

    constructor(mContext: Context?, attrs: AttributeSet?) : super(mContext, attrs) {
        this.mContext = mContext
        initView()
    }

    constructor(mContext: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(mContext, attrs, defStyleAttr) {
        this.mContext = mContext
        initView()
    }

    /**
     * Property initializers run before any secondary constructor body, so this null is set first
     * and the assignment in each constructor is kept.
     */
    private var mContext: Context? = null


    private var btnDownloadFirst: BmRankingProgressBtn? = null

    private var btnDownloadSecond: BmRankingProgressBtn? = null
    private var linearRankFirst: LinearLayout? = null
    private var linearRankSecond: LinearLayout? = null

    private fun initView() {
        // Inflating with this as root adds the layout's views as children. Each lookup is a
        // nullable cast, so a missing id leaves its field null; every later use is guarded by a
        // null check or a safe call.
        inflate(context, R.layout.bm_item_ranking, this)
        linearRankSecond = findViewById<View>(R.id.linear_rank_second) as LinearLayout?
        linearRankFirst = findViewById<View>(R.id.linear_rank_first) as LinearLayout?
        LinearRankThird = findViewById<View>(R.id.linear_rank_third) as LinearLayout?
        relatRankSecond = findViewById<View>(R.id.relat_rank_second) as RelativeLayout?
        relatRankFirst = findViewById<View>(R.id.relat_rank_first) as RelativeLayout?
        relatRankThird = findViewById<View>(R.id.relat_rank_third) as RelativeLayout?
        gameIconSecond = findViewById<View>(R.id.game_icon_second) as BmRoundCardImageView?
        gameIconFirst = findViewById<View>(R.id.game_icon_first) as BmRoundCardImageView?
        gameIconThird = findViewById<View>(R.id.game_icon_third) as BmRoundCardImageView?
        gameNameSecond = findViewById<View>(R.id.game_name_second) as TextView?
        gameNameFirst = findViewById<View>(R.id.game_name_first) as TextView?
        gameNameThird = findViewById<View>(R.id.game_name_third) as TextView?
        btnDownloadSecond = findViewById<View>(R.id.btn_download_second) as BmRankingProgressBtn?
        btnDownloadFirst = findViewById<View>(R.id.btn_download_first) as BmRankingProgressBtn?
        btnDownloadThird = findViewById<View>(R.id.btn_download_third) as BmRankingProgressBtn?
        view = findViewById<View>(R.id.recylerviewDivider)
        // Rows open the detail page and buttons start a download. All six share this listener, and
        // onClick tells them apart by view id.
        if (null != relatRankSecond)
            relatRankSecond!!.setOnClickListener(this)
        if (null != relatRankFirst)
            relatRankFirst!!.setOnClickListener(this)
        if (null != relatRankThird)
            relatRankThird!!.setOnClickListener(this)
        if (null != btnDownloadSecond)
            btnDownloadSecond!!.setOnClickListener(this)
        if (null != btnDownloadFirst)
            btnDownloadFirst!!.setOnClickListener(this)
        if (null != btnDownloadThird)
            btnDownloadThird!!.setOnClickListener(this)
    }

    /**
     * Slots never hide again after being shown, and empty names or icon URLs keep earlier content.
     * A second call therefore only overwrites the slots its entries reach.
     */
    fun initData(entity: List<AppInfoEntity>?) {
        this.mentity = entity
        if (entity != null) {
            for (i in entity.indices) {
                val appListInfo = entity[i]
                val app = appListInfo.app
                if (null != app) {
                    // The slot is chosen by list position, not by count of valid entries. For [no
                    // app, A, B], slot one is left untouched, A fills slot two and B fills slot
                    // three.
                    if (i == 0) {
                        setImageUrl(appListInfo.appCornerMarks, gameIconFirst, app.icon)
                        setGameName(gameNameFirst, app.name)
                        if (null != linearRankFirst)
                            linearRankFirst!!.setVisibility(View.VISIBLE)
                    } else if (i == 1) {
                        setImageUrl(appListInfo.appCornerMarks, gameIconSecond, app.icon)
                        setGameName(gameNameSecond, app.name)
                        if (null != linearRankSecond)
                            linearRankSecond!!.setVisibility(View.VISIBLE)
                    } else if (i == 2) {
                        setImageUrl(appListInfo.appCornerMarks, gameIconThird, app.icon)
                        setGameName(gameNameThird, app.name)
                        if (null != LinearRankThird)
                            LinearRankThird!!.setVisibility(View.VISIBLE)
                    }
                    // This also runs for entries past index 2 when the entry at index 2 has no
                    // app. In that case updateProgress finds no button for them.
                    updateStatus(appListInfo)
                    // The break is only reached from an entry that has an app. An app-less entry
                    // at index 2 lets the loop continue through the rest of the list.
                    if (i >= 2) {
                        break
                    }
                }
            }
        }
        if (null != view)
            view!!.visibility = View.VISIBLE
    }

    /**
     * Turns an entry into an AppInfo and lets updateProgress route it to the matching slot button.
     * An empty package is replaced by a new AppPackageEntity so initAppInfo always receives an
     * object.
     */
    fun updateStatus(appListInfo: AppInfoEntity) {
        var targetApk = appListInfo.androidPackage
        // 初始化数据
        if (ObjectUtils.isEmpty(targetApk)) {
            targetApk = AppPackageEntity()
        }
        val app = appListInfo.app
        if (null != app) {
            val appInfo = BuildAppInfoBiz.initAppInfo(targetApk, app.name
                    , app.icon, app.startMode)
            updateProgress(appInfo)
        }
    }




    /**
     * Corner marks are applied whenever the image view exists, even for a null list. The icon is
     * only set for a non-empty URL, so an empty URL keeps the previous icon.
     */
    fun setImageUrl(markEntities: List<AppCornerMarkEntity>?, image: BmRoundCardImageView?, titlevalue: String?) {
        if (image != null) {
            image!!.setTagImage(markEntities)
        }
        if (!TextUtils.isEmpty(titlevalue) && image != null) {
            image!!.setIconImage(titlevalue)
        }
    }

    /**
     * An empty or null name leaves the previous text in place.
     */
    fun setGameName(textView: TextView?, gameName: String?) {
        if (!TextUtils.isEmpty(gameName) && textView != null) {
            textView!!.text = gameName
        }
    }


    /**
     * Size checks keep each index within mentity. A download click passes that row's own button so
     * its progress is shown in place.
     */
    override fun onClick(v: View) {
        if (null != mentity) {
            var appListInfo: AppInfoEntity? = null
            when (v.id) {
                R.id.relat_rank_second -> {
                    if (mentity!!.size > 1) {
                        intentActivity(1)
                    }
                }
                R.id.relat_rank_first -> {
                    if (mentity!!.size > 0) {
                        intentActivity(0)
                    }
                }
                R.id.relat_rank_third -> {
                    if (mentity!!.size > 2) {
                        intentActivity(2)
                    }
                }
                R.id.btn_download_second -> {
                    if (mentity!!.size > 1) {
                        appListInfo = mentity!![1]
                        detailBottomDownClicked(appListInfo!!, btnDownloadSecond)
                    }
                }
                R.id.btn_download_first -> {
                    if (mentity!!.size > 0) {
                        appListInfo = mentity!![0]
                        detailBottomDownClicked(appListInfo!!, btnDownloadFirst)
                    }
                }
                R.id.btn_download_third -> {
                    if (mentity!!.size > 2) {
                        appListInfo = mentity!![2]
                        detailBottomDownClicked(appListInfo!!, btnDownloadThird)
                    }
                }
            }

        }

    }

    /**
     * Opens the entry's app jumpUrl and sends the app id as a string under "appId". It returns
     * early when the entry at num is null.
     */
    private fun intentActivity(num: Int) {
        val appInfoEntity = mentity?.get(num) ?: return
        if (appInfoEntity.app != null && appInfoEntity.app != null) {
            val bundle = Bundle()
            bundle.putString("appId", appInfoEntity.app?.id.toString())
            PageJumpUtil.jumpToPage(context, appInfoEntity.app?.jumpUrl, bundle)
        }
    }

    /**
     * Runs only when both the package and the app are non-empty; startMode falls back to 0 when it
     * is null. installUpdate is always called with the sandbox-installed flag. Everything after it
     * needs WRITE_EXTERNAL_STORAGE, and without that permission the click ends there.
     */
    fun detailBottomDownClicked(appListInfo: AppInfoEntity, btndown: BmRankingProgressBtn?) {//先校验安卓包名
        val targetApk = appListInfo.androidPackage
        val app = appListInfo.app
        if (ObjectUtils.isNotEmpty(targetApk) && ObjectUtils.isNotEmpty(app)) {
            val info = BuildAppInfoBiz.initAppInfo(targetApk, app?.name
                    , app?.icon, app?.startMode ?: 0)
            GetAppListUtils.installUpdate(mContext, info, SandBox32And64Util.isAppInstalled(info.apppackagename))
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // When appstatus is 2 but the package is installed neither on the device nor in
                // the sandbox, the user gets a reinstall toast. The status is reset to 0 and
                // posted as a sticky NotifyExceptionEvent, and no download starts.
                if (info.appstatus == 2) {
                    val isSelfInstalled: Boolean = AppUtil.isInstalled(getContext(), info.apppackagename)
                    val isVirtualInstall: Boolean = SandBox32And64Util.isAppInstalled(info.apppackagename)
                    if (!isSelfInstalled && !isVirtualInstall) {
                        BMToast.show(context, "发现您已经卸载该应用，请重新安装")
                        info.appstatus = 0
                        EventBus.getDefault().postSticky(NotifyExceptionEvent(info))
                        return
                    }
                }
                // The button is passed as IUpdateDownloadButton so the download can report
                // progress to it. The entry's jumpUrl is passed as well, and then the click is
                // logged.
                BuildAppInfoBiz.startDownload(context, info, btndown as IUpdateDownloadButton?, appListInfo.jumpUrl)
                TDBuilder.onEvent(getContext(), "游戏榜单下载按钮被点击了", info.appname + "被下载了")
            }
        }
    }

    /**
     * Ids are compared as Long. Only a match at index 2 stops the loop, so duplicate ids among the
     * first three update every matching button. For appid 42 and list ids [7, 42, 42], the second
     * and third buttons are both updated. Matches past index 2 change nothing.
     */
    fun updateProgress(appInfo: AppInfo?) {
        if (appInfo != null) {
            val appList = mentity
            if (null != appList) {
                val len = appList.size
                for (i in 0 until len) {
                    val app = appList.get(i).app
                    if (app != null) {
                        if (appInfo.appid.toLong() == app.id.toLong() && i == 0) {
                            btnDownloadFirst?.updateStatus(appInfo)
                        } else if (appInfo.appid.toLong() == app.id.toLong() && i == 1) {
                            btnDownloadSecond?.updateStatus(appInfo)
                        } else if (appInfo.appid.toLong() == app.id.toLong() && i == 2) {
                            btnDownloadThird?.updateStatus(appInfo)

                            break
                        }
                    }
                }
            }
        }
    }
}
