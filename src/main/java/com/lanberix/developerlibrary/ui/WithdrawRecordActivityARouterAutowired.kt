package com.lanberix.developerlibrary.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the class name "<activity>$$ARouter$$Autowired"
class `WithdrawRecordActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a WithdrawRecordActivity, or the cast throws.
        var substitute: WithdrawRecordActivity = target as WithdrawRecordActivity
        // The default type is kept when no "type" extra was passed.
        substitute.type = substitute.getIntent().getStringExtra("type") ?: substitute.type
    }

}
