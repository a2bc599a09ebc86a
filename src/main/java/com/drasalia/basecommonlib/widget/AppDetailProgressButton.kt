/*
 * A download button for an app's details screen, built as a FrameLayout around a data-bound layout
 * that holds a status TextView and a progress bar. setText(AppInfo) turns an AppInfo into a label,
 * a background drawable and a progress-bar look. It checks appstatus first and falls back to the
 * download state only for other values. The download framework drives it through
 * IUpdateDownloadButton: updateStatus redraws everything, while updateProgress only moves the bar.
 * isNoAppScript and setDownString only take effect on the next status redraw, so call them before
 * updateStatus.
 */
package com.drasalia.basecommonlib.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.databinding.ButtonAppDetailsProgressBinding
import com.drasalia.basecommonlib.download.interfaces.IUpdateDownloadButton
import com.drasalia.downframework.data.entity.AppInfo

import me.jessyan.autosize.utils.AutoSizeUtils

class AppDetailProgressButton : FrameLayout,IUpdateDownloadButton {
    /**
     * Every constructor inflates the layout, so binding is set once construction ends.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    /**
     * Every setter reaches the views through safe calls on this binding.
     */
    var binding:ButtonAppDetailsProgressBinding?=null

    /**
     * When true, setText(CharSequence) also resizes this view's width to fit the label.
     */
    var isAutoSize = false

    /**
     * When true, apps with sign "0" get the same red background and default progress drawable as
     * other signs.
     */
    private var isScript=false
    /**
     * Label shown for download states -1 and 8.
     */
    private var downString="下载"
    fun setDownString(downString:String){
        this.downString=downString
    }

    private fun initViews(context: Context){
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to root adds the inflated layout as a child of this FrameLayout.
        binding= DataBindingUtil.inflate(inflater,R.layout.button_app_details_progress,this,true)
    }

    fun setText(text: CharSequence?) {
        binding?.apply {
            tvAppStatus.text = text
            if (isAutoSize) {
                // Width becomes the measured text width plus 40dp. For example, a 60px label at
                // density 3 gives 60 + 120 = 180px. This view's layoutParams must already be set,
                // or the non-null cast throws.
                val value = getTextViewLength(tvAppStatus)
                val layoutParams = this@AppDetailProgressButton.layoutParams as ViewGroup.LayoutParams
                layoutParams.width = (value + AutoSizeUtils.dp2px(context,40f)).toInt()
                this@AppDetailProgressButton.layoutParams = layoutParams
            }
        }
    }

    /**
     * Returns the pixel width that the TextView's paint needs to draw its current text, without
     * padding.
     */
    private fun getTextViewLength(textView: TextView): Float {
        val paint = textView.paint
        // 得到使用该paint写上text的时候,像素为多少
        val text = textView.text.toString()
        return paint.measureText(text)
    }

    /**
     * The TextView textSize setter reads the value as sp.
     */
    fun setTextSize(sp: Int) {
        binding?.tvAppStatus?.textSize=sp.toFloat()
    }

