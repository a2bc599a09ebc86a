/*
 * Shows a paged, refreshable list of AppInfoEntity rows loaded by NewGameTopVM and keeps those
 * rows in step with download events. newInstance stores an id in the arguments, initView passes it
 * to the view model, and getSelfAdapter builds the adapter that the event handlers update.
 * Progress and error events reach the adapter only for ids AppCache contains; delete events skip
 * that check.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.fragment.newGame

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.FragmentNewGameTopBinding
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.AppColumnListAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.vm.newgame.NewGameTopVM
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.downframework.data.entity.AppInfo

class NewGameTopFragment : BaseObserverPageLoadFragment<AppInfoEntity, FragmentNewGameTopBinding>() {
    private var newGameTopVM: NewGameTopVM? = null
    private var mAdapter: AppColumnListAdapter? = null
    private var mDataId: String? = null
    override fun initViewModel() {
        newGameTopVM = getFragmentViewModel(NewGameTopVM::class.java)
    }

    override fun getLayoutId(): Int {
       return R.layout.fragment_new_game_top
    }

    override fun initView() {
        if (arguments != null) {
            // The safe call below hands the id over only if initViewModel has already set
            // newGameTopVM. With no arguments, dataId stays as it was.
            mDataId = arguments!!.getString(DATA_ID)
            newGameTopVM?.dataId = mDataId
        }
    }

    override fun updateProgress(obj: Any?): Int {
        // A non-null obj that is not an AppInfo throws here. A null info or appid is looked up as
        // -1. The adapter changes only for cached ids, but the base result is returned in every
        // case.
        val info = obj as AppInfo?
        if (AppCache.isContainId(info?.appid?:-1L)) {
            if (mAdapter != null) {
                mAdapter?.updateProgress(info)
            }
        }
        return super.updateProgress(obj)
    }

    override fun handleAppDelete(obj: Any?) {
        val info = obj as AppInfo?
        if (mAdapter != null) {
            mAdapter?.updateProgress(info)
        }
    }

    override fun handleExcption(obj: Any?) {
        val info = obj as AppInfo?
        if (AppCache.isContainId(info?.appid?:-1L) ){
            if (mAdapter != null) {
                mAdapter?.showException(info)
            }
        }
    }
    override fun getViewModel(): BasePageLoadViewModel<AppInfoEntity>? {
        return newGameTopVM
    }


    override fun getSelfAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        // Builds a new adapter on each call and keeps it in mAdapter, so the event handlers always
        // update the latest one.
        mAdapter = AppColumnListAdapter(context, null, "新游top榜")
        return mAdapter
    }
    override fun getRecyclerViewId(): Int {
        return R.id.new_game_top_recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.new_game_top_refresh_layout
    }

    companion object {
        private const val DATA_ID = "data_id"
        private const val PAGE_SIZE = 10
        /**
         * dataId may be null. It is saved under DATA_ID and read back in initView.
         */
        fun newInstance(dataId: String?): NewGameTopFragment {
            val fragment = NewGameTopFragment()
            val args = Bundle()
            args.putString(DATA_ID, dataId)
            fragment.arguments = args
            return fragment
        }
    }
}
