/*
 * Static helpers that load an image from a URL, drawable, bitmap, byte array or resource id into
 * an ImageView through Glide. Each display method first calls checkContext and returns without
 * loading when the context is null or belongs to a destroyed Activity. It then builds a Glide
 * request, in some cases with the shared options from getOptions (placeholder, error image, full
 * disk caching) and a crop or rounded-corner transform. The methods differ only in the source
 * type, in which options they apply and in whether they animate or transform.
 */
package com.drasalia.basecommonlib.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.utils.GlideRoundTransform;

public class BmGlideUtils {

    public static void displayImage(Context context, String url, ImageView imageView) {
        // 如果是Activity被销毁了，下面的代码不执行
        if (checkContext(context)) return;

        // getOptions adds the grey placeholder, the default error icon and DiskCacheStrategy.ALL
        // to the request.
        Glide.with(context).load(url).apply(getOptions()).into(imageView);
    }

    public static void displayImage(Context context, Drawable drawable, ImageView imageView) {
        // 如果是Activity被销毁了，下面的代码不执行
        if (checkContext(context)) return;

        Glide.with(context).load(drawable).apply(getOptions()).into(imageView);
    }

    public static void displayImage(Context context, Bitmap bitmap, ImageView imageView) {
        // 如果是Activity被销毁了，下面的代码不执行
        if (checkContext(context)) return;

        Glide.with(context).load(bitmap).apply(getOptions()).into(imageView);
    }

    public static void displayNoapplyImage(Context context, String url, ImageView imageView) {
        // 如果是Activity被销毁了，下面的代码不执行
        if (checkContext(context)) return;

        // No options are applied, so there is no placeholder or error image, only Glide's
        // defaults.
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayBytesImage(Context context, byte[] bytes, ImageView imageView) {
        // 如果是Activity被销毁了，下面的代码不执行
        if (checkContext(context)) return;

        Glide.with(context).load(bytes).into(imageView);
    }


    public static void displayImage(Context context, String url, ImageView imageView, int resId) {
        // 如果是Activity被销毁了，下面的代码不执行
        if (checkContext(context)) return;

        // -1 loads with no options at all, not even the default placeholder. Any other resId
        // replaces both the placeholder and the error image of the shared options.
        if (resId == -1) {
            Glide.with(context).load(url).into(imageView);
        } else {
            RequestOptions options = getOptions().placeholder(resId).error(resId);
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    public static void displayDontAnimateImage(Context context, String url, ImageView imageView) {
        // 如果是Activity被销毁了，下面的代码不执行
        if (checkContext(context)) return;

        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /**
     * 加载圆形头像
     *
     * @param context
     * @param resId     resourceId
     * @param imageView
     */
    public static void displayCircleImage(Context context, int resId, ImageView imageView) {
        // 如果是Activity被销毁了，下面的代码不执行
        if (checkContext(context)) return;

        // The shared options are not applied, so the circle-cropped resource loads with no
        // placeholder or error image.
        Glide.with(context).load(resId).transform(new CircleCrop()).into(imageView);
    }

    public static void displayCircleImage(Context context, String url, ImageView imageView) {
        if (checkContext(context)) return;

        Glide.with(context).load(url).transform(new CircleCrop()).into(imageView);
    }

    public static void displayCircleImage(Context context, String url, ImageView imageView,
                                          int placeHolderImage) {
        // 如果是Activity被销毁了，下面的代码不执行
        if (checkContext(context)) return;

        // The two transforms run in order: the image is first center-cropped to fill the view and
        // then cut to a circle. resId serves as both the placeholder and the error image.
        RequestOptions options = getOptions().placeholder(placeHolderImage).error(placeHolderImage)
                .transform(new CenterCrop(), new CircleCrop());
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void displayCircleImage(Fragment fragment, String url, ImageView imageView,
                                          int placeHolderImage) {
        // 如果是Activity被销毁了，下面的代码不执行
        if (checkContext(fragment.getContext())) return;

        RequestOptions options = getOptions().placeholder(placeHolderImage).error(placeHolderImage)
                .transform(new CenterCrop(), new CircleCrop());
        // Glide.with(fragment) ties the request to the fragment's lifecycle. The check above uses
        // fragment.getContext(), which is null when the fragment is not attached, so the load is
        // skipped then.
        Glide.with(fragment).load(url).apply(options).into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param round
     */
    public static void displayRoundImage(Context context, String url, ImageView imageView, int round) {
        if (checkContext(context)) return;

        // round is handed to GlideRoundTransform, and the request keeps the shared placeholder,
        // error and caching settings.
        RequestOptions options = getOptions().transform(new GlideRoundTransform(round));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 初始化Options
     *
     * @return
     */
    public static RequestOptions getOptions() {
        // A fresh instance is built on each call, so a caller that chains a placeholder, an error
        // image or a transform onto the result changes only its own request.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_color_f4f4f4)
                .error(R.drawable.default_icon)
                .skipMemoryCache(false)                         //是否跳过内存缓存(默认为 false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);        // 磁盘缓存策略
        return options;
    }


    /**
     * 判断加载图片的Activity是否被销毁了
     * 如果是Activity被销毁了：返回true
     *
     * @param context
     * @return
     */
    public static boolean checkContext(Context context) {
        // A null context is treated the same as a destroyed Activity, so nothing is loaded.
        if (context == null) {
            return true;
        }

        //  4.2以上才支持，如果低于4.2是没有isDestroyed()
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (((Activity) context).isDestroyed()) {
                return true;
            } else {
                return false;
            }
        } else {
            // Non-Activity contexts, such as the application context, and Activities below API 17,
            // where isDestroyed does not exist, are always treated as usable.
            return false;
        }
    }
}
