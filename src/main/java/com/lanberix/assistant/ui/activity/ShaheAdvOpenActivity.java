/*
 * Full-screen launch advertisement that reads its image link, target link, jump type, display time
 * and source name from the intent and shows the image. It then runs a countdown that writes the
 * remaining seconds into the skip label once a second. Tapping the image sorts the target link by
 * the text between "//" and the first "?" and records a matching TCAgent analytics event. Tapping
 * the skip label sets isClick. The timer is cancelled on destroy and on back press.
 */
package com.lanberix.assistant.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanberix.assistant.R;
import com.lanberix.assistant.base.BaseAdvActivity;
import com.tendcloud.tenddata.TCAgent;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;

import pl.droidsonroids.gif.GifImageView;

public class ShaheAdvOpenActivity extends BaseAdvActivity {


    @BindView(R.id.adv_open_iv)
    GifImageView advOpenIv;
    @BindView(R.id.adv_open_time_tv)
    TextView advOpenTimeTv;
    boolean isClick;
    private String jumpUrl;
    private String imgUrl;
    private CountDownTimer countDownTimer;
    private int jumpType;

    @Override
    public int layoutId() {
        return R.layout.activity_virtual_adv;
    }

    @Override
    public void initView() {
        advOpenTimeTv.setVisibility(View.GONE);
        // When the extras are missing, jumpType falls back to -1 and the display time to 1 second.
        jumpType = getIntent().getIntExtra("adv_jumpType", -1);
        overTime = getIntent().getIntExtra("adv_overTime", 1);
        sourceName = getIntent().getStringExtra("adv_sourceName");
        imgUrl = getIntent().getStringExtra("adv_imgUrl");
        jumpUrl = getIntent().getStringExtra("adv_jumpUrl");
        // The image is loaded only for a non-empty link, with bg_splash as the placeholder.
        if (!TextUtils.isEmpty(imgUrl)) {
            BmImageLoader.displayImage(this, imgUrl, advOpenIv, R.mipmap.bg_splash);
        }
        // The total time is overTime seconds in milliseconds, with ticks every 1000 ms; integer
        // division truncates, so 2999 ms remaining shows as "2s".
        countDownTimer = new CountDownTimer(overTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label becomes null once the view binding's unbind runs, so a late tick skips
                // it.
                if (null != advOpenTimeTv) {
                    advOpenTimeTv.setText(getString(R.string.tiaoguo) + " " + millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so no tick runs during or after teardown.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        System.gc();
    }

    @OnClick({R.id.adv_open_iv, R.id.adv_open_time_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adv_open_iv:
                if (!TextUtils.isEmpty(jumpUrl)) {
                    // Any link containing "http" logs the web-view event, and is then classified
                    // again below.
                    if (jumpUrl.contains("http")) {
                        TCAgent.onEvent(ShaheAdvOpenActivity.this, "MOD管理器—MOD启动广告点击", "跳webView");
                    }
                    // 取 "scheme://" 与 "?" 之间的动作名
                    String[] urlParts = jumpUrl.split("[?]", -1)[0].split("//");
                    String shortUrl = urlParts.length > 1 ? urlParts[1] : "";
                    int flag = -1;
                    switch (shortUrl) {
                        case "shareapp.details":
                            flag = 0;
                            break;
                        case "app.details":
                            flag = 1;
                            break;
                        case "gm.details":
                            flag = 2;
                            break;
                        case "page.category":
                            flag = 3;
                            break;
                        case "page.tab":
                            flag = 4;
                            break;
                        case "bbs.home":
                            flag = 5;
                            break;
                        case "bbs.forum":
                            flag = 6;
                            break;
                        case "post.details":
                            flag = 7;
                            break;
                    }
                    // Each known flag maps to one event label; -1 matches no case and logs
                    // nothing.
                    switch (flag) {
                        case 0:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳分享游戏详情页");
                            break;
                        case 2:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳GM游戏详情页");
                            break;
                        case 1:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳游戏详情页");
                            break;
                        case 3:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳列表");
                            break;
                        case 4:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳tab列表");
                            break;
                        case 5:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳论坛首页");
                            break;
                        case 6:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳论坛版块");
                            break;
                        case 7:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳论坛详情");
                            break;
                    }
                }
                break;
            case R.id.adv_open_time_tv:
                isClick = true;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back press is handled by super first, then the countdown is stopped.
        super.onBackPressed();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }
}
