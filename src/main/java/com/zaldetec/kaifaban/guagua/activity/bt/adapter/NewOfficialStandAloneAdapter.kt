/*
 * Binds a two-type list, where each item's type value picks one of the two layouts registered at
 * construction. Items of type TAG_ITEM are cast to NewOfficialStandAloneItemBean and show a name
 * plus an icon loaded through BmGlideUtils. Items of type NEW_HOT_GAME get their layout and
 * nothing else. The LoadMoreModule interface opts the adapter into the library's load-more
 * support.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.NewOfficialStandAloneItemBean
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils

class NewOfficialStandAloneAdapter<T : MultiItemEntity> :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(),LoadMoreModule {

    companion object {
        const val TAG_ITEM = 0
        const val NEW_HOT_GAME = 1

    }

    /**
     * Each item's itemType must equal one of these keys, or the library has no layout to inflate
     * for it.
     */
    init {
        addItemType(TAG_ITEM, R.layout.new_official_stand_alone_item)
        addItemType(NEW_HOT_GAME, R.layout.official_stand_alone_new_hot_game_item)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        when (holder.itemViewType) {
            TAG_ITEM -> {
                // Any item reporting TAG_ITEM must really be a NewOfficialStandAloneItemBean, or
                // this cast throws ClassCastException.
                convertTagItem(holder, item as NewOfficialStandAloneItemBean)

            }
            else -> {

            }
        }

    }

    private fun convertTagItem(holder: BaseViewHolder, item: NewOfficialStandAloneItemBean) {
        holder.setText(R.id.tv_official_item,item.name)
        BmGlideUtils.displayImage(context,item.icon,holder.getView<ImageView>(R.id.iv_official_item))
    }

}
