package com.zaldetec.kaifaban.guagua.activity.bt.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.FragmentThreeLevelClassificationBinding
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.AppCommonAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.GameThreeClassifyAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.BmIndicatorChildEntity
import com.zaldetec.kaifaban.guagua.activity.bt.vm.ThreeClassificationVM
import com.drasalia.basecommonlib.base.fragment.LazyVmFragment
import com.drasalia.basecommonlib.utils.PublicParamsUtils

/**
 * 三级分类：左边是 id 下的子分类，右边是选中分类的应用，上拉加载下一页
 */
class ThreeLevelClassificationFragment : LazyVmFragment<FragmentThreeLevelClassificationBinding>() {
    private val viewModel: ThreeClassificationVM by viewModels()
    private val classifyAdapter = GameThreeClassifyAdapter(null)
    private val appAdapter = AppCommonAdapter(null)
    private var current: BmIndicatorChildEntity? = null
    private var pageNum = 1

    override fun getLayoutId(): Int = R.layout.fragment_three_level_classification

    override fun lazyInit() {
        baseBinding?.apply {
            recyclerClassify.layoutManager = LinearLayoutManager(context)
            recyclerClassify.adapter = classifyAdapter
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = appAdapter
            refreshLayout.setOnRefreshListener { loadApps(1) }
        }
        classifyAdapter.setOnItemClickListener { _, _, position -> select(classifyAdapter.getItem(position)) }
        appAdapter.loadMoreModule.setOnLoadMoreListener { loadApps(pageNum + 1) }
        val params = PublicParamsUtils.getPublicParams(context).apply {
            put("parentId", arguments?.getInt(ID) ?: 0)
            arguments?.getString(TAG_CODE)?.let { put("code", it) }
        }
        viewModel.getClassifyByParentId(params).observe(viewLifecycleOwner) { list ->
            classifyAdapter.setList(list?.toMutableList())
            list?.firstOrNull()?.let { select(it) }
        }
    }

    private fun select(entity: BmIndicatorChildEntity) {
        classifyAdapter.data.forEach { it.isFlag = it === entity }
        classifyAdapter.notifyDataSetChanged()
        current = entity
        loadApps(1)
    }

    private fun loadApps(page: Int) {
        val entity = current ?: return
        val params = PublicParamsUtils.getPublicParams(context).apply {
            put("dataId", entity.dataId)
            entity.filter?.let { put("filter", it) }
            put("pageNum", page.toString())
            put("pageSize", PAGE_SIZE.toString())
        }
        viewModel.getInfiniteAppList(params).observe(viewLifecycleOwner) { list ->
            if (current !== entity) return@observe
            baseBinding?.refreshLayout?.finishRefresh(list != null)
            if (list == null) {
                if (page > 1) appAdapter.loadMoreModule.loadMoreFail()
                return@observe
            }
            pageNum = page
            if (page == 1) appAdapter.setList(list.toMutableList()) else appAdapter.addData(list)
            if (list.size < PAGE_SIZE) appAdapter.loadMoreModule.loadMoreEnd() else appAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    companion object {
        private const val TITLE = "title"
        private const val ID = "id"
        private const val TAG_CODE = "tagCode"
        private const val PAGE_SIZE = 10

        fun newInstance(title: String?, id: Int, tagCode: String?): ThreeLevelClassificationFragment {
            val fragment = ThreeLevelClassificationFragment()
            fragment.arguments = Bundle().apply {
                putString(TITLE, title)
                putInt(ID, id)
                putString(TAG_CODE, tagCode)
            }
            return fragment
        }
    }
}
