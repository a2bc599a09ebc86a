package com.lanberix.assistant.ui.activity.rebate

import android.app.AlertDialog
import android.view.View
import androidx.activity.viewModels
import com.lanberix.assistant.R
import com.lanberix.assistant.bean.RebateApplyBean
import com.lanberix.assistant.databinding.ActivityRebateApplySubmitBinding
import com.lanberix.assistant.vm.rebate.RebateApplySubmitViewModel
import com.lanberix.assistant.vm.rebate.RebateApplyViewModel
import com.drasalia.basecommonlib.base.BmBaseActivity
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.viewmodel.ClickHandler

/**
 * 返利申请表单：选游戏、账号、日期，填角色信息后提交。
 * "isGuild" 只展示示例；"rebateAppId" 为重新申请的申请单；"rebateApplyBean" 预选游戏。
 */
class RebateApplySubmitActivity : BmBaseActivity<ActivityRebateApplySubmitBinding>(), ClickHandler {

    val viewModel by viewModels<RebateApplySubmitViewModel>()
    private val applyViewModel by viewModels<RebateApplyViewModel>()
    /**
     * Read from the "isGuild" extra. When true, onClick ignores every tap, so the form is display
     * only.
     */
    private var isGuide = false

    override fun getLayoutId(): Int = R.layout.activity_rebate_apply_submit

    override fun initView() {
        binding?.idBabActivityActionBar?.let {
            it.setBackBtnResource(R.drawable.back_black)
            it.setMiddleTitle(getString(R.string.can_apply_for_rebate))
            it.backBtn?.setOnClickListener { finish() }
        }
        binding?.rebateApplySubmit = viewModel.observable
        binding?.handler = this
        isGuide = intent.getBooleanExtra("isGuild", false)
        // -1 means no re-application. onClick, chooseAccount and chooseDate all test against that
        // same value.
        val rebateAppId = intent.getIntExtra("rebateAppId", -1)
        // Guide takes priority over a re-application id, which takes priority over a preselected
        // game.
        when {
            isGuide -> viewModel.showGuide()
            rebateAppId != -1 -> {
                viewModel.mRebateAppId = rebateAppId
                viewModel.requestRebateRecordGameInfo()
            }
            else -> (intent.getParcelableExtra<RebateApplyBean>("rebateApplyBean"))?.let {
                viewModel.selectChoiceGame(it)
            }
        }
    }

    override fun loadData() {
    }

    override fun observe() {
        viewModel.loadingLiveData.observe(this) {
            if (it == true) showProgressDialog(getString(R.string.loading)) else dismissProgressDialog()
        }
        // Only true closes the form, returning RESULT_OK to the caller.
        viewModel.submitLiveData.observe(this) {
            if (it == true) {
                BMToast.show(this, "申请已提交~")
                setResult(RESULT_OK)
                finish()
            }
        }
        // A null or empty list shows a toast instead of an empty picker.
        applyViewModel.rebateApplyDataOldLiveData.observe(this) { games ->
            if (games.isNullOrEmpty()) {
                BMToast.show(this, "暂无可申请返利的游戏")
                return@observe
            }
            AlertDialog.Builder(this)
                .setItems(games.map { it.pickerViewText }.toTypedArray()) { _, which ->
                    viewModel.selectChoiceGame(games[which])
                }.show()
        }
    }

    override fun onClick(v: View) {
        if (isGuide) return
        when (v.id) {
            R.id.bt_submit -> viewModel.submit()
            // The game can be picked only for a new application; a re-application keeps its game.
            R.id.tv_game_name -> if (viewModel.mRebateAppId == -1) applyViewModel.getRebateApplyOldData()
            R.id.tv_sub_account_name -> chooseAccount()
            R.id.tv_rebate_time -> chooseDate()
        }
    }

    private fun chooseAccount() {
        val infoLists = viewModel.mInfoLists
        // No picker without accounts or while re-applying.
        if (infoLists.isNullOrEmpty() || viewModel.mRebateAppId != -1) return
        AlertDialog.Builder(this)
            .setItems(infoLists.map { it.childUserInfo?.nickname ?: "" }.toTypedArray()) { _, which ->
                viewModel.setSubAccountDatas(infoLists, which)
                viewModel.setAvailableDaysDatas(infoLists, which)
            }.show()
    }

    private fun chooseDate() {
        // The calendar is built from the chosen account's earliest day and available days, so an
        // account is needed first.
        if (viewModel.mCurrentAccount == null || viewModel.mRebateAppId != -1) {
            BMToast.show(this, "请选择账号")
            return
        }
        val dialog = SimpleCalendarDialogFragment()
        dialog.setEarliestDay(viewModel.mEarliestDayRange)
        viewModel.mAvailableDays?.let { dialog.setMarkDays(it) }
        dialog.show(supportFragmentManager, "SimpleCalendarDialogFragment")
    }
}
