package com.zaldetec.kaifaban.guagua.activity.bt.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.FragmentAppRechargeGiftBinding
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.AppRechargeGiftAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.event.ReceiveGiftEvent
import com.zaldetec.kaifaban.guagua.activity.bt.vm.appdetails.AppRechargeGiftVM
import com.drasalia.basecommonlib.base.fragment.LazyVmFragment
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import org.greenrobot.eventbus.EventBus

/**
 * 游戏详情礼包页的充值礼包：达到充值条件的小号可领取
 */
class AppRechargeGiftFragment : LazyVmFragment<FragmentAppRechargeGiftBinding>() {
    private var viewModel: AppRechargeGiftVM? = null
    private val adapter = AppRechargeGiftAdapter(null)

    override fun getLayoutId(): Int = R.layout.fragment_app_recharge_gift

    override fun initViewModel() {
        viewModel = getFragmentViewModel(AppRechargeGiftVM::class.java)
    }

    override fun lazyInit() {
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.recyclerView?.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Gifts already received ignore the tap; the button reads 已领取.
            if (item.isReceive) return@setOnItemChildClickListener
            viewModel?.receiveGift(PublicParamsUtils.getPublicParams(context).apply {
                put("giftBagId", item.giftBag?.id ?: 0)
            })
        }
        requestData()
    }

    private fun requestData() {
        viewModel?.rechargeBagList(PublicParamsUtils.getPublicParams(context).apply {
            put("appId", arguments?.getInt(APP_ID) ?: 0)
        })
    }

    override fun observe() {
        viewModel?.rechargeGift?.observe(viewLifecycleOwner) {
            // A null list from the server empties the adapter.
            adapter.setList(it?.toMutableList())
        }
        // Any non-null reply counts as a receipt. The list is then reloaded, so isReceive and the
        // codes come from the server rather than local edits.
        viewModel?.giftDetails?.observe(viewLifecycleOwner) {
            if (it == null) {
                BMToast.show(context, R.string.network_err)
                return@observe
            }
            EventBus.getDefault().post(ReceiveGiftEvent(ReceiveGiftEvent.TYPE_RECHARGE_RECEIVE).apply { isReceived = true })
            requestData()
        }
    }

    companion object {
        private const val APP_ID = "appId"

        fun newInstance(appId: Int): AppRechargeGiftFragment {
            val fragment = AppRechargeGiftFragment()
            fragment.arguments = Bundle().apply { putInt(APP_ID, appId) }
            return fragment
        }
    }
}
