/*
 * Shows a paged list of rebate gift codes and lets the user copy a code to the clipboard. The
 * first load, pull-to-refresh and the LoadSir retry tap all call viewModel.refresh(), and reaching
 * the list end calls loadMore(). The activity then reacts to the view model's LiveData. A loaded
 * list replaces the adapter data, while the end, failure, error and empty signals switch the
 * load-more footer or the LoadSir status layer.
 */
package com.lanberix.assistant.ui.activity.rebate

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lanberix.assistant.R
import com.lanberix.assistant.adapter.RebateGiftCodeAdapter
import com.lanberix.assistant.databinding.ActivityRebateGiftCodeBinding
import com.lanberix.assistant.vm.rebate.RebateGiftCodeViewModel
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.drasalia.basecommonlib.base.BmBaseActivity
import com.drasalia.basecommonlib.callback.EmptyCallback
import com.drasalia.basecommonlib.callback.ErrorCallback
import com.drasalia.basecommonlib.callback.LoadingCallback
import com.drasalia.basecommonlib.callback.TimeoutCallback
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.view.CustomLoadMoreView

/**
 * 返利礼包码
 */
class RebateGiftCodeActivity : BmBaseActivity<ActivityRebateGiftCodeBinding>(),
    OnItemChildClickListener {

    private val viewModel by viewModels<RebateGiftCodeViewModel>()
    /**
     * Created when the activity is constructed; initView adds its load-more listener, footer view
     * and copy-button click id before it is attached to the RecyclerView.
     */
    private var mAdapter = RebateGiftCodeAdapter()
    /**
     * Nullable because it is assigned only in initView; the reload lambda reads it later, when the
     * user taps a status view.
     */
    private var loadService: LoadService<*>? = null

    override fun getLayoutId(): Int = R.layout.activity_rebate_gift_code

    override fun initView() {
        initActionBar()
        // LoadSir wraps refreshLayout so loading, error, timeout and empty views can cover it; the
        // lambda is the retry action for a tap on one of those views.
        loadService = LoadSir.getDefault().register(
            binding?.refreshLayout
        ) { loadService?.showCallback(LoadingCallback::class.java);viewModel.refresh() }
        binding?.run {
            recyclerView.layoutManager = LinearLayoutManager(this@RebateGiftCodeActivity)
            // Taps on tv_copy inside a row reach onItemChildClick only because the id is
            // registered here.
            mAdapter.addChildClickViewIds(R.id.tv_copy)
            mAdapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
            mAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
            recyclerView.adapter = mAdapter
            refreshLayout.setOnRefreshListener {
                // Load-more stays off while a refresh is running, so a page request cannot overlap
                // it; the loadLiveData observer turns it back on.
                mAdapter.loadMoreModule.isEnableLoadMore = false
                viewModel.refresh()
            }
        }
        mAdapter.setOnItemChildClickListener(this)
    }

    override fun loadData() {
        loadService?.showCallback(LoadingCallback::class.java)
        viewModel.refresh()
    }

    override fun getClassName(): String {
        return getString(R.string.rebate_gift_code)
    }

    private fun initActionBar() {
        binding?.actionBar?.let {
            it.setBackBtnResource(R.drawable.back_black)
            it.setMiddleTitle(getString(R.string.rebate_gift_code))
            it.backBtn?.setOnClickListener { finish() }
        }
    }

    override fun observe() {
        viewModel.loadLiveData.observe(this) {
            binding?.refreshLayout?.finishRefresh()
            mAdapter.loadMoreModule.isEnableLoadMore = true
            loadService?.showSuccess()
            // Each emission replaces the whole list, so the view model has to post the full
            // accumulated list rather than only a newly loaded page.
            mAdapter.setNewInstance(it?.toMutableList())
        }
        viewModel.loadMoreEndLiveData.observe(this) {
            mAdapter.loadMoreModule.loadMoreEnd()
        }
        viewModel.loadMoreFailLiveData.observe(this) {
            mAdapter.loadMoreModule.loadMoreFail()
        }
        viewModel.errorLiveData.observe(this) {
            // With no connection the timeout view is shown; any other failure gets the generic
            // error view.
            if (!BmNetWorkUtils.isConnected()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }
        viewModel.emptyLiveData.observe(this) {
            loadService?.showCallback(EmptyCallback::class.java)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = mAdapter.getItem(position)
        // Only the copy button acts; it puts the item's cardNo on the clipboard as plain text
        // under the label "text".
        if (view.id == R.id.tv_copy && data != null) {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", data.cardNo)
            clipboard.setPrimaryClip(clip)
            BMToast.show(this, "复制成功~")
        }
    }

}
