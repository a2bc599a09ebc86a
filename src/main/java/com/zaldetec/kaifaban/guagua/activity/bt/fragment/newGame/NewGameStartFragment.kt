/*
 * Shows a paged list of newly launched games with sticky headers taken from each entry's date, and
 * passes download events on to the row adapter. The base observer fragment delivers download
 * callbacks as untyped objects. Each one is cast to AppInfo and passed to the adapter. Progress
 * and errors are passed only when AppCache holds that app id, while deletions are always passed.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.fragment.newGame

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.FragmentNewGameStartBinding
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.AppColumnListAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.vm.newgame.NewGameStartVM
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.widget.StickyDecoration
import com.drasalia.downframework.data.entity.AppInfo

/**
 *  新游首发
 */
class NewGameStartFragment : BaseObserverPageLoadFragment<AppInfoEntity,FragmentNewGameStartBinding>() {

    /**
     * Created in getSelfAdapter; the header decoration and the download callbacks reach the rows
     * through this field.
     */
    private var mAdapter: AppColumnListAdapter? = null
    private var newGameStartVM: NewGameStartVM? = null
    companion object{
        fun newInstance() = NewGameStartFragment()
    }


    override fun initViewModel() {
        newGameStartVM = getFragmentViewModel(NewGameStartVM::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_game_start
    }

    override fun initView() {
        // The header is the entry's date string as given. It is empty when the position is out of
        // range or the date is empty, so consecutive entries with equal dates share one header.
        baseBinding?.newGameRecyclerView?.addItemDecoration(object : StickyDecoration(context) {
            override fun getStickyHeaderName(position: Int): String {
                var header = ""
                if (mAdapter != null && position < (mAdapter?.data?.size?:0)) {
                    val uploadDate = mAdapter?.data?.get(position)?.date
                    if (!TextUtils.isEmpty(uploadDate)) {
                        header = uploadDate.toString()
                    }
                }
                return header
            }
        })
    }

    //--------------------------------下载状态回调------------------------------------------

    //缓存中存在该app时更新进度
    override fun updateProgress(obj: Any?): Int {
        val appInfo = obj as AppInfo?
        val appId = appInfo?.appid ?: 0L
        // A null AppInfo gives id 0L, which is then looked up in AppCache like any other id.
        if (AppCache.isContainId(appId)) {
            mAdapter?.updateProgress(appInfo)
        }
        // The rows are updated first, then the base class result is returned unchanged.
        return super.updateProgress(obj)
    }

    //删除游戏
    override fun handleAppDelete(obj: Any?) {
        // Unlike progress and errors, deletions skip the AppCache check, so the row is refreshed
        // even after the app has left the cache.
        val appInfo = obj as AppInfo?
        mAdapter?.updateProgress(appInfo)
    }

    //处理错误
    override fun handleExcption(obj: Any?) {
        val appInfo = obj as AppInfo?
        val appId = appInfo?.appid ?: 0L
        // Errors are shown only for apps still in AppCache.
        if (AppCache.isContainId(appId)) {
            mAdapter?.showException(appInfo)
        }
    }
    //----------------------------------viewmodel-----------------------------------------------

    override fun getViewModel(): BasePageLoadViewModel<AppInfoEntity>? {
        return newGameStartVM
    }

    override fun getSelfAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        // The second argument is null, and the label comes from the com.torvenix.shahe resources.
        mAdapter = AppColumnListAdapter(context, null, getString(
            com.torvenix.shahe.R.string.new_game_start))
        return mAdapter
    }

    override fun getRecyclerViewId(): Int {
        return R.id.new_game_recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.new_game_refresh_layout
    }

}
