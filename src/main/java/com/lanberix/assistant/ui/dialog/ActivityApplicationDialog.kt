/*
 * Shows a full-width, untitled dialog bound to a game character record and collects four text
 * fields. Once all four are non-empty, it hands them to the caller's applyNow callback. The
 * constructor sets up the window, inflates the data-binding layout and only then calls initView,
 * so the bound views exist before any listener is attached. Submitting does not close the dialog;
 * the close icon or a touch outside does.
 */
package com.lanberix.assistant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.lanberix.assistant.R
import com.lanberix.assistant.bean.GameCharacterInformationBean
import com.lanberix.assistant.databinding.DialogActivityApplicationBinding
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.drasalia.basecommonlib.utils.clickNoRepeat

class ActivityApplicationDialog(context: Context, gameInfo : GameCharacterInformationBean,private val applyNow: (param:MutableMap<String,Any>)->Unit) : Dialog(context) {

    var binding: DialogActivityApplicationBinding? = null

    init {
        var window: Window? = this.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestWindowFeature must run before setContentView below, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val p: WindowManager.LayoutParams? = window?.attributes
        // Width is set to MATCH_PARENT on the window's existing attributes and written back, so
        // the dialog spans the screen width while its height follows the layout.
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setAttributes(p)
        // 我们这里不需要使用系统弹窗默认的布局了，所以我们需要将系统默认的布局设置为透明，不然整个dialog就会包裹着一层布局，因此需要将其设置为透明
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_activity_application, null, false)
        binding?.gameInfo = gameInfo
        binding?.root?.let { setContentView(it) }
        setCanceledOnTouchOutside(true)
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        initView()
    }

    companion object {
        fun createNewDialog(context: Context, gameInfo: GameCharacterInformationBean,applyNow: (param:MutableMap<String,Any>)->Unit): ActivityApplicationDialog {
            return ActivityApplicationDialog(context, gameInfo,applyNow)
        }
    }

    fun initView() {
        binding?.apply {
            btSubmit.clickNoRepeat {
                // Fields are checked in this order, and the first empty one shows its toast and
                // ends the handler. TextUtils.isEmpty only catches zero-length text, so a field
                // holding only spaces passes.
                if (TextUtils.isEmpty(etRoleName.text.toString())) {
                    BMToast.showSingleToast(context,"请填写角色名")
                    return@clickNoRepeat
                }
                if (TextUtils.isEmpty(etRoleId.text.toString())) {
                    BMToast.showSingleToast(context,"请填写角色ID")
                    return@clickNoRepeat
                }
                if (TextUtils.isEmpty(etRoleServiceName.text.toString())) {
                    BMToast.showSingleToast(context,"请填写区服")
                    return@clickNoRepeat
                }
                if (TextUtils.isEmpty(etRoleContact.text.toString())) {
                    BMToast.showSingleToast(context,"请填写QQ号码")
                    return@clickNoRepeat
                }
                // The four entered values are added on top of the map from getPublicParams, so any
                // key of the same name already in that map is overwritten.
                val param = PublicParamsUtils.getPublicParams(context)
                param["roleName"] = etRoleName.text.toString()
                param["roleId"] = etRoleId.text.toString()
                param["serviceName"] = etRoleServiceName.text.toString()
                param["contactInformation"] = etRoleContact.text.toString()
                applyNow.invoke(param)
            }
            ivClose.clickNoRepeat { dismiss() }
        }
    }

}
