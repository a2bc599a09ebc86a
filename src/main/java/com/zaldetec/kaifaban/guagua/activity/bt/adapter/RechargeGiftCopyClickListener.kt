/*
 * Copies the child user's CDK to the system clipboard as plain text, then shows a one-button
 * confirmation dialog. The dialog message is the gift bag's remark, or empty text when that is
 * null.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta.RechargeGiftListEntity
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils

import kotlin.jvm.internal.Ref

class RechargeGiftCopyClickListener(
        private val childUser: RechargeGiftListEntity.ChildUserCdkListEntity,
        private val giftBag: RechargeGiftListEntity.GiftBagEntity,
        private val packageNumber: LinearLayout,
        private val adapter: AppRechargeGiftAdapter,
        private val holder: BaseViewHolder,
        private val amount: Ref.IntRef,
        private val data: RechargeGiftListEntity
) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.apply {
            // The manager is fetched on each click and stored in the adapter's cm field, so it is
            // shared with everything else that uses that adapter.
            cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm?.setPrimaryClip(
                    ClipData.newPlainText(
                            "text",
                            childUser.cdk
                    )
            )
            // The button has a null listener, so pressing it only closes the dialog.
            BMDialogUtils.getDialogOneBtn(
                    context, context.getString(R.string.gift_code_copy_success), giftBag.remark
                    ?: "", "确定", null
            ).show()
        }

    }
}
