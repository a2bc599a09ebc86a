/*
 * Shows one game's detail page. It asks the presenter for details using the public params plus
 * gameId, and gets the result back through getGameDetail or onError. A good result fills three
 * HTML text blocks, builds a tappable screenshot strip and passes the tags to the host through
 * mListener. The bottom bar either downloads, by posting a DownloadEvent on EventBus after
 * optional hint dialogs, or launches an installed copy from localGame. Outside code drives the
 * download* methods to update the button. setListener must be called before a response with tags
 * arrives.
 */
package com.lanberix.assistant.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout

import com.lanberix.assistant.R
import com.lanberix.assistant.mvp.contract.GameDetailContract
import com.lanberix.assistant.mvp.presenter.GameDetailPresenter
import com.lanberix.assistant.sandbox.data.AppInfo
import com.lanberix.assistant.widget.SelectLocalGameDialog
import com.lanberix.assistant.widget.XppImageLoader
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.drasalia.basecommonlib.BmConstant
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader
import com.drasalia.basecommonlib.base.SyvimexMvpFragment
import com.drasalia.basecommonlib.bean.AppInfoBean
import com.drasalia.basecommonlib.bean.GameInfoBean
import com.drasalia.basecommonlib.dialog.BMDialogUtils
import com.drasalia.basecommonlib.dialog.BmCommonDialog
import com.drasalia.basecommonlib.dialog.DownloadHintDialog
import com.drasalia.basecommonlib.dialog.NetHintDialog
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.event.DownloadEvent
import com.drasalia.basecommonlib.utils.AppUtils
import com.drasalia.basecommonlib.utils.BmNetWorkUtils
import com.drasalia.basecommonlib.utils.ConvertUtils
import com.drasalia.basecommonlib.utils.MD5Util
import com.drasalia.basecommonlib.utils.SPUtils

import java.io.File

import kotlinx.android.synthetic.main.fragment_game_detail.*

import org.greenrobot.eventbus.EventBus

class GameDetailFragment : SyvimexMvpFragment<GameDetailPresenter>(), GameDetailContract.View {
    /**
     * Read from the "gameId" argument; 0 means unset, and the id is sent to the server only when
     * it is positive.
     */
    @JvmField
    var gameId: Long = 0
    /**
     * Its downloadLink gates both downloading and the bottom bar's visibility, and its rootRun
     * decides whether DownloadHintDialog is shown first; a null bean behaves like an empty link.
     */
    var appinfoBean: AppInfoBean? = null
    /**
     * lateinit, so a successful response with non-null tags throws if setListener was never
     * called.
     */
    lateinit var mListener: OnCallback
    /**
     * Becomes true after the user confirms DownloadHintDialog once, so later taps in this fragment
     * skip the dialog.
     */
    internal var download: Boolean = false
    /**
     * Empty means nothing is installed locally and the button downloads; otherwise it launches and
     * its label reads "启动".
     */
    var localGame: ArrayList<AppInfo> = arrayListOf()

