package com.drasalia.basecommonlib.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.guide.model.GuidePage;
import com.drasalia.basecommonlib.widget.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

/**
 * Newbie guide over an activity: each page darkens the screen except its highlights and shows
 * their hints; a tap goes to the next page. A labelled guide shows once per install.
 */
public class NewbieGuide {

    /**
     * Each label gets its own preference key.
     */
    private static final String SP_PREFIX = "newbie_guide_";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        /**
         * Shows the first page; nothing when this label was shown before or there is no page.
         */
        public void show() {
            // No pages, or a finishing activity, shows nothing.
            if (activity == null || activity.isFinishing() || pages.isEmpty()) {
                return;
            }
            // Without a label the guide is shown every time.
            if (label != null && (Boolean) SPUtils.get(SP_PREFIX + label, false)) {
                return;
            }
            if (label != null) {
                // Marked as shown before anything is drawn, so a guide left halfway still counts
                // as shown.
                SPUtils.put(SP_PREFIX + label, true);
            }
            // Added to the decor view so it covers the whole window, not only the content.
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            showPage(decor, 0);
        }

        private void showPage(FrameLayout decor, int index) {
            if (index >= pages.size()) {
                return;
            }
            GuideLayout layout = new GuideLayout(activity, pages.get(index));
            // A tap anywhere removes this page and adds the next one. After the last page nothing
            // more is added.
            layout.setOnClickListener(v -> {
                decor.removeView(layout);
                showPage(decor, index + 1);
            });
            decor.addView(layout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean hintsAdded;

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            // FrameLayout skips onDraw by default. This turns it on for the dimming and the holes.
            setWillNotDraw(false);
            // CLEAR needs a layer of its own. With a software layer the cleared pixels turn
            // transparent and show the screen below.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // The highlight rectangles need this view laid out, and the hints are added only once.
            // Posting keeps addView out of the layout pass.
            if (!hintsAdded && getWidth() > 0) {
                hintsAdded = true;
                post(() -> {
                    for (HighLight highLight : page.getHighLights()) {
                        if (highLight.getRelativeGuide() != null) {
                            addView(highLight.getRelativeGuide().getGuideLayout(this, highLight.getRectF(this)));
                        }
                    }
                });
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Black at alpha 0xb2 (178 of 255), about 70% dimming.
            canvas.drawColor(0xb2000000);
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF(this);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        // The radius is half the larger side: a 100x40 rect gets a radius of 50.
                        canvas.drawCircle(rect.centerX(), rect.centerY(),
                                Math.max(rect.width(), rect.height()) / 2, clearPaint);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clearPaint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clearPaint);
                        break;
                    default:
                        canvas.drawRect(rect, clearPaint);
                        break;
                }
            }
            super.onDraw(canvas);
        }
    }
}
