/*
 * A title bar that is a RelativeLayout and inflates a fixed layout into itself, holding a back
 * button, two right image buttons, left, middle and right titles, a checkbox and a download
 * marker. Every constructor calls initView, which looks up each child once and keeps it in a
 * field, so the setters can then change content and visibility. Most setters follow one rule: a
 * non-empty text or non-zero resource shows the view with that content, and anything else makes it
 * INVISIBLE, which keeps its space. Color strings go through Color.parseColor and color resource
 * ids go through ContextCompat.getColor.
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
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.drasalia.basecommonlib.R

class SyvimexDetailActionBar : RelativeLayout {
    /**
     * Public getters with private setters let callers attach listeners to these views but not
     * replace them.
     */
    var backBtn: ImageButton? = null
        private set
    var rightBtn: ImageButton? = null
        private set
    var rightBtn2: ImageButton? = null
        private set
    /**
     * The left title can be changed only through setLeftTitle.
     */
    private var leftTitle: TextView? = null
    var middleTitle: TextView? = null
        private set
    var rightTitle: TextView? = null
        private set
    var parentView: RelativeLayout? = null
        private set
    var checkBox: CheckBox? = null
        private set
    /**
     * The download marker can be changed only through setHasDownload.
     */
    private var idIvHaveDownload: ImageView? = null

    /**
     * Each constructor runs initView after super, so the child views exist before any setter is
     * called.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, so this overload
     * carries the same limit.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    /**
     * Unlike the other setters, hiding here uses GONE, so the marker gives up its space in the
     * layout.
     */
    fun setHasDownload(ishasDownload: Boolean) {
        if (ishasDownload) {
            idIvHaveDownload?.setVisibility(View.VISIBLE)
        } else {
            idIvHaveDownload?.setVisibility(View.GONE)
        }
    }

    /**
     * With this as the root, inflate attaches the layout to this bar and returns the bar, so each
     * findViewById searches only inside it. If an id is not found, the field stays null and the
     * safe calls in the setters do nothing.
     */
    private fun initView(context: Context) {
        val view = View.inflate(context, R.layout.view_detail_action_bar, this)
        backBtn = view.findViewById(R.id.id_ib_view_actionBar_back)
        rightBtn = view.findViewById(R.id.id_tv_view_actionBar_rightBtn)
        rightBtn2 = view.findViewById(R.id.id_tv_view_actionBar_rightBtn2)
        leftTitle = view.findViewById(R.id.id_tv_view_actionBar_leftTitle)
        middleTitle = view.findViewById(R.id.id_tv_view_actionBar_middleTitle)
        rightTitle = view.findViewById(R.id.id_tv_view_actionBar_rightTitle)
        checkBox = view.findViewById(R.id.id_check_box_actionBar_rightCb)
        parentView = view.findViewById(R.id.id_rl_view_actionBar_container)
        idIvHaveDownload = view.findViewById(R.id.id_iv_have_download)
    }

    /**
     * A resource id of 0 means "no icon". For example, setBackBtnResource(0) hides the button but
     * keeps its width, so the titles do not move.
     */
    fun setBackBtnResource(@DrawableRes resourceId: Int) {
        if (resourceId != 0) {
            backBtn?.setVisibility(View.VISIBLE)
            backBtn?.setImageResource(resourceId)
        } else {
            backBtn?.setVisibility(View.INVISIBLE)
        }
    }

    fun setRightBtnResource(@DrawableRes resourceId: Int) {
        if (resourceId != 0) {
            rightBtn?.setVisibility(View.VISIBLE)
            rightBtn?.setImageResource(resourceId)
        } else {
            rightBtn?.setVisibility(View.INVISIBLE)
        }
    }

    fun setRightBtn2Resource(@DrawableRes resourceId: Int) {
        if (resourceId != 0) {
            rightBtn2?.setVisibility(View.VISIBLE)
            rightBtn2?.setImageResource(resourceId)
        } else {
            rightBtn2?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Same as the id overload, but a null drawable hides the button.
     */
    fun setRightBtnResource(drawable: Drawable?) {
        if (drawable != null) {
            rightBtn?.setVisibility(View.VISIBLE)
            rightBtn?.setImageDrawable(drawable)
        } else {
            rightBtn?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * The string must be readable by Color.parseColor, such as "#FF0000" or "#80FF0000", or it
     * throws IllegalArgumentException.
     */
    fun setActionBarBackgroundColor(colorString: String?) {
        parentView?.setBackground(ColorDrawable(Color.parseColor(colorString)))
    }

    /**
     * This takes a packed ARGB value, not a color resource id. Resolve an R.color id with
     * ContextCompat.getColor before passing it.
     */
    fun setActionBarBackgroundColor(color: Int) {
        parentView?.setBackground(ColorDrawable(color))
    }

    fun setLeftTitle(title: String?, colorString: String?) {
        // Both arguments must be non-empty. If either is empty, the view is only hidden and its
        // earlier text and color stay.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(colorString)) {
            leftTitle?.setText(title)
            leftTitle?.setTextColor(Color.parseColor(colorString))
            leftTitle?.setVisibility(View.VISIBLE)
        } else {
            leftTitle?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * 设置标题
     *
     * @param title
     * @param colorId 颜色资源id，通过ContextCompat.getColor取得颜色
     */
    fun setMiddleTitle(title: String?, colorId: Int) {
        // Only the title is checked here. colorId is resolved as a color resource.
        if (!TextUtils.isEmpty(title)) {
            middleTitle?.setText(title)
            middleTitle?.setTextColor(ContextCompat.getColor(context, colorId))
            middleTitle?.setVisibility(View.VISIBLE)
        } else {
            middleTitle?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * 设置middletitle，颜色为默认的color_000000
     * @param title
     */
    fun setMiddleTitle(title: String?) {
        // Uses R.color.color_000000 as the default color.
        setMiddleTitle(title, R.color.color_000000)
    }

    /**
     * @param title       标题
     * @param colorString String 字符串形式的颜色
     */
    fun setMiddleTitle(title: String?, colorString: String?) {
        // Both the title and the color string must be non-empty, or the title is hidden.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(colorString)) {
            middleTitle?.setText(title)
            middleTitle?.setTextColor(Color.parseColor(colorString))
            middleTitle?.setVisibility(View.VISIBLE)
        } else {
            middleTitle?.setVisibility(View.INVISIBLE)
        }
    }


    fun setMiddleTitle(@StringRes resId: Int, colorString: String?) {
        // Only resId is checked here. colorString goes straight to Color.parseColor.
        if (resId != 0) {
            middleTitle?.setText(resId)
            middleTitle?.setTextColor(Color.parseColor(colorString))
            middleTitle?.setVisibility(View.VISIBLE)
        } else {
            middleTitle?.setVisibility(View.INVISIBLE)
        }
    }

    fun setCheckBoxText(text: String?, colorId: Int) {
        // An empty text hides the checkbox. Its checked state is not changed here.
        if (!TextUtils.isEmpty(text)) {
            checkBox?.setText(text)
            checkBox?.setTextColor(ContextCompat.getColor(context, colorId))
            checkBox?.setVisibility(View.VISIBLE)
        } else {
            checkBox?.setVisibility(View.INVISIBLE)
        }
    }

    fun setRightTitle(@StringRes stringResId: Int, colorString: String?) {
        // A string resource id of 0 hides the right title. Otherwise colorString goes straight to
        // Color.parseColor.
        if (stringResId != 0) {
            rightTitle?.setText(stringResId)
            rightTitle?.setTextColor(Color.parseColor(colorString))
            rightTitle?.setVisibility(View.VISIBLE)
        } else {
            rightTitle?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     *
     * @param title
     * @param colorId 颜色资源id，通过ContextCompat.getColor取得颜色
     */
    fun setRightTitle(title: String?, colorId: Int) {
        if (!TextUtils.isEmpty(title)) {
            rightTitle?.setText(title)
            rightTitle?.setTextColor(ContextCompat.getColor(context, colorId))
            rightTitle?.setVisibility(View.VISIBLE)
        } else {
            rightTitle?.setVisibility(View.INVISIBLE)
        }
    }

    fun setRightTitle(title: String?) {
        // Uses R.color.color_505050 as the default color.
        setRightTitle(title, R.color.color_505050)
    }

    fun setRightTitleVisible(title: String?, colorId: Int, visible: Int) {
        if (!TextUtils.isEmpty(title)) {
            rightTitle?.setText(title)
            rightTitle?.setTextColor(ContextCompat.getColor(context, colorId))
            // The text and color are always updated, but only View.VISIBLE shows the title. For
            // example, passing View.GONE sets the new text and leaves the title INVISIBLE, still
            // taking up its space.
            if (visible == View.VISIBLE) {
                rightTitle?.setVisibility(View.VISIBLE)
            } else {
                rightTitle?.setVisibility(View.INVISIBLE)
            }
        } else {
            rightTitle?.setVisibility(View.INVISIBLE)
        }
    }
}