    fun setTextColor(color: Int) {
        binding?.tvAppStatus?.setTextColor(color)
    }
    fun setProgress(progress:Int){
        binding?.appProgressBar?.progress=progress
    }
    fun isNoAppScript(isScript:Boolean){
        this.isScript=isScript
    }
    fun setText(appInfo: AppInfo?) {
        // A null AppInfo leaves the button exactly as it was.
        if(appInfo==null) return
        binding?.apply {
            val progress = appInfo.progress
            val status = appInfo.appstatus
            // appstatus 4 overrides every download state: the bar is hidden and the red play label
            // is shown.
            if(status==4){
                appProgressBar.visibility = View.GONE
                setStyle("开始玩",progress,Color.parseColor("#ffffff"))
                setBackgroundResource(R.drawable.bm_shape_bg_color_ff5343_r22)
                return
            }
            when(status){
                2 -> {
                    appProgressBar.visibility = View.GONE
                    val string = StringBuilder().apply {
                        append("启动")
                        // The suffix depends on sign. "1" or "2" add the speed-edition text, "3"
                        // adds the script text, and "0" with hasSpeedEdition adds the
                        // green-edition text. For example, sign "3" gives 启动脚本版.
                        append(if(appInfo.sign=="2"|| appInfo.sign=="1"){
                            "变速版"
                        }else if(appInfo.sign=="3"){
                            "脚本版"
                        }else if(appInfo.hasSpeedEdition&&appInfo.sign=="0"){
                            "绿色版"
                        }else{
                            ""
                        })
                    }.toString()
                    setStyle(string,progress,Color.parseColor("#ffffff"))
                    setBackgroundResource(R.drawable.bm_shape_bg_color_8bcc00_r22)
                }
                // Installing leaves the bar's visibility as the last state set it.
                1->{
                    setStyle("安装中",progress,Color.parseColor("#ffffff"))
                    setBackgroundResource(R.drawable.bm_shape_bg_color_ff5343_r22)
                }
                else->{
                    // Any other appstatus falls back to the download state.
                    when(appInfo.state){
                        0 -> {
                            appProgressBar.visibility = View.GONE
                            setStyle("等待",progress,Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        1 -> {
                            appProgressBar.visibility = View.GONE
                            setStyle("暂停",progress,Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        5 -> {
                            appProgressBar.visibility = View.GONE
                            setStyle("安装",progress,Color.parseColor("#ffffff"))
                            // Blue for a sign "0" app when isScript is false, red otherwise;
                            // states -1 and 8 use the same rule.
                            if(appInfo.sign=="0"&&!isScript){
                                setBackgroundResource(R.drawable.bm_shape_bg_color_0089ff_r22)
                            }else{
                                setBackgroundResource(R.drawable.bm_shape_bg_color_ff5343_r22)
                            }
                        }
                        -1 -> {
                            // States -1 and 8 are drawn the same way, using downString.
                            appProgressBar.visibility = View.GONE
                            setStyle(downString,progress,Color.parseColor("#ffffff"))
                            if(appInfo.sign=="0"&&!isScript){
                                setBackgroundResource(R.drawable.bm_shape_bg_color_0089ff_r22)
                            }else{
                                setBackgroundResource(R.drawable.bm_shape_bg_color_ff5343_r22)
                            }
                        }
                        8 -> {
                            appProgressBar.visibility = View.GONE
                            setStyle(downString,progress,Color.parseColor("#ffffff"))
                            if(appInfo.sign=="0"&&!isScript){
                                setBackgroundResource(R.drawable.bm_shape_bg_color_0089ff_r22)
                            }else{
                                setBackgroundResource(R.drawable.bm_shape_bg_color_ff5343_r22)
                            }
                        }
                        2 -> {
                            appProgressBar.visibility = View.VISIBLE
                            // The label is the percentage itself, so progress 37 shows "37%". The
                            // bar's drawable follows the same sign and isScript rule as the
                            // background.
                            setStyle("${appInfo.progress}%",progress,Color.parseColor("#ffffff"))
                            if(appInfo.sign=="0"&&!isScript){
                                appProgressBar.progressDrawable=ContextCompat.getDrawable(context, R.drawable.app_shape_sign_progress_new)
                            }else{
                                appProgressBar.progressDrawable=ContextCompat.getDrawable(context, R.drawable.app_shape_progress_drawable)
                            }
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        // Like state 2, this keeps the bar visible, but shows the continue label.
                        4 -> {
                            appProgressBar.visibility = View.VISIBLE
                            setStyle("继续",progress,Color.parseColor("#ffffff"))
                            if(appInfo.sign=="0"&&!isScript){
                                appProgressBar.progressDrawable=ContextCompat.getDrawable(context, R.drawable.app_shape_sign_progress_new)
                            }else{
                                appProgressBar.progressDrawable=ContextCompat.getDrawable(context, R.drawable.app_shape_progress_drawable)
                            }
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        // States 3 and 6 both show the retry label on grey.
                        3 -> {
                            appProgressBar.visibility = View.GONE
                            setStyle("重试",progress,Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        6 -> {
                            appProgressBar.visibility = View.GONE
                            setStyle("重试",progress,Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        9 -> {
                            appProgressBar.visibility = View.GONE
                            setStyle("检验中",progress,Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_ff5343_r22)
                        }
                        7 -> {
                            appProgressBar.visibility = View.GONE
                            setStyle("更新游戏",progress,Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_18c2d0_r22)
                        }
                        else->{}
                    }
                }
            }
        }
    }

    /**
     * setText(text) resolves to the CharSequence overload, so auto-sizing also applies to labels
     * set from a state.
     */
    private fun setStyle(text:String,progress: Int,textColor: Int){
        setTextColor(textColor)
        setText(text)
        setProgress(progress)
    }

    /**
     * Only the bar moves here; the percentage label changes only when updateStatus runs again.
     */
    override fun updateProgress(progress: Int) {
        binding?.appProgressBar?.progress=progress
    }

    override fun updateStatus(info: AppInfo) {
        setText(info)
    }

    override fun setProgressBarVisibility(visibility: Int) {
        binding?.appProgressBar?.visibility = visibility
    }

    /**
     * Clicks go to the status TextView, not to this FrameLayout, so a listener set on the
     * container itself would not get them.
     */
    override fun setOnButtonListener(l: OnClickListener) {
        binding?.tvAppStatus?.setOnClickListener(l)
    }
}
