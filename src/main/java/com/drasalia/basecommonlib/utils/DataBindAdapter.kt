/*
 * Data binding adapters that let layout XML drive image loading, click throttling, refresh state,
 * margins, visibility and a receive-status label. An adapter declared with requireAll = false is
 * called when any one of its attributes is bound, and unset object-typed attributes arrive as
 * null, so most parameters are nullable and checked before use.
 */
package com.drasalia.basecommonlib.utils

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.bean.AppCornerMarkEntity
import com.drasalia.basecommonlib.view.BmRoundCardImageView
import com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar

@BindingAdapter(
    value = ["app:glideUrl", "app:glideRadius", "app:glidePlaceholder"],
    requireAll = false
)
fun displayImageView(
    view: ImageView,
    url: String?,
    radius: Int?,
    placehoder: Drawable?
) {
    // A null or empty URL leaves the view as it is; a missing radius means 0, and the placeholder
    // is passed on only when one is bound.
    if (!TextUtils.isEmpty(url)) {
        if (placehoder != null) {
            BmGlideUtils.displayRoundImage(view.context, url, view, radius ?: 0, placehoder)
        } else {
            BmGlideUtils.displayRoundImage(view.context, url, view, radius ?: 0)
        }
    }
}

@BindingAdapter("actionBarRightTitle")
fun bmActionBar(actionBar: SyvimexActionBar?, text: String?) {
    actionBar?.rightTitle?.text = text
}

@BindingAdapter(value = ["iconImg", "tagImg"], requireAll = false)
fun bmRoundCardImageView(
    cardImageView: BmRoundCardImageView?,
    iconImg: String?,
    tagImg: MutableList<AppCornerMarkEntity>?
) {
    cardImageView?.setIconImage(iconImg)
    cardImageView?.setTagImage(tagImg)
}

@BindingAdapter(value = ["android:onClick", "clickInterval"], requireAll = false)
fun setClickEvent(view: View?, listener: View.OnClickListener?, interval: Long?) {
    // Without clickInterval, the interval passed to clickNoRepeat is 1000 ms.
    view?.clickNoRepeat(interval ?: 1000L) {
        listener?.onClick(view)
    }
}

@BindingAdapter(value = ["onRefreshComplete", "srLoadMoreComplete", "hasMore"], requireAll = false)
fun bindSmartRefreshLayout(
    view: SmartRefreshLayout,
    refreshIsSuccess: Boolean?,
    loadMoreSuccess: Boolean?,
    hasMore: Boolean?
) {
    // Each attribute acts only when bound to a non-null value, so refresh completion, load-more
    // completion and the load-more switch can be driven separately.
    refreshIsSuccess?.let { view.finishRefresh(it) }

    loadMoreSuccess?.let { view.finishLoadMore(it) }

    hasMore?.let { view.setEnableLoadMore(it) }
}

@BindingAdapter(value = ["requestFocus"], requireAll = false)
fun requestFocus(view: View, isFocus: Boolean) {
    if (isFocus){ view.requestFocus() }
}

@BindingAdapter(
    value = ["android:layout_marginTop", "android:layout_marginRight", "android:layout_marginBottom", "android:layout_marginLeft"],
    requireAll = false
)
fun setMargin(
    view: View,
    top: Int?,
    right: Int?,
    bottom: Int?,
    left: Int?,
){
    val lp = view.layoutParams
    if (lp is ViewGroup.MarginLayoutParams) {
        top?.let { lp.topMargin = it }
        right?.let { lp.rightMargin = it }
        bottom?.let { lp.bottomMargin = it }
        left?.let { lp.leftMargin = it }

        // Assigning the params back makes the view request a new layout so the margins take
        // effect; views whose params are not MarginLayoutParams are left untouched.
        view.layoutParams = lp
    }
}

@BindingAdapter(value = ["app:receive_status"], requireAll = false)
fun setReceiveStatus( view: TextView, receiveStatus: Int? = 0) {
    // 0, 1 and 2 select the receive, received and become-VIP strings, and any other value,
    // including null, leaves the text unchanged.
    when (receiveStatus) {
        0 -> view.text =view.context.getString(R.string.receive)
    1 -> view.text = view.context.getString(R.string.received)
    2 -> view.text = view.context.getString(R.string.become_vip)
        else -> {
        }
    }
}

@BindingAdapter(value = ["app:isGone"], requireAll = false)
fun isGone(view: View, isGone: Boolean) {
    // GONE removes the view from layout, whereas isInvisible below keeps its space.
    view.visibility = if (isGone) View.GONE else View.VISIBLE
}

@BindingAdapter(value = ["app:isInvisible"], requireAll = false)
fun isInvisible(view: View, isInvisible: Boolean) {
    view.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}
