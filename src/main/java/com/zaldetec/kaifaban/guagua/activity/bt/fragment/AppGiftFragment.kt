package com.zaldetec.kaifaban.guagua.activity.bt.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.FragmentAppGiftBinding
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.AppGiftAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta.GiftBagVoListEntity
import com.zaldetec.kaifaban.guagua.activity.bt.event.ReceiveGiftEvent
import com.zaldetec.kaifaban.guagua.activity.bt.vm.appdetails.AppGiftVM
import com.drasalia.basecommonlib.base.fragment.LazyVmFragment
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils
import org.greenrobot.eventbus.EventBus

/**
 * 游戏详情礼包页的普通礼包列表；领取后展示礼包码
 */
class AppGiftFragment : LazyVmFragment<FragmentAppGiftBinding>() {
    private var viewModel: AppGiftVM? = null
    private val adapter = AppGiftAdapter(null)
    /**
     * The item whose code was last requested. A second request before the reply replaces it, so
     * the reply is applied to the later item.
     */
    private var receiving: GiftBagVoListEntity? = null

    override fun getLayoutId(): Int = R.layout.fragment_app_gift

    override fun initViewModel() {
        viewModel = getFragmentViewModel(AppGiftVM::class.java)
    }

    override fun lazyInit() {
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.recyclerView?.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // A gift that already holds a code is only copied again; no new request is sent.
            if (!item.cdk.isNullOrEmpty()) {
                copy(item.cdk)
                return@setOnItemChildClickListener
            }
            receiving = item
            viewModel?.getCdk(PublicParamsUtils.getPublicParams(context).apply {
                put("giftBagId", item.giftBag?.id ?: 0)
            })
        }
        requestData()
    }

    /**
     * Public so that callers outside the fragment can reload the list.
     */
    fun requestData() {
        viewModel?.getAppGiftList(PublicParamsUtils.getPublicParams(context).apply {
            put("appId", arguments?.getInt(APP_ID) ?: 0)
        })
    }

    override fun observe() {
        viewModel?.appGift?.observe(viewLifecycleOwner) {
            adapter.setList(it?.giftBagVoList?.toMutableList())
        }
        viewModel?.giftCdk?.observe(viewLifecycleOwner) {
            // A reply with no pending item is ignored.
            val item = receiving ?: return@observe
            // A null reply or empty code shows the server's msg, or the network error. The item
            // stays unchanged.
            if (it == null || it.cdk.isNullOrEmpty()) {
                BMToast.show(context, it?.msg ?: getString(R.string.network_err))
                return@observe
            }
            item.cdk = it.cdk
            // The remaining count drops by one locally and never below 0, so a count of 0 stays 0.
            item.giftBag?.let { bag -> bag.remainNum = (bag.remainNum - 1).coerceAtLeast(0) }
            adapter.notifyItemChanged(adapter.getItemPosition(item))
            // Tells other screens that an ordinary gift was received.
            EventBus.getDefault().post(ReceiveGiftEvent(ReceiveGiftEvent.TYPE_RECEIVE).apply { isReceived = true })
            // After detach there is no context, so no dialog is shown. copy() then finds no
            // clipboard either.
            context?.let { ctx ->
                BMDialogUtils.getDialogOneBtn(ctx, getString(R.string.gift_code_copy_success), it.cdk ?: "", "确定", null).show()
            }
            copy(it.cdk)
        }
    }

    private fun copy(cdk: String?) {
        (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
            ?.setPrimaryClip(ClipData.newPlainText("text", cdk))
    }

    companion object {
        private const val APP_ID = "appId"

        fun newInstance(appId: Int): AppGiftFragment {
            val fragment = AppGiftFragment()
            fragment.arguments = Bundle().apply { putInt(APP_ID, appId) }
            return fragment
        }
    }
}
