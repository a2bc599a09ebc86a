package com.zaldetec.kaifaban.guagua.activity.bt.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.FragmentZeroYuanZoneBinding
import com.zaldetec.kaifaban.guagua.activity.bt.bean.ZeroYuanTabStatus
import com.zaldetec.kaifaban.guagua.activity.bt.vm.oneyuan.ZeroYuanZoneVM
import com.drasalia.basecommonlib.base.fragment.LazyVmFragment
import com.drasalia.basecommonlib.utils.PublicParamsUtils

/**
 * 0元 / 1元专区：标签（最多四个）由服务器下发，选中的标签列在下面
 */
class ZeroYuanZoneFragment : LazyVmFragment<FragmentZeroYuanZoneBinding>() {
    private val viewModel: ZeroYuanZoneVM by viewModels()
    /**
     * Child fragments are cached by tab index and created on first selection. A later setTabs with
     * other data at the same index reuses the cached fragment.
     */
    private val tabFragments = mutableMapOf<Int, Fragment>()

    override fun getLayoutId(): Int = R.layout.fragment_zero_yuan_zone

    override fun lazyInit() {
        val params = PublicParamsUtils.getPublicParams(context).apply {
            // A missing code is sent as an empty string.
            put("specialCode", arguments?.getString(SPECIAL_CODE) ?: "")
        }
        viewModel.getZeroYuanTabStatus(params).observe(viewLifecycleOwner) { setTabs(it) }
    }

    private fun setTabs(status: ZeroYuanTabStatus?) {
        val binding = baseBinding ?: return
        val tabs = listOf(binding.tvTabFirst, binding.tvTabSecond, binding.tvTabThird, binding.tvTabFourth)
        // At most four entries are used; any extra entries are dropped.
        val data = status?.dataList.orEmpty().take(tabs.size)
        // The tab bar shows only when showOrHide is 1 and there are at least two tabs. A single
        // tab's list shows without the bar.
        binding.flTabContainer.visibility = if (status?.showOrHide == 1 && data.size > 1) View.VISIBLE else View.GONE
        tabs.forEachIndexed { index, tab ->
            val bean = data.getOrNull(index)
            // Unused tabs are hidden, and their clicks do nothing.
            tab.visibility = if (bean == null) View.GONE else View.VISIBLE
            tab.text = bean?.relationTab
            tab.setOnClickListener { bean?.let { select(index, it, tabs) } }
        }
        // The first tab opens by default. With no data, nothing is shown.
        data.firstOrNull()?.let { select(0, it, tabs) }
    }

    private fun select(index: Int, bean: ZeroYuanTabStatus.DataListBean, tabs: List<TextView>) {
        tabs.forEachIndexed { i, tab -> tab.setTextColor(if (i == index) Color.BLACK else Color.GRAY) }
        val fragment = tabFragments.getOrPut(index) {
            // targetType "oneYuan" gives the one-yuan tag list; any other value gives the
            // zero-yuan column list.
            if (bean.targetType == "oneYuan") OneYuanTagFragment.newInstance(bean.id)
            else ZeroYuanColumnFragment.newInstance(bean.id)
        }
        val transaction = childFragmentManager.beginTransaction()
        tabFragments.values.filter { it !== fragment && it.isAdded }.forEach { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.fragment_container, fragment)
        // commitAllowingStateLoss avoids an exception after the state is saved; such a switch may
        // not survive a restore.
        transaction.commitAllowingStateLoss()
    }

    companion object {
        private const val SPECIAL_CODE = "specialCode"
        private const val TITLE = "title"

        fun newInstance(specialCode: String?, title: String?): ZeroYuanZoneFragment {
            val fragment = ZeroYuanZoneFragment()
            fragment.arguments = Bundle().apply {
                putString(SPECIAL_CODE, specialCode)
                putString(TITLE, title)
            }
            return fragment
        }
    }
}
