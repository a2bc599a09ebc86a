package com.zaldetec.kaifaban.guagua.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.lanberix.assistant.R;

/**
 * Chooses the mode a released script runs in: root, sandbox or wza (accessibility). The choice goes
 * back to developer_release as message 15.
 */
public class ReleaseModeActivity extends FragmentActivity {
    private static final String EXTRA_MODE = "mode";

    public static void jumpReleaseMode(Activity activity, String mode) {
        Intent intent = new Intent(activity, ReleaseModeActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guagua_activity_release_mode);
        final RadioGroup group = findViewById(R.id.rg_mode);
        String mode = getIntent().getStringExtra(EXTRA_MODE);
        // A null or unknown mode preselects root.
        group.check("sandbox".equals(mode) ? R.id.rb_mode_sandbox : "wza".equals(mode) ? R.id.rb_mode_wza : R.id.rb_mode_root);
        findViewById(R.id.button_ok).setOnClickListener(v -> {
            int id = group.getCheckedRadioButtonId();
            // Any checked id other than sandbox or wza is sent as root.
            String chosen = id == R.id.rb_mode_sandbox ? "sandbox" : id == R.id.rb_mode_wza ? "wza" : "root";
            if (developer_release.msgHandler != null) {
                Message msg = developer_release.msgHandler.obtainMessage();
                // arg1 15 marks the mode reply; obj carries the mode string.
                msg.arg1 = 15;
                msg.obj = chosen;
                developer_release.msgHandler.sendMessage(msg);
            }
            finish();
        });
    }
}
