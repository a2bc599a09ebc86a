/*
 * Lets a user change their username by entering the old name, the password and a new name.
 * initViews binds the views, fills the old name and password from intent extras, and hides each
 * field's error label once that field is edited. initDatas wires the confirm button, which checks
 * the three fields in turn and sends the request through the presenter. The outcome comes back
 * through modifySuccess or modifyFail; success stores the new name, posts a sticky RegisterEvent
 * with the new credentials and closes the screen.
 */
package com.drasalia.usercenter.ui

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.drasalia.basecommonlib.base.SyvimexMvpActivity
import com.drasalia.basecommonlib.interfaces.EditTextChangeListenerImpl
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.MD5Util
import com.drasalia.basecommonlib.utils.SPUtils
import com.drasalia.basecommonlib.utils.clickNoRepeat
import com.drasalia.basecommonlib.widget.BaseActionBar
import com.drasalia.usercenter.R
import com.drasalia.usercenter.event.RegisterEvent
import com.drasalia.usercenter.mvp.contract.ModifyUserNameContract
import com.drasalia.usercenter.mvp.presenter.ModifyUserNamePresenter
import org.greenrobot.eventbus.EventBus

/**
 * 修改用户名 界面
 */
class ModifyUserNameActivity : SyvimexMvpActivity<ModifyUserNamePresenter>(), ModifyUserNameContract.View {
    private var actionBar: BaseActionBar? = null
    private var etOldUserName: TextInputEditText? = null//旧用户名
    /**
     * Each input has an error label like this one; the confirm check shows it, and the field's
     * text watcher hides it again.
     */
    private var tvOldUserNameErr: TextView? = null
    private var etPassWord: TextInputEditText? = null//密码
    private var tvPassWordErr: TextView? = null
    private var etNewUserName: TextInputEditText? = null//新用户名
    private var tvNewUserNameErr: TextView? = null
    private var btnConfirm: Button? = null//确定按钮

    override fun layoutId(): Int {
        return R.layout.activity_modify_user_name
    }

    override fun initPresenter(): ModifyUserNamePresenter {
        return ModifyUserNamePresenter()
    }

    /**
     * Views must be bound here before initDatas wires the button, because the click handler reads
     * these fields.
     */
    override fun initViews() {
        super.initViews()
        actionBar = findViewById(R.id.id_actionBar);
        etOldUserName = findViewById(R.id.et_old_user_name)
        tvOldUserNameErr = findViewById(R.id.tv_old_user_name_err)
        etPassWord = findViewById(R.id.et_pass_word)
        tvPassWordErr = findViewById(R.id.tv_pass_word_err)
        etNewUserName = findViewById(R.id.et_new_user_name)
        tvNewUserNameErr = findViewById(R.id.tv_new_user_name_err)
        btnConfirm = findViewById(R.id.btn_confirm)

        actionBar?.setBackBtnResource(R.drawable.back_black)
        actionBar?.setActionBarBackgroundColor("#ffffff")
        actionBar?.backBtn?.setOnClickListener {
            finish()
        }

        // beforeTextChanged fires on the first keystroke, so an error from the last confirm tap
        // disappears as soon as the user starts correcting that field.
        etOldUserName?.addTextChangedListener(object : EditTextChangeListenerImpl() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                tvOldUserNameErr?.visibility = View.INVISIBLE
            }
        })

        etPassWord?.addTextChangedListener(object : EditTextChangeListenerImpl() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                tvPassWordErr?.visibility = View.INVISIBLE
            }
        })

        etNewUserName?.addTextChangedListener(object : EditTextChangeListenerImpl() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                tvNewUserNameErr?.visibility = View.INVISIBLE
            }
        })

        // getStringExtra returns null when the extra is missing, and setText(null) leaves the
        // field empty, so the user must then type the value.
        etOldUserName?.setText(intent?.getStringExtra("userName"))
        etPassWord?.setText(intent?.getStringExtra("passWord"))
    }

    override fun initDatas() {
        super.initDatas()
        // Fields are checked in order: old name, password, new name. Only the first empty one
        // shows its error before the handler returns. For example, if the password and new name
        // are both empty, only the password error appears.
        btnConfirm?.clickNoRepeat {
            val oldName: String = etOldUserName?.text.toString()
            if (TextUtils.isEmpty(oldName)) {
                tvOldUserNameErr?.text = getString(R.string.old_user_name_cannot_empty)
                tvOldUserNameErr?.visibility = View.VISIBLE
                return@clickNoRepeat
            }
            val pwd: String = etPassWord?.text.toString()
            if (TextUtils.isEmpty(pwd)) {
                tvPassWordErr?.text = getString(R.string.empty_password)
                tvPassWordErr?.visibility = View.VISIBLE
                return@clickNoRepeat
            }
            val newName: String = etNewUserName?.text.toString()
            if (TextUtils.isEmpty(newName)) {
                tvNewUserNameErr?.text = getString(R.string.new_user_name_cannot_empty)
                tvNewUserNameErr?.visibility = View.VISIBLE
                return@clickNoRepeat
            }
            // The dialog stays up until modifySuccess or modifyFail dismisses it; an empty field
            // returns earlier, so the dialog never appears in that case.
            showLoadingDialog("加载中...")
            // Values are sent as typed, not trimmed, while modifySuccess stores the trimmed new
            // name.
            val params: MutableMap<String, Any> = MD5Util.getPublicParams()
            params["username"] = oldName
            params["newUsername"] = newName
            params["password"] = pwd
            mPresenter.modifyNameByPassword(params)
        }
    }

    override fun modifySuccess() {
        dismissLoadingDialog()
        // This saved name becomes the last login username; "  bob " is stored as "bob".
        SPUtils.put("LOGIN_USER_NAME", etNewUserName?.text.toString().trim())//记录最后一次登录的用户名
        // A sticky post stays in EventBus, so a RegisterEvent subscriber that registers after this
        // screen has finished still receives the new name and password.
        EventBus.getDefault().postSticky(
            RegisterEvent(
                etNewUserName?.text.toString().trim(),
                etPassWord?.text.toString().trim()
            )
        )
        finish()
    }

    /**
     * A null or empty message shows no toast, but the loading dialog is still dismissed and the
     * screen stays open for another try.
     */
    override fun modifyFail(msg: String?) {
        dismissLoadingDialog()
        if (!TextUtils.isEmpty(msg)) {
            BMToast.show(this, msg)
        }
    }


}
