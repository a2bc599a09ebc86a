/*
 * Shows an app icon inside a rounded CardView with up to four corner tag images layered on it.
 * initView inflates the layout and caches the icon, the four tags and the card once per
 * constructor. Every setter works on those cached references and skips any the layout did not
 * provide. Icon setters hand loading to BmImageLoader and fall back to a default drawable for an
 * empty URL. The corner-radius setters set the radius before loading the icon, and setTagImage
 * fills tag slots by list position and hides the rest.
 */
package com.drasalia.basecommonlib.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.bean.AppCornerMarkEntity
import com.drasalia.basecommonlib.utils.BmImageLoader

/**
 * 带牌子应用图标
 */
class BmRoundCardImageView : FrameLayout {
    /**
     * Icon and tag views are looked up once at construction. Each stays null if its id is absent
     * from the inflated layout, which is why every use checks them.
     */
    private var iconImage: ImageView? = null
    private var tagOneImage: ImageView? = null
    private var tagTwoImage: ImageView? = null
    private var tagThreeImage: ImageView? = null
    private var tagFourImage: ImageView? = null
    private var cardviewImage: CardView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.common_bm_item_appicon, this)
        iconImage = findViewById(R.id.app_icon)
        tagOneImage = findViewById(R.id.app_left_icon)
        tagTwoImage = findViewById(R.id.app_right_icon)
        tagThreeImage = findViewById(R.id.app_top_icon)
        tagFourImage = findViewById(R.id.app_buttom_icon)
        cardviewImage = findViewById(R.id.cardviewImage)
    }
    fun setIconImage(url: String?) {
        // TextUtils.isEmpty treats null and "" alike, so both load the default icon.
        if (!TextUtils.isEmpty(url)) {
            BmImageLoader.displayImage(context, url, iconImage)
        } else {
            BmImageLoader.displayImage(context, R.drawable.default_icon, iconImage)
        }
    }

    fun setIconCenterCrop(url: String?) {
        // There is no default fallback here: the URL, possibly null, and -1 go straight to the
        // loader.
        BmImageLoader.displayCenterCropImage(context, url, iconImage, -1)
    }
    fun setIconImage(resId: Int) {
        BmImageLoader.displayImage(context, resId, iconImage)
    }

    /**
     * 获取icon ImageView
     */
    val iconImageView: ImageView?
        get() = iconImage

    /**
     * 设置图标大小
     */
    fun setCardCornerWidthAndHeight(width: Int, height: Int) {
        // FrameLayout.LayoutParams replaces whatever params the icon had, including any gravity or
        // margins from the layout, with just width and height in pixels.
        val params = LayoutParams(width, height)
        if (iconImage != null) {
            iconImage!!.layoutParams = params
        }
    }

    /**
     * 设置圆角
     */
    fun setCardCornerRadius(resId: Int, radius: Int) {
        if (cardviewImage != null) {
            // The Int radius becomes the card's corner radius as a float in pixels; the icon is
            // loaded after the radius is set.
            cardviewImage!!.radius = radius.toFloat()
        }
        setIconImage(resId)
    }

    /**
     * 设置圆角
     */
    fun setCardCornerRadius(url: String?, radius: Int) {
        if (cardviewImage != null) {
            cardviewImage!!.radius = radius.toFloat()
        }
        setIconImage(url)
    }

    /**
     * 设置内部的图标
     */
    fun setTagImage(tagList: List<AppCornerMarkEntity>?) {
        // With a non-empty list the first tag is not hidden up front, since index 0 always exists
        // and shows it again.
        if (tagList != null && !tagList.isEmpty()) {
            if (tagTwoImage != null) {
                tagTwoImage!!.visibility = GONE
            }
            if (tagThreeImage != null) {
                tagThreeImage!!.visibility = GONE
            }
            if (tagFourImage != null) {
                tagFourImage!!.visibility = GONE
            }
            // Position decides the slot: index 0 is left, 1 right, 2 top and 3 bottom. Entries
            // beyond index 3 are ignored. A list of two shows left and right and leaves top and
            // bottom hidden.
            for (i in tagList.indices) {
                when (i) {
                    0 -> {
                        if (tagOneImage != null) {
                            tagOneImage!!.visibility = VISIBLE
                        }
                        BmImageLoader.displayNoapplyImage(context, tagList[i].cornerMarkUrl, tagOneImage)
                    }
                    1 -> {
                        if (tagTwoImage != null) {
                            tagTwoImage!!.visibility = VISIBLE
                        }
                        BmImageLoader.displayNoapplyImage(context, tagList[i].cornerMarkUrl, tagTwoImage)
                    }
                    2 -> {
                        if (tagThreeImage != null) {
                            tagThreeImage!!.visibility = VISIBLE
                        }
                        BmImageLoader.displayNoapplyImage(context, tagList[i].cornerMarkUrl, tagThreeImage)
                    }
                    3 -> {
                        if (tagFourImage != null) {
                            tagFourImage!!.visibility = VISIBLE
                        }
                        BmImageLoader.displayNoapplyImage(context, tagList[i].cornerMarkUrl, tagFourImage)
                    }
                    else -> {
                    }
                }
            }
        } else {
            // A null or empty list hides all four tags.
            if (tagOneImage != null) {
                tagOneImage!!.visibility = GONE
            }
            if (tagTwoImage != null) {
                tagTwoImage!!.visibility = GONE
            }
            if (tagThreeImage != null) {
                tagThreeImage!!.visibility = GONE
            }
            if (tagFourImage != null) {
                tagFourImage!!.visibility = GONE
            }
        }
    }
}