    override fun initDatas() {
        val arguments = arguments
        if (arguments != null) {
            gameId = arguments.getLong("gameId")
        }
        // Base params get "gameId" only for a positive id, so an unset id produces a request
        // without it.
        val map = MD5Util.getPublicParams()
        if (gameId > 0) {
            map["gameId"] = gameId
        }
        mPresenter.getGameDetail(map)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Pull-to-refresh repeats the initDatas request; both result paths end in closeRefresh,
        // which stops the spinner.
        smart_refresh_layout.setOnRefreshListener { val map = MD5Util.getPublicParams()
            if (gameId > 0) {
                map["gameId"] = gameId
            }
            mPresenter.getGameDetail(map)}
        
        rl_bottom_download.setOnClickListener {
            if (localGame.size == 0) {
                // A null appinfoBean makes this comparison false, so with download still false the
                // hint dialog appears; downloadApp then stops at its empty-link toast.
                if (appinfoBean?.rootRun == 0 || download) {
                    downloadApp()
                } else {
                    val downloadHintDialog = DownloadHintDialog()
                    downloadHintDialog.setOnClickListener {
                        downloadHintDialog.dismissAllowingStateLoss()
                        downloadApp()
                        // Set only after downloadApp has run, so the first confirmed tap still
                        // goes through downloadApp's own network check.
                        download = true
                    }
                    downloadHintDialog.show(childFragmentManager, "hintDialog")
                }
            } else {
                // Only the right-hand "启动" button continues; cancel just closes the dialog.
                BMDialogUtils.getDialogTwoBtn(activity as Context, "你当前还没有运行脚本，确定要直接启动游戏吗？",
                        "取消", "启动", BmCommonDialog.OnDialogClickListener { _, i ->
                    if (i == BmCommonDialog.RIGHT_VIEW) {
                        // More than one installed candidate lets the user pick, exactly one opens
                        // directly, and zero can only happen if localGame changed while the dialog
                        // was open.
                        if (localGame.size > 1) {
                            val dialog = SelectLocalGameDialog()
                            dialog.setData(localGame)
                            dialog.setOnSelectGameListener(SelectLocalGameDialog.OnSelectGameListener { info -> AppUtils.openApp(context, info.packageName) })
                            dialog.show(childFragmentManager, "selectGame")
                        } else if (localGame.size == 1) {
                            AppUtils.openApp(context, localGame[0].packageName)
                        } else {
                            toast("打开异常，请重试")
                        }
                    }
                }).show()
            }
        }
        
        // BmConstant.welfareQq is used unless it is an empty string, in which case the value
        // stored in SPUtils is used.
        btn_run.setOnClickListener { AppUtils.jumpQQServer(activity,if (BmConstant.welfareQq?.isEmpty() == true) SPUtils.getWelfareQq() else BmConstant.welfareQq) }
    }

    /**
     * Posts DownloadEvent with the link and type 1 at once when mobile-data downloads were already
     * allowed or the device is not on mobile data. Otherwise it asks through NetHintDialog, and
     * confirming sets BmConstant.isNotWifiDownload so this check passes on later calls.
     */
    internal fun downloadApp() {
        if(TextUtils.isEmpty(appinfoBean?.downloadLink)){
            toast("下载应用链接异常，请刷新重试")
            return
        }
        AppUtils.saveTDEvent(activity, "应用详情", "游戏下载", appinfoBean?.name)
        if (BmConstant.isNotWifiDownload || !BmNetWorkUtils.isMobileData()) {
            EventBus.getDefault().post(DownloadEvent(appinfoBean?.downloadLink, 1))
        } else {
            val downloadHintDialog = NetHintDialog()
            downloadHintDialog.setOnClickListener {
                BmConstant.isNotWifiDownload = true
                EventBus.getDefault().post(DownloadEvent(appinfoBean?.downloadLink, 1))
                downloadHintDialog.dismissAllowingStateLoss()
            }
            downloadHintDialog.show(childFragmentManager, "netHint")
        }
    }

    /**
     * This and the other download* callbacks return early when me is null, so they do nothing if
     * they arrive while it is null.
     */
    fun downloadStop() {
        me ?: return

        tv_button1.visibility = View.VISIBLE
        tv_button1.setText("继续下载")
    }

    /**
     * Example: progress 42 hides the button, shows "下载中(42%)" and sets the bar to 42.
     */
    fun downloadResponse(progress: Int) {
        me ?: return

        tv_button1.visibility = View.GONE
        tv_progress1.text = "下载中(${progress}%)"
        pb_loading1.setProgress(progress)
    }

    fun downloadFail() {
        me ?: return

        tv_button1.visibility = View.VISIBLE
        tv_button1.text = "重试"
    }

    /**
     * Labels the button "安装" and immediately hands the file to AppUtils.installApk.
     */
    fun downloadSuccess(file: File) {
        me ?: return

        tv_button1.visibility = View.VISIBLE
        tv_button1.text = "安装"
        AppUtils.installApk(me, file)
    }

