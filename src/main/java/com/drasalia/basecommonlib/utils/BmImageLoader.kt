package com.drasalia.basecommonlib.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.noober.background.drawable.DrawableCreator
import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.widget.magicindicator.buildins.UIUtil

import java.io.File

import kotlin.jvm.JvmStatic

/**
 * Every display method forwards its arguments unchanged to BmGlideUtils, so any handling of a null
 * context, url or view happens there. The only local guards are on a null drawable and a null
 * context for cache clearing.
 */
object BmImageLoader {
    /**
     * 加载大图
     *
     * @param context
     * @param resId
     * @param imageView
     */
    fun displayImage(context: Context?, resId: Int, imageView: ImageView?) {
        BmGlideUtils.displayImage(context, resId, imageView)
    }

    @JvmStatic
    fun displayImage(context: Context?, url: String?, imageView: ImageView?) {
        BmGlideUtils.displayImage(context, url, imageView)
    }

    fun displayNoapplyImage(context: Context?, url: String?, imageView: ImageView?) {
        BmGlideUtils.displayNoapplyImage(context, url, imageView)
    }

    /**
     * 加载大图
     *
     * @param context
     * @param file
     * @param imageView
     */
    fun displayImage(context: Context?, file: File?, imageView: ImageView?, defaultResId: Int) {
        // defaultResId is handed on with the file, so the placeholder choice belongs to the
        // caller.
        BmGlideUtils.displayImage(context, file, imageView, defaultResId)
    }

    /**
     * 加载大图
     *
     * @param context
     * @param url
     * @param imageView
     */
    @JvmStatic
    fun displayImage(context: Context?, url: String?, imageView: ImageView?, defaultResId: Int) {
        BmGlideUtils.displayImage(context, url, imageView, defaultResId)
    }

    /**
     * 加载大图,不拉伸或压缩图片,图片居中,适用于菜单模块
     *
     * @param context
     * @param url
     * @param imageView
     */
    fun displayCenterCropImage(context: Context?, url: String?, imageView: ImageView?, defaultResId: Int) {
        BmGlideUtils.displayCenterCropImage(context, url, imageView, defaultResId)
    }

    /**
     * 当activity的生命周期已经结束的时候,图片请求会被自动取消
     *
     * @param fragment
     * @param url
     * @param imageView
     */
    fun displayImage(fragment: Fragment?, url: String?, imageView: ImageView?) {
        // The Fragment overloads tie the request to the fragment rather than a Context. Keep using
        // them inside fragments so loads stop with the fragment.
        BmGlideUtils.displayImage(fragment, url, imageView)
    }

    /**
     * 当activity的生命周期已经结束的时候,图片请求会被自动取消
     *
     * @param fragment
     * @param url
     * @param imageView
     */
    fun displayImageErrorCallback(fragment: Fragment?, url: String?, imageView: ImageView?, welfareContainer: RelativeLayout?) {
        // welfareContainer is passed through untouched; what happens to it on failure is decided
        // in BmGlideUtils.
        BmGlideUtils.displayImageErrorCallback(fragment, url, imageView, welfareContainer)
    }

    /**
     * 当activity的生命周期已经结束的时候,图片请求会被自动取消
     *
     * @param fragment
     * @param url
     * @param imageView
     */
    fun displayImage(fragment: Fragment?, url: String?, imageView: ImageView?, defaultResId: Int) {
        BmGlideUtils.displayImage(fragment, url, imageView, defaultResId)
    }

    /**
     * 显示头像
     *
     * @param context
     * @param portrait
     * @param iv
     */
    fun displayHeadPortrait(context: Context?, portrait: String?, iv: ImageView?) {
        BmGlideUtils.displayHeadPortrait(context, portrait, iv)
    }

    /**
     * 显示头像
     *
     * @param context
     * @param portrait
     * @param iv
     */
    @JvmStatic
    fun displayCircleHeadPortrait(context: Context?, portrait: String?, iv: ImageView?) {
        BmGlideUtils.displayCircleHeadPortrait(context, portrait, iv)
    }

