/*
 * A thin static facade that forwards each call unchanged to the BmGlideUtils method with the same
 * name and parameters, so callers depend on this class and not on Glide. It adds no checks of its
 * own. The destroyed-context check, the default placeholder and caching, and the transforms all
 * come from BmGlideUtils.
 */
package com.drasalia.basecommonlib.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * describe:定义正真操作加载图片的对象
 */

public class BmImageLoader {

    /**
     * Bitmap
     * @param context
     * @param bitmap
     * @param imageView
     */
    public static void displayImage(Context context, Bitmap bitmap, ImageView imageView) {
        BmGlideUtils.displayImage(context, bitmap, imageView);
    }
    /**
     * 加载网络图片
     * @param context
     * @param url
     * @param imageView
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        // The shared default placeholder, error image and disk caching are applied.
        BmGlideUtils.displayImage(context, url, imageView);
    }

    /**
     * 加载网络图片
     * @param context
     * @param url
     * @param imageView
     */
    public static void displayNoapplyImage(Context context, String url, ImageView imageView) {
        // Loads with no placeholder, error image or cache settings.
        BmGlideUtils.displayNoapplyImage(context, url, imageView);
    }

    /**
     * 加载网络图片
     * @param context
     * @param url
     * @param imageView
     */
    public static void displayDontAnimateImage(Context context, String url, ImageView imageView) {
        BmGlideUtils.displayDontAnimateImage(context, url, imageView);
    }

    /**
     * A placeHolderImage of -1 loads with no options. Any other value is used as both the
     * placeholder and the error image.
     */
    public static void displayImage(Context context, String url, ImageView imageView, int placeHolderImage) {
        BmGlideUtils.displayImage(context, url, imageView, placeHolderImage);
    }

    /**
     * resId is a resource id, loaded with a circle crop and no placeholder.
     */
    public static void displayCircleImage(Context context, int resId, ImageView imageView) {
        BmGlideUtils.displayCircleImage(context, resId, imageView);
    }

    public static void displayCircleImage(Context context, String url, ImageView imageView) {
        BmGlideUtils.displayCircleImage(context, url, imageView);
    }

    public static void displayBytesImage(Context context, byte[] bytes,ImageView imageView) {
        BmGlideUtils.displayBytesImage(context, bytes,imageView);
    }

    /**
     * placeHolderImg is also shown when loading fails, and the image is center-cropped before the
     * circle crop.
     */
    public static void displayCircleImage(Context context, String url, ImageView imageView, int placeHolderImg) {
        BmGlideUtils.displayCircleImage(context, url, imageView, placeHolderImg);
    }

    /**
     * The request follows the fragment's lifecycle and is skipped when the fragment has no
     * context.
     */
    public static void displayCircleImage(Fragment fragment, String url, ImageView imageView, int placeHolderImg){
        BmGlideUtils.displayCircleImage(fragment,url,imageView,placeHolderImg);
    }
    /**
     * 加载网络圆角图片
     * @param context
     * @param url
     * @param imageView
     * @param round 圆角弧度
     */
    public static void displayRoundImage(Context context, String url, ImageView imageView, int round) {
        BmGlideUtils.displayRoundImage(context, url, imageView, round);
    }
}
