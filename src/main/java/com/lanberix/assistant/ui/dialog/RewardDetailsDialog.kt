package com.lanberix.assistant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanberix.assistant.R
import com.lanberix.assistant.adapter.RewardDetailsAdapter
import com.lanberix.assistant.bean.RewardDetailsEntity
import com.lanberix.assistant.bean.RewardDetailsSection
import com.lanberix.assistant.databinding.DialogRewardDetailsBinding
import com.drasalia.basecommonlib.utils.clickNoRepeat

/**
 * 奖励详情：每次发放一个分组（发放日期），下面是发放的各项奖励。
 */
class RewardDetailsDialog private constructor(
    context: Context,
    canceledOnTouchOutside: Boolean,
    private val rewardList: List<RewardDetailsEntity>
) : Dialog(context) {
    var binding: DialogRewardDetailsBinding? = null

    /**
     * Transparent background, full width and no title bar; the feature request must come before
     * setContentView.
     */
    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_reward_details, null, false)
        binding?.root?.let { setContentView(it) }
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        // Entry and exit use the IOSAnimStyle animation.
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        initView()
    }

    private fun initView() {
        val adapter = RewardDetailsAdapter(
            R.layout.item_reward_details_content,
            R.layout.item_reward_details_head,
            transformData()
        )
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        binding?.ivClose?.clickNoRepeat { dismiss() }
        binding?.tvIKnow?.clickNoRepeat { dismiss() }
    }

    /**
     * Flattens the entities into one list: a header row with the completion date, then that
     * entity's rewards. Two entities with 2 and 1 rewards give 5 rows: head, item, item, head,
     * item. A null reward list yields only the header.
     */
    private fun transformData(): MutableList<RewardDetailsSection> {
        val list = mutableListOf<RewardDetailsSection>()
        rewardList.forEach { entity ->
            list.add(RewardDetailsSection(true, entity.completeDate, false))
            entity.rewardList?.forEach { list.add(RewardDetailsSection(it)) }
        }
        return list
    }

    /**
     * The constructor is private, so dialogs are built only here.
     */
    companion object {
        fun createNewDialog(
            context: Context,
            canceledOnTouchOutside: Boolean,
            rewardList: List<RewardDetailsEntity>
        ): RewardDetailsDialog {
            return RewardDetailsDialog(context, canceledOnTouchOutside, rewardList)
        }
    }
}
