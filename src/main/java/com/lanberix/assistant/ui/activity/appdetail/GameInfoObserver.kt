/*
 * Reacts to each game-detail result by choosing between showing the returned data, falling back to
 * the locally held entry, or switching the load view to an error state. A result with app info
 * either replaces the activity's stored entry and caches it on disk, or reuses the stored entry. A
 * result without app info picks an error state from its status and the network. Every call ends by
 * refreshing the download status.
 */
package com.lanberix.assistant.ui.activity.appdetail

import android.text.TextUtils

import androidx.lifecycle.Observer

import com.lanberix.assistant.vm.appdetail.AppDetailVM
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.drasalia.basecommonlib.bean.GameInfoEntity
import com.drasalia.basecommonlib.download.utils.ACache
import com.drasalia.basecommonlib.utils.LoadSirUtils

import java.io.Serializable

internal class GameInfoObserver<T>(private val viewModel: AppDetailVM, private val activity: BmAppDetailActivity) :
    Observer<GameInfoEntity> {
    override fun onChanged(gameInfoEntity: GameInfoEntity?) {
        // The content is shown first, so any error view chosen below replaces it.
        activity.loadService?.showSuccess()
        gameInfoEntity?.let {
            it.appInfo?.apply {
                // No app but a non-zero resultVersion means the stored infoEntity is kept and
                // attached to this result instead of the received info.
                if (this.app == null && this.resultVersion != 0L) {
                    gameInfoEntity.appInfo = activity.infoEntity
                    activity.setData(gameInfoEntity)
                } else {
                    activity.infoEntity = this
                    activity.setData(it)
                    // The disk cache key is the app id as a string, so each app has one cached
                    // entry that the newest result overwrites.
                    ACache.get(activity).put(activity.appId.toString(), this as Serializable)
                }
            }?:run {
                //请求成功，但是无数据，再判读一下是否是应用下架
                if (!TextUtils.isEmpty(gameInfoEntity.status) && TextUtils.equals("20401010", gameInfoEntity.status)) {
                    // Only this exact status string selects state 3. Any other status, including
                    // an empty one, falls through to the network check.
                    LoadSirUtils.showBackImageView(activity, activity.loadService, 3, true)
                } else {
                    // Being offline selects state 2, and being online selects state 1.
                    if (!BmNetWorkUtils.isConnected()) {
                        LoadSirUtils.showBackImageView(activity, activity.loadService, 2, true)
                    } else {
                        LoadSirUtils.showBackImageView(activity, activity.loadService, 1, true)
                    }
                }
            }
        } ?: kotlin.run {
            //请求成功，但是无数据,判断本地有无数据，没有数据再显示无数据状态
            if (activity.infoEntity != null) {
                // A null result with a stored infoEntity still renders, using that entry wrapped
                // in an entity with the other two fields null.
                activity.setData(GameInfoEntity(activity.infoEntity, null, null))
            } else if (!BmNetWorkUtils.isConnected()) {
                LoadSirUtils.showBackImageView(activity, activity.loadService, 2, true)
            } else {
                LoadSirUtils.showBackImageView(activity, activity.loadService, 1, true)
            }
        }
        //请求之后去刷新应用状态
        activity.initDownStatus()
    }

}
