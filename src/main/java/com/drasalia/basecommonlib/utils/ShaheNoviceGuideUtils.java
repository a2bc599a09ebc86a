/*
 * Static helpers that show a one-off guide overlay and check the device's navigation bar.
 * openNoviceGuide gets a helper from the provider, attaches a listener and shows it. A tap on the
 * highlighted view sends the caller's status back and then closes the overlay. The two navigation
 * bar methods share no state: one reads a system dimension and the other decides whether an
 * on-screen bar is present.
 */
package com.drasalia.basecommonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.drasalia.basecommonlib.interfaces.OnClickResultlistener;
import com.drasalia.basecommonlib.widget.noviceGuide.NoviceGuideHelper;
import com.drasalia.basecommonlib.widget.noviceGuide.NoviceGuideHelperProvider;
import com.drasalia.basecommonlib.widget.noviceGuide.support.OnStateChangedListener;

public class ShaheNoviceGuideUtils {

    /**
     * 打开新手引导
     *
     */
    public static void openNoviceGuide(final Activity activity, View targetView, int resId, int offsetX, int offsetY, boolean isUp, boolean second, final int status,
                                       OnClickResultlistener<Integer> onCallbackListener) {
        // A true isUp becomes 1 and a false one becomes 2 as the provider's fourth argument, with
        // the offsets and the second flag passed through unchanged.
        final NoviceGuideHelper noviceGuideHelper = NoviceGuideHelperProvider.provideOffNoviceGuideHelper(activity, targetView, resId, isUp ? 1 : 2, offsetX, offsetY, second);
        noviceGuideHelper.setOnStateChangedListener(new OnStateChangedListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onHighlightViewClick(View view) {
                if (onCallbackListener != null) {
                    // The status given to openNoviceGuide is sent back unchanged, so one listener
                    // can tell which guide was tapped; with a null listener the overlay still
                    // closes.
                    onCallbackListener.onResult(status);
                }
                noviceGuideHelper.dismiss();
            }
        });
        noviceGuideHelper.show();
    }

    /**
     * 获取底部虚拟按键的高度
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such dimension, so the method then
        // reports a height of 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 底部导航栏是否显示
     *
     * @param activity
     * @return
     */
    public static boolean isNavigationBarShow(Activity activity) {
        // From API 17 on, getRealSize counts the whole screen while getSize leaves out system
        // decorations, so a bar shows up as a height difference, for example 2340 real against
        // 2210 usable.
        if (Build.VERSION.SDK_INT >= 17) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            // 若实际尺寸与显示尺寸不同，则存在虚拟导航栏
            return realSize.y != size.y;
        } else {
            // 获取是否存在实体按键
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            // Below API 17 the bar is inferred instead: if neither a hardware menu key nor a back
            // key exists, the keys must be on screen.
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // 若都不存在，则表明存在虚拟按键
            return !hasMenuKey && !hasBackKey;
        }
    }

}
