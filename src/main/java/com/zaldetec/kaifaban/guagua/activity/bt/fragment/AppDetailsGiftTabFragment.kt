package com.zaldetec.kaifaban.guagua.activity.bt.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.FragmentAppDetailsGiftTabBinding
import com.zaldetec.kaifaban.guagua.activity.bt.vm.appdetails.AppDetailsGiftTabVM
import com.drasalia.basecommonlib.base.fragment.BaseVmFragment
import com.drasalia.basecommonlib.bean.AppEntity
import com.drasalia.basecommonlib.bean.AppPackageEntity
import com.drasalia.basecommonlib.utils.PublicParamsUtils

/**
 * 游戏详情的礼包页：普通礼包和充值礼包两栏，显示各自数量
 */
class AppDetailsGiftTabFragment : BaseVmFragment<FragmentAppDetailsGiftTabBinding>() {
    private var viewModel: AppDetailsGiftTabVM? = null
    private var app: AppEntity? = null
    private var ordinaryFragment: Fragment? = null
    private var rechargeFragment: Fragment? = null

    override fun getLayoutId(): Int = R.layout.fragment_app_details_gift_tab

    override fun initViewModel() {
        viewModel = getFragmentViewModel(AppDetailsGiftTabVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        app = arguments?.getSerializable(APP) as? AppEntity
        val appId = app?.id ?: 0
        baseBinding?.apply {
            tvOrdinaryGift.text = "普通礼包"
            tvRechargeGift.text = "充值礼包"
            linearOrdinaryGift.setOnClickListener { showOrdinary(true) }
            linearRechargeGift.setOnClickListener { showOrdinary(false) }
        }
        ordinaryFragment = childFragmentManager.findFragmentByTag(ORDINARY_TAG) ?: AppGiftFragment.newInstance(appId)
        rechargeFragment = childFragmentManager.findFragmentByTag(RECHARGE_TAG) ?: AppRechargeGiftFragment.newInstance(appId)
        showOrdinary(true)
        viewModel?.bagCount(PublicParamsUtils.getPublicParams(context).apply { put("appId", appId) })
    }

    override fun observe() {
        viewModel?.giftCount?.observe(viewLifecycleOwner) {
            baseBinding?.tvOrdinaryGiftCount?.text = (it?.generalCount ?: 0).toString()
            baseBinding?.tvRechargeGiftCount?.text = (it?.rechargeCount ?: 0).toString()
        }
    }

    private fun showOrdinary(ordinary: Boolean) {
        val show = (if (ordinary) ordinaryFragment else rechargeFragment) ?: return
        baseBinding?.tvOrdinaryGift?.setTextColor(if (ordinary) Color.BLACK else Color.GRAY)
        baseBinding?.tvRechargeGift?.setTextColor(if (ordinary) Color.GRAY else Color.BLACK)
        val transaction = childFragmentManager.beginTransaction()
        listOfNotNull(ordinaryFragment, rechargeFragment).filter { it !== show && it.isAdded }.forEach { transaction.hide(it) }
        if (show.isAdded) transaction.show(show) else transaction.add(R.id.frame_layout, show, if (ordinary) ORDINARY_TAG else RECHARGE_TAG)
        transaction.commitAllowingStateLoss()
    }

    companion object {
        private const val APP = "app"
        private const val ANDROID_PACKAGE = "androidPackage"
        private const val ORDINARY_TAG = "ordinaryGift"
        private const val RECHARGE_TAG = "rechargeGift"

        fun getInstance(app: AppEntity?, androidPackage: AppPackageEntity?): AppDetailsGiftTabFragment {
            val fragment = AppDetailsGiftTabFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(APP, app)
                putSerializable(ANDROID_PACKAGE, androidPackage)
            }
            return fragment
        }
    }
}
