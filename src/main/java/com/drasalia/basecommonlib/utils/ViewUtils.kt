/*
 * Extension helpers for Android views. They wire fragment lists into ViewPager and ViewPager2,
 * debounce clicks, copy text to the clipboard, read theme colours, handle the keyboard search
 * action, style heat labels, convert dp values, feed paged results into a BaseQuickAdapter and
 * show badge counts. Every debounced click shares the single top-level lastTime. A fast second
 * click on any view set up this way is therefore dropped, even if the first click was on a
 * different view.
 */
package com.drasalia.basecommonlib.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.arouter.ArouterApplcation
import com.drasalia.basecommonlib.R

/**
 * Time in milliseconds of the last accepted debounced click, shared across all views. 0 means no
 * click has been accepted yet, so the first click always passes.
 */
var lastTime= 0L

/**
 * 设置FragmentStateAdapter，返回ViewPager2本身
 */
fun ViewPager2.initFragment(activity: FragmentActivity, fragments: MutableList<Fragment>) = apply {
    // The adapter keeps a reference to the caller's list and hands back the same Fragment
    // instances from it. The list must hold at least getItemCount() entries at each position the
    // pager asks for.
    this.adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return fragments.size
        }
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}
/**
 * Same as the FragmentActivity overload, but scoped to a parent Fragment's lifecycle and child
 * fragment manager.
 */
fun ViewPager2.initFragment(fragment: Fragment, fragments: MutableList<Fragment>) = apply {
    this.adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return fragments.size
        }
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}
fun ViewPager.initFragment(manager: FragmentManager, fragments: List<Fragment>) = apply {
    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is moved to the resumed
    // state. The others stop at started.
    this.adapter = object : FragmentStatePagerAdapter(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = fragments.size
        override fun getItem(position: Int) = fragments[position]
        // Returning null means the adapter saves no page state for the pager to restore.
        override fun saveState(): Parcelable? = null
        // 忽略切换时抛出的IllegalArgumentException
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            try {
                super.setPrimaryItem(container, position, `object`)
            } catch (e: IllegalArgumentException) {
                // The exception is only logged, so the page switch carries on without the primary
                // item update.
                e.printStackTrace()
            }
        }
    }
}


//防抖动优化，避免重复点击
fun setNoRepeatClick(vararg views: View, interval:Long=400L, onClick: (view: View) -> Unit) {
    // Each view gets its own listener, but all of them share lastTime. Within one interval, only
    // the first click across the group goes through.
    views.forEach { it.clickNoRepeat(interval, onClick) }
}
fun View.clickNoRepeat(interval:Long=400L, onClick: (view: View) -> Unit) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // With the 400 ms default, a click 300 ms after the last accepted one is ignored. A click
        // 450 ms after it runs. Ignored clicks do not update lastTime.
        if (lastTime != 0L && currentTime - lastTime < interval) {
            return@setOnClickListener
        }
        lastTime = currentTime
        onClick(it)
    }
}

fun copy(context: Context, msg: String) {
    // If the clipboard service is missing, the call fails with a NullPointerException before
    // anything is copied.
    val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        ?: throw NullPointerException("null cannot be cast to non-null type android.content.ClipboardManager")
    cmb.setPrimaryClip(ClipData.newPlainText(null, msg))
    // The confirmation toast uses the application instance rather than the passed context.
    BMToast.show(ArouterApplcation.getInstance(), "已复制")
}

@ColorInt
fun getThemeColor(context: Context, @AttrRes attr: Int): Int {
    // Resolves one theme attribute. Index 0 of the TypedArray is that attribute.
    val typedArray: TypedArray = context.theme.obtainStyledAttributes(
        intArrayOf(
            attr
        )
    )
    // Used when the attribute is not set in the theme.
    val default = 0xfffafafa.toInt()
    /**获取主题颜如果没有设置，颜色为默认颜色默认颜色 */
    val collapsingToolbarLayout_Title_backgroudColor: Int = typedArray.getColor(0, default)
    // The TypedArray must be recycled after the value is read and before returning. Reading it
    // after recycle is not allowed.
    typedArray.recycle()
    return collapsingToolbarLayout_Title_backgroudColor
}


