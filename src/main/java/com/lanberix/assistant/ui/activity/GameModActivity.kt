package com.lanberix.assistant.ui.activity

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberix.assistant.R
import com.lanberix.assistant.adapter.RecommendGameAdapter
import com.lanberix.assistant.databinding.ActivityGameModBinding
import com.lanberix.assistant.ui.activity.appdetail.BmAppDetailActivity
import com.zaldetec.kaifaban.guagua.activity.bt.vm.AppCommonVM
import com.drasalia.basecommonlib.adapter.commadapter.MultiItemTypeAdapter
import com.drasalia.basecommonlib.base.activity.BmBaseActivity
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.drasalia.basecommonlib.widget.BaseActionBar

/**
 * 更多游戏（首页"热门推荐"的更多）：与首页推荐同一数据源的完整游戏列表，点击进入游戏详情。
 */
@Route(path = "/app/GameModActivity")
class GameModActivity : BmBaseActivity<ActivityGameModBinding>() {
    private var appCommonVM: AppCommonVM? = null
    private var adapter: RecommendGameAdapter? = null
    private var tvEmpty: TextView? = null

    override fun getLayoutId(): Int = R.layout.activity_game_mod

    override fun initViewModel() {
        appCommonVM = getActivityViewModel(AppCommonVM::class.java)
    }

    override fun initView() {
        // The layout root must be a LinearLayout. Views are appended in order: action bar, empty
        // hint, then the grid.
        val root = binding?.root as LinearLayout
        val actionBar = BaseActionBar(this)
        actionBar.setActionBarBackgroundColor("#ffffff")
        actionBar.setBackBtnResource(R.drawable.back_black)
        actionBar.setMiddleTitle("更多游戏", "#000000")
        actionBar.backBtn.setOnClickListener { finish() }
        root.addView(actionBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The hint keeps its 40px padding even when its text is blank, so it still takes space
        // above the grid.
        tvEmpty = TextView(this).apply { setPadding(40, 40, 40, 40) }
        root.addView(tvEmpty)
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        adapter = RecommendGameAdapter(this, R.layout.item_recommend_game, null)
        adapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: android.view.View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Items without an app are ignored, as are apps with id 0. The detail page takes
                // appId as a String.
                val app = adapter?.datas?.get(position)?.app ?: return
                if (app.id != 0) {
                    startActivity(Intent(this@GameModActivity, BmAppDetailActivity::class.java).putExtra("appId", app.id.toString()))
                }
            }

            override fun onItemLongClick(view: android.view.View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean = false
        })
        recyclerView.adapter = adapter
        // Height 0 with weight 1 gives the grid all the height left below the bar and the hint.
        root.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    }

    override fun observe() {
        appCommonVM?.commonListLD?.observe(this) {
            // An empty or null list shows the hint. A non-empty list clears it, and the adapter
            // gets the list either way.
            tvEmpty?.text = if (it.isNullOrEmpty()) "暂无游戏" else ""
            adapter?.setDatasAndNotify(it)
        }
    }

    /**
     * Only one request is made, with pageSize 40, so at most the first 40 games are shown; no
     * further pages are loaded.
     */
    override fun loadData() {
        val params = PublicParamsUtils.getPublicParams(this)
        params["dataId"] = 3691
        params["filterRule"] = 0
        // packageSizeEnd is sent as the largest long value.
        params["packageSizeEnd"] = Long.MAX_VALUE
        params["pageSize"] = 40
        appCommonVM?.getCommonList(params)
    }

    override fun getClassName(): String = "更多游戏"
}
