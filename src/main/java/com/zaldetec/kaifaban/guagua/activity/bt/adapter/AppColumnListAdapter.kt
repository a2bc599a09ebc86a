package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.content.Context
import com.drasalia.basecommonlib.bean.AppInfoEntity

/**
 * 栏目应用列表（新游榜、新游首发），tdTitle 为统计标题
 */
class AppColumnListAdapter(
    context: Context?,
    data: MutableList<AppInfoEntity>?,
    val tdTitle: String
) : AppCommonAdapter(data)
