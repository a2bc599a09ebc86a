/*
 * Wraps Glide so the app can load images with one call per use case. Every display method first
 * calls checkContext to drop requests for a null context, a detached Fragment or a destroyed
 * Activity, then builds RequestOptions from getOptions or its own chain. Most methods turn a
 * String address into a GlideUrl through getImgHeadUrl, and most add the shared fade-in before
 * handing the request to Glide. Overloads differ in the placeholder and error drawables they set,
 * in crop, corner, mask, colour or blur transforms, and in whether a defaultResId of -1 selects a
 * plain request. The lower part measures, formats and deletes Glide's disk cache folders and maps
 * avatar numbers to drawables.
 */
package com.drasalia.basecommonlib.utils

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.ViewPropertyTransition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.drasalia.basecommonlib.R
import java.io.File
import java.math.BigDecimal
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import jp.wasabeef.glide.transformations.MaskTransformation

object BmGlideUtils {


    /**
     * Fade-in length in milliseconds for genericTransitionOptions. The resource-id displayImage
     * overload does not use it and uses its own 600 ms cross-fade instead.
     */
    val ANIM_DAURATION = 400

    // 图片加载完成后的淡入动画
    val genericTransitionOptions: GenericTransitionOptions<Drawable> =
        GenericTransitionOptions.with(ViewPropertyTransition.Animator { view ->
            view.alpha = 0f
            // The view is set to transparent first, so the fade always starts from 0 even when an
            // earlier image left alpha at 1. ObjectAnimator then drives the view's alpha property
            // by name.
            val fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            // The Int constant is widened to Long because Animator.duration is a Long.
            fadeAnimator.duration = ANIM_DAURATION.toLong()
            fadeAnimator.start()
        })

    /**
     * Returns early for a null context or a destroyed Activity. Glide requires clearMemory to be
     * called on the main thread, unlike clearDiskCache below.
     */
    fun clearMemoryCache(context: Context) {
        if (checkContext(context)) return
        Glide.get(context).clearMemory()
    }

