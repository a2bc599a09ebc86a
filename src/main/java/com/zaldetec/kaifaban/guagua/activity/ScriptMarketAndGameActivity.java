package com.zaldetec.kaifaban.guagua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.localScript.developerListView;
import com.zaldetec.kaifaban.guagua.localScript.developers;
import com.zaldetec.kaifaban.guagua.shotscreen.ScreenShotUtil;
import com.drasalia.basecommonlib.widget.BaseActionBar;

/**
 * "My games and scripts": the script market search and the user's own scripts on this device,
 * each of which can be run, released or updated from its row.
 */
public class ScriptMarketAndGameActivity extends FragmentActivity {
    private ScrollView mLocal;
    private View mNoScript;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guagua_activity_script_market_and_game);
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("我的游戏和脚本", "#000000");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        findViewById(R.id.tv_search_script).setOnClickListener(v -> ScriptSearchActivity.jumpScriptSearch(this));
        mLocal = findViewById(R.id.sv_local_script);
        mNoScript = findViewById(R.id.tv_no_script);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The empty-state label is only a hint; the list is loaded either way.
        boolean none = developers.getUserDevelopScript().isEmpty();
        mNoScript.setVisibility(none ? View.VISIBLE : View.GONE);
        developerListView.loadAdapter(mLocal, this);
    }

    /** The screen capture permission asked for when a local script is started comes back here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded; matching the requestCode is left to ScreenShotUtil.
        ScreenShotUtil.activityResult(this, requestCode, resultCode, data);
    }
}
