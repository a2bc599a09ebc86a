package com.zalrezo.ddy.base.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageUtils {

    /**
     * Both methods pass through to utilcode unchanged.
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        return com.blankj.utilcode.util.ImageUtils.drawable2Bitmap(drawable);
    }

    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        // Writes the bitmap in the given format.
        return com.blankj.utilcode.util.ImageUtils.save(src, filePath, format);
    }
}