fun EditText.keyBoardSearch(onClick:()->Unit){
    // Only IME_ACTION_SEARCH runs onClick and consumes the event. Any other editor action,
    // including Enter or Done, shows the keyword prompt toast and returns false, so the default
    // handling still runs.
    setOnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 处理搜索事件
            onClick.invoke()
            true // 表示事件被处理
        } else {
            // 处理其他操作
            BMToast.show(ArouterApplcation.getInstance(),"请输入关键字")
            false
        }
    }
}



/**
 * 根据热度值设置热度图标和文字颜色
 */
fun TextView.setIconAndColorByHeatValue(heatValue :Int){
    val drawable : Drawable?
    val color: Int
    // Thresholds are checked from the top down. For example, 95 gets the red icon, 85 or exactly
    // 70 gets the orange one, and 69 or any negative value gets the default one.
    when {
        heatValue>=90 -> {// 红色
            drawable = ContextCompat.getDrawable(context,R.drawable.icon_file_temperature)
            color = ContextCompat.getColor(context,R.color.color_ff3b30 )
        }

        heatValue >= 70-> {//橙色
            drawable = ContextCompat.getDrawable(context,R.drawable.icon_temperature_70_90)
            color = ContextCompat.getColor(context,R.color.color_F67B29 )
        }

        else -> {
            drawable = ContextCompat.getDrawable(context,R.drawable.icon_temperature_0_70)
            color = ContextCompat.getColor(context,R.color.color_FFC700 )
        }
    }
    // setCompoundDrawables draws using the drawable's own bounds, so they are set to its intrinsic
    // minimum size first. Without this step the icon would not appear.
    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    this.setCompoundDrawables(drawable, null, null, null)
    this.setTextColor(color)
}

fun Int.getDp(): Int{
    // Treats the receiver as dp and returns the pixel size from ConvertUtils.dp2px, using the
    // application instance for display metrics.
    return ConvertUtils.dp2px(ArouterApplcation.getInstance(),this.toFloat())
}
fun Float.getDp(): Int{
    return ConvertUtils.dp2px(ArouterApplcation.getInstance(),this)
}
fun Double.getDp(): Int{
    return ConvertUtils.dp2px(ArouterApplcation.getInstance(),this.toFloat())
}


/**
 * A refresh replaces the whole list with data. A load-more appends data only when it is non-empty.
 * Either way, the page size decides the load-more state.
 */
fun <T,VH : BaseViewHolder> BaseQuickAdapter<T, VH>.loadSuccess(isRefresh: Boolean, data: List<T>?, pageSize:Int =10, loadMoreNeedGone:Boolean=false){
    if (isRefresh) {
        setNewInstance(data as MutableList<T>?)
    } else {
        if (data?.isNotEmpty()==true) {
            data.let { addData(it) }
        }
    }
    // A null list counts as 0 items.
    val size = data?.size ?: 0
    // With pageSize 10, 7 items means no more pages, so loadMoreEnd is called. 10 items calls
    // loadMoreComplete so the next page can be requested. On a refresh, the end view is always
    // hidden. On a load-more, loadMoreNeedGone decides whether to hide it.
    if(size<pageSize){
        loadMoreModule.loadMoreEnd(if (isRefresh) true else loadMoreNeedGone)//如果不满一页,不触发加载更多
    }else{
        loadMoreModule.loadMoreComplete()
    }
}

fun View.setRedPoint(point: Int) {
    // Counts above 99 are capped at "99". For example, 150 shows "99" and 5 shows "5".
    val s = if (point > 99) "99" else point.toString()
    if (this is TextView)
        text = s
    // Zero or negative counts hide the view. A non-TextView receiver only has its visibility
    // changed.
    visibility = if (point > 0) View.VISIBLE else View.GONE
}

fun TextView.setBackground(colorId:Int, dimen:Int){
    // colorId is a colour resource id and is resolved here. dimen is passed through unchanged to
    // BmImageLoader.setStateBg.
    background =  BmImageLoader.setStateBg(context, ContextCompat.getColor(context, colorId), dimen)
}
