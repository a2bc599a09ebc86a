package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import com.drasalia.basecommonlib.bean.AppInfoEntity

/**
 * 0元专区的应用列表
 */
class ZeroYuanColumnAdapter(data: MutableList<AppInfoEntity>?) : AppCommonAdapter(data)
