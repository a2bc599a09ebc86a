/*
 * Binds card beans into item_bm_card rows: both backgrounds switch on mFlag, face value and
 * balance get a "¥" prefix, and the checkbox and new-card badge are shown or hidden per row.
 * getItemCount caps the list at two rows when mType is 0, so the same data can feed a short
 * preview or a full list. setIsEdit changes the shared edit flag and redraws every row, so convert
 * picks up the new checkbox visibility.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.util.CommonUtils
import com.drasalia.basecommonlib.bean.BmCardBean

class BmBeanCardAdapter : BaseQuickAdapter<BmCardBean, BaseViewHolder>, LoadMoreModule {
    /**
     * 0 limits the shown rows to at most two; any other value shows the count the base adapter
     * reports.
     */
    private val mType: Int
    private var isEdit: Boolean = false
    private val mFlag: Boolean

    constructor(data: MutableList<BmCardBean>?, mType: Int, mFlag: Boolean) : super(
            R.layout.item_bm_card,
            data
    ) {
        this.mType = mType
        this.mFlag = mFlag
    }

    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: BmCardBean) {
        holder.apply {
            setBackgroundResource(
                    R.id.bmcard_relat_one,
                    if (mFlag) R.drawable.bamenka_zhanshi_tit else R.drawable.bamenka_zhanshi_off_tit
            )
            setBackgroundResource(
                    R.id.bmcard_relat_two,
                    if (mFlag) R.drawable.bamenka_zhanshi else R.drawable.bamenka_zhanshi_off
            )
            setText(R.id.bmcard_total, "¥" + item.faceValueStr)
            setText(R.id.bmcard_balance, "¥" + item.balanceStr)
            // A null or empty scope string shows as empty text; otherwise every "#0089FF" in the
            // HTML becomes "#FFEB00" (case-sensitive match) before it is parsed.
            setText(
                    R.id.bmcard_usagetype,
                    if (TextUtils.isEmpty(item.suitScopeStr)) "" else CommonUtils.fromHtml(
                            item.suitScopeStr?.replace(
                                    "#0089FF",
                                    "#FFEB00",
                                    false
                            )
                    )
            )
            setText(
                    R.id.card_type,
                    if (TextUtils.isEmpty(item.sourceGroupName)) "" else item.sourceGroupName
            )
            setGone(R.id.check_box, !isEdit)
            // Checked state is set on every bind because rows are reused, so a recycled row would
            // otherwise keep the previous item's tick.
            getViewOrNull<CheckBox>(R.id.check_box)?.isChecked = item.isCheck
            setGone(R.id.id_new_card,!item.isNewCard)
        }
    }

    override fun getItemCount(): Int {
        return if (mType == 0) {
            // Example: 5 items gives 2 rows and 1 item gives the base count; from 2 items up the
            // result is exactly 2, regardless of any extra rows the base count would add.
            if (data.size < 2) super.getItemCount() else 2
        } else {
            super.getItemCount()
        }
    }

    fun setIsEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        // A full redraw is needed because every row's checkbox visibility depends on isEdit.
        notifyDataSetChanged()
    }

    fun getIsEdit(): Boolean {
        return this.isEdit
    }
}