    /**
     * 加载圆形图片适合资源图片
     *
     * @param context
     * @param resId
     * @param imageView
     */
    fun displayCircleImage(context: Context?, resId: Int, imageView: ImageView?) {
        BmGlideUtils.displayCircleImage(context, resId, imageView)
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    fun displayCircleImage(context: Context?, url: String?, imageView: ImageView?) {
        BmGlideUtils.displayCircleImage(context, url, imageView)
    }

    /**
     * @param url
     */
    fun displayCircleImage(context: Context?, url: String?, imageView: ImageView?, defaultResId: Int) {
        BmGlideUtils.displayCircleImage(context, url, imageView, defaultResId)
    }

    /**
     * @param fragment  fragemnt
     * @param url       图片地址
     * @param imageView 显示到的imageview
     */
    fun displayCircleImage(fragment: Fragment?, url: String?, imageView: ImageView?) {
        BmGlideUtils.displayCircleImage(fragment, url, imageView)
    }

    /**
     * @param fragment  fragemnt
     * @param url       图片地址
     * @param imageView 显示到的imageview
     */
    fun displayCircleImage(fragment: Fragment?, url: String?, imageView: ImageView?, defaultResId: Int) {
        BmGlideUtils.displayCircleImage(fragment, url, imageView, defaultResId)
    }

    /**
     * 加载普通圆角图片
     *
     * @param context
     * @param resId
     * @param imageView
     */
    fun displayRoundImage(context: Context?, resId: Int, imageView: ImageView?) {
        BmGlideUtils.displayRoundImage(context, resId, imageView)
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param resId
     * @param imageView
     */
    fun displayRoundImage(context: Context?, resId: Int, imageView: ImageView?, radius: Int) {
        BmGlideUtils.displayRoundImage(context, resId, imageView, radius)
    }

    /**
     * 加载普通圆角图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    fun displayRoundImage(context: Context?, url: String?, imageView: ImageView?) {
        BmGlideUtils.displayRoundImage(context, url, imageView)
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param radius
     */
    fun displayRoundImage(context: Context?, url: String?, imageView: ImageView?, radius: Int) {
        BmGlideUtils.displayRoundImage(context, url, imageView, radius)
    }

    /**
     * 加载分享圆角图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param radius
     */
    fun displayShareRoundImage(context: Context?, url: String?, imageView: ImageView?, radius: Int) {
        BmGlideUtils.displayShareRoundImage(context, url, imageView, radius)
    }

    /**
     * 加载圆形带背景色图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param radius
     * @param mask
     */
    fun displayRoundColorImage(context: Context?, url: String?, imageView: ImageView?, radius: Int, mask: Int) {
        BmGlideUtils.displayRoundColorImage(context, url, imageView, radius, mask)
    }

    /**
     * 加载圆形图片 带边框
     *
     * @param context
     * @param url
     * @param imageView
     * @param radius
     * @param maskResId
     */
    fun displayRoundStrokeImage(context: Context?, url: String?, imageView: ImageView?, radius: Int, maskResId: Int) {
        BmGlideUtils.displayRoundStrokeImage(context, url, imageView, radius, maskResId)
    }

    /**
     * 加载带色值图片
     *
     * @param context
     * @param drawable
     * @param imageView
     * @param radius
     * @param color
     */
    fun displayRoundColorImage(context: Context?, drawable: Drawable?, imageView: ImageView?, radius: Int, color: Int) {
        // A null drawable is skipped here. Nothing is loaded and the ImageView keeps whatever it
        // showed before.
        if (drawable != null) {
            BmGlideUtils.displayRoundColorImage(context, drawable, imageView, radius, color)
        }
    }

    /**
     * 加载带色值图片
     *
     * @param context
     * @param drawable
     * @param imageView
     * @param radius
     */
    fun displayRoundColorImage(context: Context?, drawable: Drawable?, imageView: ImageView?, radius: Int) {
        // Same rule as the five-argument overload: a null drawable leaves the view unchanged.
        if (drawable != null) {
            BmGlideUtils.displayRoundColorImage(context, drawable, imageView, radius)
        }
    }

    /**
     * 加载带色值图片
     *
     * @param context
     * @param drawable
     * @param imageView
     */
    fun displayRoundColorImage(context: Context?, drawable: Drawable?, imageView: ImageView?) {
        // Same rule again: a null drawable makes this call a no-op.
        if (drawable != null) {
            BmGlideUtils.displayRoundColorImage(context, drawable, imageView)
        }
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param radius
     */
    fun displayRoundImage(context: Context?, url: String?, imageView: ImageView?, radius: Int, defaultResId: Int) {
        BmGlideUtils.displayRoundImage(context, url, imageView, radius, defaultResId)
    }

    /**
     * 加载圆角图片,图片不遮盖且居中
     *
     * @param context
     * @param url
     * @param imageView
     * @param radius
     */
    fun displayNoCenterCropRoundImage(context: Context?, url: String?, imageView: ImageView?, radius: Int, defaultResId: Int) {
        BmGlideUtils.displayNoCenterCropRoundImage(context, url, imageView, radius, defaultResId)
    }

    /**
     * @param fragment  fragemnt
     * @param url       图片地址
     * @param imageView 显示到的imageview
     */
    fun displayRoundImage(fragment: Fragment?, url: String?, imageView: ImageView?, radius: Int) {
        BmGlideUtils.displayRoundImage(fragment, url, imageView, radius)
    }

    /**
     * @param fragment  fragemnt
     * @param url       图片地址
     * @param imageView 显示到的imageview
     */
    fun displayRoundImage(fragment: Fragment?, url: String?, imageView: ImageView?, radius: Int, defaultResId: Int) {
        BmGlideUtils.displayRoundImage(fragment, url, imageView, radius, defaultResId)
    }

    fun displayDefaultRoundImage(context: Context?, url: String?, imageView: ImageView?, radius: Int) {
        BmGlideUtils.displayDefaultRoundImage(context, url, imageView, radius)
    }

    /**
     * 加载gif
     *
     * @param context
     * @param url
     * @param imageView
     */
    fun displayGifImage(context: Context?, url: String?, imageView: ImageView?) {
        BmGlideUtils.displayGifImage(context, url, imageView)
    }

    fun displayBlurImage(context: Context?, url: String?, imageView: ImageView?, defaultResId: Int) {
        BmGlideUtils.displayBlurImage(context, url, imageView, defaultResId)
    }

    /**
     * 加载GIF静态缩略图
     */
    fun displayThumbnailImage(context: Context?, resId: Int, imageView: ImageView?, thumbnailSize: Int) {
        BmGlideUtils.displayThumbnailImage(context, resId, imageView, thumbnailSize)
    }

    /**
     * 加载GIF静态缩略图
     */
    fun displayThumbnailImage(context: Context?, url: String?, imageView: ImageView?, thumbnailSize: Int) {
        BmGlideUtils.displayThumbnailImage(context, url, imageView, thumbnailSize)
    }

    /**
     * 加载GIF静态缩略图
     */
    fun displayThumbnailImage(context: Context?, url: String?, imageView: ImageView?, thumbnailSize: Int, defaultResId: Int) {
        BmGlideUtils.displayThumbnailImage(context, url, imageView, thumbnailSize, defaultResId)
    }

    /**
     * 加载GIF静态缩略图
     *
     * @param fragment
     */
    fun displayThumbnailImage(fragment: Fragment?, url: String?, imageView: ImageView?, thumbnailSize: Int) {
        BmGlideUtils.displayThumbnailImage(fragment, url, imageView, thumbnailSize)
    }

    fun displayThumbnailImage(fragment: Fragment?, url: String?, imageView: ImageView?, thumbnailSize: Int, defaultResId: Int) {
        BmGlideUtils.displayThumbnailImage(fragment, url, imageView, thumbnailSize, defaultResId)
    }


    fun getHeadImgId(head: Int): Int {
        return BmGlideUtils.getHeadImgId(head)
    }

    /**
     * clears memory cache.
     */
    fun clearMemoryCache(context: Context?) {
        // A null context makes this a no-op, so calling it from a detached screen does not reach
        // BmGlideUtils.
        if (context != null) {
            BmGlideUtils.clearMemoryCache(context)
        }
    }

    /**
     * clears disk cache.
     */
    fun clearDiskCache(context: Context?) {
        // A null context is ignored here as well; otherwise the disk cache clear is delegated as
        // is.
        if (context != null) {
            BmGlideUtils.clearDiskCache(context)
        }
    }

    /**
     * The same value is used for both fill and stroke, so the border cannot be told apart from the
     * fill. Use the three-argument overload when the radius must vary.
     */
    fun setStateBg(mContext: Context?, selectColorResId: Int): Drawable = DrawableCreator.Builder()
            .setCornersRadius(mContext!!.resources.getDimensionPixelSize(R.dimen.dp8))
            .setSolidColor(selectColorResId)
            .setStrokeColor(selectColorResId)
            .build()

    /**
     * radius is taken in dp and converted to pixels by screen density before use as the corner
     * radius. Fill and stroke share normalColor.
     */
    fun setStateBg(mContext: Context?, normalColor: Int, radius: Int): Drawable? {
        return DrawableCreator.Builder()
                .setCornersRadius(UIUtil.dip2px(mContext, radius.toDouble()))
                .setSolidColor(normalColor)
                .setStrokeColor(normalColor)
                .build()
    }

    /**
     * The fill is always the color_ffffff resource. Only the border takes the passed value, at a
     * fixed width of 1 dp converted to pixels.
     */
    fun setTextViewBg(mContext: Context, strokeColorResId: Int, radius: Int): Drawable? {
        return DrawableCreator.Builder()
                .setCornersRadius(UIUtil.dip2px(mContext, radius.toDouble()))
                .setSolidColor(ContextCompat.getColor(mContext, R.color.color_ffffff))
                .setStrokeColor(strokeColorResId)
                .setStrokeWidth(UIUtil.dip2px(mContext, 1.0))
                .build()
    }
}
