/*
 * Builds the tab strip for the detail pager, one title view per entry in activity.titles. Each
 * title view is a badged wrapper around a bold text view that switches the pager page when tapped.
 * A small orange line indicator marks the selected tab. The adapter reads the activity's lists on
 * each call, so those lists must be filled before the navigator asks for views.
 */
package com.lanberix.assistant.ui.activity.appdetail

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lanberix.assistant.R
import com.lanberix.assistant.widget.BmAppDetailTransitionPagerTitleView
import com.drasalia.basecommonlib.utils.TDBuilder

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

/**
 * Tab strip adapter: titles come from activity.titles and badges from activity.number, read by
 * the same index.
 */
class MagicIndicatorAdapter(private val activity: BmAppDetailActivity) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return activity.titles.size
    }

    /**
     * activity.numbers is read at the same index as titles, so it needs at least as many entries
     * as titles.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val badgePagerTitleView = BadgePagerTitleView(context)
        val simplePagerTitleView = BmAppDetailTransitionPagerTitleView(context)
        // Side padding shrinks as the tab count grows: 4 tabs get 23dp, 5 get 19dp, and any other
        // count gets 30dp.
        val padding =  if (activity.titles.size == 4) {
            UIUtil.dip2px(context, 23.0)
        } else if (activity.titles.size == 5) {
            UIUtil.dip2px(context, 19.0)
        } else {
            UIUtil.dip2px(context, 30.0)
        }
        simplePagerTitleView.setPadding(padding, 0, padding, 0)
        simplePagerTitleView.text = activity.titles[index]
        // Normal and selected colours are the same, so the selected tab shows only through the
        // line indicator and the title view's own behaviour.
        simplePagerTitleView.normalColor = ContextCompat.getColor(activity, R.color.color_323232)//未选中颜色
        simplePagerTitleView.selectedColor = ContextCompat.getColor(activity, R.color.color_323232)//选中颜色
        val paint = simplePagerTitleView.paint
        paint.isFakeBoldText = true
        // Each tap logs an event named after the app and the tab title. A null app name prints as
        // "null" in the template. The tap then moves the pager to this index when the binding
        // exists.
        simplePagerTitleView.setOnClickListener {
            TDBuilder.onEvent(activity, "应用详情-切换页点击", "${activity.app?.name}-" + activity.titles[index])
            activity.binding?.appDetailVp?.currentItem = index
        }
        badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
        // A badge is added only for non-zero counts. A zero leaves the plain title with no bubble.
        if (activity.numbers[index] != 0) {
            val badgeView = LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null) as TextView
            badgeView.text = activity.numbers[index].toString()
            badgePagerTitleView.badgeView = badgeView
            // The bubble sits 3dp left of the text's right edge and 5dp above its top.
            badgePagerTitleView.xBadgeRule = BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -3.0)) //相对TextView
            badgePagerTitleView.yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5.0)) //相对TextView
            // The badge stays visible after the tab is tapped.
            badgePagerTitleView.isAutoCancelBadge = false //点击后不消失
        }
        return badgePagerTitleView
    }

    /**
     * MODE_EXACTLY keeps the line a fixed 16dp wide whatever the title width. It is 4dp thick with
     * rounded ends.
     */
    override fun getIndicator(context: Context?): IPagerIndicator? {
        val indicator = LinePagerIndicator(context)
        indicator.roundRadius = 10f
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = UIUtil.dip2px(context, 16.0) //横线宽度
        indicator.lineHeight = UIUtil.dip2px(context, 4.0) //横线厚度
        indicator.setColors(ContextCompat.getColor(activity, R.color.color_F67B29))
        return indicator
    }
}
