package com.drasalia.basecommonlib.widget.noviceGuide.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.drasalia.basecommonlib.widget.noviceGuide.bean.HighlightArea;
import com.drasalia.basecommonlib.widget.noviceGuide.support.HShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Dark layer over the window with the highlight areas cut out; the tips are its children.
 */
public class NoviceGuideView extends RelativeLayout {

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<HighlightArea> areas = new ArrayList<>();
    private Bitmap maskBitmap;

    public NoviceGuideView(Context context) {
        super(context);
        // A RelativeLayout skips onDraw by default, and without this the mask is never painted.
        setWillNotDraw(false);
        // CLEAR makes every pixel it paints transparent, which is what cuts the holes.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setHighLightAreas(List<HighlightArea> areas) {
        this.areas = areas == null ? new ArrayList<>() : areas;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // Made once at the first drawn size and reused. recyclerBitmap drops it, so the next draw
        // makes a new one.
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas mask = new Canvas(maskBitmap);
        // Wipes the last frame first; otherwise the translucent fill would pile up and darken on
        // each redraw.
        mask.drawColor(0, PorterDuff.Mode.CLEAR);
        // Alpha 0xb2 is about 70% black.
        mask.drawColor(0xb2000000);
        int[] own = new int[2];
        getLocationOnScreen(own);
        for (HighlightArea area : areas) {
            if (area.mHighLightView == null) {
                continue;
            }
            RectF rect = area.getRectF();
            // Area rects are in screen coordinates, and this shift puts them in this view's canvas
            // space.
            rect.offset(-own[0], -own[1]);
            switch (area.mShape) {
                case HShape.OVAL:
                    mask.drawOval(rect, clearPaint);
                    break;
                case HShape.CIRCLE:
                    // The diameter is the longer side, so the circle covers the whole rect.
                    mask.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clearPaint);
                    break;
                default:
                    mask.drawRect(rect, clearPaint);
                    break;
            }
        }
        canvas.drawBitmap(maskBitmap, 0, 0, null);
        // Children are drawn after onDraw, so the tips sit above the mask.
        super.onDraw(canvas);
    }

    /**
     * Frees the bitmap once the guide is gone. Drawing again rebuilds it.
     */
    public void recyclerBitmap() {
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
        }
        maskBitmap = null;
    }
}
