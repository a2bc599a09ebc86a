package com.lanberix.assistant.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldetec.kaifaban.guagua.activity.ScriptSearchActivity;

/**
 * 脚本市场（首页菜单、服务端跳转 page.scriptMarket）：即脚本市场查询页。
 */
@Route(path = "/app/ScriptMarketActivity")
public class ScriptMarketActivity extends ScriptSearchActivity {
}
