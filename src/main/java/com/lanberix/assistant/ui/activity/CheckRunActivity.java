package com.lanberix.assistant.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasalia.usercenter.ui.CheckRunModeActivity;

/**
 * 运行环境检测（"我的"页入口）：即脚本运行模式检测页。
 */
@Route(path = "/app/check_run_activity")
public class CheckRunActivity extends CheckRunModeActivity {
}
