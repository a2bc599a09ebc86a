/*
 * Copies the launching Intent's int extra "selectTab" into IntegralMallActivity.selectTab, and
 * keeps the field's current value when the extra is absent. inject casts its target, so the target
 * must be that activity.
 */
package com.drasalia.usercenter.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntegralMallActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegralMallActivity substitute = (IntegralMallActivity)target;
    substitute.selectTab = substitute.getIntent().getIntExtra("selectTab", substitute.selectTab);
  }
}
