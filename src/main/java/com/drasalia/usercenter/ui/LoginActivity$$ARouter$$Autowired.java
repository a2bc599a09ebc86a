/*
 * Copies launch-intent extras into a LoginActivity's fields when ARouter calls inject with that
 * activity as the target.
 */
package com.drasalia.usercenter.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    // Passing the field's current value as the default keeps it unchanged when the intent lacks
    // this extra.
    substitute.isRegister = substitute.getIntent().getBooleanExtra("isRegister", substitute.isRegister);
    // Unlike the boolean case, a missing extra sets this field to null.
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.jumpPage = substitute.getIntent().getStringExtra("jumpPage");
  }
}
