/*
 * Builds the app's dialogs and popups without showing them; the caller shows or further configures
 * what is returned. Most factories call a dialog class's createNewDialog with a style code and an
 * optional outside-cancel flag, then chain setters for title, content, button labels and listener.
 * The XPopup helpers wrap the library's builder for an anchored list and an image viewer.
 * createProgressDialog instead returns an AlertDialog.Builder around an inflated layout whose
 * progress bar is already running. The object holds no state, so every call yields a new instance.
 */
package com.drasalia.basecommonlib.view.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.dialog.ShowUserPwDialog
import com.drasalia.basecommonlib.widget.refreshload.CommonProgressBar

object BMDialogUtils {

    /**
     * Sets no confirm label, so the button shows whatever text BmCommonDialog uses when setConfirm
     * is never called.
     */
    fun getDialogOneBtn(context: Context, title: String?, content: SpannableStringBuilder?, clicklistener: BmCommonDialog.OnDialogClickListener?): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 3).setTitleText(title).setContent(content).setOnClickListener(clicklistener)
    }

    fun getDialogOneBtn(context: Context, title: String, content: String, confire: String, clicklistener: BmCommonDialog.OnDialogClickListener?): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 3).setTitleText(title).setContent(content).setConfirm(confire).setOnClickListener(clicklistener)
    }

    /**
     * Same chain as the overload above, but passes cancelOutside to createNewDialog; overloads
     * without it use createNewDialog's two-argument form and its own default.
     */
    fun getDialogOneBtn(context: Context, title: String?, content: String?, confire: String?, clicklistener: BmCommonDialog.OnDialogClickListener?, cancelOutside: Boolean): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 3, cancelOutside).setTitleText(title).setContent(content).setConfirm(confire).setOnClickListener(clicklistener)
    }

    /**
     * Content goes through setContentHtml, so pass markup text here; the plain setContent is used
     * where callers give ready-formatted text.
     */
    fun getDialogOneBtnCheck(context: Context, title: String?, content: String?, confire: String?, clicklistener: BmCommonDialog.OnDialogClickListener?): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 7).setTitleText(title).setContentHtml(content).setConfirm(confire).setOnClickListener(clicklistener)
    }

    /**
     * Uses style code 8; it sets the same fields as getDialogThreeBtnCheck and differs only in the
     * code it passes.
     */
    fun getDialogTwoBtnCheck(context: Context, title: String?, content: String?, confire: String?,checkstr:String?, cacel: String?, clicklistener: BmCommonDialog.OnDialogClickListener?): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 8).setTitleText(title).setContentHtml(content).setConfirm(confire).setCancel(cacel).setCheckStr(checkstr).setOnClickListener(clicklistener)
    }

    /**
     * Identical to getDialogTwoBtnCheck except for style code 9.
     */
    fun getDialogThreeBtnCheck(context: Context, title: String?, content: String?, confire: String?,checkstr:String?, cacel: String?, clicklistener: BmCommonDialog.OnDialogClickListener?): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 9).setTitleText(title).setContentHtml(content).setConfirm(confire).setCancel(cacel).setCheckStr(checkstr).setOnClickListener(clicklistener)
    }

    /**
     * Style code 11 with HTML content and both labels, but no checkbox text.
     */
    fun getDialogThreeBtn(context: Context, title: String?, content: String?, confire: String?, cacel: String?, clicklistener: BmCommonDialog.OnDialogClickListener?): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 11).setTitleText(title).setContentHtml(content).setConfirm(confire).setCancel(cacel).setOnClickListener(clicklistener)
    }

    /**
     * Passing a bare null as content matches this overload and the String? and
     * SpannableStringBuilder? ones alike, so Kotlin callers must type the null to pick one.
     */
    fun getDialogTwoBtn(context: Context, title: String?, content: CharSequence?, cancel: String?, confirm: String?, clicklistener: BmCommonDialog.OnDialogClickListener?): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 1).setTitleText(title).setContent(content).setConfirm(confirm).setCancel(cancel).setOnClickListener(clicklistener)
    }

    fun getDialogTwoBtn(context: Context, title: String?, content: CharSequence?, cancel: String?, confirm: String?, clicklistener: BmCommonDialog.OnDialogClickListener?, cancelOutside: Boolean): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 1, cancelOutside).setTitleText(title).setContent(content).setConfirm(confirm).setCancel(cancel).setOnClickListener(clicklistener)
    }
    
    /**
     * The third argument true sits where other factories pass cancelOutside; no button labels are
     * set, only the input hint.
     */
    fun getDialogTwoBtnEdit(context: Context, title: String?, content: String?, hint:String?, clicklistener: BmCommonDialog.OnDialogClickListener?): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 6,true).setTitleText(title).setContent(content).setInputHintText(hint).setOnClickListener(clicklistener)
    }

    fun getDialogTwoBtn(context: Context, title: String?, content: String?, cancel: String?, confirm: String?, clicklistener: BmCommonDialog.OnDialogClickListener?): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 1).setTitleText(title).setContent(content).setConfirm(confirm).setCancel(cancel).setOnClickListener(clicklistener)
    }

    fun getDialogTwoBtnHtml(context: Context, title: String?, content: String?, cancel: String?, confirm: String?, clicklistener: BmCommonDialog.OnDialogClickListener?): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 1).setTitleText(title).setContentHtml(content).setConfirm(confirm).setCancel(cancel).setOnClickListener(clicklistener)
    }

    fun getDialogTwoBtn(context: Context, title: String?, content: SpannableStringBuilder?, cancel: String?, confirm: String?, clicklistener: BmCommonDialog.OnDialogClickListener?): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 1).setTitleText(title).setContent(content).setConfirm(confirm).setCancel(cancel).setOnClickListener(clicklistener)
    }

    /**
     * Takes spannable button labels, so setConfirm and setCancel must accept CharSequence or have
     * their own spannable overloads.
     */
    fun getDialogTwoBtn(context: Context, title: String?, content: SpannableStringBuilder?, cancel: SpannableStringBuilder?, confirm: SpannableStringBuilder?, clicklistener: BmCommonDialog.OnDialogClickListener?): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 1).setTitleText(title).setContent(content).setConfirm(confirm).setCancel(cancel).setOnClickListener(clicklistener)
    }

    /**
     * Builds a BmBuyDialog rather than a BmCommonDialog, with a second content field and its own
     * listener type.
     */
    fun getDialogTwoBtn(context: Context, title: String?, content: CharSequence?, contentTwo: CharSequence?, cancel: String?, confirm: String?, clicklistener: BmBuyDialog.OnDialogClickListener?): BmBuyDialog {
        return BmBuyDialog.createNewDialog(context, 1).setTitleText(title).setContent(content).setContentTwo(contentTwo).setConfirm(confirm).setCancel(cancel).setOnClickListener(clicklistener)
    }

    /**
     * strs supplies the item texts and ints the per-item icon ids passed to XPopup's asAttachList;
     * the list is placed relative to atView.
     */
    fun getAttachListPopupView(context: Context, atView: View?, strs: Array<String>?, ints: IntArray?, selectListener: OnSelectListener?): AttachListPopupView {
        return XPopup.Builder(context)
                .atView(atView)
                .asAttachList(strs, ints, selectListener)
    }

    /**
     * The lambda adapts the Kotlin function type to the listener XPopup expects, forwarding each
     * popup view and position unchanged; currentPosition picks which entry of urls opens first.
     */
    fun getImageViewerPopupView(context: Context, srcView: ImageView?, currentPosition: Int, urls: List<Any>?, srcViewUpdateListener: (ImageViewerPopupView, Int) -> Unit, imageLoader: XPopupImageLoader?): ImageViewerPopupView {
        return XPopup.Builder(context)
                .asImageViewer(srcView, currentPosition, urls, { popupView, position ->
                    srcViewUpdateListener.invoke(popupView, position)
                }, imageLoader)
    }

    /**
     * Title comes from the warm_prompt string resource and the message is a fixed hard-coded text,
     * so only userName and password vary per call.
     */
    fun getShowUserPwDialog(context: Context, userName: String, password: String, clicklistener: ShowUserPwDialog.OnDialogClickListener?): ShowUserPwDialog {
        return ShowUserPwDialog.createNewDialog(context, true).setTitleText(context.getString(R.string.warm_prompt)).setContent("已为您自动分配用户名和密码，便于游戏内登录，建议您重新设置密码。").setUserName(userName).setPassword(password).setOnClickListener(clicklistener)
    }

    /**
     * price is placed into the dialog's input field as its starting text, while content is
     * rendered as HTML.
     */
    fun getPriceReminderDialog(context: Context, title: String?, content: String?, price: String?, clickListener: BmPriceReminderDialog.OnDialogClickListener?): BmPriceReminderDialog {
        return BmPriceReminderDialog.createNewDialog(context).setTitleText(title).setContentHtml(content).setEtInputText(price).setOnClickListener(clickListener)
    }

    /**
     * Unlike the overload taking a SpannableStringBuilder, this one accepts plain String content;
     * no confirm label is set.
     */
    @JvmStatic
    fun getDialogOneBtn(context: Context, title: String?, content: String?, clicklistener: BmCommonDialog.OnDialogClickListener?): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 3).setTitleText(title).setContent(content).setOnClickListener(clicklistener)
    }

    /**
     * Title is always the warm_prompt resource; neither button label is set.
     */
    @JvmStatic
    fun getDialogTwoBtn(context: Context, content: String?, clicklistener: BmCommonDialog.OnDialogClickListener?): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 1).setTitleText(context.getString(R.string.warm_prompt)).setContent(content).setOnClickListener(clicklistener)
    }

    @JvmStatic
    fun getDialogTwoBtn(context: Context, content: SpannableStringBuilder?, clicklistener: BmCommonDialog.OnDialogClickListener?): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 1).setTitleText(context.getString(R.string.warm_prompt)).setContent(content).setOnClickListener(clicklistener)
    }
    
    /**
     * Delegates with cancelOutside fixed to true.
     */
    @JvmStatic
    fun getDialogTwoBtn(context:Context,content:String?,cancel:String?,confirm:String?,clicklistener: BmCommonDialog.OnDialogClickListener?):BmCommonDialog{
        return getDialogTwoBtn(context,content,cancel,confirm,clicklistener,true)
    }

    fun getDialogTwoBtn(context: Context, content: String?, cancel: String?, confirm: String?, clicklistener: BmCommonDialog.OnDialogClickListener?, cancelOutside: Boolean): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 1, cancelOutside).setTitleText(context.getString(R.string.warm_prompt)).setContent(content).setConfirm(confirm).setCancel(cancel).setOnClickListener(clicklistener)
    }
    
    /**
     * Same dialog as the labelled String overload, but leaves both button labels to
     * BmCommonDialog's own values.
     */
    @JvmStatic
    fun getDialogTwoBtn(context:Context,title:String?,content:String?,clicklistener: BmCommonDialog.OnDialogClickListener?):BmCommonDialog{
        return BmCommonDialog.createNewDialog(context, 1).setTitleText(title).setContent(content).setOnClickListener(clicklistener)
    }

    /**
     * outClick is passed in the same position as cancelOutside in the other factories.
     */
    @JvmStatic
    fun getDialogTwoBtn(context: Context, title: String?, content: String?, clicklistener: BmCommonDialog.OnDialogClickListener?,outClick:Boolean): BmCommonDialog {
        return BmCommonDialog.createNewDialog(context, 1,outClick).setTitleText(title).setContent(content).setOnClickListener(clicklistener)
    }

    /**
     * Returns the builder, not a dialog: the caller must call create or show, and may add buttons
     * or listeners first.
     */
    @JvmStatic
    fun createProgressDialog(context: Context, tips: String?): AlertDialog.Builder {
        var builder = AlertDialog.Builder(context, R.style.BMDialog)
        // Inflating with a null parent means the layout's root layout parameters are not applied;
        // the dialog's window decides the size.
        val view = View.inflate(context, R.layout.dialog_progress, null)
        val cpb = view.findViewById<CommonProgressBar>(R.id.id_cpb_dialog_progress_progress)
        val tvTips = view.findViewById<TextView>(R.id.id_tv_dialog_progress_tips)
        // A null tips clears the text, since TextView treats null as empty.
        tvTips.text = tips
        // The animation starts as soon as the builder is made, before any dialog exists, so it is
        // already running when the dialog appears.
        cpb.startProgress()
        builder.setView(view)
        return builder
    }
}
