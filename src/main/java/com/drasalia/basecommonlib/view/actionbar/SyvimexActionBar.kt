/*
 * A composite action bar that inflates one fixed layout into itself when it is constructed and
 * keeps references to the child views, such as the buttons, the titles, the check box and the
 * container. All four constructors call initView, so these references are looked up before any
 * setter can run. Each setter uses safe calls, so a child that was not found is skipped without an
 * error. Most setters work the same way: a non-zero resource id, a non-null drawable or a
 * non-empty string shows the child and sets its content. A zero id, null or empty value hides the
 * child with INVISIBLE, which keeps its space in the layout.
 */
package com.drasalia.basecommonlib.view.actionbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.view.CustomLottieView

/**
 * The public child references have private setters, so callers can attach listeners to the
 * children or change them directly but cannot replace them.
 */
class SyvimexActionBar : RelativeLayout {
    var backBtn: ImageButton? = null
        private set
    var rightBtn: CustomLottieView? = null
        private set
    var rightBtn2: ImageButton? = null
        private set
    var shareBtn: ImageButton? = null
        private set
    private var leftTitle: TextView? = null
    var middleTitle: TextView? = null
        private set
    var rightTitle: TextView? = null
        private set
    var checkBox: CheckBox? = null
        private set
    var parentView: RelativeLayout? = null
        private set
    /**
     * The download indicator is private, so setHasDownload is the only way to change it.
     */
    private var idIvHaveDownload: ImageView? = null
    /**
     * setShareResource makes this container visible; nothing in this class hides it again.
     */
    var frameLayout: FrameLayout? = null
        private set

    /**
     * Each constructor calls initView after its super call, so the layout is inflated exactly once
     * per instance, whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * The four-argument super constructor exists only from API 21, which is why this constructor
     * is annotated.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    /**
     * This uses GONE rather than INVISIBLE, so the hidden indicator also gives up its space in the
     * layout.
     */
    fun setHasDownload(ishasDownload: Boolean) {
        if (ishasDownload) {
            this.idIvHaveDownload?.visibility = View.VISIBLE
        } else {
            this.idIvHaveDownload?.visibility = View.GONE
        }
    }

    private fun initView(context: Context) {
        // Passing this as the root attaches the inflated children to this view and returns this,
        // so the findViewById calls below search the new tree.
        val view = inflate(context, R.layout.view_action_bar1, this)
        backBtn = view.findViewById(R.id.id_ib_view_actionBar_back)
        rightBtn = view.findViewById(R.id.id_tv_view_actionBar_rightBtn)
        rightBtn2 = view.findViewById(R.id.id_tv_view_actionBar_rightBtn2)
        shareBtn = view.findViewById(R.id.id_tv_view_actionBar_share)
        frameLayout = view.findViewById(R.id.frame_layout)
        leftTitle = view.findViewById(R.id.id_tv_view_actionBar_leftTitle)
        middleTitle = view.findViewById(R.id.id_tv_view_actionBar_middleTitle)
        rightTitle = view.findViewById(R.id.id_tv_view_actionBar_rightTitle)
        checkBox = view.findViewById(R.id.id_check_box_actionBar_rightCb)
        parentView = view.findViewById(R.id.id_rl_view_actionBar_container)
        idIvHaveDownload = view.findViewById(R.id.id_iv_have_download)
    }

