package com.drasalia.basecommonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.callback.EmptyCallback;
import com.drasalia.basecommonlib.callback.ErrorCallback;
import com.drasalia.basecommonlib.callback.LoadingCallback;
import com.drasalia.basecommonlib.callback.OffShelfCallback;
import com.drasalia.basecommonlib.callback.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

/**
 * The app's LoadSir states: loading, empty, error, timeout and off-shelf pages.
 */
public class LoadSirUtils {

    private static final String BACK_TAG = "loadsir_back";

    public static void initLoad() {
        // Pages registered after this start in the loading state.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new TimeoutCallback())
                .addCallback(new OffShelfCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    /**
     * Shows 1 the error page, 2 the network timeout page, 3 the off-shelf page, else the empty
     * page; with showBack a back arrow on it closes the activity (pages without an action bar).
     */
    public static void showBackImageView(Context context, LoadService<?> loadService, int type, boolean showBack) {
        if (loadService == null) {
            return;
        }
        Class<? extends Callback> callback;
        switch (type) {
            case 1:
                callback = ErrorCallback.class;
                break;
            case 2:
                callback = TimeoutCallback.class;
                break;
            case 3:
                callback = OffShelfCallback.class;
                break;
            default:
                callback = EmptyCallback.class;
                break;
        }
        // Only an activity can be finished, so any other context gets the page without the back
        // arrow.
        if (showBack && context instanceof Activity) {
            loadService.setCallBack(callback, (c, view) -> addBackView((Activity) context, view));
        }
        loadService.showCallback(callback);
    }

    /**
     * Keeps the layout's own text.
     */
    public static void initEmptyView(LoadService<?> loadService, int imageRes) {
        initEmptyView(loadService, null, imageRes);
    }

    /**
     * The empty page with its own text and picture (0 keeps the default picture).
     */
    public static void initEmptyView(LoadService<?> loadService, String msg, int imageRes) {
        if (loadService == null) {
            return;
        }
        loadService.setCallBack(EmptyCallback.class, (context, view) -> {
            TextView textView = findFirst(view, TextView.class);
            if (textView != null && msg != null) {
                textView.setText(msg);
            }
            ImageView imageView = findFirst(view, ImageView.class);
            if (imageView != null && imageRes != 0) {
                imageView.setImageResource(imageRes);
            }
        });
    }

    private static void addBackView(Activity activity, View view) {
        // The tag check stops repeated calls from stacking more than one arrow on the same page.
        if (!(view instanceof ViewGroup) || view.findViewWithTag(BACK_TAG) != null) {
            return;
        }
        ImageView back = new ImageView(activity);
        back.setTag(BACK_TAG);
        back.setImageResource(R.drawable.back_black);
        // A 44dp touch target with 12dp padding on each side leaves a 20dp icon.
        int size = AppUtils.dp2px(44);
        int padding = AppUtils.dp2px(12);
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(v -> activity.finish());
        ViewGroup group = (ViewGroup) view;
        // In a FrameLayout the arrow overlays the top-start corner below the status bar; any other
        // group gets it as its first child.
        if (group instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START);
            params.topMargin = StatusCompatUtils.getStateBarHeight(activity);
            group.addView(back, params);
        } else {
            group.addView(back, 0, new ViewGroup.LayoutParams(size, size));
        }
    }

    /**
     * Depth-first search in child order, so the page layout decides which text or image view is
     * changed.
     */
    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
