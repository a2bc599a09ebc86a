package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import com.drasalia.basecommonlib.bean.AppInfoEntity

/**
 * 1元专区标签下的应用列表
 */
class OneYuanTagAdapter(data: MutableList<AppInfoEntity>?) : AppCommonAdapter(data)