    /**
     * A zero id hides the back button with INVISIBLE, which keeps its width, so the other children
     * do not shift.
     */
    fun setBackBtnResource(@DrawableRes resourceId: Int) {
        if (resourceId != 0) {
            backBtn?.visibility = View.VISIBLE
            backBtn?.setImageResource(resourceId)
        } else {
            backBtn?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置右边的按钮的图片资源
     *
     * @param resourceId 资源
     */
    @JvmOverloads
    fun setRightBtnResource(@DrawableRes resourceId: Int, isDownload: Boolean = false) {
        // @JvmOverloads gives Java callers a one-argument form where isDownload is false. When
        // isDownload is true, the button is shown but its image is left as it was, so the id only
        // has to be non-zero.
        if (resourceId != 0) {
            rightBtn?.visibility = View.VISIBLE
            if (!isDownload) {
                rightBtn?.setImageResource(resourceId)
            }
        } else {
            rightBtn?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置右边的按钮的图片资源
     *
     * @param resourceId 资源
     */
    fun setRightBtn2Resource(@DrawableRes resourceId: Int) {
        if (resourceId != 0) {
            rightBtn2?.visibility = View.VISIBLE
            rightBtn2?.setImageResource(resourceId)
        } else {
            rightBtn2?.visibility = View.INVISIBLE
        }
    }

    /**
     * This is the Drawable form of the same toggle: a null drawable hides the button.
     */
    fun setRightBtnResource(drawable: Drawable?) {
        if (drawable != null) {
            rightBtn?.visibility = View.VISIBLE
            rightBtn?.setImageDrawable(drawable)
        } else {
            rightBtn?.visibility = View.INVISIBLE
        }
    }

    fun setShareResource(drawable: Drawable?){
        // The frame is shown before the drawable is checked. With a drawable, the share button
        // takes the slot and rightBtn becomes GONE. With null, the share button becomes GONE and
        // rightBtn becomes INVISIBLE, so neither branch makes rightBtn visible.
        frameLayout?.visibility = View.VISIBLE
        if (drawable != null) {
            shareBtn?.visibility = View.VISIBLE
            rightBtn?.visibility = View.GONE
            shareBtn?.setImageDrawable(drawable)
        } else {
            shareBtn?.visibility = View.GONE
            rightBtn?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置actionBar的背景色
     *
     * @param colorString
     */
    fun setActionBarBackgroundColor(colorString: String?) {
        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". A string it cannot
        // read throws IllegalArgumentException before the background is assigned.
        parentView?.background = ColorDrawable(Color.parseColor(colorString))
    }

    /**
     * 设置actionBar的背景色
     *
     * @param color
     */
    fun setActionBarBackgroundColor(color: Int) {
        // color is a packed ARGB value, not a color resource id.
        parentView?.background = ColorDrawable(color)
    }

    /**
     * 设置左边的标题
     *
     * @param title       标题
     * @param colorString 字体的颜色
     */
    fun setLeftTitle(title: String?, colorString: String?) {
        // The title and the color must both be non-empty; an empty color hides even a valid title.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(colorString)) {
            leftTitle?.text = title
            leftTitle?.setTextColor(Color.parseColor(colorString))
            leftTitle?.visibility = View.VISIBLE
        } else {
            leftTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置中间的标题
     *
     * @param title    标题
     * @param colorRes 字体的颜色
     */
    fun setMiddleTitle(title: String?, @ColorRes colorRes: Int) {
        if (!TextUtils.isEmpty(title)) {
            middleTitle?.text = title
            // ContextCompat resolves colorRes against this view's context and throws
            // Resources.NotFoundException for an unknown id.
            middleTitle?.setTextColor(ContextCompat.getColor(context, colorRes))
            middleTitle?.visibility = View.VISIBLE
        } else {
            middleTitle?.visibility = View.INVISIBLE
        }
    }

    fun setMiddleTitle(title: String?) {
        // The title is shown in a fixed color resource; an empty title still hides the view.
        setMiddleTitle(title, R.color.color_000000)
    }

    /**
     * 设置中间的标题
     *
     * @param title       标题
     * @param colorString 字体颜色
     */
    fun setMiddleTitle(title: String?, colorString: String?) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(colorString)) {
            middleTitle?.text = title
            middleTitle?.setTextColor(Color.parseColor(colorString))
            middleTitle?.visibility = View.VISIBLE
        } else {
            middleTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置中间的标题
     *
     * @param resId       标题
     * @param colorString 字体颜色
     */
    fun setMiddleTitle(@StringRes resId: Int, colorString: String?) {
        // Unlike the String form, only the id decides visibility here; colorString is passed to
        // parseColor as given.
        if (resId != 0) {
            middleTitle?.setText(resId)
            middleTitle?.setTextColor(Color.parseColor(colorString))
            middleTitle?.visibility = View.VISIBLE
        } else {
            middleTitle?.visibility = View.INVISIBLE
        }
    }

    fun setCheckBoxText(text: String?, @ColorRes colorRes: Int) {
        // Only the text decides visibility; colorRes is resolved only when the text is non-empty.
        if (!TextUtils.isEmpty(text)) {
            checkBox?.text = text
            checkBox?.setTextColor(ContextCompat.getColor(context, colorRes))
            checkBox?.visibility = View.VISIBLE
        } else {
            checkBox?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置右边的title
     *
     * @param stringResId 对应的值
     * @param colorString 对应的字体的颜色值
     */
    fun setRightTitle(@StringRes stringResId: Int, colorString: String?) {
        // Only the id is checked; the color string goes to parseColor as given.
        if (stringResId != 0) {
            rightTitle?.setText(stringResId)
            rightTitle?.setTextColor(Color.parseColor(colorString))
            rightTitle?.visibility = View.VISIBLE
        } else {
            rightTitle?.visibility = View.INVISIBLE
        }
    }


    /**
     * 设置右边的title
     *
     * @param title       title
     * @param colorRes 字体的颜色
     */
    fun setRightTitle(title: String?, @ColorRes colorRes: Int) {
        if (!TextUtils.isEmpty(title)) {
            rightTitle?.text = title
            rightTitle?.setTextColor(ContextCompat.getColor(context, colorRes))
            rightTitle?.visibility = View.VISIBLE
        } else {
            rightTitle?.visibility = View.INVISIBLE
        }
    }

    fun setRightTitle(title: String?) {
        // This delegates to the colorRes form with a fixed color resource.
        setRightTitle(title, R.color.color_505050)
    }

    fun setRightTitleVisible(title: String?, @ColorRes colorRes: Int, visible: Int) {
        if (!TextUtils.isEmpty(title)) {
            rightTitle?.text = title
            rightTitle?.setTextColor(ContextCompat.getColor(context, colorRes))
            // visible is compared with 0, which is the value of View.VISIBLE, and any other value
            // hides the title. For example, passing View.GONE (8) gives INVISIBLE, not GONE.
            if (visible == 0) rightTitle?.visibility = View.VISIBLE else rightTitle?.visibility = View.INVISIBLE
        } else {
            rightTitle?.visibility = View.INVISIBLE
        }
    }
}
