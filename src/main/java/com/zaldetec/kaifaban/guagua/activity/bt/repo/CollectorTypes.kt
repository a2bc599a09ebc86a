package com.zaldetec.kaifaban.guagua.activity.bt.repo

import com.drasalia.basecommonlib.bean.PayResultBean
import com.lanberix.assistant.bean.NoticeRebateBean
import com.zaldetec.kaifaban.guagua.activity.bt.entity.GiftDetailsEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.ReportReasonEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.ShareInfoEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta.GameGiftEntity

/** The payloads the collectors emit, under the names they use. */
internal typealias GiftDetails = GiftDetailsEntity
/**
 * Aliases only: each name is the same type as its entity, so values pass between them without
 * conversion.
 */
internal typealias ListByAppIdData = GameGiftEntity
internal typealias QueryOrderResult = PayResultBean
internal typealias ReaSonList = ReportReasonEntity
internal typealias RebateUnreadInfo = NoticeRebateBean
internal typealias ShareInfo = ShareInfoEntity