    fun clearDiskCache(context: Context) {
        try {
            // Glide's clearDiskCache must not run on the main thread. On the main looper the work
            // moves to a new thread and this call returns before the cache is empty. On any other
            // thread the cache is cleared before the call returns. Exceptions thrown inside the
            // spawned thread are not caught by this try block.
            if (Looper.myLooper() === Looper.getMainLooper()) {
                Thread { Glide.get(context).clearDiskCache() }.start()
            } else {
                Glide.get(context).clearDiskCache()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载图片
     *
     * @param context
     * @param resId
     * @param imageView
     */

    fun displayImage(context: Context?, resId: Int, imageView: ImageView?) {
        // checkContext returning true means stop. The second test still guards imageView and lets
        // the compiler smart-cast context to non-null.
        if (checkContext(context)) return
        if (context == null || imageView == null) {
            return
        }
        // Glide.with on an Activity context ties the request to that Activity's lifecycle, so the
        // load is paused and cleared along with it. The 600 ms cross-fade replaces the 400 ms fade
        // used elsewhere.
        Glide.with(context).load(resId).apply(getOptions())
            .transition(
                DrawableTransitionOptions.withCrossFade(600)
            ).into(imageView)
    }

    /**
     * 加载图片
     *
     * @param context
     * @param resId
     * @param imageView
     */
    fun displayImage(context: Context?, resId: Int, imageView: ImageView?, defaultResId: Int) {
        if (checkContext(context)) return
        // -1 is the "no default" sentinel. With -1 the request carries neither getOptions nor a
        // placeholder, so Glide's own defaults apply. Any other value becomes both the placeholder
        // and the error drawable, replacing the grey ones from getOptions.
        if (defaultResId == -1) {
            if (context == null || imageView == null) {
                return
            }
            Glide.with(context)
                .load(resId)
                .into(imageView)
        } else {
            val options = getOptions().placeholder(defaultResId)
                .error(defaultResId)
            if (context == null || imageView == null) {
                return
            }
            // Placeholder and error come from defaultResId, while caching comes from getOptions.
            Glide.with(context)
                .load(resId).apply(options)
                .into(imageView)
        }
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    fun displayImage(context: Context?, url: String?, imageView: ImageView?) {
        if (checkContext(context)) return

        if (context == null || imageView == null) {
            return
        }
        // A null or empty address becomes a null model in getImgHeadUrl, and Glide treats a null
        // model as a failed load. RESOURCE overrides the ALL set by getOptions, so only the
        // decoded, transformed result is written to disk and the original download is not.
        Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(getOptions())
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(imageView)
    }

    fun displayNoapplyImage(context: Context?, url: String?, imageView: ImageView?) {
        if (checkContext(context)) return

        if (context == null || imageView == null) {
            return
        }
        // The URL handling matches displayImage, but no options are applied, so there is no
        // placeholder, no error drawable, no transform and Glide's default caching.
        Glide.with(context).load(getImgHeadUrl(url ?: "")).into(imageView)
    }

    /**
     * 加载gif图片
     *
     * @param context   上下文
     * @param url       gif地址
     * @param imageView view
     */
    fun displayGifImage(context: Context?, url: String?, imageView: ImageView?) {
        if (checkContext(context)) return
        if (context == null || imageView == null) {
            return
        }

        // asGif makes the request decode animated GIF data only. The fade-in transition works on
        // the GIF drawable because it is typed for Drawable.
        Glide.with(context)
            .asGif()
            .load(getImgHeadUrl(url?:""))
            .transition(genericTransitionOptions)
            .into(imageView)

    }

    /**
     * 加载gif图片
     *
     * @param context    上下文
     * @param resouceId  gif资源id
     * @param imageView view
     */

    fun displayGifImage(context: Context?, resouceId: Int?, imageView: ImageView?) {
        if (checkContext(context)) return
        if (context == null || imageView == null) {
            return
        }

        // Unlike the URL variant, this one applies no options and no fade-in to the resource-id
        // GIF.
        Glide
            .with(context).asGif()
            .load(resouceId)
            .into(imageView)

    }

    fun displayImage(context: Context?, file: File, imageView: ImageView?) {
        if (checkContext(context)) return
        // default_show serves as both placeholder and error image. The File is loaded directly,
        // without getImgHeadUrl.
        val options = getOptions().placeholder(R.drawable.default_show).error(
            R.drawable.default_show
        )
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(file).apply(options)
            .transition(genericTransitionOptions)
            .into(imageView)
    }

    fun displayImage(context: Context?, file: File?, imageView: ImageView?, defaultResId: Int) {
        if (checkContext(context)) return
        val options = getOptions().placeholder(defaultResId).error(defaultResId)
        if (context == null || imageView == null) {
            return
        }
        // file may be null here. A null model takes Glide's failed-load path, so defaultResId is
        // what the view shows.
        Glide.with(context).load(file).apply(options)
            .transition(genericTransitionOptions)
            .into(imageView)
    }

    // 先下载原图文件，再交给大图控件显示
    fun displaySubsamplingScaleImage(
        context: Context?,
        url: String?, imageView: SubsamplingScaleImageView?, defaultResId: Int
    ) {
        // downloadOnly fetches the source data into Glide's disk cache and hands back the cached
        // File instead of a decoded bitmap. SubsamplingScaleImageView then decodes tiles itself
        // from that path. The url goes to Glide as a plain String, not through getImgHeadUrl.
        if (checkContext(context)) return
        if (defaultResId == -1) {
            if (context == null || imageView == null) {
                return
            }
            Glide.with(context)
                .downloadOnly()
                .load(url)
                .into(object : CustomTarget<File>() {
                    // Glide delivers the ready File here, and its absolute path is wrapped with
                    // ImageSource.uri for the large-image view.
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        imageView.setImage(ImageSource.uri(resource.absolutePath))
                    }

                    // Nothing is released on clear: the view keeps whatever image it was given.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            if (context == null || imageView == null) {
                return
            }
            Glide.with(context)
                .downloadOnly()
                .load(url)
                .into(object : CustomTarget<File>() {
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        imageView.setImage(ImageSource.uri(resource.absolutePath))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    fun displayImage(context: Context?, url: String?, imageView: ImageView?, defaultResId: Int) {
        if (checkContext(context)) return
        // The -1 branch loads the raw String with no options, so Glide's default caching and
        // placeholders hold. The other branch goes through getImgHeadUrl, with defaultResId as
        // placeholder and error.
        if (defaultResId == -1) {
            if (context == null || imageView == null) {
                return
            }
            Glide.with(context)
                .load(url)
                .transition(genericTransitionOptions)
                .into(imageView)
        } else {
            val options = getOptions().placeholder(defaultResId).error(defaultResId)
            if (context == null || imageView == null) {
                return
            }
            Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(options)
                .transition(genericTransitionOptions).into(imageView)
        }
    }

    /**
     * 显示图片（中间裁剪）
     *
     * @param context
     * @param url
     * @param imageView
     */
    fun displayCenterCropImage(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        defaultResId: Int
    ) {
        if (checkContext(context)) return
        if (defaultResId == -1) {
            // An explicit CenterCrop replaces the transform Glide would otherwise choose from the
            // ImageView's scaleType. The image is scaled to fill the view, and whatever overflows
            // is trimmed.
            val options = getOptions().transform(CenterCrop())
            if (context == null || imageView == null) {
                return
            }
            Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(options)
                .transition(genericTransitionOptions).into(imageView)
        } else {
            val options = getOptions().transform(CenterCrop()).placeholder(defaultResId)
                .error(
                    defaultResId
                )
            if (context == null || imageView == null) {
                return
            }
            Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(options)
                .transition(genericTransitionOptions).into(imageView)
        }
    }

    fun displayImage(context: Fragment?, url: String?, imageView: ImageView?) {
        // A Fragment that is not attached has a null context, so checkContext ends the call.
        // Glide.with(Fragment) ties the request to the Fragment's lifecycle, not the Activity's.
        if (checkContext(context?.context)) return
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(getOptions())
            .transition(genericTransitionOptions).into(imageView)
    }

    fun displayImageErrorCallback(
        context: Fragment?,
        url: String?,
        imageView: ImageView?,
        welfareContainer: RelativeLayout?
    ) {
        if (checkContext(context?.context)) return
        if (context == null || imageView == null) {
            return
        }
        // The listener only observes. Both callbacks return false, so Glide still updates the
        // ImageView target itself on success and on failure.
        Glide.with(context).load(getImgHeadUrl(url ?: "")).listener(
            object : RequestListener<Drawable> {
                // 加载失败时隐藏外层容器
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // welfareContainer may be null, in which case a failure changes only the
                    // ImageView. For ImageView targets Glide invokes listeners on the main thread,
                    // so changing visibility here is allowed.
                    welfareContainer?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }
        ).transition(genericTransitionOptions).into(imageView)
    }

    fun displayImage(context: Fragment?, url: String?, imageView: ImageView?, defaultResId: Int) {
        if (checkContext(context?.context)) return
        if (defaultResId == -1) {
            if (context == null || imageView == null) {
                return
            }
            // Like the Context overload, the -1 branch loads the raw String with no options.
            Glide.with(context).load(url).transition(genericTransitionOptions)
                .into(imageView)
        } else {
            // While loading, the color_f4f4f4 colour resource is the placeholder; defaultResId
            // appears only on error.
            val options = getOptions().placeholder(R.color.color_f4f4f4).error(defaultResId)
            if (context == null || imageView == null) {
                return
            }
            Glide.with(context).load(getImgHeadUrl(url ?: ""))
                .apply(options)
                .transition(genericTransitionOptions)
                .into(imageView)
        }
    }

    /**
     * 加载头像
     *
     * @param context
     * @param portrait
     * @param iv
     */

    fun displayHeadPortrait(context: Context?, portrait: String?, iv: ImageView?) {
        // Avatar numbers arrive as strings. Empty, null and "0" all leave head at 1, so
        // getHeadImgId(0) is never reached from here. Any other value must parse as an Int,
        // otherwise toInt throws NumberFormatException to the caller. Example: "7" gives header_7,
        // and "20" gives header_1 through the fallback.
        var head = 1
        if (!TextUtils.isEmpty(portrait) && !TextUtils.equals(
                portrait,
                "0"
            ) && portrait != null
        ) {
            head = portrait.toInt()
        }

        val idRes = getHeadImgId(head)
        // Calls the resource-id overload with a default other than -1, so weidenglu_touxiang
        // becomes the placeholder and error image.
        displayImage(
            context,
            idRes,
            iv,
            R.drawable.weidenglu_touxiang
        )
    }

    /**
     * 加载头像
     *
     * @param context
     * @param portrait
     * @param iv
     */
    fun displayCircleHeadPortrait(context: Context?, portrait: String?, iv: ImageView?) {
        // Parses portrait exactly as displayHeadPortrait does; only the final call differs,
        // showing the avatar as a circle.
        var head = 1
        if (!TextUtils.isEmpty(portrait) && !TextUtils.equals(
                portrait,
                "0"
            ) && portrait != null
        ) {
            head = portrait.toInt()
        }
        val idRes = getHeadImgId(head)
        displayCircleImage(
            context,
            idRes,
            iv,
            R.drawable.weidenglu_touxiang
        )
    }

    /**
     * 显示圆型图片
     *
     * @param context
     * @param resId
     * @param imageView
     */
    fun displayCircleImage(context: Context?, resId: Int, imageView: ImageView?) {
        if (checkContext(context)) return
        // Transforms run in the order given, each receiving the previous bitmap: CenterCrop first
        // fills the view's bounds, then CircleCrop cuts the largest centred circle out of that
        // result.
        val options = getOptions()
            .transform(CenterCrop(), CircleCrop())
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(resId).apply(options).into(imageView)
    }

    /**
     * 显示圆型图片
     *
     * @param context
     * @param resId
     * @param imageView
     * @param defaultResId 默认图片
     */
    fun displayCircleImage(
        context: Context?,
        resId: Int,
        imageView: ImageView?,
        defaultResId: Int
    ) {
        if (checkContext(context)) return
        // Glide transforms only the loaded resource, so placeholder and error drawables appear
        // without the circle crop.
        val options = getOptions().placeholder(defaultResId).error(defaultResId)
            .transform(CenterCrop(), CircleCrop())
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(resId).apply(options).into(imageView)
    }

    /**
     * 显示圆型图片
     *
     * @param context
     * @param url
     * @param imageView
     */


    fun displayCircleImage(context: Context?, url: String?, imageView: ImageView?) {
        if (checkContext(context)) return
        val options = getOptions()
            .transform(CenterCrop(), CircleCrop())
        if (context == null || imageView == null) {
            return
        }
        // Same circle transforms as the resource-id overloads, plus the URL wrapping and the
        // fade-in.
        Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(options)
            .transition(genericTransitionOptions).into(imageView)
    }

    fun displayCircleImage(
        context: Context?, url: String?, imageView: ImageView?,
        defaultResId: Int
    ) {
        if (checkContext(context)) return

        val options = getOptions().placeholder(defaultResId).error(defaultResId)
            .transform(CenterCrop(), CircleCrop())
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(options)
            .transition(genericTransitionOptions).into(imageView)
    }

    fun displayCircleImage(context: Fragment?, url: String?, imageView: ImageView?) {
        // The Fragment overloads differ from the Context ones only in lifecycle binding and in how
        // checkContext reaches a context.
        if (checkContext(context?.context)) return
        val options = getOptions()
            .transform(CenterCrop(), CircleCrop())
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(options)
            .transition(genericTransitionOptions).into(imageView)
    }

    fun displayCircleImage(
        context: Fragment?, url: String?, imageView: ImageView?,
        defaultResId: Int
    ) {
        if (checkContext(context?.context)) return
        val options = getOptions().placeholder(defaultResId).error(defaultResId)
            .transform(CenterCrop(), CircleCrop())
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(options)
            .transition(genericTransitionOptions).into(imageView)
    }

    /**
     * 图片圆角 - 动态设置图片角度
     * @param context
     * @param resId
     * @param imageView
     */
    fun displayRoundImage(context: Context?, resId: Int, imageView: ImageView?) {
        if (checkContext(context)) return
        // GlideRoundTransform receives 10 here, while the URL overload without a radius passes 5,
        // so resource and URL images get different defaults.
        val options = getOptions().transform(GlideRoundTransform(10))
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(resId).apply(options).into(imageView)
    }

    /**
     * 图片圆角 - 动态设置图片角度
     * @param context
     * @param resId
     * @param imageView
     */
    fun displayRoundImage(context: Context?, resId: Int, imageView: ImageView?, radius: Int) {
        if (checkContext(context)) return
        val options = getOptions().transform(GlideRoundTransform(radius))
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(resId).apply(options).into(imageView)
    }

    /**
     * 图片圆角 - 动态设置图片角度
     * @param context
     * @param url
     * @param imageView
     */

    fun displayRoundImage(context: Context?, url: String?, imageView: ImageView?) {
        if (checkContext(context)) return

        val options = getOptions().transform(GlideRoundTransform(5))
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(options)
            .transition(genericTransitionOptions).into(imageView)
    }

    /**
     * 图片圆角 - 动态设置图片角度
     * @param context
     * @param url
     * @param imageView
     */

    fun displayRoundImage(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        radius: Int
    ) {
        if (checkContext(context)) return

        val options = getOptions().transform(GlideRoundTransform(radius))
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(options)
            .transition(genericTransitionOptions).into(imageView)
    }

    /**
     * Same chain as the radius overload of displayRoundImage, except the raw String url is loaded
     * and getImgHeadUrl is bypassed.
     */
    fun displayShareRoundImage(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        radius: Int
    ) {
        if (checkContext(context)) return

        val options = getOptions().transform(GlideRoundTransform(radius))
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(url).apply(options)
            .transition(genericTransitionOptions).into(imageView)
    }

    fun displayRoundColorImage(
        context: Context?, url: String?, imageView: ImageView?,
        radius: Int, color: Int
    ) {
        if (checkContext(context)) return

        // Transforms apply left to right: the colour filter tints the bitmap first, then
        // GlideRoundTransform receives the tinted result.
        val options = getOptions().transform(ColorFilterTransformation(color), GlideRoundTransform(radius))
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(url).apply(options)
            .transition(genericTransitionOptions).into(imageView)
    }

    fun displayRoundStrokeImage(
        context: Context?, url: String?, imageView: ImageView?,
        defaultResId: Int, maskResId: Int
    ) {
        if (checkContext(context)) return

        // MaskTransformation runs last, so the mask drawable is applied to the already circular
        // bitmap.
        val options = getOptions().placeholder(defaultResId).error(defaultResId)
            .transform(
                CenterCrop(), CircleCrop(),
                MaskTransformation(maskResId)
            )
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(options)
            .transition(genericTransitionOptions).into(imageView)
    }

    fun displayRoundColorImage(
        context: Context?,
        drawable: Drawable,
        imageView: ImageView?,
        radius: Int,
        color: Int
    ) {
        if (checkContext(context)) return

        val options = getOptions().transform(
            ColorFilterTransformation(color),
            GlideRoundTransform(radius)
        )
        if (context == null || imageView == null) {
            return
        }
        // The Drawable itself is the model, so no URL wrapping applies and no fade-in is added.
        Glide.with(context).load(drawable).apply(options).into(imageView)
    }

    /**
     * 圆形裁剪后再做圆角处理
     *
     * @param context
     * @param drawable
     * @param imageView
     * @param radius
     */
    fun displayRoundColorImage(
        context: Context?,
        drawable: Drawable,
        imageView: ImageView?,
        radius: Int
    ) {
        if (checkContext(context)) return

        // GlideRoundTransform receives a bitmap that CircleCrop has already made circular.
        val options = getOptions().transform(
            CenterCrop(), CircleCrop(),
            GlideRoundTransform(radius)
        )
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(drawable).apply(options).into(imageView)
    }

    fun displayRoundColorImage(
        context: Context?,
        drawable: Drawable,
        imageView: ImageView?
    ) {
        if (checkContext(context)) return

        val options = getOptions().placeholder(R.drawable.icon_color_f4f4f4).error(
            R.drawable.icon_color_f4f4f4
        )
        if (context == null || imageView == null) {
            return
        }
        // Only placeholder and error are set. The Drawable is shown without any transform or
        // transition.
        Glide.with(context).load(drawable).apply(options).into(imageView)
    }

    /**
     * 图片圆角 - 动态设置图片角度
     *
     * @param context
     * @param url
     * @param imageView
     * @param radius
     */
    fun displayRoundImage(
        context: Context?, url: String?, imageView: ImageView?, radius: Int,
        defaultResId: Int
    ) {
        if (checkContext(context)) return
        val options =
            getOptions().placeholder(defaultResId).error(defaultResId)
                .transform(GlideRoundTransform(radius))
        if (context == null || imageView == null) {
            return
        }
        // Placeholder and error are set before the transform but are not themselves rounded.
        Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(options)
            .transition(genericTransitionOptions).into(imageView)
    }

    fun displayNoCenterCropRoundImage(
        context: Context?, url: String?, imageView: ImageView?, radius: Int,
        defaultResId: Int
    ) {
        if (checkContext(context)) return
        val options =
            getOptions().placeholder(defaultResId).error(defaultResId)
                .transform(RoundedCorners(radius))
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(options)
            .transition(genericTransitionOptions).into(imageView)
    }

    /**
     * 图片圆角 - 动态设置图片角度
     *
     * @param context
     * @param url
     * @param imageView
     * @param radius
     */
    fun displayRoundImage(
        context: Fragment?, url: String?, imageView: ImageView?, radius: Int
    ) {
        if (checkContext(context?.context)) return
        val options =
            getOptions()
                .transform(GlideRoundTransform(radius))
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(options)
            .transition(genericTransitionOptions).into(imageView)
    }

    /**
     * 图片圆角 - 动态设置图片角度
     *
     * @param context
     * @param url
     * @param imageView
     * @param radius
     */
    fun displayRoundImage(
        context: Fragment?, url: String?, imageView: ImageView?, radius: Int,
        defaultResId: Int
    ) {
        if (checkContext(context?.context)) return
        val options =
            getOptions().placeholder(defaultResId).error(defaultResId)
                .transform(GlideRoundTransform(radius))
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(options)
            .transition(genericTransitionOptions).into(imageView)
    }

    /**
     * 图片圆角 - 动态设置图片角度
     *
     * @param context
     * @param url
     * @param defaultDrawable
     * @param imageView
     * @param radius
     */
    fun displayRoundImage(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        radius: Int,
        defaultDrawable: Drawable
    ) {
        if (checkContext(context)) return

        val options = getOptions().placeholder(defaultDrawable).error(defaultDrawable)
            .transform(GlideRoundTransform(radius))

        if (context == null || imageView == null) {
            return
        }

        Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(options)
            .transition(genericTransitionOptions).into(imageView)
    }

    fun displayDefaultRoundImage(
        context: Context?, url: String?, imageView: ImageView?,
        radius: Int
    ) {
        if (checkContext(context)) return
        // Cropping before Glide's RoundedCorners makes the rounded corners fall on the edges of
        // the view-shaped result.
        val options = getOptions().transform(CenterCrop(), RoundedCorners(radius))
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context)
            .load(getImgHeadUrl(url ?: ""))
            .apply(options)
            .transition(genericTransitionOptions)
            .into(imageView)
    }

    /**
     * 加载缩略图
     *
     * @param context
     * @param resId
     * @param imageView
     * @param thumbnailSize
     */
    fun displayThumbnailImage(
        context: Context?, resId: Int, imageView: ImageView?,
        thumbnailSize: Int
    ) {
        if (checkContext(context)) return
        if (context == null || imageView == null) {
            return
        }
        // thumbnailSize becomes Glide's size multiplier for a parallel, smaller thumbnail request.
        // Glide accepts multipliers only from 0 to 1 and throws IllegalArgumentException
        // otherwise, so as an Int only 0 or 1 can pass.
        Glide.with(context).load(resId).apply(getOptions())
            .thumbnail(thumbnailSize.toFloat()).into(imageView)
    }

    /**
     * 加载缩略图
     *
     * @param context
     * @param url
     * @param imageView
     * @param thumbnailSize
     */
    fun displayThumbnailImage(
        context: Context?, url: String?, imageView: ImageView?,
        thumbnailSize: Int
    ) {
        if (checkContext(context)) return
        if (context == null || imageView == null) {
            return
        }
        // Same multiplier rule as the resource-id overload; the thumbnail is shown until the full
        // image arrives.
        Glide.with(context).load(
            getImgHeadUrl(url ?: "")
        ).apply(getOptions()).thumbnail(thumbnailSize.toFloat())
            .transition(
                genericTransitionOptions
            ).into(imageView)
    }

    /**
     * 加载缩略图
     *
     * @param context
     * @param url
     * @param imageView
     * @param thumbnailSize
     * @param defaultResId
     */
    fun displayThumbnailImage(
        context: Context?, url: String?, imageView: ImageView?,
        thumbnailSize: Int, defaultResId: Int
    ) {
        if (checkContext(context)) return
        val options =
            getOptions()
                .placeholder(defaultResId)
                .error(defaultResId)
        if (context == null || imageView == null) {
            return
        }
        // Adds defaultResId as placeholder and error on top of the thumbnail request.
        Glide.with(context).load(getImgHeadUrl(url ?: ""))
            .apply(options).thumbnail(thumbnailSize.toFloat())
            .transition(
                genericTransitionOptions
            ).into(imageView)
    }

    fun displayThumbnailImage(
        context: Fragment?, url: String?, imageView: ImageView?,
        thumbnailSize: Int
    ) {
        if (checkContext(context?.context)) return
        if (context == null || imageView == null) {
            return
        }
        // Fragment-bound version of the URL thumbnail overload.
        Glide.with(context).load(getImgHeadUrl(url ?: "")).apply(getOptions())
            .thumbnail(thumbnailSize.toFloat())
            .transition(
                genericTransitionOptions
            ).into(imageView)
    }

    /**
     * 加载缩略图
     *
     * @param context
     * @param url
     * @param imageView
     * @param thumbnailSize
     * @param defaultResId
     */
    fun displayThumbnailImage(
        context: Fragment?, url: String?, imageView: ImageView?,
        thumbnailSize: Int, defaultResId: Int
    ) {
        if (checkContext(context?.context)) return
        val options =
            getOptions()
                .placeholder(defaultResId)
                .error(defaultResId)
        if (context == null || imageView == null) {
            return
        }
        Glide.with(context).load(getImgHeadUrl(url ?: ""))
            .apply(options).thumbnail(
            thumbnailSize.toFloat()
        ).transition(
            genericTransitionOptions
        ).into(imageView)
    }

    /**
     * 图片高斯模糊
     *
     * @param context
     * @param url
     * @param imageView
     * @param defaultResId
     */
    fun displayBlurImage(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        defaultResId: Int
    ) {
        if (checkContext(context)) return
        if (context == null || imageView == null) {
            return
        }
        // This request does not use getOptions. It sets its own placeholder, error and caching,
        // then merges in a bitmapTransform holding the library's BlurTransformation with arguments
        // 25 and 3.
        Glide.with(context)
            .load(getImgHeadUrl(url ?: ""))
            .placeholder(defaultResId) // 在图片请求完成之前显示的占位符图形
            .error(defaultResId)
            .skipMemoryCache(false) // 使用内存缓存
            .diskCacheStrategy(DiskCacheStrategy.ALL) // 在本地缓存磁盘中的所有版本的图像
            .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
            .transition(genericTransitionOptions).into(imageView)
    }

    fun displayBlurImage(
        context: Context?, url: String, imageView: ImageView?,
        color: Int, defaultResId: Int
    ) {
        if (checkContext(context)) return
        if (context == null || imageView == null) {
            return
        }
        // url is non-null here, so it goes to getImgHeadUrl without the elvis fallback. The colour
        // filter runs before the blur, so the tint is blurred together with the image. This
        // overload adds no fade-in.
        Glide.with(context)
            .load(getImgHeadUrl(url))
            .placeholder(defaultResId) // 在图片请求完成之前显示的占位符图形
            .error(defaultResId)
            .skipMemoryCache(false) // 使用内存缓存
            .transform(ColorFilterTransformation(color), BlurTransformation(25, 3))
            .diskCacheStrategy(DiskCacheStrategy.ALL) // 在本地缓存磁盘中的所有版本的图像
            .into(imageView)
    }

    /**
     * 获取默认Option
     *
     * @return
     */
    fun getOptions(): RequestOptions {
        // A new RequestOptions is built on every call because Glide's option methods change and
        // return the same instance. Callers can chain their own placeholder, error or transform
        // onto it without affecting other requests. ALL stores both the original data and the
        // transformed result on disk.
        return RequestOptions()
            .placeholder(R.drawable.icon_color_f4f4f4) // 在图片请求完成之前显示的占位符图形
            .error(R.drawable.icon_color_f4f4f4)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    /*
    *  这个方法是因为在加载图片的时候可能这个Activity或者Fragment已经finish
    *  但是发起的请求延后了，此时需要检测改Activity或者Fragment还有没有。
    * */
    @JvmStatic
    fun checkContext(c: Context?): Boolean {
        // Returns true when the caller should skip loading: for a null context, or for an Activity
        // reported as destroyed. Glide.with throws for a destroyed Activity, which is the case
        // this check avoids. isDestroyed exists only from API 17, so below that an Activity always
        // passes. Contexts that are not an Activity, such as the Application or a ContextWrapper,
        // are never rejected.
        if (c == null) {
            return true
        }
        if (c is Activity) {
            return Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && c.isDestroyed
        }
        return false
    }

    /**
     * 根据头像编号获取头像资源
     *
     * @param head 头像
     * @return id
     */
    fun getHeadImgId(head: Int): Int {
        // Example: 5 gives header_5, 0 gives default_icon, and 13 or -1 fall through to header_1.
        when (head) {
            0 -> return R.drawable.default_icon
            1 -> return R.drawable.header_1
            2 -> return R.drawable.header_2
            3 -> return R.drawable.header_3
            4 -> return R.drawable.header_4
            5 -> return R.drawable.header_5
            6 -> return R.drawable.header_6
            7 -> return R.drawable.header_7
            8 -> return R.drawable.header_8
            9 -> return R.drawable.header_9
            10 -> return R.drawable.header_10
            11 -> return R.drawable.header_11
            12 -> return R.drawable.header_12
        }
        return R.drawable.header_1
    }

    /**
     * setPhotoGrid
     *
     * @param glide
     * @param localResId
     * @param errorResId
     * @param imageView
     * @param file
     */

    fun photoGridImg(
        glide: RequestManager, localResId: Int, errorResId: Int,
        imageView: ImageView?, file: File
    ) {
        // The RequestManager is supplied by the caller, so lifecycle binding is the caller's, and
        // checkContext is not used. dontAnimate turns off transitions, so grid cells change
        // without a fade.
        val options =
            RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(localResId)
                .error(errorResId)
        if (imageView == null) {
            return
        }
        // thumbnail(0.5f) loads a half-size version in parallel and shows it until the full image
        // arrives.
        glide.load(file).apply(options).thumbnail(0.5f).into(imageView)
    }

    fun photoGridImgTwo(
        glide: RequestManager, localResId: Int,
        errorResId: Int, imageView: ImageView?, uri: Uri
    ) {
        // Same as photoGridImg but for a Uri and without centerCrop, so Glide chooses the crop
        // from the ImageView's scaleType.
        val options =
            RequestOptions()
                .dontAnimate()
                .placeholder(localResId)
                .error(errorResId)
        if (imageView == null) {
            return
        }
        glide.load(uri).apply(options).thumbnail(0.5f).into(imageView)
    }

    /**
     * setPhotoGrid
     *
     * @param mContext
     * @param iconResId
     * @param errorResId
     * @param url
     */
    fun photoSetImage(
        mContext: Context?, url: String, iconResId: Int,
        errorResId: Int, iv_photo: ImageView?
    ) {
        if (checkContext(mContext)) return
        // centerCrop and the placeholder come from a fresh RequestOptions, not from getOptions, so
        // no grey defaults or disk strategy are set.
        val options =
            RequestOptions()
                .placeholder(iconResId)
                .error(errorResId)
                .centerCrop()
        if (mContext == null || iv_photo == null) {
            return
        }
        // url must be non-null but may be empty, in which case getImgHeadUrl yields a null model
        // and errorResId is shown. thumbnail(0.1f) loads a tenth-size preview alongside the full
        // image.
        Glide.with(mContext).load(
            getImgHeadUrl(url)
        ).apply(options).thumbnail(0.1f).into(iv_photo)
    }

    /**
     * setPhotoGrid
     *
     * @param mContext
     * @param iconResId
     * @param errorResId
     * @param url
     */
    fun photoSetUriImage(
        mContext: Context?, url: Uri?, iconResId: Int,
        errorResId: Int, iv_photo: ImageView?
    ) {
        if (checkContext(mContext)) return
        val options =
            RequestOptions()
                .placeholder(iconResId)
                .error(errorResId)
                .centerCrop()
        if (mContext == null || iv_photo == null) {
            return
        }
        // The Uri is loaded directly; a null Uri takes Glide's failed-load path and errorResId is
        // shown.
        Glide.with(mContext).load(url).apply(options)
            .thumbnail(0.1f).into(iv_photo)
    }

    // 空地址返回 null，否则带上自定义请求头
    private fun getImgHeadUrl(url: String): GlideUrl? {
        // Returns null for an empty string, and callers map a null address to "" first. Otherwise
        // it returns a GlideUrl whose Headers returns an empty map; Glide uses that in place of
        // its default header set for this request.
        return if (!TextUtils.isEmpty(url)) GlideUrl(url, Headers { mapOf() }) else null
    }

    /*
                * 获取glide造成的缓存大小
                * @param context
                * @return
                */
    fun getCacheSize(context: Context): String? {
        return try {
            // Measures the folder named after Glide's default disk cache directory under the
            // internal cacheDir. Any exception is printed and yields an empty string.
            val cacheSize = getFolderSize(File(context.cacheDir.toString() + "/image_manager_disk_cache"))
            getFormatSize(cacheSize.toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    // 递归获取指定文件夹内文件的总大小
    private fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            // listFiles returns null when the path is missing or is not a directory. The exception
            // that follows is caught and the total gathered so far is returned, so a missing cache
            // folder measures 0.
            val fileList = file.listFiles()
            for (i in fileList.indices) {
                // 如果下面还有文件
                if (fileList[i].isDirectory) {
                    // Recursion adds the totals of nested folders; only file lengths count, never
                    // directory entries themselves.
                    size += getFolderSize(fileList[i])
                } else {
                    size += fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
                * 对缓存大小转换单位
                * @param size
                * @return
                */
    private fun getFormatSize(size: Double): String {
        // Divides by 1024 at each step and stops at the first unit whose value is below 1024.
        // Example: 1536 bytes gives kiloByte 1.5, so the result is "1.50KB". 500 bytes returns
        // "500.0Byte" through Double.toString, with no rounding.
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return size.toString() + "Byte"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            // Going through Double.toString gives BigDecimal the double's shortest decimal form
            // before HALF_UP rounds to two places. For example, 1.005 kilobytes becomes "1.01KB".
            val result1 = BigDecimal(java.lang.Double.toString(kiloByte))
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            val result2 = BigDecimal(java.lang.Double.toString(megaByte))
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result3 = BigDecimal(java.lang.Double.toString(gigaByte))
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        // The terabyte branch builds the BigDecimal from the double directly, so it starts from
        // the double's exact binary value.
        val result4 = BigDecimal(teraBytes)
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }

    /*
				* 清除glide形成的缓存
				* @param context
				*/
    fun clearImageAllCache(context: Context) {
        // clearDiskCache may hand its work to a background thread and return at once.
        // clearMemoryCache runs on the calling thread, which Glide requires to be the main one.
        clearDiskCache(context)
        clearMemoryCache(context)
        val cacheDirPath = context.externalCacheDir.toString() + "/image_manager_disk_cache"
        // The folder deleted here sits under externalCacheDir, a different root from the internal
        // cacheDir that getCacheSize measures.
        deleteFolderFile(cacheDirPath, true)
    }

    // 删除指定文件夹下所有文件
    // param path 文件夹完整绝对路径
    private fun deleteFolderFile(filePath: String?, deleteThisPath: Boolean) {
        // Null or empty paths are ignored. Children are removed depth first; then, if
        // deleteThisPath is set, a file is deleted directly, and a directory only once it is
        // empty. A child that cannot be deleted therefore leaves its parents in place. Example:
        // for dir/a.jpg and dir/sub/b.jpg, b.jpg goes before sub, and both files go before dir.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                val file = File(filePath)
                if (file.isDirectory) {// 如果下面还有文件
                    val files = file.listFiles()
                    for (i in files.indices) {
                        val fileDelete = files[i]
                        val childPath = fileDelete.absolutePath
                        // Every child is visited with deleteThisPath true, so nested directories
                        // are also removed once they are empty.
                        deleteFolderFile(childPath, true)
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory) {// 如果是文件删除
                        file.delete()
                    } else { // 目录
                        // The directory is listed again after the recursive pass because
                        // File.delete can remove a directory only when it is empty.
                        if (file.listFiles().isEmpty()) {// 目录下没有文件或者目录删除
                            file.delete()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
