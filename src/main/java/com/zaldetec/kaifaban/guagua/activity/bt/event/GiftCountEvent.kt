package com.zaldetec.kaifaban.guagua.activity.bt.event

//更新礼包数量
class GiftCountEvent(val code: String, val isShowRedDot: Boolean)
