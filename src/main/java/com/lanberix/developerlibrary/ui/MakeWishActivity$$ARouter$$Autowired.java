/*
 * Injects ARouter extras into MakeWishActivity: gameName comes from the "gameName" extra, and
 * isListShow from "listShow", which falls back to the field's current value when the extra is
 * absent.
 */
package com.lanberix.developerlibrary.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MakeWishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MakeWishActivity substitute = (MakeWishActivity)target;
    substitute.gameName = substitute.getIntent().getStringExtra("gameName");
    substitute.isListShow = substitute.getIntent().getBooleanExtra("listShow", substitute.isListShow);
  }
}
