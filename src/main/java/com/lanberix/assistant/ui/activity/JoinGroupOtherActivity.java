package com.lanberix.assistant.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 他人的拼团（拼团口令、邀请弹窗进入）：带 groupId 打开拼团页，显示该团并可参与。
 */
@Route(path = "/app/JoinGroupOtherActivity")
public class JoinGroupOtherActivity extends JoinGroupActivity {
}
