/*
 * Shows a full-width dialog that lists gift codes grouped under date headers and lets the user
 * copy any code to the clipboard. The constructor sets up the window and binding, then initView
 * turns the entity list into header and item sections through transformData and hands them to the
 * adapter. Copied codes are saved through DataPreferencesUtils and read back by the copyList
 * getter, so codes copied earlier are marked whenever the list is built again. The constructor is
 * private, so the dialog is created only through createNewDialog.
 */
package com.lanberix.assistant.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lanberix.assistant.R
import com.lanberix.assistant.adapter.GiftCdkAdapter
import com.lanberix.assistant.bean.GiftCdkEntity
import com.lanberix.assistant.bean.GiftCdkSection
import com.lanberix.assistant.databinding.DialogGiftCdkBinding
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.DataPreferencesUtils
import com.drasalia.basecommonlib.utils.clickNoRepeat

class GiftCdkDialog private constructor(
    context: Context,
    canceledOnTouchOutside: Boolean,
    cdkList: List<GiftCdkEntity>
) :
    Dialog(context), OnItemChildClickListener {
    var cdkList: List<GiftCdkEntity> = listOf()
    var binding: DialogGiftCdkBinding? = null
    var adapter: GiftCdkAdapter? = null

    init {
        // Must be assigned before initView runs, because transformData reads this list to build
        // the rows.
        this.cdkList = cdkList
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The title feature has to be requested before setContentView adds the content, or the
        // window rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        // Inflated with no parent, then set as the dialog content only if the binding and its root
        // are non-null.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_gift_cdk,
            null,
            false
        )
        binding?.root?.let {
            setContentView(it)
        }
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        initView()
    }

    private fun initView() {

        adapter = GiftCdkAdapter(
            R.layout.item_gift_cdk_content,
            R.layout.item_gift_cdk_head,
            transformData() as MutableList<GiftCdkSection>
        )

        // Only tv_copy is registered, so onItemChildClick receives taps from that view alone.
        adapter?.addChildClickViewIds(R.id.tv_copy)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        adapter?.setOnItemChildClickListener(this)

        binding?.ivClose?.clickNoRepeat {
            dismiss()
        }

        binding?.tvIKnow?.clickNoRepeat {
            dismiss()
        }
    }

    private fun transformData(): List<GiftCdkSection> {
        val list = mutableListOf<GiftCdkSection>()
        cdkList.forEach {
            // One header row per entity, followed by one row per reward; entities with a null
            // reward list get only the header.
            list.add(GiftCdkSection(true, it.completeDate, false))
            for (j in 0 until (it.reward?.size ?: 0)) {
                // Each access to copyList reads the stored list again. For example, rewards A and
                // B with a stored list of [B] give a header, A unmarked and B marked.
                if (copyList.size > BmConstants.COMMON_ZERO) {
                    var giftCdkSection = GiftCdkSection(it.reward?.get(j), false)
                    copyList.forEach { item ->
                        if (TextUtils.equals(item, it.reward?.get(j)?.giftCode)) {
                            giftCdkSection = GiftCdkSection(it.reward?.get(j), true)
                        }
                    }
                    list.add(giftCdkSection)
                } else {
                    list.add(GiftCdkSection(it.reward?.get(j), false))
                }
            }
        }
        return list
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val giftCdkSection: GiftCdkSection = adapter.data[position] as GiftCdkSection
        when (view.id) {
            R.id.tv_copy -> {

                (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(
                    ClipData.newPlainText("text", giftCdkSection.cdkItem?.giftCode)
                )
                BMToast.show(
                    context,
                    context.getString(R.string.gift_code_copy_success)
                )

                // Marks the row as copied, and notifyDataSetChanged redraws every row so the
                // change shows.
                giftCdkSection.flag = true
                adapter.notifyDataSetChanged()
                // Takes a fresh copy of the stored list, appends the code and writes the whole
                // list back. Contains is never checked, so copying the same code twice stores it
                // twice, and filterNotNull drops a null code.
                val copyList = copyList
                copyList.add(giftCdkSection.cdkItem?.giftCode)
                DataPreferencesUtils.putList(
                    "GiftCdkList",
                    "ListSize",
                    "userId",
                    copyList.filterNotNull()
                )


            }

        }

    }

    /**
     * Builds a new mutable list from preferences on every read, so changes to it are kept only
     * once they are passed to putList.
     */
    private val copyList: MutableList<String?>
         get() = DataPreferencesUtils.getList(
            "GiftCdkList",
            "ListSize",
            "userId"
        ).toMutableList()

    companion object {
        // The only way to build the dialog from outside, since the constructor is private.
        fun createNewDialog(
            context: Context,
            canceledOnTouchOutside: Boolean,
            cdkList: List<GiftCdkEntity>
        ): GiftCdkDialog {
            return GiftCdkDialog(context, canceledOnTouchOutside, cdkList)
        }
    }
}