    fun hideDownloadLayout() {
        rl_bottom_download.visibility = View.GONE
    }

    /**
     * The bar is visible only with a non-empty downloadLink, and the label follows localGame the
     * same way the click handler branches.
     */
    fun showHideDownloadLayout() {
        rl_bottom_download.visibility = if (!TextUtils.isEmpty(appinfoBean?.downloadLink)) View.VISIBLE else View.GONE
        tv_button1.text = if (localGame.size == 0) "下载" else "启动"
    }

    override fun initPresenter(): GameDetailPresenter = GameDetailPresenter()

    /**
     * Success requires status 1 and non-null content. The collapse listeners are registered before
     * the text is set, so they measure the new text on the next layout pass.
     */
    override fun getGameDetail(data: DataObject<GameInfoBean>?) {
        if (data != null && data.status == 1 && data.content != null) {
            setBTHideShowText()
            setCZHideShowText()
            // The short and full views hold the same text; only the full copy's line count decides
            // whether a toggle is needed.
            tv_script_desc.text = android.text.Html.fromHtml(data.content.welfareText)
            tv_script_desc_all.text = android.text.Html.fromHtml(data.content.welfareText)
            tv_back_desc.text = android.text.Html.fromHtml(data.content.rechargeRebateText)
            tv_back_desc_all.text = android.text.Html.fromHtml(data.content.rechargeRebateText)
            tv_voucher_desc.text = android.text.Html.fromHtml(data.content.voucherText)
            
            // Null screenshots or tags are skipped, leaving the previous screenshots and tags in
            // place.
            data.content.gameScreenshots?.let {
                addImg(it)
            }

            data.content.tags?.let {
                mListener.addTag(it)
            }
            closeRefresh(true)

        } else {
            // Prefers the server's msg and falls back to the generic network error string; the
            // spinner is closed as failed either way.
            if (!TextUtils.isEmpty(data?.msg)) {
                toast(data?.msg)
            } else {
                toast(getString(R.string.network_err))
            }
            closeRefresh(false)
        }
    }

