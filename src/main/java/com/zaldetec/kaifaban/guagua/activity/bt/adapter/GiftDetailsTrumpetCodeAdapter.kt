package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.activity.bt.entity.GiftDetailsEntity
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils

/**
 * 小号领到的礼包码；复制后提示礼包的使用说明 remarks
 */
class GiftDetailsTrumpetCodeAdapter(
    data: MutableList<GiftDetailsEntity.ChildUserCdkListEntity.CdkListEntity>?,
    private val remarks: String
) : BaseQuickAdapter<GiftDetailsEntity.ChildUserCdkListEntity.CdkListEntity, BaseViewHolder>(
    R.layout.item_gift_details_trumpet_code, data
) {
    override fun convert(holder: BaseViewHolder, item: GiftDetailsEntity.ChildUserCdkListEntity.CdkListEntity) {
        holder.setText(R.id.tv_cdk, item.cdk)
        holder.setText(R.id.tv_create_time, item.createTime)
        holder.setText(R.id.tv_copy, R.string.copy)
        // The listener is set on each bind and captures this row's item, so the copied code always
        // matches the row shown.
        holder.getView<android.view.View>(R.id.tv_copy).setOnClickListener {
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                ?.setPrimaryClip(ClipData.newPlainText("text", item.cdk))
            // The message is the adapter's remarks, the same for every code in the list.
            BMDialogUtils.getDialogOneBtn(context, context.getString(R.string.gift_code_copy_success), remarks, "确定", null).show()
        }
    }
}
