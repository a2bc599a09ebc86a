package com.drasalia.basecommonlib.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Centre-crops, then rounds the corners by the given radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.drasalia.basecommonlib.utils.GlideRoundTransform";
    private final float radius;

    public GlideRoundTransform(int dp) {
        // Radius in pixels from the system density: 8dp at density 3 gives 24px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The image is cropped first so the corners are rounded at the output size, not the source
        // size.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // equals, hashCode and the disk key all depend only on the radius, so transforms with the
        // same radius share cache entries.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Multiplying by 1000 keeps fractional radii apart in the hash: 2.625 gives 2625.
        return ID.hashCode() + (int) (radius * 1000);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Any change to how the image is drawn must change this key too, or stale cached bitmaps
        // are reused.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