    /**
     * Rebuilds the screenshot strip from scratch; removeAllViews keeps a refresh from adding
     * duplicates, and a detached fragment with no context is skipped.
     */
    private fun addImg(data: List<GameInfoBean.GameScreenshotsBean>) {
        val context = this.context ?: return

        val tempList = ArrayList<Any>()
        // The outer container's margins are applied only when there is at least one screenshot.
        if (data.size > 0) {
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp_10)
            params.topMargin = resources.getDimensionPixelOffset(R.dimen.dp_15)
            hsv_appDetail_imgContainer.layoutParams = params
        }
        ll_appDetail_imgContainer.removeAllViews()
        for (i in 0 until data.size) {
            val bean = data[i]
            // A null url is stored as "" so that tempList stays index-aligned with the child views
            // the viewer maps back to.
            tempList.add(if (bean.url != null) bean.url else "")
            val view = ImageView(context)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            if (data[i].url != null) {
                BmImageLoader.displayRoundImage(activity as Context, bean.url, view, 10)
            } else {
                view.setImageResource(R.drawable.icon_color_f4f4f4)
            }
            val params = LinearLayout.LayoutParams(ConvertUtils.dip2px(context, 132f), ConvertUtils.dip2px(context, 227f))
            view.layoutParams = params
            ll_appDetail_imgContainer.addView(view)
            // Because the container was cleared first, child i is the view just added, and its tag
            // i is the viewer's starting index; for example, tapping the third thumbnail opens the
            // viewer at 2.
            ll_appDetail_imgContainer.getChildAt(i)?.tag = i
            ll_appDetail_imgContainer.getChildAt(i)?.setOnClickListener { v ->
                val tag = v.tag as Int
                // The src-view listener maps the viewer's current position back to the matching
                // thumbnail, so the viewer is tied to the image now shown.
                BMDialogUtils.getImageViewerPopupView(context, view, tag, tempList,
                        OnSrcViewUpdateListener { popupView, position ->
                            popupView.updateSrcView(ll_appDetail_imgContainer.getChildAt(position) as ImageView)
                        }, XppImageLoader()).show()
            }
        }

    }

    /**
     * Ends both the refresh and the load-more states with the same success flag.
     */
    private fun closeRefresh(status:Boolean){
        smart_refresh_layout.finishRefresh(status)
        smart_refresh_layout.finishLoadMore(status)
    }

    private fun setBTHideShowText() {
        // Text longer than four lines starts collapsed with a "show all" toggle
        tv_script_desc_all.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first so it runs once per call; each successful
                // response adds a fresh one.
                tv_script_desc_all.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Both branches start collapsed; the line count only decides whether "look all" is
                // offered. For example, 6 lines show the toggle, and 3 lines do not.
                if (tv_script_desc_all.lineCount > 4) {
                    tv_script_desc.visibility = View.VISIBLE
                    tv_look_all.visibility = View.VISIBLE
                    tv_script_desc_all.visibility = View.GONE
                    tv_shouqi.visibility = View.GONE
                } else {
                    tv_script_desc.visibility = View.VISIBLE
                    tv_script_desc_all.visibility = View.GONE
                    tv_look_all.visibility = View.GONE
                    tv_shouqi.visibility = View.GONE
                }
            }
        })

        // Re-assigning these click listeners on every response replaces the previous ones instead
        // of stacking them.
        tv_shouqi.setOnClickListener {
            tv_shouqi.visibility = View.GONE
            tv_look_all.visibility = View.VISIBLE
            tv_script_desc.visibility = View.VISIBLE
            tv_script_desc_all.visibility = View.GONE
        }

        tv_look_all.setOnClickListener {
            tv_shouqi.visibility = View.VISIBLE
            tv_look_all.visibility = View.GONE
            tv_script_desc.visibility = View.GONE
            tv_script_desc_all.visibility = View.VISIBLE
        }
    }

    /**
     * Same collapse logic as setBTHideShowText, applied to the recharge rebate text and its own
     * toggle views.
     */
    private fun setCZHideShowText() {
        tv_back_desc_all.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                tv_back_desc_all.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (tv_back_desc_all.lineCount > 4) {
                    tv_back_desc.visibility = View.VISIBLE
                    tv_back_look_all.visibility = View.VISIBLE
                    tv_back_desc_all.visibility = View.GONE
                    tv_back_shouqi.visibility = View.GONE
                } else {
                    tv_back_desc.visibility = View.VISIBLE
                    tv_back_desc_all.visibility = View.GONE
                    tv_back_look_all.visibility = View.GONE
                    tv_back_shouqi.visibility = View.GONE
                }
            }
        })

        tv_back_shouqi.setOnClickListener {
            tv_back_shouqi.visibility = View.GONE
            tv_back_look_all.visibility = View.VISIBLE
            tv_back_desc.visibility = View.VISIBLE
            tv_back_desc_all.visibility = View.GONE
        }

        tv_back_look_all.setOnClickListener {
            tv_back_shouqi.visibility = View.VISIBLE
            tv_back_look_all.visibility = View.GONE
            tv_back_desc.visibility = View.GONE
            tv_back_desc_all.visibility = View.VISIBLE
        }
    }
    
    fun setListener(listener: OnCallback) {
        mListener = listener
    }

    /**
     * Receives the game's tags, and only when a successful response carries a non-null list.
     */
    interface OnCallback {
        fun addTag(data: List<GameInfoBean.TagsBean>)
    }

    /**
     * Only stops the refresh indicators as failed; no message is shown here, unlike a failed
     * getGameDetail.
     */
    override fun onError(throwable: Throwable?) {
        closeRefresh(false)
    }

    override fun layoutId() = R.layout.fragment_game_detail
}
