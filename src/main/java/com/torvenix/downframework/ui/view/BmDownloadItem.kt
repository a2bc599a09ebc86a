/*
 * Shows one row of a download list: it inflates item_download_manager into this LinearLayout and
 * offers setters that fill in the icon, title, section header, progress bar, size and status text,
 * and the row's buttons from an AppInfo. Most child views are looked up on first use and then kept
 * in nullable fields, so some methods only affect views that another setter has already looked up.
 * A progress refresh goes through updateProgress, which calls setProgressBar, then setRate, then
 * relabels the action button. setRate builds colored HTML-like strings and works out a speed from
 * the change in fakeDownload since its previous call. The action button either forwards clicks to
 * a given listener or, throttled, starts the download through BuildAppInfoBiz.
 */
package com.torvenix.downframework.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.manage.DownManage
import com.torvenix.downframework.utils.BuildAppInfoBiz
import com.torvenix.downframework.utils.DownUtil
import com.torvenix.downframework.utils.FileUtil
import com.torvenix.downloadframework.R
import com.drasalia.basecommonlib.download.view.BmProgressButton
import com.drasalia.basecommonlib.download.view.DownloadBar
import com.drasalia.basecommonlib.utils.BmImageLoader
import com.drasalia.downframework.data.entity.AppInfo

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class BmDownloadItem : LinearLayout {
    private var actionBtn: BmProgressButton? = null
    private var deleteBtn: TextView? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    var oprationView: FrameLayout? = null
        private set
    private var arrowDown: ImageView? = null
    private var arrowUp: ImageView? = null
    private var unInstallBtn: TextView? = null

    var viewHeight: View? = null
        private set
    private var downloadBar: DownloadBar? = null
    var selfContext: Context? = null

    private var redownloadBtn:TextView? = null
    var format = DecimalFormat("0.0")
    /**
     * Holds the fakeDownload value seen by the previous getSpeed call on this view. The speed
     * shown is always measured from this value.
     */
    private var mLastDownloadSize: Long = 0
    private var mLastRefreshTime: Long = 0

    private var down_app_item_head_layout: RelativeLayout? = null
    private var down_app_item_header_button: TextView? = null
    private var down_app_item_header_text: TextView? = null

    /**
     * If the context is null, initViews is skipped, so nothing is inflated and selfContext stays
     * null.
     */
    constructor(context: Context?) : super(context) {
        context?.let { initViews(it) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        this.selfContext = context
        // The layout is attached to this view, so the findViewById calls below search the inflated
        // children. viewHeight is the only child looked up right away; every other child is looked
        // up on first use.
        inflate(context, R.layout.`item_download_manager`, this)
        viewHeight = findViewById(R.id.view_height)
    }

    /**
     * 根据内容判断是卸载类型还是下载类型item
     */
    fun setHead(head:String,l: OnClickListener?){
        if (down_app_item_head_layout == null){
            down_app_item_head_layout = findViewById(R.id.down_app_item_head_layout)
            down_app_item_header_button = findViewById(R.id.down_app_item_header_button)
            down_app_item_header_text = findViewById(R.id.down_app_item_header_text)
        }

        // This method only ever makes the header visible; it never hides it again.
        down_app_item_head_layout?.visibility = View.VISIBLE
        // The header button is shown and given the listener only when the text is exactly this
        // literal; for any other text the button is hidden.
        if (head == "已安装") {
            down_app_item_header_button?.visibility = View.VISIBLE
            down_app_item_header_button?.setOnClickListener(l)
        } else {
            down_app_item_header_button?.visibility = View.GONE
        }
        down_app_item_header_text?.text = head
    }
    /**
     * 设置游戏图标
     */
    fun setIcon(url: String?) {
        if (iconView == null) {
            iconView=findViewById(R.id.`item_download_list_icon`);
        }
        BmImageLoader.displayRoundImage(selfContext,url,iconView)
    }

    /**
     * 设置进度条(根据状态区别进度条的样式)
     *
     * @param progress
     */
    fun setProgressBar(progress: Int) {
        if (downloadBar == null) {
            downloadBar = findViewById(R.id.`item_download_list_progressbar`)
        }
        // At exactly 100 the bar is hidden and its value is left unchanged; any other value shows
        // the bar and sets it.
        if (progress == 100) {
            downloadBar?.setmProgressBarVisibility(false)
        }else{
            downloadBar?.setmProgressBarVisibility(true)
            downloadBar?.setProgressBar(progress)
        }
    }

    fun setRate(text: String?) {
        if (downloadBar == null) {
            downloadBar = findViewById(R.id.`item_download_list_progressbar`)
        }
        downloadBar?.setStatus(text)
    }

    fun setRate(appInfo: AppInfo) {
        val progress = appInfo.getProgress()
        val status = appInfo.appstatus
        val state = appInfo.getState()
        // Picks one of three branches: finished progress, a status other than 2, or status 2. The
        // last branch is reached only when status is 2.
        if (progress == 100) {
            if (downloadBar == null) {
                downloadBar = findViewById(R.id.`item_download_list_progressbar`)
            }
            val after = appInfo.appstatus
            val stater = appInfo.getState()
            var s = ""
            if (DownUtil.isDownloaded(stater, after)) {
                // If the saved package file is gone, the AppInfo itself is changed to appstatus 0
                // and state 8. Later calls then fall into the next branch and show the same
                // deleted-package message.
                if (!FileUtil.exists(appInfo.apksavedpath)) {
                    appInfo.appstatus = 0
                    appInfo.setState(8)
                    s ="<font color='#E63946'>安装包已删除，请重新下载!</font>"
                } else {
                    s ="<font color='#323232'>已下载完成,期待您的安装!</font>"
                }
            } else if(stater == 8&&after==0){
                s ="<font color='#E63946'>安装包已删除，请重新下载!</font>"
            }else {
                if (after == 2 || stater == 5) {
                    var size = FileUtil.byteToM(appInfo.getGameSize())
                    var version: String? = appInfo.version
                    // Treats an empty size or "0M" as no size, so only the version is shown.
                    size = if (TextUtils.isEmpty(size) || TextUtils.equals("0M", size)) "" else size
                    // Treats an empty version, a null version or the literal text "null" as empty.
                    version = if (TextUtils.isEmpty(version) || "null" == version || version == null)
                        ""
                    else
                        version
                    s ="<font color='#323232'>$version </font>" + "<font color='#9E9E9E'>$size</font>"
                } else if (stater == 4 || stater == 3) {
                    s ="<font color='#323232'>" + FileUtil.byteToM(appInfo.fakeDownload) +"/</font>"+
                            "<font color='#9E9E9E'>" + FileUtil.byteToM(appInfo.getGameSize()) + "</font>"
                    // Only these two states also replace the status text; the other cases here
                    // change only the size text.
                    downloadBar?.setStatus("下载失败")
                }
            }
            downloadBar?.setSize(s)
        } else if (status != 2) {
            if (downloadBar == null) {
                downloadBar = findViewById(R.id.`item_download_list_progressbar`)
            }


            // For example, sizes formatted as "12M" and "40M" give "12M/" in dark gray followed by
            // "40M" in light gray.
            val fakeDownloadM = FileUtil.byteToM(appInfo.fakeDownload)
            val gameSizeM = FileUtil.byteToM(appInfo.getGameSize())
            val s ="<font color='#323232'>" + fakeDownloadM + "/</font>" +
                    "<font color='#9E9E9E'>" + gameSizeM + "</font>"
            downloadBar?.setSize(s)
            // The speed is computed only when state is 2; in any other state the status reads as
            // paused.
            if (state != 2) {
                downloadBar?.setStatus("已暂停")
            } else {
                val speedText = getSpeed(appInfo)

                downloadBar?.setStatus(speedText)
            }

        } else if (status == 2) {

            if (downloadBar == null) {
                downloadBar = findViewById(R.id.`item_download_list_progressbar`)
            }
            var version = appInfo.version
            version = if (TextUtils.isEmpty(version) || "null" == version || version == null)
                ""
            else
                version
            // Unlike the finished branch, this size comes from fakeDownload rather than
            // getGameSize.
            var size = FileUtil.byteToM(appInfo.fakeDownload)
            size = if (TextUtils.isEmpty(size) || TextUtils.equals("0M", size)) "" else size
            val s = "<font color='#323232'>$version </font>" + "<font color='#9E9E9E'>$size</font>"
            downloadBar?.setSize(s)
        }

    }

    /**
     * Returns bytes gained since the previous call, formatted with the platform Formatter plus
     * "/s". For example, a previous value of 5,000,000 and a current value of 6,048,576 give
     * 1,048,576 bytes. The value is per second only if calls are a second apart. The first call on
     * a view measures from 0.
     */
    private fun getSpeed(appInfo: AppInfo): String {
        val downloadSize = appInfo.fakeDownload
        var speed = downloadSize - mLastDownloadSize
        mLastDownloadSize = downloadSize
        // 限制显示的速度上限为100MB
        if (speed > 104857600L) {
            speed = 104857600L
        }
        // A negative change happens when fakeDownload drops below the stored value, for example
        // when this view is given a different AppInfo. It is shown as 0.
        if (speed < 0) {
            speed = 0
        }
        return android.text.format.Formatter.formatFileSize(selfContext, speed) + "/s"
    }

    fun setSize(text: String?) {
        if (downloadBar == null) {
            downloadBar = findViewById(R.id.`item_download_list_progressbar`)
        }
        downloadBar?.setSize(text)
    }

    /**
     * 设置游戏名称
     *
     * @param text
     */
    fun setTitle(text: String?) {
        if (titleView == null) {
            titleView = findViewById(R.id.`item_download_list_title`)
        }
        titleView?.setText(text)
    }

    /**
     * 切换操作栏的展开状态
     *
     * @param isUninstall 是否卸载类型的item
     */
    fun setOprationViewVisibility(isUninstall: Boolean) {
        // The three views are looked up together once, on the first call.
        if (oprationView == null) {
            oprationView = findViewById(R.id.`item_download_opration`)
            arrowUp = findViewById(R.id.`item_arrow_up`)
            arrowDown = findViewById(R.id.`item_arrow_down`)
        }
        // Each call flips the panel between shown and hidden and swaps the two arrows to match.
        if (oprationView?.visibility == View.VISIBLE) {
            oprationView?.visibility = View.GONE
            arrowDown?.visibility = View.VISIBLE
            arrowUp?.visibility = View.GONE
        } else {
            oprationView?.visibility = View.VISIBLE
            arrowDown?.visibility = View.GONE
            arrowUp?.visibility = View.VISIBLE
        }
        // Only buttons whose listener setters have already run are non-null here. A button not yet
        // looked up keeps its layout visibility.
        if (isUninstall) {
            deleteBtn?.let {
                    deleteBtn?.let {
                        deleteBtn?.visibility = View.GONE
                    }
            }
            redownloadBtn?.let {
                redownloadBtn?.let {
                    redownloadBtn?.visibility = View.GONE
                }
            }
            unInstallBtn?.let {
                unInstallBtn?.let {
                    unInstallBtn?.visibility =View.VISIBLE
                }
            }
        } else {
            deleteBtn?.let {
                deleteBtn?.let {
                    deleteBtn?.visibility = View.VISIBLE
                }
            }
            redownloadBtn?.let {
                redownloadBtn?.let {
                    redownloadBtn?.visibility = View.VISIBLE
                }
            }
            unInstallBtn?.let {
                unInstallBtn?.let {
                    unInstallBtn?.visibility= View.GONE
                }
            }
        }

    }

    /**
     * 设置删除按钮点击监听
     *
     * @param l
     */
    fun setButtonDeleteListener(l: OnClickListener?) {
        if (deleteBtn == null) {
            deleteBtn = findViewById(R.id.`item_download_delete`)
        }
        deleteBtn?.setOnClickListener(l)
    }

    /**
     * 设置图标点击监听
     *
     * @param l
     */
    fun setIconListener(l: OnClickListener?) {
        if (iconView == null) {
            iconView = findViewById(R.id.`item_download_list_icon`)
        }
        iconView?.setOnClickListener(l)
    }

    /**
     * 设置卸载按钮监听
     */
    fun setUninstallListener(l: OnClickListener?) {
        if (unInstallBtn == null) {
            unInstallBtn = findViewById(R.id.`item_download_uninstall`)
        }
        unInstallBtn?.setOnClickListener(l)
    }

    /**
     * 设置重新下载按钮监听
     */
    fun setRedownloadListener(l: OnClickListener?){
        if (redownloadBtn == null) {
            redownloadBtn = findViewById(R.id.`item_download_redownload`)
        }
        redownloadBtn?.setOnClickListener(l)
    }

    /**
     * 设置操作按钮的监听
     *
     * @param appInfo
     */
    @SuppressLint("CheckResult")
    fun setButtonListener(appInfo : AppInfo?) {
        if (actionBtn == null) {
            actionBtn = findViewById(R.id.`item_download_list_action`)
        }
        // The button label is refreshed from appInfo before the click handler is attached.
        actionBtn?.setText(appInfo)
        actionBtn?.let {
            //节流，防止多次点击
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                startDownload(appInfo)
            }
        }
    }

    /**
     * Uses the given listener instead of the throttled handler, so repeated clicks are not
     * filtered.
     */
    fun setButtonListener(l:OnClickListener? ,appInfo : AppInfo?) {
        if (actionBtn == null) {
            actionBtn = findViewById(R.id.item_download_list_action)
        }
        actionBtn?.setText(appInfo)
        actionBtn?.setOnClickListener(l)
    }

    //设置任务失败情况下操作
    fun showException(info: AppInfo) {
        setProgressBar(info.getProgress())
        // The button is relabeled only if setButtonListener has already looked it up; the progress
        // bar is always updated.
        actionBtn?.let {
            actionBtn?.setText(info)
        }

    }

    //更新下载进度
    fun updateProgress(info: AppInfo) {

        // Order matters: setRate relies on progress to choose its branch and may change appstatus
        // and state on the AppInfo before the button reads it.
        setProgressBar(info.getProgress())
        setRate(info)
        actionBtn?.setText(info)
    }

    //开始下载
    fun startDownload(appInfo : AppInfo?) {
        //没有网络连接时清空进度条上的状态和大小
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            // With no network, the status and size text are cleared, but the download call below
            // still runs.
            if (downloadBar == null) {
                downloadBar = findViewById(R.id.`item_download_list_progressbar`)
            }
            downloadBar?.setStatus("")
            downloadBar?.setSize("")
        }
        BuildAppInfoBiz.startDownload(selfContext, appInfo, true)
    }

    //重新下载
    private fun restart(appInfo : AppInfo) {
        // Calls AppCache.restartDownloadInfo on the entry first, then starts it through
        // restartDownload.
        AppCache.restartDownloadInfo(appInfo)
        restartDownload(appInfo)
    }

    //重新下载任务
    private fun restartDownload(appInfo : AppInfo) {
        var appInfo = appInfo
        // The AppInfo returned by AppCache replaces the argument, and only it is relabeled and
        // passed to DownManage.
        appInfo = AppCache.updateAppInfoDownStatus(appInfo)
        actionBtn?.setText(appInfo)
        // appstatus is set to 0 after the button label is set, so the label reflects the status
        // before this reset.
        appInfo?.appstatus = 0
        DownManage.getInstance().down(context, appInfo, true)
    }

}
