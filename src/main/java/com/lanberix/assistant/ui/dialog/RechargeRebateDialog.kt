package com.lanberix.assistant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanberix.assistant.R
import com.lanberix.assistant.adapter.RechargeRebateAdapter
import com.lanberix.assistant.databinding.DialogRechargeRebateBinding
import com.drasalia.basecommonlib.bean.RebateDetailsEntity
import com.drasalia.basecommonlib.utils.clickNoRepeat

/**
 * 充值返利：规则、各档位的返利比例和领取方式。只有可领取（state 1）时按钮才去领取。
 */
class RechargeRebateDialog(
    context: Context,
    private val rebateDetails: RebateDetailsEntity,
    private val onReceive: () -> Unit
) : Dialog(context) {
    var binding: DialogRechargeRebateBinding? = null

    /**
     * Transparent background and full width let the layout draw its own shape.
     * requestWindowFeature must run before setContentView, or Android throws.
     */
    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_recharge_rebate, null, false)
        binding?.root?.let { setContentView(it) }
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        binding?.apply {
            // Falls back to rechargeRebateText when no rule text is given.
            tvRebateRule.text = rebateDetails.rechargeRuleText ?: rebateDetails.rechargeRebateText
            recyclerView.layoutManager = LinearLayoutManager(context)
            // toMutableList gives the adapter its own copy of the grades.
            recyclerView.adapter = RechargeRebateAdapter(rebateDetails.rechargeRebateGrade?.toMutableList())
            tvGainWay.text = rebateDetails.gainWayStr
            tvGainWay.visibility = if (rebateDetails.gainWayStr.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvReceive.text = context.getString(R.string.receive)
            // Any state other than 1 leaves the button disabled, so onReceive cannot fire.
            tvReceive.isEnabled = rebateDetails.state == 1
            tvReceive.clickNoRepeat {
                // The dialog is already dismissed when onReceive runs.
                dismiss()
                onReceive()
            }
            ivClose.clickNoRepeat { dismiss() }
        }
    }
}
