/*
 * Binds installed-app entries to item_download_update rows in a BaseQuickAdapter with load-more
 * support, where convert sets each row's name and loads its icon with rounded corners.
 */
package com.torvenix.downframework.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downloadframework.R
import com.drasalia.basecommonlib.utils.BmImageLoader
import com.drasalia.downframework.data.entity.AppInstallInfo

class DownloadUpdateAdapter(list: MutableList<AppInstallInfo>?): BaseQuickAdapter<AppInstallInfo, BaseViewHolder>(R.layout.item_download_update,list), LoadMoreModule {
   @SuppressLint("ResourceAsColor")
   override fun convert(holder: BaseViewHolder, item: AppInstallInfo) {
      //处理item填充数据
       holder.setText(R.id.item_app_name,item.name)
       // Because getViewOrNull is used, a layout without item_app_icon passes null to the loader
       // instead of throwing.
       BmImageLoader.displayRoundColorImage(context,item.icon,holder.getViewOrNull<ImageView>(R.id.item_app_icon),10,)
   }
}
