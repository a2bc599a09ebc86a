/*
 * Shows a full-screen splash layout whose background image depends on the app type, and keeps Back
 * and Home key events from reaching the default handling.
 */
package com.lanberix.assistant.ui.activity;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.base.BaseAdvActivity;
import com.drasalia.basecommonlib.BmConstant;

public class ShaheDefaultOpenActivity extends BaseAdvActivity {
    @BindView(R.id.advPraent)
    RelativeLayout container;
    @BindView(R.id.skip_view)
    TextView skipView;
    @BindView(R.id.splash_holder)
    ImageView splashHolder;

    @Override
    public void initView() {
        ImageView bg = findViewById(R.id.iv_bg);
        // An APP_TYPE of 0 selects bg_splash; any other value, for example 1, selects
        // bg_splash_ry.
        bg.setImageResource(BmConstant.APP_TYPE == 0 ? R.mipmap.bg_splash : R.mipmap.bg_splash_ry);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_virtual_adv;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the event, so Back does not close this screen; other keys fall
        // through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
